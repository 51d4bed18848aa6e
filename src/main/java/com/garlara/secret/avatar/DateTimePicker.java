/*
 * Builds an AlertDialog.Builder whose view holds three wheels: a day from today through 120 days
 * ahead, an hour from 0 to 23, and a minute in steps of 5. It converts between the wheel positions
 * and a "yyyy-MM-dd HH:mm" string. The constructor inflates the layout and binds the adapters at
 * once, starting the hour and minute wheels at the current time. Callers show the dialog through
 * getBuilder, may preset the wheels with setTime, and read the choice back with getSelectedTime,
 * whose output setTime can parse.
 */
package com.garlara.secret.avatar;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.adapter.NumericWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kankan.wheel.widget.WheelView;

public class DateTimePicker {

	private Context context;

	private WheelView dayWheel;

	private WheelView hourWheel;

	private WheelView minuteWheel;

	private LayoutInflater inflater;

	private View pickerView;

	/**
	 * The hour items come from the library's stock numeric adapter, 00 through 23. The minute
	 * wheel uses the app's own NumericWheelAdapter, which takes the extra step argument.
	 */
	private kankan.wheel.widget.adapters.NumericWheelAdapter hourAdapter;

	private NumericWheelAdapter minuteAdapter;

	private DayAdapter dayAdapter;

	/**
	 * Created once in initDialog. getBuilder hands it out, so callers create and show the dialog
	 * from it.
	 */
	private AlertDialog.Builder builder;

	public DateTimePicker(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Everything is built eagerly, so the wheels are ready for setTime and getSelectedTime as
		// soon as the constructor returns.
		initDialog();
	}

	public AlertDialog.Builder getBuilder() {
		return builder;
	}

	private void initDialog() {
		if (builder == null) {
			builder = new AlertDialog.Builder(context);
		}
		// The wheels must exist before initAdapters attaches adapters to them, and pickerView must
		// be inflated before setView is called.
		initWheels();
		initAdapters();
		builder.setTitle("请选择活动日期和时间");
		builder.setView(pickerView);
	}

	public String getSelectedTime() {
		// Each part is read back through its adapter's item text, so the day comes out as
		// yyyy-MM-dd even for index 0, and hour and minute come out as two digits. For example,
		// day index 1, hour index 9 and minute index 7 give tomorrow's date plus " 09:35".
		CharSequence day = dayAdapter.getItemText(dayWheel.getCurrentItem());
		CharSequence hour = hourAdapter.getItemText(hourWheel.getCurrentItem());
		CharSequence minute = minuteAdapter.getItemText(minuteWheel
				.getCurrentItem());
		return day + " " + hour + ":" + minute;
	}

	public void setTime(String timeStr) {
		// A null timeStr throws at trim. A blank one leaves the wheels untouched.
		if (TextUtils.isEmpty(timeStr.trim())) {
			return;
		}
		// This is the same pattern getSelectedTime produces, so a value read out can be fed back
		// in.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = sdf.parse(timeStr.trim());
		} catch (ParseException e) {
			// On an unparsable string, date stays null and the wheels keep their positions.
			e.printStackTrace();
		}
		if (date != null) {
			// set day
			Date now = new Date();
			// Day indexes come from epoch milliseconds shifted to local time and divided per
			// whole day.
			long timeSpan = ((date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / (3600 * 24 * 1000))
					- ((now.getTime() + TimeZone.getDefault().getOffset(now.getTime())) / (3600 * 24 * 1000));
			// For example, a date two local days after today gives a timeSpan of 2, which selects
			// the third day item.
			if (timeSpan <= dayAdapter.getItemsCount()) {
				dayWheel.setCurrentItem((int) timeSpan);
			}
			// set hour
			int hour = date.getHours();
			// The hour wheel items are 0..23 in order, so the hour is its own index.
			hourWheel.setCurrentItem(hour);
			// set minute
			int minute = date.getMinutes();
			// The minute wheel has a step of 5, so the minute value is divided by 5 to get the
			// item index.
			minuteWheel.setCurrentItem(minute / 5);
		}
	}

