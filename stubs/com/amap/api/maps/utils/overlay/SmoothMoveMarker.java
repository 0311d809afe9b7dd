// Stand-in for the com.amap SDK's SmoothMoveMarker: a marker on the map stand-in that moves along a
// path at even speed, stepped by a Handler on the main looper.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    /** Time for a whole path, in ms (no caller sets it). */
    private static final long TOTAL_DURATION = 2000;
    private static final long FRAME = 16;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private Marker marker;
    private List<LatLng> points = new ArrayList<>();
    private long startTime;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) TOTAL_DURATION);
            marker.setPosition(pointAt(fraction));
            if (fraction < 1f) {
                handler.postDelayed(this, FRAME);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    /** The icon of the marker, which setPoints makes the first time. */
    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Copies the path (callers pass a view of a list they keep growing) and puts the marker at its start. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).position(this.points.get(0)));
        } else {
            marker.setPosition(this.points.get(0));
        }
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        startTime = SystemClock.uptimeMillis();
        handler.post(step);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    /** The point at this fraction of the path's length (local flat projection). */
    private LatLng pointAt(float fraction) {
        double k = Math.cos(Math.toRadians(points.get(0).latitude));
        double[] lengths = new double[points.size()];
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            double dx = (b.longitude - a.longitude) * k, dy = b.latitude - a.latitude;
            lengths[i] = Math.sqrt(dx * dx + dy * dy);
            total += lengths[i];
        }
        double left = total * fraction;
        for (int i = 1; i < points.size(); i++) {
            if (left <= lengths[i] && lengths[i] > 0) {
                LatLng a = points.get(i - 1), b = points.get(i);
                double t = left / lengths[i];
                return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
            left -= lengths[i];
        }
        return points.get(points.size() - 1);
    }
}
