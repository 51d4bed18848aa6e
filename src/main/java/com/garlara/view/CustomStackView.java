package com.garlara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.StackView;

/**
 * StackView that tells a listener which card comes to the front, whether by a swipe or by
 * setDisplayedChild.
 */
public class CustomStackView extends StackView {

    public interface ChangeDisplayListener {
        void onAction(int position);
    }

    /**
     * Listener for the front card; override the form that is needed.
     */
    public static abstract class OnChangeDisplayListener {
        public void onChange(View view, int position) {
        }

        public void onChangeDisplay(int index) {
        }
    }

    private OnChangeDisplayListener onChangeDisplayListener;
    private ChangeDisplayListener changeDisplayListener;

    public CustomStackView(Context context) {
        super(context);
    }

    public CustomStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnChangeDisplayListener(OnChangeDisplayListener listener) {
        this.onChangeDisplayListener = listener;
    }

    public void setOnChangeDisplayListener(ChangeDisplayListener listener) {
        this.changeDisplayListener = listener;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        int position = getDisplayedChild();
        if (onChangeDisplayListener != null) {
            onChangeDisplayListener.onChange(getCurrentView(), position);
            onChangeDisplayListener.onChangeDisplay(position);
        }
        if (changeDisplayListener != null) {
            changeDisplayListener.onAction(position);
        }
    }
}
