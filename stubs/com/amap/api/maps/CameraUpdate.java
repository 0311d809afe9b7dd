// Stand-in for the com.amap SDK's CameraUpdate: a change of camera, made by CameraUpdateFactory and
// applied by AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    /** The camera after this change, for a map view of width x height px. */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
