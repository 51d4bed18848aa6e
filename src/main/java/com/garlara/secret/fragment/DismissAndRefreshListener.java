/*
 * Click handler that closes the fragment's more-menu popup and opens the time picker. Unlike
 * DismissIfShownListener, it needs moreMenuPopup to be non-null.
 */
package com.garlara.secret.fragment;

import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {
        DismissAndRefreshListener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.moreMenuPopup.dismiss();
            fragment.showTimePicker();
        }
    
final ChatFragment fragment;
}
