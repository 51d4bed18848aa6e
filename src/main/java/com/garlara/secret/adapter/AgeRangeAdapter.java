/*
 * List adapter for picking one of five fixed age ranges, with one row highlighted as selected. The
 * constructor replaces the list passed in with the list it builds. getView colours the row whose
 * position equals selectedIndex and draws every other row plainly.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;

import java.util.ArrayList;
import java.util.List;

public class AgeRangeAdapter extends BaseDataAdapter<String> {
	
	/**
	 * Zero-based row to highlight, starting at 0 (不限). It is not range-checked, so a value outside
	 * 0 to 4 highlights no row.
	 */
	private int selectedIndex;

	public AgeRangeAdapter(Context context, List<String> data) {
		super(context, data);
		selectedIndex = 0;
		datas = buildAges();
	}
	
	private List<String> buildAges(){
		List<String> ages = new ArrayList<String>();
		ages.add("不限");
		ages.add("17以下");
		ages.add("18-22");
		ages.add("23-30");
		ages.add("31以上");
		return ages;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * This only stores the index and triggers no redraw here, so the list must be refreshed to
	 * show the change.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = datas.get(position);
		AgeRangeViewHolder holder = null;

		// Rows are recycled: a view is inflated only when none is offered, and its holder is kept
		// in the view's tag for reuse.
		if (convertView == null) {
			convertView = inflate(R.layout.group_create_new_type_item, parent);
			holder = new AgeRangeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AgeRangeViewHolder) convertView.getTag();
		}

		holder.label.setText(item);
		
		// Both branches set the background and the text colour, so a recycled row never keeps its
		// old highlight.
		if (position == selectedIndex){
			convertView.setBackgroundResource(R.drawable.shape_corner_solid_blue);
			holder.label.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundResource(R.drawable.shape_corner_solid_white);
			holder.label.setTextColor(context.getResources().getColor(R.color.corlor_4c4c4c));
		}
		return convertView;
	}

	private class AgeRangeViewHolder {
		TextView label;

		public AgeRangeViewHolder(View view) {
			label = (TextView) view.findViewById(R.id.tv_type);
		}
	}
}
