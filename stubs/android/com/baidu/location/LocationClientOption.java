// Stands in for LocationClientOption of Baidu's location SDK: a small working replacement written
// for this project. Holds what is set; LocationClient reads it.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    boolean needAddress;
    String coorType;
    LocationMode mode;
    int scanSpan;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /** 定位间隔（毫秒），0 只定位一次 */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
