/*
 * Carries a conversation member's profile fields on top of FacesEntity and builds two display
 * strings from them. getCollegeDesc joins school, college and a shortened grade with slashes,
 * skipping empty parts, and getMonologue substitutes a prompt or a placeholder when no self
 * introduction is set. The choice of placeholder depends on the current session user id and on
 * sex. Several fields come in paired forms, such as hasmask and hasMask or sex and userSex, and
 * each of them is stored and read separately.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.garlara.secret.api.UserSession;

public class ConversationUser extends FacesEntity {
	private String userId;
	private String remarkName;
	private int applySource;
	private int cid ;
	private String generation ;
	private int userHasmask ;
	private String ownerId;
	private int hasmask;
	private String childId;
	private int avgScore;
	private String userNickName;
	private String normalAvatar;
	private String hostId;
	private String avatar;
	private String createDate;
	private String userRemarkName;
	private String userNormalAvatar;
	private String nickname;
	private int sex ;
	private int userSex;
	private String userAvatar;
	private int hasMask;
	private String monologue;	//对别人的自我介绍
	private String city;  //用户所在地
	private String degree;
	private String school;
	private String college;
	private String grade;

	/**
	 * Joins the non-empty parts with "/", so no leading or doubled slash appears. Example: school
	 * "X", college "Y", grade "2016" gives "X/Y/16级"; with only grade "2016" it gives "16级"; with
	 * all three empty or null it gives an empty string.
	 */
	public String getCollegeDesc() {
		String gradeDesc = grade;
		// Only a four-character grade is shortened to its last two characters plus the suffix; any
		// other length, such as "16", is used as it is, and a null grade is skipped by the
		// emptiness check below.
		if(grade != null && grade.length() == 4){
			gradeDesc = grade.substring(2,4) + "级";
		}
		String collegeDesc = "";
		if(!TextUtils.isEmpty(school)){
			collegeDesc += school;
		}
		if(!TextUtils.isEmpty(college)){
			if(!TextUtils.isEmpty(collegeDesc)){
				collegeDesc+="/";
			}
			collegeDesc += college;
		}
		if(!TextUtils.isEmpty(gradeDesc)){
			if(!TextUtils.isEmpty(collegeDesc)){
				collegeDesc+="/";
			}
			collegeDesc += gradeDesc;
		}
		return collegeDesc;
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

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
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

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}
	public void setApplySource(int applySource) {
		this.applySource = applySource;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public void setUserHasmask(int userHasmask) {
		this.userHasmask = userHasmask;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public void setHasmask(int hasmask) {
		this.hasmask = hasmask;
	}
	public void setChildId(String childId) {
		this.childId = childId;
	}
	public void setAvgScore(int avgScore) {
		this.avgScore = avgScore;
	}
	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}
	public void setNormalAvatar(String normalAvatar) {
		this.normalAvatar = normalAvatar;
	}
	public void setHostId(String hostId) {
		this.hostId = hostId;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setUserRemarkName(String userRemarkName) {
		this.userRemarkName = userRemarkName;
	}
	public void setUserNormalAvatar(String userNormalAvatar) {
		this.userNormalAvatar = userNormalAvatar;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}
	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}
	public void setHasMask(int hasMask) {
		this.hasMask = hasMask;
	}
	public String getUserId() {
		return userId;
	}
	public String getRemarkName() {
		return remarkName;
	}
	public int getApplySource() {
		return applySource;
	}
	public int getCid() {
		return cid;
	}
	public int getUserHasmask() {
		return userHasmask;
	}
	public String getOwnerId() {
		return ownerId;
	}
	public int getHasmask() {
		return hasmask;
	}
	public String getChildId() {
		return childId;
	}
	public int getAvgScore() {
		return avgScore;
	}
	public String getUserNickName() {
		return userNickName;
	}
	public String getNormalAvatar() {
		return normalAvatar;
	}
	public String getHostId() {
		return hostId;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getUserRemarkName() {
		return userRemarkName;
	}
	public String getUserNormalAvatar() {
		return userNormalAvatar;
	}
	public String getNickname() {
		return nickname;
	}
	public int getSex() {
		return sex;
	}
	public int getUserSex() {
		return userSex;
	}
	public String getUserAvatar() {
		return userAvatar;
	}
	public int getHasMask() {
		return hasMask;
	}

	/**
	 * An empty or null monologue yields a prompt when this is the current user's own profile and a
	 * sex-based placeholder for everyone else; a set monologue is returned unchanged.
	 */
	public String getMonologue() {
		if (TextUtils.isEmpty(monologue)) {
			// sex 0 picks the first pronoun and every other value picks the second.
			String sexString = sex == 0 ? "她" : "他";
			// Compares the session user id with this user's id to detect the own profile; a match
			// returns the prompt without using the pronoun.
			if (UserSession.getCurrentUserId().equals(userId)) {
				return "一句话介绍一下自己";
			}
			return sexString + "还没想好怎么介绍自己";
		}
		return monologue;
	}

	public void setMonologue(String monologue) {
		this.monologue = monologue;
	}
}
