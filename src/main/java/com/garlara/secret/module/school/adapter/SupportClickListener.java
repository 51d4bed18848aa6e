/*
 * Toggles the like state of a row's secret. The click stops when isTreaded is 1, when the
 * conversation's authority check fails, or when ConversationGuard returns 0. Otherwise a supported
 * secret sends a cancel request (second argument 0) handled by SupportCancelCallback, and an
 * unsupported one sends a support request (1) handled by SupportCallback.
 */
package com.garlara.secret.module.school.adapter;

import android.app.Activity;
import android.view.View;

import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.ConversationGuard;

class SupportClickListener implements View.OnClickListener {
    final ToutiaoAdapter adapter;
    final Secret secret;
    final ToutiaoAdapter.ToutiaoViewHolder holder;

    SupportClickListener(ToutiaoAdapter adapter, Secret secret, ToutiaoAdapter.ToutiaoViewHolder holder) {
        this.adapter = adapter;
        this.secret = secret;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (secret.getIsTreaded() == 1) {
            return;
        }

        if (!adapter.conversation.checkAuthority()) {
            return;
        }

        if (ConversationGuard.checkConversationEntry((Activity) adapter.context, adapter.conversation) == 0) {
            return;
        }

        if (secret.getIsSupported() == 1) {
            adapter.supportExecutor.supportSecretWithCallback(secret, 0,
                    0, new SupportCancelCallback(this));
        } else {
            adapter.supportExecutor.supportSecretWithCallback(secret, 1,
                    0, new SupportCallback(this));
        }
    }
}
