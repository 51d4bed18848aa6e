/*
 * Binds the users of one Seek to a RecyclerView of avatar cells and turns avatar taps into social
 * actions. Tapping a user whose getIsAnonymous is 0 opens an action dialog; any other value opens
 * that user's profile. The action dialog either adds a friend or starts a private chat. Once the
 * SELF_CHAT_GROUP_STATU preference reaches 4, a private chat first goes through a second dialog
 * that lists the seek's self-chat groups. Every action runs through one of the three executors
 * created in the constructor, using the seek's cid and the chosen user's id.
 */
package com.garlara.secret.seek;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.adapter.SelfChatGroupAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Seek;
import com.garlara.secret.entity.SeekUser;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.FriendInfoExcutor;
import com.garlara.secret.executor.SelfChatGroupExcutor;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.PageJump;
import com.garlara.view.CustomSelectDialog;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class ReAdapter extends RecyclerView.Adapter<ReAdapter.SeekViewHoder> {
    private Context context;
    private List<SeekUser> datas;
    private FriendInfoExcutor friendInfoExcutor;
    private ConversationExcutor conversationExcutor;
    private SelfChatGroupExcutor selfChatGroupExcutor;
    /**
     * Source of the user list and of the cid passed to every executor call.
     */
    private Seek seek;
    /**
     * The context must be an Activity, since two executors are built from it by cast; any other
     * context throws ClassCastException.
     */
    public ReAdapter(Context context,Seek seek) {
        this.context = context;
        this.seek = seek;
        // Holds the list returned by getUserList without copying it here.
        datas = seek.getUserList();
        friendInfoExcutor = new FriendInfoExcutor((Activity)context);
        conversationExcutor = new ConversationExcutor(context);
        selfChatGroupExcutor = new SelfChatGroupExcutor((Activity)context);
    }
    @Override
    public SeekViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root layout params of seek_user_item are not applied.
        View view = View.inflate(viewGroup.getContext(),
                R.layout.seek_user_item, null);
        return new SeekViewHoder(view);
    }

    @Override
    public void onBindViewHolder(SeekViewHoder viewHolder, int position) {
        SeekUser seek = datas.get(position);
        Tookit.display(context, seek.getHeadImgUrl(), viewHolder.iv_avatar);
        // Status 0 hides the online indicator; any other value shows it.
        if(seek.getUserStatus()==0){
            viewHolder.iv_isline.setVisibility(View.GONE);
        }else{
            viewHolder.iv_isline.setVisibility(View.VISIBLE);
        }
        // Shows the user tag rather than a nickname; the + "" turns a null tag into the text
        // "null".
        viewHolder.tv_nickname.setText(seek.getUserTag() + "");
        // The tag is the hand-off to AvatarOnClickListener and showOperationDialog.
        viewHolder.iv_avatar.setTag(seek);
        viewHolder.iv_avatar.setOnClickListener(new AvatarOnClickListener());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }



    private void showOperationDialog(View view) {
        // Order matters: the click handler below maps index 0 to private chat and index 1 to
        // adding a friend.
        String [] items = new String[]{"私聊","加好友"};
        if(view.getTag()!=null){
            final SeekUser seekUser = (SeekUser) view.getTag();
            // No dialog opens for the current user's own avatar.
            if(seekUser==null ||seekUser.getUserid().equals(Client.getUserId())){
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int position) {
                    switch (position) {
                        case 0:
                            // A missing preference reads as 0, which takes the direct chat path.
                            int statu = DataProvider.getSharedPreferences(context, "SELF_CHAT_GROUP_STATU",0);
                            // Example: a stored value of 4 or 5 shows the group chooser, while 3
                            // creates the private chat directly.
                            if(statu>=4){
                                showSelfChatDialog(seekUser);
                            }else{
                                conversationExcutor.createGroupPrivateChat(seekUser.getUserid(), seek.getCid(), new BaseExcutor.TCallBack<Conversation>() {
                                    @Override
                                    public void onAction(Conversation data) {

                                    }
                                });
                            }
                            break;
                        case 1:
                            // The success handler only forwards to the base callback, so the
                            // result is not shown to the user here.
                            friendInfoExcutor.addFriend(seekUser.getUserid(), new AjaxCallBack<String>() {
                                @Override
                                public void onSuccess(String t) {
                                    super.onSuccess(t);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
            builder.create();
            builder.show();
        }
    }

    /**
     * Lists the seek's self-chat groups in a custom dialog and dispatches the tapped entry by its
     * child id.
     */
    private void showSelfChatDialog(final SeekUser seekUser){
        CustomSelectDialog.Builder builder = new CustomSelectDialog.Builder(context);
        builder.setInnerTitle("选择你喜欢的私聊方式");
        final CustomSelectDialog dialog = builder.create();
        final ListView lv = builder.getLvContent();
        lv.setVisibility(View.VISIBLE);
        // One list backs both the adapter and the click lookup, so list positions match the
        // entries.
        final List<Conversation>  group = selfChatGroupExcutor.getSelfChatGroup(seek.getCid());
        SelfChatGroupAdapter adapter = new SelfChatGroupAdapter(context,group);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, so the dialog closes whichever action follows.
                dialog.dismiss();
                Conversation con = group.get(position);
                // Child id 1 creates the private chat directly, a negative id applies to join
                // under the entry's parent id, and 2 creates a new self-chat group; any other
                // value only closes the dialog.
                if(con.getChildId()==1){
                    conversationExcutor.createGroupPrivateChat(seekUser.getUserid(), seek.getCid(), new BaseExcutor.TCallBack<Conversation>() {
                        @Override
                        public void onAction(Conversation data) {

                        }
                    });
                }else if(con.getChildId()<0){
                    applyChatGroup(seekUser, con.getParentId());
                }else if(con.getChildId()==2){
                    selfChatGroupExcutor.createSelfChatGroup(seek, seekUser);
                }
            }
        });
        dialog.show();
        // Example: five groups fix the height at 900 pixels with wrap-content width; three or
        // fewer keep the dialog's default size.
        if(group.size()>3){
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, 900);
        }
    }

    /**
     *
     * 功能描述:跳转到私聊邀请界面或者官方私聊
     *
     * @param seekUser
     * @param parentId
     * @return void
     */
    private void applyChatGroup(SeekUser seekUser,long parentId){
        // Returns silently when logged out or without a seek, so no request is sent.
        if (!Client.isLogin() || seek == null) {
            return;
        }
        conversationExcutor.applyChatGroup(seek.getCid(), seekUser.getUserid(), seekUser.getIsAnonymous(), 0,parentId);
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
            // Every tagged tap is logged as Seek_Avatar_Click before branching.
            if(view.getTag()!=null){
                Tookit.event(context, "Seek_Avatar_Click");
                SeekUser seekUser = (SeekUser) view.getTag();
                if(seekUser.getIsAnonymous()==0){//是匿名的
                    showOperationDialog(view);
                }else{
                    PageJump.openSeekUserProfile(context, seekUser.getUserid());
                }
            }
        }
    }
}
