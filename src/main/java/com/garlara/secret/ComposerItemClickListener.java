/*
 * Turns a tapped composer item into a diary editor position and opens the editor there.
 */
package com.garlara.secret;

import android.view.View;

class ComposerItemClickListener implements View.OnClickListener {
    final FrontActivity activity;

    ComposerItemClickListener(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logMessage((new StringBuilder("id ")).append(view.getId()).toString());
        // The view id minus 100 gives the item index; for example, id 102 gives index 2 and opens
        // position 3, while id 104 opens position 4.
        int index = view.getId() - 100;
        int position;

        // Items 2 and 3 swap places; any other index is passed through unchanged
        if (index == 2) {
            position = 3;
        } else if (index == 3) {
            position = 2;

        } else {
            position = index;
        }

        this.activity.openDiaryEditor(position);


    }
}
