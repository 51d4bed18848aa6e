/*
 * Holds the user's level data and turns two JSON array strings into lists of LevelInfoItem as they
 * are set. setLevelList parses its string straight into levelListInfo, while setLimitList also
 * marks every parsed item as a limit item and the first one as first, so the two lists can be told
 * apart when shown together. Parse failures are printed and swallowed; the raw string is still
 * stored, but the earlier list stays in place.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 我的等级
 */
public class LevelInfo {

	private int userLevel;
	private float integralPer;
	private int userIntegral;
	private String levelIcon;
	private String levelList;
	private String limitList;
	private List<LevelInfoItem> levelListInfo;
	private List<LevelInfoItem> limitListInfo;

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public float getIntegralPer() {
		return integralPer;
	}

	public void setIntegralPer(float integralPer) {
		this.integralPer = integralPer;
	}

	public int getUserIntegral() {
		return userIntegral;
	}

	public void setUserIntegral(int userIntegral) {
		this.userIntegral = userIntegral;
	}

	public String getLevelIcon() {
		return levelIcon;
	}

	public void setLevelIcon(String levelIcon) {
		this.levelIcon = levelIcon;
	}

	public String getLevelList() {
		return levelList;
	}

	public void setLevelList(String levelList) {
		this.levelList = levelList;
		// A null or empty string is stored as the raw value but leaves levelListInfo as it was.
		if (!TextUtils.isEmpty(levelList)) {
			try {
				List<LevelInfoItem> list = JSON.parseArray(levelList,
						LevelInfoItem.class);
				if (list != null) {
					this.setLevelListInfo(list);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String getLimitList() {
		return limitList;
	}

	public void setLimitList(String limitList) {
		this.limitList = limitList;
		if (!TextUtils.isEmpty(limitList)) {
			try {
				List<LevelInfoItem> list = JSON.parseArray(limitList,
						LevelInfoItem.class);

				// A three-element array yields three items with isLimit true and only the one at
				// index 0 with isFirst true; an empty array leaves limitListInfo unchanged.
				if (list != null && list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						LevelInfoItem item = list.get(i);
						item.setLimit(true);
						if (i == 0) {
							item.setFirst(true);
						}
					}
					this.setLimitListInfo(list);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public List<LevelInfoItem> getLevelListInfo() {
		return levelListInfo;
	}

	public void setLevelListInfo(List<LevelInfoItem> levelListInfo) {
		this.levelListInfo = levelListInfo;
	}

	public List<LevelInfoItem> getLimitListInfo() {
		return limitListInfo;
	}

	public void setLimitListInfo(List<LevelInfoItem> limitListInfo) {
		this.limitListInfo = limitListInfo;
	}

}
