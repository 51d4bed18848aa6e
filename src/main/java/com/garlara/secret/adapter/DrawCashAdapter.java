/*
 * Lists withdrawal records, showing the amount, creation date and a status text for each row, with
 * the view lookups cached in a holder on each recycled row.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.DrawCashTip;

import java.util.List;

/**
 * 提现Adapter
 */
public class DrawCashAdapter extends BaseDataAdapter<DrawCashTip> {

	public DrawCashAdapter(Context context, List<DrawCashTip> datas) {
		super(context, datas);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrawCashTip drawCashTip = datas.get(position);

		DrawCashHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the item's root layout params are not taken from the
			// list.
			convertView = inflater.inflate(R.layout.drawcash_item, null);
			holder = new DrawCashHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DrawCashHolder) convertView.getTag();
		}

		// 显示数据
		holder.moneyView.setText(drawCashTip.getMoney());
		holder.timeView.setText(drawCashTip.getCreateDate());
		// Status 0 reads pending and 1 reads processed; any other value sets nothing, so the view
		// keeps the text it last held, which on a recycled row belongs to another record.
		if (drawCashTip.getStatus() == 0) {
			holder.statusView.setText("待处理");
		} else if (drawCashTip.getStatus() == 1) {
			holder.statusView.setText("已处理");
		}
		return convertView;
	}

	class DrawCashHolder {

		private TextView moneyView;

		private TextView timeView;

		private TextView statusView;

		public DrawCashHolder(View view) {
			moneyView = (TextView) view.findViewById(R.id.tv_num);
			timeView = (TextView) view.findViewById(R.id.tv_time);
			statusView = (TextView) view.findViewById(R.id.tv_statu);
		}
	}
}
