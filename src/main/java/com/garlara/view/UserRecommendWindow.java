/*
 * Shows a centered popup card, styled for a male or female user, with a title, text or avatar
 * content, left and right buttons and close icons. The constructor inflates the view once and
 * applies the gender styling. show() then wraps that same view in a new PopupWindow whenever none
 * is showing. A tap on either button or close icon reports a code to the registered listener and
 * then dismisses the popup. The customising methods act directly on the inflated views, so they
 * can be called before or while the popup is shown.
 */
package com.garlara.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.secret.R;

/**
 * Serves as the click listener for its own buttons and close icons, turning taps into
 * OnClickListener codes.
 */
public class UserRecommendWindow implements View.OnClickListener {

    /**
     * Only one listener is kept; either setter replaces whatever the other stored.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The right button counts as OK; the left button and the close icons as cancel.
     */
    public void setOnClickListener(final RecommendClickListener listener) {
        // Adapts the code-based callback: code 1 (right button) maps to OK, and 0 or -1 map to
        // cancel. A null listener clears the callback.
        this.onClickListener = listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(int which, View view) {
                if (which == 1) {
                    listener.onWindowOkBtnClick();
                } else {
                    listener.onWindowCancelBtnClick();
                }
            }
        };
    }

    protected View viewRoot;

    private Activity context;

    private ImageView iv_avatar;

    private TextView tv_content, tv_title, tv_left_text, tv_right_text;

    private View v_left_button, v_right_button, v_content, iv_heart_blue,
            iv_heart_pink, iv_close_boy, iv_close_girl, v_header_boy, v_header_girl, v_footer_girl;

    /**
     * Fixed at construction; chooses the blue or pink background and which header and footer are
     * visible.
     */
    private boolean isMale;

    protected PopupWindow window;

    /**
     * Needs an Activity: show() uses it to check whether it is finishing and to find the anchor
     * view.
     */
    public UserRecommendWindow(Activity context, boolean isMale) {
        this.context = context;
        this.isMale = isMale;
        initView();
        setListener();
    }

    private void initView() {
        viewRoot = LayoutInflater.from(context).inflate(
                R.layout.window_user_recommend, null);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_content = (TextView) findViewById(R.id.tv_content);
        v_left_button = findViewById(R.id.v_left_button);
        iv_heart_blue = findViewById(R.id.iv_heart_blue);
        tv_left_text = (TextView) findViewById(R.id.tv_left_text);
        v_right_button = findViewById(R.id.v_right_button);
        iv_heart_pink = findViewById(R.id.iv_heart_pink);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        v_content = findViewById(R.id.v_content);
        v_header_boy = findViewById(R.id.v_header_boy);
        v_header_girl = findViewById(R.id.v_header_girl);
        v_footer_girl = findViewById(R.id.v_footer_girl);
        // Male gets a blue background with only the boy header; female gets pink with the girl
        // header and footer.
        if (isMale) {
            v_content.setBackgroundResource(R.drawable.shape_corner_alphablue);
            showView(v_header_boy);
            hideView(v_header_girl);
            hideView(v_footer_girl);
        } else {
            v_content.setBackgroundResource(R.drawable.shape_corner_alphapink);
            hideView(v_header_boy);
            showView(v_header_girl);
            showView(v_footer_girl);
        }
        v_left_button.setOnClickListener(this);
        v_right_button.setOnClickListener(this);
        // Both close icons get this listener regardless of gender; the layout decides which one
        // the user actually sees.
        iv_close_girl = findViewById(R.id.iv_close_girl);
        iv_close_boy = findViewById(R.id.iv_close_boy);
        iv_close_boy.setOnClickListener(this);
        iv_close_girl.setOnClickListener(this);
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Searches the popup's own layout, not the activity's; viewRoot is set in the constructor, so
     * lookups work from then on.
     */
    public View findViewById(int id) {
        return viewRoot != null ? viewRoot.findViewById(id) : null;
    }

    private void setListener() {
    }

    @Override
    public void onClick(View v) {
        // reports 0 for the left button, 1 for the right one, -1 for close
        switch (v.getId()) {
            case R.id.v_left_button:
                // The listener runs before dismiss(), so it sees the popup still showing.
                if (onClickListener != null) {
                    onClickListener.onClick(0, v_left_button);
                }
                dismiss();
                break;

            case R.id.v_right_button:
                if (onClickListener != null) {
                    onClickListener.onClick(1, v_right_button);
                }
                dismiss();
                break;
            case R.id.iv_close_girl:
                if (onClickListener != null) {
                    onClickListener.onClick(-1, iv_close_girl);
                }
                dismiss();
                break;
            case R.id.iv_close_boy:
                if (onClickListener != null) {
                    onClickListener.onClick(-1, iv_close_boy);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A new PopupWindow is built on every show() while none is showing, reusing the same viewRoot.
     */
    private void createWindow() {
        // Wraps the already-inflated viewRoot, so texts and visibility set earlier carry over into
        // each new window.
        window = new PopupWindow(viewRoot);
        window.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(R.style.popwin_userinfo_anim_style);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
    }

    /**
     * Returns early while showing, so repeated calls don't stack popups.
     */
    public void show() {
        if (window != null && window.isShowing()) {
            return;
        }
        createWindow();
        // A window is built even for a finishing activity, but it is shown only on a live one,
        // centered on the root of its content view.
        if (!context.isFinishing()) {
            View anchor = context.findViewById(android.R.id.content)
                    .getRootView();
            if (window != null && !window.isShowing()) {
                window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            }
        }
    }

    public void hideTitle() {
        hideView(tv_title);
    }

    /**
     * Also hides the boy header, not just the two heart icons.
     */
    public void hideHeart() {
        hideView(iv_heart_blue);
        hideView(iv_heart_pink);
        hideView(v_header_boy);
    }

    /**
     * Hides every gender decoration, leaving only the tinted content background.
     */
    public void hideFlower() {
        hideView(v_header_boy);
        hideView(v_header_girl);
        hideView(v_footer_girl);
    }

    /**
     * Text content and avatar are exclusive: this hides the avatar, and showAvatar() does the
     * reverse.
     */
    public void setContentText(String text) {
        hideView(iv_avatar);
        showView(tv_content);
        tv_content.setText(text);
    }

    public void setContentText(int resId) {
        String title = context.getResources().getString(resId);
        this.setContentText(title);
    }

    /**
     * Clears the reference after closing, so the next show() builds a new window; does nothing if
     * the popup is not showing.
     */
    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
        }
    }

    /**
     * Closes but keeps the reference; the next show() still creates a fresh window because the old
     * one is no longer showing.
     */
    public void hide() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public void setLeftText(int resId) {
        tv_left_text.setText(resId);
    }

    public void hideLeftButton() {
        hideView(v_left_button);
    }

    public void setRightText(int resId) {
        tv_right_text.setText(resId);
    }

    /**
     * Returns the image view so the caller can load a picture into it.
     */
    public ImageView showAvatar() {
        showView(iv_avatar);
        hideView(tv_content);
        return iv_avatar;
    }

    public interface RecommendClickListener {
        void onWindowCancelBtnClick();

        void onWindowOkBtnClick();
    }

    /**
     * which is 0 for the left button, 1 for the right button and -1 for either close icon; view is
     * the tapped view.
     */
    public interface OnClickListener {
        public void onClick(int which, View view);
    }
}
