package com.garlara.secret.entity;

public class Tag {

}
