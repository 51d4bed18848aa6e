/*
 * Base class for the app's screens. It applies the day or night theme, tracks each screen in
 * ActivityStack, and brings up a password or gesture lock when the user returns. To decide on the
 * lock, onStop records through UserSession why and when the app left the foreground, and onResume
 * reads that back into lockIfNeeded. It also offers helpers for the progress dialog, view
 * visibility, text binding, toasts and navigation. UCallBack ties FinalHttp requests to that
 * dialog and starts a new login on one response code. Subclasses call init or initAndActionBar
 * after setting their layout, which injects views and then runs initView, setListener and initData
 * in order.
 */
package com.garlara.framework.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.ProgressDialogManager;
import com.garlara.secret.LockSettingPasswordActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MiuiUtils;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.AudioVideoHelper;
import com.garlara.secret.executor.LuckyPacketApi;
import com.garlara.secret.face.lock.GestureVerifyActivity;
import com.garlara.secret.face.lock.LockScreenBroadcastReceiver;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Implementing OnClickListener lets setListeners register the activity itself on every view;
 * onClick is empty here, so subclasses override it to react to clicks.
 */
public class IlunActivity extends Activity implements View.OnClickListener {

    /**
     * 总页数
     */
    public int totalPage = 1;
    /**
     * 每页10条
     */
    public int PAGE_SIZE = 10;

    private static boolean debugMode = false;


    public static final String KEY_ACTION_FROM = "action_from";
    //通过通知来到主页
    public static final int ACTION_FROM_PUSH = 1001;
    /**
     * Filled by initData from the KEY_ACTION_FROM extra; isFromPush compares it with
     * ACTION_FROM_PUSH.
     */
    public int actionFrom;

    /**
     * Created lazily by the first showProgress call and reused afterwards, so the message given on
     * that first call is the one kept.
     */
    public UProgressDialog progressDialog;
    public ActionBarHelper actionBar; //页面上的部分

    /** httpClient */
    public FinalHttp fh = BaseApplication.getInstance().getFinalHttp();
    /** The same shared client under the name other screens use. */
    public FinalHttp httpClient = fh;

    /**
     * 页数
     */
    public int pageIndex = 1;
    protected Map<String, String> paramMap = new HashMap<String, String>();

    private static boolean firstLaunchFlag = true;

    /**
     * Request codes handed to startActivityForResult when lockIfNeeded opens the password or
     * gesture screen.
     */
    private final int passwordRequestCode = 123;
    private final int gestureRequestCode = 456;
    //锁屏广播类
    LockScreenBroadcastReceiver lockScreenReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before any subclass sets its content view; any themeMode other than
        // 0 selects theme_1.
        if (UserSession.themeMode==0) {
            setTheme(R.style.theme_0);
        } else {
            setTheme(R.style.theme_1);
        }

