/*
 * Binds diamond commodities to rows with an icon, name, content line and price, formatted by a
 * display mode fixed at construction. Mode 0 shows a diamond count and a plain price. Any other
 * mode shows a coin count with its bonus, and a price whose first character, the currency sign, is
 * drawn as a diamond icon through an image span.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.DiamondCommodity;

import java.util.List;

public class DiamondCommodityAdapter extends BaseDataAdapter<DiamondCommodity> {

    /**
     * 0 selects the diamond texts, and every other value selects the coin texts in both branches
     * of getView.
     */
    private int displayMode;

    public DiamondCommodityAdapter(Context context, List<DiamondCommodity> datas, int displayMode) {
        super(context, datas);
        this.displayMode = displayMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DiamondCommodity commodity = datas.get(position);
        DiamondViewHolder holder = null;

        if (convertView == null) {

            convertView = inflate(R.layout.dimond_commodity_item, null);
            holder = new DiamondViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (DiamondViewHolder) convertView.getTag();
        }

        ImageUtils.displayImage(context, commodity.getCommodityUrl(), holder.iconView);
        holder.diamondText.setText(commodity.getCommodityName());

        if (displayMode == 0) {
            // For example, a convertible number of 30 gives "含钻石30颗". In the other mode, 60 and a
            // bonus of 6 give "含60面币，额外送6面币".
            holder.nameText.setText("含钻石" + commodity.getConvertibleNumber() + "颗");
        } else {
            holder.nameText.setText("含" + commodity.getConvertibleNumber() + "面币，额外送" + commodity.getAddCoins() + "面币");
        }
        if (displayMode == 0) {
            holder.priceText.setText("¥" + commodity.getCommodityPrice());
        } else {
            SpannableString span = new SpannableString("¥" + commodity.getCommodityPrice());
            // The icon side is 14dp converted to pixels for the current screen, so it keeps a
            // text-like size on any density.
            int size = DisplayUtil.dpToPx(context, 14.0F);
            try {
                Bitmap coinBit = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_dimond), size, size, true);
                // The span covers index 0 to 1, the ¥ sign, so the bitmap is drawn in its place.
                // Inclusive-exclusive means text inserted at the start would join the span.
                span.setSpan(new ImageSpan(context, coinBit), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.priceText.setText(span);
            } catch (Exception e) {
                // icon could not be built; price text is left as it was
            }
        }

        return convertView;
    }


    class DiamondViewHolder {

        private ImageView iconView;
        private TextView diamondText;
        private TextView nameText;
        private TextView priceText;

        DiamondViewHolder(View view) {

            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            diamondText = (TextView) view.findViewById(R.id.tv_diamond);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            priceText = (TextView) view.findViewById(R.id.tv_price);

        }

    }


}
