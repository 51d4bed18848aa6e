/*
 * Turns a button into a count-down that steps once per second from count down to zero, showing the
 * remaining number followed by a resource string. start() disables the button and posts a Runnable
 * to a Handler. Each run decrements count, sends a message whose handling redraws the text,
 * notifies the listener and reschedules itself. When count reaches zero, onFinish() is called. A
 * shared stop flag, set by stop() or by detaching from the window, makes the next run return
 * without rescheduling.
 */
package com.garlara.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import com.garlara.secret.R;

public class CountDownButton extends Button {

    /**
     * Checked at the start of every tick; once it is true, the pending tick ends the loop.
     */
    private boolean mTickerStopped = false;

    private Handler mHandler;
    private Runnable mTicker;
    private OnCountDownListener onCountDownListener;
    private CharSequence text;// Button本身的文本
    private CharSequence waitingText;// 文本，接在读秒数字后面
    /**
     * Remaining seconds. start() does not reset it, so a later start() continues from the current
     * value.
     */
    private int count = 120;// 读秒长度

    public CountDownButton(Context context) {
        super(context);
        init();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        text = getText();
        waitingText = getResources().getString(R.string.waiting_text);
    }

    /**
     * 停止计时
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTickerStopped = true;
    }

    /**
     * 开始
     */
    public void start() {
        // The Handler is created here, so start() must run on a thread with a Looper, normally the
        // main thread. Every tick is posted to it.
        setEnabled(false);
        // Drops the earlier loop's pending tick so that a restart does not leave a second loop
        // running.
        if (mHandler != null) {
            mHandler.removeCallbacks(mTicker);
        }
        mTickerStopped = false;
        mHandler = new CountThreadHandler();
        mTicker = new CountThread();
        mHandler.post(mTicker);
    }

    public void stop() {
        setEnabled(true);
        mTickerStopped = true;

    }


    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Negative values are clamped to 0, which makes the next start() call onFinish() on its
        // first tick.
        if (count < 0) {
            this.count = 0;
        }else{
            this.count = count;
        }
    }

    private class CountThreadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the value the tick has already decremented: starting from 120, the first text
            // is 119 followed by the waiting text.
            setText(count + waitingText.toString());
            invalidate();

        }
    }

    private class CountThread implements Runnable {
        @Override
        public void run() {
            if (mTickerStopped) return;
            // At zero only onFinish() runs and nothing is rescheduled; the button stays disabled
            // unless stop() is called.
            if (count <= 0) {
                if (onCountDownListener != null) {
                    onCountDownListener.onFinish();
                }
            } else {
                count--;
                mHandler.sendEmptyMessage(0);
                if (onCountDownListener != null) {
                    onCountDownListener.onTick();
                }
                long now = SystemClock.uptimeMillis();
                // Aligns the next tick to the next whole second of uptime. At now = 12345 ms,
                // 12345 % 1000 = 345, so next = 12345 + 655 = 13000; at exactly 13000 ms it
                // becomes 14000. Because of this, the gap after the first tick, which is posted at
                // once, can be shorter than a second.
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        }
    }

    public interface OnCountDownListener {
        void onTick();

        void onFinish();
    }
}
