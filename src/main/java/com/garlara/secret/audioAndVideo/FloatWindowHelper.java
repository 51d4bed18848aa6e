/*
 * Shows a SurfaceView inside a floating overlay window and removes it again. showFloat and
 * showFloatAt take dp values and convert them to pixels with the display density. addFloatView
 * works in pixels: it builds top-left-anchored layout params, adds a transparent FrameLayout to
 * the WindowManager and puts the surface inside it. The showing flag blocks a second window until
 * dismiss clears it. When draggable, FloatDragListener moves the window and reports clicks;
 * otherwise the click listener is set directly on the container.
 */
package com.garlara.secret.audioAndVideo;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FloatWindowHelper {
    /**
     * The four defaults are in dp and are multiplied by density in showFloatAt.
     */
    private final float defaultX = 20F;
    private final float defaultY = 90F;
    private final float defaultWidth = 96F;
    private final float defaultHeight = 132.5F;
    View.OnClickListener clickListener;
    /**
     * Raw screen coordinates of the last touch point, updated by FloatDragListener as the finger
     * moves.
     */
    float touchDownX = -1;
    float touchDownY = -1;
    /**
     * Set by FloatDragListener once the finger moves, so that lifting the finger after a drag is
     * not reported as a click.
     */
    boolean dragged = false;
    boolean draggable = true;
    boolean showing = false;
    float density;
    private Context appContext;
    WindowManager windowManager;
    FrameLayout floatView;

    /*
     *
     * 默认大小为96x132.5dp，固定位置为20,90dp
     * */
    public FloatWindowHelper(Context context) {
        // The application context is kept, so the window service and the container come from it
        // rather than from the caller's context.
        this.appContext = context.getApplicationContext();
        density = context.getResources().getDisplayMetrics().density;
    }

    /*
     * 
     * default is true
     * set can be dragged
     * */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /*
     * 
     * 悬浮窗口点击事件监听器
     * */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /*
     * 
     * show float at the default position
     * */
    public void showFloat(SurfaceView surfaceView, View.OnClickListener listener) {
        if (listener != null) {
            // A null listener keeps whatever listener was already set.
            clickListener = listener;
        }
        showFloatAt(surfaceView, defaultX, defaultY, defaultWidth, defaultHeight);
    }

    /*
     * 
     * float at the assigned position and size
     * 在设置的位置显示窗口
     * */
    public void showFloatAt(SurfaceView surfaceView, float x, float y, float width, float height) {
        if (surfaceView != null) {
            // Example: with density 2, the default 20,90 dp becomes 40,180 px, and 96x132.5 dp
            // becomes 192x265 px.
            addFloatView(surfaceView, x * density, y * density, width * density, height * density);
        }
    }

    public void addFloatView(SurfaceView surfaceView, float x, float y, float width, float height) {
        // Does nothing while a window is already showing or when the surface is null.
        if (surfaceView != null && !showing) {
            showing = true;
            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            mLayoutParams.format = PixelFormat.RGBA_8888;
            // Not focusable and not touch-modal, so key input and touches outside this small
            // window go to the windows behind it.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // TYPE_PHONE places the window above applications, which requires the overlay
            // permission on newer Android releases.
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            // 调整悬浮窗口至左上角
            mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // 以屏幕左上角为原点，设置x、y初始值
            mLayoutParams.x = (int) x;
            mLayoutParams.y = (int) y;
            // 设置悬浮窗口长宽数据    
            mLayoutParams.width = (int) width;
            mLayoutParams.height = (int) height;
            Log.e("builder.kwp", "onShowFloat x=" + mLayoutParams.x + ",y=" + mLayoutParams.y + ",w=" + mLayoutParams.width + ",h=" + mLayoutParams.height);
            floatView = new FrameLayout(appContext);
            floatView.setBackgroundColor(0);
            // The container is attached to the window first and then receives the surface.
            windowManager.addView(floatView, mLayoutParams);
            floatView.addView(surfaceView);
            // draggable is read only here, so calling setDraggable while a window is showing takes
            // effect only on the next show.
            if (draggable) {
                floatView.setOnTouchListener(new FloatDragListener(this, mLayoutParams));
            } else if (clickListener != null) {
                floatView.setOnClickListener(clickListener);
            }

        }
    }

    /*
     * 
     * get the container of the float window
     * */
    public FrameLayout getFloatView() {
        return floatView;
    }

    /**
     * Empties the container and detaches it from the window. If removeView throws, the error is
     * printed and windowManager stays set, but floatView is still cleared. showing is reset in
     * every case, so a later show can add a new window.
     */
    public void dismiss() {
        if (floatView != null) {
            floatView.removeAllViews();
            if (windowManager != null) {
                try {
                    windowManager.removeView(floatView);
                    windowManager = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            floatView = null;
        }
        showing = false;
    }

}
