/*
 * Floating window service kept as @Deprecated that shows an NRtc video surface over other apps.
 * onStartCommand builds the window parameters, inflates the view and creates the binder, adds the
 * window, and then reads the screen size. Until the first start, onBind returns null because the
 * binder does not yet exist. Through the binder, a caller places the render surface for a uid into
 * the window, re-adding the window if it was removed. The attached flag tracks whether the window
 * is added, and snapToEdge uses the stored screen size to move the window to the nearest edge.
 */
package com.garlara.secret.audioAndVideo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.garlara.secret.R;
import com.netease.nrtc.sdk.NRtc;
import com.netease.nrtc.sdk.NRtcCallback;
import com.netease.nrtc.sdk.SessionStats;

/**
 * 视频聊天窗口，小窗口
 *
 */
@Deprecated
public class AvWindowService extends Service implements NRtcCallback {

    private final String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "AvWindowService - onCreate");
    }

    /**
     * Stores pixel dimensions used by snapToEdge.
     */
    private void readScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private int screenWidth, screenHeight;
    private Toast toast;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "AvWindowService - onStartCommand");

        // The order matters: addFloatView needs the window manager and params from
        // initLayoutParams and the view from initView. Each start inflates a fresh view and adds
        // it.
        initLayoutParams();
        initView();
        addFloatView();
        readScreenSize(this);
        return super.onStartCommand(intent, flags, startId);
    }

    private AvWindowBinder binder;
    @Override
    public IBinder onBind(Intent intent) {
        // Null until onStartCommand has run initView.
        return binder;
    }

    /**
     * LayoutParams参数
     */
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    private void initLayoutParams() {
        windowManager = (WindowManager) getApplication().getSystemService(
                getApplication().WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Build.VERSION.SDK is parsed as a string: above 18 the window is TYPE_TOAST, otherwise
        // TYPE_PHONE.
        layoutParams.type = (Integer.parseInt(Build.VERSION.SDK) > 18 ? WindowManager.LayoutParams.TYPE_TOAST
                : WindowManager.LayoutParams.TYPE_PHONE);  //系统提示类型,重要
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; //不能抢占聚焦点
        layoutParams.gravity = Gravity.START | Gravity.TOP; //调整悬浮窗口至左上角
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private FrameLayout container;
    private SurfaceView surfaceView;
    View floatView;
    private void initView() {
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.av_window_layout, null);
        container = (FrameLayout) floatView.findViewById(R.id.fl_window);
        binder = new AvWindowBinder();
    }

    private void removeFloatView() {
        if (windowManager != null && floatView != null) {
            // isAttachedToWindow exists from API 19, so older versions fall back on the attached
            // flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if (floatView.isAttachedToWindow()) {
                    windowManager.removeView(floatView);
                }
            } else {
                if (attached) {
                    windowManager.removeView(floatView);
                }
            }
            attached = false;
        }
    }

    private void addFloatView() {
        windowManager.addView(floatView, layoutParams);
        attached = true;
    }

    /**
     * Moves the window to whichever edge is nearest. Distances are x to the left, y to the top, r
     * to the right and b to the bottom; ties go to left, then top, then right. On a 1080x1920
     * screen, (100, 800) gives r 980 and b 1120, so x becomes 0 and y stays 800.
     */
    final void snapToEdge(int x, int y) {
        int r = screenWidth - x;
        int b = screenHeight - y;
        int closest = nearestEdge(x, y, r, b);
        if (closest == x) {
            layoutParams.x = 0;
            layoutParams.y = y;
        } else if (closest == y) {
            layoutParams.x = x;
            layoutParams.y = 0;
        } else if (closest == r) {
            layoutParams.x = screenWidth;
            layoutParams.y = y;
        } else if (closest == b) {
            layoutParams.x = x;
            layoutParams.y = screenHeight;
        } else {
            layoutParams.gravity = Gravity.START | Gravity.TOP;
        }
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    /**
     * Returns the smallest of the four distances.
     */
    private int nearestEdge(int x, int y, int r, int b) {
        int cur = x;
        if (cur > y) {
            cur = y;
        }
        if (cur > r) {
            cur = r;
        }
        if (cur > b) {
            cur = b;
        }
        return cur;
    }

    int downX, downY, upX, upY;

    /**
     * A gesture counts as a move when it travels more than 30 px on either axis; down (100, 100)
     * and up (120, 135) differ by 35 in y, so this returns true.
     */
    final boolean hasMoved() {
        return Math.abs(downX - upX) > 30 || Math.abs(downY - upY) > 30;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFloatView();
    }

    private boolean attached = false;

    private void attachSurface(SurfaceView surfaceView) {
        // Inserted at index 0 so the surface sits beneath the container's other children.
        container.addView(surfaceView, 0);

        surfaceView.setOnTouchListener(new WindowDragListener(this));
        surfaceView.setOnClickListener(new ReturnToCallClickListener(this));
    }

    @Override
    public void onJoinedChannel(long l, String s, String s1) {
    }

    @Override
    public void onLeftChannel(SessionStats sessionStats) {

    }

    @Override
    public void onError(int i, int i1) {

    }

    @Override
    public void onDeviceEvent(long l, int i, String s) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onUserJoined(long l) {

    }

    @Override
    public void onUserLeft(long l, int i) {

    }

    @Override
    public void onNetworkQuality(long l, int i) {

    }

    @Override
    public void onUserMuteAudio(long l, boolean b) {

    }

    @Override
    public void onUserMuteVideo(long l, boolean b) {

    }

    @Override
    public void onUserChangeMode(long l, int i) {

    }

    @Override
    public void onConnectionTypeChanged(int i, int i1) {

    }

    @Override
    public void onUserRecordStatusChange(long l, boolean b) {

    }

    @Override
    public void onRecordEnd(String[] strings, int i) {

    }

    @Override
    public void onFirstVideoFrameAvailable(long l) {

    }

    @Override
    public void onVideoFpsReported(long l, int i) {

    }

    @Override
    public void onTakeSnapshotResult(long l, boolean b, String s) {

    }

    public class AvWindowBinder extends Binder {

        public boolean bound = false;

        /**
         * Adds the float view again before attaching the surface, unless the view is still
         * attached.
         */
        public void attachRender(NRtc rtc, long uid) {
            // The binder attaches whatever surface NRtc returns for the given uid.
            surfaceView = rtc.getSurfaceRender(uid);
            if (!attached) {
                addFloatView();
            }
            attachSurface(surfaceView);
        }

        public void removeFloatView() {
            AvWindowService.this.removeFloatView();
        }

        public void release() {

        }

        /**
         * Shows the toast only when one has been set.
         */
        public void showToast() {
            if (toast != null) {
                toast.show();
            }
        }
    }
}
