/*
 * Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location, not served by a registry): a platform
 * Location together with the city it lies in, as far as the platform's Geocoder could name it (else null).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String city;

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
