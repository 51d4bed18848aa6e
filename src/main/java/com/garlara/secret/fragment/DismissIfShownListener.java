/*
 * Click handler that closes the fragment's more-menu popup when one exists.
 */
package com.garlara.secret.fragment;

import android.view.View;

class DismissIfShownListener implements View.OnClickListener {
        DismissIfShownListener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // The null check lets this run before the popup has been created.
            if (fragment.moreMenuPopup != null) {
                fragment.moreMenuPopup.dismiss();
            }
        }
    
final ChatFragment fragment;
}
