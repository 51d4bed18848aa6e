/*
 * Binds couple ranking entries to list rows that show the rank, two counts, the nickname and the
 * avatar, with a chat button per row. Rows are reused through a CoupleRankViewHolder in the view
 * tag. The chat button gets a new CoupleRankClickListener on each bind, and that listener sends
 * its request through the adapter's ConversationExecutor.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.CoupleRankTop;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class CoupleRankTopAdapter extends BaseDataAdapter<CoupleRankTop> {

    /**
     * Visible to the package so CoupleRankClickListener can call requestChatUser on it.
     */
    ConversationExecutor messageSender;

    public CoupleRankTopAdapter(Context context, List<CoupleRankTop> datas) {
        super(context, datas);
        messageSender = new ConversationExecutor(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CoupleRankTop top = datas.get(position);
        CoupleRankViewHolder holder;
        if (view == null) {
            view = inflate(R.layout.couple_rank_top_item, null);
            holder = new CoupleRankViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CoupleRankViewHolder) view.getTag();
        }

        // The rank text is position + 1, so index 0 shows 1; only the first three rows use the
        // gold colour.
        holder.rankNumber.setText(position + 1 + "");
        if (position < 3){
            holder.rankNumber.setTextColor(context.getResources().getColor(R.color.gold));
        } else {
            // recycled rows must not keep the gold colour of the top three
            holder.rankNumber.setTextColor(holder.defaultNumberColor);
        }
        holder.propsNum.setText(top.getPropsNum() + "");
        holder.vindicateNum.setText(top.getVindicateNum() + "");
        holder.nickname.setText("" + top.getNickName());
        ImageUtils.displayImage(context,top.getImgUrl(),holder.avatar);
        holder.chatButton.setOnClickListener(new CoupleRankClickListener(this,top));
        return view;
    }

    class CoupleRankViewHolder {
        private TextView rankNumber;
        private TextView propsNum;
        private TextView vindicateNum;
        private TextView chatButton;
        private TextView nickname;
        private CircleImageView avatar;
        private ColorStateList defaultNumberColor;

        private CoupleRankViewHolder(View view) {
            this.rankNumber = (TextView) view.findViewById(R.id.tv_num);
            this.propsNum = (TextView) view.findViewById(R.id.tv_propsNum);
            this.vindicateNum = (TextView) view.findViewById(R.id.tv_vindicateNum);
            this.chatButton = (TextView) view.findViewById(R.id.tv_chat);
            this.nickname = (TextView) view.findViewById(R.id.tv_nickname);
            this.avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            // Captured right after inflation, before any gold colour is applied, so it holds the
            // layout's own colour to restore on recycled rows.
            this.defaultNumberColor = rankNumber.getTextColors();
        }
    }

}
