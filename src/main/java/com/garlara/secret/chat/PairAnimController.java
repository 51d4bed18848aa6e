/*
 * Switches between three pairing animation views, each created on first use for the activity given
 * at construction and then reused. showLeer hides the pairing view and showPairing hides the leer
 * view before showing their own, so those two do not appear together. dismissAll dismisses every
 * view created so far; the fields are kept, so later show calls reuse the same view objects.
 */
package com.garlara.secret.chat;

import android.app.Activity;

import com.garlara.view.PairLeerAnimView;
import com.garlara.view.PairQianshouAnimView;
import com.garlara.view.PairingAnimView;

public class PairAnimController {

    private Activity activity;
    private PairLeerAnimView leerView;
    private PairingAnimView pairingView;
    private PairQianshouAnimView qianshouView;

    public PairAnimController(Activity ctx) {
        this.activity = ctx;
    }

    public void showLeer(String mine, String other) {
        if (leerView == null) {
            leerView = new PairLeerAnimView(activity);
        }
        // Only the pairing view is hidden here; a showing qianshou view is left as it is.
        if (pairingView != null) {
            pairingView.hide();
        }
        leerView.displayAndShow(mine, other);
    }

    public void showQianshou(final String mine, final String other) {
        if (qianshouView == null) {
            qianshouView = new PairQianshouAnimView(activity);
        }
        if (qianshouView != null) {
            qianshouView.hide();
        }
        qianshouView.displayAndShow(mine, other);
    }

    public void showPairing(String mine, String other) {
        if (pairingView == null) {
            pairingView = new PairingAnimView(activity);
        }
        // Hide the leer view so it does not show under the pairing animation.
        if (leerView != null) {
            leerView.hide();
        }
        pairingView.displayAndShow(mine, other);
    }

    /**
     * Views never created are skipped, so this can be called before any show method.
     */
    public void dismissAll() {
        if (leerView != null) {
            leerView.dismiss();
        }
        if (pairingView != null) {
            pairingView.dismiss();
        }
        if (qianshouView != null) {
            qianshouView.dismiss();
        }
    }
}
