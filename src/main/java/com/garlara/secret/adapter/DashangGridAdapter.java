/*
 * Fills a grid of user cells from AlbumDashang entries. Each cell shows the user's nickname, an
 * avatar loaded by ImageUtils, and an indicator whose visibility follows the user's status. Views
 * are reused through a holder kept in the view's tag.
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
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.view.SquareLayout;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class DashangGridAdapter extends BaseDataAdapter<AlbumDashang> {

    public DashangGridAdapter(Context context, List<AlbumDashang> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        AlbumDashang d = datas.get(i);

        DashangViewHolder holder;
        // A recycled view already carries its holder in its tag, so the child lookups run only
        // once per inflated view.
        if(view == null) {
            view = inflate(R.layout.visitprofile_item, null);
            holder = new DashangViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (DashangViewHolder) view.getTag();
        }

        // Status 0 hides the indicator and any other value shows it. Both branches set visibility,
        // so a recycled cell never keeps the previous user's state.
        if(d.getUserStatus() == 0){
            holder.onlineIndicator.setVisibility(View.GONE);
        } else {
            holder.onlineIndicator.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(d.getUserNickName());
        ImageUtils.displayImage(context, d.getImgUrl(), holder.avatarView);

        return view;
    }

    class DashangViewHolder {
        TextView nameView;
        ImageView onlineIndicator;
        RoundedImageView avatarView;
        SquareLayout squareLayout;

        private DashangViewHolder(View v) {
            nameView = (TextView) v.findViewById(R.id.tv_name);
            onlineIndicator = (ImageView) v.findViewById(R.id.iv_isline);
            avatarView = (RoundedImageView) v.findViewById(R.id.iv_avatar);
            squareLayout = (SquareLayout) v.findViewById(R.id.sq);
        }
    }
}
