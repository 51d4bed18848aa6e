/*
 * Dialog button handler whose onClick does nothing; the fragment it holds is unused.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

class NoopDialogClickListener implements android.content.DialogInterface.OnClickListener {
        NoopDialogClickListener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    
final ChatFragment fragment;
}
