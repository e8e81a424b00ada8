// Stand-in for the Baidu location SDK (com.baidu.location): LocationClientOption, how a
// LocationClient locates.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    /** Time between two fixes in ms; under 1000, one fix only. */
    int scanSpan;

    /** Accepted; this stand-in always reads the device's last known fix. */
    public void setLocationMode(LocationMode mode) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Accepted; this stand-in always looks up the address. */
    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
