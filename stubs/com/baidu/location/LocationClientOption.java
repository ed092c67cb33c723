// Stand-in for the Baidu location SDK: the location request settings. With no device to locate,
// none of them changes what the stand-in client reports, so they are not kept.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setAddrType(String addrType) {
    }
}
