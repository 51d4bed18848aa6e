/*
 * Binds user search results to list rows, reusing a row whose tag holds a UserHolder and otherwise
 * inflating item_search_user with a new holder. Each row shows the head image, nickname and
 * education description, plus an online tag whose visibility follows the user's status.
 */
package com.garlara.secret.module.recommend.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.UserForSearch;

import java.util.List;

public class UserSearchAdapter extends BaseDataAdapter<UserForSearch> {

    public UserSearchAdapter(Context context, List<UserForSearch> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The item is read before the row is chosen; a position outside datas fails here before
        // any view work.
        UserForSearch userInfo = datas.get(position);
        UserHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            holder = (UserHolder) convertView.getTag();
        } else {
            view = inflate(R.layout.item_search_user, null);
            holder = new UserHolder(view);
            view.setTag(holder);
        }

        // A null item skips binding and leaves the recycled row's previous contents.
        if (userInfo != null) {
            ImageUtils.displayImage(context, userInfo.getHeadImgUrl(), holder.head);
            holder.nickname.setText(userInfo.getNickname());
            holder.desc.setText(userInfo.getEduDesc());
            // Only status 1 shows the tag; 0 or any other value hides it, which also clears a tag
            // left visible by a recycled row.
            if (userInfo.getUserStatus() == 1) {
                show(holder.onlineTag);
            } else {
                hide(holder.onlineTag);
            }
        }

        return view;
    }

    /***
     * ViewHolder
     */
    private class UserHolder {
        private ImageView head;
        private TextView nickname;
        private TextView desc;
        private View onlineTag;

        /**
         * Each child view is found once at inflation; recycled rows reuse these references.
         */
        public UserHolder(View v) {
            head = (ImageView) v.findViewById(R.id.iv_head);
            nickname = (TextView) v.findViewById(R.id.tv_name);
            desc = (TextView) v.findViewById(R.id.tv_desc);
            onlineTag = v.findViewById(R.id.tv_online_tag);
        }

    }
}
