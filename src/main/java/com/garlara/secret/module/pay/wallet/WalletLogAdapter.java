package com.garlara.secret.module.pay.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.WalletLog;

import java.util.List;

/**
 * Rows of the wallet log: what the money was for, the amount (income with "+", spending or a
 * withdrawal with "-") and when.
 */
public class WalletLogAdapter extends BaseDataAdapter<WalletLog> {

	public WalletLogAdapter(Context context, List<WalletLog> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WalletLogHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_wallet_log, parent, false);
			holder = new WalletLogHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (WalletLogHolder) convertView.getTag();
		}
		WalletLog log = datas.get(position);
		holder.titleView.setText(log.getTitle());
		// Type 1 is money coming in; any other type is money going out.
		holder.moneyView.setText((log.getType() == 1 ? "+" : "-") + log.getMoney());
		holder.timeView.setText(log.getCreateDate());
		return convertView;
	}

	static class WalletLogHolder {
		final TextView titleView;
		final TextView moneyView;
		final TextView timeView;

		WalletLogHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.tv_title);
			moneyView = (TextView) view.findViewById(R.id.tv_money);
			timeView = (TextView) view.findViewById(R.id.tv_time);
		}
	}
}
