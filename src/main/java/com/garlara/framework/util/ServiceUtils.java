/*
 * Reports whether a service with the given class name appears among the running services the
 * ActivityManager returns, checking at most 500 of them. The name must match the full class name
 * exactly, and a null or empty list gives false.
 */
package com.garlara.framework.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {
	
	public static boolean isServiceRunning(Context mContext,String className) {  
        boolean isRunning = false;  
        ActivityManager activityManager = (ActivityManager)  
        		mContext.getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningServiceInfo> serviceList   
                = activityManager.getRunningServices(500);  
        if (serviceList == null || !(serviceList.size()>0)) {  
            return false;  
        }  
        for (int i=0; i<serviceList.size(); i++) {  
          
            // Exact, case-sensitive comparison, so a short or simple class name will not match.
            if (serviceList.get(i).service.getClassName().equals(className) == true) {  
                isRunning = true;  
                break;  
            }  
        }  
        return isRunning;  
    } 

}
