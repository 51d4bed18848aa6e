package com.garlara.secret.face.lock;

import android.app.Activity;
import android.view.View;

import com.garlara.secret.api.UserSession;
import com.garlara.view.toast.IlunToast;

/**
 * Changes the lock pattern: the current pattern first, then the new one twice.
 */
public class GestureResetActivity extends GestureLockActivity {

    private boolean currentChecked;
    private String firstPattern;

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("重置图案");
        avatar.setVisibility(View.GONE);
        forgetPasswordText.setVisibility(View.GONE);
        messageTip.setText("绘制当前的解锁图案");
    }

    @Override
    public void onPatternDrawn(String pattern) {
        if (!currentChecked) {
            if (matchesStoredPattern(pattern)) {
                currentChecked = true;
                gestureView.clearPattern();
                messageTip.setText("绘制新的解锁图案，至少连接" + MIN_POINTS + "个点");
            } else {
                rejectPattern("图案错误，请重新绘制");
            }
        } else if (firstPattern == null) {
            if (pattern.length() < MIN_POINTS) {
                rejectPattern("至少连接" + MIN_POINTS + "个点，请重新绘制");
                return;
            }
            firstPattern = pattern;
            gestureView.clearPattern();
            messageTip.setText("再次绘制新图案进行确认");
        } else if (firstPattern.equals(pattern)) {
            UserSession.saveLockSecret(getApplicationContext(), 2, pattern);
            UserSession.saveLockPasswordState(getApplicationContext(), 2, true);
            IlunToast.show(getApplicationContext(), "重置图案成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            firstPattern = null;
            rejectPattern("两次绘制的图案不一致，请重新绘制");
        }
    }
}
