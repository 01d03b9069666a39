// Stands in for BDLocationListener of Baidu's location SDK: a small working replacement written for
// this project.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
