/*
 * Small camera-recording helpers: one keeps the screen bright by acquiring a wake lock, and the
 * other reveals the front-camera view when the device has one.
 */
package com.garlara.secret.video;

import android.content.Context;
import android.os.PowerManager;
import android.view.View;

public class VideoHelper {
	  private static final String CLASS_LABEL = "RecordActivity";

	  public static PowerManager.WakeLock showWakeLock(Context context) {
	    PowerManager pm = 
	    		(PowerManager)context.getSystemService(Context.POWER_SERVICE);
	    PowerManager.WakeLock mWakeLock = 
	    		pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, CLASS_LABEL); 
	    // Acquired with no timeout, so the lock stays held until the caller releases the returned
	    // object.
	    mWakeLock.acquire(); 
	    return mWakeLock;
	  }
	  
	  public static void showCameraFront(Context context,View svCameraFront){
		  // Without a front camera, or with a null view, the view's visibility is left as it was.
		  if (context.getPackageManager().hasSystemFeature(
				  "android.hardware.camera.front"))
				 if(svCameraFront!=null)svCameraFront.setVisibility(View.VISIBLE);
	  }
	  

}
