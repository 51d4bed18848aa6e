package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TestResultItem {

	private String aID;
	private String qID;
	
	public TestResultItem(){
	}

	public TestResultItem(String aID, String qID) {
		super();
		this.aID = aID;
		this.qID = qID;
	}

	public String getAID() {
		return aID;
	}

	public void setAID(String aID) {
		this.aID = aID;
	}

	public String getQID() {
		return qID;
	}

	public void setQID(String qID) {
		this.qID = qID;
	}

	/**
	 * Each map entry becomes one item with the key as qID and the value as aID; note the
	 * constructor takes the answer first.
	 */
	public static List<TestResultItem> fromMap(Map<String,String> map) {
		List<TestResultItem> list=new ArrayList<TestResultItem>();
		// A null or empty map gives an empty list, never null. The order follows the map's own key
		// iteration.
		if (map != null && map.size() > 0) {
			Set<String> sets = map.keySet();
			for (String key : sets) {
				String value = map.get(key);
				TestResultItem tri = new TestResultItem(value, key);
				list.add(tri);
			}
			return list;
		}else{
			return list;
		}
	}

}
