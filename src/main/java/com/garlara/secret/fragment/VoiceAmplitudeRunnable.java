/*
 * Reads the recorder amplitude, updates the volume icon, then posts hideRecordRunnable after 300
 * ms on the fragment handler.
 */
package com.garlara.secret.fragment;

class VoiceAmplitudeRunnable implements Runnable {
	final SystemMessageFragment fragment;

	VoiceAmplitudeRunnable(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		double amplitude = fragment.voiceRecorder.getAmplitude();
		fragment.updateVolumeIcon(amplitude);
		fragment.handler.postDelayed(fragment.hideRecordRunnable, 300);
	}
}
