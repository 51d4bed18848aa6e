/*
 * Holds one chat message both as a row for the afinal SQLite mapper and as an in-memory model.
 * Fields marked @Transient stay out of the table, while the rest are stored, including authority,
 * which maps to the chatAuth column. Server JSON fills an instance through parseSendJson, which
 * accepts an object or an array and hands the object to parseFromJsonObject; parseFromJsonObject2
 * is a variant that reads childID instead of authority and nvid. The chatType code, matched
 * against the TYPE_ constants, decides how helpers such as getMessageDetail and getSongEntity read
 * the content fields, and a cid of -100 marks system messages whose category is derived from
 * contentDetail. equals and hashCode use userId, cid, childId, sid, chatIndex and chatTime, while
 * list merging and duplicate checks use chatIndex alone.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.UserSession;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Transient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：数据库“Chat”表的实体
 */

public class Chat implements Serializable, Cloneable, Comparable<Chat> {

    /**
     * 1:点赞
     */

    @Transient
    public static final int CATE_SUPPORT = 1;

    @Transient
    public static final String SEND_FAIL_SIGN = "[!]";

    /**
     * SEND_SUCCESS and SEND_FAIL are the values held in isSendSuccess.
     */
    @Transient
    public static final int SEND_SUCCESS = 0;

    @Transient
    public static final int SEND_FAIL = 1;

    /**
     * 正文
     */
    @Transient
    public static final int TYPE_TEXT = 0;

    @Transient
    public static final String DICE_EMOJJ = "diceEmojj";

    @Transient
    public static final String GUESS_EMOJJ = "guessEmojj";

    @Transient
    public static final String EDIT_EMOJJ = "editEmojj";

    /**
     * 图片
     */
    @Transient
    public static final int TYPE_PICTURE = 1;

    /**
     * 转发
     */
    @Transient
    public static final int TYPE_FORWARD = 2;

    /**
     * 音频
     */
    @Transient
    public static final int TYPE_SOUND = 3;

    /**
     * 视频
     */
    @Transient
    public static final int TYPE_VIDEO = 4;

    /**
     * 红包
     */
    @Transient
    public static final int TYPE_LUCKYMONEY = 5;

    /**
     * 领取红包
     */
    @Transient
    public static final int TYPE_GETLUCKYMONEY = 6;

    /**
     * 有人给你道具
     */
    @Transient
    public static final int TYPE_GETPROPS = 7;

    /**
     * 有人为你清眼
     */
    @Transient
    public static final int TYPE_GETEYE = 8;

    /**
     * 你有了新配对
     */
    @Transient
    public static final int TYPE_GETPAIR = 9;

    /**
     * 有人给你声讨
     */
    @Transient
    public static final int TYPE_GETVINDICATE = 10;

    /**
     * 自荐
     */
    @Transient
    public static final int TYPE_SELF_RECONMEND = 11;

    /**
     * 公告
     */
    @Transient
    public static final int TYPE_NOTICE = 12;

    /**
     * 校圈广场横幅
     */
    @Transient
    public static final int TYPE_SPACE_NOTICE = 13;

    @Transient
    public static final int TYPE_TIME_LIMIT_NOTICE0 = 15;

    /**
     * 限时用户聊天过滤功能提醒
     */
    @Transient
    public static final int TYPE_TIME_LIMIT_NOTICE = 16;

    /**
     * 限时用户聊天过滤功能提醒2
     */
    @Transient
    public static final int TYPE_TIME_LIMIT_NOTICE2 = 17;

    /**
     * 分享获得积分
     */
    @Transient
    public static final int TYPE_INVITION_SCORE = 18;

    /**
     * 积分消息
     */
    @Transient
    public static final int TYPE_SCORE = 19;

    /**
     * 未接通
     */
    @Transient
    public static final int TYPE_AV_UNCONNECT = 20;

    /**
     * 发起方取消
     */
    @Transient
    public static final int TYPE_AV_CANCEL = 21;

    /**
     * 接收方拒绝
     */
    @Transient
    public static final int TYPE_AV_REFUSE = 22;

    /**
     * 通话时长
     */
    @Transient
    public static final int TYPE_AV_TIME = 23;

    /**
     * 表情（心情表情）
     */
    @Transient
    public static final int TYPE_EMO = 24;

