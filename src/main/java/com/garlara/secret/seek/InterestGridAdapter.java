/*
 * Adapts a list of seek users to a grid of at most ten cells, where the tenth cell is a "more"
 * tile. The constructor caps the list at nine users and appends an empty SeekUser as a
 * placeholder. getView fills positions below nine from user data and turns position nine into the
 * tile that opens InterestActivity with the heart count. Tapping a user avatar goes through
 * AvatarOnClickListener, which reads the SeekUser stored as the avatar's tag.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.SeekUser;
import com.garlara.secret.util.PageJump;

import java.util.ArrayList;
import java.util.List;

public class InterestGridAdapter extends IlunAdapter<SeekUser> {
    /**
     * Passed to InterestActivity as the heartNum extra when the more tile is tapped.
     */
    private int heartNum;
    public InterestGridAdapter(Context context, List<SeekUser> datas,int heart) {
        super(context, datas);
        // Example: 12 users give the first 9 plus one placeholder, so getCount returns 10; with 9
        // or fewer the list is kept as given and no more tile appears, because every position is
        // below 9.
        if(datas.size()>9){
            // copy so the placeholder for "more" does not alter the caller's list
            List<SeekUser> subList = new ArrayList<SeekUser>(datas.subList(0, 9));
            subList.add(new SeekUser());
            this.datas = subList;
        }
        // Sets the context and inflater that getView uses to build new cells.
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        heartNum=heart;
    }

    @Override
    public int getCount() {
        return datas.size()  ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeekUser seek = datas.get(position);
        SeekViewHoder viewHolder = null;
        if (convertView == null) {
            // The holder is kept in the view's tag, so recycled cells skip the findViewById
            // lookups.
            convertView = inflater.inflate(R.layout.seek_user_item, null);
            viewHolder = new SeekViewHoder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SeekViewHoder) convertView.getTag();
        }
        // Position 9 exists only when the list was capped, so it is always the placeholder.
        if(position<9){
            viewHolder.tv_nickname.setText(seek.getNickname() + "");
            Tookit.display(context, seek.getHeadImgUrl(), viewHolder.iv_avatar);
            // The tag carries the user to AvatarOnClickListener.
            viewHolder.iv_avatar.setTag(seek);
            if(seek.getUserStatus()==1){
                viewHolder.iv_isline.setVisibility(View.VISIBLE);
            }else{
                viewHolder.iv_isline.setVisibility(View.GONE);
            }
            // Set on every bind because a recycled cell may still carry the more tile's listener.
            viewHolder.iv_avatar.setOnClickListener(new AvatarOnClickListener());
        }else{
            viewHolder.tv_nickname.setText(context.getString(R.string.more));
            // Image and listener are replaced here as well, since this cell may have been recycled
            // from a user cell.
            viewHolder.iv_avatar.setImageResource(R.drawable.ic_seek_len_more);
            viewHolder.iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InterestActivity.class);
                    intent.putExtra("heartNum", heartNum);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    public static final class SeekViewHoder extends
            RecyclerView.ViewHolder {
        private ImageView iv_avatar;
        private ImageView iv_isline;
        private TextView tv_nickname;
        public SeekViewHoder(View itemView) {
            super(itemView);
            iv_avatar = ((ImageView) itemView.findViewById(R.id.iv_avatar));
            iv_isline = ((ImageView)itemView.findViewById(R.id.iv_isline));
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        }
    }

    private class AvatarOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Only user cells get a SeekUser tag here; every tagged tap is logged, but the profile
            // opens only when getIsAnonymous is non-zero.
            if(view.getTag()!=null){
                Tookit.event(context, "Seek_Avatar_Click");
                SeekUser seekUser = (SeekUser) view.getTag();
                if(seekUser.getIsAnonymous()!=0){//非匿名的可以查看用户的更多资料
                    PageJump.openSeekUserProfile(context , seekUser.getUserid());
                }
            }
        }
    }
}
