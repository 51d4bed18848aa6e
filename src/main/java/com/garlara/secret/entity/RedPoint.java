/*
 * Defines the numeric codes of red-dot badge positions, plus a record that places one dot by root,
 * first-level and second-level node ids together with a read flag.
 */
package com.garlara.secret.entity;

import net.tsz.afinal.annotation.sqlite.Transient;

public class RedPoint {
	
	public  @Transient static int ROOT_MY = 1; //我的红点
	public  @Transient static int ROOT_MY_SEETTING = 11; //设置的红点
	public  @Transient static int ROOT_MY_SEETTING_CLEARROOM = 111;
	public  @Transient static int ROOT_MY_TREASURECHEST = 12;
	public  @Transient static int ROOT_MY_SEETTING_LOCK = 112; //加锁的红点
	public  @Transient static int ROOT_MY_FACESMONEY = 13; //钱包的红点
	public  @Transient static int ROOT_MY_FACESMONEY_EXCHANGE = 131; //钱包->兑换 的红点
	
	public  @Transient static int ROOT_DISCOVER = 2; //发现的红点
	public  @Transient static int ROOT_DISCOVER_HOTSPOT = 21; //发现->热点 的红点
	 
	
	
 	private int id;
	
	/**
	 * Node ids default to 0, which none of the listed codes uses.
	 */
	private int rootNodeId = 0;
	
	private int oneNodeId = 0;
	
	private int twoNodeId = 0;
	
	private int isRead = 0;//0未读 1已读
	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRootNodeId() {
		return rootNodeId;
	}

	public void setRootNodeId(int rootNodeId) {
		this.rootNodeId = rootNodeId;
	}

	public int getOneNodeId() {
		return oneNodeId;
	}

	public void setOneNodeId(int oneNodeId) {
		this.oneNodeId = oneNodeId;
	}

	public int getTwoNodeId() {
		return twoNodeId;
	}

	public void setTwoNodeId(int twoNodeId) {
		this.twoNodeId = twoNodeId;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	

}
