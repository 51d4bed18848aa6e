/*
 * Base FragmentActivity for screens: onCreate picks a theme from UserSession.themeMode and
 * registers the activity with ActivityStack, and onDestroy dismisses dialogs and unregisters it.
 * Subclasses call init or initAndActionBar, which inject annotated views and then run the
 * initView, setListener and initData hooks in that order, so initData can rely on bound views and
 * listeners. UCallBack ties FinalHttp requests to one shared progress dialog shown at start and
 * hidden on success or failure. Paging state, the push-origin flag and small null-safe view
 * helpers are shared with subclasses.
 */
package com.garlara.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.ProgressDialogManager;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 使用FragmentActivity
 *
 */
public class IlunScrollTabHolderFragmentActivity extends FragmentActivity
        implements View.OnClickListener {

    public FinalHttp fh = BaseApplication.getInstance().getFinalHttp();

    private UProgressDialog progressDialog;
    public ActionBarHelper actionBar;
    /**
     * Page size kept as a string; pageIndex starts at 1 for the first page.
     */
    public static final String PAGE_SIZE = "10";
    public int pageIndex = 1;
    private int pageStart = 1;
    protected Map<String, String> params = new HashMap<String, String>();

    public static final String KEY_ACTION_FROM = "ACTION_FROM";
    public static final String ACTION_FROM_PUSH = "ACTION_FROM_PUSH";

    public String from;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 selects theme_0; any other value selects theme_1.
        if (UserSession.themeMode == 0) {
            setTheme(R.style.theme_0);
        }else{
            setTheme(R.style.theme_1);
        }
        ActivityStack.registerActivity(this);
    }

    public void initView() {

    }

    @Override
    public void onClick(View view) {

    }

    public void setListener() {

    }

    public void initData() {
        // from is null when the intent has no such extra, and isFromPush then returns false
        // because the constant is the receiver of equals.
        from = getIntent().getStringExtra(KEY_ACTION_FROM);
    }

    public boolean isFromPush() {
        return ACTION_FROM_PUSH.equals(from);
    }

    /**
     * The base bodies of refreshData, loadMore and submit only toast when offline; the return ends
     * just this body, so an override that calls super still continues unless it checks
     * isNetworkActive itself.
     */
    public void refreshData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.toast_network_error));
            return;
        }
    }

    public void loadMore() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.toast_network_error));
            return;
        }
    }

    public void submit() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.toast_network_error));
            return;
        }
    }

    public void init() {
        FinalActivity.initInjectedView(this);
        initView();
        setListener();
        initData();
    }

    /**
     * initActionBar runs before initView, so initView can already use actionBar.
     */
    public void initAndActionBar() {
        FinalActivity.initInjectedView(this);
        initActionBar();
        initView();
        setListener();
        initData();
    }

    public void setNoTitle() {
        // requestWindowFeature must run before content is set, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void initActionBar() {
        // getActionBar may return null when the theme has no action bar; the helper then binds its
        // views but nothing is shown.
        actionBar = new ActionBarHelper(this, this.getActionBar());
        actionBar.initBaseBar();

    }

    public void showProgress() {
        try {
            // The dialog is created once and reused by every later call.
            if (progressDialog == null) {
                progressDialog = new UProgressDialog(this,
                        R.style.DialogStyle);
            }
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            // hide keeps the dialog for reuse; onDestroy dismisses it for good.
            progressDialog.hide();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Also dismisses the dialogs held by ProgressDialogManager before removing this activity
        // from ActivityStack.
        ProgressDialogManager.dismissAll();
        ActivityStack.unregisterActivity(this);
    }

    public void bundText(TextView view, CharSequence charSequence) {
        if (view != null) {
            view.setText(charSequence);
        }
    }

    public void bundText(TextView view, Number number) {
        if (view != null) {
            // Uses string concatenation, so 5 becomes "5" and a null Number becomes "null".
            view.setText(number + "");
        }
    }

    public void bundText(EditText view, CharSequence charSequence) {
        if (view != null) {
            view.setText(charSequence);
        }
    }

    public void bundText(EditText view, Number number) {
        if (view != null) {
            view.setText(number + "");
        }
    }

    public void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public String getValue(EditText view) {
        // Returns the trimmed text, or null when the view is null; "  ab " gives "ab".
        return (view != null) ? view.getText().toString().trim() : null;
    }

    public void display(ImageView imageView, String avatar) {
        ImageUtils.displayImage(this, avatar, imageView);
    }


    public View inflate(int layoutId) {
        // With a null root the layout root's layout_ attributes are dropped until the view gets a
        // parent.
        return LayoutInflater.from(this).inflate(layoutId, null, false);
    }

    public void showToast(String message) {
        new IlunToast(this).show(message);
    }

    public boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public void startActivity(Class cls) {
        // Builds an explicit intent for the given class with no extras.
        this.startActivity(new Intent(this, cls));
    }

    public boolean isNetworkActive() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    public void refreshRadio(List<TextView> list, TextView target) {
        if (list != null && list.size() > 0) {
            for (TextView textView : list) {
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the MobclickAgent analytics session; pairs with the call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * When showDialog is true, the shared dialog shows in onStart and hides on failure or on
     * success.
     */
    protected class UCallBack extends AjaxCallBack {
        private boolean showDialog;

        public UCallBack(boolean showDailog) {
            this.showDialog = showDailog;
        }

        public void onStart() {
            super.onStart();
            if (showDialog) showProgress();
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            if (showDialog) hideProgress();
        }

        public void onSuccess(Object obj) {
            // Assumes the request delivers a String; any other result type fails the cast.
            handleSuccess((String) obj);
        }

        /**
         * Overrides should call super so the dialog gets hidden.
         */
        public void handleSuccess(String result) {
            super.onSuccess(result);
            if (showDialog) hideProgress();
        }
    }

    public boolean isCorrect(String str){
        return str != null && !"".equals(str);
    }

    public boolean isCorrect(List list){
        return list != null && list.size() > 0;
    }
}
