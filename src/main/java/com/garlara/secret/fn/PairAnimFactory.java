/*
 * Shows one of two avatar-pair animations for an Activity, creating each view on first use and
 * reusing it afterwards. Starting either animation hides the other if it exists, and onPause
 * dismisses whichever views have been created.
 */
package com.garlara.secret.fn;

import android.app.Activity;

import com.garlara.view.PairLeerAnimView;
import com.garlara.view.PairingAnimView;

public class PairAnimFactory {
    private Activity context;
    private PairingAnimView pairingAnimView;
    private PairLeerAnimView leerAnimView;

    public PairAnimFactory(Activity context) {
        this.context = context;
    }

    /**
     * Hiding the pairing view before showing leer keeps only one animation visible.
     */
    public void showLeer(String leftAvatarUri, String rightAvatarUri) {
        if (leerAnimView == null) {
            leerAnimView = new PairLeerAnimView(context);
        }
        if (pairingAnimView != null) {
            pairingAnimView.hide();
        }
        leerAnimView.displayAndShow(leftAvatarUri, rightAvatarUri);
    }

    public void showPairing(String leftAvatarUri, String rightAvatarUri) {
        if (pairingAnimView == null) {
            pairingAnimView = new PairingAnimView(context);
        }
        if (leerAnimView != null) {
            leerAnimView.hide();
        }
        pairingAnimView.displayAndShow(leftAvatarUri, rightAvatarUri);
    }

    /**
     * Views never created stay null and are skipped.
     */
    public void onPause() {
        if (leerAnimView != null) {
            leerAnimView.dismiss();
        }
        if (pairingAnimView != null) {
            pairingAnimView.dismiss();
        }
    }

}
