package com.garlara.view.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlara.framework.base.BaseApplication;
import com.garlara.secret.R;

/**
 * Short toasts for the app: plain text, text under an image (iamge_toast) and a title with
 * content (iamge_toast2). The static forms keep one toast, so a new text replaces the one still
 * showing instead of queueing behind it.
 */
public class IlunToast {

    private static Toast lastToast;

    private Context context;

    public IlunToast(Context context) {
        // The application context outlives the screen that asked for the toast.
        this.context = context == null ? BaseApplication.getInstance() : context.getApplicationContext();
    }

    public void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToast(Toast.makeText(context, text, Toast.LENGTH_SHORT));
    }

    public void show(int resId) {
        show(context.getResources().getText(resId));
    }

    public void showImageToast(CharSequence text, int resId) {
        View view = LayoutInflater.from(context).inflate(R.layout.iamge_toast, null);
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        TextView textView = (TextView) view.findViewById(R.id.tv_text);
        image.setImageResource(resId);
        textView.setText(text);
        showView(view);
    }

    public void showWarningToast(CharSequence title, CharSequence content) {
        View view = LayoutInflater.from(context).inflate(R.layout.iamge_toast2, null);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        titleView.setText(title);
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
        showView(view);
    }

    private void showView(View view) {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        showToast(toast);
    }

    private static void showToast(Toast toast) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        toast.show();
    }

    public static void show(Context context, CharSequence text) {
        new IlunToast(context).show(text);
    }

    public static void show(Context context, int resId) {
        new IlunToast(context).show(resId);
    }

    /**
     * For callers without a screen at hand: shows through the application.
     */
    public static void toast(CharSequence text) {
        show(BaseApplication.getInstance(), text);
    }

    public static void toast(int resId) {
        show(BaseApplication.getInstance(), resId);
    }
}
