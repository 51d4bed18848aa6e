package com.garlara.secret.audioAndVideo;

import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

/**
 * Shows the tipoff success text with IlunToast, using the context of the activity behind the
 * callback.
 */
class TipoffToastRunnable implements Runnable {

    final TipoffResultCallback tipoffCallback;

    TipoffToastRunnable(TipoffResultCallback callback) {
        this.tipoffCallback = callback;
    }

    public void run() {
        new IlunToast(tipoffCallback.activity.activity).show(R.string.tipoff_sucess);
    }
}
