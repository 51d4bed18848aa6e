/*
 * Stand-in for the AMap location SDK's listener (com.amap.api.location, not served by a registry): a platform
 * LocationListener that also takes fixes with their place names.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
