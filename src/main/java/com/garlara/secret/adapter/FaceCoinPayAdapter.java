/*
 * Lists purchasable coin packages, showing each one's name, price, icon and the number of 面币 it
 * gives, including any bonus. Row views are cached in a holder kept in the view's tag.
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
import com.garlara.secret.entity.FaceCoinPay;

import java.util.List;

public class FaceCoinPayAdapter extends BaseDataAdapter<FaceCoinPay> {

    public FaceCoinPayAdapter(Context context, List<FaceCoinPay> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceCoinPay pay = datas.get(position);
        FaceCoinPayViewHolder h;
        if (convertView == null) {
            convertView = inflate(R.layout.face_coin_pay_item, null);
            h = new FaceCoinPayViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (FaceCoinPayViewHolder) convertView.getTag();
        }
        h.nameText.setText(pay.getCommodityName());
        // A fixed ".00元" is appended to the price as printed, so the price is shown in yuan with
        // two decimal places of zero.
        h.priceText.setText(pay.getCommodityPrice() + ".00元");
        ImageUtils.displayImage(context, pay.getCommodityUrl(), h.iconImage);
        // Both strings come from the same builder, so the bonus text extends the base text: 60
        // coins with 10 extra give "含60面币,额外送10面币", while a bonus of 0 or less leaves "含60面币".
        StringBuilder sb = new StringBuilder();
        String coin = sb.append("含").append(pay.getMiancoinsNum()).append("面币").toString();
        if (pay.getAddCoins() > 0) {
            coin = sb.append(",额外送").append(pay.getAddCoins()).append("面币").toString();
        }
        h.coinText.setText(coin);
        return convertView;
    }

    /**
     * Views of one coin package row, found once by id when the row is inflated.
     */
    class FaceCoinPayViewHolder {
        private TextView nameText;
        private TextView coinText;
        private TextView priceText;
        private ImageView iconImage;

        private FaceCoinPayViewHolder(View v) {
            coinText = (TextView) v.findViewById(R.id.tv_coin);
            priceText = (TextView) v.findViewById(R.id.tv_price);
            nameText = (TextView) v.findViewById(R.id.tv_name);
            iconImage = (ImageView) v.findViewById(R.id.iv_icon);
        }
    }
}
