/*
 * Draws a straight two-point route on an AMap map from coordinates passed as intent extras.
 * BaseActivity's call order matters here. init creates the MapView with the saved state, initView
 * then takes the AMap from it, and initDatas adds the markers, the line and the camera move. The
 * lifecycle overrides pass each activity event on to the MapView, which needs them to run, pause,
 * save its state and free its resources.
 */
package com.velreren.qiyidibadriver.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.velreren.qiyidibadriver.R;

import java.util.Arrays;

/**
 * Shows the way from the driver (extras startlat/startlng) to the station (endlat/endlng): a
 * marker at each end and a line between them, with the camera fitted to both.
 */
public class AmapNaviActivity extends BaseActivity {

    private ImageButton ib_back;
    private TextView tv_title;
    private MapView mMapView;
    private AMap aMap;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_amap_navi;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        mMapView = (MapView) findViewById(R.id.map);
        // Must run before getMap in initView; BaseActivity calls init first, so the map exists
        // when initView asks for it.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aMap = mMapView.getMap();
    }

    @Override
    protected void initDatas() {
        tv_title.setText("导航");
        // A missing extra reads as 0, so an absent start or end point lands at latitude 0,
        // longitude 0.
        LatLng start = new LatLng(getIntent().getDoubleExtra("startlat", 0), getIntent().getDoubleExtra("startlng", 0));
        LatLng end = new LatLng(getIntent().getDoubleExtra("endlat", 0), getIntent().getDoubleExtra("endlng", 0));

        MarkerOptions startOptions = new MarkerOptions();
        startOptions.position(start);
        startOptions.title("起点");
        startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.car_onmap)));
        aMap.addMarker(startOptions);

        MarkerOptions endOptions = new MarkerOptions();
        endOptions.position(end);
        endOptions.title("终点");
        endOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.station)));
        aMap.addMarker(endOptions);

        // Only the two end points are joined, so the line is straight and follows no roads; it is
        // 10 wide in a fixed colour.
        aMap.addPolyline(new PolylineOptions().addAll(Arrays.asList(start, end)).width(10).color(Color.parseColor("#94E7CF")));
        LatLngBounds bounds = new LatLngBounds.Builder().include(start).include(end).build();
        // The bounds cover both points, and 150 is the padding in pixels kept around them, so
        // neither marker sits on the screen edge.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
