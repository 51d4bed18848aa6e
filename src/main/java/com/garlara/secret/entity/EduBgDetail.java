package com.garlara.secret.entity;

import android.text.TextUtils;
import java.io.Serializable;

public class EduBgDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private int approved;
    private boolean college;
    private int collegeId;
    private String collegeName;
    private int degreeId;
    private String degreeName;
    private String grade;
    private int id;
    private int majorId;
    private String majorName;
    private int modifiable;
    private String realName;
    private int schoolId;
    private String schoolName;

    public int getApproved() {
        return approved;
    }

    public void setApproved(int approved) {
        this.approved = approved;
    }

    public boolean isCollege() {
        return college;
    }

    public void setCollege(boolean college) {
        this.college = college;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMajorId() {
        return majorId;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public int getModifiable() {
        return modifiable;
    }

    public void setModifiable(int modifiable) {
        this.modifiable = modifiable;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * School and college joined by a slash; either alone as it is.
     */
    public String getEduString() {
        String eduString = "";
        if (!TextUtils.isEmpty(schoolName)) {
            eduString += schoolName;
            if (!TextUtils.isEmpty(collegeName)) {
                eduString += "/" + collegeName;
            }
        } else if (!TextUtils.isEmpty(collegeName)) {
            eduString += collegeName;
        }
        return eduString;
    }
}
