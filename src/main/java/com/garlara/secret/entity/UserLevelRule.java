/*
 * Growth rules for four levels, numbered 0 to 3. Each growthValueN setter keeps the raw JSON text
 * and also parses it with fastjson into a list of UserLevelRuleItem, which it stores as contentN.
 * The parsed list replaces contentN only when parsing succeeds and yields at least one item.
 * Setting contentN directly leaves growthValueN as it was, so the two can differ.
 */
package com.garlara.secret.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class UserLevelRule {
	private List<UserLevelRuleItem> content0;
	private List<UserLevelRuleItem> content1;
	private List<UserLevelRuleItem> content2;
	private List<UserLevelRuleItem> content3;
	private String growthValue0;
	private String growthValue1;
	private String growthValue2;
	private String growthValue3;
	
	public String getGrowthValue0() {
		return growthValue0;
	}
	/**
	 * The raw text is stored before parsing, so it is kept even when parsing fails.
	 */
	public void setGrowthValue0(String growthValue0) {
		this.growthValue0 = growthValue0;
		if(!TextUtils.isEmpty(growthValue0)){
			try{
    			List<UserLevelRuleItem> list = JSON.parseArray(growthValue0, UserLevelRuleItem.class);
    			// A null or empty parsed array leaves content0 holding whatever it held before.
    			if(list != null && list.size() > 0){
    				setContent0(list);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		}
	}
	public String getGrowthValue1() {
		return growthValue1;
	}
	/**
	 * Same steps as setGrowthValue0, applied to level 1 and content1.
	 */
	public void setGrowthValue1(String growthValue1) {
		this.growthValue1 = growthValue1;
		if(!TextUtils.isEmpty(growthValue1)){
			try{
    			List<UserLevelRuleItem> list = JSON.parseArray(growthValue1, UserLevelRuleItem.class);
    			if(list != null && list.size() > 0){
    				setContent1(list);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		}
	}
	public String getGrowthValue2() {
		return growthValue2;
	}
	/**
	 * Same steps as setGrowthValue0, applied to level 2 and content2.
	 */
	public void setGrowthValue2(String growthValue2) {
		this.growthValue2 = growthValue2;
		if(!TextUtils.isEmpty(growthValue2)){
			try{
    			List<UserLevelRuleItem> list = JSON.parseArray(growthValue2, UserLevelRuleItem.class);
    			if(list != null && list.size() > 0){
    				setContent2(list);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		}
	}
	public String getGrowthValue3() {
		return growthValue3;
	}
	/**
	 * Same steps as setGrowthValue0, applied to level 3 and content3.
	 */
	public void setGrowthValue3(String growthValue3) {
		this.growthValue3 = growthValue3;
		if(!TextUtils.isEmpty(growthValue3)){
			try{
    			List<UserLevelRuleItem> list = JSON.parseArray(growthValue3, UserLevelRuleItem.class);
    			if(list != null && list.size() > 0){
    				setContent3(list);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		}
	}
	public List<UserLevelRuleItem> getContent0() {
		return content0;
	}
	/**
	 * Replaces the list directly without touching growthValue0.
	 */
	public void setContent0(List<UserLevelRuleItem> content0) {
		this.content0 = content0;
	}
	public List<UserLevelRuleItem> getContent1() {
		return content1;
	}
	public void setContent1(List<UserLevelRuleItem> content1) {
		this.content1 = content1;
	}
	public List<UserLevelRuleItem> getContent2() {
		return content2;
	}
	public void setContent2(List<UserLevelRuleItem> content2) {
		this.content2 = content2;
	}
	public List<UserLevelRuleItem> getContent3() {
		return content3;
	}
	public void setContent3(List<UserLevelRuleItem> content3) {
		this.content3 = content3;
	}
}
