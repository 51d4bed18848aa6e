/*
 * Fills one list row per FaceCoinPayLog. getView inflates the item layout only for a new row,
 * caches its views in a holder stored as the view's tag, and on every call rewrites the status,
 * banner image, content, time, coin total and order number from the entry at that position.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.FaceCoinPayLog;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class FaceCoinExchangeLogAdapter extends BaseDataAdapter<FaceCoinPayLog>
{
	public FaceCoinExchangeLogAdapter(Context context,
			List<FaceCoinPayLog> datas)
	{
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FaceCoinPayLog entry = datas.get(position);
		FaceCoinExchangeLogHolder holder;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// holder attached as the tag; reused rows reach the else branch and must already carry
		// that holder.
		if (convertView == null)
		{
			convertView = inflate(R.layout.facemoney_exchange_log_item, null);
			holder = new FaceCoinExchangeLogHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (FaceCoinExchangeLogHolder) convertView.getTag();
		}
		// Every row gets the same fixed status label, whatever the entry holds.
		holder.statusText.setText("充值成功");
		ImageUtils.displayImage(context, entry.getCommodityUrl(),
				holder.bannerImage);
		holder.contentText.setText(entry.getCoinsNum());
		holder.timeText.setText(DateUtils.formatMonthDayTimeChinese(entry
				.getCreateDate()));
		// Java evaluates + left to right, so if both getters return numbers they are summed before
		// the suffix is added, e.g. 100 and 20 give 120面币; if either returns a String, the values
		// are joined as text.
		holder.coinText.setText(entry.getMiancoinsNum() + entry.getAddCoins()
				+ "面币");
		holder.orderText.setText(entry.getOrderNo());
		return convertView;
	}

	class FaceCoinExchangeLogHolder
	{
		private TextView statusText;
		private RoundedImageView bannerImage;
		private TextView contentText;
		private TextView timeText;
		private TextView coinText;
		private TextView orderText;

		private FaceCoinExchangeLogHolder(View convertView)
		{
			statusText = (TextView) convertView.findViewById(R.id.tv_statu);
			orderText = (TextView) convertView.findViewById(R.id.tv_order);
			bannerImage = (RoundedImageView) convertView
					.findViewById(R.id.iv_banner);
			contentText = (TextView) convertView.findViewById(R.id.tv_content);
			timeText = (TextView) convertView.findViewById(R.id.tv_time);
			coinText = (TextView) convertView.findViewById(R.id.tv_coin);
		}
	}
}
