package com.garlara.secret.face.lock;

import android.app.Activity;
import android.view.View;

import com.garlara.secret.api.UserSession;
import com.garlara.view.toast.IlunToast;

/**
 * Records a new lock pattern: drawn once, then drawn again to confirm. A confirmed pattern is
 * stored and the pattern lock turned on.
 */
public class GestureSettingActivity extends GestureLockActivity {

    /** The first drawing, waiting to be confirmed; null while none is drawn. */
    private String firstPattern;

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("设置图案");
        avatar.setVisibility(View.GONE);
        forgetPasswordText.setVisibility(View.GONE);
        messageTip.setText("绘制解锁图案，至少连接" + MIN_POINTS + "个点");
    }

    @Override
    public void onPatternDrawn(String pattern) {
        if (firstPattern == null) {
            if (pattern.length() < MIN_POINTS) {
                rejectPattern("至少连接" + MIN_POINTS + "个点，请重新绘制");
                return;
            }
            firstPattern = pattern;
            gestureView.clearPattern();
            messageTip.setText("再次绘制图案进行确认");
        } else if (firstPattern.equals(pattern)) {
            UserSession.saveLockSecret(getApplicationContext(), 2, pattern);
            UserSession.saveLockPasswordState(getApplicationContext(), 2, true);
            UserSession.saveExitForegroundType(getApplicationContext(), -1);
            IlunToast.show(getApplicationContext(), "开启图案锁成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            firstPattern = null;
            rejectPattern("两次绘制的图案不一致，请重新绘制");
        }
    }
}
