package com.garlara.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.R;

/**
 * Small waiting dialog from the ilun_progressdialog layout: a spinner with an optional message
 * below it. Touches outside do not close it; the back key does.
 */
public class UProgressDialog extends Dialog {

    private TextView messageView;
    private CharSequence message;

    public UProgressDialog(Context context) {
        this(context, R.style.DialogStyle);
    }

    public UProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public UProgressDialog(Context context, String message) {
        this(context, R.style.DialogStyle);
        setMessage(message);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ilun_progressdialog, null);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setMessage(message);
    }

    /**
     * An empty message hides the text line and leaves only the spinner.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the dialog with the progress, 0 to 100, as its message; may be called from a worker
     * thread.
     */
    public void showProgress(final float percent) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setMessage((int) percent + "%");
                if (!isShowing()) {
                    show();
                }
            }
        });
    }

    public void setMessage(int resId) {
        setMessage(getContext().getText(resId));
    }
}
