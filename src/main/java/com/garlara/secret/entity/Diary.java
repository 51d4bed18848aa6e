/*
 * Holds one diary post, along with counters and display data about its owner. Its only real logic
 * converts raw fields into richer views. setPicture turns the picture string into the photos list.
 * getSongEntity parses contentDetail into a cached Song, but only when contentType is TYPE_MUSIC,
 * so contentType and contentDetail must be set before it is called. toggleSupport, toggleLock,
 * comment and addComment change the like, lock and comment state on the object itself and keep the
 * counters in step.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Transient;

import org.json.JSONObject;

public class Diary implements Serializable {
    private static final long serialVersionUID = -6577527743350890240L;

    /** 文本 */
    @Transient
    public final static int TYPE_TEXT = 0;
    /** 多图 */
    @Transient
    public final static int TYPE_PIC = 1;
    /** 音频 */
    @Transient
    public final static int TYPE_SOUND = 2;
    /** 视频 */
    @Transient
    public final static int TYPE_VIDEO = 3;
    /** 音乐 */
    @Transient
    public final static int TYPE_MUSIC = 4;

    @Transient
    private int diaryType;
    /**
     * 内容详细
     */
    @Transient
    private String contentDetail;

    private int diaryID;//日记ID
    private String contentText;// 发布的文本、语音文件、视频文件、音乐
    private int isLocked;// 是否仅自己可见
    private int supportNum;// 相应点赞数
    private int commentNum;// 评论数
    private Date createDate;// 创建时间
    private int isSupported;//是否已经点赞
    @Transient
    private int isPlay;
    @Transient
    private int contentType;//内容类型

    private String nickname;
    private String realName;
    private String diaryOwnerId;
    private String headPortrait;
    private String picture;//多图地址
    private String avatar;
    private String normalavatar;// 原图
    /**
     * 日记主人所在学校
     */
    @Transient
    private String college;
    /**
     * 日记主人所在年级
     */
    @Transient
    private String grade;
    /**
     * 日记主人所在学校
     */
    @Transient
    private String school;

    @Transient
    private List<DiaryComment> commentList;

    public List<DiaryComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DiaryComment> commentList) {
        this.commentList = commentList;
    }

    public int getDiaryType() {
        return diaryType;
    }

    public void setDiaryType(int diaryType) {
        this.diaryType = diaryType;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    /**
     * isOfficial starts at 0, hasChangedAvatar at 0 and currentHasMask at 1, so these are the
     * values seen when no data sets them.
     */
    private int isOfficial = 0;
    /**
     * 是否发布了新头像 (发布了新头像后为1)
     */
    private int hasChangedAvatar = 0;

    private int currentHasMask = 1;// 当前用户是否显示Mask
    private int id;
    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    /**
     * Starts as an empty list, so getPhotos returns an empty list rather than null until something
     * replaces it.
     */
    private List<Photo> photos = new ArrayList<Photo>();

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public int getDiaryID() {
        return diaryID;
    }

    public void setDiaryID(int diaryID) {
        this.diaryID = diaryID;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public int getSupportNum() {
        // A negative stored count is clamped to 0 and written back, so later reads and
        // toggleSupport start from 0.
        if (supportNum < 0) {
            supportNum = 0;
        }
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDiaryOwnerId() {
        return diaryOwnerId;
    }

    public void setDiaryOwnerId(String diaryOwnerId) {
        this.diaryOwnerId = diaryOwnerId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getPicture() {
        return picture;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
    public void setPicture(String picture) {
        this.picture = picture;
        // Null, the empty string and the text "[]" are skipped, which leaves photos as it was; the
        // raw string is stored in every case.
        if (picture != null && !"".equals(picture) && !"[]".equals(picture)) {
            try {
                // JSON text containing imgURL is parsed by fastjson into Photo objects and
                // replaces the list outright.
                if (picture.contains("imgURL")) {
                    photos = JSON.parseArray(picture, Photo.class);
                } else if (picture.contains(",")) {
                    // Comma-separated URLs are added to the list already held; for example
                    // "a.jpg,b.jpg" adds two Photo entries.
                    String[] imgs = picture.split(",");
                    if (imgs != null) {
                        for (String img:imgs) {
                            Photo photo = new Photo();
                            photo.setImgURL(img);
                            photos.add(photo);
                        }
                    }
                }else{
                    // Any other non-empty string is taken as a single image URL.
                    Photo photo = new Photo();
                    photo.setImgURL(picture);
                    photos.add(photo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public int getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(int isSupported) {
        this.isSupported = isSupported;
    }

    public void toggleSupport() {
        // Only the value 1 counts as supported; un-liking clamps at 0, so a count of 0 stays 0
        // instead of dropping to -1.
        if (isSupported == 1) {
            supportNum--;
            if (supportNum < 0) {
                supportNum = 0;
            }
            isSupported = 0;
        } else {
            supportNum++;
            isSupported = 1;
        }
    }

    public void toggleLock() {
        // Any value other than 1 becomes 1, so 0 or an unexpected value both turn into locked.
        if (isLocked == 1) {
            isLocked = 0;
        } else {
            isLocked = 1;
        }
    }

    public void comment() {
        // This only raises the counter; addComment also inserts the comment into commentList.
        commentNum = commentNum + 1;
    }

    public int getHasChangedAvatar() {
        return hasChangedAvatar;
    }

    public void setHasChangedAvatar(int hasChangedAvatar) {
        this.hasChangedAvatar = hasChangedAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNormalavatar() {
        return normalavatar;
    }

    public void setNormalavatar(String normalavatar) {
        this.normalavatar = normalavatar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCurrentHasMask() {
        return currentHasMask;
    }

    public void setCurrentHasMask(int currentHasMask) {
        this.currentHasMask = currentHasMask;
    }

    @Transient
    private Song song;

    public Song getSongEntity() {

        // Once a song has been cached it is returned even if contentType or contentDetail have
        // changed since.
        if (song != null) {
            return song;
        }
        // This tests contentType, not diaryType, so a music post must have contentType set to 4.
        if (contentType != TYPE_MUSIC) {
            return null;
        }

        // 只有解析过内容详情时才缓存
        Song newSong = new Song();
        // When contentDetail is empty, a blank Song is returned but not cached, so the next call
        // builds a new one.
        if (!TextUtils.isEmpty(contentDetail)) {
            String songStr = contentDetail;
            try {
                // optString returns an empty string for a missing key, so absent fields end up as
                // "" rather than null.
                JSONObject songObj = new JSONObject(songStr);
                newSong.setAuthor(songObj.optString("author"));
                newSong.setImgUrl(songObj.optString("imgUrl"));
                newSong.setSongId(songObj.optString("songId"));
                newSong.setLrcUrl(songObj.optString("lrcUrl"));
                newSong.setTitle(songObj.optString("title"));
                newSong.setSongUrl(songObj.optString("songUrl"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            song = newSong;
        }
        return newSong;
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

    public String getCollegeDesc() {
        // Null college and grade are replaced by "" and stored back in the fields.
        if (college == null) {
            college = "";
        }
        if (grade == null) {
            grade = "";
        }
        String gradeDandt = grade;
        // A four-character grade keeps its last two characters plus 级; for example "2014" becomes
        // "14级", while other lengths are appended unchanged.
        if (gradeDandt.length() == 4) {
            gradeDandt = grade.substring(2, 4) + "级";
        }
        return college + gradeDandt;
    }

    public void addComment(DiaryComment comment) {
        // The list is created on first use; the new comment goes to index 0 so the newest is
        // first, and commentNum rises by one.
        if (commentList == null) {
            commentList = new ArrayList<DiaryComment>();
        }
        commentList.add(0, comment);
        commentNum++;
    }
}
