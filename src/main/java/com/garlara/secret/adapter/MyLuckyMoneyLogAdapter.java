/*
 * Binds each MyLuckymoneyLog to a row inflated from luckymoney_item and reuses rows through a
 * ViewHolder kept in the row's tag. Each row shows the entry's scName, creation date and lucky
 * money value as text, and passes the icon and the circular avatar view to Tookit.display.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.MyLuckymoneyLog;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

/**
 * @see 我的红包记录
 */
public class MyLuckyMoneyLogAdapter extends IlunAdapter<MyLuckymoneyLog> {

	public MyLuckyMoneyLogAdapter(Context context, List<MyLuckymoneyLog> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyLuckymoneyLog dynamic = datas.get(position);
		final ViewHolder holder;

		if (null == convertView) {
			convertView = inflater.inflate(R.layout.luckymoney_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_topic.setText(dynamic.getScName());
		holder.tv_time.setText(dynamic.getCreateDate());
		holder.tv_money.setText(dynamic.getLuckyMoney());
		Tookit.display(context, dynamic.getIcon(), holder.iv_avatar);
		return convertView;
	}

	/**
	 * Holds the four child views of one row; it is built once per inflated row and reused whenever
	 * that row is recycled.
	 */
	class ViewHolder {
		CircleImageView iv_avatar;
		TextView tv_topic;
		TextView tv_money;
		TextView tv_time;

		public ViewHolder(View v) {
			iv_avatar = (CircleImageView) v.findViewById(R.id.iv_avatar);
			tv_topic = (TextView) v.findViewById(R.id.tv_topic);
			tv_money = (TextView) v.findViewById(R.id.tv_money);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
		}
	}

}
