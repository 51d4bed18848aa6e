/*
 * Lays out child views like a RelativeLayout and also paints one bitmap per stored seat, centered
 * on that seat's coordinates. Seats are added through addSeat or addAllSeat and drawn in list
 * order on every onDraw, so later seats paint over earlier ones.
 */
package com.garlara.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.entity.Seat;

import java.util.ArrayList;
import java.util.List;

public class DrawCouplePathRelativalayout extends RelativeLayout {
	
	private Paint paint;
	
	/**
	 * This constructor is used when the view is built from
	 * code.
	 */
	public DrawCouplePathRelativalayout(Context context) {
		super(context);
		list = new ArrayList<Seat>();
	}
	public DrawCouplePathRelativalayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		// Clearing the will-not-draw flag makes the framework call onDraw for this ViewGroup,
		// which would otherwise skip its own drawing.
		setWillNotDraw(false); 
		list = new ArrayList<Seat>();
	}
	
	int barColor = Color.parseColor("#1E88E5");
	/**
	 * Field initializers run after the superclass constructor, so getContext() already returns the
	 * context here.
	 */
	int hSpace = DisplayUtil.dip2px(getContext(), 80.0F);
	int vSpace = DisplayUtil.dip2px(getContext(), 4.0F);
	int space = DisplayUtil.dip2px(getContext(), 10.0F);
	
	float startX = 0;
	float delta = 10;
	private List<Seat> list;
	int index = 0;
	
	/**
	 * Adding a seat does not request a redraw; it shows the next time the view is drawn.
	 */
	public void addSeat(Seat seat){
		list.add(seat);
	}
	
	public void addAllSeat(List<Seat> allSeat){
		list.addAll(allSeat);
	}
	@Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);   
        
        if(list.size() > 0){
        	Paint paint = new Paint();
        	for(int i=0;i<list.size();i++){
        		Seat seat = list.get(i);
        		int resId = seat.getResId();
        		// Every bitmap is decoded again from its resource on each draw pass.
        		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),resId);
        		int w = bitmap.getWidth();
        		int h = bitmap.getHeight();
        		
        		// Subtracting half the size centers the bitmap on the seat point. For example, a
        		// seat at x 100 with a 40-pixel-wide bitmap is drawn from x 80. w/2 is integer
        		// division, so a width of 41 also gives 20.
        		float x = seat.getX() - w/2;
        		float y = seat.getY() - h/2;
        		// Four list positions get a fixed 3-pixel shift on one axis; every other index is
        		// drawn at its centered spot.
        		switch(i){
         			case 11:
         				x -= 3;
         				break;
         			case 38:
         				y -= 3;
         				break;
         			case 17:
         				x += 3;
         				break;
         			case 14:
         				y += 3;
         				break;
        		}
        		
        		canvas.drawBitmap(bitmap, x, y, paint);
        	}
        }
    }
}
