package com.garlara.secret.face.lock;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Shared part of the pattern lock screens: the gesture_lock layout, the tip line and the pattern
 * grid. A subclass decides what a drawn pattern means.
 */
abstract class GestureLockActivity extends IlunActivity implements GestureLockView.OnPatternListener {

    /** Fewest points a new pattern must join. */
    static final int MIN_POINTS = 4;

    @ViewInject(id = R.id.tv_message_tip)
    TextView messageTip;
    @ViewInject(id = R.id.iv_avatar)
    ImageView avatar;
    @ViewInject(id = R.id.tv_forget_password)
    TextView forgetPasswordText;
    @ViewInject(id = R.id.gesture_view)
    GestureLockView gestureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_lock);
        initAndActionBar();
    }

    @Override
    public void setListener() {
        super.setListener();
        gestureView.setOnPatternListener(this);
    }

    /** True when the drawn pattern is the stored one. */
    final boolean matchesStoredPattern(String pattern) {
        String stored = UserSession.getLockPattern(getApplicationContext());
        return UserSession.getLockType(getApplicationContext()) == 2 && stored.length() > 0
                && stored.equals(pattern);
    }

    /** Shows the message and marks the drawn pattern as wrong until the next touch. */
    final void rejectPattern(String message) {
        messageTip.setText(message);
        gestureView.showWrong();
    }
}
