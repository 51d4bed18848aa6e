package com.garlara.secret.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.WebActivity;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.PromptHelper;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.chat.ChatMenuHelper;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.entity.Song;
import com.garlara.secret.executor.ConversationActionExcutor;
import com.garlara.secret.executor.EmojiPanelExecutor;
import com.garlara.secret.executor.FriendExecutor3;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.rounded.CircleImageView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class ChatAdapter extends BaseAdapter {

    Conversation conversation;
    public LayoutInflater inflater;
    /**
     * Paging sizes exposed for callers; this class does not read them.
     */
    public static final int PAGE_SIZE = 20;
    public static final int SMALL_PAGE_SIZE = 3;
    List<Chat> chats = new ArrayList<>();
    private FriendExecutor3 deleteExecutor = null;
    private ConversationActionExcutor groupExecutor = null;
    EmojiPanelExecutor executor;
    RelationExecutor chatManager = null;
    Handler chatHandler = new ChatHandler(this);
    FinalHttp http;
    //播放
    MusicPlayer audioPlayer;
    ChatMenuHelper audioRecorder;
    IChatActivity chatActivity;
    int mItemCount = 0;
    ConversationSupport conversationSupport;


    /**
     * Binds a song message row. layoutId is inflated only when no tagged view can be reused, so
     * callers must pass the same layout for views that share one convert view.
     */
    private View getSongView(Chat chat, final int position, View convertView, ViewGroup parent, boolean scoreArrived, @LayoutRes int layoutId) {
        MusicHolder holder;
        final Song song = chat.getSongEntity();
        Logger.log("ChatAdapter", "chat messageDetail" + chat.getMessageDetail());
        // A recycled view without a tag is inflated again, since the cast below needs a
        // MusicHolder in the tag. Views from another layout with a non-null tag would still reach
        // the cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new MusicHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MusicHolder) convertView.getTag();
        }

        // The current position is stored so that listeners created for an earlier binding can tell
        // whether this holder still shows their row.
        holder.position = position;

        // With no song entity, the recycled view is returned unchanged and still shows the
        // previous row's content.
        if (song != null) {

            // 匿名标记
            if (!scoreArrived) {
                // A mask value of 0 shows the no-mask marker; any other value hides it.
                if (chat.getHasMask() == 0) {
                    holder.noMask.setVisibility(View.VISIBLE);
                } else {
                    holder.noMask.setVisibility(View.GONE);
                }
            }

            bindAvatar(chat, holder.avatar, true, holder.onlySeeAdd, holder.goldHost);

            bindMessageClick(holder.avatar, chat);
            bindMessageClick(holder.avatarMask, chat);
            bindMessageClick(holder.manager, chat);
            // 昵称
            bindNickname(holder.nickName, chat);
            updateGenderIcon(chat, holder.avatarMask);

            bindManagerMark(holder.manager, chat);

            // 时间
            if (isTimeGap(position) && chat.getChatTime() != null) {
                holder.timeView.setVisibility(View.VISIBLE);
                 holder.timeView.setText(DateUtils.formatMonthDayTime(chat.getChatTime()));
            } else {
                 holder.timeView.setVisibility(View.GONE);
            }

            ImageUtils.displayImage2(chatActivity, song.getImgUrl(), holder.image);
            holder.author.setText(song.getAuthor());
            holder.name.setText(song.getTitle());

            // The icon is set on every bind, in both branches, so a recycled row never keeps
            // another song's play or pause state.
            if (chat.getMediaStatus() != 10) {
                holder.playButton.setImageResource(R.drawable.ic_play);
            } else {
                holder.playButton.setImageResource(R.drawable.ic_pause);
            }
            // The click listener is attached only when the song has a URI. A recycled view can
            // keep the listener from its earlier row, so tapping a song without a URI may act on
            // the other chat.
            if (song.getUri() != null) {
                holder.playButton.setOnClickListener(new SongPlayListener(holder, chat, song, position));
            }
            // The detail click is wired only for group conversations; in other conversations a
            // recycled view can keep the listener from an earlier row.
            if (conversation.isGroup()) {
                holder.musicDetailLayout.setOnClickListener(new MusicClickListener2(this, chat));
            }
        }

        return convertView;
    }

    class ChatFragmentLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            // The view's tag must hold a Chat; any other tag type makes the cast fail.
            Chat chat = (Chat) v.getTag();
            chatActivity.getChatFragment().onChatSelected(chat);

            // Returning false leaves the long press unconsumed, so other handlers on the view
            // still see it.
            return false;
        }
    }

    /**
     * Keeps the holder and position from bind time so a later tap can tell whether the holder was
     * reused for another row.
     */
    private class SongPlayListener implements View.OnClickListener {

        MusicHolder holder;

        Chat chat;
        int position;

        Song song;

        SongPlayListener(final MusicHolder holder, final Chat chat, final Song song, final int position) {
            this.holder = holder;
            this.chat = chat;
            this.song = song;
            this.position = position;
        }

        @Override
        public void onClick(View arg0) {

            // A media status of 10 is treated as playing, matching the pause icon in getSongView;
            // any other value starts playback, and stopping writes 0 back so the row rebinds as
            // stopped.
            if (chat.getMediaStatus() != 10) {
                // Playback errors are printed and swallowed, so the tap does nothing visible and
                // the status is left unchanged.
                try {
                    playSong(chat, song);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                audioPlayer.stop();
                chat.setMediaStatus(0);
                // The holder may have been recycled for another row while the song played, so the
                // icon is reset only when the holder still shows this position; the chat's status
                // is cleared either way.
                if (position == holder.position) {
                    holder.playButton.setImageResource(R.drawable.ic_play);
                }
            }
        }
    }

    private class ChatClickListener2 implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The resend dialog reads the Chat from the view's tag, so the tag must be set before
            // this listener can fire.
            Chat chat = (Chat) v.getTag();
            showResendDialog(chat);
        }
    }

    class ContentHolder {
        ImageView icon;
        TextView content;
        TextView check;
        TextView checkContent;

        private ContentHolder(View convertView) {
            this.content = (TextView) convertView.findViewById(R.id.tv_content);
            this.check = (TextView) convertView.findViewById(R.id.tv_check);
            this.checkContent = (TextView) convertView.findViewById(R.id.tv_check_content);
            this.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Views shared by every message row type. Any lookup missing from a layout leaves its field
     * null.
     */
    private class BaseViewHolder {

        ImageView noMask;
        ImageView manager;
        LinearLayout nickNameLayout;
        TextView nickName;
        TextView timeView;
        ImageView avatar;
        ImageView avatarMask;
        ImageView onlySeeAdd;
        ImageView goldHost;

        int position;

        BaseViewHolder(View view) {

            timeView = (TextView) view.findViewById(R.id.tv_time);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            onlySeeAdd = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            goldHost = (ImageView) view.findViewById(R.id.iv_gold_host);
            nickNameLayout = (LinearLayout) view.findViewById(R.id.ll_chat_nickName);
            nickName = (TextView) view.findViewById(R.id.tv_chat_nickName);
            noMask = (ImageView) view.findViewById(R.id.iv_nomask);
            manager = (ImageView) view.findViewById(R.id.iv_manager);
        }
    }

    /**
     * Adds the song-specific views to the shared row views.
     */
    private class MusicHolder extends BaseViewHolder {

        View contentLayout;

        View musicDetailLayout;

        ImageView image;
        ImageView playButton;
        TextView author;
        TextView name;

        MusicHolder(View view) {

            super(view);
            musicDetailLayout = view.findViewById(R.id.ll_music_detail);
            contentLayout = view.findViewById(R.id.lay_content);
            image = (ImageView) view.findViewById(R.id.iv_img);
            playButton = (ImageView) view.findViewById(R.id.iv_play);
            author = (TextView) view.findViewById(R.id.tv_author);
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    private class HeaderHolder {
        private CircleImageView avatar;
        private RelativeLayout headerLayout;
        private TextView locationView;
        private TextView degreeView;
        private TextView nameView;
        private TextView ageView;


        HeaderHolder(View view) {
            headerLayout = (RelativeLayout) view.findViewById(R.id.rl_chat_header);
            avatar = (CircleImageView) view.findViewById(R.id.iv_header_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_header_name);
            ageView = (TextView) view.findViewById(R.id.tv_header_age);
            locationView = (TextView) view.findViewById(R.id.tv_header_location);
            degreeView = (TextView) view.findViewById(R.id.tv_header_degree);
        }
    }

    private class LinkSpan extends ClickableSpan {
        private String url;
        private LinkedList<String> urls;


        LinkSpan(String url, LinkedList<String> urls) {

            this.url = url;
            this.urls = urls;
        }

        @Override
        public void onClick(View widget) {

            // The URL is passed under the "url" extra for WebActivity to read; the urls list is
            // stored but not used on click.
            Intent intent = new Intent();
            intent.putExtra("url", this.url);
            intent.setClass(chatActivity, WebActivity.class);
            chatActivity.startActivity(intent);
        }
    }

    private class LinkClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            ((TextView) view).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Handles a chosen entry in the long-press menu for a chat row, dispatching on the item's d
     * code. Each code maps to one action on the chat captured at construction.
     */
    class AudioCallback implements com.mingle.c.q.a_2 {

        Chat chat;

        public AudioCallback(Chat chat) {
            this.chat = chat;
        }


        @Override
        public boolean a(int position, com.mingle.a.a_2 item) {
            // The menu is dismissed and the event tracked before any branch runs, so both happen
            // even when item is null or a branch returns early.
            audioRecorder.dismiss();
            ImageUtils.trackUmengEvent(chatActivity, "Con_Group_Avatar_Click");
            // A null item dismisses the menu and returns false without further action.
            if (item != null) {
                switch (item.d) {
                    case 5:
                        chatManager.vindicate(chat.getCid(), chat.getPosterId(), new VindicateResultCallback(AudioCallback.this));
                        break;
                    case 15:
                        voteRemoveUser(chat);
                        break;
                    case 24:
                        confirmKickUser(chat);
                        break;
                    case 31:
                        NRtcManager.setSuppressIncoming(true);
                        CharSequence[] stringArray;
                        // The tip-off dialog lists these reasons in this fixed order;
                        // ChoiceClickListener receives the chosen index, so reordering or
                        // inserting entries changes what each index means.
                        stringArray =
                                new CharSequence[]{"教育信息不真实", "人身攻击", "暴力色情", "谣言及虚假信息", "广告", "违反法律法规", "其他"};
                        AlertDialog.Builder builder =
                                DialogUtils.createBuilder(chatActivity, R.string.alert_tipoff_title,
                                        0);
                        builder.setItems(stringArray, new ChoiceClickListener(AudioCallback.this));
                        builder.show();
                        break;
                    case 3:
                        // Incoming calls are suppressed before the authority check, so the
                        // suppression stays set even when the check returns early.
                        NRtcManager.setSuppressIncoming(true);
                        // Cases that call checkAuthority return false at once when it fails, so
                        // nothing after it in that case runs. With a null conversation the check
                        // is skipped and the action goes ahead.
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        chatManager.sendWink("秋波", chat.getNickname(),
                                new DeleteConfirmClickListener(AudioCallback.this));
                        break;
                    case 4:
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        Navigator.openGiftHome(chatActivity, conversation, chat.getPosterId(), chat.getAvatar(), chat.getNickname());
                        break;
                    case 1:
                        Navigator.openUserProfile(chatActivity, chat.getPosterId());
                        break;
                    case 2:
                        NRtcManager.setSuppressIncoming(true);
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        chatManager.replyToGroup(chat.getPosterId(), chat.getCid(), chat.getChildId(), chat.getNickname());
                        break;
                    case 13: {
                        if (conversation != null) {
                            if (!conversation.checkAuthority("权限不足")) {
                                return false;
                            }
                        }
                        chatActivity.getChatFragment().onChatSelected(chat);
                        break;
                    }
                    case 12: {
                        NRtcManager.setSuppressIncoming(true);
                        // Shielding is allowed only for a signed-in user whose setting equals 1;
                        // everyone else gets the edit-profile prompt.
                        if (UserSession.hasCurrentUser() && UserSession.currentUser.getUserSetting() == 1) {
                            deleteExecutor.shieldUser(chat.getPosterId(), chat.getCid(), new StringResultCallback(this));
                        } else {
                            PromptHelper.show(chatActivity, R.string.prompt_edit_profile);
                        }
                        break;
                    }
                    case 25:
                        addToEmoticons(chat);
                        break;
                    case 39:
                        NRtcManager.setSuppressIncoming(true);
                        copyChatText(chat);
                        break;
                    case 100:
                        NRtcManager.setSuppressIncoming(true);
                        showRenameDialog(chat);
                        break;
                    case 37:
                        showNicknameDialog(chat);
                        break;
                    case 27:
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        requestContact(chat);
                        break;
                    case 17:
                        // The threshold depends on the lock state: locked values 0 and 2 need a
                        // stored status of at least 5 to show the choice, value 1 needs at least
                        // 1. Other lock values do nothing. A missing preference reads as 0, which
                        // always starts the private chat directly.
                        int groupStatus = PreferenceHelper.getInt3(chatActivity, "SELF_CHAT_GROUP_STATU", 0);
                        // Unlike most cases, this one reads conversation without a null check.
                        if (conversation.getIsLocked() == 0 || conversation.getIsLocked() == 2) {
                            if (groupStatus>=5) {
                                showPrivateChatChoice(chat);
                            } else {
                               startPrivateChat(chat);
                            }
                        }else if (conversation.getIsLocked() == 1){
                            if (groupStatus>=1) {
                                showPrivateChatChoice(chat);
                            } else {
                                startPrivateChat(chat);
                            }
                        }
                        break;
                    case 19:
                        Navigator.openChatWithMask(chatActivity, conversation, conversation.getHostId());
                        break;
                    case 33:
                        if (conversation != null) {
                            Navigator.openInviteChatFriend(chatActivity, conversation);
                        }
                        break;
                    case 21:
                        // The support flag is flipped before posting: a current value of 1 sends
                        // 0, anything else sends 1. mItemCount is a field, so the last value sent
                        // stays there afterwards.
                        if (conversationSupport != null) {
                            if (conversationSupport.getIsSupport() == 1) {
                                mItemCount = 0;
                            } else {
                                mItemCount = 1;
                            }
                            groupExecutor.postAction(conversation.getCid(), 0, mItemCount, new SupportCallBack(this));
                        }
                        break;
                    case 35:
                        Navigator.openUserProfile(chatActivity, UserSession.getCurrentUserId());
                        break;
                    case 29:
                        if (conversation != null && !conversation.checkAuthority("权限不足")) {
                            return false;
                        }
                        confirmRevokeDeputy(chat);
                        break;
                    case 111:
                        // Removal needs both a poster id and a positive sid; otherwise the item
                        // does nothing.
                        if (chat.getPosterId() != null && chat.getSid() > 0) {
                            confirmRemove(chat.getPosterId(), chat.getSid());
                        }
                        break;
                    case 6:
                        chatManager.changeMemberStatus(chat.getPosterId(), chat.getCid(), chat.getChildId(), 0, 2,
                                new MemberStatusCallback(AudioCallback.this));
                        break;
                    case 7:
                        NRtcManager.setSuppressIncoming(true);
                        chatManager.operateMember(chat.getNickname(), conversation.getConversationTopic(), chat.getCid(),
                                chat.getChildId(), chat.getPosterId(), conversation.getCurrentHasMask(), 0,
                                new MemberOperationCallback(AudioCallback.this));
                        break;
                    case 8:
                        NRtcManager.setSuppressIncoming(true);
                        chatManager.operateMemberLevel(chat.getNickname(), conversation.getConversationTopic(), chat.getCid(),
                                chat.getChildId(), chat.getPosterId(), conversation.getCurrentHasMask(), 1,
                                new FirstLevelCallback(AudioCallback.this));
                        break;
                    case 9:
                        NRtcManager.setSuppressIncoming(true);
                        chatManager.operateMemberLevel(chat.getNickname(), conversation.getConversationTopic(), chat.getCid(),
                                chat.getChildId(), chat.getPosterId(), conversation.getCurrentHasMask(), 2,
                                new SecondLevelCallback(AudioCallback.this));
                        break;
                    case 10:
                        NRtcManager.setSuppressIncoming(true);
                        chatManager.operateMemberLevel(chat.getNickname(), conversation.getConversationTopic(), chat.getCid(),
                                chat.getChildId(), chat.getPosterId(), conversation.getCurrentHasMask(), 3,
                                new ThirdLevelCallback(AudioCallback.this));
                        break;
                    default:
                        break;
                }
            }

            // Every path returns false, including the early authority returns.
            return false;
        }
    }

    class ScoreHolder {
        TextView timeView;
        TextView testContent;
        RelativeLayout leftLayout;//左边对象的分数
        TextView scoreLeft;
        TextView scoreLeftUnit;
        TextView leftResult;//左边分数对应结果
        RelativeLayout rightLayout;//右边对象的分数
        TextView scoreRight;//右边分数
        TextView scoreRightUnit;
        TextView rightResult;//右边分数对应结果
        ImageView reminder;
        View contentLayout;
        TextView summary;

        public ScoreHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.tv_time);
            reminder = (ImageView) view.findViewById(R.id.iv_reminder);
            summary = (TextView) view.findViewById(R.id.tv_summary);

            contentLayout = view.findViewById(R.id.lay_content);
            testContent = (TextView) view.findViewById(R.id.tv_test_content);
            leftLayout = (RelativeLayout) view.findViewById(R.id.lay_left_content);
            scoreLeft = (TextView) view.findViewById(R.id.tv_score_left);
            scoreLeftUnit = (TextView) view.findViewById(R.id.tv_score_left_unit);
            leftResult = (TextView) view.findViewById(R.id.tv_left_result);
            rightLayout = (RelativeLayout) view.findViewById(R.id.lay_right_content);
            scoreRight = (TextView) view.findViewById(R.id.tv_score_right);
            scoreRightUnit = (TextView) view.findViewById(R.id.tv_score_right_unit);
            rightResult = (TextView) view.findViewById(R.id.tv_right_result);
        }
    }

    class AnswerHolder {
        TextView timeView;
        View leftLayout;
        View leftAnswerLayout;
        CircleImageView leftAvatar;
        CircleImageView leftAnswerBackground;
        TextView leftAnswer;
        View rightLayout;
        View rightAnswerLayout;
        CircleImageView rightAvatar;
        CircleImageView rightAnswerBackground;
        TextView rightAnswer;
        TextView resultView;
        TextView reminder;

        public AnswerHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.tv_time);
            leftLayout = view.findViewById(R.id.lay_left_content);
            leftAnswerLayout = view.findViewById(R.id.lay_left_answer);
            leftAvatar = (CircleImageView) view.findViewById(R.id.iv_left_avatar);
            leftAnswerBackground = (CircleImageView) view.findViewById(R.id.iv_left_answer_background);
            leftAnswer = (TextView) view.findViewById(R.id.tv_left_answer);
            rightLayout = view.findViewById(R.id.lay_right_content);
            rightAnswerLayout = view.findViewById(R.id.lay_right_answer);
            rightAvatar = (CircleImageView) view.findViewById(R.id.iv_right_avatar);
            rightAnswerBackground = (CircleImageView) view.findViewById(R.id.iv_right_answer_background);
            rightAnswer = (TextView) view.findViewById(R.id.tv_right_answer);
            resultView = (TextView) view.findViewById(R.id.tv_result);
            reminder = (TextView) view.findViewById(R.id.tv_reminder);
        }
    }
}
