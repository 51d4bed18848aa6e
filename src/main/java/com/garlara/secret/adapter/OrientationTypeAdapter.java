/*
 * Offers a fixed list of five orientation choices, from "不限" to "LES", as selectable rows. The row
 * at selectedPosition gets a blue background with white text, and every other row is white with
 * grey text.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 性取向类型适配器
 */
public class OrientationTypeAdapter extends IlunAdapter<String> {

	/** 当前位置的选中 */
	private int selectedPosition = 0;

	/**
	 * The list passed in goes to the superclass but is then replaced, so the rows come from
	 * getOrientations rather than from the caller's list.
	 */
	public OrientationTypeAdapter(Context context, List<String> datas) {
		super(context, datas);
		this.datas = getOrientations();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * No redraw happens here; the highlight moves only when getView runs again, e.g. after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Index 0, "不限", is the default choice because selectedPosition starts at 0.
	 */
	private List<String> getOrientations() {
		List<String> list = new ArrayList<String>();
		list.add("不限");
		list.add("异性恋");
		list.add("双性恋");
		list.add("Gay");
		list.add("LES");
		return list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String orientation = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.group_create_new_type_item, parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_type.setText(orientation);

		// Both branches set background and text colour, so a recycled row never keeps the
		// highlight of a position it no longer shows.
		if (position == selectedPosition) {
			convertView.setBackgroundResource(R.drawable.shape_corner_solid_blue);
			holder.tv_type.setTextColor(context.getResources().getColor(
					R.color.white));
		} else {
			convertView.setBackgroundResource(R.drawable.shape_corner_solid_white);
			holder.tv_type.setTextColor(context.getResources().getColor(
					R.color.corlor_4c4c4c));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_type;

		public ViewHolder(View convertView) {
			tv_type = (TextView) convertView.findViewById(R.id.tv_type);
		}
	}
}
