/*
 * Runs a one-second count-down on a TextView, starting from 60, and shows a fixed prompt followed
 * by the remaining seconds. start() disables the view, replaces any earlier Handler and Runnable
 * and posts the first tick. Each tick decrements count, sends a message that rewrites the text,
 * notifies the listener and reschedules itself at the next whole second of uptime. stop() or
 * detaching from the window sets the flag that ends the loop at the next tick.
 */
package com.garlara.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garlara.secret.R;

public class CountTextView extends TextView {

    private boolean mTickerStopped = false;

    private Handler mHandler;
    private Runnable mTicker;
    private OnCountDownListener onCountDownListener;
    private CharSequence text;// 本身的文本
    private CharSequence waitingText;
    private int count = 60;// 读秒长度

    public CountTextView(Context context) {
        super(context);
        init();
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyle) {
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
        // Without this, ticks would keep being posted and would keep rewriting the text of a
        // detached view.
        mTickerStopped = true;
    }

    /**
     * 开始
     */
    public void start() {
        // Must run on a thread with a Looper, because the Handler created below binds to the
        // calling thread.
        setEnabled(false);
        mTickerStopped = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mTicker);
        }
        mHandler = new CountThreadHandler();
        mTicker = new CountThread();
        mHandler.post(mTicker);
    }

    public void stop() {
        // Only sets the flag: a tick that is already queued still runs once and returns at its
        // flag check.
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
        // Negative values become 0, so the next start() finishes on its first tick.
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
            // Shows the prompt, four spaces, then the count after the tick's decrement, for
            // example 59 on the first tick from 60.
            setText("重新发送验证码" + "    " + count);
            invalidate();

        }
    }

    private class CountThread implements Runnable {
        @Override
        public void run() {
            if (mTickerStopped) return;
            // Reaching zero calls onFinish() and stops rescheduling; the view stays disabled until
            // stop() is called.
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
                // Rounds up to the next whole second of uptime; for example, 4210 ms becomes 5000.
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
