/*
 * Fills each recent-contact row with a name, an avatar and a relation label. A FriendInfo item
 * gets the friend label and the friend's own avatar and name. Any other MyRelationship gets a
 * label built from its relation type and friend flag, and an avatar from either its image URL or
 * its avatar field. In both cases the item is also stored as the name view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class RecentContactAdapter extends BaseDataAdapter<MyRelationship> {

    public RecentContactAdapter(Context context, List<MyRelationship> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position is expected to be a valid index into datas, the list given to the constructor.
        MyRelationship relationship = datas.get(position);
        RelationshipViewHolder viewHolder = null;
        // a fresh row is always inflated; recycled views are not reused
        if (true) {
            convertView = inflate(R.layout.recent_contact_item, null);
            viewHolder = new RelationshipViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RelationshipViewHolder) convertView.getTag();
        }

        // FriendInfo is tested first, so a FriendInfo never reaches the relation-type switch,
        // whatever type it carries.
        if (relationship instanceof FriendInfo) {
            FriendInfo info = (FriendInfo) relationship;
            viewHolder.relation.setText("我的好友");
            ImageUtils.displayImage(context, info.getAvatar(), viewHolder.avatar);
            viewHolder.name.setText(info.getFriendName());
        } else {
            // Types 0 to 3 each have a base label, with the friend suffix added only when
            // getIsFriend() returns 1. For example, type 1 with isFriend 1 shows "知己·我的好友", and
            // with isFriend 0 it shows just "知己".
            switch (relationship.getRelationType()) {
                case 0: {
                    if (relationship.getIsFriend() == 1) {
                        viewHolder.relation.setText("情侣·我的好友");
                    } else {
                        viewHolder.relation.setText("情侣");
                    }
                    break;
                }
                case 1: {
                    if (relationship.getIsFriend() == 1) {
                        viewHolder.relation.setText("知己·我的好友");
                    } else {
                        viewHolder.relation.setText("知己");
                    }
                    break;
                }
                case 2: {
                    if (relationship.getIsFriend() == 1) {
                        viewHolder.relation.setText("闺蜜·我的好友");
                    } else {
                        viewHolder.relation.setText("闺蜜");
                    }
                    break;

                }
                case 3: {
                    if (relationship.getIsFriend() == 1) {
                        viewHolder.relation.setText("家人·我的好友");
                    } else {
                        viewHolder.relation.setText("家人");
                    }
                    break;

                }
                // Any other type, negative ones included, shows the stranger label and ignores the
                // friend flag.
                default:
                    viewHolder.relation.setText("陌生人");
                    break;
            }

            // The image URL is used when isCorrect accepts it; otherwise the plain avatar field is
            // shown.
            if (isCorrect(relationship.getImgUrl())) {
                ImageUtils.displayImage(context, relationship.getImgUrl(), viewHolder.avatar);
            } else {
                ImageUtils.displayImage(context, relationship.getAvatar(), viewHolder.avatar);
            }
            viewHolder.name.setText(relationship.getNickName());

        }
        viewHolder.name.setTag(relationship);
        return convertView;
    }

    /**
     * Holds the three child views of one inflated row, looked up once in the constructor.
     */
    class RelationshipViewHolder {
        private TextView name;
        private CircleImageView avatar;
        private TextView relation;

        private RelationshipViewHolder(View view) {
            this.avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.relation = (TextView) view.findViewById(R.id.tv_relation);
        }
    }
}
