/*
 * Carries one activity and the current user's relation to it as getters and setters, plus a few
 * derived checks. The participation status and free flag come from price, payStatus and approved,
 * unless a screen has overridden them with setTheFuckIdiotStatus or setFree; those local values
 * win for the life of the object. Access checks combine isPublic with the authority level, and
 * checkAuthority also shows a toast when it refuses, so it must run on the main thread. Storing
 * entityProperty through its setter is what fills college and grade from its JSON. memberList is
 * transient, so a serialized copy comes back with it null.
 */
package com.garlara.secret.entity;

import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlara.framework.base.BaseApplication;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.view.toast.IlunToast;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class Action implements Serializable
{
    /**
     * Read only by getTheFuckIdiotStatus, and only when price is above 0: -1 or 3 give status 0, 2
     * gives 1, any other value falls through to the approval check.
     */
    private int payStatus;

    /**
     * Participation status and free flag set on the screen; null means they follow price,
     * payStatus and approved.
     */
    private Integer localStatus;

    private Boolean localFree;

    private String organizerMobile;

    /**
     * Kept as a float; isFree compares it exactly with 0, while getTheFuckIdiotStatus takes the
     * paid branch for any value above 0.
     */
    private float price;

    private String orderNum;

    private String sign;

    private int isPublic;// 是否公开
    private int aid;// 活动id
    private String name; // 活动名称
    private String icon; // 活动图标
    private Date startTime; // 开始时间
    private Date endTime; // 结束时间
    private int authority; // 权限 0、5、10、50 游客

    private String place; // 活动地点
    private String detail; // 活动详情
    private int schoolId; // 学校id
    private String school; // 学校简称
    private String organizer;
    private int type;
    private String address;// 活动详细地址（场馆名称）
    private int isOrganizer;// 是否是发起人
    private int approve;// 是否赞
    private int educationId;
    private int approved;// 是否审核通过
    private String entityProperty;// 附加属性(json)，含 college 和 grade
    private int educationApproved;
    private String organizerId;
    private String imageUrl;
    private String videoUrl;
    /**
     * Skipped by Java serialization, so an Action passed as Serializable arrives with this list
     * null until it is set again.
     */
    private transient List<ActionMember> memberList;
    /**
     * Read through getLocalVideoPath, which hides the path when the file is not there.
     */
    private String localVideoPath;
    private int isDelete;

    /**
     * college and grade start as empty strings, so their getters give "" rather than null until a
     * setter stores something else.
     */
    private String college = "";
    private String grade = "";

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

	public int getTheFuckIdiotStatus() {
		// A status set here after signing up or cancelling stands until the action is reloaded.
		if (localStatus != null) return localStatus;
		// 检查是否通过审核
		if (price > 0) {
			// 收费呢就先支付
			if (payStatus == - 1 || payStatus == 3) return  0;
			// payStatus 0 or 1 reaches neither test and is decided by approved instead.
			if (payStatus == 2) return 1;
			// Example: price 10, payStatus 0, approved 0 gives 2; approved 1 or -2 gives 3.
			return approved == 0 ? 2 : 3;
		} else {
			// 免费的无需支付
			if (approved == -2) return 0;
			// Unlike the paid branch, approved -2 was caught just above; e.g. price 0 and approved
			// 1 gives 3, approved 0 gives 2.
			return approved == 0 ? 2 : 3;
		}
	}

    public boolean isFree() {
        if (localFree != null) return localFree;
        // Exact float comparison: a price of 0.01 is not free, and a negative price is neither
        // free here nor paid in getTheFuckIdiotStatus.
        return price == 0 ;
    }

	/**
	 * Sets the participation status (0..3, as getTheFuckIdiotStatus reads it) that the screen
	 * shows after a sign-up or a cancel, without waiting for the action to be reloaded.
	 */
	public void setTheFuckIdiotStatus(int status) {
		this.localStatus = status;
	}

	/**
	 * Marks the action free or to be paid for the current user, e.g. when signing up requires a
	 * payment.
	 */
	public void setFree(boolean free) {
		this.localFree = free;
	}

	/** 检查权限，非公开且为游客时提示并返回false */
    @MainThread
	public boolean checkAuthority(String s) {
        // Same test as canJoinAction; only a non-public action seen with one of the four guest
        // authority values is refused.
        if (isPublic == 1 || !isGuest()) {
            return true;
        } else {
            try {
                // s+"" turns a null message into the text "null" instead of passing null on.
                new IlunToast(BaseApplication.getInstance()).show(s+"");
            } catch (Exception e ) {
                e.printStackTrace();
                // If the custom toast throws, the stack trace is printed and a plain Android Toast
                // shows the same text, so the refusal is still visible.
                Toast.makeText(BaseApplication.getInstance(),s+"", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
	}

    @MainThread
    public boolean checkAuthority() {
        return checkAuthority("权限不足，只有校友可以发布内容");
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getOrganizerMobile() {
        return organizerMobile;
    }

    public void setOrganizerMobile(String organizerMobile) {
        this.organizerMobile = organizerMobile;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getAid()
	{
		return aid;
	}

	public void setAid(int aid)
	{
		this.aid = aid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getIcon()
	{
		return icon;
	}

	/**
	 * Prefers icon; a null or empty icon falls back to imageUrl, which may itself be null.
	 */
	public String getThumbnail()
	{
		if (!TextUtils.isEmpty(icon)) {
			return icon;
		}
		return imageUrl;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public Date getStartTime()
	{
		return startTime;
	}

	public void setStartTime(Date startTime)
	{
		this.startTime = startTime;
	}

	public Date getEndTime()
	{
		return endTime;
	}

	public void setEndTime(Date endTime)
	{
		this.endTime = endTime;
	}

	public int getAuthority()
	{
		return authority;
	}

	public boolean isGuest()
	{
		// Only these exact values count as guest; e.g. authority 20 is neither a guest nor a
		// member, since isMember needs at least 100.
		return authority == 0 || authority == 5 || authority == 10 || authority == 50;
	}

	public boolean isMember()
	{
		return authority >= 100;
	}

    public boolean canJoinAction() {
        // Same condition as checkAuthority but without any toast, so it can be called off the main
        // thread.
        return isPublic == 1 || !isGuest();
    }

	public void setAuthority(int authority)
	{
		this.authority = authority;
	}

	public String getPlace()
	{
		return place;
	}

	public void setPlace(String place)
	{
		this.place = place;
	}

	public String getDetail()
	{
		return detail;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}

	public int getSchoolId()
	{
		return schoolId;
	}

	public void setSchoolId(int schoolId)
	{
		this.schoolId = schoolId;
	}

	public String getSchool()
	{
		return school;
	}

	public void setSchool(String school)
	{
		this.school = school;
	}

	public String getOrganizer()
	{
		return organizer;
	}

	public void setOrganizer(String organizer)
	{
		this.organizer = organizer;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public int getIsOrganizer()
	{
		return isOrganizer;
	}

	public boolean isOrganizer()
	{
		return isOrganizer == 1;
	}

	public void setIsOrganizer(int isOrganizer)
	{
		this.isOrganizer = isOrganizer;
	}

	public int getApprove()
	{
		return approve;
	}

	public void setApprove(int approve)
	{
		this.approve = approve;
	}

	public int getApproved()
	{
		return approved;
	}

	public void setApproved(int approved)
	{
		this.approved = approved;
	}

	private int approveNum;

	public int getApproveNum()
	{
		return approveNum;
	}

	public void setApproveNum(int approveNum)
	{
		this.approveNum = approveNum;
	}

	private int status;

	/**
	 * Only status 2 counts as finished; other values, including 0, do not.
	 */
	public boolean isFinished() {
        return status == 2;
    }

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public String getVideoUrl()
	{
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl)
	{
		this.videoUrl = videoUrl;
	}

	public boolean isVideo()
	{
		// A null or empty videoUrl means the action is shown as not a video.
		return !TextUtils.isEmpty(videoUrl);
	}

	public List<ActionMember> getMemberList()
	{
		return memberList;
	}

	public void setMemberList(List<ActionMember> memberList)
	{
		this.memberList = memberList;
	}

    public String getLocalVideoPath()
	{
		// Returns null when the stored path is empty or MediaFileUtils.fileExists reports no file,
		// so callers get a path only for a file that is there.
		if (!TextUtils.isEmpty(localVideoPath) && MediaFileUtils.fileExists(localVideoPath))
		{
			return localVideoPath;
		}
		return null;
	}

	public String getCollege()
	{
		return college;
	}

	public void setCollege(String college)
	{
		this.college = college;
	}

	public String getGrade()
	{
		return grade;
	}

	public void setGrade(String grade)
	{
		this.grade = grade;
	}

	public int getParticipantNum()
	{
		// participantNum is declared further down; Java allows the field to be used here before
		// its declaration.
		return participantNum;
	}

	public void setParticipantNum(int participantNum)
	{
		this.participantNum = participantNum;
	}

	public int getIsDelete()
	{
		return isDelete;
	}

	public void setIsDelete(int isDelete)
	{
		this.isDelete = isDelete;
	}

	public boolean isDelete()
	{
		return isDelete == 1;
	}

	public String getOrganizerId()
	{
		return organizerId;
	}

	public void setOrganizerId(String organizerId)
	{
		this.organizerId = organizerId;
	}

	public int getEducationApproved()
	{
		return educationApproved;
	}

	public void setEducationApproved(int educationApproved)
	{
		this.educationApproved = educationApproved;
	}

	public int getEducationId() {
        return educationId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

	private int participantNum;

    public String getEntityProperty()
	{
		return entityProperty;
	}

	public void setEntityProperty(String entityProperty)
	{
		this.entityProperty = entityProperty;

        // The raw string is stored even when it is empty or invalid; only college and grade depend
        // on the parse.
        if (!TextUtils.isEmpty(entityProperty)) {
            try {
                JSONObject json = new JSONObject(entityProperty);
                // optString returns "" for a missing key, which the checks below treat as "keep
                // the old value".
                String c = json.optString("college");
                String g = json.optString("grade");
                // Example: {"college":"Arts"} sets college to Arts and leaves grade as it was.
                if (!TextUtils.isEmpty(c)) {
                    college = c;
                }
                if (!TextUtils.isEmpty(g)) {
                    grade = g;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

    public void setLocalVideoPath(String localVideoPath)
	{
		this.localVideoPath = localVideoPath;
	}


}
