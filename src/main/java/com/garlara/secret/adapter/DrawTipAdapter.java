/*
 * Binds cash-withdrawal records to rows that show the amount, the creation date and the processing
 * status, reusing row views through a ViewHolder kept in each view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.DrawCashTip;

import java.util.List;

public class DrawTipAdapter extends IlunAdapter<DrawCashTip> {

	public DrawTipAdapter(Context context, List<DrawCashTip> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DrawCashTip drawCashTip = datas.get(position);

		ViewHolder viewHolder = null;

		// A new row is inflated and tagged with its holder; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.drawcash_item, null);

			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_num.setText(drawCashTip.getMoney());
		viewHolder.tv_time.setText(drawCashTip.getCreateDate());

		// Status 0 shows pending and 1 shows processed; any other value leaves tv_statu with the
		// text the view showed before.
		if (drawCashTip.getStatus() == 0) {
			viewHolder.tv_statu.setText("待处理");
		} else if (drawCashTip.getStatus() == 1) {
			viewHolder.tv_statu.setText("已处理");
		}

		return convertView;
	}

	/**
	 * Keeps the row's three TextViews so findViewById runs once per created row.
	 */
	class ViewHolder {
		private TextView tv_num;
		private TextView tv_time;
		private TextView tv_statu;

		public ViewHolder(View v) {

			this.tv_num = (TextView) v.findViewById(R.id.tv_num);
			this.tv_time = (TextView) v.findViewById(R.id.tv_time);
			this.tv_statu = (TextView) v.findViewById(R.id.tv_statu);

		}
	}

}
