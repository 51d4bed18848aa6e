package com.garlara.secret.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.GameChatNotice;
import com.garlara.secret.entity.GiftChat;
import com.garlara.secret.entity.HydrangeaChat;
import com.garlara.secret.entity.RelationRequestChat;
import com.garlara.secret.entity.TestResult;
import com.garlara.secret.entity.TestResultChat;
import com.garlara.secret.entity.TestTotalResultChat;
import com.garlara.secret.entity.UserTest;
import com.garlara.secret.entity.UserTestAnswer;
import com.garlara.secret.executor.EmojiPanelExecutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.UserSession;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatAdapter extends BaseAdapter {
    public static final int PAGE_SIZE = 20;
    public static final int VIEW_TYPE_COUNT = 3;
    int mode;
    long lastSyncTime;
    MusicPlayer audioPlayer;
    ChatDao chatDao;
    List<Chat> chats = new ArrayList<Chat>();
    Conversation conversation;
    EmojiPanelExecutor executor;
    private CustomEmojiDao emojiStore = null;
    IChatActivity chatActivity;
    ConversationDao configStore;
    public LayoutInflater inflater;
    Handler handler = new ChatHandler(this);
    Button actionButton;
    SecretExecutor mLoadExecutor;
    int mItemCount = 0;

    class ContentHolder {
        TextView content;
        TextView check;
        TextView checkContent;
        ImageView icon;

        private ContentHolder(View view) {
            content = (TextView) view.findViewById(R.id.tv_content);
            check = (TextView) view.findViewById(R.id.tv_check);
            checkContent = (TextView) view.findViewById(R.id.tv_check_content);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }

    private class ChatClickListener2 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Chat chat = (Chat) v.getTag();
            showResendDialog(chat);
        }
    }

    class ChatFragmentLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            Chat chat = (Chat) v.getTag();
            chatActivity.getChatFragment().onChatLongClick(chat);
            return false;
        }
    }

    private class LinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView text = (TextView) v;
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Chat chat = chats.get(position);
        int chatType = chat.getChatType();
        int type = getItemViewType(position);
        switch (type) {
            case 0: {
                AtExchangeViewHolder holder = null;
                Conversation conversationUpdate = null;
                // Fills in a missing avatar and nickname for a private conversation from the first
                // incoming message bound by the adapter. The current user's own messages are
                // skipped, so the user's details are never copied into the peer's fields.
                if (TextUtils.isEmpty(conversation.getUserAvatar()) && !TextUtils.equals(UserSession.getCurrentUserId(), chat.getPosterId())) {
                    if (conversation.isPrvChat()) {
                        // The stored row is fetched separately and changed alongside the in-memory
                        // conversation. Both copies must stay in step, or the next load from
                        // storage would show the empty value again.
                        conversationUpdate = configStore.getConversationByChildId(conversation.getChildId());
                        conversation.setUserAvatar(chat.getAvatar());
                        conversationUpdate.setUserAvatar(chat.getAvatar());
                    }
                }
                if (TextUtils.isEmpty(conversation.getNickname()) && !TextUtils.equals(UserSession.getCurrentUserId(), chat.getPosterId())) {
                    if (conversation.isPrvChat()) {
                        if (conversationUpdate == null) {
                            conversationUpdate = configStore.getConversationByChildId(conversation.getChildId());
                        }
                        conversation.setNickname(chat.getNickname());
                        conversationUpdate.setNickname(chat.getNickname());
                    }
                }
                // The row is saved at most once, even when both the avatar and the nickname were
                // filled in.
                if (conversationUpdate != null) {
                    configStore.saveConversation(conversationUpdate);
                }

                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_left_item, parent, false);
                    holder = new AtExchangeViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    // A recycled view may come from a different layout, so its tag is checked
                    // before reuse. If the tag is not this holder type, a fresh left item is
                    // inflated.
                    Object gettag = convertView.getTag();
                    if (gettag instanceof AtExchangeViewHolder) {
                        holder = (AtExchangeViewHolder) gettag;
                    } else {
                        convertView = inflater.inflate(R.layout.chat_left_item, parent, false);
                        holder = new AtExchangeViewHolder(convertView);
                        convertView.setTag(holder);
                    }
                }

                if (chat.getChatTime() != null) {
                    holder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                if (chat.getHasMask() == 0) {
                    holder.noMaskImage.setVisibility(View.VISIBLE);
                } else {
                    holder.noMaskImage.setVisibility(View.GONE);
                }
                bindAvatar(chat,
                        holder.avatarImage, true,
                        holder.onlySeeThemAddBadge, holder.goldHostBadge);
                updateGenderIcon(chat, holder.avatarMaskImage);

                if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
                    holder.atUserLayout.setVisibility(View.VISIBLE);
                    List<String> listAt = new ArrayList<String>();
                    // A value containing commas is treated as a list of avatar URLs; a single
                    // value becomes a one-element list. Empty segments from consecutive commas are
                    // dropped by split only at the end.
                    if (chat.getAtUserAvatar().contains(",")) {
                        String pic1 = chat.getAtUserAvatar();
                        String[] secos = pic1.split(",");
                        for (String url : secos) {
                            listAt.add(url);
                        }
                    } else {
                        listAt.add(chat.getAtUserAvatar());
                    }
                    AvatarAdapter imageAdapter = new AvatarAdapter(chatActivity, listAt);
                    holder.atGrid.setAdapter(imageAdapter);

                    ViewGroup.LayoutParams params = holder.atGrid.getLayoutParams();
                    // The grid is sized for the avatars it shows. From 4 avatars on, it uses 4
                    // columns of 42dp and one 26dp row per started group of four: 4 avatars give 1
                    // row, 5 give 2, 8 give 2 and 9 give 3. Below 4 avatars, there is one row and
                    // one column per avatar.
                    if (listAt.size() >= 4) {
                        holder.atGrid.setNumColumns(4);
                        params.width = DisplayUtil.dip2px(chatActivity, 42) * 4;

                        // Once the list holds at least 4 entries, this first branch cannot be
                        // reached.
                        if (listAt.size() / 4 == 0) {
                            params.height = DisplayUtil.dip2px(chatActivity, 26) * 1;
                        } else if (listAt.size() / 4 > 0) {
                            if (listAt.size() % 4 == 0) {
                                int topDistance = DisplayUtil.dip2px(chatActivity, 26);
                                params.height = topDistance * (listAt.size() / 4);
                            } else {
                                int topDistance = DisplayUtil.dip2px(chatActivity, 26);
                                params.height = topDistance * (listAt.size() / 4 + 1);
                            }
                        }
                    } else {
                        holder.atGrid.setNumColumns(listAt.size());
                        int topDistance = DisplayUtil.dip2px(chatActivity, 42);
                        params.width = topDistance * listAt.size();
                        params.height = DisplayUtil.dip2px(chatActivity, 26);
                    }

                    holder.atGrid.setLayoutParams(params);
                } else {
                    holder.atUserLayout.setVisibility(View.GONE);
                }
                if (chat.isPictureOrFace()) {
                    holder.avMaskImage.setVisibility(View.GONE);
                    holder.photoGif.setVisibility(View.VISIBLE);
                    holder.contentText.setVisibility(View.GONE);

                    holder.photoGif.setTag(chat);
                    holder.photoGif.setOnClickListener(new ChatClickListener());
                    holder.photoGif.setOnLongClickListener(new ChatLongClickListener(chat)); //长按事件
                    // A chat of type 1 with a positive media duration loads its image from the
                    // content detail. All other picture chats load it from the content field.
                    if (chat.getChatType() == 1 && chat.getMediaDuration() > 0) {
                        ImageUtils.displayImage2(chatActivity, chat.getContentDetail(), holder.photoGif);
                    } else {
                        ImageUtils.displayImage2(chatActivity, chat.getContent(), holder.photoGif);
                    }

                    // A duration of -1 combined with show type 1 marks a covered picture. Only in
                    // the left layout does this also reveal the exchange layout.
                    if (chat.getShowType() == 1 && chat.getMediaDuration() == -1) {
                        holder.photoGif.setIsCover(true);
                        holder.exchangeLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.photoGif.setIsCover(false);
                        holder.exchangeLayout.setVisibility(View.GONE);
                    }

                } else {
                    holder.exchangeLayout.setVisibility(View.GONE);
                    if (FaceManager.getInstance(chatActivity).containsEmoji(chat.getContent())) {
                        holder.photoGif.setVisibility(View.VISIBLE);
                        holder.contentText.setVisibility(View.GONE);

                        // A "static" detail shows the drawable form of the emoji stretched to fit.
                        // Any other value plays the raw animated resource.
                        if (chat.getContentDetail() != null && chat.getContentDetail().equals("static")) {
                            int resourceId = FaceManager.getInstance(chatActivity).getDrawableId(chat.getContent());

                            ImageUtils.displayResourceImageStretched(chatActivity, resourceId, holder.photoGif);
                        } else {
                            int rawId = FaceManager.getInstance(chatActivity).getRawId(chat.getContent());

                            ImageUtils.displayResourceImage(chatActivity, rawId, holder.photoGif);

                            try {
                                // A what-1 message carries this row's position and fires after 2
                                // seconds. The handler then decides what to do with the animated
                                // emoji at that position. The message is posted again every time
                                // the row is bound.
                                Message message = Message.obtain(handler, 1, position, 0);
                                handler.sendMessageDelayed(message, 2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        holder.photoGif.setVisibility(View.GONE);
                        holder.contentText.setVisibility(View.VISIBLE);
                        // Types 20 to 23 get a call bubble icon. A media duration of 0 picks the
                        // video bubble, and any other value picks the audio bubble.
                        if (20 == chat.getChatType() || 21 == chat.getChatType() ||
                                22 == chat.getChatType() || 23 == chat.getChatType()) {
                            holder.avMaskImage.setVisibility(View.VISIBLE);
                            if (chat.getMediaDuration() == 0) {
                                holder.avMaskImage.setImageResource(R.drawable.ic_av_bubble);
                            } else {
                                holder.avMaskImage.setImageResource(R.drawable.ic_audio_bubble);
                            }
                        } else {
                            holder.avMaskImage.setVisibility(View.GONE);
                        }
                        // The conversation id and the sender's user id travel with the linkified
                        // text, so link taps can be attributed to them.
                        FaceManager.linkify(FaceManager.getInstance(chatActivity).parseExpression(chatActivity, chat.getContent()),
                                holder.contentText, Linkify.WEB_URLS,
                                conversation.getCid() + "", chat.getUserId());
                    }
                }
                holder.contentText.setTag(chat);
                holder.contentText.setOnLongClickListener(new ChatLongClickListener(chat));
                // The link movement method is installed only on the first tap. This keeps
                // long-press working on rows that were never tapped.
                holder.contentText.setOnClickListener(new LinkClickListener());

                bindTimeVisibility(holder.timeText, position);
                bindManagerMark(holder.managerBadge, chat);
                bindMessageClick(holder.avatarImage, chat);
                bindMessageClick(holder.avatarMaskImage, chat);
                bindMessageClick(holder.managerBadge, chat);
                holder.nicknameText.setText(chat.getNickname());
                bindNickname(holder.nicknameText, chat);

                break;
            }
            case 1: {
                AtImageViewHolder holderRight = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_right_item, parent, false);
                    holderRight = new AtImageViewHolder(convertView);
                    convertView.setTag(holderRight);
                } else {
                    // This cast assumes that a recycled view for type 1 always came from the right
                    // layout. Unlike type 0, there is no instanceof check here.
                    holderRight = (AtImageViewHolder) convertView.getTag();
                }

                if (chat.getChatTime() != null) {
                    holderRight.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                bindAvatar(chat,
                        holderRight.avatarImage, false,
                        holderRight.onlySeeThemAddBadge, holderRight.goldHostBadge);
                updateGenderIcon(chat, holderRight.avatarMaskImage);

                if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
                    holderRight.atUserLayout.setVisibility(View.VISIBLE);
                    holderRight.atUserLayout.setVisibility(View.VISIBLE);
                    List<String> listAt = new ArrayList<String>();
                    if (chat.getAtUserAvatar().contains(",")) {
                        String pic1 = chat.getAtUserAvatar();
                        String[] secos = pic1.split(",");
                        for (String url : secos) {
                            listAt.add(url);
                        }
                    } else {
                        listAt.add(chat.getAtUserAvatar());
                    }
                    AvatarAdapter imageAdapter = new AvatarAdapter(chatActivity, listAt);

                    holderRight.atGrid.setAdapter(imageAdapter);

                    ViewGroup.LayoutParams params = holderRight.atGrid.getLayoutParams();
                    if (listAt.size() >= 4) {
                        holderRight.atGrid.setNumColumns(4);
                        params.width = DisplayUtil.dip2px(chatActivity, 42) * 4;

                        if (listAt.size() / 4 == 0) {
                            params.height = DisplayUtil.dip2px(chatActivity, 26) * 1;
                        } else if (listAt.size() / 4 > 0) {
                            if (listAt.size() % 4 == 0) {
                                int topDistance = DisplayUtil.dip2px(chatActivity, 26);
                                params.height = topDistance * (listAt.size() / 4);
                            } else {
                                int topDistance = DisplayUtil.dip2px(chatActivity, 26);
                                params.height = topDistance * (listAt.size() / 4 + 1);
                            }
                        }
                    } else {
                        holderRight.atGrid.setNumColumns(listAt.size());
                        int topDistance = DisplayUtil.dip2px(chatActivity, 42);
                        params.width = topDistance * listAt.size();
                        params.height = DisplayUtil.dip2px(chatActivity, 26);
                    }

                    holderRight.atGrid.setLayoutParams(params);
                } else {
                    holderRight.atUserLayout.setVisibility(View.GONE);
                }
                if (chat.isPictureOrFace()) {
                    holderRight.avMaskImage.setVisibility(View.GONE);
                    holderRight.photoGif.setVisibility(View.VISIBLE);
                    holderRight.contentText.setVisibility(View.GONE);

                    holderRight.photoGif.setTag(chat);
                    holderRight.photoGif.setOnClickListener(new ChatClickListener());
                    holderRight.photoGif.setOnLongClickListener(new ChatLongClickListener(chat)); //长按事件

                    if (chat.getShowType() == 1 && chat.getMediaDuration() == -1) {
                        holderRight.photoGif.setIsCover(true);
                    } else {
                        holderRight.photoGif.setIsCover(false);
                    }

                    if (chat.getIsSendSuccess() == 0) {
                        if (chat.getContent() != null && !chat.getContent().contains("http://")) {
                            ImageUtils.displayImageDefault(chatActivity, chat.getContent(), holderRight.photoGif);
                        } else {
                            ImageUtils.displayImage2(chatActivity, chat.getContent(), holderRight.photoGif);
                        }

                    } else {
                        ImageUtils.displayImageDefault(chatActivity, chat.getContent(), holderRight.photoGif);
                    }
                } else {
                    if (FaceManager.getInstance(chatActivity).containsEmoji(chat.getContent())) {
                        holderRight.photoGif.setVisibility(View.VISIBLE);
                        holderRight.contentText.setVisibility(View.GONE);
                        if (chat.getContentDetail() != null && chat.getContentDetail().equals("static")) {
                            int resourceId = FaceManager.getInstance(chatActivity).getDrawableId(chat.getContent());
                            ImageUtils.displayResourceImageStretched(chatActivity, resourceId, holderRight.photoGif);
                        } else {
                            int rawId = FaceManager.getInstance(chatActivity).getRawId(chat.getContent());

                            ImageUtils.displayResourceImage(chatActivity, rawId, holderRight.photoGif);

                            try {
                                Message message = Message.obtain(handler, 1, position, 0);
                                handler.sendMessageDelayed(message, 2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        holderRight.photoGif.setVisibility(View.GONE);
                        holderRight.contentText.setVisibility(View.VISIBLE);
                        if (20 == chat.getChatType() || 21 == chat.getChatType() ||
                                22 == chat.getChatType() || 23 == chat.getChatType()) {
                            holderRight.avMaskImage.setVisibility(View.VISIBLE);
                            if (chat.getMediaDuration() == 0) {
                                holderRight.avMaskImage.setImageResource(R.drawable.ic_av_bubble);
                            } else {
                                holderRight.avMaskImage.setImageResource(R.drawable.ic_audio_bubble);
                            }
                        } else {
                            holderRight.avMaskImage.setVisibility(View.GONE);
                        }
                        FaceManager.linkify(FaceManager.getInstance(chatActivity).parseExpression(chatActivity, chat.getContent()),
                                holderRight.contentText, Linkify.WEB_URLS, String.valueOf(conversation.getCid()), chat.getUserId());
                    }
                }

                //发送状态
                if (chat.getIsSendSuccess() == 1) {
                    holderRight.resendSignImage.setVisibility(View.VISIBLE);
                } else {
                    holderRight.resendSignImage.setVisibility(View.GONE);
                }
                holderRight.resendSignImage.setTag(chat);
                holderRight.resendSignImage.setOnClickListener(new ChatClickListener2());

                holderRight.contentText.setTag(chat);
                holderRight.contentText.setOnLongClickListener(new ChatLongClickListener(chat));
                holderRight.contentView.setOnLongClickListener(new ChatLongClickListener(chat));
                holderRight.contentText.setOnClickListener(new LinkClickListener());

                bindMessageClick(holderRight.avatarImage, chat);
                bindMessageClick(holderRight.avatarMaskImage, chat);
                bindMessageClick(holderRight.managerBadge, chat);
                bindTimeVisibility(holderRight.timeText, position);
                bindManagerMark(holderRight.managerBadge, chat);
                holderRight.nicknameText.setText(chat.getNickname());
                bindNickname(holderRight.nicknameText, chat);
                break;
            }
            case 2: {
                VideoHolder videoHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_video_left_item, parent, false);
                    videoHolder = new VideoHolder(convertView);
                    convertView.setTag(videoHolder);
                } else {
                    videoHolder = (VideoHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    videoHolder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
                    videoHolder.atUserLayout.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage2(chatActivity, chat.getAtUserAvatar(), videoHolder.atUserAvatar);
                } else {
                    videoHolder.atUserLayout.setVisibility(View.GONE);
                }
                if (chat.getHasMask() == 0) {
                    videoHolder.noMaskImage.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.noMaskImage.setVisibility(View.GONE);
                }
                bindPhotoProgress(chat, videoHolder.photoImage, videoHolder.loadStateImage);
                bindAvatar(chat,
                        videoHolder.avatarImage, true,
                        videoHolder.onlySeeThemAddBadge, videoHolder.goldHostBadge);
                videoHolder.nicknameText.setText(chat.getNickname());
                bindNickname(videoHolder.nicknameText, chat);
                bindTimeVisibility(videoHolder.timeText, position);
                updateGenderIcon(chat, videoHolder.avatarMaskImage);
                bindManagerMark(videoHolder.managerBadge, chat);
                ImageUtils.displayImage2(chatActivity, chat.getContent(), videoHolder.photoImage);
                videoHolder.photoImage.setTag(chat);
                videoHolder.photoImage.setOnClickListener(new ChatClickListener());
                videoHolder.loadStateImage.setTag(chat);
                videoHolder.loadStateImage.setOnClickListener(new ChatClickListener());
                bindMessageClick(videoHolder.avatarImage, chat);
                bindMessageClick(videoHolder.avatarMaskImage, chat);
                break;
            }
            case 3: {
                VideoHolder videoHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_video_right_item, parent, false);
                    videoHolder = new VideoHolder(convertView);
                    convertView.setTag(videoHolder);
                } else {
                    videoHolder = (VideoHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    videoHolder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                bindAvatar(chat,
                        videoHolder.avatarImage, false,
                        videoHolder.onlySeeThemAddBadge, videoHolder.goldHostBadge);
                updateGenderIcon(chat, videoHolder.avatarMaskImage);
                if (!TextUtils.isEmpty(chat.getAtUserAvatar())) {
                    videoHolder.atUserLayout.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage2(chatActivity, chat.getAtUserAvatar(), videoHolder.atUserAvatar);
                } else {
                    videoHolder.atUserLayout.setVisibility(View.GONE);
                }
                bindPhotoProgress(chat, videoHolder.photoImage, videoHolder.loadStateImage);
                if (chat.getIsSendSuccess() == 0) {
                    if (chat.getContent() != null && !chat.getContent().contains("http://")) {
                        ImageUtils.displayImageDefault(chatActivity, chat.getContent(), videoHolder.photoImage);
                    } else {
                        ImageUtils.displayImage2(chatActivity, chat.getContent(), videoHolder.photoImage);
                    }
                } else {
                    ImageUtils.displayImageDefault(chatActivity, chat.getContent(), videoHolder.photoImage);
                }
                videoHolder.photoImage.setOnLongClickListener(new ChatLongClickListener(chat));
                //发送状态
                if (chat.getIsSendSuccess() == 1) {
                    videoHolder.resendSignImage.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.resendSignImage.setVisibility(View.GONE);
                }
                videoHolder.resendSignImage.setTag(chat);
                videoHolder.resendSignImage.setOnClickListener(new ChatClickListener2());
                bindMessageClick(videoHolder.avatarImage, chat);
                bindMessageClick(videoHolder.avatarMaskImage, chat);
                bindMessageClick(videoHolder.managerBadge, chat);
                videoHolder.loadStateImage.setTag(chat);
                videoHolder.loadStateImage.setOnClickListener(new ChatClickListener());
                videoHolder.photoImage.setTag(chat);
                videoHolder.photoImage.setOnClickListener(new ChatClickListener());
                bindTimeVisibility(videoHolder.timeText, position);
                bindManagerMark(videoHolder.managerBadge, chat);
                videoHolder.nicknameText.setText(chat.getNickname());
                bindNickname(videoHolder.nicknameText, chat);
                break;
            }
            case 4: {
                AvatarHolder voiceHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_sound_left_item, parent, false);
                    voiceHolder = new AvatarHolder(convertView);
                    convertView.setTag(voiceHolder);
                } else {
                    voiceHolder = (AvatarHolder) convertView.getTag();
                }

                if (chat.getHasMask() == 0) {
                    voiceHolder.noMaskImage.setVisibility(View.VISIBLE);
                } else {
                    voiceHolder.noMaskImage.setVisibility(View.GONE);
                }

                bindAvatar(chat,
                        voiceHolder.avatarImage, true,
                        voiceHolder.onlySeeThemAddBadge, voiceHolder.goldHostBadge);
                updateGenderIcon(chat, voiceHolder.avatarMaskImage);
                bindMessageClick(voiceHolder.avatarImage, chat);
                bindMessageClick(voiceHolder.avatarMaskImage, chat);
                bindMessageClick(voiceHolder.managerBadge, chat);
                voiceHolder.avatarImage.setTag(chat);
                voiceHolder.avatarImage.setOnLongClickListener(new ChatFragmentLongClickListener());
                voiceHolder.avatarMaskImage.setOnLongClickListener(new ChatFragmentLongClickListener());

                // The voice bubble width grows with the recording length, as computed by
                // calcBubbleWidth.
                int maxMsgWidth2 = calcBubbleWidth(chat.getMediaDuration());
                final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(maxMsgWidth2, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                voiceHolder.contentWrapper.setLayoutParams(layoutParams2);

                // While playing, the static image is cleared so that the animated background shows
                // through. When stopped, the static image is shown again and the background
                // removed, so that a recycled row does not keep animating.
                if (chat.isPlaying()) {
                    voiceHolder.contentImage.setImageResource(0);
                    voiceHolder.contentImage.setBackgroundResource(R.drawable.anim_sound_playing_left);
                    ((AnimationDrawable) voiceHolder.contentImage.getBackground()).start();
                } else {
                    voiceHolder.contentImage.setImageResource(R.drawable.chatto_voice_playing_left);
                    voiceHolder.contentImage.setBackgroundResource(0);
                }
                if (chat.isRead()) {
                    voiceHolder.redPointImage.setVisibility(View.GONE);
                } else {
                    voiceHolder.redPointImage.setVisibility(View.VISIBLE);
                }
                voiceHolder.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                // The duration is shown with an apostrophe suffix, for example 12 becomes 12'.
                voiceHolder.durationText.setText(chat.getMediaDuration() + "'");
                bindAvatarClick(voiceHolder, chat);
                bindTimeVisibility(voiceHolder.timeText, position);
                bindManagerMark(voiceHolder.managerBadge, chat);
                voiceHolder.nicknameText.setText(chat.getNickname());
                bindNickname(voiceHolder.nicknameText, chat);

                break;
            }
            case 5: {
                ActionHolder holder2 = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_sound_right_item, parent, false);
                    holder2 = new ActionHolder(convertView);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ActionHolder) convertView.getTag();
                }

                bindAvatar(chat,
                        holder2.avatarImage, false,
                        holder2.onlySeeThemAddBadge, holder2.goldHostBadge);
                updateGenderIcon(chat, holder2.avatarMaskImage);

                int maxMsgWidth = calcBubbleWidth(chat.getMediaDuration());

                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maxMsgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                holder2.contentWrapper.setLayoutParams(layoutParams);

                if (chat.isPlaying()) {
                    holder2.contentImage.setImageResource(0);
                    holder2.contentImage.setBackgroundResource(R.drawable.anim_sound_playing);
                    ((AnimationDrawable) holder2.contentImage.getBackground()).start();
                } else {
                    holder2.contentImage.setImageResource(R.drawable.chatto_voice_playing);
                    holder2.contentImage.setBackgroundResource(0);
                }
                holder2.contentWrapper.setOnLongClickListener(new ChatLongClickListener(chat));
                holder2.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                holder2.durationText.setText(chat.getMediaDuration() + "'");
                bindActionClick(holder2, chat);
                bindTimeVisibility(holder2.timeText, position);
                bindManagerMark(holder2.managerBadge, chat);
                if (chat.getIsSendSuccess() == 1) {
                    holder2.resendSignImage.setVisibility(View.VISIBLE);
                } else {
                    holder2.resendSignImage.setVisibility(View.GONE);
                }
                holder2.resendSignImage.setTag(chat);
                holder2.resendSignImage.setOnClickListener(new ChatClickListener2());
                bindMessageClick(holder2.avatarImage, chat);
                bindMessageClick(holder2.avatarMaskImage, chat);
                bindMessageClick(holder2.managerBadge, chat);
                holder2.nicknameText.setText(chat.getNickname());
                bindNickname(holder2.nicknameText, chat);
                break;
            }
            case 6: {
                CardHolder cardHolder1 = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_left_card_item, parent, false);
                    cardHolder1 = new CardHolder(convertView);
                    convertView.setTag(cardHolder1);
                } else {
                    cardHolder1 = (CardHolder) convertView.getTag();
                }
                bindTimeVisibility(cardHolder1.timeText, position);
                bindManagerMark(cardHolder1.managerBadge, chat);
                cardHolder1.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));

                if (chat.getHasMask() == 0) {
                    cardHolder1.noMaskIcon.setVisibility(View.VISIBLE);
                } else {
                    cardHolder1.noMaskIcon.setVisibility(View.GONE);
                }
                bindAvatar(chat,
                        cardHolder1.avatarImage, true,
                        cardHolder1.onlySeeAdd, cardHolder1.goldHostBadge);
                updateGenderIcon(chat, cardHolder1.avatarMaskImage);
                bindMessageClick(cardHolder1.avatarImage, chat);
                bindMessageClick(cardHolder1.avatarMaskImage, chat);
                bindMessageClick(cardHolder1.managerBadge, chat);
                bindNickname(cardHolder1.nicknameText, chat);

                cardHolder1.gameContentLayout.setVisibility(View.GONE);
                cardHolder1.contentLayout.setVisibility(View.VISIBLE);

                // Types 29 and 30 are gift cards. They set their own title and thumbnail, then
                // skip the forward-URI parsing that follows.
                if (chatType == 30 || chatType == 29) {
                    if (chatType == 30) {
                        cardHolder1.titleText.setText("这个礼物好适合你，送给你！");
                    } else {
                        cardHolder1.titleText.setText("这个礼物好适合我，你能送给我吗？");
                    }
                    cardHolder1.typeInfoText.setText("礼物");
                    cardHolder1.typeInfoText.setBackgroundResource(R.drawable.shape_corner_forward_red);
                    cardHolder1.contentText.setText(chat.getContent());
                    cardHolder1.typeNameText.setVisibility(View.GONE);
                    String gift = chat.getContentDetail();
                    if (!TextUtils.isEmpty(gift)) {
                        // The gift thumbnail appears only when the detail parses to a gift object.
                        // A blank detail leaves the previous image in a recycled view.
                        GiftChat giftChat = JSON.parseObject(gift, GiftChat.class);
                        if (giftChat != null) {
                            ImageUtils.displayImage2(chatActivity, giftChat.getThumbUrl(), cardHolder1.cardAvatar);
                        }
                    }

                    cardHolder1.nameText.setOnClickListener(new AvatarClickListener(chat));
                    break;
                }

                Map<String, String> map2 = null;
                // The content detail must begin with the 2faces forward prefix. When parsing
                // returns null, the card keeps the views it was recycled with.
                map2 = ForwardUris.parseParamsWithPrefix(chat.getContentDetail(), "content://2faces/forward/");
                if (map2 != null) {
                    cardHolder1.nameText.setTag(map2);
                    cardHolder1.nameText.setOnClickListener(new ItemClickListener(chat.getUserId()));
                    // The forward type picks the card's title and artwork. Types 11 and 12 replace
                    // the normal content with a game layout, and unknown types only go through the
                    // shared tag and item binding below.
                    int forwardType = NumberParser.parseInt(map2.get("type"));
                    switch (forwardType) {
                        case 1:
                            cardHolder1.titleText.setText("话题");
                            if (map2.get("title") != null && map2.get("title").length() > 0) {
                                String title = map2.get("title");
                            }
                            break;
                        case 2:
                            cardHolder1.titleText.setText("轻日记");
                            if (map2.get("title") != null && map2.get("title").length() > 0) {
                                String title = map2.get("title");
                            }
                            break;
                        case 3:
                            // Any exception while filling a user card is swallowed, so a malformed
                            // payload leaves the card partly bound instead of failing the whole
                            // list.
                            try {
                                String avatar = map2.get("avatar");
                                String adjustType = map2.get("title");
                                String name = map2.get("name");
                                cardHolder1.titleText.setText(adjustType);
                                if (avatar != null && avatar.length() > 0) {
                                    ImageUtils.displayImage2(chatActivity, avatar, cardHolder1.cardAvatar);
                                } else if (chat.getSex() == 1) {
                                    cardHolder1.cardAvatar.setImageResource(R.drawable.iv_default_avatar_boy);
                                } else {
                                    cardHolder1.cardAvatar.setImageResource(R.drawable.iv_default_avatar_girl);
                                }
                                cardHolder1.cardAvatar.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                            }
                            break;
                        case 4:
                            cardHolder1.titleText.setText("今日热点");
                            if (map2.get("title") != null && map2.get("title").length() > 0) {
                                String title = map2.get("title");
                            }
                            break;
                        case 5:
                            cardHolder1.titleText.setText("攻略");
                            if (map2.get("title") != null && map2.get("title").length() > 0) {
                                String title = map2.get("title");
                            }
                            break;
                        case 6:
                            cardHolder1.titleText.setText("邀请你加入");
                            if (map2.get("title") != null && map2.get("title").length() > 0) {
                                String title = map2.get("title");
                            }
                            break;
                        case 7:
                            cardHolder1.titleText.setText("链接");
                            if (map2.get("title") != null && map2.get("title").length() > 0) {
                                String title = map2.get("title");
                            }
                            break;
                        case 11:
                        case 12:
                            cardHolder1.gameContentLayout.setVisibility(View.VISIBLE);
                            if (11 == forwardType) {
                                cardHolder1.gameContentLayout.setBackgroundResource(R.drawable.game_farward_left_item_bg);
                            } else {
                                // For type 12, category 2 selects the dice background. Every other
                                // category, including a missing or unparsable one, selects the
                                // boy-girl background.
                                int categoryId = NumberParser.parseInt(map2.get("categoryId"));
                                if (categoryId == 2) {
                                    cardHolder1.gameContentLayout.setBackgroundResource(R.drawable.game_dice_forward_left_item_bg);
                                } else {
                                    cardHolder1.gameContentLayout.setBackgroundResource(R.drawable.game_boy_girl_forward_left_item_bg);
                                }
                            }
                            cardHolder1.contentLayout.setVisibility(View.GONE);
                            bindShareText(cardHolder1.gameMsgText, cardHolder1.gameContentLayout, map2);
                            break;
                        case 13: {
                            String gossipTitle = map2.get("title");
                            String gossipShareUrl = map2.get("imgUrl");
                            if (!TextUtils.isEmpty(gossipShareUrl)) {
                                try {
                                    // The image URL arrives percent-encoded inside the forward URI
                                    // and is decoded before loading. If decoding fails, the raw
                                    // value is used.
                                    gossipShareUrl = URLDecoder.decode(gossipShareUrl, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            cardHolder1.titleText.setText(gossipTitle);
                            cardHolder1.titleText.setSingleLine();
                            cardHolder1.contentText.setMaxLines(10);
                            cardHolder1.typeInfoText.setText(R.string.gossip_title);
                            ImageUtils.displayImageWithPlaceholder(chatActivity, gossipShareUrl, cardHolder1.cardAvatar, R.drawable.iv_gossip_share);
                            cardHolder1.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            cardHolder1.contentText.setText(R.string.gossip_forward_content);
                            break;
                        }
                        case 14: { //根据学校名的个性化头条
                            String schoolName = map2.get("schoolName");
                            String schoolIcon = map2.get("schoolIcon");
                            if (!TextUtils.isEmpty(schoolIcon)) {
                                try {
                                    schoolIcon = URLDecoder.decode(schoolIcon, "utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Without a school name the title falls back to the bare headline
                            // text.
                            String title = TextUtils.isEmpty(schoolName) ? "头条" : (schoolName + "的头条");
                            cardHolder1.titleText.setText(title);
                            cardHolder1.contentText.setText("点击查看");
                            ImageUtils.displayImageWithPlaceholder(chatActivity, schoolIcon, cardHolder1.cardAvatar, R.drawable.avatar_masking);
                            break;
                        }
                        default:
                            break;
                    }
                    bindTagLabel(forwardType, cardHolder1.typeInfoText);
                    bindItemView(cardHolder1, forwardType, map2);
                }
                break;
            }
            case 7: {
                CardHolder cardHolder2 = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_right_card_item, parent, false);
                    cardHolder2 = new CardHolder(convertView);
                    convertView.setTag(cardHolder2);
                } else {
                    cardHolder2 = (CardHolder) convertView.getTag();
                }
                bindTimeVisibility(cardHolder2.timeText, position);
                bindManagerMark(cardHolder2.managerBadge, chat);
                cardHolder2.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));

                bindAvatar(chat,
                        cardHolder2.avatarImage, false,
                        cardHolder2.onlySeeAdd, cardHolder2.goldHostBadge);
                updateGenderIcon(chat, cardHolder2.avatarMaskImage);
                bindMessageClick(cardHolder2.avatarImage, chat);
                bindMessageClick(cardHolder2.avatarMaskImage, chat);
                bindMessageClick(cardHolder2.managerBadge, chat);
                bindNickname(cardHolder2.nicknameText, chat);

                cardHolder2.gameContentLayout.setVisibility(View.GONE);
                cardHolder2.contentLayout.setVisibility(View.VISIBLE);

                if (chatType == 30 || chatType == 29) {
                    if (chatType == 29) {
                        cardHolder2.titleText.setText("这个礼物好适合我，你能送给我吗？");
                    } else {
                        cardHolder2.titleText.setText("这个礼物好适合你，送给你！");
                    }

                    cardHolder2.typeNameText.setVisibility(View.GONE);
                    cardHolder2.typeInfoText.setText("礼物");
                    cardHolder2.typeInfoText.setBackgroundResource(R.drawable.shape_corner_forward_red);
                    cardHolder2.contentText.setText(chat.getContent());
                    String gift = chat.getContentDetail();
                    if (!TextUtils.isEmpty(gift)) {
                        GiftChat giftChat = JSON.parseObject(gift, GiftChat.class);
                        if (giftChat != null) {
                            ImageUtils.displayImage2(chatActivity, giftChat.getThumbUrl(), cardHolder2.cardAvatar);
                        }
                    }
                    cardHolder2.nameText.setOnClickListener(new AvatarClickListener(chat));
                    break;
                }

                Map<String, String> map = null;
                map = ForwardUris.parseParamsWithPrefix(chat.getContentDetail(), "content://2faces/forward/");
                if (map != null) {
                    // Here the title is set from the map first, so any type without its own title
                    // keeps the forwarded title.
                    int forwardType = NumberParser.parseInt(map.get("type"));
                    String title = map.get("title");
                    cardHolder2.titleText.setText(title);
                    cardHolder2.nameText.setTag(map);
                    cardHolder2.nameText.setOnClickListener(new ItemClickListener(chat.getUserId()));
                    switch (forwardType) {
                        case 1:
                            cardHolder2.titleText.setText("话题");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 2:
                            cardHolder2.titleText.setText("轻日记");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 3: {
                            String name = map.get("name");
                            String avatar = map.get("avatar");
                            if (avatar != null && avatar.length() > 0) {
                                ImageUtils.displayImage2(chatActivity, avatar, cardHolder2.cardAvatar);
                            } else if (chat.getSex() == 1) {
                                cardHolder2.cardAvatar.setImageResource(R.drawable.iv_default_avatar_boy);
                            } else {
                                cardHolder2.cardAvatar.setImageResource(R.drawable.iv_default_avatar_girl);
                            }
                            cardHolder2.cardAvatar.setVisibility(View.VISIBLE);
                            break;
                        }
                        case 4:
                            cardHolder2.titleText.setText("今日热点");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 5:
                            cardHolder2.titleText.setText("攻略");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 6:
                            cardHolder2.titleText.setText("邀请你加入");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            break;
                        case 7:
                            cardHolder2.titleText.setText("链接");
                            if (map.get("title") != null && map.get("title").length() > 0) {
                                String title2 = map.get("title");
                            }
                            cardHolder2.cardAvatar.setVisibility(View.GONE);
                            break;
                        case 11:
                        case 12:
                            cardHolder2.gameContentLayout.setVisibility(View.VISIBLE);
                            if (11 == forwardType) {
                                cardHolder2.gameContentLayout.setBackgroundResource(R.drawable.game_farward_right_item_bg);
                            } else {
                                int categoryId = NumberParser.parseInt(map.get("categoryId"));
                                if (categoryId == 2) {
                                    cardHolder2.gameContentLayout.setBackgroundResource(R.drawable.game_dice_forward_right_item_bg);
                                } else {
                                    cardHolder2.gameContentLayout.setBackgroundResource(R.drawable.game_boy_girl_forward_right_item_bg);
                                }
                            }
                            cardHolder2.contentLayout.setVisibility(View.GONE);
                            bindShareText(cardHolder2.gameMsgText, cardHolder2.gameContentLayout, map);
                            break;
                        case 13: {
                            String gossipTitle = map.get("title");
                            String gossipShareUrl = map.get("imgUrl");
                            if (!TextUtils.isEmpty(gossipShareUrl)) {
                                try {
                                    gossipShareUrl = URLDecoder.decode(gossipShareUrl, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            cardHolder2.titleText.setText(gossipTitle);
                            cardHolder2.titleText.setSingleLine();
                            cardHolder2.contentText.setMaxLines(10);
                            cardHolder2.typeInfoText.setText(R.string.gossip_title);
                            ImageUtils.displayImageWithPlaceholder(chatActivity, gossipShareUrl, cardHolder2.cardAvatar, R.drawable.iv_gossip_share);
                            cardHolder2.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            cardHolder2.contentText.setText(R.string.gossip_forward_content);
                            break;
                        }
                        case 14: { //根据学校名的个性化头条
                            String schoolName = map.get("schoolName");
                            String schoolIcon = map.get("schoolIcon");
                            if (!TextUtils.isEmpty(schoolIcon)) {
                                try {
                                    schoolIcon = URLDecoder.decode(schoolIcon, "utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            String title2 = TextUtils.isEmpty(schoolName) ? "头条" : (schoolName + "的头条");
                            cardHolder2.titleText.setText(title2);
                            cardHolder2.contentText.setText("点击查看");
                            ImageUtils.displayImageWithPlaceholder(chatActivity, schoolIcon, cardHolder2.cardAvatar, R.drawable.avatar_masking);
                            break;
                        }
                        default:
                            break;
                    }
                    bindTagLabel(forwardType, cardHolder2.typeInfoText);
                    bindItemView(cardHolder2, forwardType, map);
                }

                break;
            }
            case 8: {
                LeftPacketHolder leftPacket = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_packet_left_item, parent, false);
                    leftPacket = new LeftPacketHolder(convertView);
                    convertView.setTag(leftPacket);
                } else {
                    leftPacket = (LeftPacketHolder) convertView.getTag();
                }

                if (chat.getChatTime() != null) {
                    leftPacket.time.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                ImageUtils.displayImageWithPlaceholder(chatActivity, chat.getAvatar(), leftPacket.avatar, R.drawable.ic_launcher);
                leftPacket.packetDesc.setText(chat.getContent());

                if (chatType == 26) {
                    leftPacket.type.setText("两面面币红包");
                    leftPacket.packetName.setText("领取红包");
                    leftPacket.icon.setImageResource(R.drawable.ic_luckypacket);
                    leftPacket.nickName.setText(chat.getNickname());

                    bindNickname(leftPacket.nickName, chat);
                    updateGenderIcon(chat, leftPacket.avatarMaskIcon);

                    bindTimeVisibility(leftPacket.time, position);

                    // The manager icon depends on conversation type 103, not on the individual
                    // chat.
                    if (103 == conversation.getType()) {
                        leftPacket.managerIcon.setVisibility(View.VISIBLE);
                    } else {
                        leftPacket.managerIcon.setVisibility(View.GONE);
                    }
                    bindMessageClick(leftPacket.avatar, chat);
                    bindMessageClick(leftPacket.avatarMaskIcon, chat);
                    // Each packet kind gets its own click handler: types 26 and 48 open different
                    // claim flows, and type 5 opens the packet data.
                    leftPacket.contentLayout.setOnClickListener(new ChatTypeOneClickListener(this, chat));
                } else if (chatType == 5) {
                    leftPacket.type.setText("两面红包");
                    leftPacket.icon.setImageResource(R.drawable.ic_luckypacket);
                    leftPacket.managerIcon.setVisibility(View.GONE);
                    leftPacket.noMaskIcon.setVisibility(View.GONE);
                    leftPacket.nickName.setText(R.string.app_name);

                    leftPacket.contentLayout.setOnClickListener(new LuckyMoneyDataClickListener(this, chat));

                } else if (chatType == 48) {
                    leftPacket.type.setText("两面现金红包");
                    leftPacket.packetName.setText("领取现金红包");
                    leftPacket.icon.setImageResource(R.drawable.iv_cash_packet);
                    leftPacket.nickName.setText(chat.getNickname());

                    bindNickname(leftPacket.nickName, chat);
                    updateGenderIcon(chat, leftPacket.avatarMaskIcon);

                    bindTimeVisibility(leftPacket.time, position);

                    if (103 == conversation.getType()) {
                        leftPacket.managerIcon.setVisibility(View.VISIBLE);
                    } else {
                        leftPacket.managerIcon.setVisibility(View.GONE);
                    }
                    bindMessageClick(leftPacket.avatar, chat);
                    bindMessageClick(leftPacket.avatarMaskIcon, chat);
                    leftPacket.contentLayout.setOnClickListener(new ChatTypeTwoClickListener(this, chat));
                }
                break;
            }
            case 9: {
                ContentHolder contentHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_notice_item, parent, false);
                    contentHolder = new ContentHolder(convertView);
                    convertView.setTag(contentHolder);
                } else {
                    contentHolder = (ContentHolder) convertView.getTag();
                }
                if (!TextUtils.isEmpty(chat.getContent())) {
                    if (44 == chatType) {
                        // For type 44 the text is rebuilt from the notice's detail parts, with the
                        // current user shown as "你" on the other side of the sentence. If the
                        // notice is missing or does not pass isCorrect, the raw content is shown.
                        GameChatNotice gameChatNotice = JSON.parseObject(chat.getContentDetail(), GameChatNotice.class);
                        String content = chat.getContent();
                        String message = content;
                        if (gameChatNotice != null && gameChatNotice.isCorrect()) {

                            if (gameChatNotice.getUserId().equals(UserSession.getCurrentUserId())) {
                                message = gameChatNotice.getDetail1()
                                        + gameChatNotice.getDetail5()
                                        + gameChatNotice.getDetail3()
                                        + gameChatNotice.getDetail4()
                                        + "你"
                                        + gameChatNotice.getDetail6()
                                        + gameChatNotice.getDetail7();
                            } else {
                                message = gameChatNotice.getDetail1()
                                        + "你"
                                        + gameChatNotice.getDetail3()
                                        + gameChatNotice.getDetail4()
                                        + gameChatNotice.getDetail2()
                                        + gameChatNotice.getDetail6()
                                        + gameChatNotice.getDetail7();
                            }
                        }

                        contentHolder.content.setText(message);
                    } else if (45 == chatType) {
                        GameChatNotice gameChatNotice = JSON.parseObject(chat.getContentDetail(), GameChatNotice.class);

                        String message = chat.getContent();

                        if (gameChatNotice != null && gameChatNotice.isCorrectBoyGirlChat()) {
                            // Type 45 decides the perspective by the poster id, while type 44 uses
                            // the user id inside the notice.
                            String gameChatNoticeId = chat.getPosterId();
                            if (gameChatNoticeId != null && UserSession.hasCurrentUser() &&
                                    gameChatNoticeId.equals(UserSession.getCurrentUserId())) {
                                message = gameChatNotice.getDetail1()
                                        + gameChatNotice.getDetail3()
                                        + gameChatNotice.getDetail4()
                                        + gameChatNotice.getDetail5()
                                        + gameChatNotice.getDetail6();
                            } else {
                                message = gameChatNotice.getDetail1()
                                        + gameChatNotice.getDetail2()
                                        + gameChatNotice.getDetail4()
                                        + gameChatNotice.getDetail5()
                                        + gameChatNotice.getDetail6();
                            }
                        }
                        // A null message is turned into an empty string so that the TextView is
                        // cleared instead of keeping recycled text.
                        if (message == null) {
                            message = "";
                        }
                        contentHolder.content.setText(message);
                    } else if (42 == chatType) {
                        // For types 42 and 43, only the poster's own copy gets "你" prefixed to the
                        // detail. Everyone else sees the plain content.
                        if (chat.getPosterId().equals(UserSession.getCurrentUserId())) {
                            if (TextUtils.isEmpty(chat.getContentDetail())) {
                                contentHolder.content.setText(chat.getContent());
                            } else {
                                contentHolder.content.setText("你" + chat.getContentDetail());
                            }

                        } else {
                            contentHolder.content.setText(chat.getContent());
                        }

                    } else if (43 == chatType) {
                        if (chat.getPosterId().equals(UserSession.getCurrentUserId())) {
                            if (TextUtils.isEmpty(chat.getContentDetail())) {
                                contentHolder.content.setText(chat.getContent());
                            } else {
                                contentHolder.content.setText("你" + chat.getContentDetail());
                            }

                        } else {
                            contentHolder.content.setText(chat.getContent());
                        }
                    } else {
                        contentHolder.content.setText(chat.getContent());
                    }
                }
                // The check button appears only for types 18 and 19. Type 28 and type 31 may show
                // it again further down.
                if (18 == chatType || 19 == chatType) {
                    contentHolder.check.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.check.setVisibility(View.GONE);
                }

                // These notice types never show the icon. Later cases may hide it as well, and
                // type 33 may show it again.
                if (12 == chatType || 0 == chatType ||
                        42 == chatType || 43 == chatType ||
                        44 == chatType || 45 == chatType ||
                        46 == chatType) {
                    contentHolder.icon.setVisibility(View.GONE);
                } else {
                    contentHolder.icon.setVisibility(View.VISIBLE);
                }
                if (31 == chatType) {
                    contentHolder.checkContent.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.checkContent.setVisibility(View.GONE);
                }
                switch (chatType) {
                    case 6:
                    case 27:
                        contentHolder.icon.setImageResource(R.drawable.ic_luckypacket_tidy);
                        break;

                    case 7:
                    case 8:
                        if (!TextUtils.isEmpty(chat.getContentDetail())) {
                            String result = chat.getContentDetail();
                            // The gif URL is read from query parameters in the detail. When it is
                            // missing, the eye icon is used.
                            Map<String, String> map3 = ForwardUris.parseQueryParams(result);
                            String imgUrl = map3.get("gifUrl");
                            if (!TextUtils.isEmpty(imgUrl)) {
                                ImageUtils.displayImage2(chatActivity, imgUrl, contentHolder.icon);

                            } else {
                                contentHolder.icon.setImageResource(R.drawable.ic__notice_eye);
                            }
                        } else
                            contentHolder.icon.setImageResource(R.drawable.ic__notice_eye);
                        break;
                    case 9:
                        contentHolder.icon.setImageResource(R.drawable.ic__notice_pair);
                        break;
                    case 10:
                        contentHolder.icon.setImageResource(R.drawable.ic__notice_vindicate);
                        break;
                    case 11:
                        contentHolder.icon.setImageResource(R.drawable.ic_icon_question);
                        // The question prefix depends on whether the current user posted the row
                        // at this position.
                        if (isSelfPosterAt(position)) {
                            contentHolder.content.setText("我问:" + chat.getContent());
                        } else {
                            contentHolder.content.setText("Ta问:" + chat.getContent());
                        }
                        break;
                    case 13:
                    case 15:
                    case 16:
                    case 17:
                        contentHolder.icon.setVisibility(View.GONE);
                        break;
                    case 18:
                        contentHolder.icon.setVisibility(View.GONE);
                        contentHolder.check.setText("点击评分");
                        contentHolder.check.setOnClickListener(new OwnerClickListener(this));
                        break;
                    case 19:
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        contentHolder.check.setOnClickListener(new ActionClickListener(this));
                        break;
                    case 20:
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        break;
                    case 28: {
                        contentHolder.icon.setImageResource(R.drawable.ic_luckypacket_tidy);
                        // Authority 300 rewrites the notice into second person by splitting on the
                        // phrase that contains the conversation nickname. Index [1] requires text
                        // after the phrase, because split drops a trailing empty part.
                        if (conversation.getAuthority() == 300) {
                            String self_LuckMoney = "完成了" + conversation.getNickname() + "的红包任务";
                            String other_LuckMoney = "被" + conversation.getNickname() + "选中获得";
                            if (chat.getContent().contains(self_LuckMoney)) {
                                String[] leftRight = chat.getContent().split(self_LuckMoney);
                                if (leftRight != null) {
                                    contentHolder.check.setVisibility(View.VISIBLE);
                                    contentHolder.check.setOnClickListener(new LuckyMoneyClickListener(this, chat));
                                    contentHolder.content.setText(leftRight[0] + "完成了你的红包任务" + leftRight[1]);
                                }
                            } else if (chat.getContent().contains(other_LuckMoney)) {
                                String[] leftRight = chat.getContent().split(other_LuckMoney);
                                if (leftRight != null) {
                                    contentHolder.content.setText(leftRight[0] + "被你选中获得" + leftRight[1]);
                                }
                            }
                        }
                        break;
                    }
                    case 31: {
                        GiftChat giftChatHouse = JSON.parseObject(chat.getContentDetail(), GiftChat.class);
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        contentHolder.content.setText(chat.getContent());
                        contentHolder.check.setVisibility(View.VISIBLE);
                        contentHolder.check.setOnClickListener(new GiftClickListener(this, giftChatHouse));
                        if (giftChatHouse != null) {
                            // Gift notices read as "received" unless the gift's user id is the
                            // current user, in which case they read as "sent successfully".
                            if (!UserSession.getCurrentUserId().equals(giftChatHouse.getUserId())) {
                                contentHolder.content.setText("收到礼物");
                            } else {
                                contentHolder.content.setText("赠送礼物成功");
                            }
                            if (!TextUtils.isEmpty(giftChatHouse.getMsg3())) {
                                contentHolder.checkContent.setText(giftChatHouse.getMsg3());
                            }
                        }
                        break;
                    }
                    case 32:
                    case 33:
                    case 35: {
                        String message = chat.getContent();
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        if (ImageUtils.isNotEmpty(chat.getContentDetail())) {
                            try {
                                HydrangeaChat hydrangeaChat = JSON.parseObject(chat.getContentDetail(), HydrangeaChat.class);
                                if (hydrangeaChat != null) {
                                    //拥有者的ID
                                    String ownerId = hydrangeaChat.getOwnerId();
                                    if (ImageUtils.isNotEmpty(ownerId)) {
                                        // Type 35 rewrites the text only for the owner. Type 32
                                        // does so only for the owner and appends the grabber's
                                        // name when present. Type 33 branches on whether someone
                                        // has grabbed. Any parse failure keeps the raw content.
                                        if (chatType == 35) {
                                            if (UserSession.getCurrentUserId().equals(ownerId)) {
                                                message = "我" + hydrangeaChat.getMsg1() + "我" + hydrangeaChat.getMsg2();
                                            }
                                        } else if (chatType == 32) {
                                            if (UserSession.getCurrentUserId().equals(ownerId)) {
                                                String grabName = hydrangeaChat.getMsg1();
                                                if (TextUtils.isEmpty(grabName)) {
                                                    message = "你" + hydrangeaChat.getMsg();
                                                } else {
                                                    message = "你" + hydrangeaChat.getMsg() + "，" + grabName;
                                                }
                                            }
                                        } else if (chatType == 33) {
                                            if (hydrangeaChat.getGrabUserId() != null) {
                                                contentHolder.icon.setVisibility(View.VISIBLE);
                                                contentHolder.icon.setImageResource(R.drawable.ic_xiu_qiu_red_small);
                                                if (UserSession.getCurrentUserId().equals(ownerId)) {
                                                    message = "你" + hydrangeaChat.getMsg2() + "【" + hydrangeaChat.getUserNickName() + "】" + hydrangeaChat.getMsg1();
                                                } else {
                                                    message = "【" + hydrangeaChat.getOwnerNickName() + "】" + hydrangeaChat.getMsg2() + "你" + hydrangeaChat.getMsg1();
                                                }
                                            } else {
                                                String userId = hydrangeaChat.getUserId();
                                                if (ImageUtils.isNotEmpty(userId)) {
                                                    String pronoun;
                                                    // The pronoun refers to the other party, so a male
                                                    // user sees the female form.
                                                    if (UserSession.isMale()) {
                                                        pronoun = "她";
                                                    } else {
                                                        pronoun = "他";
                                                    }
                                                    if (UserSession.getCurrentUserId().equals(ownerId)) {
                                                        message = "我" + hydrangeaChat.getMsg1() + "【" + hydrangeaChat.getUserNickName() + "】" + hydrangeaChat.getMsg2() + "我和" + pronoun + hydrangeaChat.getMsg4();
                                                    } else if (UserSession.getCurrentUserId().equals(userId)) {
                                                        message = "【" + hydrangeaChat.getOwnerNickName() + "】" + hydrangeaChat.getMsg1() + "我" + hydrangeaChat.getMsg2() + "我和" + pronoun + hydrangeaChat.getMsg4();
                                                    } else {
                                                        message = "【" + hydrangeaChat.getOwnerNickName() + "】" + hydrangeaChat.getMsg1() + "【" + hydrangeaChat.getUserNickName() + "】" + hydrangeaChat.getMsg2() + hydrangeaChat.getMsg3() + hydrangeaChat.getMsg4();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!TextUtils.isEmpty(message)) {
                            contentHolder.content.setText(message);
                        }
                        break;
                    }
                    case 39:
                    case 40: {
                        //隐藏两面圆圈
                        contentHolder.icon.setVisibility(View.GONE);
                        String resultData = chat.getContentDetail();
                        String follow = chat.getContent();

                        if (ImageUtils.isNotEmpty(resultData)) {
                            RelationRequestChat relation = JSON.parseObject(resultData, RelationRequestChat.class);
                            if (relation != null && UserSession.hasCurrentUser()) {
                                String nickName = "";

                                if (UserSession.getCurrentUserId().equals(relation.getSendId())) {
                                    //我发送给你的请求提示
                                    if (!TextUtils.isEmpty(relation.getUserNickName())) {
                                        nickName = relation.getUserNickName();
                                    }

                                } else {
                                    //你收到的通知提示
                                    if (!TextUtils.isEmpty(relation.getSendNickName())) {
                                        nickName = relation.getSendNickName();
                                    }
                                }

                                String relationType;
                                // Relation types 5 to 8 share labels with types 1 to 4, and any
                                // unknown value becomes the friend label.
                                switch (relation.getRelationType()) {
                                    case 0:
                                        relationType = "【情侣】";
                                        break;
                                    case 1:
                                    case 5:
                                        relationType = "【知己】";
                                        break;
                                    case 2:
                                    case 6:
                                        relationType = "【闺蜜】";
                                        break;
                                    case 3:
                                    case 7:
                                        relationType = "【家人】";
                                        break;
                                    case 4:
                                    case 8:
                                        relationType = "【好友】";
                                        break;
                                    default:
                                        relationType = "【好友】";
                                        break;
                                }
                                if (chatType == 39) {
                                    if (UserSession.getCurrentUserId().equals(relation.getSendId())) {
                                        follow = "我请求与" + nickName + "成为" + relationType;
                                    } else {
                                        follow = nickName + "请求与你成为" + relationType;
                                    }
                                } else if (chatType == 40) {
                                    follow = "现在开始你和" + nickName + "成为" + relationType + "啦";
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(follow)) {
                            contentHolder.content.setText(follow);
                        }
                        break;
                    }
                    case 46: {
                        GameChatNotice gameChatNotice = JSON.parseObject(chat.getContentDetail(), GameChatNotice.class);
                        // Type 46 shows the first detail to the notice's own user and the second
                        // detail to everyone else.
                        String message = TextUtils.equals(gameChatNotice.getUserId(), UserSession.getCurrentUserId())
                                ? gameChatNotice.getDetail1() : gameChatNotice.getDetail2();
                        contentHolder.content.setText(message);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 10: {
                PacketHolder packetHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_right_packet_item, parent, false);
                    packetHolder = new PacketHolder(convertView);
                    convertView.setTag(packetHolder);
                } else {
                    packetHolder = (PacketHolder) convertView.getTag();
                }

                if (chat.getChatTime() != null) {
                    packetHolder.time.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }

                bindAvatar(chat,
                        packetHolder.avatar, false,
                        null, null);
                updateGenderIcon(chat, packetHolder.avatarMaskIcon);
                bindMessageClick(packetHolder.avatar, chat);
                bindMessageClick(packetHolder.avatarMaskIcon, chat);
                bindTimeVisibility(packetHolder.time, position);
                bindManagerMark(packetHolder.managerIcon, chat);
                packetHolder.nickName.setText(chat.getNickname());
                bindNickname(packetHolder.nickName, chat);
                packetHolder.packetName.setText(chat.getContent());
                int mType;
                // Type 48 is the cash packet and is passed to the click handler as 2. Every other
                // type is passed as 1.
                if (chatType == 48) {
                    packetHolder.packetType.setText("两面现金红包");
                    packetHolder.packetDesc.setText("领取现金红包");
                    packetHolder.icon.setImageResource(R.drawable.iv_cash_packet);
                    mType = 2;
                } else {
                    packetHolder.packetType.setText("两面面币红包");
                    packetHolder.packetDesc.setText("领取红包");
                    packetHolder.icon.setImageResource(R.drawable.ic_luckypacket);
                    mType = 1;
                }
                packetHolder.contentLayout.setOnClickListener(new ChatTypeClickListener(this, chat, mType));

                break;
            }
            case 11: {
                AnswerViewHolder holderTestLeft = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_question_left_item, parent, false);
                    holderTestLeft = new AnswerViewHolder(convertView);
                    convertView.setTag(holderTestLeft);
                } else {
                    holderTestLeft = (AnswerViewHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    holderTestLeft.timeView.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                if (chat.getHasMask() == 0) {
                    holderTestLeft.noMaskImage.setVisibility(View.VISIBLE);
                } else {
                    holderTestLeft.noMaskImage.setVisibility(View.GONE);
                }
                bindAvatar(chat,
                        holderTestLeft.avatarImage, true,
                        holderTestLeft.onlySeeThemAddBadge, holderTestLeft.goldHostBadge);
                holderTestLeft.nicknameText.setText(chat.getNickname());
                bindNickname(holderTestLeft.nicknameText, chat);
                bindTimeVisibility(holderTestLeft.timeView, position);
                updateGenderIcon(chat, holderTestLeft.avatarMaskImage);
                bindManagerMark(holderTestLeft.managerBadge, chat);
                //背景样式
                int avatarType = UserSession.isMale() ? R.drawable.ic_test_card_background_male : R.drawable.ic_test_card_background_female;
                holderTestLeft.contentView.setBackground(chatActivity.getResources().getDrawable(avatarType));

                UserTest test = JSON.parseObject(chat.getContentDetail(), UserTest.class);

                bindMusicViews(holderTestLeft, test, chat);

                // The answer count drives both padding and button size. Only the last visible
                // answer row gets the 11dp bottom padding, and rows beyond the count are left
                // unchanged.
                List<UserTestAnswer> answers = JSON.parseArray(test.getAnswers(), UserTestAnswer.class);
                holderTestLeft.reminderText.setText("测一测已发起，双方都完成测试后即可看到结果");
                String testStatus = test.getStepName();
                if (TextUtils.isEmpty(testStatus) || testStatus.equals("")) {
                    holderTestLeft.statusText.setVisibility(View.GONE);
                } else {
                    holderTestLeft.statusText.setVisibility(View.VISIBLE);
                    holderTestLeft.statusText.setText(testStatus);
                }

                //图片
                String testImage = test.getStepImgName();
                if (!TextUtils.isEmpty(testImage)) {
                    holderTestLeft.questionGif.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage2(chatActivity, testImage, holderTestLeft.questionGif);
                    final List<String> urlsOutside = new ArrayList<String>();
                    urlsOutside.clear();
                    urlsOutside.add(testImage);
                    String suffix = testImage.substring(testImage.length() - 4);
                    if (!suffix.contains("gif") && suffix.contains("Gif")) {
                    }
                    holderTestLeft.questionGif.setTag(chat);
                    holderTestLeft.questionGif.setOnClickListener(new ImageGalleryClickListener(this, urlsOutside));
                } else {
                    holderTestLeft.questionGif.setVisibility(View.GONE);
                }

                //动态计算边距
                int leftPadding = DisplayUtil.dip2px(chatActivity, 7);//左
                int topPadding = DisplayUtil.dip2px(chatActivity, 8);//上
                int rightPadding = DisplayUtil.dip2px(chatActivity, 7);//右
                int bottomPadding = DisplayUtil.dip2px(chatActivity, 0);//下
                int bottomPadding2 = DisplayUtil.dip2px(chatActivity, 11);//下2
                if (answers.size() >= 6) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDPlayPause.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDProgress.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers.size() == 5) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDPlayPause.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers.size() == 4) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers.size() == 3) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers.size() == 2) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestLeft.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers.size() == 1) {
                    holderTestLeft.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                }

                int secretTransact;
                // The button style follows the relation: 0 to 3 each have their own style, then
                // friends, then strangers. Each style has a male and a female variant, chosen by
                // the current user.
                if (conversation.getRelation() == 0) {
                    //情侣
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_couple_male : R.drawable.btn_option_couple_female;
                } else if (conversation.getRelation() == 1) {
                    //知己
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_confidant_male : R.drawable.btn_option_confidant_female;
                } else if (conversation.getRelation() == 2) {
                    //闺蜜
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_girlfriend_male : R.drawable.btn_option_girlfriend_female;
                } else if (conversation.getRelation() == 3) {
                    //家人
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_family_male : R.drawable.btn_option_family_female;
                } else if (conversation.getIsFriend() == 1) {
                    //朋友
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_friend_male : R.drawable.btn_option_friend_female;
                } else {
                    //陌生人
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_stranger_male : R.drawable.btn_option_stranger_female;
                }
                LinearLayout.LayoutParams layoutParams = null;
                LinearLayout.LayoutParams layoutParams2 = null;
                // More than four answers shrink the option buttons from 57dp to 48dp and the gap
                // between them from 14dp to 9dp. This keeps up to six options on one row.
                if (answers.size() > 4) {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams.setMargins(0, 0, 0, 0);

                    layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams2.setMargins(DisplayUtil.dip2px(chatActivity, 9), 0, 0, 0);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams.setMargins(0, 0, 0, 0);

                    layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams2.setMargins(DisplayUtil.dip2px(chatActivity, 14), 0, 0, 0);
                }
                bindAnswerOptions(answers, holderTestLeft, chat, test, secretTransact, layoutParams2, layoutParams);
                bindMessageClick(holderTestLeft.avatarImage, chat);
                bindMessageClick(holderTestLeft.avatarMaskImage, chat);

                break;
            }
            case 12: {
                AnswerViewHolder holderTestRight = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_question_right_item, parent, false);
                    holderTestRight = new AnswerViewHolder(convertView);
                    convertView.setTag(holderTestRight);
                } else {
                    holderTestRight = (AnswerViewHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    holderTestRight.timeView.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }
                bindAvatar(chat,
                        holderTestRight.avatarImage, true,
                        holderTestRight.onlySeeThemAddBadge, holderTestRight.goldHostBadge);
                holderTestRight.nicknameText.setText(chat.getNickname());
                bindNickname(holderTestRight.nicknameText, chat);
                bindTimeVisibility(holderTestRight.timeView, position);
                updateGenderIcon(chat, holderTestRight.avatarMaskImage);
                bindManagerMark(holderTestRight.managerBadge, chat);
                //背景样式
                int avatarType = UserSession.isMale() ? R.drawable.ic_test_card_background_male : R.drawable.ic_test_card_background_female;
                holderTestRight.contentView.setBackground(chatActivity.getResources().getDrawable(avatarType));

                UserTest test1 = JSON.parseObject(chat.getContentDetail(), UserTest.class);
                bindMusicViews(holderTestRight, test1, chat);
                List<UserTestAnswer> answers2 = JSON.parseArray(test1.getAnswers(), UserTestAnswer.class);
                holderTestRight.reminderText.setText("测一测已发起，双方都完成测试后即可看到结果");
                String testStatus = test1.getStepName();
                if (TextUtils.isEmpty(testStatus) || testStatus.equals("")) {
                    holderTestRight.statusText.setVisibility(View.GONE);
                } else {
                    holderTestRight.statusText.setVisibility(View.VISIBLE);
                    holderTestRight.statusText.setText(testStatus);
                }

                //图片
                String testImage = test1.getStepImgName();
                if (!TextUtils.isEmpty(testImage)) {
                    holderTestRight.questionGif.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage2(chatActivity, testImage, holderTestRight.questionGif);
                    final List<String> urlsOutside = new ArrayList<String>();
                    urlsOutside.clear();
                    urlsOutside.add(testImage);
                    String suffix = testImage.substring(testImage.length() - 4);
                    if (!suffix.contains("gif") && suffix.contains("Gif")) {
                    }
                    holderTestRight.questionGif.setTag(chat);
                    holderTestRight.questionGif.setOnClickListener(new ImagePreviewClickListener(this, urlsOutside));
                } else {
                    holderTestRight.questionGif.setVisibility(View.GONE);
                }

                //动态计算边距
                int leftPadding = DisplayUtil.dip2px(chatActivity, 7);//左
                int topPadding = DisplayUtil.dip2px(chatActivity, 8);//上
                int rightPadding = DisplayUtil.dip2px(chatActivity, 7);//右
                int bottomPadding = DisplayUtil.dip2px(chatActivity, 0);//下
                int bottomPadding2 = DisplayUtil.dip2px(chatActivity, 11);//下2
                if (answers2.size() >= 6) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDPlayPause.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDProgress.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers2.size() == 5) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDPlayPause.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers2.size() == 4) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDName.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers2.size() == 3) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDSinger.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers2.size() == 2) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holderTestRight.musicDAvatar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                } else if (answers2.size() == 1) {
                    holderTestRight.musicDRoot.setPadding(leftPadding, topPadding, rightPadding, bottomPadding2);
                }

                int secretTransact;
                if (conversation.getRelation() == 0) {
                    //情侣
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_couple_male : R.drawable.btn_option_couple_female;
                } else if (conversation.getRelation() == 1) {
                    //知己
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_confidant_male : R.drawable.btn_option_confidant_female;
                } else if (conversation.getRelation() == 2) {
                    //闺蜜
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_girlfriend_male : R.drawable.btn_option_girlfriend_female;
                } else if (conversation.getRelation() == 3) {
                    //家人
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_family_male : R.drawable.btn_option_family_female;
                } else if (conversation.getIsFriend() == 1) {
                    //朋友
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_friend_male : R.drawable.btn_option_friend_female;
                } else {
                    //陌生人
                    secretTransact = UserSession.isMale() ? R.drawable.btn_option_stranger_male : R.drawable.btn_option_stranger_female;
                }
                LinearLayout.LayoutParams layoutParams = null;
                LinearLayout.LayoutParams layoutParams2 = null;
                if (answers2.size() > 4) {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams.setMargins(0, 0, 0, 0);

                    layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams2.setMargins(DisplayUtil.dip2px(chatActivity, 9), 0, 0, 0);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams.setMargins(0, 0, 0, 0);

                    layoutParams2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams2.setMargins(DisplayUtil.dip2px(chatActivity, 14), 0, 0, 0);
                }
                bindAnswerOptions(answers2, holderTestRight, chat, test1, secretTransact, layoutParams2, layoutParams);
                bindMessageClick(holderTestRight.avatarImage, chat);
                bindMessageClick(holderTestRight.avatarMaskImage, chat);

                bindLongClick(holderTestRight.contentContainer, chat);

                break;
            }
            //分体式测试问题
            case 13: {
                MusicViewHolder holderSub = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_question_middle_item, parent, false);
                    holderSub = new MusicViewHolder(convertView);
                    convertView.setTag(holderSub);
                } else {
                    holderSub = (MusicViewHolder) convertView.getTag();
                }
                if (chat.getChatTime() != null) {
                    holderSub.timeText.setText(DateUtils.formatChatTime(chat.getChatTime()));
                }

                bindTimeVisibility(holderSub.timeText, position);
                //背景样式
                int avatarType = UserSession.isMale() ? R.drawable.ic_test_card_background_male : R.drawable.ic_test_card_background_female;

                holderSub.contentContainer.setBackground(chatActivity.getResources().getDrawable(avatarType));

                UserTest test2 = JSON.parseObject(chat.getContentDetail(), UserTest.class);
                bindMusicCards(holderSub, test2, chat);
                bindLongClick(holderSub.contentContainer, chat);
                List<UserTestAnswer> answers3 = JSON.parseArray(test2.getAnswers(), UserTestAnswer.class);

                String testName2 = test2.getStepName();
                if (TextUtils.isEmpty(testName2) || testName2.equals("")) {
                    holderSub.questionText.setVisibility(View.GONE);
                } else {
                    holderSub.questionText.setVisibility(View.VISIBLE);
                    holderSub.questionText.setText(testName2);
                }

                String testImage = test2.getStepImgName();
                if (!TextUtils.isEmpty(testImage)) {
                    holderSub.questionGif.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage2(chatActivity, testImage, holderSub.questionGif);
                    final List<String> urlsOutside = new ArrayList<String>();
                    urlsOutside.clear();
                    urlsOutside.add(testImage);
                    String suffix = testImage.substring(testImage.length() - 4);
                    if (!suffix.contains("gif") && suffix.contains("Gif")) {
                    }
                    holderSub.questionGif.setTag(chat);
                    holderSub.questionGif.setOnClickListener(new ImagePreviewClickListener2(this, urlsOutside));
                } else {
                    holderSub.questionGif.setVisibility(View.GONE);
                }
                //动态计算边距
                int leftPadding2 = DisplayUtil.dip2px(chatActivity, 7);//左
                int topPadding2 = DisplayUtil.dip2px(chatActivity, 8);//上
                int rightPadding2 = DisplayUtil.dip2px(chatActivity, 7);//右
                int bottomPadding2 = DisplayUtil.dip2px(chatActivity, 0);//下
                int bottomPadding3 = DisplayUtil.dip2px(chatActivity, 11);//下2
                if (answers3.size() >= 6) {
                    holderSub.musicCRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicDRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicERoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicFRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicGRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicHRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding3);
                } else if (answers3.size() == 5) {
                    holderSub.musicCRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicDRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicERoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicFRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicGRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding3);
                } else if (answers3.size() == 4) {
                    holderSub.musicCRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicDRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicERoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicFRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding3);
                } else if (answers3.size() == 3) {
                    holderSub.musicCRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicDRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicERoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding3);
                } else if (answers3.size() == 2) {
                    holderSub.musicCRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
                    holderSub.musicDRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding3);
                } else if (answers3.size() == 1) {
                    holderSub.musicCRoot.setPadding(leftPadding2, topPadding2, rightPadding2, bottomPadding3);
                }

                //选择之后前端按钮的样式
                int back1;
                if (conversation.getRelation() == 0) {
                    //情侣
                    back1 = UserSession.isMale() ? R.drawable.btn_option_couple_male : R.drawable.btn_option_couple_female;
                } else if (conversation.getRelation() == 1) {
                    //知己
                    back1 = UserSession.isMale() ? R.drawable.btn_option_confidant_male : R.drawable.btn_option_confidant_female;
                } else if (conversation.getRelation() == 2) {
                    //闺蜜
                    back1 = UserSession.isMale() ? R.drawable.btn_option_girlfriend_male : R.drawable.btn_option_girlfriend_female;
                } else if (conversation.getRelation() == 3) {
                    //家人
                    back1 = UserSession.isMale() ? R.drawable.btn_option_family_male : R.drawable.btn_option_family_female;
                } else if (conversation.getIsFriend() == 1) {
                    //朋友
                    back1 = UserSession.isMale() ? R.drawable.btn_option_friend_male : R.drawable.btn_option_friend_female;
                } else {
                    //陌生人
                    back1 = UserSession.isMale() ? R.drawable.btn_option_stranger_male : R.drawable.btn_option_stranger_female;
                }
                LinearLayout.LayoutParams layoutParams = null;
                LinearLayout.LayoutParams commissionLayoutParams = null;

                if (answers3.size() > 4) {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    layoutParams.setMargins(0, 0, 0, 0);

                    commissionLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 48), DisplayUtil.dip2px(chatActivity, 48));
                    commissionLayoutParams.setMargins(DisplayUtil.dip2px(chatActivity, 9), 0, 0, 0);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    layoutParams.setMargins(0, 0, 0, 0);

                    commissionLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(chatActivity, 57), DisplayUtil.dip2px(chatActivity, 57));
                    commissionLayoutParams.setMargins(DisplayUtil.dip2px(chatActivity, 14), 0, 0, 0);
                }

                // Options are filled from the sixth down to the first, labelled F down to A. An
                // option with an id of 0 or less hides its text, and the button is shown only
                // while the chat is unread, nothing has been selected and the test has not ended.
                if (answers3.size() >= 6) {
                    UserTestAnswer choice6 = answers3.get(5);
                    String hFrame = choice6.getAnswerContent();
                    if (choice6.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(hFrame) && !hFrame.equals("")) {
                            holderSub.musicHRoot.setVisibility(View.VISIBLE);
                            String sFrame = "F." + hFrame;
                            holderSub.musicHRoot.setText(sFrame);
                        } else {
                            holderSub.musicHRoot.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test2.getIsSelected() == 0 && test2.getIsEnd() == 0) {
                            holderSub.musicHPlayPause.setBackground(chatActivity.getResources().getDrawable(back1));
                            holderSub.musicHPlayPause.setLayoutParams(commissionLayoutParams);
                            holderSub.musicHPlayPause.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.musicHPlayPause.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.musicHRoot.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.musicHRoot.setVisibility(View.GONE);
                    holderSub.musicHPlayPause.setVisibility(View.GONE);
                }

                if (answers3.size() >= 5) {
                    UserTestAnswer choice5 = answers3.get(4);
                    String gFrame = choice5.getAnswerContent();
                    if (choice5.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(gFrame) && !gFrame.equals("")) {
                            holderSub.musicGRoot.setVisibility(View.VISIBLE);
                            String sFrame = "E." + gFrame;
                            holderSub.musicGRoot.setText(sFrame);
                        } else {
                            holderSub.musicGRoot.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test2.getIsSelected() == 0 && test2.getIsEnd() == 0) {
                            holderSub.musicGPlayPause.setBackground(chatActivity.getResources().getDrawable(back1));
                            holderSub.musicGPlayPause.setLayoutParams(commissionLayoutParams);
                            holderSub.musicGPlayPause.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.musicGPlayPause.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.musicGRoot.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.musicGRoot.setVisibility(View.GONE);
                    holderSub.musicGPlayPause.setVisibility(View.GONE);
                }

                if (answers3.size() >= 4) {
                    UserTestAnswer choice4 = answers3.get(3);
                    String fFrame = choice4.getAnswerContent();
                    if (choice4.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(fFrame) && !fFrame.equals("")) {
                            holderSub.musicFRoot.setVisibility(View.VISIBLE);
                            String sFrame = "D." + fFrame;
                            holderSub.musicFRoot.setText(sFrame);
                        } else {
                            holderSub.musicFRoot.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test2.getIsSelected() == 0 && test2.getIsEnd() == 0) {
                            holderSub.musicFPlayPause.setBackground(chatActivity.getResources().getDrawable(back1));
                            holderSub.musicFPlayPause.setLayoutParams(commissionLayoutParams);
                            holderSub.musicFPlayPause.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.musicFPlayPause.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.musicFRoot.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.musicFRoot.setVisibility(View.GONE);
                    holderSub.musicFPlayPause.setVisibility(View.GONE);
                }

                if (answers3.size() >= 3) {
                    UserTestAnswer choice3 = answers3.get(2);
                    String eFrame = choice3.getAnswerContent();
                    if (choice3.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(eFrame) && !eFrame.equals("")) {
                            holderSub.musicERoot.setVisibility(View.VISIBLE);
                            String sFrame = "C." + eFrame;
                            holderSub.musicERoot.setText(sFrame);
                        } else {
                            holderSub.musicERoot.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test2.getIsSelected() == 0 && test2.getIsEnd() == 0) {
                            holderSub.musicEPlayPause.setBackground(chatActivity.getResources().getDrawable(back1));
                            holderSub.musicEPlayPause.setLayoutParams(commissionLayoutParams);
                            holderSub.musicEPlayPause.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.musicEPlayPause.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.musicERoot.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.musicERoot.setVisibility(View.GONE);
                    holderSub.musicEPlayPause.setVisibility(View.GONE);
                }

                if (answers3.size() >= 2) {
                    UserTestAnswer choice2 = answers3.get(1);
                    String dFrame = choice2.getAnswerContent();
                    if (choice2.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(dFrame) && !dFrame.equals("")) {
                            holderSub.musicDRoot.setVisibility(View.VISIBLE);
                            String sFrame = "B." + dFrame;
                            holderSub.musicDRoot.setText(sFrame);
                        } else {
                            holderSub.musicDRoot.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test2.getIsSelected() == 0 && test2.getIsEnd() == 0) {
                            holderSub.musicDPlayPause.setBackground(chatActivity.getResources().getDrawable(back1));
                            holderSub.musicDPlayPause.setLayoutParams(commissionLayoutParams);
                            holderSub.musicDPlayPause.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.musicDPlayPause.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.musicDRoot.setVisibility(View.GONE);
                    }
                } else {
                    holderSub.musicDRoot.setVisibility(View.GONE);
                    holderSub.musicDPlayPause.setVisibility(View.GONE);
                }

                if (answers3.size() >= 1) {

                    UserTestAnswer choice = answers3.get(0);
                    String cFrame = choice.getAnswerContent();
                    if (choice.getAnswerId() > 0) {
                        if (!TextUtils.isEmpty(cFrame) && !cFrame.equals("")) {
                            holderSub.musicCRoot.setVisibility(View.VISIBLE);
                            String sFrame = "A." + cFrame;
                            holderSub.musicCRoot.setText(sFrame);

                        } else {
                            holderSub.musicCRoot.setVisibility(View.GONE);
                        }

                        if (!chat.isRead() && test2.getIsSelected() == 0 && test2.getIsEnd() == 0) {
                            holderSub.musicCPlayPause.setBackground(chatActivity.getResources().getDrawable(back1));
                            // Only the first button uses the margin-free params. Every other
                            // button gets the left gap.
                            holderSub.musicCPlayPause.setLayoutParams(layoutParams);
                            holderSub.musicCPlayPause.setVisibility(View.VISIBLE);
                        } else {
                            holderSub.musicCPlayPause.setVisibility(View.GONE);
                        }

                    } else {
                        holderSub.musicCRoot.setVisibility(View.GONE);
                    }

                } else {
                    holderSub.musicCRoot.setVisibility(View.GONE);
                    holderSub.musicCPlayPause.setVisibility(View.GONE);
                }

                //调整字体大小
                float textSize = answers3.size() > 4 ? 20 : 24;
                holderSub.musicCPlayPause.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.musicDPlayPause.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.musicEPlayPause.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.musicFPlayPause.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.musicGPlayPause.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                holderSub.musicHPlayPause.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                bindLongClick(holderSub.musicCPlayPause, chat);
                bindLongClick(holderSub.musicDPlayPause, chat);
                bindLongClick(holderSub.musicEPlayPause, chat);
                bindLongClick(holderSub.musicFPlayPause, chat);
                bindLongClick(holderSub.musicGPlayPause, chat);
                bindLongClick(holderSub.musicHPlayPause, chat);

                break;
            }
            // 答案结果
            case 14: {
                AnswerHolder holderTestResult = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_result_item, parent, false);
                    holderTestResult = new AnswerHolder(convertView);
                    convertView.setTag(holderTestResult);
                } else {
                    holderTestResult = (AnswerHolder) convertView.getTag();
                }

                if (!TextUtils.isEmpty(chat.getContentDetail())) {
                    final TestResultChat testResultChat = JSON.parseObject(chat.getContentDetail(), TestResultChat.class);
                    if (testResultChat != null && testResultChat.getStepResult() != null) {
                        if (!TextUtils.isEmpty(testResultChat.getCorrectAnswer())) {
                            holderTestResult.reminder.setVisibility(View.VISIBLE);
                            String setCorrect = "正确答案：" + testResultChat.getCorrectAnswer();
                            holderTestResult.reminder.setText(setCorrect);
                        } else {
                            holderTestResult.reminder.setVisibility(View.GONE);
                        }

                        final List<TestResult> testResultList = JSON.parseArray(testResultChat.getStepResult(), TestResult.class);
                        // The result needs two entries, one per participant. With zero or one
                        // entry the row keeps whatever the recycled view last showed.
                        if (testResultList.size() > 1) {
                            TestResult testRightResult = testResultList.get(0);
                            TestResult testLeftResult;
                            // The current user always ends up on the right. If entry 0 was
                            // selected by someone else, the two entries are swapped so that entry
                            // 1 takes the right side.
                            if (UserSession.getCurrentUserId().equals(testRightResult.getSelectUserId())) {
                                testLeftResult = testResultList.get(1);
                            } else {
                                TestResult second = testResultList.get(1);
                                testLeftResult = testRightResult;
                                testRightResult = second;
                            }
                            int drawableResource = testLeftResult.getUserSex() == 1 ? R.color.corlor_00c6ff : R.color.corlor_ec7188;
                            holderTestResult.leftAvatar.setBorderColor(chatActivity.getResources().getColor(drawableResource));
                            ColorDrawable colorDrawable = testLeftResult.getUserSex() == 1 ? new ColorDrawable(0xff00c6ff) : new ColorDrawable(0xffec7188);
                            holderTestResult.leftAnswerBackground.setImageDrawable(colorDrawable);

                            int drawableResource1 = testRightResult.getUserSex() == 1 ? R.color.corlor_00c6ff : R.color.corlor_ec7188;
                            holderTestResult.rightAvatar.setBorderColor(chatActivity.getResources().getColor(drawableResource1));
                            ColorDrawable colorDrawable1 = testRightResult.getUserSex() == 1 ? new ColorDrawable(0xff00c6ff) : new ColorDrawable(0xffec7188);
                            holderTestResult.rightAnswerBackground.setImageDrawable(colorDrawable1);

                            // When the current step number equals the total, the right layout is
                            // hidden. This case is treated as the final step of the test.
                            if (testResultChat.getNowNum() == testResultChat.getTotalNum()) {
                                holderTestResult.rightLayout.setVisibility(View.GONE);
                            } else {
                                holderTestResult.rightLayout.setVisibility(View.VISIBLE);
                            }

                            ImageUtils.displayImage2(chatActivity, testLeftResult.getUserAvatar(), holderTestResult.leftAvatar);
                            String answer = "A";
                            // Option numbers map to letters: 2 to B up to 6 to F. Any other value,
                            // including 1, 0 and out-of-range numbers, falls back to "A".
                            int answerCheck = testLeftResult.getUserSelectNum();
                            if (answerCheck == 2) {
                                answer = "B";
                            } else if (answerCheck == 3) {
                                answer = "C";
                            } else if (answerCheck == 4) {
                                answer = "D";
                            } else if (answerCheck == 5) {
                                answer = "E";
                            } else if (answerCheck == 6) {
                                answer = "F";
                            }
                            if (!TextUtils.isEmpty(answer)) {
                                holderTestResult.leftAnswer.setText(answer);
                            }

                            ImageUtils.displayImage2(chatActivity, testRightResult.getUserAvatar(), holderTestResult.rightAvatar);
                            String answer1 = "A";
                            int answerCheck2 = testRightResult.getUserSelectNum();
                            if (answerCheck2 == 2) {
                                answer1 = "B";
                            } else if (answerCheck2 == 3) {
                                answer1 = "C";
                            } else if (answerCheck2 == 4) {
                                answer1 = "D";
                            } else if (answerCheck2 == 5) {
                                answer1 = "E";
                            } else if (answerCheck2 == 6) {
                                answer1 = "F";
                            }
                            if (!TextUtils.isEmpty(answer1)) {
                                holderTestResult.rightAnswer.setText(answer1);
                            }

                            if (!chat.isRead()) {
                                //在最后两条
                                if (position >= (chats.size() - 2)) {
                                    holderTestResult.leftLayout.setVisibility(View.INVISIBLE);
                                    holderTestResult.leftAnswerLayout.setVisibility(View.INVISIBLE);
                                    int wildth = DisplayUtil.getScreenWidth(chatActivity);
                                    float left = DisplayUtil.dip2px(chatActivity, -57);
                                    // The left avatar slides from -57dp to half the screen width
                                    // minus 52dp, and the right layout slides in from the right
                                    // edge to half width minus 5dp, so the two meet in the middle.
                                    // For example, on a 1080px screen at density 3, they end at x
                                    // = 384 and x = 525.
                                    float right_move = wildth / 2 - DisplayUtil.dip2px(chatActivity, 52);//两个头像重合
                                    ObjectAnimator objectAnimatorLeft = ObjectAnimator.ofFloat(holderTestResult.leftAvatarMask, "x", left, right_move).setDuration(1000);
                                    float left_move = wildth / 2 - DisplayUtil.dip2px(chatActivity, 5);
                                    ObjectAnimator objectAnimatorRight = ObjectAnimator.ofFloat(holderTestResult.rightLayoutView, "x", wildth, left_move).setDuration(1000);

                                    AnimatorSet set = new AnimatorSet();
                                    set.play(objectAnimatorLeft).with(objectAnimatorRight);
                                    set.start();
                                    // The listener is added after start(). It still receives the
                                    // end callback, because the 1000ms animation cannot finish
                                    // within this call.
                                    set.addListener(new FadeInAnimatorListener(this, holderTestResult));
                                }

                                //更改已读
                                chat.read();
                                chatDao.updateStatus(chat);
                            }
                        }
                    }
                }
                break;
            }
            case 15: {
                ScoreHolder holderTestResultScore = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.chat_test_total_result_item, parent, false);
                    holderTestResultScore = new ScoreHolder(convertView);
                    convertView.setTag(holderTestResultScore);
                } else {
                    holderTestResultScore = (ScoreHolder) convertView.getTag();
                }

                if (!TextUtils.isEmpty(chat.getContentDetail())) {
                    TestTotalResultChat testResultAnswer = JSON.parseObject(chat.getContentDetail(), TestTotalResultChat.class);
                    int sex = 0;
                    String result = null;
                    String score = null;
                    int selectSex = 0;
                    String selectResult = null;
                    String selectScore = null;
                    if (UserSession.getCurrentUserId().equals(testResultAnswer.getUserId())) {
                        selectSex = testResultAnswer.getSelectSex();
                        testResultAnswer.getSelectNickName();
                        selectResult = testResultAnswer.getSelectScoreContent();
                        selectScore = testResultAnswer.getSelectScore();
                        sex = testResultAnswer.getSex();
                        testResultAnswer.getNickName();
                        result = testResultAnswer.getScoreContent();
                        score = testResultAnswer.getScore();
                    } else {
                        selectSex = testResultAnswer.getSex();
                        testResultAnswer.getNickName();
                        selectResult = testResultAnswer.getScoreContent();
                        selectScore = testResultAnswer.getScore();
                        sex = testResultAnswer.getSelectSex();
                        testResultAnswer.getSelectNickName();
                        result = testResultAnswer.getSelectScoreContent();
                        score = testResultAnswer.getSelectScore();
                    }
                    Logger.debug("ChatAdapter", "score = " + selectScore + ", " + score);
                    String title = "测试: " + testResultAnswer.getStepName();
                    holderTestResultScore.titleText.setText(title);
                    if (TextUtils.isEmpty(selectScore)) {
                        holderTestResultScore.scoreLeft.setVisibility(View.GONE);
                        holderTestResultScore.scoreLeftUnit.setVisibility(View.GONE);
                    } else {
                        holderTestResultScore.scoreLeft.setVisibility(View.VISIBLE);
                        holderTestResultScore.scoreLeftUnit.setVisibility(View.VISIBLE);
                        holderTestResultScore.scoreLeft.setText(selectScore);
                    }

                    if (TextUtils.isEmpty(score)) {
                        holderTestResultScore.scoreRight.setVisibility(View.GONE);
                        holderTestResultScore.scoreRightUnit.setVisibility(View.GONE);
                    } else {
                        holderTestResultScore.scoreRight.setVisibility(View.VISIBLE);
                        holderTestResultScore.scoreRightUnit.setVisibility(View.VISIBLE);
                        holderTestResultScore.scoreRight.setText(score);
                    }

                    int avatarLefttype = selectSex == 1 ? R.drawable.ic_test_result_background_male : R.drawable.ic_test_result_background_female;
                    holderTestResultScore.leftLayout.setBackground(chatActivity.getResources().getDrawable(avatarLefttype));
                    int avatarRightype = sex == 1 ? R.drawable.ic_test_result_background_male : R.drawable.ic_test_result_background_female;
                    holderTestResultScore.rightLayout.setBackground(chatActivity.getResources().getDrawable(avatarRightype));

                    if (!TextUtils.isEmpty(selectResult)) {
                        holderTestResultScore.leftResult.setText(selectResult);
                    }

                    if (!TextUtils.isEmpty(result)) {
                        holderTestResultScore.rightResult.setText(result);
                    }

                    if (!chat.isRead()) {
                        //在最后一条
                        if (position >= (chats.size() - 1)) {

                            holderTestResultScore.reminder.setVisibility(View.INVISIBLE);

                            holderTestResultScore.contentLayout.setAlpha(0f);
                            holderTestResultScore.leftLayout.setAlpha(0f);
                            holderTestResultScore.rightLayout.setAlpha(0f);
                            holderTestResultScore.summary.setAlpha(0f);

                            // This handler is tied to the main looper, so the runnable runs on the
                            // UI thread. The holder is captured now, and the runnable acts on it
                            // even if the row has been recycled by then.
                            new Handler().postDelayed(new ScaleBounceRunnable(this, holderTestResultScore), 1000);
                        } else {
                            holderTestResultScore.reminder.setVisibility(View.INVISIBLE);
                        }
                        //更改已读
                        chat.read();
                        chatDao.updateStatus(chat);
                    } else {
                        holderTestResultScore.reminder.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }
            case 16:
                convertView = getCardView(chat, convertView, parent);
                break;
            case 18:
                convertView = getSongView(chat, position, convertView, parent, false, R.layout.chat_music_left_item);
                break;
            case 19:
                convertView = getSongView(chat, position, convertView, parent, true, R.layout.chat_music_right_item);
                break;
            default:
                break;
        }
        // Every row type gets the fragment long-click listener on its root, including types that
        // bind no views of their own.
        convertView.setOnLongClickListener(new FragmentLongClickListener(this));
        return convertView;
    }
}
