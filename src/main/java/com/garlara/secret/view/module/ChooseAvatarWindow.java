/*
 * Shows a centered, focusable popup offering two system avatars, with a countdown in its title,
 * and reports the chosen avatar and nickname when it closes. Tapping either avatar or its state
 * icon records index 0 or 1 and schedules closing one second later. Otherwise the countdown runs
 * out and closes the popup. One Handler drives both the per-second ticks (message 1) and closing
 * (message 2). On dismissal the Activity window's dimming is undone and OnHideListener receives
 * the current selection, which is index 0 if nothing was tapped.
 */
package com.garlara.secret.view.module;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.executor.ConversationAvatarExcutor;

public class ChooseAvatarWindow implements View.OnClickListener {

    /**
     * The countdown length in seconds; count is reset to it on each show.
     */
    private int limitedSeconds = 6;
    private int count = limitedSeconds;
    private Activity context;
    private ImageView iv_sys_avatar1, iv_sys_avatar2, iv_sys_avatar1_state, iv_sys_avatar2_state;
    private String[] avatars, nickname;
    private ConversationAvatarExcutor.OnHideListener hideListener;
    private TextView tv_title;

    /**
     * Index into both avatars and nickname; it stays 0 unless the second avatar is tapped.
     */
    private int selection = 0;


    protected View viewRoot;
    protected PopupWindow window;

    public ChooseAvatarWindow(Activity context, String[] avatars, String[] nickname) {
        this.context = context;
        this.avatars = avatars;
        this.nickname = nickname;
        initView();
        setListener();
    }


    private void initView() {
        viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_mask_level_two, null);
        tv_title = (TextView) viewRoot.findViewById(R.id.tv_title);
        iv_sys_avatar1 = (ImageView) viewRoot.findViewById(R.id.iv_sys_avatar1);
        iv_sys_avatar1_state = (ImageView) viewRoot.findViewById(R.id.iv_sys_avatar1_state);
        iv_sys_avatar2 = (ImageView) viewRoot.findViewById(R.id.iv_sys_avatar2);
        iv_sys_avatar2_state = (ImageView) viewRoot.findViewById(R.id.iv_sys_avatar2_state);

        // Images load only when at least two URLs are given; otherwise the layout's defaults stay.
        if (avatars!=null&&avatars.length>1){
            Tookit.display(context, avatars[0], iv_sys_avatar1);
            Tookit.display(context, avatars[1], iv_sys_avatar2);
        }
        createWindow();
    }

    private void setListener() {
        iv_sys_avatar1.setOnClickListener(this);
        iv_sys_avatar2.setOnClickListener(this);
        iv_sys_avatar1_state.setOnClickListener(this);
        iv_sys_avatar2_state.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sys_avatar1:
            case R.id.iv_sys_avatar1_state:
                chooseView(0);
                break;
            case R.id.iv_sys_avatar2:
            case R.id.iv_sys_avatar2_state:
                chooseView(1);
                break;
            default:
                break;
        }
        // Every click, including the default branch, schedules closing one second later, while
        // countdown ticks keep running until hide removes them.
        handler.sendEmptyMessageDelayed(2, 1000);
    }

    private void chooseView(int witch) {
        switch (witch) {
            case 0:
                selection = 0;
                iv_sys_avatar1_state.setImageResource(R.drawable.ic_system_avatar_selected);
                iv_sys_avatar2_state.setImageResource(R.drawable.ic_system_avatar_unselected);
                break;
            case 1:
                selection = 1;
                iv_sys_avatar1_state.setImageResource(R.drawable.ic_system_avatar_unselected);
                iv_sys_avatar2_state.setImageResource(R.drawable.ic_system_avatar_selected);
                break;

        }
    }


    private void createWindow() {
        window = new PopupWindow(viewRoot);
        window.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(R.style.popwin_userinfo_anim_style);
        ColorDrawable dw = new ColorDrawable(0);
        window.setBackgroundDrawable(dw);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        // The Activity window is dimmed to 0.4 alpha when the popup is created, not when it is
        // shown; the dismiss listener restores it to 1.0.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.4f;
        context.getWindow().setAttributes(lp);
        window.update();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
                if (hideListener != null) {
                    // Runs on every dismissal, including a timeout, with whatever selection is
                    // current.
                    hideListener.onHide(getSelectedAvatar(), getSelectedNickname());
                }
            }

        });

    }

    public void show() {
        if (context.isFinishing()) {
            return;
        }
        Tookit.hideKeyboard(context);
        View contentView = context.findViewById(android.R.id.content).getRootView();
        // hide sets window to null, so show does nothing once the popup has been hidden.
        if (null != window && !window.isShowing()) {
            window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            count = limitedSeconds;
            // The first tick arrives one second after showing.
            handler.sendEmptyMessageDelayed(1, 1000);
        }

    }

    public void hide() {
        if (null != window && window.isShowing()) {
            window.dismiss();
            window = null;
        }
        if (handler != null) {
            // Removing every pending message stops both countdown ticks and the scheduled close.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onPause() {
        hide();
        handler.removeCallbacksAndMessages(null);
    }

    public String getSelectedAvatar() {
        // A null array or an out-of-range index gives a null avatar but an empty nickname.
        if (avatars != null && selection < avatars.length) {
            return avatars[selection];
        }
        return null;
    }

    public String getSelectedNickname() {
        if (nickname != null && selection < nickname.length) {
            return nickname[selection];
        }
        return "";
    }

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs this
     * window.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Starting from 6, ticks show 00:05 down to 00:01. The sixth tick reaches 0,
                    // shows the timeout text and schedules closing one second later, about seven
                    // seconds after show.
                    count--;
                    if (count > 0) {
                        setTitle(count);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        tv_title.setText("哇哦，时间到");
                        handler.sendEmptyMessageDelayed(2, 1000);

                    }
                    break;
                case 2:
                    hide();

                    break;
            }
        }
    };

    private void setTitle(int time) {
        // Assumes a single digit; here time runs from limitedSeconds - 1 down to 1, so 5 gives
        // 00:05.
        String title ="00:0"+time;
        tv_title.setText(title);
    }



    /**
     * Must be set before the popup is dismissed for the selection to be reported.
     */
    public void setHideListener(ConversationAvatarExcutor.OnHideListener hideListener) {
        this.hideListener = hideListener;
    }
}
