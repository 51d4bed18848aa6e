/*
 * Shows an acknowledge dialog built from the to_locate and how_to_locate string resources, in
 * NearFragment's context, when the bound view is clicked.
 */
package com.garlara.secret.seek;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.api.DialogUtils;

class NearLocateHelpListener implements View.OnClickListener {
    final NearFragment fragment;

    NearLocateHelpListener(NearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        DialogUtils.showAcknowledgeDialogById(fragment.context, R.string.to_locate, R.string.how_to_locate);
    }
}
