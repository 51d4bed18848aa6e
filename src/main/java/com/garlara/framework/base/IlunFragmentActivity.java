/*
 * Base FragmentActivity for the app's screens. On create it applies the day or night theme and
 * registers with ActivityStack; on destroy it unregisters, and it reports resume and pause to
 * Umeng analytics. Subclasses fill the empty getData, initView, setListener and initData hooks and
 * start them through init or initAndActionBar, which order view injection differently. One
 * progress dialog is built lazily, hidden on resume and pause, and dismissed on destroy, with
 * UCallBack showing and hiding it around requests. NRtcManager video is unmuted on each start and
 * muted on stop only once the app has left the foreground.
 */
package com.garlara.framework.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.Logger;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.ProgressDialogManager;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MiuiUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.executor.LoginHelper;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class IlunFragmentActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Kept as a String, matching the String values of params.
     */
    public static final String PAGE_SIZE = "10";
    /**
     * Senders put ACTION_FROM_PUSH under the KEY_ACTION_FROM extra; initData reads it and
     * isFromPush compares against it.
     */
    public static final String ACTION_FROM_PUSH = "ACTION_FROM_PUSH";
    public static final String KEY_ACTION_FROM = "ACTION_FROM";
    public FinalHttp fh;
    /** The same shared client under the name other screens use. */
    public FinalHttp httpClient;
    public ActionBarHelper actionBar;
    public String from;
    public int pageIndex = 1;
    protected Map<String, String> params;
    private UProgressDialog progressDialog;
    private int loadedPage;

    public IlunFragmentActivity() {
        // Field initialisation runs before onCreate, so BaseApplication's instance must already
        // exist. httpClient is the same object as fh.
        this.fh = BaseApplication.getInstance().getFinalHttp();
        this.httpClient = this.fh;
        this.loadedPage = 1;
        this.params = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before any content view so its attributes apply. Subclasses must call
        // setContentView after super.onCreate. themeMode 0 selects theme_0; any other value
        // selects theme_1.
        if (UserSession.themeMode == 0) {
            this.setTheme(R.style.theme_0);
        } else {
            this.setTheme(R.style.theme_1);
        }
        // Paired with unregisterActivity in onDestroy.
        ActivityStack.registerActivity(this);
    }

    public void setStatusColor(int res) {
        // Does nothing below KitKat; otherwise sets the translucent-status flag, then lets the
        // tinter colour the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.setStatusBarTranslucent(true);
            StatusBarTinter mTint = new StatusBarTinter(this);
            mTint.setTranslucent(true);
            mTint.setColor(res);
        }
    }

    public void setStatuColoe() {
        int resId;
        // themeMode 0 picks the day colour and passes true to the MIUI dark-mode call; any other
        // mode picks the night colour and false. The tint itself is applied only on MIUI.
        if (UserSession.themeMode == 0) {
            resId = R.color.actionbar_bg;
            if (MiuiUtils.isMiui()) {
                MiuiUtils.setStatusBarDarkMode(this.getWindow(), true);
            }
        } else {
            resId = R.color.actionbar_bg_night;
            if (MiuiUtils.isMiui()) {
                MiuiUtils.setStatusBarDarkMode(this.getWindow(), false);
            }
        }

        if (MiuiUtils.isMiui()) {
            setStatusColor(resId);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTranslucent(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent bit; AND with the complement clears only that bit;
            // setAttributes pushes the change to the window.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void onClick(View v) {
    }

    public void getData() {
    }

    public void initView() {
    }

    public void setListener() {
    }

    public void initData() {
        // from is null when the extra is absent, and isFromPush then returns false because equals
        // is called on the constant. Subclass overrides must call super for isFromPush to work.
        this.from = this.getIntent().getStringExtra(KEY_ACTION_FROM);
    }

    public boolean isFromPush() {
        return ACTION_FROM_PUSH.equals(this.from);
    }

    public void refreshData() {
        // The base refreshData, loadMore and submit only toast when offline. Because they return
        // void, use loadNetworkConnected when the caller must branch.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(this.getResources().getString(R.string.toast_network_error));
            return;
        }

    }

    public void loadMore() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(this.getResources().getString(R.string.toast_network_error));
            return;
        }

    }

    public void submit() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(this.getResources().getString(R.string.toast_network_error));
            return;
        }

    }

    public boolean loadNetworkConnected() {
        boolean flag = true;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(this.getResources().getString(R.string.toast_network_error));
            flag = false;
        }

        return flag;
    }

    public void init() {
        // Views are injected before the hooks run, so the content view must already be set, and
        // getData can use injected views.
        FinalActivity.initInjectedView(this);
        this.getData();
        this.initView();
        this.setListener();
        this.initData();
    }

    public void initAndActionBar() {
        // getData runs before injection, so it cannot use injected views; the action bar is built
        // before initView so initView can use actionBar.
        this.getData();
        FinalActivity.initInjectedView(this);
        this.initActionBar();
        this.initView();
        this.setListener();
        this.initData();
    }

    public void setNoTitle() {
        // Must be called before setContentView, as requestWindowFeature requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void initActionBar() {
        this.actionBar = new ActionBarHelper(this, this.getActionBar());
        this.actionBar.initBaseBar();
    }

    public void showProgress() {
        try {
            // Unlike the fragment version, there is no isShowing or destroyed-activity check, and
            // any exception is silently ignored.
            if (this.progressDialog == null) {
                this.progressDialog = new UProgressDialog(this, R.style.DialogStyle);
            }

            this.progressDialog.show();
        } catch (Exception e) {
        }

    }

    public void hideProgress() {
        // Hiding keeps the instance for reuse; dismissProgress also requires DialogUtils to report
        // the activity valid.
        if (this.progressDialog != null) {
            this.progressDialog.hide();
        }

    }

    public void dismissProgress() {
        if (DialogUtils.isActivityValid(this) && this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

    }

    /**
     * Unlike the fragment's setTextIfNotEmpty, these overloads also write null or empty text.
     * Numbers go through concatenation, so 5 becomes "5".
     */
    public void bundText(TextView tv, CharSequence text) {
        if (tv != null) {
            tv.setText(text);
        }

    }

    public void bundText(TextView tv, Number number) {
        if (tv != null) {
            tv.setText(number + "");
        }

    }

    public void bundText(EditText et, CharSequence text) {
        if (et != null) {
            et.setText(text);
        }

    }

    public void bundText(EditText et, Number number) {
        if (et != null) {
            et.setText(number + "");
        }
    }

    public void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

    }

    public void hide(View... views) {
        if (views != null && views.length != 0) {
            for (View view : views) {
                // A single View argument resolves to the non-varargs hide(View) overload, so this
                // loop does not recurse; a null or empty array is a no-op.
                this.hide(view);
            }
        }

    }

    public void show(View... views) {
        if (views != null && views.length != 0) {
            for (View view : views) {
                this.show(view);
            }
        }

    }

    public void setListeners(View... views) {
        if (views != null && views.length != 0) {
            for (View view : views) {
                if (view != null) {
                    // Registers this activity, whose onClick is empty here, so subclasses override
                    // onClick to react.
                    view.setOnClickListener(this);
                }
            }
        }

    }

    public void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    public void hiddenView(View view) {
        if (view != null) {
            // INVISIBLE keeps the view's layout space, unlike hideView's GONE, and clicks are also
            // disabled.
            view.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        }

    }

    public String getValue(EditText text) {
        // Returns the trimmed text, or null for a null view.
        return text != null ? text.getText().toString().trim() : null;
    }

    public void display(ImageView view, String url) {
        ImageUtils.displayImage(this, url, view);
    }

    public View inflate(int resId) {
        // A null root means the root element's layout_ attributes are ignored.
        return LayoutInflater.from(this).inflate(resId, null, false);
    }

    public void showToast(String text) {
        new IlunToast(this).show(text);
    }

    public void showToast(int resId) {
        // Resolves the string resource first, then shows it the same way as showToast(String).
        String content = this.getResources().getString(resId);
        new IlunToast(this).show(content);
    }

    public void showImageToast(CharSequence text, int resId) {
        new IlunToast(this).showImageToast(text, resId);
    }

    public boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        this.startActivity(intent);
    }

    public boolean isNetworkActive() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        ProgressDialogManager.dismissAll();
        // Dismisses this activity's own dialog, then every dialog tracked by
        // ProgressDialogManager, before leaving ActivityStack.
        ActivityStack.unregisterActivity(this);
    }

    public void refreshRadio(List<TextView> views, TextView tv) {
        if (views != null && views.size() > 0) {
            for (TextView view : views) {
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng resume and pause calls are paired for session statistics; hiding the dialog on
        // both keeps it off an inactive screen.
        MobclickAgent.onResume(this);
        this.hideProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        this.hideProgress();
    }

    public BaseActionBar getBaseActionBar() {
        // Null until initActionBar or initAndActionBar has run.
        return this.actionBar;
    }

    public boolean isCorrect(String text) {
        return text != null && !"".equals(text);
    }

    public boolean isCorrect(List<?> list) {
        return list != null && list.size() > 0;
    }

    public int getDPSize(int resId) {
        // Returns the dimension in pixels, rounded by getDimensionPixelSize.
        return this.getResources().getDimensionPixelSize(resId);
    }

    public void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    public void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        NRtcManager.unmuteVideo(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // onStop also fires when another activity of this app takes over; muting only when the app
        // is not in the foreground keeps video running during in-app navigation.
        if (!isAppOnForeground()) {
            //app 进入后台
            NRtcManager.muteVideo(this);
        }

    }

    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as background.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process named exactly after the package, with IMPORTANCE_FOREGROUND, counts.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors the fragment's UCallBack but holds this activity instead.
     */
    public class UCallBack extends AjaxCallBack {
        // 所属页面
        final IlunFragmentActivity owner = IlunFragmentActivity.this;

        private boolean showLoading;

        public UCallBack(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (showLoading) {
                showProgress();
            }
        }

        @Override
        public void onFailure(Throwable t, int strMsg, String msg) {
            super.onFailure(t, strMsg, msg);
            if (showLoading) {
                hideProgress();
            }
        }

        @Override
        public void onSuccess(Object t) {
            String data = (String) t;
            onSuccess(data);
        }

        // 字符串应答：子类覆写它并先调 super
        public void onSuccess(String data) {
            handleSuccess(data);
        }

        public void handleSuccess(String data) {
            super.onSuccess(data);
            // Hides the dialog only when showLoading was set, unlike the fragment version, which
            // always hides it.
            if (showLoading) {
                hideProgress();
            }

            ApiResponse apiResponse = new ApiResponse(data);
            // When isCode700Alt reports true, a login starts with a callback that holds this
            // UCallBack.
            if (apiResponse.isCode700Alt()) {
                LoginHelper refreshExecutor = new LoginHelper(
                        IlunFragmentActivity.this);
                refreshExecutor.login(new IlunFragmentActivityRefreshCallback(this));
            }
        }
    }


    /**
     * log and logDebug both write at debug level, tagged with the runtime subclass name.
     */
    public void log(String msg) {
        Logger.debug(getClass().getSimpleName(), msg);
    }

    public void logDebug(String msg) {
        Logger.debug(getClass().getSimpleName(), msg);
    }
}
