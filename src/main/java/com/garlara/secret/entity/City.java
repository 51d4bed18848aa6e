package com.garlara.secret.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 城市实体类
 */
public class City {
    /** 城市名称 */
    private String cityName;
    /** 城市ID */
    private int cityId;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
    
    /**
     * Returns the first city whose name equals cityName exactly, so duplicates after it are never
     * reached; a null or empty name, a null or empty list, or no match all give null.
     */
    public static City search(List<City> cities, String cityName){
    	if(cityName==null||"".equals(cityName)){
    		return null;
    	}
    	if(cities==null||cities.size()<=0){
    		return null;
    	}
    	for(City city:cities){
    		if(cityName.equals(city.getCityName())){
    			return city;
    		}
    	}
    	return null;
    }
    
    /**
     * Returns null, not an empty array, when the list is null or empty.
     */
    public static String[] toStringArray(List<City> cities){
    	if(cities==null||cities.size()<=0){
    		return null;
    	}
    	List<String> strs = new ArrayList<String>();
    	for(City city:cities){
    		strs.add(city.getCityName());
    	}
    	// The array is sized to match the list, so toArray fills it exactly
    	// with no trailing null element; three cities give a length-3 array.
    	return strs.toArray(new String[cities.size()]);
    }
}
