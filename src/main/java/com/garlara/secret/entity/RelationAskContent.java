/*
 * Holds one relation request row with its JSON payload and turns it into a RelationAsk through
 * toAsk. toAsk parses requestContent as a ChatMessage and fills the ask from that message, from
 * this object's own fields and from the session's current user id. It yields null when the content
 * is empty or cannot be parsed.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.UserSession;

import java.util.Date;

import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 关系请求的内容
 */
public class RelationAskContent {

	@Transient
	private int mateType; // 对方的密友关系类型

	private int relationType;// 关系种类

	private int relationRequestId;// 好友请求单

	private int requestAction;// 请求种类（我对对方）

	private int requestStatus;// 请求状态

	private String requestContent;// json string

	private String pairUserID;// 对方id
	
	private Date updateDate;//时间
	
	

	public int getMateType() {
		return mateType;
	}

	public void setMateType(int mateType) {
		this.mateType = mateType;
	}

	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public int getRelationRequestId() {
		return relationRequestId;
	}

	public void setRelationRequestId(int relationRequestId) {
		this.relationRequestId = relationRequestId;
	}

	public int getRequestAction() {
		return requestAction;
	}

	public void setRequestAction(int requestAction) {
		this.requestAction = requestAction;
	}

	public int getRequestStatus() {
		return requestStatus;
	}

	public void setRequestStatus(int requestStatus) {
		this.requestStatus = requestStatus;
	}

	public String getRequestContent() {
		return requestContent;
	}

	public void setRequestContent(String requestContent) {
		this.requestContent = requestContent;
	}

	public String getPairUserID() {
		return pairUserID;
	}

	public void setPairUserID(String pairUserID) {
		this.pairUserID = pairUserID;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public RelationAsk toAsk() {

		if (TextUtils.isEmpty(requestContent)) {
			return null;
		} else {
			ChatMessage message = null;
			try {
				// Any parse exception is swallowed, which leaves message null, so the method
				// returns null instead of throwing.
				message = JSON.parseObject(requestContent, ChatMessage.class);
			} catch (Exception e) {
			}
			if (message != null) {
				RelationAsk temp = new RelationAsk(requestAction);
				
				// 关系类型8按4处理
				if (relationType == 8) {
					// This rewrites the field itself, so after toAsk a relationType of 8 stays 4
					// on this object too.
					relationType = 4;
				}
				temp.setType(relationType);
				temp.setRelationType(relationType);
				
				// The ask's own user is the session user, and pairUserID becomes the other side.
				temp.setUserId(UserSession.getCurrentUserId());
				temp.setOtherSideId(pairUserID);
				temp.setName(message.getNickname());
				temp.setMobile(message.getMobile());
				temp.setAvatar(message.getImgURL());
				temp.setContent(message.getMessage());
				temp.setCate(0);
				temp.setStatus(requestStatus);
				temp.setTime(updateDate);
				// Every ask built here is marked read (1) and given category 0.
				temp.setIsRead(1);
				temp.setMateType(mateType);
				return temp;
			} else {
				return null;
			}
		}

	}

}
