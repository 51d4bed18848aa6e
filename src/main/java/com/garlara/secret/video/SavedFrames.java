package com.garlara.secret.video;

/**
 * One camera preview frame kept until the recorder writes it, with its time in microseconds.
 */
public class SavedFrames {

	private final byte[] frameData;
	private final long timestamp;

	public SavedFrames(byte[] frameData, long timestamp) {
		this.frameData = frameData;
		this.timestamp = timestamp;
	}

	public byte[] getFrameData() {
		return frameData;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
