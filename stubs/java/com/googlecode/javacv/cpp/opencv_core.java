/*
 * Stand-in for JavaCV's opencv_core (com.googlecode.javacv, not served by a registry as a jar usable here): only
 * IplImage, an image as a plain pixel buffer of width x height x channels samples of the given bit depth.
 */
package com.googlecode.javacv.cpp;

import java.nio.ByteBuffer;

public class opencv_core {

    public static final int IPL_DEPTH_8U = 8;
    public static final int IPL_DEPTH_16S = 0x80000010;

    public static class IplImage {

        private final int width;
        private final int height;
        private final int depth;
        private final int channels;
        private final ByteBuffer buffer;

        private IplImage(int width, int height, int depth, int channels) {
            this.width = width;
            this.height = height;
            this.depth = depth;
            this.channels = channels;
            int bytesPerSample = Math.max(1, (depth & 0xFF) / 8);
            this.buffer = ByteBuffer.allocateDirect(width * height * channels * bytesPerSample);
        }

        public static IplImage create(int width, int height, int depth, int channels) {
            return new IplImage(width, height, depth, channels);
        }

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }

        public int depth() {
            return depth;
        }

        public int nChannels() {
            return channels;
        }

        /** The pixels, from the start. */
        public ByteBuffer getByteBuffer() {
            buffer.clear();
            return buffer;
        }
    }
}
