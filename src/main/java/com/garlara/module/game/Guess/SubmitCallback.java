/*
 * Handles the reply when the player asks for the next game. A positive gameId resets the
 * controller to that game and closes the final popup if it is still showing. Otherwise a positive
 * id is returned with its intervals as the activity result before exiting, and any other reply
 * just exits. Server errors and network failures show toasts and keep the screen open.
 */
package com.garlara.module.game.Guess;

import android.content.Intent;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class SubmitCallback
        extends HttpCallback {

        final SubmitClickListener parent;

        SubmitCallback(SubmitClickListener parent) {
            super();
            this.parent = parent;
        }

        @Override
        public void onSuccessResult(ApiResponse resp, String str) {
            super.onSuccessResult(resp, str);
            int intervals;
            final int id = resp.getInt("id", resp.getInfo(), 0);
            final int spaceCounter = resp.getInt("gameId", resp.getInfo(), 0);
            // gameId is checked before id, so a reply carrying both resets the game instead of
            // exiting; missing values read as 0.
            if (spaceCounter > 0) {
                parent.activity.gameController.resetGame(spaceCounter);
                if (parent.activity.finalPopup != null && parent.activity.finalPopup.isShowing()
                        && !parent.activity.isDestroyed()) {
                    parent.activity.finalPopup.dismiss();
                }
            } else if (id > 0) {
                intervals = resp.getInt("intervals", resp.getInfo(), 0);
                final Intent data = new Intent();
                data.putExtra("id", id);
                data.putExtra("intervals", intervals);
                // -1 is Activity.RESULT_OK, so the caller receives id and intervals as a
                // successful result.
                parent.activity.setResult(-1, data);
                parent.activity.control.exit();
            } else {
                parent.activity.control.exit();
            }
        }

        @Override
        public void onServerError(ApiResponse resp, String str) {
            super.onServerError(resp, str);
            parent.activity.showToastMessage(resp.getCodeMsg());
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            parent.activity.showNetworkErrorToast();
        }
    }
