// Stands in for MapStatusUpdate of Baidu's map SDK: a small working replacement written for this
// project. Holds the map centre it was made for.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
