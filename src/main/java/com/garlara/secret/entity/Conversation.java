/*
 * Holds one chat conversation's state as a row mapped by the afinal annotations, along with the
 * constants and helper logic that classify it and fill its preview text. Fields without @Transient
 * are stored as columns, while @Transient ones live only in memory and are lost on reload. Many
 * predicates (private chat, station, school conversation, guest, group chat) read the same cid,
 * childId, sid, entityType and authority fields, so changing one of these changes several answers
 * at once. The last-message preview comes from Chat objects through updateLastChatCotent or
 * through the static buildConversationLastChatData and buildLastContent pair, which swap media
 * messages for bracketed labels. Config and child tags are fetched from the DAOs on request and
 * cached in fields.
 */
package com.garlara.secret.entity;

import android.content.Context;
import android.database.DatabaseUtils;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.Logger;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.view.toast.IlunToast;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * Identity is the pair cid and childId. equals, eq, isSameConversation and hashCode all use only
 * these two, so sid, id and userId play no part in lookups inside hash-based collections.
 */
public class Conversation implements Serializable {
    @Transient
    public static final int CATE_REAL = 100;

    @Transient
    public static final int CATE_BROADCAST = 200; //广播
    @Transient
    public static final int CATE_DATING = 1;
    @Transient
    public static final int CATE_DEFAULT = 0;
    /**
     * Status bits held in statusFlag: FLAG_JOINED 1, FLAG_INIT_AUTHORITY 2, FLAG_SCH_HAS_MASK 4,
     * FLAG_SCH_SET_NICK 8, FLAG_ONLINE 16. Each constant takes its own bit, so any mix can be ORed
     * together and tested with hasFlag.
     */
    @Transient
    public static final int FLAG_ONLINE = 1 << 4;
    @Transient
    public static final String INDEX_UNI = "index_conversation_unique";
    @Transient
    public static final int NEW_AS_CONNACT = 2;
    @Transient
    public static final int NEW_AS_CONVERSATION = 3;
    @Transient
    public static final int NEW_AS_SPACE = 1;
    @Transient
    public static final int SPEAK_NOT_ALLOWED = 0;
    @Transient
    public static final int USER_AUTHORITY_GUEST = 5; //游客
    @Transient
    public static final int USER_IN_REVIEW = 6;
    @Transient
    public static final String tag = "conversation";
    @Transient
    public static final int FLAG_JOINED = 1;
    @Transient
    public static final int FLAG_INIT_AUTHORITY = 1 << 1;
    @Transient
    public static final int FLAG_SCH_HAS_MASK = 1 << 2;
    @Transient
    public static final int FLAG_SCH_SET_NICK = 1 << 3;

    @Transient
    public static final int APPLY_SOURCE_SPACE = 1;
    @Transient
    public static final int APPLY_SOURCE_CONNACT = 2;
    @Transient
    public static final int APPLY_SOURCE_CONVERSATION = 3;
    @Transient
    public static final int APPLY_SOURCE_COUPLE = 4;

    @Transient
    public static final int MARK_JOIN_CHAT = 1;
    @Transient
    public static final int MARK_INVITE_CHAT = 1 << 1;
    /**
     * Numerically equals MARK_JOIN_CHAT | MARK_INVITE_CHAT (1 | 2), so code that tests mark bit by
     * bit would read it as both bits set.
     */
    @Transient
    public static final int MARK_INVITE_CREATE = 3;

    @Transient
    public static final int AS_CONVERSATION = 0;

    @Transient
    public static final int AS_DATING = 1;
    @Transient
    public static final int AS_CONTACT = 2;
    @Transient
    public static final int AS_FRIEND = 3;

    /**
     * Authority levels stored in the authority field. Their numeric order matters: isMember uses
     * >= USER_TYPE_NORMAL, so 100, 200 and 300 count as members, while 0, 10, 50 and the guest
     * value 5 do not.
     */
    @Transient
    public static final int USER_TYPE_EXIT = 0;
    @Transient
    public static final int USER_TYPE_WAIT = 50;
    @Transient
    public static final int USER_TYPE_NOWAIT = 10;
    @Transient
    public static final int USER_TYPE_NORMAL = 100;
    @Transient
    public static final int USER_TYPE_SENCOND_HOSTER = 200;
    @Transient
    public static final int USER_TYPE_HOSTER = 300;
    @Transient
    public static final int NEW_AS_FRIEND = 1;
    /**
     * Special cid values. isFaces compares against 1 and findChildrenTags skips it. getFSGroup
     * builds its entry with the friend-circle value, and isSystem checks the system value.
     */
    @Transient
    public static final int TWOFACES_GROUP_CID = 1;
    @Transient
    public static final int FRIEND_CIRCLE_GROUP_CID = -102;
    /**
     * Values of the type field. isGroup tests only TYPE_ROOM, while getConversationTopic and
     * isTopicConversationParent test TYPE_GROUP_SINGLE.
     */
    @Transient
    public static final int TYPE_GROUP_SINGLE = 101;
    @Transient
    public static final int TYPE_SINGLE = 102;
    @Transient
    public static final int TYPE_ROOM = 103;

