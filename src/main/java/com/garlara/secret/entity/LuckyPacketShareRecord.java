/*
 * Records that a user shared a given pocket, as two string ids plus a numeric record id.
 */
package com.garlara.secret.entity;

public class LuckyPacketShareRecord {
    /**
     *ID
     */
    private int id;	
    /**
     *红包对象ID
     */
    private String pocketId;	
    /**
     *分享用户ID
     */
    private String userId; 
    
    /**
     * Leaves every field at its default: id 0 and both ids null.
     */
    public LuckyPacketShareRecord(){}
    
    /**
     * Sets only the two string ids; id stays 0.
     */
    public LuckyPacketShareRecord(String pocketId,String userId){
        this.pocketId = pocketId;
        this.userId   = userId;
    }
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPocketId() {
		return pocketId;
	}
	public void setPocketId(String pocketId) {
		this.pocketId = pocketId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
