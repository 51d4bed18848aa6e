/*
 * Shows incoming friend requests as list rows, each with an agree button and a tappable avatar.
 * getView binds each FriendRequest into a row cached through RequestViewHolder and attaches fresh
 * listeners that carry the request in the view tag. Agreeing sends the request's friend id and cid
 * through FriendContactsExecutor with an AgreeCallback. On success that callback sets the
 * request's status to 1 and refreshes this adapter, so the row shows the agreed label. Tapping the
 * avatar opens that user's profile through Navigator.
 */
package com.garlara.secret.friend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.FriendRequest;
import com.garlara.secret.executor.FriendContactsExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class FriendRequestAdapter extends BaseDataAdapter<FriendRequest> {
    private FriendContactsExecutor requestExecutor;

    /**
     * The context must be an Activity, because it is cast for FriendContactsExecutor.
     */
    public FriendRequestAdapter(Context context, List<FriendRequest> datas) {
        super(context,datas);
        requestExecutor=new FriendContactsExecutor((Activity) context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FriendRequest bean = this.datas.get(position);
        RequestViewHolder hold=null;
        // Only a new row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView==null) {
            convertView = this.inflate(R.layout.friend_my_request_item, parent);
            hold = new RequestViewHolder(convertView);
            convertView.setTag(hold);
        }else{
            hold= (RequestViewHolder) convertView.getTag();
        }
        ImageUtils.displayImage(context, bean.getAvatar(), hold.avatarView);
        hold.nameView.setText(bean.getFriendName());
        // User status 0 hides the online icon; any other value shows it.
        if(bean.getUserStatus()==0){
            hold.lineIcon.setVisibility(View.GONE);
        }else{
            hold.lineIcon.setVisibility(View.VISIBLE);
        }
        // Status 1 means the request is already agreed and shows the label instead of the button;
        // this is the same value AgreeCallback sets.
        if(bean.getStatus()==1){
            hold.agreedLabel.setVisibility(View.VISIBLE);
            hold.agreeButton.setVisibility(View.GONE);
        }else{
            hold.agreeButton.setVisibility(View.VISIBLE);
            hold.agreedLabel.setVisibility(View.GONE);
        }
        // Tags are reset on every bind, so a recycled row's listeners act on the request shown
        // now.
        hold.agreeButton.setTag(bean);
        hold.agreeButton.setOnClickListener(new AgreeClickListener());

        hold.avatarView.setTag(bean);
        hold.avatarView.setOnClickListener(new AvatarClickListener());

        return convertView;
    }
    private class RequestViewHolder {
        private ImageView lineIcon;
        private CircleImageView avatarView ;
        private TextView nameView, descView, agreeButton, agreedLabel;
        public RequestViewHolder(View view) {
            // With a null view, every field stays null.
            if (view!=null) {
                lineIcon=(ImageView) view.findViewById(R.id.iv_isline);
                avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
                nameView = (TextView) view.findViewById(R.id.tv_friends_name);
                descView = (TextView) view.findViewById(R.id.tv_desc);
                agreeButton = (TextView) view.findViewById(R.id.tv_friends_agreen);
                agreedLabel = (TextView) view.findViewById(R.id.tv_friends_agreened);
            }
        }
    }

    class AgreeClickListener implements View.OnClickListener{

        // outer adapter, refreshed by the callback once the request is agreed
        final FriendRequestAdapter adapter = FriendRequestAdapter.this;

        private AgreeClickListener() {}

        @Override
        public void onClick(View v) {
            // Views without a FriendRequest tag are ignored.
            if(v.getTag() != null){
                FriendRequest bean=(FriendRequest)v.getTag();
                // The bean goes to AgreeCallback, so its status can be updated in place once the
                // server call succeeds.
                requestExecutor.sendFriendRequest(bean.getFriendId(), bean.getCid(), new AgreeCallback(this, bean));
            }
        }
    }

    private class AvatarClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if(v.getTag() != null){
                FriendRequest bean=(FriendRequest)v.getTag();
                // The profile opened is the one for the request's friend id.
                Navigator.openUserProfile(context, bean.getFriendId());
            }
        }
    }

}
