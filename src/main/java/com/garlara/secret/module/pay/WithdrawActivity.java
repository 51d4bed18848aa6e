/*
 * Withdraw form: sends the shown phone number as the account, together with an SMS code and an
 * amount, to the server. The balance limit arrives in the KEY_MONEY extra from MyWalletActivity.
 * The code comes from a captcha dialog, and startCodeCountdown disables the code button for 60
 * seconds. submit checks a daily attempt limit stored in preferences, the required fields and the
 * amount range before sending one request, guarded by submitting. Until the withdraw notice has
 * been agreed to, it is loaded on open.
 */
package com.garlara.secret.module.pay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.view.CaptchaAlertDialog;

import java.util.Locale;

public class WithdrawActivity extends BaseActivity {
    /**
     * Intent extra key for the withdrawable balance, as a float.
     */
    public static final String KEY_MONEY = "key";

    /**
     * Most that may be withdrawn, from the intent. A missing extra gives 0, which rejects every
     * positive amount.
     */
    private float balance;

    String phone;
    private CountDownTimer codeTimer;
    boolean codeSent;
    boolean submitting;

    private TextView phoneView;
    private EditText codeInput;
    TextView getCodeButton;
    EditText amountInput;
    private TextView agreementView;
    private TextView submitButton;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        balance = getIntent().getFloatExtra(KEY_MONEY, 0);
        findViews();
        setListener();
        initView();
    }

    @Override public void setListener() {
        setListeners(submitButton, agreementView, getCodeButton);
        // DecimalInputWatcher watches the text typed into the amount field.
        amountInput.addTextChangedListener(new DecimalInputWatcher(this));
    }

    @Override public void initView() {
        addActionBarText("支付宝提现", "提现记录");
        phone = UserSession.getPhoneNumber();
        phoneView.setText(phone);
        // The hint shows the balance with two decimals.
        amountInput.setHint(String.format(Locale.getDefault(), "当前可提现金额为%.2f元", balance));
        // Called only for its toast: the user is told at once if today's limit is used up, but the
        // form stays open.
        isWithdrawLimitReached();

        // 获取提现公告
        loadWithdrawNotice();
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_button:
                startActivity(WithdrawRecordActivity.class);
                break;
            case R.id.tv_button:
                submit();
                break;
            case R.id.v_get_code:
                getCode();
                break;
            case R.id.tv_agreement:
                PayUtils.openProtocol(activity);
                break;
        }
    }

    /**
     * Returns true, with a toast, once 3 withdraw attempts are recorded today. On the first call
     * of a day the counter is reset and 0 is used, so a new day always passes. These keys are not
     * tied to a user ID.
     */
    private boolean isWithdrawLimitReached() {
        boolean blocked = false;
        int times = 0;
        if (PreferenceHelper.isFirstTodayAndRecord("WITHDRAW_TIM")) {
            PreferenceHelper.putInt2("WITHDRAW_NUM", 0);
        } else {
            times = PreferenceHelper.getInt2("WITHDRAW_NUM", 0);
        }
        if (times >= 3) {
            showToastMessage("你已达单日提现次数上限，请明天再试");
            blocked = true;
        }
        return blocked;
    }

    @Override public void submit() {
        // The checks run in order and stop at the first failure: daily limit, empty code, empty
        // amount, number format, then the amount range.
        if (!isWithdrawLimitReached()) {
            if (codeInput.getText().length() == 0) {
                showToastMessage("请填写验证码");
                codeInput.requestFocus();
            } else if (amountInput.getText().length() == 0) {
                showToastMessage("请填写提现金额");
                amountInput.requestFocus();
            } else {
                float amount;
                try {
                    amount = Float.parseFloat(amountInput.getText().toString());
                } catch (NumberFormatException num) {
                    // An amount that is not a number is cleared so the user can type it again.
                    showToastMessage("格式不正确");
                    amountInput.setText("");
                    return;
                }
                if (amount > balance) {
                    showToastMessage("超过可提现金额上限");
                } else if (!PayUtils.checkWithdrawAllowed() && amount < 20 && amount > 0) {
                    showToastMessage("提现不能低于20元");
                } else if (amount > 10000) {
                    showToastMessage("提现不能高于10000元");
                } else {
                    // Only one request may run at a time; a second tap while submitting is
                    // ignored.
                    if (!submitting) {
                        submitting = true;
                        requestWithdraw(amount);
                    }
                }
            }
        }
    }

    private void requestWithdraw(float amount) {
        // The account sent is the phone number shown on screen, and the code is sent as "ckcode".
        // WithdrawHandler handles the reply.
        HttpRequestBuilder.newUserBuilder()
                .addParam("alipayAccount", phoneView.getText().toString())
                .addParam("amount", amount)
                .addParam("ckcode", codeInput.getText().toString())
                .executeGet(ApiUrls.applyWithdraw, new WithdrawHandler(this));
    }

    private void loadWithdrawNotice() {
        // A per-user flag of 1 means the notice was already agreed to, so nothing is loaded. Any
        // other value shows loading and fetches the notice, which may come from the cache filled
        // by MyWalletActivity.
        int withdrawShowFlag = PreferenceHelper.getInt2("AGREE_CASH_NOTICE" + UserSession.getCurrentUserId(), 0);

        // 公告没有同意
        if (withdrawShowFlag != 1) {
            showLoading();
            PayUtils.fetchNotice(PayUtils.NOTICE_WITHDRAW_GUID, new WithdrawCallback(this));
        }
    }

    public void getCode() {
        CaptchaAlertDialog.Builder builder = new CaptchaAlertDialog.Builder(this);
        // CaptchaConfirmListener handles the confirmed captcha, and create builds the dialog.
        builder.setPositiveButton(new CaptchaConfirmListener(this));
        builder.create();
    }

    /**
     * Disables the code button and starts a 60-second timer that ticks each second.
     */
    final void startCodeCountdown() {
        getCodeButton.setEnabled(false);
        codeTimer = new CaptchaCountDownTimer(this, 60000L, 1000L);
        codeTimer.start();
    }

    @Override protected void onDestroy() {
        // Cancels the timer so that no tick or finish callback reaches this destroyed screen.
        if (codeTimer != null) codeTimer.cancel();
        super.onDestroy();
    }

    private void findViews() {
        phoneView = (TextView) findViewById(R.id.tv_phone_number);
        codeInput = (EditText) findViewById(R.id.et_code);
        getCodeButton = (TextView) findViewById(R.id.v_get_code);
        amountInput = (EditText) findViewById(R.id.et_amount);
        agreementView = (TextView) findViewById(R.id.tv_agreement);
        submitButton = (TextView) findViewById(R.id.tv_button);
    }
}
