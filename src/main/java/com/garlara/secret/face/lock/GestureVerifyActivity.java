package com.garlara.secret.face.lock;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.LoginActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;

/**
 * Unlock screen of the pattern lock. The stored pattern opens the app again; a forgotten pattern
 * leads to login, which then asks for a new pattern. Back does not leave this screen.
 */
public class GestureVerifyActivity extends GestureLockActivity {

    @Override
    public void initView() {
        super.initView();
        // Registered by name so login can close it.
        ActivityStack.register("GestureVerifyActivity", this);
        actionBar.hide();
        messageTip.setText("请绘制解锁图案");
        if (UserSession.currentUser != null) {
            ImageUtils.displayImage(getApplicationContext(), UserSession.currentUser.getImageURL(), avatar);
        }
        avatar.setVisibility(View.VISIBLE);
        forgetPasswordText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        super.setListener();
        forgetPasswordText.setOnClickListener(this);
    }

    @Override
    public void onPatternDrawn(String pattern) {
        if (matchesStoredPattern(pattern)) {
            UserSession.saveExitForegroundType(getApplicationContext(), -1);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            rejectPattern("图案错误，请重新绘制");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_forget_password) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Login mode 2 clears the stored lock and opens the pattern setup after login.
            intent.putExtra("forgetPassword", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
