/*
 * Serializable friend request record with an id, a user id and a friend id, with no accessors; the
 * instance initializer sets userid to an empty string so it starts non-null.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Transient;

public class UserFriendRequest implements Serializable{
	/**
	 * The afinal Transient annotation keeps this constant out of the SQLite column mapping.
	 */
	@Transient
	private static final long serialVersionUID = 1L;
	private int id;
	private String userid;
	private long friendId = 0l;
	
	{
		userid = "";
	}
	
	public UserFriendRequest() {
		super();
	}
	
}
