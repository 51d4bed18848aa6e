/*
 * An ImageView that shows only the top half of what it would normally draw. Each onDraw renders
 * the normal image into an offscreen ARGB bitmap of the view's measured size. It then punches out
 * the lower half with a CLEAR-mode paint and copies the bitmap onto the real canvas, so whatever
 * lies behind the view shows through the cleared half.
 */
package com.garlara.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 一个ImageView，绘图时将下半部分清除为透明，只显示上半部分。
 */
public class HalfImageView extends ImageView{
 
    /**画笔，用来清除下半部分*/
    private Paint transparentPaint;
 
    public HalfImageView(Context context) {
        super(context);
        init();
    }
 
    public HalfImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
 
    public HalfImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
 
    private void init(){
        transparentPaint = new Paint();
        //设置画笔和Canvas上已有的区域作用的转成，这里用CLEAR，直接在Canvas上抠去一个画笔大小的区域
        //为了显示Canvas透明区域的下面一层ImageView的背景。
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
 
    /**
     * A new bitmap is allocated on every draw; the annotation only silences the lint warning about
     * that.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Bitmap.createBitmap rejects a zero width or height, so this draw path needs a view that
        // has been measured to a non-empty size.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
 
        //先创建一个透明的Bitmap作为蒙层
        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        //new一个Canvas
        Canvas canvasRef = new Canvas(bitmap);
 
        //先让ImageView画自己
        super.onDraw(canvasRef);
 
        // 画笔绘制一个透明的矩形
        Rect rect = new Rect(0, height/2, width,height);
        // Integer halving means that for an odd height such as 101, rows 50 to 100 are cleared and
        // only the top 50 rows stay visible.
        canvasRef.drawRect(rect, transparentPaint);
 
        //画上蒙层
        canvas.drawBitmap(bitmap,0,0,null);
 
    }
}
