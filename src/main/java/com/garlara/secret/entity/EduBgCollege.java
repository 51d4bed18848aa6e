package com.garlara.secret.entity;

/**
 * 个人信息修改时的学校，专业实体类。
 * 
 */
public class EduBgCollege extends EduBgInfo {

}
