/*
 * Click handler for the "more" cell of SeekAvatarAdapter. It starts InterestActivity with the
 * adapter's heartNum as the "heartNum" extra, using the adapter's context. Both fields are read
 * when the click happens.
 */
package com.garlara.secret.seek;

import android.content.Intent;
import android.view.View;

class OpenInterestListener implements View.OnClickListener {

    final SeekAvatarAdapter adapter;

    OpenInterestListener(SeekAvatarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final Intent it = new Intent(this.adapter.context, InterestActivity.class);
        it.putExtra("heartNum", this.adapter.heartNum);
        this.adapter.context.startActivity(it);
    }
}
