package com.garlara.secret.video;

/**
 * Settings of one recording quality: container, codecs, rates and bitrates.
 */
public class RecordProfile {

	private final String format;
	private final int videoCodec;
	private final int audioCodec;
	private final int frameRate;
	private final int sampleRate;
	private final int videoBitrate;
	private final int audioBitrate;
	private final double quality;

	public RecordProfile(String format, int videoCodec, int audioCodec, int frameRate, int sampleRate,
			int videoBitrate, int audioBitrate, double quality) {
		this.format = format;
		this.videoCodec = videoCodec;
		this.audioCodec = audioCodec;
		this.frameRate = frameRate;
		this.sampleRate = sampleRate;
		this.videoBitrate = videoBitrate;
		this.audioBitrate = audioBitrate;
		this.quality = quality;
	}

	public String getFormat() {
		return format;
	}

	public int getVideoCodec() {
		return videoCodec;
	}

	public int getAudioCodec() {
		return audioCodec;
	}

	public int getFrameRate() {
		return frameRate;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public int getVideoBitrate() {
		return videoBitrate;
	}

	public int getAudioBitrate() {
		return audioBitrate;
	}

	public double getQuality() {
		return quality;
	}
}
