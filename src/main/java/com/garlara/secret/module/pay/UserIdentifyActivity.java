/*
 * Collects a real name, an 18-character ID number and a handheld ID photo, then submits them for
 * identity verification. When payFlag equals TYPE_PAY, submit compresses the photo and uploads it.
 * Otherwise submit asks the server for a verification order, which payOrder pays through
 * GiftPayHelper. onPaySuccess then switches to the upload path. The submitting flag blocks a
 * second submission while one is in progress. The form is shown only after the verification notice
 * has been agreed to or loaded.
 */
package com.garlara.secret.module.pay;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.util.ImageCompressor;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.pay.GiftPayHelper;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.GiftOrder;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.executor.PhotoPicker;

import java.io.File;

public class UserIdentifyActivity extends BaseActivity {
    /**
     * Values of payFlag, read from the "isPay" intent extra. A missing extra gives 0, which takes
     * the order-and-pay path.
     */
    private static final int TYPE_PAY = 1;
    private static final int TYPE_VERIFY = 2;

    private Handler handler = new Handler();
    /**
     * Receives payment results from GiftPayHelper in payOrder.
     */
    private Handler payHandler = new PayResultHandler(this);

    View scrollView;
    EditText nameInput;
    TextView phoneView;
    EditText idNumberInput;
    private View evidenceView;
    View addPicView;
    ImageView evidenceImage;
    private ImageView exampleImage;

    private View checkboxView;

    private TextView agreementView;
    private TextView submitButton;

    private PhotoPicker imagePicker;

    /**
     * photoUri is the picked image. photoPath is its compressed file; it stays empty until
     * EncodePhotoTask fills it, and it is what gets uploaded.
     */
    String photoUri;
    String photoPath;

    /**
     * Set on submit and on upload so that repeated taps do not start a second request.
     */
    boolean submitting;
    boolean loading;

    InputMethodManager inputMethodManager;

