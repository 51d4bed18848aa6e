package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Reply to one of the member actions of a chat's avatar menu (hold hands, pair, relation levels).
 * The executor calls onSuccess once the server accepted the action (its refusals it toasts
 * itself): success shows the action's own message and refreshes the list; a body that still
 * carries a refusal shows the server's message.
 */
abstract class MemberActionCallback extends AjaxCallBack<String> {

    final ChatAdapter.AudioCallback holder;

    MemberActionCallback(ChatAdapter.AudioCallback holder) {
        this.holder = holder;
    }

    /** The toast shown once the server accepted the action. */
    abstract String successMessage();

    @Override
    public void onSuccess(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            holder.outer.showToast(successMessage());
            holder.outer.notifyDataSetChanged();
        } else {
            holder.outer.showToast(response.getCodeMsg());
        }
    }
}