    @Transient
    public static final int TYPE_GROUP = 110;
    @Transient
    public static final int GAME_CID = -200;
    /**
     * Avatar types and apply sources name the same kinds of relation but use different numbers
     * (avatar 4 to 7 against apply 5 to 8), so values from one set must not be stored in the other
     * field.
     */
    @Transient
    public static final int AVATAR_TYPE_COUPLE = 1;//情侣

    @Transient
    public static final int AVATAR_TYPE_BLUE = 4;//知己
    @Transient
    public static final int AVATAR_TYPE_BFF = 5;//闺蜜
    @Transient
    public static final int AVATAR_TYPE_FAMILY = 6;//家人
    @Transient
    public static final int AVATAR_TYPE_FRIEND = 7;//好友
    @Transient
    public static final int APPLY_SOURCE_BLUE = 5;//知己
    @Transient
    public static final int APPLY_SOURCE_BRO = 6;//闺蜜
    @Transient
    public static final int APPLY_SOURCE_FAMILY = 7;//家人
    @Transient
    public static final int APPLY_SOURCE_FRIEND = 8;//好友
    @Transient
    public static final int SYSTEM_GROUP_CID = -100;
    @Transient
    private static final long serialVersionUID = -1019800876444018393L;

    /**
     * Starts at 1. getFSGroup sets it to 0 for its friend-circle entry.
     */
    private int currentHasMask = 1;
    // 会话类型
    @Transient
    private int conversation_type;
    /**
     * Row id. It takes no part in equals or hashCode.
     */
    private long id;
    private String icon;
    private int type;
    /**
     * -1 means no parent. isTopicConversationParent needs exactly -1, and isPrvChatGroup needs a
     * value above 0.
     */
    private long parentId = -1;
    /**
     * First half of the identity pair. A positive value with childId 0 and sid 0 makes isGroupChat
     * true.
     */
    private long cid;
    private String conversationTopic; //话题

    private String activity_starttime;

    private String conversation_description;

    @Transient
    private String title;

    /**
     * View counter. pvCount raises it and isFirstPv reports when it equals exactly 1.
     */
    private int pv = 0;

    private int userSex;
    private String lastChatContent;
    /**
     * Set to creation time, so the preview time is non-null unless a setter passes null.
     */
    private Date lastChatTime = new Date();
    private String avatar;

    /**
     * Together with childId 0, a positive entityType makes isSchConversation true. An entityId of
     * 0 makes isGuest false whatever the authority.
     */
    private int entityType;
    private int entityId;
    private String grade;
    private String college;
    private int newMessageCount;

    // 状态位，取值见 FLAG_*
    private int statusFlag = 0;
    private int isPushOn;
    // 对话的标签
    @Transient
    private String childrenTags;
    // 是否锁定
    private int isLocked;
    @Deprecated
    private int generation;

    @Transient
    private int selfChatNum;

    private int approved = -1;
    // 对话的人数
    @Transient
    private long talkSize;
    private String hostId;

    private int mark = 0;

    @Transient
    private String supportNum ="";
    private int avgScore;

    @Transient
    private long secretSize;
    // 会话人数
    @Transient
    private long memberSize;


    /**
     * 0 marks the conversation itself. Positive with sid 0 means a private chat (isPrvChat), and
     * negative with a positive parentId means a private chat group (isPrvChatGroup).
     */
    private long childId;
    private String childLastChatContent;
    private Date childLastChatTime = new Date();

    @Transient
    private String prvUserId;
    private String userId; // 用户ID
    private String userNickname = "";
    private String nickname;
    /**
     * Stored in the column conAuth and compared against the USER_TYPE_* values and
     * USER_AUTHORITY_GUEST. setAuthority logs every change.
     */
    @Property(column = "conAuth")
    private int authority = 0;
    private String postUserId;

