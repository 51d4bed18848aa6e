package com.garlara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the chat screens (windowSoftInputMode adjustResize): tells its listener when the
 * soft keyboard shows or hides, seen as the layout's height shrinking or growing back.
 */
public class ResizeRelativeLayout extends RelativeLayout {

    /** Passed to the listener when the view is first laid out. */
    public static final byte KEYBOARD_STATE_INIT = -1;
    /** The keyboard went away: the layout grew back. */
    public static final byte KEYBOARD_STATE_HIDE = -2;
    /** The keyboard came up: the layout shrank. */
    public static final byte KEYBOARD_STATE_SHOW = -3;

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state);
    }

    private boolean hasInit;
    private boolean hasKeyboard;
    private int maxHeight;
    private onKybdsChangeListener listener;

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = b - t;
        if (!hasInit) {
            hasInit = true;
            maxHeight = height;
            notifyState(KEYBOARD_STATE_INIT);
            return;
        }
        maxHeight = Math.max(maxHeight, height);
        // A shrink of more than a quarter of the full height is taken for the keyboard; smaller
        // changes (a panel opening inside) are not.
        if (!hasKeyboard && height < maxHeight * 3 / 4) {
            hasKeyboard = true;
            notifyState(KEYBOARD_STATE_SHOW);
        } else if (hasKeyboard && height >= maxHeight * 3 / 4) {
            hasKeyboard = false;
            notifyState(KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onKeyBoardStateChange(state);
        }
    }
}
