/*
 * A spinner adapter that shows each SubwayLine's name in a single text row and reuses recycled
 * rows through a holder stored in the view tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.SubwayLine;

import java.util.List;

public class SubwayLineAdapter extends BaseDataAdapter<SubwayLine> implements SpinnerAdapter{

	public SubwayLineAdapter(Context context, List<SubwayLine> items) {
		super(context, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SubwayLineViewHolder subwayLineViewHolder = null;
		if (convertView == null) {
			// The row comes from BaseDataAdapter's inflate helper with the parent, and a holder is
			// made only for new rows.
			convertView = inflate(R.layout.text_item, parent);
			subwayLineViewHolder = new SubwayLineViewHolder(convertView);
			convertView.setTag(subwayLineViewHolder);
		}else{
			subwayLineViewHolder = (SubwayLineViewHolder) convertView.getTag();
		}

		// Only the line name is shown, and it is set on every bind so a recycled row shows the
		// current item.
		subwayLineViewHolder.nameView.setText(this.datas.get(position).getLineName());
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Meets SpinnerAdapter by passing the dropdown row straight through from BaseDataAdapter.
		return super.getDropDownView(position, convertView, parent);
	}

	private class SubwayLineViewHolder {
		TextView nameView;

		public SubwayLineViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tv_text);
		}
	}

}
