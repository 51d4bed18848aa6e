/*
 * Runnable that ImageDecoder posts to the activity's UI thread to hand a successful Result,
 * captured on the decode thread, to the DecodeCallback.
 */
package com.garlara.module.zxing.decode;

import com.google.zxing.Result;
import com.garlara.module.zxing.DecodeCallback;

class DecodeSuccessTask implements Runnable{

    final ImageDecoder decoder;
    final DecodeCallback callback;
    final Result result;

    DecodeSuccessTask(ImageDecoder decoder, DecodeCallback callback, Result result){
        this.decoder = decoder;
        this.callback = callback;
        this.result = result;
    }


    @Override
    public void run() {
        callback.onDecodeSuccess(result);
    }


}
