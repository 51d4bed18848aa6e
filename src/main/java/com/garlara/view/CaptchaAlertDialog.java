package com.garlara.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.view.toast.IlunToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Asks for the characters of a captcha picture loaded from the server (getCaptcha.php). Tapping
 * the picture loads a new one; confirming with text closes the dialog and hands the text to the
 * builder's listener.
 */
public class CaptchaAlertDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String captcha, CaptchaAlertDialog dialog);
    }

    private ImageView captchaImage;
    private EditText captchaInput;

    public CaptchaAlertDialog(Context context, int theme) {
        super(context, theme);
        Window w = getWindow();
        w.requestFeature(Window.FEATURE_NO_TITLE);
        w.setBackgroundDrawableResource(R.drawable.shape_corner_white_support);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
    }

    public CaptchaAlertDialog(Context context) {
        super(context);
    }

    public String getCaptcha() {
        return captchaInput == null ? "" : captchaInput.getText().toString().trim();
    }

    /**
     * Loads a fresh picture; the time stamp and the disabled caches keep an old one from showing.
     */
    public void refreshCaptcha() {
        if (captchaImage == null) {
            return;
        }
        String url = ApiUrls.buildDefaultUrl(ApiUrls.getCaptchaPhp);
        url += (url.contains("?") ? "&" : "?") + "t=" + System.currentTimeMillis();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisk(false)
                .showImageOnFail(R.drawable.default_image).build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!ImageUtils.initialized) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
            ImageUtils.initialized = true;
        }
        imageLoader.displayImage(url, captchaImage, options);
    }

    public static class Builder {

        private Context context;
        private OnConfirmListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(OnConfirmListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * Builds the dialog from captcha_alert_dialog and shows it.
         */
        public CaptchaAlertDialog create() {
            final CaptchaAlertDialog dialog = new CaptchaAlertDialog(context, R.style.DrawCashDialog);
            View rootView = LayoutInflater.from(context).inflate(R.layout.captcha_alert_dialog, null);
            dialog.captchaImage = (ImageView) rootView.findViewById(R.id.iv_captcha);
            dialog.captchaInput = (EditText) rootView.findViewById(R.id.et_content);
            Button confirm = (Button) rootView.findViewById(R.id.btn_confirm);
            Button cancel = (Button) rootView.findViewById(R.id.btn_cancel);
            dialog.captchaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.refreshCaptcha();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String captcha = dialog.getCaptcha();
                    // Nothing typed: the dialog stays open.
                    if (TextUtils.isEmpty(captcha)) {
                        IlunToast.show(context, "请输入验证码");
                        return;
                    }
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onConfirm(captcha, dialog);
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(rootView);
            dialog.refreshCaptcha();
            dialog.show();
            return dialog;
        }
    }
}
