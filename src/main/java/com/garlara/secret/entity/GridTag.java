/*
 * Pairs a display name with an entity of any type, held in two public fields set by the
 * constructor.
 */
package com.garlara.secret.entity;

public class GridTag<T> {
	/** 名称 */
	public String name;

	/** 目标数据 */
	public T entity;

	public GridTag(String name, T entity) {
		this.name = name;
		this.entity = entity;
	}
}
