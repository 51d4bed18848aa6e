/*
 * Runnable run on the thread that ImageDecoder.decodeAsync starts; it does the whole file decode
 * there, and decodeFile posts the outcome back.
 */
package com.garlara.module.zxing.decode;

import com.garlara.module.zxing.DecodeCallback;

class DecodeImageTask implements Runnable{

    final ImageDecoder decoder;
    final String path;
    final DecodeCallback callback;

    DecodeImageTask(ImageDecoder decoder,String path,DecodeCallback callback){
        this.decoder = decoder;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        decoder.decodeFile(path,callback);
    }


}
