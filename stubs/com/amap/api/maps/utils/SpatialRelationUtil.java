// Stand-in for the com.amap SDK's SpatialRelationUtil: geometry on lat/lng points.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * The point of the line through points that is nearest to point, with the index of the
     * segment's first point (the earliest one on a tie). Distances are measured on a local flat
     * projection (longitude scaled by cos(latitude)), which holds for city distances.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        double k = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng best = points.get(0);
        double bestDistance = distance2(best, point, k);
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double dx = (b.longitude - a.longitude) * k, dy = b.latitude - a.latitude;
            double px = (point.longitude - a.longitude) * k, py = point.latitude - a.latitude;
            double length2 = dx * dx + dy * dy;
            double t = length2 == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / length2));
            LatLng nearest = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            double d = distance2(nearest, point, k);
            if (d < bestDistance) {
                bestDistance = d;
                bestIndex = i;
                best = nearest;
            }
        }
        return new Pair<>(bestIndex, best);
    }

    private static double distance2(LatLng a, LatLng b, double k) {
        double dx = (a.longitude - b.longitude) * k, dy = a.latitude - b.latitude;
        return dx * dx + dy * dy;
    }
}
