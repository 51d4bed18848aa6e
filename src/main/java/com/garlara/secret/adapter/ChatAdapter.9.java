package com.garlara.secret.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.FacesMoneyExchangeActivity;
import com.garlara.secret.FacesMoneyGoActivity;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.UserLevelRuleActivity;
import com.garlara.secret.WebActivity;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.GiftChat;
import com.garlara.secret.module.gossip.GossipDetailActivity;
import com.garlara.secret.module.school.SchoolGroupInfoActivity;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.ConversationLinks;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.view.ChatPhotoView;
import com.garlara.view.CustomEditDialog;
import com.garlara.view.CustomItemDialog;
import com.garlara.view.Item;
import com.garlara.view.UProgressDialog;
import com.garlara.view.toast.IlunToast;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatAdapter extends BaseAdapter {

    /**
     * Number of chats loaded per page.
     */
    public static final int PAGE_SIZE = 20;
    EditText dialogEdit;

    IChatActivity chatActivity;

    private UProgressDialog progressDialog;

    CustomEditDialog editDialog;

    Conversation conversation;

    List<Chat> chats = new ArrayList<>();

    public LayoutInflater inflater;

    com.garlara.secret.media.MusicPlayer audioPlayer;

    com.garlara.secret.dao.ChatDao chatDao;

    com.garlara.secret.executor.ConversationExecutor chatExecutor;

    Handler handler = new ChatHandler(this);

    com.garlara.secret.executor.EmojiPanelExecutor executor;

    ConversationDao configStore;

    com.garlara.secret.executor.SpaceExcutor reportExecutor;

    /**
     * Links in the text only become tappable after the first tap on the view, because the movement
     * method is set here rather than when the view is bound. Until then a tap on a link is treated
     * as a plain click on the TextView.
     */
    private class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView content = (TextView) v;
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    class ChatHolder {
        View contentLayout;
        ChatPhotoView photo;
        View contentView;
        TextView nickName;

        ImageView noMaskIcon;

        ImageView avatar;

        ImageView avatarMaskIcon;

        TextView time;

        ImageView managerIcon;

        ImageView videoPauseIcon;

        View avatarLayout;

        ImageView onlySeeThemAddIcon;

        View atUserLayout;

        ImageView atUserAvatar;

        TextView atNickName;

        TextView contentText;

        ImageView goldHostIcon;

        ImageView resendSignIcon;


        public ChatHolder(View convertView) {
            nickName = convertView.findViewById(R.id.tv_chat_nickName);
            noMaskIcon = convertView.findViewById(R.id.iv_nomask);
            avatar = convertView.findViewById(R.id.iv_avatar);
            avatarLayout = convertView.findViewById(R.id.lay_avatar);
            avatarMaskIcon = convertView.findViewById(R.id.iv_avatar_masking);
            time = convertView.findViewById(R.id.tv_time);
            atUserLayout = convertView.findViewById(R.id.lay_atuser);
            atUserAvatar = convertView.findViewById(R.id.iv_atuser_avatar);
            contentLayout = convertView.findViewById(R.id.lay_content);
            contentView = convertView.findViewById(R.id.v_content);
            photo = convertView.findViewById(R.id.iv_photo);
            managerIcon = convertView.findViewById(R.id.iv_manager);
            onlySeeThemAddIcon = convertView.findViewById(R.id.iv_only_see_them_add);
            goldHostIcon = convertView.findViewById(R.id.iv_gold_host);
            // The resend icon exists only in some layouts. When the lookup returns null,
            // resendSignIcon stays null, so callers must null-check it before use.
            View resendSign = convertView.findViewById(R.id.iv_resend_sign);
            videoPauseIcon = (ImageView) convertView.findViewById(R.id.iv_video_pause);
            if (resendSign != null) {
                resendSignIcon = convertView.findViewById(R.id.iv_resend_sign);
            }
        }
    }


    class LeftPacketHolder {

        RelativeLayout contentLayout;
        ImageView icon;
        TextView nickName;
        TextView packetName;
        TextView packetDesc;
        ImageView avatar;
        ImageView noMaskIcon;
        TextView time;
        ImageView managerIcon;
        ImageView avatarMaskIcon;
        TextView type;

        private LeftPacketHolder(View convertView) {
            nickName = convertView.findViewById(R.id.tv_chat_nickName);
            type = convertView.findViewById(R.id.tv_type);
            avatar = convertView.findViewById(R.id.iv_avatar);
            noMaskIcon = convertView.findViewById(R.id.iv_nomask);
            avatarMaskIcon = convertView.findViewById(R.id.iv_avatar_masking);
            time = convertView.findViewById(R.id.tv_time);
            packetName = convertView.findViewById(R.id.tv_packetName);
            managerIcon = convertView.findViewById(R.id.iv_manager);
            contentLayout = convertView.findViewById(R.id.lay_content);
            packetDesc = convertView.findViewById(R.id.tv_packet_desc);
            icon = convertView.findViewById(R.id.iv_icon);
        }
    }

    class PacketHolder {

        RelativeLayout contentLayout;
        ImageView icon;
        TextView nickName;
        TextView packetName;
        TextView packetDesc;
        ImageView avatar;
        ImageView noMaskIcon;
        TextView time;
        ImageView managerIcon;
        ImageView avatarMaskIcon;
        TextView packetType;

        private PacketHolder(View convertView) {
            nickName = convertView.findViewById(R.id.tv_chat_nickName);
            avatar = convertView.findViewById(R.id.iv_avatar);
            noMaskIcon = convertView.findViewById(R.id.iv_nomask);
            avatarMaskIcon = convertView.findViewById(R.id.iv_avatar_masking);
            time = convertView.findViewById(R.id.tv_time);
            packetName = convertView.findViewById(R.id.tv_packetName);
            managerIcon = convertView.findViewById(R.id.iv_manager);
            contentLayout = convertView.findViewById(R.id.lay_content);
            packetDesc = convertView.findViewById(R.id.tv_packet_desc);
            packetType = convertView.findViewById(R.id.tv_packet_type);
            icon = convertView.findViewById(R.id.iv_icon);
        }
    }

    class ContentHolder {

        ImageView icon;
        TextView content;
        TextView check;
        TextView checkContent;

        private ContentHolder(View convertView) {
            content = convertView.findViewById(R.id.tv_content);
            check = convertView.findViewById(R.id.tv_check);
            checkContent = convertView.findViewById(R.id.tv_check_content);
            icon = convertView.findViewById(R.id.iv_icon);
        }
    }


    class ChatClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Chat chat = (Chat) v.getTag();
            // Views without a chat tag ignore the click.
            if (chat == null)
                return;
            switch (chat.getChatType()) {
                case 1:
                    // Incoming calls are suppressed before any viewer or picker opens from this
                    // tap.
                    NRtcManager.setSuppressIncoming(true);
                    if (chat.getIsSendSuccess() == 0) {
                        // This branch is taken only for show type 1 with a media duration of -1
                        // that someone else posted. It offers camera or album instead of showing
                        // the image.
                        if (chat.getShowType() == 1 && chat.getMediaDuration() == -1 && !chat.getPosterId().equals(UserSession.getCurrentUserId())) {
                            String[] choices = new String[]{"拍照", "相册"};
                            AlertDialog.Builder builder = DialogUtils.createBuilder(chatActivity, 0, 0);
                            builder.setItems(choices, new ChatDeleteListener(this, chat));
                            builder.show();
                        } else if (conversation.isGroup()) {
                            // In a group, a positive media duration on someone else's post is sent
                            // through the media-view call with that duration. Everything else is
                            // sent as a normal message.
                            if (chat.getMediaDuration() > 0 && chat.getPosterId() != null && !chat.getPosterId().equals(UserSession.getCurrentUserId())) {
                                new com.garlara.secret.executor.GameExecutor(chatActivity).viewMedia(chat.getPosterId(), chat.getCid(), chat.getMediaDuration(), new MediaPostCallback(this, chat));
                            } else {
                                sendChatMessage(chat);
                            }
                        } else {
                            // Only image chats (type 1) go into the list, so the viewer can page
                            // through every image in this conversation in list order.
                            ArrayList<Chat> chatsV = new ArrayList();
                            for (int i = 0; i < chats.size(); i++) {
                                Chat temp = chats.get(i);
                                if (temp.getChatType() == 1) {
                                    chatsV.add(temp);
                                }
                            }
                            // If the tapped chat's chatIndex matches no image entry, the viewer
                            // opens at position 0.
                            int index = 0;
                            ArrayList<String> origin = new ArrayList<String>();
                            for (int j = 0; j < chatsV.size(); j++) {
                                Chat temp = chatsV.get(j);
                                if (chat.getChatIndex() == temp.getChatIndex())
                                    index = j;
                                // The field used for every image URL is chosen from the tapped
                                // chat, not from each entry. If the tapped chat's detail holds an
                                // http URL, every entry contributes its detail; otherwise its
                                // content is checked the same way.
                                if (!TextUtils.isEmpty(chat.getContentDetail()) && chat.getContentDetail().contains("http://"))
                                    origin.add(temp.getContentDetail());
                                else if (TextUtils.isEmpty("") && !TextUtils.isEmpty(chat.getContent()) && chat.getContent().contains("http://"))
                                    origin.add(temp.getContent());
                                else
                                    origin.add(temp.getContentDetail());
                            }
                            if (origin.size() > 0)
                                Navigator.openImageScanList(chatActivity, origin, index);
                        }
                    }
                    break;
                case 24:
                    // The emoji package loads only for a positive media duration, which is passed
                    // as the package id.
                    if (chat.getMediaDuration() > 0)
                        executor.loadPackage(chat.getMediaDuration(), new EmojiSwitchListener(this));
                    break;
                case 4:
                    NRtcManager.setSuppressIncoming(true);
                    // In a group, a text chat whose detail contains an http URL is sent as a
                    // message. All other text chats open their content.
                    if (conversation.isGroup() && chat.getContentDetail() != null && chat.getContentDetail().contains("http://"))
                        sendChatMessage(chat);
                    else
                        openChatContent(chat);
                    break;
            }
        }
    }


    class ChatFragmentLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            Chat chat = (Chat) view.getTag();
            chatActivity.getChatFragment().handleLongClick(chat);
            // Returning false lets the normal click handling run after the fragment has handled
            // the long press.
            return false;
        }
    }


    class ChatItemClickListener implements View.OnClickListener {
        private String url;

        ChatItemClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            // Every data link is blocked while a video call is active, before the tag is even
            // read.
            if (NRtcManager.showBusyIfInCall(chatActivity, "需要先结束视聊", conversation)) return;
            if (v.getTag() == null) return;
            // The tag must be the string map built for the link. A missing key yields null, which
            // NumberParser turns into the type, so the switch may match no case.
            Map<String, String> dataMap = (Map) v.getTag();
            int type = NumberParser.toInt(dataMap.get("type"));
            String dataID = dataMap.get("dataID");
            String linkUrl = dataMap.get("url");
            String icon = dataMap.get("icon");
            String title = dataMap.get("title");
            if (!TextUtils.isEmpty(linkUrl)) {
                try {
                    // If decoding fails, linkUrl keeps its encoded form and is still used by the
                    // cases below.
                    linkUrl = URLDecoder.decode(linkUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String cid = "";
            switch (type) {
                case 1:
                    long gid = ConversationLinks.parseId(dataID);
                    chatExecutor.openConversation(gid);
                    break;
                case 2:
                    // Integer.parseInt throws NumberFormatException on a null or non-numeric
                    // dataID. The same holds for type 4 and for the Long.parseLong calls in type
                    // 6.
                    int topicId = Integer.parseInt(dataID);
                    chatExecutor.fetchActionList(topicId, new DiaryCallback(this, topicId));
                    break;
                case 3:
                    Navigator.openGame(chatActivity, dataID);
                    break;
                case 4:
                    int plistId = Integer.parseInt(dataID);
                    loadTopic(plistId);
                    break;
                case 5:
                    if (dataID != null) Navigator.openWeb(chatActivity, dataID, true, true, "");
                    break;
                case 6:
                    if (!TextUtils.isEmpty(dataMap.get("sid")) && !TextUtils.isEmpty(dataID)) {
                        long sid = Long.parseLong(dataMap.get("sid"));
                        long groupId = Long.parseLong(dataID);
                        // When a conversation is already stored for the space id, it is opened
                        // directly. Otherwise the space is first bound to the group, and the
                        // listener handles the result.
                        Conversation spaceConversation = configStore.getConversationBySid(sid);
                        if (spaceConversation == null) {
                            reportExecutor.bindSpaceToConversation(groupId, sid,
                                    new ConversationResultListener(this));
                        } else {
                            Intent intent = new Intent(chatActivity, ChatActivity.class);
                            intent.putExtra("conversation", spaceConversation);
                            chatActivity.startActivity(intent);
                        }
                    }
                    break;
                case 7:
                    // Only a null check is made, so an empty link URL still opens the web page.
                    if (linkUrl != null) {
                        Intent intent = new Intent();
                        intent.putExtra("url", linkUrl);
                        intent.putExtra("title", title);
                        intent.putExtra("icon", icon);
                        intent.setClass(chatActivity, WebActivity.class);
                        chatActivity.startActivity(intent);
                    }
                    break;
                case 8:
                    Navigator.openActivity(chatActivity, FacesMoneyExchangeActivity.class);
                    break;
                case 9:
                    Navigator.openActivity(chatActivity, FacesMoneyGoActivity.class);
                    break;
                case 10:
                    chatActivity.startActivity(UserLevelRuleActivity.class);
                    break;
                case 16:
                    String aid = dataMap.get("aid");
                    if (!TextUtils.isEmpty(aid)) {
                        Navigator.openAction(chatActivity, aid, linkUrl);
                    } else {
                        showToast("活动不存在或已被解散");
                    }
                    // falls through to the topic review handling
                case 14:
                    cid = dataMap.get("cid");
                    String topicId1 = dataMap.get("topicId");
                    // The topic review opens only when both cid and topicId are present; otherwise
                    // the tap does nothing.
                    if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(topicId1)) {
                        String schoolName = dataMap.get("schoolName");
                        String schoolIcon = dataMap.get("schoolIcon");
                        // A school icon that fails to decode is passed on still URL-encoded.
                        if (!TextUtils.isEmpty(schoolIcon)) {
                            try {
                                schoolIcon = URLDecoder.decode(schoolIcon, "utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Navigator.openTopicReview(chatActivity, cid, topicId1,
                                conversation, schoolName, schoolIcon);
                    }
                    break;
                case 13:
                    Intent intent2 = new Intent(chatActivity, GossipDetailActivity.class);
                    intent2.putExtra("id", dataMap.get("noteId"));
                    chatActivity.startActivity(intent2);
                    break;
                case 15:
                    long cidInteger = ConversationLinks.parseId(dataID);
                    String subType = dataMap.get("subType");
                    // Sub type "1" opens the info page of the current conversation and ignores the
                    // parsed id. Any other value opens the conversation with that id.
                    if ("1".equals(subType)) {
                        Intent intent = new Intent(chatActivity, SchoolGroupInfoActivity.class);
                        intent.putExtra("conversation", conversation);
                        chatActivity.startActivity(intent);
                    } else {
                        chatExecutor.openConversationByCid(cidInteger);
                    }
                    break;
                case 18:
                    // Returns rather than breaks, so no further handling follows the toast.
                    if (TextUtils.isEmpty(linkUrl)) {
                        showToast("链接不存在");
                        return;
                    }
                    // The current conversation's cid and the URL passed in at construction go
                    // along with the decoded link.
                    Navigator.openBubbleLink(linkUrl, 1,
                            "" + conversation.getCid(), url);
                    break;
                case 17:
                    String diaryId = dataMap.get("diaryId");
                    String aid1 = dataMap.get("aid");
                    if (!TextUtils.isEmpty(diaryId) && !TextUtils.isEmpty(aid1)) {
                        // The detail request is made only when both diaryId and aid are present.
                        // The handler receives both ids to act on the response.
                        HttpRequestBuilder.newBuilder().addParam("diaryID", diaryId)
                                .addParam("userID", UserSession.getCurrentUserId())
                                .addParam("isRequestHeader", 1)
                                .addParam("pageSize", 10)
                                .addParam("entityType", 1)
                                .executePost(ApiUrls.userDiaryDetailPhp, new ActionHandler(this, diaryId, aid1));
                    } else {
                        showToast("该评论不存在或已被删除");
                    }
                    break;
            }
        }


    }


    class ChatLongClickListener implements View.OnLongClickListener {

        Chat chat;

        public ChatLongClickListener(Chat chat) {
            this.chat = chat;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false with no chat leaves the long press unhandled.
            if (this.chat == null) return false;
            List<Item> itemList = new ArrayList<>();
            switch (chat.getChatType()) {
                case 0:
                    itemList.add(new Item("复制", 1));
                    addRecallItem(chat, itemList);
                    break;
                case 1:
                // Types 1 and 24 share the same menu: add as emoji, recall, and optionally report.
                case 24: {
                    itemList.add(new Item("添加为表情", 2));
                    addRecallItem(chat, itemList);
                    // Reporting is offered only for face images that are not of the second face
                    // kind.
                    if (chat.isFace() && !chat.is2facesFace()) {
                        itemList.add(new Item("举报", 4));
                    }
                }
                break;
                case 3:
                case 4:
                    addRecallItem(chat, itemList);
                    break;
                default:
                    break;
            }
            // Chat types with no menu entries show no dialog.
            if (itemList.size() > 0) {
                CustomItemDialog.Builder builder = new CustomItemDialog.Builder(chatActivity);
                builder.setData(itemList).setItemClickListener(new ChatMenuClickListener(this, itemList, builder)).create().show();
            }

            // Returning false leaves the event unconsumed, so a click listener on the same view
            // may also fire after the menu opens.
            return false;
        }
    }

    private class ChatClickListener2 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Chat chat = (Chat) v.getTag();
            showResendDialog(chat);
        }
    }

    private class CommitClickListener implements View.OnClickListener {

        private long cid;
        private long childId;
        private long lengthA;
        private long fourthId;
        private Chat chat;

        public CommitClickListener() {
        }

        public CommitClickListener(long cid, long childId, long lengthA, long fourthId, Chat chat) {
            this.cid = cid;
            this.childId = childId;
            this.lengthA = lengthA;
            this.fourthId = fourthId;
            this.chat = chat;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_dialog_commit:
                    // Input is trimmed, so whitespace-only text counts as empty and is rejected
                    // with a toast.
                    String content = dialogEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        new IlunToast(chatActivity).show("输入内容不能为空！");
                    } else {
                        // The dialog is dismissed before the reply is sent, so a second tap cannot
                        // resend the same text.
                        if (editDialog != null) {
                            editDialog.dismiss();
                        }
                        sendReply(cid, childId, lengthA, fourthId, chat, content);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private class AvatarClickListener implements View.OnClickListener {

        private Chat chat;

        public AvatarClickListener(Chat chat) {
            this.chat = chat;
        }

        @Override
        public void onClick(View v) {
            // Avatar taps are blocked during a video call, the same as data links.
            if (NRtcManager.showBusyIfInCall(chatActivity, "需要先结束视聊", conversation)) return;
            if (this.chat == null) return;
            if (TextUtils.isEmpty(chat.getContentDetail())) return;
            // Non-empty detail that parses to null ends the click quietly. Malformed JSON makes
            // the parser throw.
            GiftChat giftChat = JSON.parseObject(chat.getContentDetail(), GiftChat.class);
            if (giftChat == null) return;
            // For a type 29 gift sent by another user, the gift chat screen opens with the
            // poster's details. Own gifts and all other types open the gift detail instead.
            if (29 == chat.getChatType() && !UserSession.getCurrentUserId().equals(giftChat.getUserId()))
                Navigator.openGiftChat(chatActivity, null, giftChat.getCommodityId(),
                        chat.getPosterId(), conversation, chat, chat.getNickname(), chat.getAvatar());
            else
                Navigator.openGiftDetail(chatActivity, null, giftChat.getCommodityId(), giftChat.getUserId(), chat);
        }
    }

    private class MusicHolder extends BaseViewHolder {

        ImageView image;
        View contentLayout;
        ImageView playButton;
        TextView name;
        TextView author;
        View musicDetailLayout;

        MusicHolder(View convertView) {
            super(convertView);
            contentLayout = convertView.findViewById(R.id.lay_content);
            musicDetailLayout = convertView.findViewById(R.id.ll_music_detail);
            image = convertView.findViewById(R.id.iv_img);
            playButton = convertView.findViewById(R.id.iv_play);
            author = convertView.findViewById(R.id.tv_author);
            name = convertView.findViewById(R.id.tv_name);
        }
    }

}
