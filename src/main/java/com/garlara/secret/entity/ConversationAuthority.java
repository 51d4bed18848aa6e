/*
 * Holds a user's standing inside one conversation: an authority value, an education id, college,
 * grade, avatar, a name and an anonymous-or-real-name flag. Each has a bare getter and setter.
 */
package com.garlara.secret.entity;

public class ConversationAuthority {

    // 权限值
    private int authority = 100;
    private int educationId;
    // 会话中的所在院校
    private String college;
    // 会话中的所在年级
    private String grade;
    // 会话中头像
    private String normalAvatar;

    /**
     * readName is a plain String with no link to approved. Nothing here checks that a name is
     * present when approved is 1.
     */
    private String readName;
    // 0-匿名，1-账户实名
    private int approved;


    /**
     * authority starts at 100, not 0, for a new instance, so a result of 100 may simply mean it
     * was never set.
     */
    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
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

    public String getNormalAvatar() {
        return normalAvatar;
    }

    public void setNormalAvatar(String normalAvatar) {
        this.normalAvatar = normalAvatar;
    }

    public String getReadName() {
        return readName;
    }

    public void setReadName(String readName) {
        this.readName = readName;
    }

    public int getApproved() {
        return approved;
    }

    public void setApproved(int approved) {
        this.approved = approved;
    }

    public int getEducationId() {
        return educationId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }


}
