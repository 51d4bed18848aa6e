/*
 * Binds exchange history entries to rows: a banner image loaded by ImageUtils plus five text
 * fields for status, item name, order number, date and price. All five are set straight from the
 * entity's getters with no formatting.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.FacesMoneyExchangeLog;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class FacesMoneyExchangeLogAdapter extends BaseDataAdapter<FacesMoneyExchangeLog> {
    public FacesMoneyExchangeLogAdapter(Context context, List<FacesMoneyExchangeLog> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FacesMoneyExchangeLog log = datas.get(i);
        ExchangeLogViewHolder holder;

        // Each view is inflated once. Later binds reuse its holder from the tag, so the six
        // lookups run only at creation.
        if (view == null) {
            view = inflate(R.layout.facemoney_exchange_log_item, null);
            holder = new ExchangeLogViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ExchangeLogViewHolder) view.getTag();
        }

        ImageUtils.displayImage(context, log.getUrl(), holder.bannerView);
        // Every field is overwritten on each bind, so no value from a recycled row survives.
        holder.statusView.setText(log.getStatus());
        holder.contentView.setText(log.getName());
        holder.orderView.setText(log.getOrderno());
        holder.timeView.setText(log.getDatetime());
        holder.coinView.setText(log.getPrice());

        return view;
    }

    /**
     * Holds the six child views of one row, found by id when the row is first inflated.
     */
    class ExchangeLogViewHolder {
        private RoundedImageView bannerView;
        private TextView statusView;
        private TextView contentView;
        private TextView orderView;
        private TextView timeView;
        private TextView coinView;

        private ExchangeLogViewHolder(View view) {
            orderView = (TextView) view.findViewById(R.id.tv_order);
            statusView = (TextView) view.findViewById(R.id.tv_statu);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            coinView = (TextView) view.findViewById(R.id.tv_coin);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            bannerView = (RoundedImageView) view.findViewById(R.id.iv_banner);
        }
    }
}
