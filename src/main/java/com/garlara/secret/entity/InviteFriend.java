package com.garlara.secret.entity;

/**
 * 邀请好友
 */
public class InviteFriend {

}
