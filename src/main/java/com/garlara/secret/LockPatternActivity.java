/*
 * Shows one switch for the pattern lock and a reset row that is visible only while that lock is
 * on. The stored lock type (0 no lock, 1 numeric, 2 pattern) and its state are read from
 * UserSession in onResume and again at each tap. A tap on the switch does one of four things:
 * opens the gesture setting screen, asks to close the numeric lock first, reuses a stored pattern,
 * or flips the pattern state. The reset row opens GestureResetActivity.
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
import com.garlara.secret.face.lock.GestureResetActivity;
import com.garlara.secret.face.lock.GestureSettingActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class LockPatternActivity extends IlunActivity {

    /** 图案锁开关 */
    @ViewInject(id = R.id.rl_open_image_password_lock)
    private RelativeLayout openImagePatternLayout;

    @ViewInject(id = R.id.iv_open_image_password_lock)
    private ImageView patternSwitch;

    @ViewInject(id = R.id.rl_reset_image_password_lock)
    private RelativeLayout resetPatternLayout;

    /**
     * Set by onResume for display only; onClick reads UserSession again.
     */
    private boolean patternLockOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern);
        initAndActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read again on every resume, so a pattern saved on the gesture screens shows here when
        // the user returns.
        patternLockOn = isPatternLockOn();
        if (patternLockOn) {
            resetPatternLayout.setVisibility(View.VISIBLE);
            patternSwitch.setImageResource(R.drawable.switch_on);
        } else {
            resetPatternLayout.setVisibility(View.GONE);
            patternSwitch.setImageResource(R.drawable.switch_off);
        }
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("图案锁");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setListener() {
        resetPatternLayout.setOnClickListener(this);
        patternSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_open_image_password_lock:
                // With no lock, a pattern must be drawn first, so the setting screen opens with
                // openLockPageType 1.
                switch (UserSession.getLockType(getApplicationContext())) {
                    case 0: // 无锁
                        startGestureSetting(1);
                        break;
                    case 1:    // 数字密码锁
                        if (UserSession.getLockPasswordState(getApplicationContext())) {
                            // If the numeric lock is on, a dialog asks before closing it, since
                            // only one lock method may be on. If it is off, a stored pattern is
                            // switched on at once; otherwise GestureSettingActivity opens without
                            // an openLockPageType extra.
                            confirmClosePasswordLock();
                        } else {
                            if (hasGesturePassword()) {
                                openPatternLock();
                            } else {
                                startActivity(GestureSettingActivity.class);
                            }
                        }
                        break;
                    case 2:     // 图案密码锁
                        if (UserSession.getLockPasswordState(getApplicationContext())) {
                            // Type 2 is already recorded, so the tap flips its stored state.
                            closePatternLock();
                        } else {
                            openPatternLock();
                        }
                        break;
                }
                break;
            case R.id.rl_reset_image_password_lock:
                startActivity(new Intent(this, GestureResetActivity.class));
                break;
        }
    }

    private void closePatternLock() {
        // Writes the state to UserSession before changing the views, so the next onResume shows
        // the same thing.
        UserSession.saveLockPasswordState(getApplicationContext(), 2, false);
        patternSwitch.setImageResource(R.drawable.switch_off);
        resetPatternLayout.setVisibility(View.GONE);
    }

    final void openPatternLock() {
        // Package-private and final, so other classes in this package can call it. It passes type
        // 2 with true.
        UserSession.saveLockPasswordState(getApplicationContext(), 2, true);
        patternSwitch.setImageResource(R.drawable.switch_on);
        resetPatternLayout.setVisibility(View.VISIBLE);
    }

    private void startGestureSetting(int type) {
        Intent intent = new Intent(this, GestureSettingActivity.class);
        // The only caller passes 1.
        intent.putExtra("openLockPageType", type);
        startActivity(intent);
    }

    private void confirmClosePasswordLock() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LockPatternActivity.this);
        // Confirm and cancel are left to LockPatternClickListener and LockPatternCancelListener,
        // each given this activity.
        builder.setMessage("设备锁不可开启两种方式，确定关闭密码锁？");
        builder.setPositiveButton("确定", new LockPatternClickListener(this));
        builder.setNegativeButton("取消", new LockPatternCancelListener(this));
        builder.create().show();
    }

    private boolean isPatternLockOn() {
        // Returns true only for type 2 with state on. Type 1 with state on reads as off here,
        // because the numeric lock is the active one.
        boolean passward_lock;
        switch (UserSession.getLockType(getApplicationContext())) {
            case 0: // 无锁
                passward_lock = false;
                break;
            case 1:    // 密码锁
                passward_lock = false;
                break;
            case 2:     // 图案锁
                passward_lock = UserSession.getLockPasswordState(getApplicationContext());
                break;
            default:
                passward_lock = false;
                break;
        }
        return passward_lock;
    }

    final boolean hasGesturePassword() {
        // A null or empty stored pattern counts as none.
        String pwd = UserSession.getLockPattern(LockPatternActivity.this);
        return (pwd != null && pwd.length() > 0);
    }

}
