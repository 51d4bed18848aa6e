/*
 * Builds a date-and-time picker made of three wheels (day, hour, minute) inside an alert dialog
 * builder that the caller gets from getDialog, adds buttons to and shows. The constructor inflates
 * the layout and attaches the adapters. It also selects the current hour and minute, and the day
 * wheel starts at today. setDate moves the wheels to a "yyyy-MM-dd HH:mm" string. getDate reads
 * the wheels back in that same pattern, so its result can be passed to setDate again.
 */
package com.garlara.secret.view.module;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.adapter.ExtensionalNumericWheelAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class PickTimeDialog {

	private Context context;
	private AlertDialog.Builder dialog;
	private View viewRoot;
	private LayoutInflater inflater ;
	
	private WheelView wheel_day,wheel_hour,wheel_mins;
	private DayArrayAdapter dayAdapter;
	private NumericWheelAdapter hourAdapter;
	private ExtensionalNumericWheelAdapter minAdapter;

	public AlertDialog.Builder getDialog() {
		return dialog;
	}
	
	public PickTimeDialog(Context context){
		this.context = context;
		inflater=LayoutInflater.from(context);
		build();
	}
	
	/**
	 * initView must run before initData, because initData attaches adapters to the wheel views
	 * that initView looks up; the builder is only created here when the field is still null.
	 */
	private void build(){
		if(dialog==null){
			dialog = new AlertDialog.Builder(context);
		}
		
		initView();
		initData();
		
		dialog.setTitle("请选择活动日期和时间");
		dialog.setView(viewRoot);
	}
	
	/**
	 * Joins the text each adapter shows at its wheel's current position; for example day item 0,
	 * hour item 9 and minute item 6 give today's date followed by " 09:30".
	 */
	public String getDate(){
		CharSequence day=dayAdapter.getItemText(wheel_day.getCurrentItem());
		CharSequence hour=hourAdapter.getItemText(wheel_hour.getCurrentItem());
		CharSequence mins=minAdapter.getItemText(wheel_mins.getCurrentItem());
		return day+" "+hour+":"+mins;
	}
	
	/**
	 * date_str must not be null, since trim is called on it first; a string that fails to parse is
	 * printed and leaves every wheel where it was.
	 */
	public void setDate(String date_str){
		if(!TextUtils.isEmpty(date_str.trim())){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date=null;
			try {
				date=sdf.parse(date_str.trim());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			if(date!=null){
				// Adding each instant's zone offset before dividing by 86,400,000 ms turns both
				// times into local day numbers, so calendar days are counted rather than 24-hour
				// spans; in UTC+8, 23:00 and 01:00 on the next day are one day apart.
				Date now_date=new Date();
				// Number of whole local days between today and the given date
				long day=(date.getTime()+TimeZone.getDefault().getOffset(date.getTime()))/(24*60*60*1000)
						-(now_date.getTime()+TimeZone.getDefault().getOffset(now_date.getTime()))/(24*60*60*1000);
				
				// Day item n is n days after the adapter's base calendar, so the day difference is
				// used directly as the wheel position.
				if(day<=dayAdapter.getItemsCount()){
					wheel_day.setCurrentItem((int)day);
				}
				
				// getHours gives 0 to 23 in the default zone, which equals the hour wheel's item
				// index.
				int hour=date.getHours();
				wheel_hour.setCurrentItem(hour);
				
				int mins=date.getMinutes();
				// The minute wheel steps by 5, so the minute is divided by 5 to get the position:
				// 10:25 selects item 5, showing "25".
				wheel_mins.setCurrentItem(mins/5);
			}
			
		}
	}
	
	private void initView(){
		viewRoot=inflater.inflate(R.layout.dialog_select_date,null);
		
		wheel_day=(WheelView)viewRoot.findViewById(R.id.wheel_day);
		wheel_hour=(WheelView)viewRoot.findViewById(R.id.wheel_hour);
		wheel_mins=(WheelView)viewRoot.findViewById(R.id.wheel_mins);
		
		wheel_day.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel_day.setWheelForeground(R.drawable.wheel_val_holo);
		wheel_day.setShadowColor(0,0,0);
		
		wheel_hour.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel_hour.setWheelForeground(R.drawable.wheel_val_holo);
		wheel_hour.setShadowColor(0,0,0);
		
		wheel_mins.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel_mins.setWheelForeground(R.drawable.wheel_val_holo);
		wheel_mins.setShadowColor(0,0,0);
	}
	
	private void initData(){
		// The hour wheel lists 00 to 23, so its index is the hour itself; both the hour and minute
		// wheels are cyclic, so scrolling past the last item wraps to the first.
		hourAdapter=new NumericWheelAdapter(context, 0, 23, "%02d");
		hourAdapter.setItemResource(R.layout.wheel_date_text_item);
		hourAdapter.setItemTextResource(R.id.text);
		wheel_hour.setViewAdapter(hourAdapter);
		wheel_hour.setCyclic(true);
		
		minAdapter=new ExtensionalNumericWheelAdapter(context, 0, 59, 5,"%02d");
		minAdapter.setItemResource(R.layout.wheel_date_text_item);
		minAdapter.setItemTextResource(R.id.text);
		wheel_mins.setViewAdapter(minAdapter);
		wheel_mins.setCyclic(true);
		
		// This calendar holds the moment the dialog was built and becomes the day adapter's base,
		// so day item 0 is that day.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		wheel_hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		// As in setDate, the current minute is divided by the 5-minute step to get the position.
		wheel_mins.setCurrentItem(calendar.get(Calendar.MINUTE)/5);
		dayAdapter=new DayArrayAdapter(context, calendar);
		wheel_day.setViewAdapter(dayAdapter);
	}
	
	/**
	 * Lists days counted from the base calendar, one per position; each position is added as a day
	 * offset to a clone, so the shared base calendar is not moved.
	 */
	private class DayArrayAdapter extends AbstractWheelTextAdapter{
		private final int daysCount = 120;
		Calendar calendar;
		
		protected DayArrayAdapter(Context context,Calendar calendar) {
			super(context, R.layout.wheel_date_day_item, NO_RESOURCE);
			this.calendar = calendar;
			setItemTextResource(R.id.time_monthday);
		}
		
		@Override
		public View getItem(int index,View cach, ViewGroup parent) {
			int day = index;
			Calendar it = (Calendar) calendar.clone();
			it.add(Calendar.DAY_OF_YEAR, day);
			View view  = super.getItem(index, cach, parent);
			TextView day_today=(TextView)view.findViewById(R.id.time_weekday);
			if(day==0){
				day_today.setText("");
			}else{
				DateFormat format=new SimpleDateFormat("EEE");
				day_today.setText(format.format(it.getTime()));
			}
			TextView today=(TextView)view.findViewById(R.id.time_monthday);
			if(day==0){
				today.setText("今天");
			}else{
				DateFormat format=new SimpleDateFormat("yyyy-MM-dd    ");
				today.setText(format.format(it.getTime()));
			}
			return view;
		}

		@Override
		public int getItemsCount() {
			// Adding one makes offsets 0 through 120 inclusive selectable, 121 items in all.
			return daysCount+1;
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			Calendar it = (Calendar) calendar.clone();
			it.add(Calendar.DAY_OF_YEAR, index);
			DateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			return format.format(it.getTime());
		}
	}
}
