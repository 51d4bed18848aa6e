/*
 * Holds one comment on a topic, and by its type also stands for two non-comment rows in a comment
 * list: a row for writing a comment and a row shown when the list is empty. The static factories
 * build those two rows, operateLike toggles the current user's like and keeps the count string in
 * step, and equals decides which rows count as the same. It is Serializable, with the avatar
 * bitmap left out.
 */
package com.garlara.secret.entity;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Date;
import java.util.Random;

public class HotspotComment implements Serializable{
    private static final long serialVersionUID = 1L;

    private int    id  = 0;    //评论ID
    private int    dtcid;     //评论ID
    private int    topicid;   //话题ID
    private String userid;    //用户ID
    private String comment;   //评论内容
    private Date   modifydate = new Date(); //修改时间或创建时间
    /**
     * Kept as a decimal string that operateLike parses, so it must hold an integer before that
     * call.
     */
    private String supportNum; //点赞数
    private String imageUrl;   //用户头像
    private String nickname;   //用户昵称
    private int    isSupport;  //当前用户是否已经点赞
    private int    type = 0;   //0:正常评论类型,1:发送评论cell的类型，2 评论为空的显示cell
    private int isAnonymous = 0;//是否匿名评论,0:否,1:是

    /**
     * Transient, so Java serialization skips it and a deserialized copy has null here.
     */
    private transient Bitmap updateAvatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDtcid() {
        return dtcid;
    }

    public void setDtcid(int dtcid) {
        this.dtcid = dtcid;
    }

    public int getTopicid() {
        return topicid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getModifydate() {
        return modifydate;
    }

    public void setModifydate(Date modifydate) {
        this.modifydate = modifydate;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A value of 1 becomes 0 and the count drops by one; any other value becomes 1 and the count
     * rises by one, so isSupport 0 with "5" gives 1 with "6". The flag changes before the parse,
     * so a null or non-numeric count throws NumberFormatException with the flag already flipped.
     */
    public void operateLike() {
        if (isSupport == 1) {
            isSupport = 0;
            supportNum = "" + (Integer.parseInt(supportNum) - 1);

        } else {
            isSupport = 1;
            supportNum = "" + (Integer.parseInt(supportNum) + 1);

        }
    }

    /**
     * Type-1 row carrying only the topic id; id stays 0 and the text fields stay null.
     */
    public static HotspotComment addPublishComment(int topicid){
        HotspotComment hotspotComment = new HotspotComment();
        hotspotComment.setType(1);
        hotspotComment.setTopicid(topicid);
        return  hotspotComment;
    }
    public static HotspotComment addNoDataComment(int topicid){
        HotspotComment hotspotComment = new HotspotComment();
        hotspotComment.setType(2);
        // A new random id on each call; equals ignores id for type 2, so any two such rows still
        // compare equal.
        hotspotComment.setId(new Random().nextInt());
        hotspotComment.setTopicid(topicid);
        return  hotspotComment;
    }
    /**
     * Placeholder rows count as equal whenever their type matches; normal comments (type 0) must
     * also match on id and dtcid. A non-HotspotComment argument throws ClassCastException, and null
     * throws NullPointerException. hashCode is not overridden to match.
     */
    @Override
    public boolean equals(Object obj) {
        HotspotComment that = (HotspotComment)obj;
        return that.getType() == this.getType()
                && (this.getType() != 0 || (that.getId() == this.getId() && that.getDtcid() == this.getDtcid()));
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public Bitmap getUpdateAvatar() {
        return updateAvatar;
    }

    public void setUpdateAvatar(Bitmap updateAvatar) {
        this.updateAvatar = updateAvatar;
    }
}