    /**
     * 错过你
     */
    @Transient
    public static final int TYPE_MISS_U = 25;

    /**
     * 领取红包
     */
    @Transient
    public static final int TYPE_PACKET = 26;

    @Transient
    public static final int TYPE_PACKET_NOTICE = 27;

    @Transient
    public static final int TYPE_PACKET_MISSION_NOTICE = 28;

    /**
     * 礼物消息
     */
    @Transient
    public static final int TYPE_GIFT = 29;

    /**
     * 礼物消息提现
     */
    @Transient
    public static final int TYPE_GIFT_MSG = 30;

    @Transient
    public static final int TYPE_GIFT_NOTICE = 31;

    @Transient
    public static final int TYPE_HYDRANGEA_INVALID_NOTICE = 32;

    @Transient
    public static final int TYPE_HYDRANGEA_SINGLE_NOTICE = 33;

    @Transient
    public static final int TYPE_HYDRANGEA_SEND_NOTICE = 35;

    /**
     * 问答
     */
    @Transient
    public static final int TYPE_TEST_QUESTION = 36;

    /**
     * Codes 50 and 51 sit apart from the other question codes, and 42 to 49 are declared further
     * down. chatType is matched by number alone, so a new code must not reuse any value already
     * taken in this class.
     */
    @Transient
    public static final int TYPE_TEST_QUESTION_NEW = 50;
    @Transient
    public static final int TYPE_TEST_TEXT = 51;

    /**
     * 问答结果
     */
    @Transient
    public static final int TYPE_TEST_RESULT = 37;

    /***查看题目总结果**/
    @Transient
    public static final int TYPE_TEST_TOTAL_RESULT = 38;

    /**
     * 关系申请
     */
    @Transient
    public static final int TYPE_RELATION_REQUEST = 39;

    /**
     * 同意绑定关系
     */
    @Transient
    public static final int TYPE_AGREE_RELATION_REQUEST = 40;

    /**
     * Fixed so that serialized Chat objects stay readable while the field layout stays compatible;
     * changing it makes earlier serialized instances fail to deserialize.
     */
    @Transient
    private static final long serialVersionUID = -8727541608648956317L;
    @Transient
    public static final String INDEX_UNI = "index_chat_unique";
    @Transient
    public static final String INDEX_CID_CHATTIME = "index_cid_chattime";
    @Transient
    public static final String INDEX_POSTER = "index_poster";
    @Transient
    public static final String INDEX_SID_CHATTIME = "index_sid_chattime";
    /**
     * STATUS_READ is compared with status and STATUS_PLAYING with mediaStatus; they apply to
     * different fields, so neither constant is ever tested against the other's field here.
     */
    @Transient
    public static final int STATUS_READ = 1;
    @Transient
    public static final int STATUS_PLAYING = 10;

    /**
     * 主键，递增
     */
    private int id;

    private int priority_level;

    /**
     * 聊天的唯一id
     */
    private long sid;

    private int showType;

    /**
     * 校园圈ID
     */
    private long cid;

    /**
     * Not stored, so an object loaded from the table keeps this empty default until one of the
     * JSON parsers or the setter fills it.
     */
    @Transient
    private String normalAvatar = "";

    /**
     * 系统头像集合
     **/
    @Transient
    private String sysAvatars = "";
    /**
     * 头像类型
     */
    private String avatar;

    /**
     * 发言时间
     */
    private Date chatTime;

    /**
     * 校园圈消息id
     */
    private long chatIndex;

    /**
     * 发送方id
     */
    private String posterId;

    /**
     * 内容
     */
    private String content;


