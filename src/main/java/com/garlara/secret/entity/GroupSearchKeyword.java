/*
 * Represents a group search keyword that is either one of three fixed sort orders or a tag.
 * buildOrderWords creates the sort entries with indexes 11 to 13. buildIndex marks a list of tags
 * with TYPE_TAG and index 101. compareTo orders by index, so a sorted mix lists the three order
 * words first and the tags after them.
 */
package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群索关键字
 */
public class GroupSearchKeyword implements Comparable<GroupSearchKeyword> {
	/** 类型=排序 */
	public static final int TYPE_ORDER = 1;

	/** 类型=标签 */
	public static final int TYPE_TAG = 2;

	/** 索引，用来排序 */
	public int index;

	/** 默认的类型，固定 */
	public int defaultType; // order: 1:最热门 2:最新鲜 3:最人气

	/** 关键字名称 **/
	private String categoryName;

	/** 当前关键字类型 */
	public int type;

	/**
	 * 构建排序关键字
	 */
	public static List<GroupSearchKeyword> buildOrderWords() {
		List<GroupSearchKeyword> items = new ArrayList<GroupSearchKeyword>();

		// Indexes 11, 12 and 13 keep these three in this order when sorted. The constructor marks
		// each as TYPE_ORDER.
		GroupSearchKeyword g1 = new GroupSearchKeyword(11, 1, "最热门");
		GroupSearchKeyword g2 = new GroupSearchKeyword(12, 2, "最新鲜");
		GroupSearchKeyword g3 = new GroupSearchKeyword(13, 3, "最人气");

		items.add(g1);
		items.add(g2);
		items.add(g3);

		return items;
	}

	/**
	 * 构建标签索引
	 * 
	 * @param tags
	 *            标签
	 */
	public static void buildIndex(List<GroupSearchKeyword> tags) {
		if (tags != null && tags.size() > 0) {
			for (GroupSearchKeyword tag : tags) {
				tag.type = TYPE_TAG;
				// Every tag gets the same index 101, so sorting places tags after the order words
				// but does not rank the tags among themselves.
				tag.index = 101;
			}
		}
	}

	/**
	 * This constructor leaves type at 0, which is neither TYPE_ORDER nor TYPE_TAG until buildIndex
	 * or setType runs.
	 */
	public GroupSearchKeyword() {
	}

	public GroupSearchKeyword(int index, int defaultType, String categoryName) {
		this.index = index;
		this.defaultType = defaultType;
		this.categoryName = categoryName;
		this.type = TYPE_ORDER;
	}

	public GroupSearchKeyword(int index, String categoryName, int type) {
		this.index = index;
		this.categoryName = categoryName;
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 是否为排序词
	 */
	public boolean isOrder() {
		return TYPE_ORDER == type;
	}

	@Override
	public int compareTo(GroupSearchKeyword another) {
		// Returns the index difference, so comparing 12 with 101 gives -89 and places the order
		// word first.
		return this.index - another.index;
	}
}
