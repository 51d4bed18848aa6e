/*
 * Binds purchasable items to rows of name, intro and current description. When the item's
 * background flag is 1, the description is white on the theme shape. Any other value gives dark
 * text with no background.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.CollectPayInfo;
import com.garlara.secret.executor.FriendExecutor;

import java.util.List;

public class CollectPayAdapter extends BaseDataAdapter<CollectPayInfo> {

    private FriendExecutor api;

    public CollectPayAdapter(Context context, List<CollectPayInfo> datas) {
        super(context, datas);
        api = new FriendExecutor(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CollectPayInfo collect = datas.get(position);
        CollectPayViewHolder holder = null;

        // Recycled views reuse their stored holder, so both styling branches set color and
        // background to undo the other branch's look.
        if (convertView == null) {

            convertView = inflate(R.layout.collect_pay_item, null);
            holder = new CollectPayViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (CollectPayViewHolder) convertView.getTag();
        }

        holder.nameText.setText(collect.getCommodityName());
        // The intro string fills the view held as priceText.
        holder.priceText.setText(collect.getCommodityIntro());
        holder.descText.setText(collect.getCommodityNowDesc());

        if(collect.getIsBackground() == 1){

            holder.descText.setTextColor(Color.parseColor("#ffffff"));
            holder.descText.setBackgroundResource(R.drawable.shape_corner_theme);

        }else{

            holder.descText.setTextColor(Color.parseColor("#282828"));
            holder.descText.setBackground(null);
        }

        return convertView;
    }


    class CollectPayViewHolder {

        TextView nameText;
        TextView priceText;
        TextView descText;

        private CollectPayViewHolder(View view) {

            nameText = (TextView) view.findViewById(R.id.tv_name);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            descText = (TextView) view.findViewById(R.id.tv_desc);
        }

    }

}
