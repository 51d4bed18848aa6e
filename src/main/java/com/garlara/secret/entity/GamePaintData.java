/*
 * Holds one batch of drawing data: clear and eraser flags, a background color and a list of
 * points. setPointStrings parses a semicolon-separated text of x,y pairs into points.
 * computeRealPosition then scales those points in place to a window size, so it must run after the
 * points are set and only once per batch.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GamePaintData {

	private int clear;
	private int isRubber;
	private List<Point> points;
	private String bgColor;
	private String pointStrings;
	
	public int getClear() {
		return clear;
	}
	
	public void setClear(int clear) {
		this.clear = clear;
	}
	
	public int getIsRubber() {
		return isRubber;
	}
	
	public void setIsRubber(int isRubber) {
		this.isRubber = isRubber;
	}
	
	public List<Point> getPoints() {
		return points;
	}
	
	public void setPoints(List<Point> points) {
		this.points = points;
	}

	
	public String getBgColor() {
		return bgColor;
	}

	
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	

	public String getPointStrings() {
		return pointStrings;
	}

	
	public void setPointStrings(String pointStrings) {
		this.pointStrings = pointStrings;
		
		// Parsing runs only when the text holds at least one ';', so a lone pair such as "10,20"
		// leaves points unchanged. "3000,5000;100,200" gives two points, (3000,5000) and
		// (100,200), and a trailing ';' adds no empty entry because split drops trailing empties.
		if(!TextUtils.isEmpty(pointStrings) && pointStrings.contains(";")){
			String points[] = pointStrings.split(";");
			this.points = new ArrayList<Point>();
			
			for(String s : points){
				float x = Float.parseFloat(s.split(",")[0]);
				float y = Float.parseFloat(s.split(",")[1]);
				Point point = new Point(x, y);
				this.points.add(point);
			}
		}
	}
	
	/**
	 * Each coordinate is multiplied by the window size, divided by 10000 and doubled. For example,
	 * x 2500 on width 1080 gives 2500*1080/10000*2 = 540. The Point objects change in place, so a
	 * second call scales them again.
	 */
	public void computeRealPosition(int windowWidth, int windowHeight){
		if(points != null
				&& points.size() > 0){
			for(Point p : points){
				float x = p.x;
				float y = p.y;
				
				//把数对转成像素
				p.setX(x*windowWidth/10000f*2);
				p.setY(y*windowHeight/10000f*2);
			}
		}
	}
}
