/*
 * Binds a list of Chat entries into six row kinds: the user's own text, picture or emoji messages,
 * the user's own voice clips, the user's own videos, support notices, system notices and level
 * notices built from a parsed MessagePlate. getItemViewType chooses the kind from isMe(), the chat
 * type and the plate type. getView inflates or reuses a holder for that kind and then calls small
 * bind helpers for avatar, time, content, action label and click wiring. Voice playback state is
 * kept on the Chat entries themselves: playAudio marks one entry, clearPlaying resets them all,
 * and notifyDataSetChanged makes getView redraw the icons. Taps reach ChatItemClickListener for
 * pictures and videos, or PlateClickListener, which routes on the plate type to other screens or
 * to the conversation executor.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseListAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.MyLevelActivity;
import com.garlara.secret.MyPropsActivity;
import com.garlara.secret.MyVindicateActivity;
import com.garlara.secret.MyrelationshipActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessagePlate;
import com.garlara.secret.executor.AvatarDownloadExecutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.secret.module.register.UserInterestsActivity;
import com.garlara.secret.module.school.ActionMemberActivity;
import com.garlara.secret.redpacket.MyluckPacketActivity;
import com.garlara.secret.spacestation.SpaceInvitationAcitivity;
import com.garlara.secret.video.VideoPlayActivity;
import com.garlara.view.ChatPhotoView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ChatListAdapter extends BaseListAdapter<Chat> {

    /**
     * Row-kind ids returned by getItemViewType. They must stay in the range 0 to VIEW_TYPE_COUNT -
     * 1, because ListView uses them as indexes into its recycle bins.
     */
    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_SUPPORT = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_SOUND = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_LEVEL = 5;
    /**
     * Must be larger than the highest TYPE_ value. If a new row kind is added without raising it,
     * ListView fails when it meets the new id.
     */
    public static final int VIEW_TYPE_COUNT = 6;


    /**
     * Gets the delayed message that getView posts for animated emoji (what 1, arg1 = row
     * position).
     */
    private Handler handler = new PlaybackHandler(this);


    /**
     * Shared player from MusicPlayer.getInstance(). playAudio starts clips on it and stopAudio
     * stops it.
     */
    MusicPlayer audioPlayer;
    /**
     * Fetches remote video content in openContent before the video can be played.
     */
    AvatarDownloadExecutor downloader;
    /**
     * Used by PlateClickListener to open conversations and to request chats.
     */
    private ConversationExecutor chatExecutor;
    ChatDao fileHelper;
    private ConversationDao cacheHelper;
    /**
     * Placeholder conversation with cid -100. openVideo passes it to the video screen.
     * bindPlateClick uses the same -100 value to decide which chats get plate clicks.
     */
    private Conversation conversation = null;

    /**
     * Builds the DAO and executor helpers from the host activity. That activity is also used later
     * to start screens and to finish itself for plate types 4 and 7.
     */
    public ChatListAdapter(Activity act, List<Chat> list) {
        super(act, list);
        chatExecutor = new ConversationExecutor(act);
        fileHelper = new ChatDao(act);
        cacheHelper = new ConversationDao(act);
        downloader = new AvatarDownloadExecutor(act);
        audioPlayer = MusicPlayer.getInstance();
        conversation = new Conversation();
        conversation.setCid(-100);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Log.d("lyz", "items.size - " + items.size());
        // A null first item is treated as an empty list. Every position then gets the view_empty
        // layout, and no holder is attached.
        if (items.get(0) == null) {
            convertView = inflater.inflate(R.layout.view_empty, parent, false);
            return convertView;
        }

        // ListView only passes back a convertView that was built for the same getItemViewType
        // value. That is why each case below can cast getTag() to its own holder class.
        View v = convertView;
        Chat entity = items.get(position);
        switch (getItemViewType(position)) {
            case TYPE_TEXT:
                TextViewHolder textViewHolder = null;
                if (v == null) {
                    v = inflater.inflate(R.layout.chat_right_item, parent, false);
                    textViewHolder = new TextViewHolder(v);
                    v.setTag(textViewHolder);
                } else {
                    textViewHolder = (TextViewHolder) v.getTag();
                }
                // Time is only set when present. A recycled row with a null time keeps the text of
                // its previous chat.
                if (entity.getChatTime() != null) {
                    textViewHolder.time.setText(DateUtils.formatMonthDayTime(entity.getChatTime()));
                }
                // Passing false leaves the onlySeeThem view untouched. bindAvatar only hides that
                // view when its needMask flag is true.
                bindAvatar(entity, textViewHolder.avatar, false, textViewHolder.onlySeeThem);
                if (!TextUtils.isEmpty(entity.getAtUserAvatar())) {
                    textViewHolder.atUserLayout.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage(activity, entity.getAtUserAvatar(), textViewHolder.atUserAvatar);
                } else {
                    textViewHolder.atUserLayout.setVisibility(View.GONE);
                }

                // 图片消息
                if (Chat.TYPE_PICTURE == entity.getChatType()) {
                    textViewHolder.photo.setVisibility(View.VISIBLE);
                    textViewHolder.content.setVisibility(View.GONE);

                    textViewHolder.photo.setTag(entity);
                    textViewHolder.photo.setOnClickListener(new ChatItemClickListener());
                    if (entity.getIsSendSuccess() == 0) {

                        if (entity.getContent() != null && !entity.getContent().contains("http://")) {
                            ImageUtils.displayImageDefault(activity, entity.getContent(), textViewHolder.photo);
                        } else {
                            ImageUtils.displayImage(activity, entity.getContent(), textViewHolder.photo);
                        }
                    } else {
                        ImageUtils.displayImageDefault(activity, entity.getContent(), textViewHolder.photo);
                    }
                } else if (FaceManager.getInstance(activity).containsEmoji(entity.getContent())) {//表情
                    textViewHolder.photo.setVisibility(View.VISIBLE);
                    textViewHolder.content.setVisibility(View.GONE);
                    // A contentDetail of exactly "static" uses the stretched drawable. Anything
                    // else, including null, uses the raw resource and schedules the delayed
                    // handler message.
                    if (entity.getContentDetail() != null && entity.getContentDetail().equals("static")) {
                        int drawableId = FaceManager.getInstance(activity).getDrawableId(entity.getContent());
                        ImageUtils.displayResourceImageStretched(activity, drawableId, textViewHolder.photo);
                    } else {
                        int rawId = FaceManager.getInstance(activity).getRawId(entity.getContent());
                        ImageUtils.displayResourceImage(activity, rawId, textViewHolder.photo);
                        try {
                            // Message.obtain sets what to 1 and arg1 to this row's position. The
                            // message is delivered to PlaybackHandler 2000 ms later.
                            Message msg = Message.obtain(handler, 1, position, 0);
                            handler.sendMessageDelayed(msg, 2000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    textViewHolder.photo.setVisibility(View.GONE);
                    textViewHolder.content.setVisibility(View.VISIBLE);

                    // Plain text still goes through parseExpression, so inline face codes become
                    // spans inside the text view.
                    SpannableString spannableString = FaceManager.getInstance(activity).parseExpression(activity, entity.getContent());
                    textViewHolder.content.setText(spannableString);
                }

                // The resend marker appears only for send status 1. Status 0 and every other value
                // hide it.
                if (entity.getIsSendSuccess() == 1) {
                    textViewHolder.resendSign.setVisibility(View.VISIBLE);
                } else {
                    textViewHolder.resendSign.setVisibility(View.GONE);
                }

                textViewHolder.nickname.setText(entity.getNickname());
                break;
            case TYPE_SOUND:
                SoundViewHolder soundViewHolder = null;
                if (v == null) {
                    v = inflater.inflate(R.layout.chat_sound_right_item, parent, false);
                    soundViewHolder = new SoundViewHolder(v);
                    v.setTag(soundViewHolder);
                } else {
                    soundViewHolder = (SoundViewHolder) v.getTag();
                }

                bindAvatar(entity, soundViewHolder.avatar, false, soundViewHolder.onlySeeThem);
                // The bubble width grows with the clip length; see voiceWidth. Fresh LayoutParams
                // are set on every bind because a recycled row still carries the width of its
                // previous clip.
                int width = voiceWidth(entity.getMediaDuration());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                soundViewHolder.contentLayout.setLayoutParams(lp);
                // For a playing clip, the foreground image is cleared so the animated background
                // can show, and the animation is started. Otherwise the background is reset to 0
                // so a recycled row does not keep an old animation.
                if (entity.isPlaying()) {
                    soundViewHolder.contentImage.setImageResource(0);
                    soundViewHolder.contentImage.setBackgroundResource(R.drawable.anim_sound_playing);
                    AnimationDrawable animation = (AnimationDrawable) soundViewHolder.contentImage.getBackground();
                    animation.start();
                } else {
                    soundViewHolder.contentImage.setImageResource(R.drawable.chatto_voice_playing);
                    soundViewHolder.contentImage.setBackgroundResource(0);
                }
                soundViewHolder.time.setText(DateUtils.formatMonthDayTime(entity.getChatTime()));
                // The duration is shown as the raw number followed by an apostrophe, for example
                // 12 becomes "12'".
                soundViewHolder.duration.setText(entity.getMediaDuration() + "'");
                // A new VoicePlayClickListener is attached on each bind, so a recycled row always
                // plays its current chat.
                bindSoundClick(soundViewHolder, entity);

                if (entity.getIsSendSuccess() == 1) {
                    soundViewHolder.resendSign.setVisibility(View.VISIBLE);
                } else {
                    soundViewHolder.resendSign.setVisibility(View.GONE);
                }
                soundViewHolder.nickname.setText(entity.getNickname());

                break;
            case TYPE_VIDEO:
                VideoViewHolder videoViewHolder = null;
                if (v == null) {
                    v = inflater.inflate(R.layout.chat_video_right_item, parent, false);
                    videoViewHolder = new VideoViewHolder(v);
                    v.setTag(videoViewHolder);
                } else {
                    videoViewHolder = (VideoViewHolder) v.getTag();
                }


                if (entity.getChatTime() != null) {
                    videoViewHolder.time.setText(DateUtils.formatMonthDayTime(entity.getChatTime()));
                }

                bindAvatar(entity, videoViewHolder.avatar, false, videoViewHolder.onlySeeThem);
                if (!TextUtils.isEmpty(entity.getAtUserAvatar())) {
                    videoViewHolder.atUserLayout.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage(activity, entity.getAtUserAvatar(), videoViewHolder.atUserAvatar);
                } else {
                    videoViewHolder.atUserLayout.setVisibility(View.GONE);
                }

                // Resets the pause icon and upload progress before the cover image is loaded.
                bindPhotoProgress(entity, videoViewHolder.photo, videoViewHolder.pauseIcon);
                // The cover-image source choice works the same way as for picture messages in the
                // TYPE_TEXT branch.
                if (entity.getIsSendSuccess() == 0) {
                    if (entity.getContent() != null && !entity.getContent().contains("http://")) {
                        ImageUtils.displayImageDefault(activity, entity.getContent(), videoViewHolder.photo);
                    } else {
                        ImageUtils.displayImage(activity, entity.getContent(), videoViewHolder.photo);
                    }

                } else {
                    ImageUtils.displayImageDefault(activity, entity.getContent(), videoViewHolder.photo);
                }

                // 重发标记
                if (entity.getIsSendSuccess() == 1) {
                    videoViewHolder.resendSign.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.resendSign.setVisibility(View.GONE);
                }

                // The pause icon and the cover both carry the chat as their tag. A tap on either
                // reaches ChatItemClickListener, which sends video chats to openContent.
                videoViewHolder.pauseIcon.setTag(entity);
                videoViewHolder.pauseIcon.setOnClickListener(new ChatItemClickListener());
                videoViewHolder.photo.setTag(entity);
                videoViewHolder.photo.setOnClickListener(new ChatItemClickListener());
                videoViewHolder.nickname.setText(entity.getNickname());
                break;
            case TYPE_SUPPORT:
                SystemSupportViewHolder systemSupportViewHolder = null;
                if (v == null) {
                    v = inflate(R.layout.system_message_support_item, parent);
                    systemSupportViewHolder = new SystemSupportViewHolder(v);
                    v.setTag(systemSupportViewHolder);
                } else {
                    systemSupportViewHolder = (SystemSupportViewHolder) v.getTag();
                }
                // The plate is parsed from contentDetail. Plate type 11 hides the click text, and
                // every other type shows it.
                MessagePlate supportPlate = ForwardUris.parseMessagePlate(entity.getContentDetail());
                if (supportPlate != null) {
                    ImageUtils.displayImage(activity, supportPlate.getUrl(), systemSupportViewHolder.avatar);
                    systemSupportViewHolder.name.setText(supportPlate.getName());
                    if (11 == supportPlate.getType()) {
                        systemSupportViewHolder.clickText.setVisibility(View.GONE);
                    } else {
                        systemSupportViewHolder.clickText.setVisibility(View.VISIBLE);
                    }
                }
                systemSupportViewHolder.content.setText(entity.getContent());
                // The listener is attached whether or not the plate parsed. PlateClickListener
                // parses again on tap and does nothing when the result is null.
                PlateClickListener plateListener = new PlateClickListener(entity);
                systemSupportViewHolder.clickText.setOnClickListener(plateListener);
                break;
            case TYPE_SYSTEM:
                BaseViewHolder baseViewHolder = null;
                if (v == null) {
                    v = inflate(R.layout.system_message_item, parent);
                    baseViewHolder = new BaseViewHolder(v);
                    v.setTag(baseViewHolder);
                } else {
                    baseViewHolder = (BaseViewHolder) v.getTag();
                }
                // System rows always show the launcher icon as their avatar.
                baseViewHolder.avatar.setImageResource(R.drawable.ic_launcher);
                // One parsed plate feeds both content and action binding. The click binding keeps
                // the chat and re-parses when tapped.
                MessagePlate plate = ForwardUris.parseMessagePlate(entity.getContentDetail());
                bindHeaderTime(baseViewHolder, position);
                bindPlateContent(baseViewHolder, entity, plate);
                bindPlateAction(baseViewHolder, plate);
                bindPlateClick(baseViewHolder, entity);
                break;
            case TYPE_LEVEL:
                LevelViewHolder levelViewHolder = null;
                if (v == null) {
                    v = inflate(R.layout.system_message_level_item, parent);
                    levelViewHolder = new LevelViewHolder(v);
                    v.setTag(levelViewHolder);
                } else {
                    levelViewHolder = (LevelViewHolder) v.getTag();
                }
                // The level icon is the same view as the base avatar (both are iv_avatar), so this
                // replaces the avatar image.
                levelViewHolder.levelIcon.setImageResource(R.drawable.ic_launcher);
                MessagePlate level = ForwardUris.parseMessagePlate(entity.getContentDetail());
                bindHeaderTime(levelViewHolder, position);
                bindPlateContent(levelViewHolder, entity, level);
                bindPlateClick(levelViewHolder, entity);
                // The banner URL is URL-decoded as UTF-8 before display. Java platforms must
                // support UTF-8, so the catch is only there to satisfy the checked exception.
                if (isCorrect(level.getBannerUrl())) {
                    try {
                        String url = URLDecoder.decode(level.getBannerUrl(), "UTF-8");

                        ImageUtils.displayImage(activity, url, levelViewHolder.levelPhoto);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }

                break;
        }
        return v;
    }

    /**
     * A new listener holds this adapter and the chat, so each tap acts on the entry currently
     * bound to the row.
     */
    private void bindSoundClick(final SoundViewHolder viewHolder, Chat chat) {
        viewHolder.contentLayout.setOnClickListener(new VoicePlayClickListener(this, chat));

    }

    /**
     * The row is highlighted before playback starts, so the list refreshes at once.
     * PlaybackCompletionListener gets the adapter so it can react when the clip ends. A null entry
     * does nothing.
     */
    void playAudio(Chat entity) {
        if (entity != null) {
            highlightPlaying(entity);
            audioPlayer.playPath(entity.getContent(), new PlaybackCompletionListener(this));
        }
    }

    /**
     * Entries are compared by identity (==), not equals. Only the exact instance passed in gets
     * media status 10, and every other entry gets 0, even an equal copy. notifyDataSetChanged then
     * rebinds the rows.
     */
    private void highlightPlaying(Chat chat) {
        if (ImageUtils.isListNotEmpty(items) && chat != null) {
            for (Chat e : items) {
                if (e == chat) {
                    e.setMediaStatus(10);
                } else {
                    e.setMediaStatus(0);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Sets every entry's media status to 0 and refreshes. An empty or missing list is skipped.
     */
    public void clearPlaying() {
        if (ImageUtils.isListNotEmpty(items)) {
            for (Chat e : items) {
                e.setMediaStatus(0);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The player is stopped first and then every entry is reset, so no row keeps its playing icon.
     */
    public void stopAudio() {
        audioPlayer.stop();
        clearPlaying();
    }

    /**
     * Every call in this file passes false for needMask, so the mask view is never changed here.
     */
    private void bindAvatar(Chat entity, ImageView avatar, boolean needMask, ImageView whiteMask) {
        if (needMask) {
            whiteMask.setVisibility(View.GONE);
        }
        String ava = entity.getAvatar();
        // A negative childId always gets a default avatar chosen by sex: 1 gives the boy image and
        // any other value the girl image. A non-negative childId loads the avatar URL when it is
        // non-empty.
        if (entity.getChildId() < 0) {
            if (entity.getSex() == 1) {
                avatar.setImageResource(R.drawable.iv_default_avatar_boy);
            } else {
                avatar.setImageResource(R.drawable.iv_default_avatar_girl);
            }
        } else {
            if (ava != null && ava.length() > 0) {
                ImageUtils.displayImage(activity, ava, avatar);
            } else {
                if (entity.getSex() == 1) {
                    // This fallback sets the background, while the childId branch above sets the
                    // image resource. The two defaults therefore go to different layers of the
                    // ImageView.
                    avatar.setBackgroundResource(R.drawable.iv_default_avatar_boy);
                } else {
                    avatar.setBackgroundResource(R.drawable.iv_default_avatar_girl);
                }
            }
        }
    }

    /**
     * The chat is looked up again by position. A null entry leaves the time view as it was.
     */
    private void bindHeaderTime(BaseViewHolder baseViewHolder, int position) {
        Chat chat = items.get(position);
        if (chat != null) {
            bindTime(baseViewHolder, chat.getChatTime());
        }
    }

    /**
     * 绑定消息内容，可能没有内容
     */
    private void bindPlateContent(BaseViewHolder baseViewHolder, Chat chat, MessagePlate plate) {
        if (plate != null) {
            // Types 12 and 21 show the large photo loaded from the plate's dataId and hide the
            // text.
            if (12 == plate.getType()) {
                baseViewHolder.smallPhoto.setVisibility(View.GONE);
                baseViewHolder.content.setVisibility(View.GONE);
                baseViewHolder.photo.setVisibility(View.VISIBLE);
                ImageUtils.displayImageStretchedFallback(activity, plate.getDataId(), baseViewHolder.photo, R.drawable.default_image);
            } else if (21 == plate.getType()) {
                baseViewHolder.smallPhoto.setVisibility(View.GONE);
                baseViewHolder.content.setVisibility(View.GONE);
                baseViewHolder.photo.setVisibility(View.VISIBLE);
                ImageUtils.displayImageStretchedFallback(activity, plate.getDataId(), baseViewHolder.photo, R.drawable.default_image);
                // Type 21 still fills the text view, but the next line hides it again, so only the
                // photo is visible.
                if (!TextUtils.isEmpty(chat.getContent())) {
                    SpannableString textToParse = FaceManager.getInstance(activity).parseExpression(activity, chat.getContent());
                    baseViewHolder.content.setText(textToParse);
                }
                baseViewHolder.content.setVisibility(View.GONE);
                baseViewHolder.photo.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(chat.getContent()) && chat.getContent().startsWith("http://")) {// 图片消息

                baseViewHolder.smallPhoto.setVisibility(View.GONE);
                baseViewHolder.content.setVisibility(View.GONE);
                baseViewHolder.photo.setVisibility(View.VISIBLE);
                ImageUtils.displayImageStretchedFallback(activity, chat.getContent(), baseViewHolder.photo, R.drawable.default_image);
                baseViewHolder.photo.setTag(chat);
                baseViewHolder.photo.setOnClickListener(new ChatItemClickListener());
            } else if (28 == plate.getType()) {
                if (!TextUtils.isEmpty(chat.getContent())) {
                    SpannableString textToParse = FaceManager.getInstance(activity).parseExpression(activity, chat.getContent());
                    baseViewHolder.content.setText(textToParse);
                }
            } else {
                if (!TextUtils.isEmpty(chat.getContent())) {
                    SpannableString textToParse = FaceManager.getInstance(activity).parseExpression(activity, chat.getContent());
                    baseViewHolder.content.setText(textToParse);
                }
                // When the plate has a pic, the photo is shown. The final line below makes the
                // text visible again, so both photo and text appear. Without a pic, only the text
                // shows.
                if (!TextUtils.isEmpty(plate.getPic())) {
                    baseViewHolder.smallPhoto.setVisibility(View.GONE);
                    baseViewHolder.content.setVisibility(View.GONE);
                    baseViewHolder.photo.setVisibility(View.VISIBLE);
                    ImageUtils.displayImageStretchedFallback(activity, plate.getPic(), baseViewHolder.photo, R.drawable.default_image);
                    baseViewHolder.photo.setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.photo.setVisibility(View.GONE);
                }
                baseViewHolder.content.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 无内容则隐藏
     */
    private void bindTime(BaseViewHolder baseViewHolder, Date time) {
        // A null time hides the time view, so a recycled row never shows a stale time.
        if (time != null) {
            baseViewHolder.time.setVisibility(View.VISIBLE);
            baseViewHolder.time.setText(DateUtils.formatMonthDayTime(time));
        } else {
            baseViewHolder.time.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定消息的操作
     */
    private void bindPlateAction(BaseViewHolder baseViewHolder, MessagePlate plate) {
        if (plate != null) {
            // The checks are ordered: the first matching predicate sets the label, and no match
            // hides the click area. The switch that follows then forces the label visible for
            // types 13–18 and 24, whatever the chain decided. For example, a type 24 plate that
            // matched none of the checks still ends up with a visible label.
            if (plate.isHotspotDetail()
                    || plate.isDiary() || plate.isUsercard()
                    || plate.isUserProfile()
                    || plate.isUrl()
                    || plate.isConversation() || plate.isDatting()
                    || plate.isFacesMoney() || plate.isAwake()) {
                bindActionLabel(baseViewHolder, true, "点击查看");
            } else if (plate.isMix() && !TextUtils.isEmpty(plate.getLink())) {
                bindActionLabel(baseViewHolder, true, "点击查看");
            } else if (plate.isPrivate()) {
                bindActionLabel(baseViewHolder, true, "点击私聊");
            } else if (plate.getType() == 29) {
                bindActionLabel(baseViewHolder, true, "点击跳转到活动详情");
            } else if (plate.getType() == 30) {
                bindActionLabel(baseViewHolder, true, "点击跳转【活动名单-已报名】");
            } else if (plate.getType() == 31) {
                bindActionLabel(baseViewHolder, true, "点击跳转【活动名单-参加】");
            } else if (plate.getType() == 32) {
                bindActionLabel(baseViewHolder, true, "点击跳转");
            } else {
                bindActionLabel(baseViewHolder, false, "");
            }
            switch (plate.getType()) {
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 24:
                    bindActionLabel(baseViewHolder, true, "点击查看");
                    break;
            }
        }
    }

    /**
     * Hiding only changes the click area's visibility. The label text is left untouched until the
     * area is shown again.
     */
    private void bindActionLabel(BaseViewHolder baseViewHolder, boolean visible, String text) {
        if (visible) {
            baseViewHolder.scan.setText(text);
            baseViewHolder.clickArea.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.clickArea.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定消息点击事件
     */
    private void bindPlateClick(BaseViewHolder baseViewHolder, Chat entity) {
        // Only chats whose cid is -100 get a plate listener here. Chats with other cids get none
        // from this method.
        if (-100 == entity.getCid()) {
            PlateClickListener listener = new PlateClickListener(entity);
            baseViewHolder.contentLayout.setOnClickListener(listener);
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list, or a position past the end, counts as a system row. This keeps the
        // returned value inside the range of getViewTypeCount.
        if (items == null || items.size() <= 0 || position >= items.size()) {
            return TYPE_SYSTEM;
        }
        Chat chat = items.get(position);
        // The user's own messages split by chat type into sound, video, or the text row, which
        // also holds pictures and emoji. Chats that are not the user's own are checked for support
        // first, then for plate type 28 (level), and otherwise fall back to system.
        if (chat.isMe()) {
            switch (chat.getChatType()) {
                case Chat.TYPE_SOUND:
                    return TYPE_SOUND;
                case Chat.TYPE_VIDEO:
                    return TYPE_VIDEO;
            }
            return TYPE_TEXT;
        }
        if (chat.isSupport()) {
            return TYPE_SUPPORT;
        }
        // This parse runs for every non-own, non-support row. getView parses the same
        // contentDetail again when it binds the row.
        MessagePlate plate = ForwardUris.parseMessagePlate(chat.getContentDetail());
        if (plate != null && plate.getType() == 28) {
            return TYPE_LEVEL;
        }
        return TYPE_SYSTEM;
    }

    class ChatItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The chat comes from the tapped view's tag, as set in getView or bindPlateContent. A
            // view without a tag is ignored.
            Chat chat = (Chat) view.getTag();
            if (chat != null) {
                switch (chat.getChatType()) {
                    case Chat.TYPE_PICTURE:
                        // Pictures only open when the send status is 0. An empty contentDetail is
                        // filled with the content first, so Navigator.openChatPhoto has a value in
                        // both fields. This writes into the list entry itself.
                        if (chat.getIsSendSuccess() == 0) {
                            if (TextUtils.isEmpty(chat.getContentDetail())) {
                                chat.setContentDetail(chat.getContent());
                            }
                            Navigator.openChatPhoto(activity, chat);
                        }
                        break;
                    case Chat.TYPE_VIDEO:
                        openContent(chat);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shared by the system and level layouts. findViewById returns null for any id that a layout
     * does not contain.
     */
    static class BaseViewHolder {
        ImageView avatar;
        TextView content;
        TextView time;
        TextView scan;
        View contentLayout;
        View vContent;
        View clickArea;

        ImageView photo;//消息图片
        ImageView smallPhoto;

        public BaseViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            content = (TextView) view.findViewById(R.id.tv_content);
            time = (TextView) view.findViewById(R.id.tv_time);
            scan = (TextView) view.findViewById(R.id.tv_scan);
            contentLayout = view.findViewById(R.id.lay_content);
            vContent = view.findViewById(R.id.v_content);
            clickArea = view.findViewById(R.id.v_clickarea);
            photo = (ImageView) view.findViewById(R.id.iv_photo);
            smallPhoto = (ImageView) view.findViewById(R.id.iv_smallphoto);
        }
    }

    /**
     * levelIcon, levelPhoto, levelContent and levelTime look up the same ids as avatar,
     * smallPhoto, content and time. Each pair therefore points at the same view.
     */
    class LevelViewHolder extends BaseViewHolder {

        ImageView levelIcon;
        ImageView levelPhoto;
        TextView levelContent;
        TextView levelTime;
        TextView levelInfo;

        public LevelViewHolder(View view) {
            super(view);
            levelIcon = (ImageView) view.findViewById(R.id.iv_avatar);
            levelPhoto = (ImageView) view.findViewById(R.id.iv_smallphoto);
            levelContent = (TextView) view.findViewById(R.id.tv_content);
            levelTime = (TextView) view.findViewById(R.id.tv_time);
            levelInfo = (TextView) view.findViewById(R.id.tv_info);
        }
    }

    static class SystemSupportViewHolder {
        ImageView avatar;
        TextView content;
        TextView clickText;
        TextView name;

        public SystemSupportViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            content = (TextView) view.findViewById(R.id.tv_content);
            clickText = (TextView) view.findViewById(R.id.tv_click);
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    static class TextViewHolder {
        TextView nickname;
        ImageView avatar;
        ImageView avatarMask;
        TextView content;
        TextView time;
        ImageView resendSign;
        View atUserLayout;
        ImageView atUserAvatar;
        ImageView manager;
        ImageView onlySeeThem;
        GifImageView photo;
        View avatarLayout;

        public TextViewHolder(View view) {
            nickname = (TextView) view.findViewById(R.id.tv_chat_nickName);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarLayout = view.findViewById(R.id.lay_avatar);
            avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            content = (TextView) view.findViewById(R.id.tv_content);
            time = (TextView) view.findViewById(R.id.tv_time);
            atUserLayout = view.findViewById(R.id.lay_atuser);
            atUserAvatar = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
            photo = (GifImageView) view.findViewById(R.id.iv_photo);
            manager = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThem = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            resendSign = (ImageView) view.findViewById(R.id.iv_resend_sign);
        }
    }

    static class VideoViewHolder {
        TextView nickname;
        ImageView avatar;
        ImageView avatarMask;
        TextView content;
        TextView time;
        TextView sendTime;
        ImageView resendSign;
        View atUserLayout;
        ImageView atUserAvatar;
        ImageView manager;
        ImageView onlySeeThem;
        ChatPhotoView photo;
        ImageView pauseIcon;
        View avatarLayout;
        View contentLayout;
        View vContent;

        public VideoViewHolder(View view) {
            nickname = (TextView) view.findViewById(R.id.tv_chat_nickName);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarLayout = view.findViewById(R.id.lay_avatar);
            avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            time = (TextView) view.findViewById(R.id.tv_time);
            atUserLayout = view.findViewById(R.id.lay_atuser);
            atUserAvatar = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
            contentLayout = view.findViewById(R.id.lay_content);
            vContent = view.findViewById(R.id.v_content);
            photo = (ChatPhotoView) view.findViewById(R.id.iv_photo);
            manager = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThem = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            View resendSign2 = view.findViewById(R.id.iv_resend_sign);
            pauseIcon = (ImageView) view.findViewById(R.id.iv_video_pause);
            // resendSign is only set when the layout contains iv_resend_sign. Otherwise it stays
            // null.
            if (resendSign2 != null) {
                resendSign = (ImageView) view.findViewById(R.id.iv_resend_sign);
            }
        }
    }

    static class SoundViewHolder {
        TextView nickname;
        ImageView avatar;
        ImageView avatarMask;
        ImageView contentImage;
        RelativeLayout contentLayout;
        TextView duration;
        TextView time;
        ImageView resendSign;
        ImageView manager;
        ImageView onlySeeThem;

        public SoundViewHolder(View view) {
            nickname = (TextView) view.findViewById(R.id.tv_chat_nickName);
            contentLayout = (RelativeLayout) view.findViewById(R.id.v_content);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarMask = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            contentImage = (ImageView) view.findViewById(R.id.iv_content);
            duration = (TextView) view.findViewById(R.id.tv_duration);
            time = (TextView) view.findViewById(R.id.tv_time);
            manager = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThem = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            resendSign = (ImageView) view.findViewById(R.id.iv_resend_sign);
        }
    }

    private void openContent(Chat chat) {
        String contentPath = chat.getContentDetail();
        if (contentPath != null && contentPath.length() > 0) {
            if (contentPath.contains("http://")) { // 媒体文件未下载
                downloader.downloadAvatar(contentPath, new VoiceDownloadCallback(this, chat));
            } else if (new File(contentPath).exists()) {
                openVideo(contentPath, chat.getContent());
            }
        }
    }

    /**
     * Width is 180 plus displayWidth × duration / 3 / 60, using integer math with the
     * multiplication first. For example, with displayWidth 1080 and 30 seconds: 1080 × 30 = 32400,
     * then / 3 = 10800, then / 60 = 180, so the width is 360. A duration of 0 or less stays at
     * 180.
     */
    private int voiceWidth(int duration) {
        int width = 180;
        if (duration > 0) {
            width = width + UserSession.displayWidth * duration / 3 / 60;
        }
        return width;
    }

    /**
     * Starts VideoPlayActivity with videoType 1, the video path, the cover path, and the
     * placeholder conversation (cid -100). An empty path starts nothing.
     */
    void openVideo(String videoPath, String cover) {
        if (videoPath != null && videoPath.length() > 0) {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("videoType", 1);
            intent.putExtra("videoPath", videoPath);
            intent.putExtra("imagePath", cover);
            intent.putExtra("conversation", conversation);
            activity.startActivity(intent);
        }
    }

    /**
     * The pause icon is hidden first and the progress applied. With send status 0, reaching 100 or
     * -1 clears the progress drawing and shows the pause icon, while values in between leave the
     * progress showing. Any other send status always clears it and shows the icon.
     */
    private void bindPhotoProgress(Chat chat, ChatPhotoView photo, ImageView pauseIcon) {
        if (pauseIcon != null) {
            pauseIcon.setVisibility(android.view.View.GONE);
        }
        photo.setProgress(chat.getProgress());
        if (chat.getIsSendSuccess() == 0) {
            if (chat.getProgress() == 100 || chat.getProgress() == -1) {
                photo.clear();

                if (pauseIcon != null) {
                    pauseIcon.setVisibility(android.view.View.VISIBLE);
                }
            }
        } else {
            photo.clear();
            if (pauseIcon != null) {
                pauseIcon.setVisibility(android.view.View.VISIBLE);
            }
        }
    }


    /**
     * Holds the chat bound at getView time and parses its plate only when tapped, so the tap uses
     * contentDetail as it is at that moment.
     */
    private class PlateClickListener implements View.OnClickListener {
        private Chat chat;

        public PlateClickListener(Chat chat) {
            this.chat = chat;
        }

        @Override
        public void onClick(View v) {
            MessagePlate plate = ForwardUris.parseMessagePlate(chat.getContentDetail());
            if (plate != null) {
                // relationType stays -1 and userId stays "" when the plate has no params. Later
                // branches test relationType > -1 to see whether a value was supplied.
                int relationType = -1;
                Map<String, String> params = plate.getParams();
                String userId = "";
                if (params != null && params.size() > 0) {
                    userId = params.get("userId");
                    relationType = ImageUtils.parseIntSafe(params.get("relationType"));
                }
                switch (plate.getType()) {
                    case 1:
                        Navigator.openDiaryDetail(activity, null, plate.getIntDataId());
                        break;
                    case 2:
                        Navigator.openUserProfile(activity, plate.getDataId());
                        break;
                    case 3:
                        Navigator.openUserCard(activity);
                        break;
                    case 4:
                        // Types 4 and 7 switch the body of the HomeActivity found on the activity
                        // stack (to 1 and 3) when it exists. The current activity is finished
                        // either way.
                        HomeActivity homeActivity = (HomeActivity) ActivityStack.get("HomeActivity");
                        if (homeActivity != null) {
                            homeActivity.changeBody(1);
                        }
                        activity.finish();
                        break;
                    case 5:
                        chatExecutor.openConversation(plate.getIntDataId());
                        break;
                    case 6:
                        // Types 6 and 21 prefer the plate's link and fall back to its dataId when
                        // the link is empty.
                        if (TextUtils.isEmpty(plate.getLink())) {
                            Navigator.openWeb(activity, plate.getDataId());
                        } else {
                            Navigator.openWeb(activity, plate.getLink());
                        }
                        break;
                    case 7: {
                        // This local variable hides the adapter's activity field, which is why the
                        // finish call below names ChatListAdapter.this.activity.
                        HomeActivity activity = (HomeActivity) ActivityStack.get("HomeActivity");
                        if (activity != null) {
                            activity.changeBody(3);
                        }
                        ChatListAdapter.this.activity.finish();
                        break;
                    }
                    case 22:
                        Navigator.openRelationRecommend(activity, relationType, userId);
                        break;
                    case 8:
                        // With a non-empty extra, relationType 0–3 maps to apply source 4–7; for
                        // example, relationType 2 gives 6. Any other value, including -1, keeps 8.
                        if (!TextUtils.isEmpty(plate.getExtra())) {
                            int applySource = 8;
                            if (relationType > -1) {
                                switch (relationType) {
                                    case 0:
                                        applySource = 4;
                                        break;
                                    case 1:
                                        applySource = 5;
                                        break;
                                    case 2:
                                        applySource = 6;
                                        break;
                                    case 3:
                                        applySource = 7;
                                        break;
                                }
                            }
                            chatExecutor.requestChatByLocation(plate.getExtra(), applySource, null);
                        } else {
                            if (plate.getParams() != null) {
                                String cidStr = plate.getParams().get("cid");
                                String userIdStr = plate.getParams().get("userId");
                                // Needs both cid and userId params. Long.parseLong throws
                                // NumberFormatException if cid is not numeric. A positive cid
                                // requests that user's chat with source 3, or the source mapped
                                // from relationType. A cid of -102 uses requestChat instead, and
                                // any other cid does nothing.
                                if (cidStr != null && userIdStr != null) {
                                    long cid = Long.parseLong(cidStr);
                                    if (cid > 0) {
                                        int applySource = 3;
                                        if (relationType > -1) {
                                            applySource = Conversation.getApplysourceFromRelationType(relationType, 3);
                                        }
                                        chatExecutor.requestChatUser(userIdStr, cid, 3, applySource, 1, null);
                                    } else if (cid == -102L) {
                                        chatExecutor.requestChat(userIdStr, 1, 1, null);
                                    }
                                }
                            }
                        }
                        break;
                    case 9:
                        Navigator.openHotspotDetailById(activity, plate.getIntDataId());
                        break;
                    case 10:
                        Navigator.openFacesMoneyMy(activity);
                        break;
                    case 17:
                        Navigator.openActivity(activity, MyluckPacketActivity.class);
                        break;
                    case 28:
                        Intent intent = new Intent(activity, MyLevelActivity.class);
                        activity.startActivity(intent);
                        break;
                    case 13:
                        // Types 13, 14 and 15 clear their matching "new" preference flag before
                        // navigating, so the flag is reset even if the next screen never opens.
                        PreferenceHelper.putBoolean3(activity, "KEY_IS_HAVE_NEW_PROPS", false);
                        Navigator.openActivity(activity, MyPropsActivity.class);
                        break;
                    case 14:
                        PreferenceHelper.putBoolean3(activity, "KEY_IS_HAVE_NEW_PAIR", false);
                        Navigator.openRelationRecommend(activity, relationType, userId);
                        break;
                    case 16:
                        Navigator.openRelationRecommend(activity, relationType, userId);
                        break;
                    case 15:
                        PreferenceHelper.putBoolean3(activity, "KEY_IS_HAVE_NEW_VINDICATE", false);
                        Navigator.openActivity(activity, MyVindicateActivity.class);
                        break;
                    case 18:
                        Navigator.openActivityWithCid(activity, SpaceInvitationAcitivity.class, plate.getIntDataId());

                        break;
                    case 24: {
                        Intent relation = new Intent(activity, MyrelationshipActivity.class);
                        relation.putExtra("pairId", plate.getPairId());
                        relation.putExtra("relationType", plate.getRelationType());
                        activity.startActivity(relation);
                        break;
                    }
                    case 21:
                        if (TextUtils.isEmpty(plate.getLink())) {
                            Navigator.openWeb(activity, plate.getDataId());
                        } else {
                            Navigator.openWeb(activity, plate.getLink());
                        }
                        break;
                    case 29:
                        // Types 29–31 require a dataId that is non-empty and parses to a non-zero
                        // int. Otherwise the tap does nothing.
                        if (!TextUtils.isEmpty(plate.getDataId()) && ImageUtils.parseIntSafe(plate.getDataId()) != 0) {
                            Navigator.openActionDetail(activity, plate.getDataId());
                        }
                        break;
                    case 30:
                        if (!TextUtils.isEmpty(plate.getDataId()) && ImageUtils.parseIntSafe(plate.getDataId()) != 0) {
                            // Types 30 and 31 open the same member screen with an Action marked as
                            // organizer, and differ only in the page extra: 1 and 2.
                            Intent actionMember = new Intent(activity, ActionMemberActivity.class);
                            Action action = new Action();
                            action.setAid(ImageUtils.parseIntSafe(plate.getDataId()));
                            action.setIsOrganizer(1);
                            actionMember.putExtra("action", action);
                            actionMember.putExtra("page", 1);
                            activity.startActivity(actionMember);
                        }
                        break;
                    case 31:
                        if (!TextUtils.isEmpty(plate.getDataId()) && ImageUtils.parseIntSafe(plate.getDataId()) != 0) {
                            Intent actionPartake = new Intent(activity, ActionMemberActivity.class);
                            Action action = new Action();
                            action.setAid(ImageUtils.parseIntSafe(plate.getDataId()));
                            action.setIsOrganizer(1);
                            actionPartake.putExtra("action", action);
                            actionPartake.putExtra("page", 2);
                            activity.startActivity(actionPartake);
                        }
                        break;
                    case 32:
                        Intent interest = new Intent(activity, UserInterestsActivity.class);
                        activity.startActivity(interest);
                        break;
                    // Types without a case, such as 11 or 12, ignore the tap.
                    default:
                        break;
                }
            }
        }
    }
}
