/*
 * Lists diamond exchange records. Each row shows the commodity image, the commodity name, the
 * order number, the creation date in Chinese month-day-time format and how many diamonds the item
 * holds. Row views are cached in a holder stored in the view's tag, so a recycled row only has its
 * values replaced.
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
import com.garlara.secret.entity.DiamodExchangeLog;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class ExchangeLogAdapter extends BaseDataAdapter<DiamodExchangeLog> {

	public ExchangeLogAdapter(Context context, List<DiamodExchangeLog> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiamodExchangeLog log = datas.get(position);
		ExchangeLogViewHolder h;
		// A new row is inflated and its holder attached only when there is no view to recycle;
		// otherwise the holder is read back from the tag.
		if (convertView == null) {
			convertView = inflate(R.layout.facemoney_exchange_log_item, null);
			h = new ExchangeLogViewHolder(convertView);
			convertView.setTag(h);
		} else {
			h = (ExchangeLogViewHolder) convertView.getTag();
		}

		ImageUtils.displayImage(context, log.getCommodityUrl(), h.bannerImage);
		// The status label is the same fixed "购买成功" for every record; nothing in the record
		// changes it.
		h.statusText.setText("购买成功");
		h.contentText.setText(log.getCommodityName());
		h.orderText.setText(log.getOrderNo());
		h.timeText.setText(DateUtils.formatMonthDayTimeChinese(log.getCreateDate()));
		// A record with convertible number 30 shows "含钻石30颗".
		h.coinText.setText("含钻石" + log.getConvertibleNumber() + "颗");
		return convertView;
	}

	/**
	 * Views of one exchange record row, found once by id when the row is inflated.
	 */
	class ExchangeLogViewHolder {
		private TextView orderText;
		private TextView statusText;
		private TextView contentText;
		private TextView coinText;
		private TextView timeText;
		private RoundedImageView bannerImage;

		private ExchangeLogViewHolder(View convertView) {
			orderText = (TextView) convertView.findViewById(R.id.tv_order);
			statusText = (TextView) convertView.findViewById(R.id.tv_statu);
			contentText = (TextView) convertView.findViewById(R.id.tv_content);
			coinText = (TextView) convertView.findViewById(R.id.tv_coin);
			timeText = (TextView) convertView.findViewById(R.id.tv_time);
			bannerImage = (RoundedImageView) convertView
					.findViewById(R.id.iv_banner);
		}
	}
}