    /**
     * 聊天类型
     */
    private int chatType;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }


    /**
     * 用户权限
     */
    @Property(column = "chatAuth")
    private int authority = 0;

    /**
     * 你所在的高校、年纪
     */
    private String college;
    /**
     * Read together with college by getCollegeDesc, which shortens a four-character grade.
     */
    private String grade;

    public int getAuthority() {
        return this.authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public int getNvid() {
        return nvid;
    }

    public void setNvid(int nvid) {
        this.nvid = nvid;
    }

    /**
     * Only parseFromJsonObject sets this from JSON; parseFromJsonObject2 leaves it unchanged.
     */
    private int nvid;

    /**
     * 消息状态，1：已读
     */
    private int status;

    /**
     * 界面显示的内容
     */
    private String contentDetail;

    /**
     * 是否匿名 1-匿名 0-不匿名
     */
    protected int isAnonymous = 1;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public long getCid() {
        return this.cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public Date getChatTime() {
        return this.chatTime;
    }

    public void setChatTime(Date chatTime) {
        this.chatTime = chatTime;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getChatIndex() {
        return this.chatIndex;
    }

    public void setChatIndex(long chatIndex) {
        this.chatIndex = chatIndex;
    }

    public String getPosterId() {
        return this.posterId;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getChatType() {
        return this.chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getIsAnonymous() {
        return this.isAnonymous;
    }

    /**
     * Keeps hasMask mirrored: isAnonymous is stored while hasMask is transient. Each of the two
     * setters writes both fields, so after either one runs the two getters agree. Before that, the
     * defaults differ (1 versus 0).
     */
    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
        this.hasMask = isAnonymous;
    }


    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(Date receivedTime) {
        this.receivedTime = receivedTime;
    }

    /**
     * 接收时间
     */
    private Date receivedTime = new Date();

    public int getPriority_level() {
        return priority_level;
    }

    public void setPriority_level(int priority_level) {
        this.priority_level = priority_level;
    }


    /**
     * Tries the text as a JSON object first. Only when that throws JSONException does it retry the
     * text as an array, and then it parses just the element at index 0 and ignores the rest. An
     * empty array, or text that is neither form, leaves every field unchanged, and the second
     * failure is only printed.
     */
    public void parseSendJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            parseFromJsonObject(obj);
        } catch (JSONException e) {
            try {
                JSONArray objs = new JSONArray(json);
                if (objs != null && objs.length() > 0) {
                    JSONObject obj = objs.getJSONObject(0);
                    parseFromJsonObject(obj);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * Reads the same keys as parseFromJsonObject, except that it reads childID (capital ID) into
     * childId and skips authority and nvid. Each key is applied only when it is present and
     * non-null, so absent keys keep their current values. A type mismatch throws JSONException,
     * which is swallowed. That ends the remaining keys, while assignments made before it stay in
     * place.
     */
    public void parseFromJsonObject2(JSONObject obj) {
        if (obj != null) {
            try {
                if (!obj.isNull("chatIndex")) {
                    this.chatIndex = obj.getInt("chatIndex");
                }
                if (!obj.isNull("chatTime")) {
                    // chatTime arrives as text and is turned into a Date by
                    // DateUtils.parseDateTime.
                    this.chatTime = DateUtils.parseDateTime(obj.getString("chatTime"));
                }
                if (!obj.isNull("avatar")) {
                    this.avatar = obj.getString("avatar");
                }
                if (!obj.isNull("normalAvatar")) {
                    this.normalAvatar = obj.getString("normalAvatar");
                }
                if (!obj.isNull("content")) {
                    this.content = obj.getString("content");
                }
                if (!obj.isNull("contentDetail")) {
                    this.contentDetail = obj.getString("contentDetail");
                }
                if (!obj.isNull("nickname")) {
                    this.nickname = obj.getString("nickname");
                }
                if (!obj.isNull("childID")) {
                    this.childId = obj.getLong("childID");
                }
            } catch (JSONException e) {

            }
        }
    }

    /**
     * parseSendJson uses this path. Fields are filled in the order shown, and only from keys that
     * are present and non-null. If a value cannot be read as the requested type, such as a
     * non-numeric authority, the JSONException is swallowed. Fields read before that key are
     * already set, and those after it keep their old values.
     */
    public void parseFromJsonObject(JSONObject obj) {
        if (obj != null) {
            try {
                if (!obj.isNull("authority")) {
                    this.authority = obj.getInt("authority");
                }
                if (!obj.isNull("chatIndex")) {
                    this.chatIndex = obj.getInt("chatIndex");
                }
                if (!obj.isNull("chatTime")) {
                    this.chatTime = DateUtils.parseDateTime(obj.getString("chatTime"));
                }
                if (!obj.isNull("avatar")) {
                    this.avatar = obj.getString("avatar");
                }
                if (!obj.isNull("normalAvatar")) {
                    this.normalAvatar = obj.getString("normalAvatar");
                }
                if (!obj.isNull("content")) {
                    this.content = obj.getString("content");
                }
                if (!obj.isNull("contentDetail")) {
                    this.contentDetail = obj.getString("contentDetail");
                }
                if (!obj.isNull("nickname")) {
                    this.nickname = obj.getString("nickname");
                }
                if (!obj.isNull("nvid")) {
                    this.nvid = obj.getInt("nvid");
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 是否匿名 1-匿名 0-不匿名
     */
    @Transient
    private int hasMask;

    public int getHasMask() {
        return hasMask;
    }

    public void setHasMask(int hasMask) {
        this.hasMask = hasMask;
        this.isAnonymous = hasMask;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    /**
     * 子ID
     */
    private long childId;

    /**
     * 是否是发送方
     */
    public boolean isIpost() {
        // Returns false when no user is logged in. Otherwise it calls equals on the session id
        // with posterId, so a null posterId gives false rather than an exception.
        return UserSession.hasCurrentUser() && UserSession.getCurrentUserId().equals(posterId);
    }

    public String getContentDetail() {
        return this.contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    /**
     * 用于记录music消息类型
     */
    @Transient
    private String messageDetail;

    /**
     * For music chats, returns the first non-empty value among messageDetail, contentDetail and
     * content; content is returned even when it is empty or null. For every other chatType, it
     * returns messageDetail as stored. That may be null, because the field is transient and is set
     * only through setMessageDetail.
     */
    public String getMessageDetail() {
        if (this.chatType == Chat.TYPE_MUSIC) {
            if (!TextUtils.isEmpty(messageDetail))
                return messageDetail;
            if (!TextUtils.isEmpty(contentDetail))
                return contentDetail;
            return content;
        }
        return messageDetail;
    }

    /**
     * Package-private. For music chats it also copies the value into the stored contentDetail, so
     * the music JSON survives a reload even though messageDetail itself is transient. chatType
     * must already be TYPE_MUSIC when this runs, or the copy is skipped.
     */
    void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
        if (this.chatType == Chat.TYPE_MUSIC)
            setContentDetail(messageDetail);
    }

    /**
     * Same fallback as the music branch of getMessageDetail but without checking chatType;
     * getSongEntity reads the song JSON through it.
     */
    public String getMusicJson() {
        if (!TextUtils.isEmpty(messageDetail))
            return messageDetail;
        if (!TextUtils.isEmpty(contentDetail))
            return contentDetail;
        return content;
    }

    /**
     * 是否上传成功，1：未成功，2成功
     */
    private int hasUpload;

    public int getHasUpload() {
        return this.hasUpload;
    }

    public void setHasUpload(int hasUpload) {
        this.hasUpload = hasUpload;
    }

    /**
     * 0:男 1:女 -1:未知
     */
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isSound() {
        return TYPE_SOUND == chatType;
    }

    public boolean isPicture() {
        return TYPE_PICTURE == chatType;
    }

    public boolean isPictureOrFace() {
        return TYPE_PICTURE == chatType || TYPE_EMO == chatType;
    }

    public boolean isFace() {
        return TYPE_EMO == chatType;
    }

    /**
     * True only for emoji chats with a positive mediaDuration; with a duration of 0 or less, the
     * chat counts as a plain face.
     */
    public boolean is2facesFace() {
        return TYPE_EMO == chatType && mediaDuration > 0;
    }

    /**
     * 是否文本消息
     */
    public boolean isText() {
        return chatType == Chat.TYPE_TEXT;
    }

    /**
     * 语音或表情播放时长
     */
    private int mediaDuration;

    public int getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(int mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    /**
     * Parses a duration sent as text. If ImageUtils.isNotEmpty rejects the text, or it is not a
     * whole number such as "2.5", mediaDuration keeps its previous value and the parse error is
     * only printed.
     */
    public void setTextDuration(String mediaDuration) {
        if (ImageUtils.isNotEmpty(mediaDuration)) {
            try {
                this.mediaDuration = Integer.parseInt(mediaDuration);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 语音资源状态
     */
    @Transient
    private int mediaStatus;

    public int getMediaStatus() {
        return mediaStatus;
    }

    public void setMediaStatus(int mediaStatus) {
        this.mediaStatus = mediaStatus;
    }

    public boolean isPlaying() {
        return mediaStatus == Chat.STATUS_PLAYING;
    }

    /**
     * Resetting mediaStatus to 0 is what makes isPlaying false again; this method only changes the
     * field.
     */
    public void stop() {
        mediaStatus = 0;
    }

    public boolean isRead() {
        return this.status == Chat.STATUS_READ;
    }

    public void read() {
        this.status = Chat.STATUS_READ;
    }

    // 用于娱乐圈中，是否已加入校园圈。1：未加入，2：已加入
    @Transient
    private int isOnsee = 0;

    // 是否点赞 1:点赞
    private int cate = 0;

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    /**
     * Treats contentDetail as a local file path and checks on each call whether that file exists.
     * A URL string or a path whose file has been deleted yields false.
     */
    public boolean hasSound() {
        if (ImageUtils.isNotEmpty(contentDetail)) {
            File file = new File(contentDetail);
            if (file != null && file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on chatIndex alone rather than equals, so any two chats whose chatIndex is still the
     * default 0 count as the same. chatList must not be null.
     */
    public boolean isExit(List<Chat> chatList) {
        for (Chat c : chatList) {
            if (chatIndex == c.getChatIndex()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders by chatTime only when both times are set, they differ and the two chats have the same
     * chatType. Otherwise it falls back to chatIndex when both are positive. In every other case
     * it returns 0 for a non-null chat and 1 for null.
     */
    @Override
    public int compareTo(Chat another) {
        if (another != null) {
            final Date chatTime = this.getChatTime();
            final Date anotherTime = another.getChatTime();
            // Example: two text chats at 10:00 and 10:05 are ordered by time. A text chat and a
            // picture chat at those same times skip this branch and fall through to chatIndex.
            if (chatTime != null && anotherTime != null && chatTime.compareTo(anotherTime) != 0
                    && another.getChatType() == this.chatType)
                return chatTime.compareTo(anotherTime);

            // Returns the index difference itself rather than -1, 0 or 1; chatIndex 12 against 9
            // gives 3.
            if (this.chatIndex > 0 && another.getChatIndex() > 0)
                return (int) (this.chatIndex - another.getChatIndex());
            return 0;
        }

        return 1;
    }

    /**
     * Stored field holding one of the DIRECTION_ values. Its default of 0 equals DIRECTION_BOTTOM,
     * so isBottomDirection is true for a fresh chat.
     */
    private int refreshDirection = 0;

    public int getRefreshDirection() {
        return refreshDirection;
    }

    public void setRefreshDirection(int refreshDirection) {
        this.refreshDirection = refreshDirection;
    }

    /**
     * 刷新方向 0：bottom向下 1：header向上
     */
    @Transient
    public static final int DIRECTION_BOTTOM = 0;

    /**
     * 刷新方向 0：bottom向下 1：header向上
     */
    @Transient
    public static final int DIRECTION_TOP = 1;

    /**
     * Neither isHeaderDirection nor isBottomDirection returns true for this value.
     */
    @Transient
    public static final int DIRECTION_MIDDLE = 2;

    public boolean isHeaderDirection() {
        return refreshDirection == DIRECTION_TOP;
    }

    public boolean isBottomDirection() {
        return refreshDirection == DIRECTION_BOTTOM;
    }

    /**
     * 是否文本消息发送成功 0：成功 1：失败
     **/
    private int isSendSuccess;

    public int getIsSendSuccess() {
        return isSendSuccess;
    }

    public void setIsSendSuccess(int isSendSuccess) {
        this.isSendSuccess = isSendSuccess;
    }

    /**
     * Starts at -1 until a progress value is set; since the field is transient, every chat loaded
     * from the table is back at -1.
     */
    @Transient
    private int progress = -1;

    /**
     * chatType that switches getMessageDetail, setMessageDetail and getSongEntity to the music
     * JSON fallbacks.
     */
    @Transient
    public static final int TYPE_MUSIC = 47;

    @Transient
    public static final int TYPE_CASH_PACKET = 48;

    @Transient
    public static final int TYPE_PRV_CARD = 49;

    /**
     * Does not depend on this chat's state. Maps forward kinds 1 to 4 to a fixed Chinese label,
     * and returns the empty string for any other value, including 0.
     */
    public String getForwardContent(int type) {
        String result = "";
        switch (type) {
            case 1:
                result = "转发一个话题";
                break;
            case 2:
                result = "转发一个轻日记";
                break;
            case 3:
                result = "推荐一个名片";
                break;
            case 4:
                result = "转发今日热点";
                break;
        }
        return result;

    }

    /**
     * 用户昵称
     **/
    private String nickname;

    /**
     * 游戏房主开关消息
     */
    @Transient
    public static final int TYPE_GAME_GOLD_HOST_OFF = 43;

    /**
     * 有人获取游戏房主标签
     */
    @Transient
    public static final int TYPE_GET_GAME_GOLD_HOST = 42;

    /***
     * 游戏邀请男女对战
     */
    @Transient
    public static final int TYPE_GAME_BOY_GIRL_PRIVATE_CHAT = 45;
    /***
     * 男女对战通用消息
     */
    @Transient
    public static final int TYPE_GAME_PRIVATE_CHAT = 44;
    /***
     * 娱乐圈有人对战
     */
    @Transient
    public static final int TYPE_GAME_GUESS_PRIVATE_NOTICE = 46;

    /**
     * Transient, like milliSecond below, so neither value survives a save and reload.
     */
    @Transient
    private int peroid;

    public int getPeroid() {
        return peroid;
    }

    public void setPeroid(int peroid) {
        this.peroid = peroid;
    }

    public long getMilliSecond() {
        return milliSecond;
    }

    public void setMilliSecond(long milliSecond) {
        this.milliSecond = milliSecond;
    }

    @Transient
    private long milliSecond;

    /**
     * 获取学校字符串描述：当前只显示院校及年级简称；
     */
    public String getCollegeDesc() {
        // Writes "" back into college and grade when they are null, so later calls to getCollege
        // and getGrade return "" instead of null.
        if (college == null)
            college = "";
        if (grade == null)
            grade = "";

        String gradeDesc = "";
        // A four-character grade keeps its last two characters plus 级, so "2015" becomes "15级". A
        // grade that already contains 级 is used whole, and anything else adds no suffix to the
        // college.
        if (grade.length() == 4) {
            gradeDesc = grade.substring(2, 4) + "级";
        } else if (grade != null && grade.contains("级")) {
            gradeDesc = grade;
        }
        return college + gradeDesc;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }


    public int getIsOnsee() {
        return isOnsee;
    }

    public void setIsOnsee(int isOnsee) {
        this.isOnsee = isOnsee;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Writes "" back into the field when userId is null. equals reads the other chat's userId
     * through this getter.
     */
    public String getUserId() {
        if (userId == null)
            userId = "";
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 用户id,好友：通讯录到服务器匹配
     **/
    private String userId = "";

    public String getNormalAvatar() {
        return normalAvatar;
    }

    public void setNormalAvatar(String normalAvatar) {
        this.normalAvatar = normalAvatar;
    }

    public String getSysAvatars() {
        return sysAvatars;
    }

    public void setSysAvatars(String sysAvatars) {
        this.sysAvatars = sysAvatars;
    }

    /**
     * Returns null, not an empty array, when sysAvatars is null or empty. Otherwise it splits on
     * commas, so "a,b" gives two entries; String.split drops trailing empty parts.
     */
    public String[] getArraySysAvatar() {
        if (sysAvatars == null || sysAvatars.length() == 0)
            return null;
        return sysAvatars.split(",");
    }

    private String atUserAvatar;

    public String getAtUserAvatar() {
        return atUserAvatar;
    }

    public void setAtUserAvatar(String atUserAvatar) {
        this.atUserAvatar = atUserAvatar;
    }

    /**
     * Casts without an instanceof check, so passing a non-Chat object throws ClassCastException.
     * Two chats are equal only when userId is non-empty and the user, cid, childId, sid, chatIndex
     * and chatTime all match; a chat with an empty userId or null chatTime is equal only to
     * itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        Chat otherChat = (Chat) o;
        // Times are compared with Date.equals, so they must match to the millisecond.
        return ImageUtils.isNotEmpty(userId)
                && otherChat != null
                && chatTime != null
                && otherChat.getChatTime() != null
                && userId
                .equals(otherChat.getUserId())
                && cid == otherChat.getCid()
                && childId == otherChat.childId
                && sid == otherChat.getSid()

                && chatIndex == otherChat.getChatIndex()
                && chatTime.equals(otherChat.getChatTime());
    }

    /**
     * Hashes a string built from the same fields that equals compares, so equal chats get equal
     * codes; a null userId is first replaced by "" in the field. The parts are joined without
     * separators, so userId "1" with cid 23 and userId "12" with cid 3 produce the same string.
     * That only creates a collision and does not affect equality.
     */
    @Override
    public int hashCode() {
        if (userId == null)
            userId = "";
        String result = userId + cid + childId + sid
                + chatIndex;
        if (chatTime != null)
            result += chatTime.toString();
        return result.hashCode();
    }

    /**
     * Appends only chats from chatList whose chatIndex is not already in allChats, keeping the
     * order of both lists. The id set is filled once before the loop, so two new chats sharing a
     * chatIndex are both appended. When allChats is empty, CollectionUtils.addAll copies
     * everything. Nothing happens when either list is null or chatList is empty.
     */
    public static void addAll(List<Chat> allChats, List<Chat> chatList) {
        if (allChats != null && chatList != null && chatList.size() > 0) {
            Set<Long> ids = new LinkedHashSet<Long>();
            if (allChats.size() > 0) {
                for (Chat chat : allChats) {
                    ids.add(chat.getChatIndex());
                }
                if (chatList.size() > 0) {
                    for (Chat chat : chatList) {
                        if (!ids.contains(chat.getChatIndex()))
                            allChats.add(chat);
                    }
                }
            } else
                CollectionUtils.addAll(allChats, chatList);
        }
    }

    /**
     * Same test as isIpost.
     */
    public boolean isMe() {
        return UserSession.hasCurrentUser() ? UserSession.getCurrentUserId().equals(posterId) : false;
    }

    /**
     * 是否为管理员（权限200或300）
     */
    public boolean isManager() {
        if (200 == authority || 300 == authority)
            return true;
        return false;
    }

    /**
     * Shallow copy from Object.clone. The Date objects and the cached Song are shared with the
     * original, so changing the copy's chatTime Date in place also changes this chat's.
     */
    @Override
    public Chat clone() throws CloneNotSupportedException {
        Chat chat = null;
        try {
            chat = (Chat) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return chat;
    }

    /**
     * 是否系统消息
     */
    public boolean isSystem() {
        return -100 == cid;
    }

    /**
     * Returns 0 for non-system chats, for an empty contentDetail, or when
     * ForwardUris.parseMessagePlate yields null. If a plate is parsed, it returns -1 when
     * contentDetail contains the text pushType anywhere, and the plate's cate otherwise. The
     * pushType test runs only after a successful parse.
     */
    public int getSystemMessageCate() {
        if (isSystem()
                && !TextUtils.isEmpty(contentDetail)) {
            MessagePlate plate = ForwardUris.parseMessagePlate(contentDetail);
            if (plate != null) {
                int cate = plate.getCate();
                if (contentDetail.contains("pushType")) // 推送消息
                    return -1;
                return cate;
            }

        }
        return 0;
    }

    /**
     * Stores the derived category in the stored cate field, so isSupport then reflects it; a plate
     * with cate 1 makes isSupport return true.
     */
    public void buildSystemMessageCate() {
        this.setCate(getSystemMessageCate());
    }

    public boolean isSupport() {
        return CATE_SUPPORT == cate;
    }

    @Transient
    private Song song;

    /**
     * Returns the cached song when one exists, and null for non-music chats. For a music chat with
     * no JSON text, it returns a fresh empty Song on every call without caching it.
     */
    public Song getSongEntity() {
        if (song != null) {
            return song;
        } else {
            if (chatType == TYPE_MUSIC) {
                Song entity = new Song();
                String content = getMusicJson();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // optString returns "" for missing keys, so absent song fields become
                        // empty strings rather than null.
                        entity.setAuthor(jsonObject.optString("author"));
                        entity.setImgUrl(jsonObject.optString("imgUrl"));
                        entity.setSongId(jsonObject.optString("songId"));
                        entity.setLrcUrl(jsonObject.optString("lrcUrl"));
                        entity.setTitle(jsonObject.optString("title"));
                        entity.setSongUrl(jsonObject.optString("songUrl"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Cached even when parsing threw partway, so a partly filled Song is returned.
                    // Later calls never parse again, even if content changes.
                    song = entity;
                }
                return entity;
            } else {
                return null;
            }
        }
    }
}