        // Paired with unregisterActivity in onDestroy, so the stack holds only screens that have
        // not been destroyed.
        ActivityStack.registerActivity(this);
    }

    public void setStatusColor(int color) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so on older devices this does nothing; on
        // newer ones the bar is made translucent and StatusBarTinter colours the area behind it.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            StatusBarTinter tintManager = new StatusBarTinter(IlunActivity.this);
            tintManager.setStatusBarTint(true);
            tintManager.setTintColor(color);

        }
    }

    public void setStatuColoe() {
        int bgResourceId;
        // Only MIUI devices are affected: dark mode is set to true for theme 0 and false
        // otherwise, then the bar is tinted with the colour picked for the theme.
        if (UserSession.themeMode==0) {
            bgResourceId = R.color.actionbar_bg_alpha;
            if (MiuiUtils.isMiui()) {
                MiuiUtils.setStatusBarDarkMode(getWindow(), true);
            }
        } else {
            bgResourceId = R.color.actionbar_bg_night_alpha;
            if (MiuiUtils.isMiui()) {
                MiuiUtils.setStatusBarDarkMode(getWindow(), false);
            }
        }

        if (MiuiUtils.isMiui()) {
            this.setStatusColor(bgResourceId);

        }

    }



    public void setStatuWhiteTextDark(){
        if (MiuiUtils.isMiui()){
            MiuiUtils.setStatusBarDarkMode(getWindow(),true);
            this.setStatusColor(R.color.white);
        }
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets just the translucent bit and AND with its complement clears just that bit,
            // leaving every other window flag as it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The edited attributes take effect only once they are written back to the window.
        win.setAttributes(winParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Type 1 is written by onStop when the screen went off and locks at once; type 2 means the
        // app went to the background and locks only after more than ten minutes. A type 2 within
        // the limit is reset to -1 so later resumes skip the check.
        switch (UserSession.getExitForegroundType(getApplicationContext())) {
            case 1:
                lockIfNeeded();
                break;
            case 2:
                // 校验是否超时
                if (isSessionExpired()) {
                    lockIfNeeded();
                } else {
                    UserSession.saveExitForegroundType(getApplicationContext(), -1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // hide keeps the dialog object alive, so showProgress can show the same instance again
        // after the screen resumes.
        hideProgress();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared in onStop only when the whole app leaves the foreground, not when another of its
        // screens simply covers this one.
        AudioVideoHelper.setActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When this screen stops because another screen of the app came to the front, the process
        // is still foreground and nothing is recorded.
        if (!isAppOnForeground()) {
            // app enter background
            UserSession.saveExitForegroundType(getApplicationContext(), 2);
            UserSession.saveExitForegroundDate(getApplicationContext(), new Date());
            AudioVideoHelper.clearActivity(this);
        }

        // Runs after the background check, so when both hold, type 1 overwrites type 2 and the
        // next resume locks without the ten-minute wait.
        if (isScreenOff()) {
            //if screen off, set ExitForegroundType to 1,then make password required at once when screen on
            UserSession.saveExitForegroundType(getApplicationContext(), 1);
            UserSession.saveExitForegroundDate(getApplicationContext(), new Date());
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the window goes away with super.onDestroy.
        ProgressDialogManager.dismissAll();
        super.onDestroy();
        ActivityStack.unregisterActivity(this);
    }

    @Override
    public void onClick(View arg0) {
    }

    public void initBaseActionBar() {
        actionBar = new ActionBarHelper(this, getActionBar());
        actionBar.initBaseBar();
    }

    public void initView() {

    }

    public void setListener() {
    }

    public void setListeners(View... views) {
        // An empty or null argument list does nothing, and null entries are skipped, so optional
        // views can be passed as they are.
        if (views == null || views.length == 0) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    public void initData() {
        // Defaults to 0 when the extra is absent, which never equals ACTION_FROM_PUSH (1001).
        actionFrom = getIntent().getIntExtra(KEY_ACTION_FROM, 0);
    }

    public boolean isFromPush(){
        return ACTION_FROM_PUSH==actionFrom;
    }

    /**
     * The base versions of refreshData, loadMore and submit only show a network-error toast when
     * offline; any actual request belongs to an overriding method.
     */
    public void refreshData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.toast_network_error));
        }
    }

    public void loadMore() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.toast_network_error));
        }
    }

    public void submit() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.toast_network_error));
        }
    }



    /**
     * Returns false after showing the toast when offline, so callers can use it as a guard before
     * starting a request.
     */
    public boolean loadNetworkConnected(){
        boolean flag = true;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.toast_network_error));
            flag = false;
        }
        return flag;
    }
    public void init() {
        // The content view must already be set, because injection looks up views in it; initView,
        // setListener and initData then run in that order so each sees the injected fields.
        FinalActivity.initInjectedView(this);
        initView();
        setListener();
        initData();
    }

    public void setNoTitle() {
        // The window feature has to be requested before setContentView, otherwise the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void initAndActionBar() {
        FinalActivity.initInjectedView(this);
        // The action bar helper is built before initView so subclasses can configure it there.
        initBaseActionBar();
        initView();
        setListener();
        initData();
    }

    public void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new UProgressDialog(this, R.style.DialogStyle);
            }
            // Nothing is shown when DialogUtils reports the activity invalid; any exception while
            // creating or showing the dialog is printed and ignored.
            if (DialogUtils.isActivityValid(this)) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(String message) {
        try {
            if (progressDialog == null) {
                // The message is used only when the dialog is first created; if either overload
                // already created it, a new message is ignored. Exceptions here are swallowed
                // silently.
                progressDialog = new UProgressDialog(this, message);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (DialogUtils.isActivityValid(this)) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    public void dismissProgress() {
        // Dismissing, unlike hideProgress, ends the dialog, and it only happens while the dialog
        // is showing on a valid activity.
        if (DialogUtils.isActivityValid(this) && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void bundText(TextView textView, CharSequence txt) {
        // Null or empty text leaves the current text in place instead of clearing it.
        if (textView == null || txt == null || ("").equals(txt)) {
            return;
        }
        textView.setText(txt);
    }

    public void bundText(TextView textView, Number number) {
        if (textView != null) {
            // String concatenation turns the number into text, e.g. 3.50 as a double shows "3.5",
            // and a null number shows "null".
            textView.setText("" + number);
        }
    }

    public void bundText(EditText editText, CharSequence txt) {
        if (editText == null || txt == null || ("").equals(txt)) {
            return;
        }
        editText.setText(txt);
    }

    public void bundText(EditText editText, Number number) {
        if (editText != null) {
            editText.setText("" + number);
        }
    }

    public void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // showView also re-enables clicks, which hiddenView turns off; hideView uses GONE so
            // the view leaves the layout, while hiddenView keeps its space.
            view.setClickable(true);
        }
    }

    public void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void hiddenView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        }
    }

    public String getValue(EditText editText) {
        if (editText != null) {
            // The text is trimmed, so "  abc " becomes "abc"; null is returned when there is no
            // EditText.
            return editText.getText().toString().trim();
        }
        return null;
    }

    public void display(ImageView imageView, String path) {

        ImageUtils.displayImage(this, path, imageView);
    }

    public View inflate(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null root, layout parameters declared on the layout's root element are not
        // applied.
        return inflater.inflate(layoutId, null);
    }

    public View inflate(int layoutId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a non-null parent the layout is attached to it and the parent, not the inflated
        // view, is returned.
        return inflater.inflate(layoutId, parent);
    }

    public boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public boolean isOk(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    public boolean isOk(List<?> list) {
        return list != null && list.size() > 0;
    }

    public void startActivity(Class<?> targetActivity) {
        Intent toActivity = new Intent(this, targetActivity);
        // Only this overload adds NEW_TASK and CLEAR_TOP; if the target is already in the task,
        // screens above it are finished.
        toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toActivity);
    }

    public void startActivity(Intent intent, Class<?> targetActivity) {
        // The caller's intent is changed in place, keeping its extras and flags.
        intent.setClass(this, targetActivity);
        startActivity(intent);
    }

    public void startActivity(Class<?> targetActivity, String key, Serializable valObj) {
        Intent toActivity = new Intent(this, targetActivity);
        toActivity.putExtra(key, valObj);
        startActivity(toActivity);
    }

    public boolean isNetworkActive() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    public void logDebug(String msg) {
        Logger.debug(getClass().getSimpleName(), msg);
    }

    public void showToast(String txt) {
        IlunToast toast = new IlunToast(this);
        toast.show(txt);
    }

    public void showToast(int textId) {
        String txt = getResources().getString(textId);
        IlunToast toast = new IlunToast(this);
        toast.show(txt);
    }

    public void showImageToast(CharSequence txt, int resImgId) {
        new IlunToast(this).showImageToast(txt, resImgId);
    }

    public void showWarningToast(CharSequence title, CharSequence content) {
        new IlunToast(this).showWarningToast(title, content);
    }

    public void setVisible(View v) {
        v.setVisibility(View.VISIBLE);
    }

    public void setGone(View v) {
        v.setVisibility(View.GONE);
    }

    public boolean isCorrect(String value) {
        // Unlike isEmpty, whitespace is not trimmed, so " " counts as correct.
        return value != null && !"".equals(value);
    }

    public boolean isCorrect(List<?> list) {
        return list != null && list.size() > 0;
    }

    public int getDPSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public String getUmengChannel() {

        String channelName = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // A missing UMENG_CHANNEL entry yields the "" default, and an unknown package also
            // leads to "".
            Object value = appInfo.metaData.getString("UMENG_CHANNEL", "");
            if (value != null) {
                channelName = (String) value;
            }
        } catch (PackageManager.NameNotFoundException e) {
            channelName = "";

        }
        return channelName;
    }

    private void registerScreenReceiver() {

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.USER_PRESENT");
        registerReceiver(lockScreenReceiver, screenFilter);

    }

    private boolean isScreenOff() {
        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
        // True whenever the PowerManager reports the screen as not on.
        return !powerManager.isScreenOn();
    }

    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null process list counts as background. Only the process named exactly like the
        // package, at foreground importance, counts as foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private boolean isSessionExpired() {
        String timeStr = UserSession.getExitForegroundDate(getApplicationContext());
        // An empty stored time means nothing was recorded, so the session is not expired. The
        // limit is strict: leaving at 10:00:00 and resuming at 10:10:00 gives exactly 600000 ms
        // and no lock, while 10:10:01 locks.
        if (timeStr.length() > 0) {
            Date exitForegroundDate = DateUtils.parseDateTimeLenient(timeStr);
            Date currentDate = new Date();
            long diff = currentDate.getTime() - exitForegroundDate.getTime();
            int min = 60 * 1000;
            if (diff > 10 * min) {
                return true;
            }

        }
        return false;
    }

    private void lockIfNeeded() {
        String currentActivityName = this.getClass().getName();

        // The lock screens and the splash screen never trigger the lock, so a lock screen is not
        // opened on top of itself.
        if (currentActivityName.equals("com.garlara.secret.face.lock.GestureVerifyActivity")
                || currentActivityName.equals("com.garlara.secret.LockSettingPasswordActivity")
                || currentActivityName.equals("com.garlara.secret.SplashActivity")) {
            return;
        }
        // With no lock password enabled, nothing happens and the stored exit type stays as it was.
        if (!UserSession.getLockPasswordState(getApplicationContext())) {
            return;
        }
        switch (UserSession.getLockType(getApplicationContext())) {
            case 1: //password
                Intent passwordIntent = new Intent(this, LockSettingPasswordActivity.class);
                passwordIntent.putExtra("openLockPageType", 3);
                passwordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(passwordIntent, passwordRequestCode);
                break;
            case 2: //gesture
                Intent gestureIntent = new Intent(this, GestureVerifyActivity.class);
                gestureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(gestureIntent, gestureRequestCode);
                break;
            default:
                // An unknown lock type resets the exit type to -1, so later resumes do not try
                // again.
                UserSession.saveExitForegroundType(getApplicationContext(), -1);
                break;
        }
    }

    /**
     * An inner class, so each callback belongs to one screen and drives that screen's progress
     * dialog.
     */
    public class UCallBack extends AjaxCallBack {
        // 所属页面
        final IlunActivity owner = IlunActivity.this;

        private boolean showDialog;
        /**
         * An empty title selects the dialog without a message.
         */
        private String title = "";

        public UCallBack(boolean showDialog) {
            this.showDialog = showDialog;
        }

        public UCallBack(boolean showDialog, String title) {
            this.showDialog = showDialog;
            this.title = title;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (showDialog) {
                // No dialog is shown once the owning screen is finishing.
                if (!isFinishing()) {
                    if (title.length() > 0) {
                        showProgress(title);
                    } else {
                        showProgress();
                    }
                }
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            // The dialog is hidden here only when this callback was the one asked to show it.
            if (showDialog) {
                hideProgress();
            }
        }

        @Override
        public void onSuccess(Object object) {
            // The response is cast to String, so any other response type throws ClassCastException
            // here.
            onSuccess((String) object);
        }

        // 字符串应答：子类覆写它并先调 super
        public void onSuccess(String data) {
            // handleSuccess hides the dialog and checks the response code, so an override that
            // skips this call leaves the dialog up.
            handleSuccess(data);
        }

        public void handleSuccess(String object) {
            super.onSuccess(object);
            // Runs even when showDialog is false; hideProgress does nothing while no dialog
            // exists.
            hideProgress();
            // The raw response is logged only when ServerEnv.env equals 101.
            if (ServerEnv.env == 101) {
                Log.i("ilunErrorLog", object);
            }

            //判断错误码
            final ApiResponse response = new ApiResponse(object);
            // On this code a new login starts through LuckyPacketApi, with this callback handed to
            // IlunActivityRefreshCallback.
            if (response.isCode700Alt()) {
                LuckyPacketApi api = new LuckyPacketApi(IlunActivity.this);
                api.login(new IlunActivityRefreshCallback(this));
            }
        }
    }

    public int getIntFromMap(Map<Integer, Integer> map, Object key) {
        if (map != null && map.size() > 0) {
            // Returns 0 for a null or empty map. Lookup uses equals, so an Integer key 5 matches
            // but a Long 5L does not.
            return ImageUtils.unboxInt(map.get(key));
        }
        return 0;
    }

    public int getIntFromMap(Map<Integer, Integer> map, int code) {
        if (map != null && map.size() > 0) {
            // The int is boxed to Integer so it matches the map's keys.
            return ImageUtils.unboxInt(map.get(Integer.valueOf(code)));
        }
        return 0;
    }

    public boolean isNight() {
        // Only themeMode 1 counts as night, while onCreate uses theme_1 for any non-zero value, so
        // a value such as 2 gets the night theme but returns false here.
        return UserSession.themeMode == 1;
    }

    /**
     * 更换模式
     */
    public void changeToTheme() {
        // Restarting the same class runs onCreate again, which re-reads themeMode; the new intent
        // carries none of the old extras.
        finish();
        startActivity(new Intent(this, this.getClass()));
    }


    public void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void hide(View... views) {
        // Null or empty arguments are ignored, and each view goes through the single-view hide,
        // which skips nulls.
        if (views == null || views.length == 0) {
            return;
        }
        for (View v : views) {
            hide(v);
        }
    }

    public void hiddenView(View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (View v : views) {
            hiddenView(v);
        }
    }

    public void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void show(View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (View v : views) {
            show(v);
        }
    }

    public void toggle(View view) {
        if (view == null) {
            return;
        }
        // Only GONE counts as hidden, so an INVISIBLE view is set to GONE rather than shown.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setAnimDrable(ImageView imageView, int source) {
        imageView.setVisibility(View.VISIBLE);
        // The resource must be an animation-list drawable or the cast throws; the animation starts
        // as soon as it is set.
        AnimationDrawable aniamtionDrawable = (AnimationDrawable) getResources().getDrawable(source);
        imageView.setBackgroundDrawable(aniamtionDrawable);
        aniamtionDrawable.start();
    }

    public void log(String msg) {
        Logger.debug(getClass().getSimpleName(), msg);
    }
}
