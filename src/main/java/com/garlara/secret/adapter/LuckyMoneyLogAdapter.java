/*
 * Binds lucky-money log entries to rows showing avatar, nickname, time and amount, and marks the
 * entries flagged as luckiest with a badge. The unit appended to the amount is fixed for the
 * adapter by the constructor flag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.LuckymoneyLog;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

/**
 * 幸运榜adapter
 */
public class LuckyMoneyLogAdapter extends BaseDataAdapter<LuckymoneyLog> {
    /**
     * true appends 面币 to amounts and false appends 元; it is set only in the constructor.
     */
    private boolean useFaceCoin;

    class LuckyMoneyViewHolder {
        CircleImageView avatarImage;
        TextView bestBadge;
        TextView moneyText;
        TextView nicknameText;
        TextView timeText;
        TextView topicText;

        /**
         * nicknameText is looked up by the plain id tv, unlike the other fields.
         */
        public LuckyMoneyViewHolder(View v) {
            this.avatarImage = (CircleImageView) v.findViewById(R.id.iv_avatar);
            this.topicText = (TextView) v.findViewById(R.id.tv_topic);
            this.moneyText = (TextView) v.findViewById(R.id.tv_money);
            this.timeText = (TextView) v.findViewById(R.id.tv_time);
            this.nicknameText = (TextView) v.findViewById(R.id.tv);
            this.bestBadge = (TextView) v.findViewById(R.id.tv_best);
        }
    }

    public LuckyMoneyLogAdapter(Context activity, List<LuckymoneyLog> datas, boolean useFaceCoin) {
        super(activity, datas);
        this.useFaceCoin = useFaceCoin;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        LuckyMoneyViewHolder holder;
        LuckymoneyLog log = this.datas.get(position);
        if (converView == null) {
            converView = this.inflater.inflate(R.layout.luckymoney_item, parent, false);
            holder = new LuckyMoneyViewHolder(converView);
            converView.setTag(holder);
        } else {
            holder = (LuckyMoneyViewHolder) converView.getTag();
        }
        // Topic text is cleared on every bind, so a recycled row never shows an earlier topic.
        holder.topicText.setText("");
        holder.nicknameText.setText(log.getNickName());
        holder.timeText.setText(log.getCreateDate());
        if (this.useFaceCoin) {
            holder.moneyText.setText(log.getLuckyMoney() + "面币");
        } else {
            holder.moneyText.setText(log.getLuckyMoney() + "元");
        }
        // The amount color is reset to black on every bind.
        holder.moneyText.setTextColor(Color.parseColor("#000000"));
        ImageUtils.displayImage(this.context, log.getAvatar(), holder.avatarImage);
        // Both branches run so a recycled row's badge is shown or hidden for the current entry
        // rather than left over from the previous one.
        if (log.isLuckst()) {
            show(holder.bestBadge);
        } else {
            hide(holder.bestBadge);
        }
        return converView;
    }
}
