// Stand-in for the AMap location SDK: a position fix. The stand-in client never makes one.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