    int payFlag;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_identify);
        bindViews();
        initData();
        setListeners(evidenceView, submitButton, agreementView);
        initView();
    }

    @Override public void initData() {
        payFlag = getIntent().getIntExtra("isPay", 0);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imagePicker = new PhotoPicker(this);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // A click is handled only when tryLock succeeds, and unlock runs right after the switch,
        // so overlapping clicks are dropped.
        if (tryLock()) {
            switch (v.getId()) {
                case R.id.tv_agreement:
                    PayUtils.openProtocol(activity);
                    break;
                case R.id.fl_evidence:
                    // Opens the photo picker. The image comes back through onActivityResult.
                    imagePicker.showMessage(1);
                    break;
                case R.id.tv_post_button:
                    submit();
                    break;
            }
            unlock();
        }
    }

    @Override public void submit() {
        // validateInput, the form validator, returns true only when every check
        // passes, so the negation aborts submission on invalid input.
        if (!validateInput() || !loadNetworkConnected())
            return;

        // Checked after validation, so a repeated tap still shows a toast for bad input but never
        // sends twice.
        if (submitting) return;

        submitting = true;

        if (payFlag == TYPE_PAY) {
            compressAndUploadPhoto();
        } else {
            // The reply is handled by PayOrderHandler, which holds this activity for the next
            // step.
            HttpRequestBuilder.newUserBuilder().executeGet(ApiUrls.makeVerifyOrder, new PayOrderHandler(this));
        }
    }

    void payOrder(GiftOrder order) {
        logMessage("pay");
        // The order's sign string is what GiftPayHelper pays with; results go to payHandler.
        GiftPayHelper.with(activity, payHandler).pay(order.getSign());
    }

    /**
     * The verification fee is paid, so the check goes on as a paid one: the photo is compressed
     * and uploaded with the form.
     */
    void onPaySuccess() {
        // Setting TYPE_PAY means a later submit from this screen uploads directly instead of
        // creating another order.
        payFlag = TYPE_PAY;
        submitting = true;
        compressAndUploadPhoto();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Results other than RESULT_OK are dropped. The picker decodes the result and hands it
            // to ImagePickCallback.
            imagePicker.onActivityResult(requestCode, data, new ImagePickCallback(this));
        }
    }

    void compressAndUploadPhoto() {
        // 提交前先压缩图片
        if (TextUtils.isEmpty(photoPath)) {
            // The task runs ImageUploadCheckTask after the compression finishes.
            new EncodePhotoTask(new ImageUploadCheckTask(this)).execute();
        } else {
            uploadVerifyPhoto();
        }
    }

    /**
     * Inner AsyncTask that compresses photoUri into photoPath off the main thread. It then runs
     * its callback in onPostExecute, which AsyncTask calls on the main thread.
     */
    class EncodePhotoTask extends AsyncTask<Void, Void, Void> {
        private Runnable callback;

        EncodePhotoTask(Runnable callback) {
            this.callback = callback;
        }

        @Override protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (callback != null) callback.run();
        }

        @Override protected Void doInBackground(Void... params) {
            // With no picked image, photoPath stays empty and the callback still runs.
            if (!TextUtils.isEmpty(photoUri)) {
                ImageCompressor compressor = new ImageCompressor();
                photoPath = compressor.compress(photoUri);
            }
            return null;
        }
    }

    /**
     * Needs photoPath to be set, which compressAndUploadPhoto ensures before it calls this.
     */
    final void uploadVerifyPhoto() {
        submitting = true;
        // The photo goes as a file part of a POST body. The same timestamp is sent with the request
        // and kept by the handler so the response can be matched to it.
        long millisec = System.currentTimeMillis();
        HttpRequestBuilder.newUserBuilder()
                .addParam("photoFile", new File(photoPath))
                .addParam("millisecond", millisec)
                .executePost(ApiUrls.uploadVerifyPhoto, new CreditVerifySubmitHandler(this, millisec));
    }

    /**
     * Runs the checks in order and stops at the first failure, which shows a toast and, for text
     * fields, focuses the field. The attempt limits come first, then empty fields, then format,
     * then the photo.
     */
    private boolean validateInput() {
        boolean valid = false;

        // 限制次数检查
        if (PreferenceHelper.isFirstTodayAndRecord("verify_today")) {
            PreferenceHelper.putInt2("verify_num_today" + UserSession.getCurrentUserId(), 0);
        }
        int todayCount = PreferenceHelper.getInt2("verify_num_today" + UserSession.getCurrentUserId(), 0);
        int totalCount = PreferenceHelper.getInt2("verify_num_total" + UserSession.getCurrentUserId(), 0);
        // The limits use "greater than", so a daily count of 3 still passes and 4 is blocked. A
        // total of 5 still passes and 6 is blocked.
        if (todayCount > 3) {
            showToastMessage("认证次数已达单日上限，请明天再试试");
        } else if (totalCount > 5) {
            showToastMessage("认证次数已达上限");
        } else if (nameInput.getText().length() == 0) {
            showToastMessage("真实姓名不能为空");
            focusInput(nameInput);
        } else if (idNumberInput.getText().length() == 0) {
            showToastMessage("身份证号码不能为空");
            focusInput(idNumberInput);
        } else {
            // The name pattern comes from a string resource. String.matches needs the whole name
            // to fit it.
            String reg = getResources().getString(R.string.real_name_regex);
            if (!nameInput.getText().toString().matches(reg)) {
                showToastMessage("请检查你的姓名是否为真实资料");
                focusInput(nameInput);
            } else if (!idNumberInput.getText().toString().matches("\\d{17}[\\dXx]")) {
                showToastMessage("请检查你的身份证号码是否为真实资料");
                focusInput(idNumberInput);
            } else if (TextUtils.isEmpty(photoUri)) {
                showToastMessage("请上传手持身份证照片");
            } else {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Puts the cursor at the end of the field's text and shows the keyboard after 50 ms.
     */
    private void focusInput(EditText inputField) {
        inputField.requestFocus();
        if (inputField.getText().length() > 0) {
            inputField.setSelection(inputField.getText().length());
        }
        // The keyboard is shown on a delay through the activity's handler. onDestroy removes the
        // pending task so it cannot run after the screen is gone.
        handler.postDelayed(new ShowSoftInputTask(this, inputField), 50);
    }

    @Override public void initView() {
        setActionBarTitle("认证");
        loadVerifyNotice();
        if (UserSession.currentCard != null) {
            UserCard card = UserSession.currentCard;
            // The saved real name is filled in only when the card's approval value is not negative
            // and the name is not empty.
            if (card.getRealNameApproved() >= 0 && !TextUtils.isEmpty(card.getRealName())) {
                nameInput.setText(card.getRealName());
            }
        }

        // 获取手机号码
        String number = UserSession.getPhoneNumber();
        // The phone number must be digits only; otherwise the screen closes with a toast asking
        // the user to log in again.
        if (!TextUtils.isEmpty(number) && number.matches("\\d+")) {
            phoneView.setText(number);
        } else {
            showToastMessage("登录信息错误，请重新登陆");
            finish();
        }
    }

    private void loadVerifyNotice() {
        // A per-user flag equal to 1 means the notice was already agreed to, so the form is shown
        // at once. Any other value loads the notice first, with the loading view shown.
        int noticed = PreferenceHelper.getInt2("AGREE_VER_NOTICE" + UserSession.getCurrentUserId(), 0);
        if (noticed == 1) {
            show(scrollView);
        } else {
            showLoading();
            // The verify notice comes from the PayUtils cache when it holds one; otherwise it is
            // requested. UserIdentifyCallback receives the text.
            PayUtils.fetchNotice(PayUtils.NOTICE_VERIFY_GUID, new UserIdentifyCallback(this));
        }
    }


    @Override protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void bindViews() {
        scrollView = findViewById(R.id.scroll_view);
        nameInput = (EditText) findViewById(R.id.et_real_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        idNumberInput = (EditText) findViewById(R.id.et_identification_number);

        evidenceView = findViewById(R.id.fl_evidence);
        addPicView = findViewById(R.id.fl_add_pic);
        evidenceImage = (ImageView) findViewById(R.id.iv_evidence);
        exampleImage = (ImageView) findViewById(R.id.iv_example);

        checkboxView = findViewById(R.id.iv_checkbox);

        agreementView = (TextView) findViewById(R.id.tv_agreement);
        submitButton = (TextView) findViewById(R.id.tv_post_button);
    }
}
