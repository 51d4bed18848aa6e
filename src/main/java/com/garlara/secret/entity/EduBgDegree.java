/*
 * Gives degree-specific names to the inherited EduBgInfo id and name fields; the degree accessors
 * read and write those same fields.
 */
package com.garlara.secret.entity;

/**
 * 个人信息修改时的学历实体类。
 * 
 */
public class EduBgDegree extends EduBgInfo {

	public int getDegreeId() {
		return super.id;
	}

	public void setDegreeId(int degreeId) {
		super.id = degreeId;
	}

	public String getDegreeName() {
		return super.name;
	}

	public void setDegreeName(String degreeName) {
		super.name = degreeName;
	}
}
