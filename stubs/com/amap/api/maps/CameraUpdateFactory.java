// Stand-in for the com.amap SDK's CameraUpdateFactory: the camera changes the app asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;
    /** Width in px of the whole world at zoom 0 (256 px tiles). */
    private static final double TILE = 256;

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /**
     * Centres on the bounds and picks the largest zoom (Web Mercator) at which they fit in the
     * view less padding px on each side; tilt and bearing go back to 0.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                LatLng sw = bounds.southwest, ne = bounds.northeast;
                LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                double spanX = (ne.longitude - sw.longitude) / 360;
                double spanY = (mercatorY(ne.latitude) - mercatorY(sw.latitude)) / (2 * Math.PI);
                double zoom = Math.min(log2((width - 2 * padding) / (TILE * spanX)),
                        log2((height - 2 * padding) / (TILE * spanY)));
                // NaN when the view is not laid out or the padding leaves no room: keep the zoom.
                float z = Double.isNaN(zoom) ? current.zoom : (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
                return new CameraPosition(center, z, 0, 0);
            }
        };
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
