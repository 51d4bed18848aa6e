/*
 * Runs a Looper on its own thread with a DecodeHandler created there. run prepares the looper,
 * builds the handler, opens the latch and then loops. getHandler waits on that latch, so it blocks
 * until the thread has started and the handler exists. If the wait is interrupted, it returns
 * whatever handler is set at that point.
 */
package com.garlara.module.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.garlara.module.zxing.camera.CameraManager;

import java.util.concurrent.CountDownLatch;

public class DecodeThread extends Thread{

    DecodeHandler decodeHandler;
    Handler resultHandler;
    CameraManager cameraManager;
    CountDownLatch latch;

    public DecodeThread(Handler resultHandler,CameraManager cameraManager) {
        this.resultHandler = resultHandler;
        this.cameraManager = cameraManager;
        latch = new CountDownLatch(1);
    }

    public Handler getHandler() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return decodeHandler;
    }

    @Override
    public void run() {
        super.run();
        Looper.prepare();
        decodeHandler = new DecodeHandler(resultHandler,cameraManager);
        latch.countDown();
        Looper.loop();
    }




}
