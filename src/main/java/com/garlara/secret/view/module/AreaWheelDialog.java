/*
 * Shows a dialog with two linked wheels, provinces on the left and the cities of the selected
 * province on the right, and reports the chosen pair when confirm is tapped. The constructor
 * inflates the layout and wires listeners. setAdapter must supply the province list before show,
 * because the left wheel, the confirm handler and the preselection all index into provinces and
 * datas. Turning the left wheel reloads the right wheel with that province's cities. show
 * preselects items by label before displaying a dialog that is created once and then reused.
 */
package com.garlara.secret.view.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Province;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 省市县区
 * 
 */
public class AreaWheelDialog implements OnClickListener {
	private WheelView left_wheel, right_wheel;
	private ArrayWheelAdapter<String> adapter, adapterRight;
	private Builder builder;
	private AlertDialog dialog;
	private TextView tv_title;
	private View btn_confirm;
	/**
	 * Wheel labels: index i of datas labels provinces.get(i), and datasRight likewise labels the
	 * cities now on the right wheel, so wheel positions double as list indexes.
	 */
	private String[] datas = null;
	private String[] datasRight = null;
	private Activity context;
	private View viewRoot;
	private OnConfirmClickListener onConfirmClickListener;
	/**
	 * Empty until setAdapter replaces it with the caller's list; both the wheel listener and
	 * onClick read it.
	 */
	private List<Province> provinces = new ArrayList<Province>();// 所有省市数据

	public interface OnConfirmClickListener {

		void onConfirm(Province province, City city);

	}

	public AreaWheelDialog(Activity context) {
		this.context = context;
		build();
	}

	private void build() {
		if (builder == null) {
			builder = new Builder(this.context);
		}

		// The view must exist before setListener attaches handlers to its wheels and button, and
		// before the builder takes it.
		initView();

		setListener();

		builder.setView(viewRoot);

	}

	private void initView() {
		viewRoot = LayoutInflater.from(this.context).inflate(
				R.layout.window_custom_wheel, null);
		tv_title = (TextView) viewRoot.findViewById(R.id.tv_title);
		btn_confirm = viewRoot.findViewById(R.id.btn_confirm);
		left_wheel = (WheelView) viewRoot.findViewById(R.id.left_wheel);
		right_wheel = (WheelView) viewRoot.findViewById(R.id.right_wheel);
		left_wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		left_wheel.setWheelForeground(R.drawable.wheel_val_holo);
		left_wheel.setShadowColor(0x00, 0x00, 0x00);
		left_wheel.setVisibleItems(7);// 显示7个
		right_wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		right_wheel.setWheelForeground(R.drawable.wheel_val_holo);
		right_wheel.setShadowColor(0x00, 0x00, 0x00);
		right_wheel.setVisibleItems(7);// 显示7个

	}

	private void setListener() {
		btn_confirm.setOnClickListener(this);
		left_wheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				Log.e("onChanged", newValue + "");
				// Every valid index, including the first province, refreshes the right wheel.
				if (newValue >= 0 && newValue < provinces.size()) {
					Province province = provinces.get(newValue);
					if (province != null) {
						List<City> cities = province.getCities();
						if (cities != null && cities.size() > 0) {
							// Rebuilds both adapters and resets the right wheel to its first city;
							// a province with no cities leaves the right wheel showing the
							// previous list.
							setAdapter(provinces, cities);
						}
					}
				}
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			if (onConfirmClickListener != null) {
				Province leftValue = null;
				City rightValue = null;
				// Each index is bounds-checked against its list, so either value passed to
				// onConfirm may be null, e.g. when no data was set or the right wheel points past
				// a shorter city list.
				if (provinces != null && provinces.size() > 0
						&& provinces.size() > left_wheel.getCurrentItem()) {
					leftValue = provinces.get(left_wheel.getCurrentItem());
				}
				if (leftValue != null && leftValue.getCities().size() > 0
						&& leftValue.getCities().size() > right_wheel.getCurrentItem()) {
					rightValue = leftValue.getCities().get(
							right_wheel.getCurrentItem());
				}
				onConfirmClickListener.onConfirm(leftValue, rightValue);
			}
			// Dismissed whether or not a listener is set; dialog is non-null here because the
			// button is only reachable after show has displayed it.
			dialog.dismiss();
			break;
		}
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setAdapter(List<Province> provinces, List<City> cities) {
		this.provinces = provinces;
		datas = Province.toStringArray(provinces);
		datasRight = City.toStringArray(cities);
		// The left adapter is rebuilt from provinces on every call, including each left-wheel
		// change.
		adapter = new ArrayWheelAdapter<String>(this.context, datas);
		adapter.setItemResource(R.layout.wheel_text_item);
		adapter.setItemTextResource(R.id.text);
		left_wheel.setViewAdapter(adapter);
		// With an empty city list, the right wheel keeps its earlier adapter and selection.
		if (datasRight != null && datasRight.length > 0) {
			right_wheel.setVisibility(View.VISIBLE);
			adapterRight = new ArrayWheelAdapter<String>(this.context,
					datasRight);
			adapterRight.setItemResource(R.layout.wheel_text_item);
			adapterRight.setItemTextResource(R.id.text);
			right_wheel.setViewAdapter(adapterRight);
			right_wheel.setCurrentItem(0);
		}

	}

	/**
	 * 选中的value
	 * 
	 * @param province
	 * @param oldLeftValue
	 * @param oldRightValue
	 */
	public void show(Province province,String oldLeftValue, String oldRightValue) {
		if (province != null) {
			// province only changes the right wheel's labels; it selects nothing on the left.
			datasRight = City.toStringArray(province.getCities());
			if (datasRight != null && datasRight.length > 0) {
				right_wheel.setVisibility(View.VISIBLE);
				adapterRight = new ArrayWheelAdapter<String>(this.context, datasRight);
				adapterRight.setItemResource(R.layout.wheel_text_item);
				adapterRight.setItemTextResource(R.id.text);
				right_wheel.setViewAdapter(adapterRight);
			}
		}
		// Preselection matches by exact label text, and with no match the wheel keeps its current
		// item; e.g. oldLeftValue equal to datas[3] moves the left wheel to 3.
		if (oldLeftValue != null && !"".equals(oldLeftValue) && datas != null && datas.length > 0) {
			int i = 0;
			for (String data : datas) {
				if (oldLeftValue.equals(data)) {
					left_wheel.setCurrentItem(i);
					break;
				}
				i++;
			}

		}
		// Matched against whichever city labels are loaded now: those of province if one was
		// given, otherwise those from the last setAdapter.
		if (oldRightValue != null && !"".equals(oldRightValue) && datasRight != null && datasRight.length > 0) {
			int i = 0;
			for (String data : datasRight) {
				if (oldRightValue.equals(data)) {
					right_wheel.setCurrentItem(i);
					break;
				}
				i++;
			}

		}
		// The first call creates the dialog from the builder; later calls show that same dialog.
		if (dialog == null) {
			dialog = builder.show();
		} else {
			dialog.show();
		}
	}

	public void setOnConfirmClickListener(
			OnConfirmClickListener onConfirmClickListener) {
		this.onConfirmClickListener = onConfirmClickListener;
	}

}
