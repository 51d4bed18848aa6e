/*
 * Builds the card for the other user in a private chat from a JSON string that holds fields for
 * two users, suffixed 1 and 2. It also formats that user's school, college and grade into one
 * line. parse picks the suffix by comparing userId1 with the current session user, and
 * getCollegeDesc joins whichever parts are present.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.garlara.secret.api.UserSession;

import org.json.JSONObject;

/**
 * 私信聊天中，用户名片实体类
 */

public class PrvChatUserCard {
    private String avatar;
    private String degree;
    private String userId;
    private String grade;
    private String college;
    private String nickname;
    private String school;
    private String generation;
    private String city;


    /**
     * Returns null when content is null or empty. It also returns null when the text is not valid
     * JSON, since the JSONObject constructor throws before the card is created and the exception
     * is only printed.
     */
    public static PrvChatUserCard parse(String content) {
        PrvChatUserCard userCard = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                String userId1 = jsonObject.optString("userId1");
                // 取对方的资料：当前用户是 1 号时读 2 号的字段
                int i = 1;
                if (TextUtils.equals(UserSession.getCurrentUserId(), userId1)) {
                    i = 2;
                }
                userCard = new PrvChatUserCard();
                // optString yields an empty string for a missing key, so absent fields become ""
                // rather than null. When the current user is "42" and userId1 is "42", these lines
                // read avatar2, degree2 and so on.
                userCard.avatar = jsonObject.optString("avatar" + i);
                userCard.degree = jsonObject.optString("degree" + i);
                userCard.userId = jsonObject.optString("userId" + i);
                userCard.grade = jsonObject.optString("grade" + i);
                userCard.college = jsonObject.optString("college" + i);
                userCard.nickname = jsonObject.optString("nickname" + i);
                userCard.school = jsonObject.optString("school" + i);
                userCard.generation = jsonObject.optString("generation" + i);
                userCard.city = jsonObject.optString("city" + i);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userCard;
    }

    /**
     * Joins school, college and a shortened grade with "/", skipping empty parts so no slash leads
     * or doubles. School "A", an empty college and grade "2019" give "A/19级", and all parts empty
     * give "".
     */
    public String getCollegeDesc() {
        String infoStr = "";
        String grade = "";
        // A grade of "0" counts as unset. Grades of four or more characters keep their last two
        // plus 级, so "2019" becomes "19级", while shorter ones such as "19" are used unchanged.
        if (!TextUtils.isEmpty(this.grade) && !TextUtils.equals("0", this.grade)) {
            grade = this.grade;
            if (grade.length() >= 4) {
                grade = grade.substring(grade.length() - 2, grade.length()) + "级";
            }
        }
        if (!TextUtils.isEmpty(school)) {
            infoStr += school;
        }
        if (!TextUtils.isEmpty(college)) {
            if (!TextUtils.isEmpty(infoStr)) {
                infoStr += "/";
            }
            infoStr += college;
        }
        if (!TextUtils.isEmpty(grade)) {
            if (!TextUtils.isEmpty(infoStr)) {
                infoStr += "/";
            }
            infoStr += grade;
        }
        return infoStr;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGeneration() {
        return generation;
    }

    public void setGeneration(String generation) {
        this.generation = generation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
