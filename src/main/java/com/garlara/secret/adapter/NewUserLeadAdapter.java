/*
 * Binds recommended users for the new-user lead screen, each row showing an avatar, a nickname and
 * a check mark drawn from the user's isCheck flag. Tapping the avatar hands the user to the
 * hosting NewUserRecomendActivity to check or uncheck. A row whose type is -1 swaps the normal
 * square for a button that asks the activity for more users. Views are recycled through a tagged
 * ViewHolder, so every branch sets both states explicitly.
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
import com.garlara.secret.entity.ScSendUser;
import com.garlara.view.SquareLayout;
import com.garlara.view.rounded.RoundedImageView;

import java.util.List;

public class NewUserLeadAdapter extends BaseDataAdapter<ScSendUser> {


    public NewUserLeadAdapter(Context context, List<ScSendUser> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ScSendUser sendUser = datas.get(i);
        ViewHolder viewHolder;
        if (view == null) {
            view = inflate(R.layout.new_user_lead_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        // Only the value 1 counts as checked; 0 or any other value draws the empty box.
        if (sendUser.getIsCheck() == 1) {
            viewHolder.checkboxView.setImageResource(R.drawable.checkbox_checked);
        } else {
            viewHolder.checkboxView.setImageResource(R.drawable.checkbox_unchecked);
        }
        // A new listener per bind ties the reused avatar view to the user now at this position.
        viewHolder.avatarView.setOnClickListener(new NewUserLeadCheckListener(this, sendUser));
        ImageUtils.displayImage(context, sendUser.getAvatar(), viewHolder.avatarView);
        viewHolder.nameView.setText(sendUser.getNickName());


        // Both squares get a visibility in each branch, because a recycled row may still carry the
        // other layout. For example, a row that showed the type -1 button and now holds a normal
        // user must hide that button again.
        if (sendUser.getType() == -1) {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.actionSquare.setVisibility(View.GONE);
            viewHolder.actionButton.setOnClickListener(new NewUserLoadMoreListener(this));
        } else {
            viewHolder.actionButton.setVisibility(View.GONE);
            viewHolder.actionSquare.setVisibility(View.VISIBLE);
        }


        return view;
    }

    class ViewHolder {
        ImageView checkboxView;
        TextView nameView;
        TextView matcherView;
        RoundedImageView avatarView;
        SquareLayout actionButton;
        SquareLayout actionSquare;

        private ViewHolder(View view) {
            checkboxView = (ImageView) view.findViewById(R.id.checkbox);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            matcherView = (TextView) view.findViewById(R.id.tv_matcher);
            avatarView = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            actionButton = (SquareLayout) view.findViewById(R.id.sq_btn);
            actionSquare = (SquareLayout) view.findViewById(R.id.sq);

        }
    }
}
