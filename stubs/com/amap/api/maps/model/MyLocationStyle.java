// Stand-in for the com.amap SDK's MyLocationStyle: how the map stand-in shows the device's
// position, and how often it asks for a fix (interval, in ms).
package com.amap.api.maps.model;

public class MyLocationStyle {

    private long interval = 1000;
    private int strokeColor;
    private int radiusFillColor;
    private int myLocationType;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public MyLocationStyle radiusFillColor(int radiusFillColor) {
        this.radiusFillColor = radiusFillColor;
        return this;
    }

    public MyLocationStyle myLocationType(int myLocationType) {
        this.myLocationType = myLocationType;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor myLocationIcon) {
        this.myLocationIcon = myLocationIcon;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
