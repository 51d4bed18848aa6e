/*
 * A spinner adapter that shows each SubwayStation's name in one text row and keeps a holder in
 * each row's tag for reuse.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.SubwayStation;

import java.util.List;

public class SubwayStationAdapter extends BaseDataAdapter<SubwayStation> implements SpinnerAdapter{

	public SubwayStationAdapter(Context context, List<SubwayStation> stations) {
		super(context, stations);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SubwayStationViewHolder viewHolder = null;
		if (convertView == null) {
			// Uses the same text_item layout and BaseDataAdapter inflate helper as the subway line
			// list, and makes a holder only when no recycled row is given.
			convertView = inflate(R.layout.text_item, parent);
			viewHolder = new SubwayStationViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (SubwayStationViewHolder) convertView.getTag();
		}

		// The station name is set on every bind, so a reused row never keeps an earlier station's
		// name.
		viewHolder.nameView.setText(this.datas.get(position).getStationName());
		return convertView;
	}
	
	@Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Gives the dropdown list the superclass's row unchanged, which SpinnerAdapter requires.
        return super.getDropDownView(position, convertView, parent);
    }

	private class SubwayStationViewHolder {
		TextView nameView;

		public SubwayStationViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tv_text);
		}
	}

}
