/*
 * Adds a stored first letter to EduBgInfo so entries can be sorted through PinyinSortable; the
 * letter is set from outside and never computed here.
 */
package com.garlara.secret.entity;

import com.garlara.view.sortlist.PinyinSortable;

/**
 * 个人信息修改时的学校，专业实体类。
 * 
 */
public class EduBgPro extends EduBgInfo implements PinyinSortable {

	private String firstLetter; // 首字母

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

}
