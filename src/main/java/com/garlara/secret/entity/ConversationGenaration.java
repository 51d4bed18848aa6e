/*
 * Age-band option with an id, a name and a display flag, plus a static factory that builds the
 * fixed list of five bands.
 */
package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.List;

public class ConversationGenaration {
	private int genarationId = 0;
	private String genarationName = "";
	private int isdisplay = 0;
	public int getGenarationId() {
		return genarationId;
	}
	public void setGenarationId(int genarationId) {
		this.genarationId = genarationId;
	}
	public String getGenarationName() {
		return genarationName;
	}
	public void setGenarationName(String genarationName) {
		this.genarationName = genarationName;
	}
	public int getIsdisplay() {
		return isdisplay;
	}
	public void setIsdisplay(int isdisplay) {
		this.isdisplay = isdisplay;
	}



	/**
	 * 获取各个年龄段的信息
	 */
	public static List<ConversationGenaration> getGenarations() {
		// Each call builds a new list. Ids come from each name's index, so "所有年龄" gets 0 and
		// "31以上" gets 4, and inserting or reordering names shifts every later id. isdisplay stays
		// at its default of 0.
		List<ConversationGenaration> genarations = new ArrayList<ConversationGenaration>();
		List<String> genarationNames = new ArrayList<String>();
		genarationNames.add("所有年龄");
		genarationNames.add("17以下");
		genarationNames.add("18-22");
		genarationNames.add("23-30");
		genarationNames.add("31以上");

		ConversationGenaration genaration;
		for(int i=0;i<genarationNames.size();i++) {
			genaration = new ConversationGenaration();
			genaration.setGenarationId(i);
			genaration.setGenarationName(genarationNames.get(i));
			genarations.add(genaration);
		}
		return genarations;
	}


	

	


}
