/*
 * Shows a couple ranking in which each row pairs two avatars and nicknames with an exponent value
 * and a rank number derived from the row position. setLongLoveMode chooses which of two labels
 * names the exponent, and the choice reaches every row on its next bind.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.CoupleRankCP;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class CoupleRankAdapter extends BaseDataAdapter<CoupleRankCP> {

    /**
     * False by default, so rows show the 亲密指数 label until the caller switches modes.
     */
    private boolean longLoveMode = false;

    public CoupleRankAdapter(Context context, List<CoupleRankCP> datas) {
        super(context, datas);
    }

    /**
     * 是否是长情模式
     */
    public void setLongLoveMode(boolean longLoveMode) {
        this.longLoveMode = longLoveMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoupleRankCP couple = datas.get(position);
        CoupleRankViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = this.inflate(R.layout.couple_rank_cp_item, null);
            viewHolder = new CoupleRankViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CoupleRankViewHolder) convertView.getTag();
        }

        // Evaluated left to right, so position + 1 is added first and then turned into text;
        // position 0 shows "1".
        viewHolder.rankText.setText(position + 1 + "");
        // Positions 0 to 2, that is ranks 1 to 3, get gold text.
        if (position < 3) {
            viewHolder.rankText.setTextColor(context.getResources().getColor(R.color.gold));
        }

        if (longLoveMode) {
            viewHolder.exponentNameText.setText("长情指数");
        } else {
            viewHolder.exponentNameText.setText("亲密指数");
        }

        // Each text is set only for a non-empty value, so an empty value leaves whatever text the
        // view already held.
        if (!TextUtils.isEmpty(couple.getExponent())) {
            viewHolder.exponentText.setText(couple.getExponent());
        }

        if (!TextUtils.isEmpty(couple.getNickName())) {
            viewHolder.nicknameText.setText(couple.getNickName());
        }

        if (!TextUtils.isEmpty(couple.getUserNickName())) {
            viewHolder.userNicknameText.setText(couple.getUserNickName());
        }

        // Both avatars load on every bind, one from each partner's image URL.
        ImageUtils.displayImage(context, couple.getImgUrl(), viewHolder.avatarImage);
        ImageUtils.displayImage(context, couple.getUserImgUrl(), viewHolder.userAvatarImage);

        return convertView;
    }

    /**
     * Caches the rank, exponent, nickname and avatar views of couple_rank_cp_item so each inflated
     * row looks them up once.
     */
    class CoupleRankViewHolder {
        private TextView rankText, exponentText, nicknameText, userNicknameText, exponentNameText;
        private CircleImageView avatarImage, userAvatarImage;

        private CoupleRankViewHolder(View rootView) {
            rankText = (TextView) rootView.findViewById(R.id.tv_num);
            exponentText = (TextView) rootView.findViewById(R.id.tv_exponent);
            nicknameText = (TextView) rootView.findViewById(R.id.tv_nickname);
            userNicknameText = (TextView) rootView.findViewById(R.id.tv_unickname);
            exponentNameText = (TextView) rootView.findViewById(R.id.tv_exponentName);
            avatarImage = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
            userAvatarImage = (CircleImageView) rootView.findViewById(R.id.iv_uavatar);
        }
    }
}
