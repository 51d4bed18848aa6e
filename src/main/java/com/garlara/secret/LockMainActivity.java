/*
 * Shows the device-lock screen with two switches: one for the numeric password lock and one for
 * the pattern lock. Each switch has a reset row that appears only while that lock is on. The lock
 * type (0 no lock, 1 numeric, 2 pattern) and its on/off state are kept in UserSession, not in this
 * activity, so onResume reads them again each time the screen comes back to the front. For each
 * tap, onClick uses the stored type and state to choose one of three actions: flip a switch in
 * place, ask for confirmation in a dialog, or open LockSettingPasswordActivity or the gesture
 * screens so a secret can be set first.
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

public class LockMainActivity extends IlunActivity {

    @ViewInject(id = R.id.rl_open_image_password_lock)
    private RelativeLayout openImagePasswordLockLayout;

    @ViewInject(id = R.id.iv_open_image)
    private ImageView imageSwitch;

    @ViewInject(id = R.id.rl_reset_image_password_lock)
    private RelativeLayout resetImagePasswordLayout;

    @ViewInject(id = R.id.rl_open_password_lock)
    private RelativeLayout openPasswordLockLayout;

    @ViewInject(id = R.id.iv_open_password_lock)
    private ImageView passwordSwitch;

    @ViewInject(id = R.id.rl_reset_num)
    private RelativeLayout resetNumLayout;

    /**
     * These copy the stored state and are refreshed in onResume. onClick does not read them; it
     * asks UserSession directly at each tap.
     */
    private boolean imageLockOn = false;
    private boolean passwordLockOn = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_main);
        initAndActionBar();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // This read happens in onResume rather than onCreate, so that coming back from the
        // password or gesture screens shows the state those screens saved.
        imageLockOn = isImageLockEnabled();
        if (imageLockOn) {
            resetImagePasswordLayout.setVisibility(View.VISIBLE);
            imageSwitch.setImageResource(R.drawable.switch_on);
        } else {
            resetImagePasswordLayout.setVisibility(View.GONE);
            imageSwitch.setImageResource(R.drawable.switch_off);
        }

        // Reports whether the numeric lock is the active type and is switched on.
        passwordLockOn = isPasswordLockOn();
        if (passwordLockOn) {
            resetNumLayout.setVisibility(View.VISIBLE);
            passwordSwitch.setImageResource(R.drawable.switch_on);
        } else {
            resetNumLayout.setVisibility(View.GONE);
            passwordSwitch.setImageResource(R.drawable.switch_off);
        }
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("设备锁");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setListener() {
        // The two switch images and the two reset rows all send their taps to onClick below.
        resetImagePasswordLayout.setOnClickListener(this);
        imageSwitch.setOnClickListener(this);
        resetNumLayout.setOnClickListener(this);
        passwordSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // openLockPageType 2 puts LockSettingPasswordActivity in reset mode: it asks for the
            // current code, then takes the new one twice.
            case R.id.rl_reset_num:
                intent = new Intent();
                intent.putExtra("openLockPageType", 2);
                startActivity(intent, LockSettingPasswordActivity.class);
                break;
            case R.id.iv_open_password_lock:
                // The numeric switch depends on the stored type. With type 0, a code must be set
                // first (openLockPageType 1). With type 1, the tap just flips the stored state.
                // With type 2, the pattern lock must be closed, or a code must exist, before the
                // numeric lock can turn on.
                switch (UserSession.getLockType(getApplicationContext())) {
                    case 0:
                        intent = new Intent();
                        intent.putExtra("openLockPageType", 1);
                        startActivity(intent, LockSettingPasswordActivity.class);
                        break;
                    case 1:
                        if (UserSession.getLockPasswordState(getApplicationContext())) {
                            closePasswordLock();
                        } else {
                            openPasswordLock();
                        }
                        break;
                    case 2:
                        // If the pattern lock is on, a dialog asks before closing it instead of
                        // running both locks. If it is off and a numeric code is stored, the
                        // numeric lock is switched on directly. Otherwise the user is sent to set
                        // a code.
                        if (UserSession.getLockPasswordState(getApplicationContext())) {
                            showClosePatternDialog();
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
            case R.id.iv_open_image:
                // The pattern switch follows the same decision, mirrored. With no lock, the
                // gesture setting screen opens with openLockPageType 1.
                switch (UserSession.getLockType(getApplicationContext())) {
                    /**
                     * 无锁
                     */
                    case 0:
                        startGestureSetting(1);
                        break;
                    /**
                     * 数字密码锁
                     */
                    case 1:
                        if (UserSession.getLockPasswordState(getApplicationContext())) {
                            showClosePasswordDialog();
                        } else {
                            // When the numeric lock is off, a stored pattern is switched on at
                            // once. Otherwise GestureSettingActivity opens; no openLockPageType is
                            // put here, unlike case 0.
                            if (hasGesturePassword()) {
                                enableImageLock();
                            } else {
                                startActivity(GestureSettingActivity.class);
                            }
                        }
                        break;
                    /**
                     * 图案锁
                     */
                    case 2:
                        // Type 2 is already recorded, so the tap only flips its stored state.
                        if (UserSession.getLockPasswordState(getApplicationContext())) {
                            closePatternLock();
                        } else {
                            enableImageLock();
                        }
                        break;
                }
                break;
            case R.id.rl_reset_image_password_lock:
                startActivity(new Intent(this, GestureResetActivity.class));
                break;
        }
    }

    /**
     * Returns true only when the stored type is 1 and its state is on. Type 2 with state on gives
     * false, because then the pattern lock is the active one. Any unknown type also gives false.
     */
    private boolean isPasswordLockOn() {
        boolean passward_lock;
        switch (UserSession.getLockType(getApplicationContext())) {
            case 0:
                passward_lock = false;
                break;
            case 1:
                passward_lock = UserSession.getLockPasswordState(getApplicationContext());
                break;
            case 2:
                passward_lock = false;
                break;
            default:
                passward_lock = false;
                break;
        }
        return passward_lock;
    }

    // 关闭密码锁
    private void closePasswordLock() {
        // Each toggle helper first writes the state, with its lock type (1 here), to UserSession.
        // It then updates the switch image and reset row at once, so the screen is correct before
        // the next onResume.
        UserSession.saveLockPasswordState(getApplicationContext(), 1, false);
        passwordSwitch.setImageResource(R.drawable.switch_off);
        resetNumLayout.setVisibility(View.GONE);
    }

    // 开启密码锁
    final void openPasswordLock() {
        // Package-private and final, so other classes in this package can call it. It passes type
        // 1 with true, the counterpart of closePasswordLock.
        UserSession.saveLockPasswordState(getApplicationContext(), 1, true);
        passwordSwitch.setImageResource(R.drawable.switch_on);
        resetNumLayout.setVisibility(View.VISIBLE);
    }

    // 关闭手势锁
    private void closePatternLock() {
        UserSession.saveLockPasswordState(getApplicationContext(), 2, false);
        imageSwitch.setImageResource(R.drawable.switch_off);
        resetImagePasswordLayout.setVisibility(View.GONE);
    }

    // 开启手势锁
    final void enableImageLock() {
        // Only the pattern image and the pattern reset row change here. The numeric switch keeps
        // what it shows until the next onResume reads UserSession again.
        UserSession.saveLockPasswordState(getApplicationContext(), 2, true);
        imageSwitch.setImageResource(R.drawable.switch_on);
        resetImagePasswordLayout.setVisibility(View.VISIBLE);
    }

    private void startGestureSetting(int type) {
        // openLockPageType is passed on to GestureSettingActivity; the only caller passes 1.
        Intent intent = new Intent(this, GestureSettingActivity.class);
        intent.putExtra("openLockPageType", type);
        startActivity(intent);
    }

    private void showClosePatternDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Shown when the pattern lock is on and the numeric switch is tapped. The message says the
        // device lock cannot use both methods and asks whether to close the pattern lock. What
        // confirm and cancel do is left to the two listener classes, each given this activity.
        builder.setMessage("设备锁不可开启两种方式，确定关闭图案锁？");
        builder.setPositiveButton("确定", new LockMainPasswordClickListener(this));
        builder.setNegativeButton("取消", new LockMainEmptyClickListener(this));
        builder.create().show();
    }

    private void showClosePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Shown when the numeric lock is on and the pattern switch is tapped. It asks whether to
        // close the numeric lock, and hands confirm and cancel to LockMainGestureClickListener and
        // LockMainCancelListener.
        builder.setMessage("设备锁不可开启两种方式，确定关闭密码锁？");
        builder.setPositiveButton("确定", new LockMainGestureClickListener(this));
        builder.setNegativeButton("取消", new LockMainCancelListener(this));
        builder.create().show();
    }

    private boolean isImageLockEnabled(){
        boolean imageLock;
        // Counterpart of isPasswordLockOn: returns true only for type 2 with state on. Types 0 and
        // 1, and any unknown type, read as off.
        switch (UserSession.getLockType(getApplicationContext())) {
            case 0:
                imageLock = false;
                break;
            case 1:
                imageLock = false;
                break;
            case 2:
                imageLock = UserSession.getLockPasswordState(getApplicationContext());
                break;
            default:
                imageLock = false;
        }
        return imageLock;
    }

    final boolean hasGesturePassword() {
        // A null or empty stored pattern counts as none; any non-empty string counts as set.
        String pwd = UserSession.getLockPattern(LockMainActivity.this);
        return (pwd != null && pwd.length() > 0);
    }

    final boolean hasPasswordSet() {
        // The same test for the numeric code. It decides whether the numeric lock can be switched
        // on directly while the pattern type is recorded.
        String pwd = UserSession.getLockPassword(LockMainActivity.this);
        return (pwd != null && pwd.length() > 0);
    }

}
