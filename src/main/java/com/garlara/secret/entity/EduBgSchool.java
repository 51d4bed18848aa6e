/*
 * Presents the inherited id and name as school id and school name, so setting one also changes the
 * other.
 */
package com.garlara.secret.entity;

/**
 * 个人信息修改时的学校，专业实体类。
 * 
 */
public class EduBgSchool extends EduBgInfo {
    /**
     * 学历ID
     */
    int degreeId;

    /**
     * degreeId is a separate field, package-visible, and unrelated to the inherited id.
     */
    public int getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public int getSchoolId() {
        return id;
    }

    public void setSchoolId(int schoolId) {
        this.id = schoolId;
    }

    public String getSchoolName() {
        return name;
    }

    public void setSchoolName(String schoolName) {
        this.name = schoolName;
    }
}