    /**
     * A positive sid marks a station. getTag then builds its key from sid alone.
     */
    private long sid;
    private int avatarType;

    @Transient
    private int stationLevel;

    private int isExit;
    /**
     * 不为0时表示有人@我，值为该条消息的chatIndex
     */
    private long atRemindChatIndex = 0;

    private int atFlag;
    private String atMeMessage;

    private int category;
    /**
     * nomaskAvatar is stored, but normalAvatar is memory-only. Both setters write both fields, and
     * each getter falls back to the other field when its own is empty.
     */
    private String nomaskAvatar;
    @Transient
    private String normalAvatar;
    @Transient
    private int showRedPointFlag;
    /**
     * -1 means no relation, which is what hasRelation tests. setRelationType also overwrites this
     * field.
     */
    private int relation = -1;
    private int isFriend;
    private int applySource;
    @Transient
    private int relationType = -1;

    @Transient
    private String userAvatar;

    @Transient
    private String notice;

    @Transient
    private String remarkName;
    private int donotdisturb = 0; //免打扰, 1-开, 0-关
    private int od = 0;
    @Transient
    private Date userDate = new Date();
    @Transient
    private Date createDate = new Date();
    private int isAgreePrompt;
    private String scGeneration;

    @Transient
    private String ranking;
    @Transient
    private int degreeId;
    private int educationId;
    private String realName;

    private int limitSex;
    private String scTitle;

    public int getApproved() {
        return approved;
    }

