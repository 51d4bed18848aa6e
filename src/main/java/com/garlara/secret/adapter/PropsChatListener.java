package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.MyProps;
import com.garlara.view.CuystomAlertDialog;

/**
 * Asks for confirmation before opening a private chat with the prop's sender.
 */
class PropsChatListener implements View.OnClickListener {
    final PropsAdapter adapter;
    final MyProps props;

    PropsChatListener(PropsAdapter adapter, MyProps props) {
        this.adapter = adapter;
        this.props = props;
    }

    @Override
    public void onClick(View v) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(adapter.context);
        builder.setContent(R.string.thanks_self_chat);
        // The dialog sets only a positive button, so the user backs out through the dialog's own
        // dismissal.
        builder.setPositiveButton(new PropsChatConfirmListener(this), "私聊");
        builder.create().show();
    }
}
