/*
 * Binds exchange offers to rows with a banner image, an action button and a share button. The
 * button text follows the offer type. Its click goes to FacesMoneyExchangeClickListener with the
 * offer, while the share click goes to FacesMoneyExchangeShareListener, which needs only the
 * adapter's context.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.FacesMoneyExchange;

import java.util.List;

public class FacesMoneyExchangeAdapter extends BaseDataAdapter<FacesMoneyExchange> {
    public FacesMoneyExchangeAdapter(Context context, List<FacesMoneyExchange> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        FacesMoneyExchange data = datas.get(i);

        ExchangeViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.faces_money_exchange_item, parent);
            holder = new ExchangeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExchangeViewHolder) convertView.getTag();
        }

        ImageUtils.displayImage(context, data.getBanner(), holder.bannerView);
        // The button is enabled again on each bind, so a recycled row never keeps a disabled
        // state.
        holder.operateView.setEnabled(true);
        // Type 0 shows the exchange label and type 1 the draw-lottery label. Any other type sets
        // no text, leaving whatever the layout or the recycled row last showed.
        switch (data.getType()) {
            case 0:
                holder.operateView.setText(R.string.facesmoney_exchange);
                break;
            case 1:
                holder.operateView.setText(R.string.facesmoney_exchange_draw_lottery);
                break;
        }

        // New listeners on each bind keep both clicks bound to this row's offer.
        holder.operateView.setOnClickListener(new FacesMoneyExchangeClickListener(this, data));
        holder.shareView.setOnClickListener(new FacesMoneyExchangeShareListener(this));
        return convertView;
    }

    private class ExchangeViewHolder {
        private ImageView bannerView;
        private TextView operateView;
        private TextView shareView;

        public ExchangeViewHolder(View view) {
            if (view != null) {
                shareView = (TextView) view.findViewById(R.id.tv_facesmoney_share);
                bannerView = (ImageView) view.findViewById(R.id.iv_banner);
                operateView = (TextView) view.findViewById(R.id.tv_facesmoney_operate);
                shareView = (TextView) view.findViewById(R.id.tv_facesmoney_share);
            }
        }
    }
}
