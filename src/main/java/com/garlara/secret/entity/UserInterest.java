/*
 * Interest label with a sort position, a type and two mirrored selection flags, plus static
 * helpers that turn lists into comma-joined text and back, number list entries and build a
 * sortable custom entry. Sorting orders by type first, then by index.
 */
package com.garlara.secret.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInterest implements Serializable, Comparable<UserInterest>{
	private String interest_label;
	private int index;
	
	private int checked;
	private int isSelected;
	private int type;
	
	public UserInterest(){
		
	}
	public UserInterest(String interest_label) {
		super();
		this.interest_label = interest_label;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Flips checked between 0 and 1; any non-zero value becomes 0, and isSelected is left as it
	 * was.
	 */
	public void toggle(){
		this.checked = this.checked == 0 ? 1 : 0;
	}
	
	public int getChecked() {
		return checked;
	}
	/**
	 * Writes both flags so checked and isSelected stay equal; setIsSelected does the same from the
	 * other side.
	 */
	public void setChecked(int checked) {
		this.isSelected = checked;
		this.checked = checked;
	}
	public int getIsSelected() {
		return isSelected;
	}
	public void setIsSelected(int isSelected) {
		this.checked = isSelected;
		this.isSelected = isSelected;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getInterest_label() {
		return interest_label;
	}
	public void setInterest_label(String interest_label) {
		this.interest_label = interest_label;
	}
	public boolean isContained(List<UserInterest> list){
		for(UserInterest check : list){
			if(check != null && interest_label.equals(check.getInterest_label())){
				return true;
			}
		}
		return false;
	}
	/**
	 * Substring match, not a token match: label "art" is found in "smart,music". Null or empty
	 * text gives false.
	 */
	public boolean isContained(String str){
		return !TextUtils.isEmpty(str) && str.contains(interest_label);
	}
	/**
	 * Joins labels with commas and drops the trailing one, so labels a and b give "a,b"; a null or
	 * empty list gives "".
	 */
	public static String listToString(List<UserInterest> list){
		StringBuilder builder = new StringBuilder();
		if(list != null && list.size() > 0){
			for(UserInterest ui : list){
				builder.append(ui.getInterest_label() + ",");
			}
			return builder.subSequence(0, builder.length() - 1).toString();
		} else {
			return builder.toString();
		}
	}
	/**
	 * Numbers entries from 1 in list order, so three entries get 1, 2 and 3.
	 */
	public static void buildIndex(List<UserInterest> list){
		if(list != null && list.size() > 0){
			int index = 1;
			for(UserInterest ui : list){
				ui.setIndex(index++);
			}
		}
	}
	/**
	 * Index Integer.MAX_VALUE puts this entry after every numbered entry of the same type when
	 * sorted.
	 */
	public static UserInterest generateCustomButton(String name, int type){
		
		UserInterest button = new UserInterest(name);
		button.setIndex(Integer.MAX_VALUE);
		button.setType(type);
		return button;
	}
	/**
	 * String.split treats the delimiter as a regular expression; text without the delimiter
	 * becomes one entry, and null or empty text gives an empty list.
	 */
	public static List<UserInterest> stringToList(String str, String delimitor){
		List<UserInterest> list = new ArrayList<>();
		if(str != null && str.length() > 0){
			if(str.contains(delimitor)){
				String sp[] = str.split(delimitor);
				if(sp != null && sp.length > 0){
					for(String s : sp){
						list.add(new UserInterest(s));
					}
				}
			} else {
				list.add(new UserInterest(str));
			}
		}
		return list;
	}
	/**
	 * Type decides first; with equal types the lower index comes first, e.g. index 3 sorts before
	 * a custom button.
	 */
	@Override
	public int compareTo(@NonNull UserInterest o2) {
		if(this.type != o2.type){
			return this.type - o2.type;
		}
		return index - o2.index;
	}
}
