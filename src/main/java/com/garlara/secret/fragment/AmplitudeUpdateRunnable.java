/*
 * Reads the current amplitude from mediaPlayer and passes it to updateVolumeIcon. It then posts
 * hideRunnable on uiHandler to run 300 ms later.
 */
package com.garlara.secret.fragment;

class AmplitudeUpdateRunnable implements Runnable {
    final ChatFragment fragment;

    AmplitudeUpdateRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        double amplitude = fragment.mediaPlayer.getAmplitude();
        fragment.updateVolumeIcon(amplitude);
        fragment.uiHandler.postDelayed(fragment.hideRunnable, 300);
    }
}
