// Stand-in for the Baidu location SDK: receives the location client's results.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