	private void initWheels() {
		pickerView = inflater.inflate(R.layout.dialog_select_date, null);
		dayWheel = (WheelView) pickerView.findViewById(R.id.wheel_day);
		hourWheel = (WheelView) pickerView.findViewById(R.id.wheel_hour);
		minuteWheel = (WheelView) pickerView.findViewById(R.id.wheel_mins);

		dayWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		dayWheel.setWheelForeground(R.drawable.wheel_val_holo);
		dayWheel.setShadowColor(0, 0, 0);

		hourWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		hourWheel.setWheelForeground(R.drawable.wheel_val_holo);
		hourWheel.setShadowColor(0, 0, 0);

		minuteWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		minuteWheel.setWheelForeground(R.drawable.wheel_val_holo);
		minuteWheel.setShadowColor(0, 0, 0);
	}

	private void initAdapters() {
		// The range 0..23 is formatted as two digits. The wheel is cyclic, so scrolling past 23
		// wraps to 00.
		hourAdapter = new kankan.wheel.widget.adapters.NumericWheelAdapter(context, 0, 23, "%02d");
		hourAdapter.setItemResource(R.layout.wheel_date_text_item);
		hourAdapter.setItemTextResource(R.id.text);
		hourWheel.setViewAdapter(hourAdapter);
		hourWheel.setCyclic(true);

		minuteAdapter = new NumericWheelAdapter(context, 0, 59, 5, "%02d");
		minuteAdapter.setItemResource(R.layout.wheel_date_text_item);
		minuteAdapter.setItemTextResource(R.id.text);
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.setCyclic(true);

		// One calendar snapshot seeds both the starting hour and minute and the day adapter's day
		// 0, so the day list is fixed when the picker is built. For example, at 14:37 the wheels
		// start at hour 14 and minute index 7, which shows 35.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		// As in setTime, the minute is divided by the step-5 wheel's step to get the index.
		minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE) / 5);
		dayAdapter = new DayAdapter(context, calendar);
		dayWheel.setViewAdapter(dayAdapter);
	}

	/**
	 * Each day item is an offset in days from the stored calendar, computed on request.
	 */
	private class DayAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {

		Calendar calendar;
		/**
		 * getItemsCount() returns 121 items, indexes 0 through 120 inclusive.
		 */
		private final int maxCount = 120;

		protected DayAdapter(Context context, Calendar calendar) {
			super(context, R.layout.wheel_date_day_item, 0);
			this.calendar = calendar;
			setItemTextResource(R.id.time_monthday);

		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// The calendar is cloned so that add() does not move the shared base date for later
			// items.
			Calendar newCalendar = (Calendar) calendar.clone();
			newCalendar.add(Calendar.DAY_OF_YEAR, index);
			View view = super.getItem(index, cachedView, parent);
			TextView weekDay = (TextView) view.findViewById(R.id.time_weekday);
			// Index 0 gets a blank weekday and the label 今天 instead of a date. Every other index
			// shows its weekday and its yyyy-MM-dd date.
			if (index == 0) {
				weekDay.setText("");
			} else {
				weekDay.setText(new SimpleDateFormat("EEE").format(newCalendar
						.getTime()));
			}

			TextView monthDay = (TextView) view
					.findViewById(R.id.time_monthday);
			if (index == 0) {
				monthDay.setText("今天");
			} else {
				monthDay.setText(new SimpleDateFormat("yyyy-MM-dd    ")
						.format(newCalendar.getTime()));
			}
			return view;
		}

		@Override
		public int getItemsCount() {
			return maxCount + 1;
		}

		@Override
		protected CharSequence getItemText(int index) {
			Calendar newCalendar = (Calendar) calendar.clone();
			newCalendar.add(Calendar.DAY_OF_YEAR, index);
			return new SimpleDateFormat("yyyy-MM-dd").format(newCalendar
					.getTime());
		}

	}
}
