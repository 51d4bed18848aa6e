/*
 * Reports whether a call comes within 1500 ms of the last accepted call, using one timestamp that
 * all callers share under the class lock.
 */
package com.garlara.secret.api;

public class ClickThrottle {
	//连续点击的持续时间间隔
	private final static long LAST_CLICK_TIME = 1500L;
	private static long lastClickTime = 0 ;
	
	public synchronized static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        // With an accepted call at 10,000 ms, a call at 11,000 counts as rapid and leaves the
        // stamp alone, while a call at 11,600 is accepted and moves the stamp.
        boolean isRapidClick = (currentTime - lastClickTime) < LAST_CLICK_TIME;
        
        if(!isRapidClick){
        	//first click or enough duration
        	lastClickTime = currentTime;
        }
        
        return isRapidClick;
    }
}
