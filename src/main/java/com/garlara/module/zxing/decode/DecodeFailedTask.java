/*
 * Runnable that ImageDecoder posts to the UI thread to tell a DecodeCallback that decoding an
 * image file failed.
 */
package com.garlara.module.zxing.decode;

import com.garlara.module.zxing.DecodeCallback;

class DecodeFailedTask implements Runnable{

    final ImageDecoder decoder;
    final DecodeCallback callback;

    DecodeFailedTask(ImageDecoder decoder, DecodeCallback callback){
        this.decoder = decoder;
        this.callback = callback;
    }


    @Override
    public void run() {
        callback.onDecodeFailed();
    }


}
