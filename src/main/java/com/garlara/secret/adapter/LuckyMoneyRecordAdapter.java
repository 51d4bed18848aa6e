/*
 * Renders a lucky-money log list where each row's layout depends on the sign of the amount:
 * positive amounts appear as income with a bracketed source name and a description, zero or
 * negative amounts as a withdrawal with the topic hidden. Row views are recycled through a holder
 * kept in the view tag, and both branches set visibility, text and colour so recycled rows show
 * the current entry.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.MyLuckymoneyLog;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class LuckyMoneyRecordAdapter extends BaseDataAdapter<MyLuckymoneyLog> {

    public LuckyMoneyRecordAdapter(Context context, List<MyLuckymoneyLog> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyLuckymoneyLog log = datas.get(position);
        LuckyMoneyLogHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the layout's root parameters
            // without adding the row to the list itself.
            convertView = inflater.inflate(R.layout.luckymoney_item,parent,false);
            holder = new LuckyMoneyLogHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LuckyMoneyLogHolder) convertView.getTag();
        }
        holder.time.setText(log.getCreateDate());
        // Zero counts as a withdrawal, not income. A value of 5 shows "+5元" in the income colour;
        // -5 shows "-5元" because the minus comes from the number itself, with no sign added.
        if(log.getLuckyMoney()>0){
            holder.topic.setText("【" + log.getScName() + "】");
            // Only cid -90 with a non-empty title shows the log's title; every other income row
            // shows the fixed group text.
            if (log.getCid() == -90 && !TextUtils.isEmpty(log.getTitle())) {
                holder.content.setText(log.getTitle());
            } else {
                holder.content.setText("群聊红包");
            }
            holder.topic.setVisibility(View.VISIBLE);
            holder.money.setText("+" + log.getLuckyMoney() + "元");
            holder.money.setTextColor(Color.parseColor("#00b48c"));
        }else{
            holder.content.setText("提现");
            holder.topic.setVisibility(View.GONE);
            holder.money.setText(log.getLuckyMoney() + "元");
            holder.money.setTextColor(Color.parseColor("#e71f19"));
        }
        ImageUtils.displayImage(context, log.getIcon(), holder.avatar);
        return convertView;
    }

    class LuckyMoneyLogHolder {
        CircleImageView avatar;
        TextView topic;
        TextView money;
        TextView time;
        TextView content;

        public LuckyMoneyLogHolder(View convertView) {
            avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
            topic = (TextView) convertView.findViewById(R.id.tv_topic);
            money = (TextView) convertView.findViewById(R.id.tv_money);
            time = (TextView) convertView.findViewById(R.id.tv_time);
            content = (TextView) convertView.findViewById(R.id.tv);
        }
    }
}
