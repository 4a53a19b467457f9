/*
 * Queries the application's PackageManager for hardware features, counting either a back or a
 * front camera as a camera.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.pm.PackageManager;

import com.velnevio.mydefaultpname.EventScribeApplication;

public final class DeviceFeatures {

	public static boolean hasCamera() {
	    boolean hasCamera = EventScribeApplication.getInstance()
		        .getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);

	    // The front camera is checked only when no back camera is reported.
	    if (!hasCamera) {
	        //Looking for the other camera. 
	        hasCamera = EventScribeApplication.getInstance().getPackageManager()
	           .hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);	   
	    }
	    return hasCamera;
	}
	
	public static boolean hasTelephony() {
		 return EventScribeApplication.getInstance().getPackageManager()
		    .hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}	

}
