/*
 * Shows one switch for the numeric password lock and a reset row that is visible only while that
 * lock is on. The stored lock type (0 no lock, 1 numeric, 2 pattern) and its on/off state come
 * from UserSession and are read again in onResume, so returning from LockSettingPasswordActivity
 * shows what it saved. A tap on the switch does one of three things: flips the numeric state,
 * opens LockSettingPasswordActivity to set a code, or asks in a dialog to close the pattern lock
 * first.
 */
package com.garlara.secret;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.UserSession;

import net.tsz.afinal.annotation.view.ViewInject;

public class LockPasswordActivity extends IlunActivity {

    /** 密码锁开关 */
    @ViewInject(id = R.id.rl_open_password_lock)
    private RelativeLayout openPasswordLockLayout;

    @ViewInject(id = R.id.iv_open_password_lock)
    private ImageView passwordSwitch;

    @ViewInject(id = R.id.rl_reset_password_lock)
    private RelativeLayout resetPasswordLayout;

    /**
     * Holds the result of isPasswordLockOn from the last onResume. Taps consult UserSession
     * instead of this field.
     */
    private boolean passwordLockOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_password);
        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("密码锁");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read in onResume rather than onCreate, so changes made on the setting screen appear when
        // the user comes back.
        passwordLockOn = isPasswordLockOn();
        if (passwordLockOn) {
            resetPasswordLayout.setVisibility(View.VISIBLE);
            passwordSwitch.setImageResource(R.drawable.switch_on);
        } else {
            resetPasswordLayout.setVisibility(View.GONE);
            passwordSwitch.setImageResource(R.drawable.switch_off);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setListener() {
        resetPasswordLayout.setOnClickListener(this);
        passwordSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_reset_password_lock:
                // openLockPageType 2 opens the setting screen in reset mode: the current code
                // first, then the new one twice.
                intent = new Intent();
                intent.putExtra("openLockPageType", 2);
                startActivity(intent, LockSettingPasswordActivity.class);
                break;
            case R.id.iv_open_password_lock:
                // What a tap does depends on the stored type. Type 0 must set a code first. Type 1
                // flips its state. Type 2 with the pattern on needs confirmation; with the pattern
                // off, a stored code is reused, or the user goes to set one.
                switch (UserSession.getLockType(getApplicationContext())) {
                    case 0:     // 无锁
                        intent = new Intent();
                        intent.putExtra("openLockPageType", 1);
                        startActivity(intent, LockSettingPasswordActivity.class);
                        break;
                    case 1:        // 数字密码锁
                        if (UserSession.getLockPasswordState(getApplicationContext())) {
                            closePasswordLock();
                        } else {
                            openPasswordLock();
                        }
                        break;
                    case 2:         // 图案锁
                        if (UserSession.getLockPasswordState(getApplicationContext())) {
                            confirmClosePatternLock();
                        } else if (hasPasswordSet()) {
                            openPasswordLock();
                        } else {
                            intent = new Intent();
                            intent.putExtra("openLockPageType", 1);
                            startActivity(intent, LockSettingPasswordActivity.class);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Switches the numeric lock off and hides the reset row.
     */
    private void closePasswordLock() {
        UserSession.saveLockPasswordState(getApplicationContext(), 1, false);
        passwordSwitch.setImageResource(R.drawable.switch_off);
        resetPasswordLayout.setVisibility(View.GONE);
    }

    final void openPasswordLock() {
        // Package-private and final. It writes the state before updating the views, so a later
        // onResume agrees with what is shown.
        UserSession.saveLockPasswordState(getApplicationContext(), 1, true);
        passwordSwitch.setImageResource(R.drawable.switch_on);
        resetPasswordLayout.setVisibility(View.VISIBLE);
    }

    private void confirmClosePatternLock() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LockPasswordActivity.this);
        // Shown only when the pattern lock is on. Confirm and cancel are handled by
        // LockPasswordClickListener and LockPasswordCancelListener, each given this activity.
        builder.setMessage("设备锁不可开启两种方式，确定关闭图案锁？");
        builder.setPositiveButton("确定", new LockPasswordClickListener(this));
        builder.setNegativeButton("取消", new LockPasswordCancelListener(this));
        builder.create().show();
    }

    private boolean isPasswordLockOn() {
        // Returns true only for type 1 with state on. The pattern type and any unknown type read
        // as off for this switch; for example, type 2 with state on gives false.
        boolean passward_lock;
        switch (UserSession.getLockType(getApplicationContext())) {
            case 0: // 无锁
                passward_lock = false;
                break;
            case 1:    // 密码锁
                passward_lock = UserSession.getLockPasswordState(getApplicationContext());
                break;
            case 2:     // 图案锁
                passward_lock = false;
                break;
            default:
                passward_lock = false;
                break;
        }
        return passward_lock;
    }

    final boolean hasPasswordSet() {
        // A null or empty stored code counts as not set; any non-empty string counts as set.
        String pwd = UserSession.getLockPassword(this);
        return (pwd != null && pwd.length() > 0);
    }

}
