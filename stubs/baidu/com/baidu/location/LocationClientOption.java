// Stand-in for the Baidu location SDK: settings of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    boolean needAddress;
    String coorType = "gcj02";
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * Stored but never applied in this stub, unlike Baidu, which converts coordinates.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Milliseconds between reports; under 1000 means a single report after start.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
