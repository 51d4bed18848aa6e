/*
 * Runs a four-digit keypad that sets, resets or checks the numeric lock code; which of these
 * depends on the openLockPageType extra read in initData. Keypad taps go to numberClick and
 * deleteClick. These fill inputDigits, redraw the four indicator dots and, once four digits are
 * in, act on currentStep: step 1 takes a new code, step 2 compares it with savedPassword, and step
 * 3 checks the stored code. Reset runs steps 3, 1, 2, setting runs 1, 2, and checking starts at 2
 * with the stored code preloaded. A match in step 2 saves the code and state through UserSession,
 * returns RESULT_OK and finishes.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class LockSettingPasswordActivity extends IlunActivity {

    @ViewInject(id = R.id.tv_message_tip)
    private TextView messageTip;

    @ViewInject(id = R.id.iv_avatar)
    private ImageView avatar;

    @ViewInject(id = R.id.tv_forget_password)
    private TextView forgetPasswordText;

    @ViewInject(id = R.id.rlMain)
    private RelativeLayout mainLayout;

    @ViewInject(id = R.id.rlContent)
    private LinearLayout contentLayout;

    /**
     * Digits typed so far, never more than passwordLength. The list is emptied after each full
     * entry, whether it matched or not.
     */
    private List<String> inputDigits = new ArrayList<>();

    /** 锁密码位数 */
    private int passwordLength = 4;

    /** 已设置的4位密码 */
    private String savedPassword = "";

    /** 确认密码输入值 */
    private String confirmPassword = "";

    private boolean pendingFlag = false;

    /** 当前步骤(依赖pageType) */
    private int currentStep = -1;

    /** 页面类型(设密码、重置密码、打开密码锁) */
    private int pageType = -1;

    /**
     * pageType values: 1 set, 2 reset, 3 verify. onKeyDown compares pageType against typeVerify.
     */
    private final int typeSet = 1;
    private final int typeReset = 2;
    private final int typeVerify = 3;

    /**
     * The dots that updateIndicators lights, one per digit typed. There are exactly four views,
     * matching passwordLength.
     */
    @ViewInject(id = R.id.iv_indicator_one)
    private ImageView indicatorOne;

    @ViewInject(id = R.id.iv_indicator_two)
    private ImageView indicatorTwo;

    @ViewInject(id = R.id.iv_indicator_three)
    private ImageView indicatorThree;

    @ViewInject(id = R.id.iv_indicator_four)
    private ImageView indicatorFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_setting_password);
        initAndActionBar();
        ActivityStack.register("LockSettingPasswordActivity", this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();

        // The action bar is shown by default; the verify case below hides it again.
        getActionBar().show();

        // Without the extra, pageType stays -1 and no case matches, so currentStep also stays -1.
        // In that case full entries in numberClick match no step and are just cleared.
        pageType = getIntent().getIntExtra("openLockPageType", -1);
        switch (pageType) {
            case 1:
                currentStep = 1;
                actionBar.setTitle("设置密码");
                messageTip.setText("输入4位密码");
                avatar.setVisibility(View.GONE);
                forgetPasswordText.setVisibility(View.GONE);
                break;
            case 2:
                // Reset starts at step 3, which checks the current code before step 1 takes a new
                // one.
                currentStep = 3;
                actionBar.setTitle("重置密码");
                messageTip.setText("输入当前4位密码");
                avatar.setVisibility(View.GONE);
                forgetPasswordText.setVisibility(View.GONE);
                break;
            case 3:
                // Verify goes straight to step 2 with the stored code preloaded as savedPassword,
                // so the comparison there checks the entry against it.
                currentStep = 2;
                getActionBar().hide();
                savedPassword = UserSession.getLockPassword(getApplicationContext());
                messageTip.setText("请输入4位密码");
                ImageUtils.displayImage(getApplicationContext(), UserSession.currentUser.getImageURL(), avatar);
                avatar.setVisibility(View.VISIBLE);
                forgetPasswordText.setVisibility(View.VISIBLE);
                break;
        }

        // Only the verify page shows the avatar, so only that page gets 80dp of bottom padding,
        // converted to pixels for the screen density.
        if (avatar.getVisibility() == View.VISIBLE) {
            int paddingBottom = ImageUtils.dpToPx(this, 80F);
            contentLayout.setPadding(0, 0, 0, paddingBottom);
        }
    }

    @Override
    public void setListener() {
        forgetPasswordText.setOnClickListener(this);
    }

    public void deleteClick(View v) {
        // Removes the last digit, if there is one; with no digits typed the tap does nothing.
        if (inputDigits.size() > 0) {
            inputDigits.remove(inputDigits.size() - 1);
            updateIndicators();
        }
    }

    public void numberClick(View v) {
        // The digit comes from the tapped button's own label text.
        String number = (String) ((TextView) v).getText();
        if (inputDigits.size() < passwordLength) {
            inputDigits.add(number);
            updateIndicators();
        }
        // Acts once four digits are entered. Example, reset with stored code 1209: step 3 gets
        // 1209 and moves to step 1; 5555 becomes savedPassword and moves to step 2; a second 5555
        // matches and is saved.
        if (inputDigits.size() == passwordLength) {
            String currentInput = joinInputDigits();
            switch (currentStep) {
                case 1:// First input
                    savedPassword = currentInput;
                    messageTip.setText("再次输入密码进行确认");
                    currentStep = 2;
                    break;
                case 2:// Confirm the second input, whether the two input is consistent
                    // On a mismatch the step stays 2 and savedPassword is kept, so only the
                    // confirmation is typed again. In verify mode this is simply another try.
                    confirmPassword = currentInput;
                    if (confirmPassword.equals(savedPassword)) {
                        switch (pageType) {
                            case 1:
                                IlunToast.show(getApplicationContext(), "开启密码锁成功");
                                break;
                            case 2:
                                IlunToast.show(getApplicationContext(), "重置密码成功");
                                break;
                        }
                        // currentStep is set to -1 before finishing, so later taps match no step.
                        // For all three page types the code is saved with type 1 and the state on,
                        // and -1 is passed to saveExitForegroundType. Verify shows no toast.
                        currentStep = -1;
                        UserSession.saveLockSecret(getApplicationContext(), 1, confirmPassword);
                        UserSession.saveLockPasswordState(getApplicationContext(), 1, true);
                        UserSession.saveExitForegroundType(getApplicationContext(), -1);

                        // RESULT_OK reaches any caller that started this screen for a result.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        switch (pageType) {
                            case 1:
                            case 2:
                                messageTip.setText("两次密码输入不一致，请重新输入");
                                break;
                            case 3:
                                messageTip.setText("密码错误,请重新输入");
                                break;
                        }
                    }
                    break;
                case 3:
                    // checkPassword compares the entry with the stored code; on failure the step
                    // stays at 3 for another try.
                    if (checkPassword(currentInput)) {
                        currentStep = 1;
                        messageTip.setText("输入新密码");
                    } else {
                        messageTip.setText("密码错误，请重新输入");
                    }
                    break;
            }
            inputDigits.clear();
        }
    }

    /**
     * Joins the entered digits in order, e.g. ["1","2","0","9"] gives
     * "1209".
     */
    private String joinInputDigits() {
        String password = "";
        for (int i = 0; i < inputDigits.size(); i++) {
            password += inputDigits.get(i);
        }
        return password;
    }

    private boolean checkPassword(String currentInput) {
        // Fails for empty input, and whenever getStoredPassword finds a lock type other than 1.
        String pwd = getStoredPassword();
        return (currentInput.length() > 0 && currentInput.equals(pwd));
    }

    private String getStoredPassword() {
        // Only type 1 reads the stored code. Any other type gives an empty string, which a
        // four-digit entry never equals.
        int type = UserSession.getLockType(getApplicationContext());
        if (type == 1) {
            return UserSession.getLockPassword(getApplicationContext());
        }
        return "";
    }

    private void updateIndicators() {
        // All four dots are cleared first, then the first inputDigits.size() dots are lit; for
        // example, with 2 digits, dots one and two are on. A digit past the fourth would have no
        // dot.
        indicatorOne.setBackgroundResource(R.drawable.ic_lock_indicator_off);
        indicatorTwo.setBackgroundResource(R.drawable.ic_lock_indicator_off);
        indicatorThree.setBackgroundResource(R.drawable.ic_lock_indicator_off);
        indicatorFour.setBackgroundResource(R.drawable.ic_lock_indicator_off);

        if (inputDigits.size() > 0) {
            for (int i = 0; i < inputDigits.size(); i++) {
                switch (i + 1) {
                    case 1:
                        indicatorOne.setBackgroundResource(R.drawable.ic_lock_indicator_on);
                        break;
                    case 2:
                        indicatorTwo.setBackgroundResource(R.drawable.ic_lock_indicator_on);
                        break;
                    case 3:
                        indicatorThree.setBackgroundResource(R.drawable.ic_lock_indicator_on);
                        break;
                    case 4:
                        indicatorFour.setBackgroundResource(R.drawable.ic_lock_indicator_on);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_forget_password:
                // Opens LoginActivity with forgetPassword 1 and the flags FLAG_ACTIVITY_NEW_TASK
                // and FLAG_ACTIVITY_CLEAR_TOP. CLEAR_TOP closes the activities above an existing
                // LoginActivity in its task and brings that LoginActivity forward.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("forgetPassword", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In verify mode the back key is consumed by returning true, so back cannot close the
        // unlock page. Other keys, and every key in the other modes, go to the base class.
        boolean exit = false;

        // 解锁页面屏蔽返回键
        if (pageType == typeVerify && keyCode == KeyEvent.KEYCODE_BACK) {
            exit = true;
        } else {
            exit = super.onKeyDown(keyCode, event);
        }

        return exit;
    }
}
