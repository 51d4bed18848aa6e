/*
 * Base support-library fragment for the app's screens. It bundles null-tolerant view helpers,
 * network-check toasts, a lazily built progress dialog and an HTTP callback type. The host
 * activity and the shared FinalHttp client are captured in onCreateView and again in
 * onActivityCreated. onActivityCreated also takes the host's action bar when the host is an
 * IlunFragmentActivity. Subclasses fill empty hooks and start them through initAll or init, which
 * call different hook sets, while setUserVisibleHint drives lazyLoad. UCallBack ties each request
 * to the dialog and starts a login when the response check flags it.
 */
package com.garlara.framework.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.ProgressDialogManager;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.executor.LoginHelper;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;
import com.kmshack.newsstand.ScrollTabHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Silences the fragment-constructor lint check; the public no-argument constructor below is still
 * what the system uses to recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class IlunFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, ScrollTabHolder {
    /**
     * Simple name of the runtime subclass, not of IlunFragment, so logInfo tags entries with the
     * concrete screen.
     */
    protected final String tag;
    /**
     * Paging state for subclasses; this class only seeds it (pageSize 20, page counters 1) and
     * never reads it.
     */
    public int pageSize;
    public int timeout;
    public int startPage = 1;
    /**
     * Set by setCallback, while setScrollTabHolder writes the separate mScrollTabHolder field;
     * neither is read in this class.
     */
    public com.kmshack.newsstand.ScrollTabHolder callback;
    public int currentPage = 1;
    /**
     * Empty per-instance map; nothing in this class reads or fills it.
     */
    protected Map<String, String> params;
    /**
     * True until the first visible call of setUserVisibleHint has run lazyLoad.
     */
    protected boolean firstLoad;
    public Activity activity;
    /**
     * Filled from the application only while still null, so a subclass may assign its own client
     * earlier.
     */
    public FinalHttp finalHttp;
    /** The shared http client under the name the older fragments use. */
    public FinalHttp fh = BaseApplication.getInstance() == null ? null : BaseApplication.getInstance().getFinalHttp();
    public com.kmshack.newsstand.ScrollTabHolder mScrollTabHolder;
    public int pageIndex = 1;
    public int totalPage = 1;
    public ActionBarHelper actionBar;
    public boolean userVisible;
    /**
     * Built on the first showProgress and never nulled, so later shows reuse the same instance.
     */
    private UProgressDialog progressDialog;
    protected View rootView;

    public IlunFragment() {
        tag = getClass().getSimpleName();

        pageSize = 20;
        timeout = 60;
        this.params = new HashMap<String, String>();
        this.firstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application must be a BaseApplication, or the cast throws. The base Fragment returns
        // a null view, so subclasses must override this to supply a layout.
        activity = getActivity();
        if (finalHttp == null) {
            finalHttp = ((BaseApplication) (activity.getApplication())).getFinalHttp();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reset first so a hidden fragment always reads false. lazyLoad runs on every change to
        // visible; firstLoad is still true only during the first such call, so lazyLoad can test
        // it to load once. This hint can arrive before the view exists.
        this.userVisible = false;
        if (this.getUserVisibleHint()) {
            this.userVisible = true;
            this.lazyLoad();
            this.firstLoad = false;
        }
    }

    protected void lazyLoad() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeats the capture from onCreateView in case that method was overridden without calling
        // super.
        this.activity = this.getActivity();
        if (this.finalHttp == null) {
            this.finalHttp = ((BaseApplication) (this.activity.getApplication())).getFinalHttp();
        }
        // instanceof is also false when the activity is null, leaving actionBar unset.
        if (activity instanceof IlunFragmentActivity) {
            this.actionBar = ((IlunFragmentActivity) this.activity).actionBar;
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void getData() {
    }

    public void initParams() {
    }

    public void setListener2() {
    }

    public void initView2() {
    }

    /**
     * The network check runs first; isAdded is only consulted when offline, guarding getResources,
     * which needs an attached fragment.
     */
    public void toastNetworkErrorIfAdded() {
        if (!NetworkUtils.isNetworkAvailable(this.getActivity()) && this.isAdded()) {
            String content = this.getResources().getString(R.string.toast_network_error);
            new IlunToast(this.getActivity()).show(content);
        }
    }

    /**
     * Same as toastNetworkErrorIfAdded but without the isAdded guard, so call it only while
     * attached.
     */
    public void toastNetworkError() {
        if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            String content = this.getResources().getString(R.string.toast_network_error);
            new IlunToast(this.getActivity()).show(content);
        }
    }

    public void notifyNetworkError() {
        if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            String tips = this.getResources().getString(R.string.toast_network_error);
            new IlunToast(this.getActivity()).show(tips);
        }
    }

    /**
     * Returns true when online. When offline it shows the toast and returns false, so callers can
     * return early.
     */
    public boolean checkNetworkAndToast() {
        boolean flag = true;
        if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            String tips = this.getResources().getString(R.string.toast_network_error);
            this.showToastWithContext(this.getActivity(), tips);
            flag = false;
        }
        return flag;
    }

    public void setCallback(com.kmshack.newsstand.ScrollTabHolder callback) {
        this.callback = callback;
    }

    /**
     * Order matters: views are found first, then listeners are set and data is loaded, so later
     * steps can use what earlier ones set (the order ChatFragment's own initAll keeps).
     */
    public void initAll() {
        this.initView2();
        this.setListener2();
        this.getData();
        // initParams runs last, after getData, so values it prepares are not yet available inside
        // getData.
        this.initParams();
    }

    public void setTextIfNotEmpty(TextView view, CharSequence text) {
        // Null or "" text leaves the view's current text unchanged rather than clearing it.
        if (view != null && text != null && !"".equals(text)) {
            view.setText(text);
        }
    }

    public void setNumberText(TextView view, Number number) {
        if (view != null) {
            // Concatenation formats the number: 5 gives "5", 2.5 gives "2.5", and a null Number
            // gives "null".
            view.setText(number + "");
        }
    }

    public void setEditTextIfNotEmpty(EditText view, CharSequence text) {
        if (view != null && text != null && !"".equals(text)) {
            view.setText(text);
        }
    }

    public void setEditNumber(EditText view, Number number) {
        if (view != null) {
            view.setText(number + "");
        }
    }

    /**
     * Also re-enables clicks, undoing makeInvisible; makeVisible changes visibility only.
     */
    public void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setClickable(true);
        }
    }

    public void makeVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void makeVisibleAll(View... views) {
        // A null or empty array does nothing; null elements are skipped by makeVisible.
        if (views != null && views.length != 0) {
            for (View view : views) {
                this.makeVisible(view);
            }
        }
    }

    public void makeGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void makeGoneAll(View... views) {
        if (views != null && views.length != 0) {
            for (View view : views) {
                this.makeGone(view);
            }
        }
    }

    /**
     * Same effect as makeGone.
     */
    public void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void makeInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            view.setClickable(false);
        }
    }

    public String getTrimmedText(EditText view) {
        String value;
        if (view != null) {
            // " abc " becomes "abc"; a null view yields null, so callers must null-check.
            value = view.getText().toString().trim();
        } else {
            value = null;
        }
        return value;
    }

    public void displayImage(ImageView view, String src) {
        ImageUtils.displayImage(this.getActivity(), src, view);
    }

    public View inflateLayout(int viewId) {
        // With a null root, the layout_ attributes of the inflated root element are not applied.
        return LayoutInflater.from(this.getActivity()).inflate(viewId, null);
    }

    public View inflateLayoutWithParent(int viewId, ViewGroup group) {
        // The parent supplies LayoutParams, but false keeps the view from being added to it.
        return LayoutInflater.from(this.getActivity()).inflate(viewId, group, false);
    }

    public boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public boolean hasItems(List<?> list) {
        return list != null && list.size() > 0;
    }

    /**
     * getActivity() is dereferenced directly, so this must run while the fragment is attached.
     */
    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this.getActivity(), pClass);
        this.getActivity().startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        // Starts from the host activity, with the same attachment requirement as openActivity.
        this.getActivity().startActivity(intent);
    }

    public boolean isNetworkActive() {
        return NetworkUtils.isNetworkAvailable(this.getActivity());
    }

    public int getDimenPixelSize(int id) {
        // Returns the placeholder 1 when not added, because getResources needs an attached
        // fragment.
        return this.isAdded() ? this.getResources().getDimensionPixelSize(id) : 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is hidden, not dismissed, so the next showProgress shows the same instance
        // again.
        this.hideProgress();
    }

    public void showProgress() {
        try {
            // Creation needs a live, non-destroyed activity. Showing is skipped when already
            // visible, so repeated calls do not stack. Exceptions are printed rather than thrown.
            if (this.progressDialog == null && this.getActivity() != null && !this.getActivity().isDestroyed()) {
                this.progressDialog = new UProgressDialog(this.getActivity(), R.style.DialogStyle);
            }

            if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideProgress() {
        // hide keeps the dialog object; dismissProgress dismisses it, and only when it is showing.
        if (this.progressDialog != null) {
            this.progressDialog.hide();
        }

    }

    public void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

    }

    public void hideProgressSafely() {
        // Both safe variants do nothing until showProgress has created the dialog.
        if (this.progressDialog != null) {
            DialogUtils.dismissSafely(this.progressDialog);
        }

    }

    public void showProgressSafely() {
        if (this.progressDialog != null) {
            DialogUtils.showSafely(this.progressDialog);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        // Dismisses this fragment's own dialog first, then every dialog tracked by
        // ProgressDialogManager.
        ProgressDialogManager.dismissAll();
    }

    @MainThread
    public void showToast(String content) {
        try {
            this.showToastWithContext(this.getContext(), content);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to a plain platform toast with duration 0 (LENGTH_SHORT) when IlunToast
            // throws.
            Toast.makeText(this.getContext(), content, 0).show();
        }
    }

    @MainThread
    public void showNetworkOrServerError() {
        // Reads the activity field and application resources rather than the fragment's own, so it
        // needs onCreateView or onActivityCreated to have run. Offline gives the network text;
        // online gives the server text.
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            this.showToast(BaseApplication.getInstance().getResources().getString(R.string.toast_network_error));
        } else {
            this.showToast(BaseApplication.getInstance().getResources().getString(R.string.toast_server_error));
        }
    }

    public void showToastWithContext(Context context, String content) {
        new IlunToast(context).show(content);
    }

    public void showImageToast(Context context, CharSequence text, int resId) {
        new IlunToast(context).showImageToast(text, resId);
    }


    /**
     * Unlike makeVisible and makeGone, setVisible and setGone have no null check.
     */
    public void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public boolean isNotEmptyString(String str) {
        // Only null and "" count as empty; "  " passes.
        return str != null && !"".equals(str);
    }

    public boolean isNotEmptyList(List<?> list) {
        return list != null && list.size() > 0;
    }

    @Override
    public void adjustScroll(int scrollHeight) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed, so normal handling continues.
        return false;
    }

    /**
     * Non-static inner class: each callback holds its fragment until the request finishes.
     */
    public class UCallBack extends AjaxCallBack {
        // 所属页面
        final IlunFragment owner = IlunFragment.this;

        private boolean showLoading;

        /**
         * showLoading decides whether onStart shows the dialog and whether onFailure hides it.
         */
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
            // AjaxCallBack hands over an Object. It is cast to String and routed to the String
            // overload that subclasses override.
            String data = (String) t;
            onSuccess(data);
        }

        // 字符串应答：子类覆写它并先调 super
        public void onSuccess(String data) {
            // The dialog hiding and the login check in handleSuccess run only through this call.
            handleSuccess(data);
        }

        public void handleSuccess(String data) {
            super.onSuccess(data);
            // Hides the dialog whether or not showLoading was set, unlike onFailure.
            hideProgress();
            if (ServerEnv.env == 101) {
                Log.i("ilunErrorLog", data);
            }
            ApiResponse apiResponse = new ApiResponse(data);
            // When isCode700Alt reports true, a login starts with a callback that holds this
            // UCallBack.
            if (apiResponse.isCode700Alt()) {
                LoginHelper refreshExecutor = new LoginHelper(getActivity());
                refreshExecutor.login(new IlunFragmentRefreshCallback(this));
            }
        }
    }

    public void logInfo(String text){
        // text + "" makes a null message print as "null".
        Logger.info(tag, text + "");
    }

    // ---------------------------------------------------------------- names other fragments use

    /**
     * The activity-style start: objects first (getData), then views, listeners and the data load.
     * The caller injects the views before.
     */
    public void init() {
        // Calls initView, setListener and initData, not the initView2, setListener2 and initParams
        // hooks used by initAll, so overriding one set does not affect the other entry point.
        getData();
        initView();
        setListener();
        initData();
    }

    public void initView() {
    }

    public void setListener() {
    }

    public void initData() {
    }

    // 刷新：没有网络时提示，子类加上加载
    public void refreshData() {
        // The check's result is dropped here; subclasses add the loading and decide whether to
        // continue.
        checkNetworkAndToast();
    }

    public boolean loadNetworkConnected() {
        return checkNetworkAndToast();
    }

    public void setScrollTabHolder(com.kmshack.newsstand.ScrollTabHolder holder) {
        this.mScrollTabHolder = holder;
    }

    /**
     * Both isCorrect overloads delegate to the isNotEmpty checks, treating null and empty alike.
     */
    public boolean isCorrect(String text) {
        return isNotEmptyString(text);
    }

    public boolean isCorrect(List<?> list) {
        return isNotEmptyList(list);
    }

    /**
     * Inflates against the parent's LayoutParams without attaching the view.
     */
    public View inflate(int layoutId, ViewGroup parent) {
        return inflateLayoutWithParent(layoutId, parent);
    }

    public void showToast(Context context, String content) {
        showToastWithContext(context, content);
    }
}
