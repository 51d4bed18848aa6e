/*
 * Groups LevelPrivilege entries under one level number, with two boolean display flags and an
 * ownership code.
 */
package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.List;

public class LevelPrivilegeSet {

	private int level;

	/**
	 * Starts as an empty list so add works at once; setList replaces it, and after setList(null)
	 * add throws NullPointerException.
	 */
	private List<LevelPrivilege> list = new ArrayList<LevelPrivilege>();

	private boolean isFirstCurrent = false;
	private boolean isFirstAwait = false;

	private int isOwn; // 0:未实现 1:已经实现

	public LevelPrivilegeSet(int level) {
		this.level = level;
	}

	/**
	 * Appends without checking the privilege's own userLevel or looking for duplicates.
	 */
	public void add(LevelPrivilege levelPrivilege) {
		list.add(levelPrivilege);
	}

	public int getIsOwn() {
		return isOwn;
	}

	public void setIsOwn(int isOwn) {
		this.isOwn = isOwn;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public List<LevelPrivilege> getList() {
		return list;
	}

	public void setList(List<LevelPrivilege> list) {
		this.list = list;
	}

	public boolean isFirstCurrent() {
		return isFirstCurrent;
	}

	public void setFirstCurrent(boolean isFirstCurrent) {
		this.isFirstCurrent = isFirstCurrent;
	}

	public boolean isFirstAwait() {
		return isFirstAwait;
	}

	public void setFirstAwait(boolean isFirstAwait) {
		this.isFirstAwait = isFirstAwait;
	}

}