    public void setApproved(int approved) {
        this.approved = approved;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public int getEducationId() {
        return educationId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    public int getIsAgreePrompt() {
        return isAgreePrompt;
    }

    public void setIsAgreePrompt(int isAgreePrompt) {
        this.isAgreePrompt = isAgreePrompt;
    }

    public String getScTitle() {
        return scTitle;
    }

    public void setScTitle(String scTitle) {
        this.scTitle = scTitle;
    }

    public String getPostUserId() {
        return postUserId;
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }

    public String getPrvUserId() {
        return prvUserId;
    }

    public void setPrvUserId(String prvUserId) {
        this.prvUserId = prvUserId;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }


    /**
     * True if any bit of flag is also set in statusFlag. For example, statusFlag 21 (16+4+1) with
     * FLAG_SCH_HAS_MASK (4) gives 4, so true; with FLAG_SCH_SET_NICK (8) it gives 0, so false.
     */
    public boolean hasFlag(int flag) {
        return (statusFlag & flag) > 0;
    }


    /**
     * ORs the bits in and leaves every other bit unchanged.
     */
    public void setFlag(int status) {
        statusFlag |= status;
    }


    /**
     * Passing 0 wipes every bit instead of being a no-op. Any other value clears only its own
     * bits; for example, 21 with clearFlag(1) becomes 20.
     */
    public void clearFlag(int status) {
        if (status == 0) {
            statusFlag = 0;
        } else {
            statusFlag &= ~status;
        }
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(int flag) {
        statusFlag = flag;
    }

    /**
     * Memory-only cache, filled on demand by getConfig(Context) or replaced by getConfigFromDB.
     */
    @Transient
    private ConversationConfig config;

    public ConversationConfig getConfig() {
        return config;
    }

    public void setConfig(ConversationConfig config) {
        this.config = config;
    }

    public int getShowRedPointFlag() {
        return showRedPointFlag;
    }

    public void setShowRedPointFlag(int showRedPointFlag) {
        this.showRedPointFlag = showRedPointFlag;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public int getStationLevel() {
        return stationLevel;
    }

    public void setStationLevel(int statusLevel) {
        stationLevel = statusLevel;
    }

    public int getIsChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(int isChoosed) {
        this.isChoosed = isChoosed;
    }

    @Transient
    private int isChoosed;

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public int getSelfChatNum() {
        return selfChatNum;
    }

    public void setSelfChatNum(int selfChatNum) {
        this.selfChatNum = selfChatNum;
    }

    /**
     * Decided by type alone, unlike isGroupChat, which looks at the ids. The two can give
     * different answers for the same object.
     */
    public boolean isGroup() {
        return TYPE_ROOM == type;
    }

    public boolean isGroupChat() {
        // For example, cid 5, childId 0 and sid 0 gives true. The same holds for cid 1, the value
        // isFaces also matches, while negative special cids such as the system group give false.
        return cid > 0 && childId == 0 && sid == 0;
    }

    public void pvCount() {
        pv++;
    }

    public boolean isFirstPv() {
        // True only right after the counter is raised from 0 to 1. Further pvCount calls make it
        // false again.
        return pv == 1;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAvatarType() {
        return avatarType;
    }

    public void setAvatarType(int type) {
        this.avatarType = type;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int score) {
        avgScore = score;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int sex) {
        userSex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivity_starttime() {
        return activity_starttime;
    }

    public void setActivity_starttime(String activity_starttime) {
        this.activity_starttime = activity_starttime;
    }

    public String getConversation_description() {
        return conversation_description;
    }

    public void setConversation_description(String conversation_description) {
        this.conversation_description = conversation_description;
    }

    public String getConversationTopic() {
        // For TYPE_GROUP_SINGLE an empty or null topic becomes "". Other types return the raw
        // value, which may be null.
        if (TextUtils.isEmpty(conversationTopic) && type == Conversation.TYPE_GROUP_SINGLE) {
            return "";
        }
        return conversationTopic;
    }

    public void setConversationTopic(String conversationTopic) {
        this.conversationTopic = conversationTopic;
    }

    public String getLastChatContent() {
        return lastChatContent;
    }

    public void setLastChatContent(String lastChatContent) {
        this.lastChatContent = lastChatContent;
    }

    public Date getLastChatTime() {
        return lastChatTime;
    }

    public void setLastChatTime(Date date) {
        this.lastChatTime = date;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNomaskAvatar() {
        if (!TextUtils.isEmpty(nomaskAvatar)) {
            return nomaskAvatar;
        } else {
            return normalAvatar;
        }
    }

    public void setNomaskAvatar(String avatar) {
        nomaskAvatar = avatar;
        normalAvatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long cId) {
        childId = cId;
    }

    /**
     * newMessage adds one unread message and newMessageClear resets the count to 0. Nothing here
     * caps or persists the count.
     */
    public void newMessage() {
        newMessageCount++;
    }

    public void newMessageClear() {
        newMessageCount = 0;
    }

    public int getIsPushOn() {
        return isPushOn;
    }

    public void setIsPushOn(int isPushOn) {
        this.isPushOn = isPushOn;
    }

    public boolean isTopicConversationParent() {
        // A topic group that has no parent, meaning parentId is still the default -1.
        return TYPE_GROUP_SINGLE == type && parentId == -1;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String faceIcon) {
        this.icon = faceIcon;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }


    public long getSecretSize() {
        return secretSize;
    }

    public void setSecretSize(long secretSize) {
        this.secretSize = secretSize;
    }

    public long getMemberSize() {
        return memberSize;
    }

    public void setMemberSize(long memberSize) {
        this.memberSize = memberSize;
    }

    public long getTalkSize() {
        return talkSize;
    }

    public void setTalkSize(long talkSize) {
        this.talkSize = talkSize;
    }

    public String getChildLastChatContent() {
        return childLastChatContent;
    }

    public void setChildLastChatContent(String childLastChatContent) {
        this.childLastChatContent = childLastChatContent;
    }

    public Date getChildLastChatTime() {
        return childLastChatTime;
    }

    public void setChildLastChatTime(Date childLastChatTaime) {
        this.childLastChatTime = childLastChatTaime;
    }

    public boolean isMyChat(Chat chat) {
        // Matches on cid and childId only. sid is not compared, and a null chat gives false.
        return chat != null && chat.getCid() == cid && chat.getChildId() == childId;
    }


    public boolean isGuest() {
        // A child id above 0, or an entityId of 0, rules out guest status at once. Otherwise the
        // exit, guest, no-wait and wait levels count as guest. For example, childId 0, entityId 7
        // and authority 50 gives true, and authority 100 gives false.
        if (childId > 0 || entityId == 0) {
            return false;
        } else {
            if (authority == USER_TYPE_EXIT
                    || authority == USER_AUTHORITY_GUEST
                    || authority == USER_TYPE_NOWAIT
                    || authority == USER_TYPE_WAIT) {
                return true;
            }
        }
        return false;
    }


    public boolean isMember() {
        // Any level at or above normal counts, so second hoster (200) and hoster (300) pass too.
        return authority >= USER_TYPE_NORMAL;
    }

    @MainThread
    public boolean checkAuthority(String msg) {
        // Blocks only guests of school conversations and returns true for everything else. When
        // blocking, it shows msg as a toast; if the custom toast throws, it falls back to a short
        // Android Toast. "" + msg turns a null message into the text "null". It must run on the
        // main thread because it touches toasts.
        if (isSchConversation() && isGuest()) {
            try {
                IlunToast ilunToast = new IlunToast(BaseApplication.getInstance());
                ilunToast.show("" + msg);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(BaseApplication.getInstance(), "" + msg, 0).show();
            }
            return false;
        }
        return true;
    }

    @MainThread
    public boolean checkAuthority() {
        // Uses the fixed message saying that only alumni may post.
        return checkAuthority("权限不足，只有校友可以发布内容");
    }

    /**
     * isManager and isMainManager both test the hoster level only. isHosterOrManager also accepts
     * the second hoster.
     */
    public boolean isManager() {
        return authority == USER_TYPE_HOSTER;
    }

    public boolean isHosterOrManager() {
        return authority == USER_TYPE_HOSTER || authority == USER_TYPE_SENCOND_HOSTER;
    }

    public boolean isNormalMember() {
        return authority == USER_TYPE_NORMAL;
    }

    public boolean isMainManager() {
        return authority == USER_TYPE_HOSTER;
    }

    /**
     * Same test as eq and equals, but typed and null-safe.
     */
    public boolean isSameConversation(Conversation conversation) {
        return conversation != null && cid == conversation.getCid() && childId == conversation.getChildId();
    }

    public void updateLastChatCotent(String lastContent, Date lastTime) {
        // Stores the text as given, with no label mapping, and leaves the child preview fields
        // untouched.
        this.lastChatContent = lastContent;
        this.lastChatTime = lastTime;
    }

    public void updateLastChatCotent(Chat chat) {
        // A null chat is ignored. Chat types 1, 3 and 24 become bracketed labels and every other
        // type keeps its raw content. Only the parent preview fields change. This set of types is
        // smaller than the one buildLastContent handles.
        if (chat == null) {
            return;
        }
        this.lastChatTime = chat.getChatTime();
        String content = chat.getContent();
        switch (chat.getChatType()) {
            case 1:
                content = "[图片]";
                break;
            case 3:
                content = "[语音]";
                break;
            case 24:
                content = "[表情]";
                break;
        }
        this.lastChatContent = content;
    }

    public void updateLastChildChatCotent(String lastContent, Date lastTime) {
        // Updates only the child preview pair and leaves lastChatContent and lastChatTime as they
        // were.
        this.childLastChatContent = lastContent;
        this.childLastChatTime = lastTime;
    }

    public int getIsExit() {
        return isExit;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public long getAtRemindChatIndex() {
        return atRemindChatIndex;
    }

    public void setAtRemindChatIndex(long atRemindChatIndex) {
        this.atRemindChatIndex = atRemindChatIndex;
    }

    public int getAtFlag() {
        return atFlag;
    }

    public void setAtFlag(int atFlag) {
        this.atFlag = atFlag;
    }

    public String getAtMeMessage() {
        return atMeMessage;
    }

    public void setAtMeMessage(String atMeMessage) {
        this.atMeMessage = atMeMessage;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getNormalAvatar() {
        // Prefers normalAvatar and falls back to nomaskAvatar, the mirror image of
        // getNomaskAvatar.
        if (!TextUtils.isEmpty(normalAvatar)) {
            return normalAvatar;
        } else {
            return nomaskAvatar;
        }
    }

    public void setNormalAvatar(String normalAvatar) {
        this.normalAvatar = normalAvatar;
        nomaskAvatar = normalAvatar;
    }

    // 话题形如"xx线yy"时取"线"之后的部分
    public String getShortStationName() {
        String topic = "";
        if (!TextUtils.isEmpty(conversationTopic)) {
            // Only a split into exactly two parts gives a result. For example, "1号线西站" gives "西站",
            // and a topic without the marker gives "". String.split drops trailing empty strings,
            // so "1号线" yields one part and also gives "".
            String[] strArr = conversationTopic.split("线");
            if (strArr != null && strArr.length == 2) {
                topic = strArr[1];
            }
        }
        return topic;
    }

    public boolean isAtMe(String atAvatar) {
        if (TextUtils.isEmpty(atAvatar)) {
            return false;
        }
        // Compares the raw nomaskAvatar field rather than the getter, so the normalAvatar fallback
        // is not consulted.
        if (atAvatar.equals(avatar) || atAvatar.equals(nomaskAvatar)) {
            return true;
        }
        return false;
    }

    public boolean isBroadcast() {
        return category == CATE_BROADCAST;
    }

    public boolean eq(Conversation co) {
        // Same rule as isSameConversation and equals.
        return co != null && cid == co.getCid() && childId == co.getChildId();
    }

    @Override
    public boolean equals(Object arg0) {
        // Agrees with hashCode because both use only cid and childId.
        Conversation con = (Conversation) arg0;
        return con != null && cid == con.getCid() && childId == con.getChildId();
    }

    @Override
    public int hashCode() {
        // Folds each long the way Long.hashCode does and combines them with 31. For example, cid 5
        // and childId 0 gives 31*5 + 0 = 155.
        return 31 * (int) (cid ^ (cid >>> 32)) + (int) (childId ^ (childId >>> 32));
    }

    public boolean isSystem() {
        return SYSTEM_GROUP_CID == cid;
    }

    public int getApplySource() {
        return applySource;
    }

    public void setApplySource(int applySource) {
        this.applySource = applySource;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        // Logs every call, including ones that set the same value again.
        Logger.log("Conversation", "setAuthority  " + authority);
        this.authority = authority;
    }

    public boolean isSchConversation() {
        // Must be the top-level conversation (childId 0) with a positive entityType.
        // checkAuthority uses this to decide where guest limits apply.
        return childId == 0 && entityType > 0;
    }

    public String getSchTextIcon() {
        // Builds a label of at most four characters on two lines. For example, "校园" stays as it
        // is, "计算机" becomes "计算\n机", and "计算机学院" becomes "计算\n机学". Lengths count UTF-16 units.
        String topic = getConversationTopic();
        if (TextUtils.isEmpty(topic)) {
            return "";
        } else {
            int len = topic.length();
            StringBuilder builder = new StringBuilder();
            if (len <= 2) {
                builder.append(topic);
            } else if (len == 3) {
                builder.append(topic.substring(0, 2)).append("\n").append(topic.substring(2, 3));
            } else {
                builder.append(topic.substring(0, 2)).append("\n").append(topic.substring(2, 4));
            }
            return builder.toString();
        }
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getConversation_type() {
        return conversation_type;
    }

    public void setConversation_type(int conversation_type) {
        this.conversation_type = conversation_type;
    }

    public int getLimitSex() {
        return limitSex;
    }

    public void setLimitSex(int limitSex) {
        this.limitSex = limitSex;
    }

    public int getCurrentHasMask() {
        return currentHasMask;
    }

    public void setCurrentHasMask(int currentHasMask) {
        this.currentHasMask = currentHasMask;
    }

    public String getScGeneration() {
        return scGeneration;
    }

    public void setScGeneration(String scGeneration) {
        this.scGeneration = scGeneration;
    }

    public ConversationConfig getConfig(Context context) {
        // Lazy: the first call reads or creates the row through the DAO, and later calls return
        // the cached object until setConfig or getConfigFromDB replaces it.
        if (config == null) {

            config = new ConversationConfigDao(context).getOrCreate(this);
        }
        return config;
    }

    public ConversationConfig getConfigFromDB(Context context) {
        // Always goes to the DAO and overwrites the cache, so any unsaved changes to the previous
        // config object are no longer reachable through this entity.
        config = new ConversationConfigDao(context).getOrCreate(this);
        return config;
    }

    public boolean isPair() {
        return AVATAR_TYPE_COUPLE == avatarType;
    }

    public boolean isAvatarTypeBlue() {
        return avatarType == AVATAR_TYPE_BLUE;
    }

    public boolean isAvatarTypeBFF() {
        return avatarType == AVATAR_TYPE_BFF;
    }

    public boolean isAvatarTypeFamily() {
        return avatarType == AVATAR_TYPE_FAMILY;
    }

    public boolean isAvatarTypeFriend() {
        return avatarType == AVATAR_TYPE_FRIEND;
    }

    public boolean isPairGroup() {
        // Needs both type TYPE_ROOM and the couple avatar type. isPairPrvChat instead pairs the
        // couple type with the id-based private-chat test.
        return isGroup() && isPair();
    }

    public boolean isPairPrvChat() {
        return isPrvChat() && isPair();
    }

    public boolean isStation() {
        // isStation and isPrvChat both read sid. A conversation with a positive sid is never a
        // private chat, even when childId is positive.
        return sid > 0;
    }

    public boolean isPrvChat() {
        return childId > 0 && sid == 0;
    }

    public boolean applyFromXuniqinglv() {
        return APPLY_SOURCE_COUPLE == applySource;
    }

    public boolean isPrvChatGroup() {
        // Needs a positive parent and a negative childId, so it never overlaps isPrvChat, which
        // needs childId above 0.
        return parentId > 0 && childId < 0;
    }

    public String getTag() {
        // A station key ignores cid and childId and ends in a fixed "_0". Otherwise, for example,
        // cid 12 and childId 3 gives CONVERSATION_KEY + "12_3".
        if (isStation()) {
            return CacheKeys.STATION_KEY + sid + "_0";
        } else {
            return CacheKeys.CONVERSATION_KEY + cid + "_" + childId;
        }
    }

    public String getChildrenTags() {
        return childrenTags;
    }

    public void setChildrenTags(String childrenTags) {
        this.childrenTags = childrenTags;
    }

    public void findChildrenTags(Context context) {
        // For the cid 1 conversation childrenTags keeps whatever it held before.
        if (cid != TWOFACES_GROUP_CID) {
            childrenTags = ConversationDao.getInstance().getTagList(cid);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int isRelation) {
        this.relation = isRelation;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getRelationType() {
        return relationType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setRelationType(int relationType) {
        // Also copies the value into the stored relation field, whereas setRelation changes only
        // relation.
        this.relationType = relationType;
        relation = relationType;
    }

    public int getDonotdisturb() {
        return donotdisturb;
    }

    public void setDonotdisturb(int donotdisturb) {
        this.donotdisturb = donotdisturb;
    }

    public boolean hasDontdisturb() {
        // Only the value 1 counts as on. Any other value, including unexpected ones, reads as off.
        return donotdisturb == 1;
    }

    public int getOd() {
        return od;
    }

    public void setOd(int od) {
        this.od = od;
    }

    public Date getUserDate() {
        return userDate;
    }

    public void setUserDate(Date date) {
        userDate = date;
    }

    public boolean isNomaskavatarEmpey() {
        // Uses the getter, so a normalAvatar set alone is seen. A default portrait path also
        // counts as empty.
        String nomaskAvatar = getNomaskAvatar();
        return TextUtils.isEmpty(nomaskAvatar) || nomaskAvatar.contains("headportrait_default_");
    }

    public Conversation findConversation(Context context) {
        // userId is quoted with DatabaseUtils.sqlEscapeString, and String.valueOf turns a null id
        // into the text "null". The numeric ids are appended directly. All four columns must
        // match, so unlike equals, sid and userId matter here.
        String where = "userId = " + DatabaseUtils.sqlEscapeString(String.valueOf(userId)) + " AND cid = " + cid + " AND childId = " + childId + "   AND sid=" + sid;
        return (Conversation) ConversationDao.getInstance()
                .findFirstWhere(where);
    }

    public static Conversation getFSGroup() {
        // Builds an in-memory entry that is not stored. childId and sid stay 0, so getTag gives
        // CONVERSATION_KEY + "-102_0", and isGroupChat is false because the cid is negative.
        Conversation conversation = new Conversation();
        conversation.setCid(FRIEND_CIRCLE_GROUP_CID);
        conversation.setConversationTopic("朋友圈");
        conversation.setCurrentHasMask(0);
        return conversation;
    }

    /**
     * 用最后一条聊天记录更新会话的最后消息；无聊天记录或出错时返回 null
     */
    public static Conversation buildConversationLastChatData(Conversation conversation, List<Chat> chats) {
        try {
            if (conversation != null && chats != null && chats.size() != 0) {
                // Takes the last list element as the newest, so the list is expected in
                // chronological order. The same object is changed in place and returned.
                Chat lastChat = chats.get(chats.size() - 1);
                conversation.setLastChatTime(lastChat.getChatTime());
                conversation.setChildLastChatTime(lastChat.getChatTime());
                buildLastContent(conversation, lastChat.getContent(), lastChat.getChatType());
                // Records the mention index only when none is set yet, so an earlier unread
                // mention is not overwritten by a later one.
                if (!TextUtils.isEmpty(lastChat.getAtUserAvatar()) && conversation.getAtRemindChatIndex() == 0
                        && conversation.isAtMe(lastChat.getAtUserAvatar())) {
                    conversation.setAtRemindChatIndex(lastChat.getChatIndex());
                }
            } else {
                conversation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            conversation = null;
        }
        return conversation;
    }

    public static void buildLastContent(Conversation conversation, String msgContent, int msgType) {
        // Writes both the parent and the child preview fields. With non-empty content, known media
        // types become labels and all other types keep the raw text.
        if (conversation != null && !TextUtils.isEmpty(msgContent)) {
            switch (msgType) {
                case 1:
                    conversation.setLastChatContent("[图片]");
                    conversation.setChildLastChatContent("[图片]");
                    break;
                case 3:
                    conversation.setLastChatContent("[语音]");
                    conversation.setChildLastChatContent("[语音]");
                    break;
                case 4:
                    conversation.setLastChatContent("[短视频]");
                    conversation.setChildLastChatContent("[短视频]");
                    break;
                case 24:
                    conversation.setLastChatContent("[表情]");
                    conversation.setChildLastChatContent("[表情]");

                    break;
                case 26:
                    conversation.setLastChatContent("[面币红包]");
                    conversation.setChildLastChatContent("[面币红包]");
                    break;
                case 36:
                    conversation.setLastChatContent("对方发起了有趣的测试，快来一起测测呀");
                    conversation.setChildLastChatContent("对方发起了有趣的测试，快来一起测测呀");
                    break;
                case 47:
                    conversation.setLastChatContent("[音乐]");
                    conversation.setChildLastChatContent("[音乐]");
                    break;
                case 48:
                    conversation.setLastChatContent("[现金红包]");
                    conversation.setChildLastChatContent("[现金红包]");
                    break;
                default:
                    conversation.setLastChatContent(msgContent);
                    conversation.setChildLastChatContent(msgContent);
                    break;

            }
        } else if (conversation != null && TextUtils.isEmpty(msgContent)) {
            // With empty content only type 36 writes anything, using a first-person prompt,
            // whereas non-empty type 36 content gets a prompt naming the other party. All other
            // types leave both preview fields unchanged.
            switch (msgType) {
                case 36:
                    conversation.setLastChatContent("我发起了有趣的测试，快来一起测测呀");
                    conversation.setChildLastChatContent("我发起了有趣的测试，快来一起测测呀");
                    break;
            }
        }
    }

    public static int getApplysourceFromRelationType(int relationType, int applysou) {
        // Maps each AS_* value to an apply source. For example, AS_DATING (1) gives
        // APPLY_SOURCE_BLUE (5) and AS_FRIEND (3) gives APPLY_SOURCE_FAMILY (7). Any other
        // relationType returns applysou unchanged, and APPLY_SOURCE_FRIEND is never produced.
        switch (relationType) {
            case AS_CONVERSATION:
                applysou = Conversation.APPLY_SOURCE_COUPLE;
                break;
            case AS_DATING:
                applysou = Conversation.APPLY_SOURCE_BLUE;
                break;
            case AS_CONTACT:
                applysou = Conversation.APPLY_SOURCE_BRO;
                break;
            case AS_FRIEND:
                applysou = Conversation.APPLY_SOURCE_FAMILY;
                break;
        }
        return applysou;
    }

    public static String getRelationFromAvatarType(int type) {
        // Returns the relation label for the five avatar types and "" for any other value,
        // including 0.
        switch (type) {
            case Conversation.AVATAR_TYPE_COUPLE:
                return "情侣";
            case Conversation.AVATAR_TYPE_BLUE:
                return "知己";
            case Conversation.AVATAR_TYPE_BFF:
                return "闺蜜";
            case Conversation.AVATAR_TYPE_FAMILY:
                return "家人";
            case Conversation.AVATAR_TYPE_FRIEND:
                return "好友";
        }
        return "";
    }

    public boolean isFaces() {
        // Same test as isGroupChat but limited to cid 1.
        return 1 == cid && childId == 0 && sid == 0;
    }

    public boolean isRank() {
        // All three ids zero, which a newly constructed Conversation satisfies until its ids are
        // set.
        return cid == 0 && childId == 0 && sid == 0;
    }

    public boolean hasRelation() {
        return relation > -1;
    }

    public boolean isRelationSource() {
        // True for apply sources 4 to 8. Space, contact and conversation sources (1 to 3) and 0
        // give false.
        return applySource == Conversation.APPLY_SOURCE_BLUE
                || applySource == Conversation.APPLY_SOURCE_BRO
                || applySource == Conversation.APPLY_SOURCE_COUPLE
                || applySource == Conversation.APPLY_SOURCE_FAMILY
                || applySource == Conversation.APPLY_SOURCE_FRIEND;
    }

}
