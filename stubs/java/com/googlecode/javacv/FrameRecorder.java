/*
 * Stand-in for JavaCV's FrameRecorder (com.googlecode.javacv, not served by a registry as a jar usable here): the
 * settings and calls a video recorder takes (size, format, codecs, rates, qualities, bitrates, timestamp); an
 * encoder subclass does the recording in start(), record(image), record(sampleRate, samples), stop() and
 * release(), and reports failures as FrameRecorder.Exception.
 */
package com.googlecode.javacv;

import com.googlecode.javacv.cpp.opencv_core;

import java.nio.Buffer;

public abstract class FrameRecorder {

    public static class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }

        public Exception(String message, Throwable cause) {
            super(message, cause);
        }
    }

    protected String format;
    protected int imageWidth;
    protected int imageHeight;
    protected int audioChannels;
    protected int videoCodec;
    protected int audioCodec;
    protected int videoBitrate;
    protected int audioBitrate;
    protected double frameRate;
    protected int sampleRate;
    protected double videoQuality = -1;
    protected double audioQuality = -1;
    protected long timestamp;

    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public int getImageWidth() { return imageWidth; }
    public void setImageWidth(int imageWidth) { this.imageWidth = imageWidth; }
    public int getImageHeight() { return imageHeight; }
    public void setImageHeight(int imageHeight) { this.imageHeight = imageHeight; }
    public int getAudioChannels() { return audioChannels; }
    public void setAudioChannels(int audioChannels) { this.audioChannels = audioChannels; }
    public int getVideoCodec() { return videoCodec; }
    public void setVideoCodec(int videoCodec) { this.videoCodec = videoCodec; }
    public int getAudioCodec() { return audioCodec; }
    public void setAudioCodec(int audioCodec) { this.audioCodec = audioCodec; }
    public int getVideoBitrate() { return videoBitrate; }
    public void setVideoBitrate(int videoBitrate) { this.videoBitrate = videoBitrate; }
    public int getAudioBitrate() { return audioBitrate; }
    public void setAudioBitrate(int audioBitrate) { this.audioBitrate = audioBitrate; }
    public double getFrameRate() { return frameRate; }
    public void setFrameRate(double frameRate) { this.frameRate = frameRate; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public double getVideoQuality() { return videoQuality; }
    public void setVideoQuality(double videoQuality) { this.videoQuality = videoQuality; }
    public double getAudioQuality() { return audioQuality; }
    public void setAudioQuality(double audioQuality) { this.audioQuality = audioQuality; }
    /** Presentation time of the next frame, in microseconds. */
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public abstract void start() throws Exception;

    public abstract void stop() throws Exception;

    /** Adds one video frame at the current timestamp. */
    public abstract boolean record(opencv_core.IplImage image) throws Exception;

    /** Adds audio samples (sampleRate 0: the recorder's own rate). */
    public abstract boolean record(int sampleRate, Buffer... samples) throws Exception;

    public abstract void release() throws Exception;
}
