/*
 * Dismisses the confirm dialog, skipping a null one, then has the adapter delete the favorite held
 * by the click listener that built this object.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class FavoriteDeleteConfirmListener implements DialogInterface.OnClickListener {
    final FavoriteDeleteClickListener action;

    FavoriteDeleteConfirmListener(FavoriteDeleteClickListener action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        action.action.deleteFavorite(action.favorite);
    }
}
