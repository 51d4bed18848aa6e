package com.garlara.secret.entity;

public class EduBgInfo {

}
