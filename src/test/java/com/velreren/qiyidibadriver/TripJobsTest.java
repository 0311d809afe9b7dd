/*
 * Drives the trip screen, the location service and the push handling end to end under Robolectric,
 * against a local HTTP server reached through api(). Each test first puts the server into a state
 * with api() calls: the driver logs in, an order is handed to the car and stations are closed. It
 * then logs in through LoginActivity or starts TripAndArrivalActivity directly and waits for views
 * to show the expected text. Location fixes come from fixUntil, and speech, sounds, dialogs and
 * logged requests are read back from Robolectric shadows. Constants.distance1 is reset before
 * every test so that an earlier test's value cannot carry over.
 */
package com.velreren.qiyidibadriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.velreren.qiyidibadriver.Service.LocationService;
import com.velreren.qiyidibadriver.activity.LoginActivity;
import com.velreren.qiyidibadriver.activity.Redesign.ListenSingleActivity;
import com.velreren.qiyidibadriver.activity.Redesign.TripAndArrivalActivity;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** The trip screen, the background position service and the push intake. */
public class TripJobsTest extends AppTest {
    /**
     * CAR is sent with every server login, order, close and position call, so the server ties them
     * all to one car.
     */
    static final String CAR = "京A12345", LICENSE = "110105198503070019";
    /**
     * push() swaps pushType in this payload to make the other push types, and the posted strings
     * are compared against it; the order's route is 1, from station 102 to station 105.
     */
    static final String MATCH = "{\"pushType\":\"matchOrder\",\"order\":{\"orderId\":\"20261217007\",\"route\":1,\"origin\":102,\"terminal\":105,\"seats\":1,\"baggage\":1}}";

    /** Strings posted on the app's EventBus. */
    public static class Posted {
        /**
         * Synchronized because a post may be delivered on a thread other than the test's.
         */
        final List<String> all = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(String s) {
            all.add(s);
        }
    }

    @Before
    public void notSpokenYet() {
        Constants.distance1 = 0;
    }

    /** One call to the server stand-in's HTTP API; it must answer status true. */
    private String api(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Keys go in as they stand and only values are URL-encoded, so ("vehicleNo", CAR,
            // "stationNum", "101") gives vehicleNo=<encoded CAR>&stationNum=101; an odd number of
            // arguments throws ArrayIndexOutOfBoundsException at kv[i + 1].
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        // Writing a body makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The "\\A" delimiter makes the whole body one token; an empty body would throw
            // NoSuchElementException.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The body is the assertion message, so a refused call shows the server's answer.
            assertTrue(body, body.contains("\"status\":true"));
            return body;
        }
    }

    /** Listening on route 1 from 101, order 20261217007 (102 -> 105) handed to the car, then closed at the given stations. */
    private void listenWithOrder(String... closedAt) throws Exception {
        // Puts the car on route 1 at station 101; the order is then handed to it, and each closed
        // station moves it on.
        api("dri/operate/login", "licenseId", LICENSE, "vehicleNo", CAR, "carId", "1", "routeNum", "1", "importPoint", "101");
        api("psg/order/handleOrder", "orderId", "20261217007", "vehicleNo", CAR);
        for (String station : closedAt) {
            api("drv/car/orderIncar", "vehicleNo", CAR, "stationNum", station);
        }
    }

    /** Logs the driver in; returns the screen LoginActivity opens. */
    private Intent login() throws Exception {
        enableGps();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.tv_cb);
        click(login, R.id.tv_login);
        Intent[] seen = new Intent[1];
        // Polls until LoginActivity records a started activity; the one-element array lets the
        // lambda hand that intent out.
        waitFor(() -> (seen[0] = shadowOf(login).getNextStartedActivity()) != null);
        return seen[0];
    }

    /** With orders in the car, login opens the trip screen with sign "1"; waits for its first next-station answer. */
    private TripAndArrivalActivity trip(String station) throws Exception {
        Intent intent = login();
        assertEquals(TripAndArrivalActivity.class.getName(), intent.getComponent().getClassName());
        // Starts the trip screen with the very intent login produced, so its extras reach the
        // activity.
        TripAndArrivalActivity trip = start(TripAndArrivalActivity.class, intent);
        // Returns only once the first next-station answer has filled tv_station.
        waitFor(() -> station.equals(text(trip, R.id.tv_station)));
        return trip;
    }

    private static void slide(Activity a, int progress) {
        SeekBar sb = a.findViewById(R.id.sb_seekbar);
        sb.setProgress(progress);
        // setProgress alone does not fire the stop-tracking callback, so the release is sent to
        // the listener directly.
        shadowOf(sb).getOnSeekBarChangeListener().onStopTrackingTouch(sb);
        idle();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycle_view);
    }

    /** Waits until the passenger list is laid out with this many rows. */
    private static void rows(Activity a, int n) throws Exception {
        waitFor(() -> {
            // Advancing the looper on each poll lets the adapter answer and lay out; counting both
            // items and children ensures row() finds real child views.
            idleFor(20);
            return list(a).getAdapter().getItemCount() == n && list(a).getChildCount() == n;
        });
    }

    private static String row(Activity a, int id) {
        // Reads only the first laid-out row, which is enough for the one-order tests.
        return ((TextView) list(a).getChildAt(0).findViewById(id)).getText().toString();
    }


    /** Position reports the app has sent (its LoggerInterceptor logs each request). */
    private static int reports() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WeKer")) {
            // The count is cumulative for the test, so callers wait for it to reach 1, then 2.
            if (item.msg.startsWith("POST") && item.msg.contains("rglt/positionDriver/insert")) n++;
        }
        return n;
    }

    /** The engine gets ready for the last TextToSpeech made; returns what it spoke. */
    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine speaks only after initialisation succeeds; this throws if no
        // TextToSpeech has been made.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    private static UMessage push(String type) {
        Map<String, String> extra = new HashMap<>();
        extra.put("order", MATCH.replace("matchOrder", type));
        extra.put("none", "");
        return new UMessage(extra);
    }

    /**
     * Covers the trip screen opened from a push: route drawing, distance, a single announcement
     * and stopping the order.
     */
    @Test
    public void drivesToNextStationSpeaksOnceAndStopsListening() throws Exception {
        api("dri/operate/login", "licenseId", LICENSE, "vehicleNo", CAR, "carId", "1", "routeNum", "1", "importPoint", "101");
        // With no order in the car yet, login goes to the listening screen rather than the trip
        // screen.
        assertEquals(ListenSingleActivity.class.getName(), login().getComponent().getClassName());
        api("psg/order/handleOrder", "orderId", "20261217007", "vehicleNo", CAR);
        // The listening screen opens the trip screen from a matchOrder push.
        TripAndArrivalActivity trip = start(TripAndArrivalActivity.class,
                new Intent(app(), TripAndArrivalActivity.class).putExtra("orderBean", MATCH));
        waitFor(() -> "天安门东".equals(text(trip, R.id.tv_station)));
        AMap map = ((MapView) trip.findViewById(R.id.map)).getMap();
        assertEquals(1, map.getPolylines().size());
        assertTrue(map.getMarkers().size() >= 5);

        fixUntil(39.90, 116.40, () -> Constants.firstLat != 0);
        // At the first fix the station is 800 to 899 m away, too far for any announcement.
        waitFor(() -> text(trip, R.id.tv_distance).matches("8\\d\\d米"));
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // About 45 m, then 65 m south of 天安门东 (39.9075, 116.401), fed with the SDK's shift taken off.
        double dLat = Constants.firstLat - 39.90, dLng = Constants.firstLng - 116.40;
        fixUntil(39.9071 - dLat, 116.401 - dLng, () -> text(trip, R.id.tv_distance).matches("4\\d米"));
        // Entering the 40 m band triggers the arrival announcement.
        assertEquals("前方天安门东站即将到达，请注意停靠", spoken());
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        fixUntil(39.90692 - dLat, 116.401 - dLng, () -> text(trip, R.id.tv_distance).matches("6\\d米"));
        // At 60-odd metres, still near the station, no new TextToSpeech is made, so the
        // announcement is not repeated.
        assertSame("spoken once", first, ShadowTextToSpeech.getLastTextToSpeechInstance());

        click(trip, R.id.tv_stop_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // After the confirm dialog, the button reads 已停单 and stays disabled.
        waitFor(() -> "已停单".equals(text(trip, R.id.tv_stop_order)));
        assertFalse(trip.findViewById(R.id.tv_stop_order).isEnabled());
    }

    @Test
    public void arrivesBoardsAndDepartsEarly() throws Exception {
        listenWithOrder("101");
        // Station 101 is closed, so the next stop is 王府井.
        TripAndArrivalActivity trip = trip("王府井");
        slide(trip, 85);
        // 85 passes the slider's threshold and starts the countdown; it may already show 119 s if
        // a second has passed.
        assertTrue(text(trip, R.id.tv_arrived_station).matches("停靠倒计时   1(20|19)s"));
        rows(trip, 1);
        assertEquals("已到达停靠站", text(trip, R.id.tv_title_des));
        assertEquals("王府井", text(trip, R.id.tv_dock_station));
        assertEquals("上车1人", text(trip, R.id.tv_shang_car));
        assertEquals("1007", row(trip, R.id.tv_phone_number));
        // Marks the passenger as boarded.
        list(trip).getChildAt(0).findViewById(R.id.ll_shang_car).performClick();
        waitFor(() -> {
            idleFor(20);
            return "已上车".equals(row(trip, R.id.order_status));
        });
        assertEquals("1座", row(trip, R.id.tv_seat));
        assertEquals("1件", row(trip, R.id.tv_bagged));
        // Nobody left to wait for: goInAdvance ends the countdown.
        waitFor(() -> "可以出发了".equals(text(trip, R.id.tv_arrived_station)));
    }

    @Test
    public void notInCarOnceTheCountdownEnds() throws Exception {
        listenWithOrder("101");
        TripAndArrivalActivity trip = trip("王府井");
        // During the countdown the alighting button of the row stays disabled.
        slide(trip, 100);
        rows(trip, 1);
        assertFalse(list(trip).getChildAt(0).findViewById(R.id.ll_xia_car).isEnabled());
        // Runs the 120 s countdown out, after which the button can be used and removes the row.
        idleFor(120000);
        assertEquals("可以出发了", text(trip, R.id.tv_arrived_station));
        rows(trip, 1);
        list(trip).getChildAt(0).findViewById(R.id.ll_xia_car).performClick();
        rows(trip, 0);
        assertEquals("上车0人", text(trip, R.id.tv_shang_car));
    }

    @Test
    public void carRunsOnFromItsLastFixAfterAPause() throws Exception {
        listenWithOrder();
        TripAndArrivalActivity trip = trip("天安门东");
        AMap map = ((MapView) trip.findViewById(R.id.map)).getMap();
        fixUntil(39.90, 116.40, () -> Constants.firstLat != 0);
        fixUntil(39.91, 116.40, () -> Constants.firstLat > 39.905);
        // Finds the car marker by its exact latitude, which equals the last stored fix.
        Marker car = map.getMarkers().stream().filter(m -> m.getPosition().latitude == Constants.firstLat).findFirst().get();
        // The pause and resume are what must not reset where the marker animates from.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(trip);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(trip);
        for (double lat : new double[]{39.92, 39.93, 39.94}) {
            fixUntil(lat, 116.40, () -> Constants.firstLat > lat - 0.005);
        }
        // It runs from the fix before (39.93), not again from the first (39.91).
        assertTrue(car.getPosition().latitude + " " + Constants.firstLat, car.getPosition().latitude > Constants.firstLat - 0.0105);
    }

    @Test
    public void sliderBelow80SnapsBack() throws Exception {
        listenWithOrder();
        TripAndArrivalActivity trip = trip("天安门东");
        // Below 80 the slider returns to 0 and the next-station panel stays as it was.
        slide(trip, 79);
        assertEquals(0, ((SeekBar) trip.findViewById(R.id.sb_seekbar)).getProgress());
        assertTrue(shown(trip, R.id.sb_seekbar));
        assertTrue(shown(trip, R.id.rl_layout1));
        assertFalse(shown(trip, R.id.rl_layout2));
        assertEquals("到达站点", text(trip, R.id.tv_arrived_station));
    }

    @Test
    public void closesTheCarAtTheStation() throws Exception {
        listenWithOrder();
        TripAndArrivalActivity trip = trip("天安门东");
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        slide(trip, 90);
        // With no passengers at this station the countdown is skipped, so the button reads 可以出发了
        // at once.
        waitFor(() -> "可以出发了".equals(text(trip, R.id.tv_arrived_station)));
        click(trip, R.id.tv_arrived_station);
        waitFor(trip::isFinishing);
        // Closing the car finishes the trip screen and posts 听单中 for the listening screen.
        assertTrue(posted.all.contains("听单中"));
        // The car has left 101: the next station is 102.
        assertTrue(api("rglt/positionDriver/insert", "vehicleNo", CAR, "latitude", "39.9", "longitude", "116.4").contains("王府井"));
    }

    @Test
    public void refusedCloseReturnsToTheNextStationPanel() throws Exception {
        listenWithOrder("101");
        // The passenger boards and 102 is closed, so the car heads for 东单 with the passenger
        // aboard.
        api("psg/order/getInCar", "orderId", "20261217007");
        api("drv/car/orderIncar", "vehicleNo", CAR, "stationNum", "102");
        TripAndArrivalActivity trip = trip("东单");
        slide(trip, 90);
        waitFor(() -> "可以出发了".equals(text(trip, R.id.tv_arrived_station)));
        // Meanwhile an order boarding here is handed to the car: the server refuses to close.
        api("psg/order/handleOrder", "orderId", "20261217008", "vehicleNo", CAR);
        click(trip, R.id.tv_arrived_station);
        waitFor(() -> "到达站点".equals(text(trip, R.id.tv_arrived_station)));
        assertEquals("下一站停靠", text(trip, R.id.tv_title_des));
        assertTrue(shown(trip, R.id.rl_layout1) && shown(trip, R.id.sb_seekbar));
        assertFalse(shown(trip, R.id.rl_layout2) || shown(trip, R.id.recycle_view));
        assertFalse(trip.isFinishing());
    }

    @Test
    public void cancelledOrderOnTheNextStationPanelGoesBackToListening() throws Exception {
        listenWithOrder();
        TripAndArrivalActivity trip = trip("天安门东");
        api("psg/order/passStation", "orderId", "20261217007", "vehicleNo", CAR);
        PushAgent.getInstance(app()).deliver(push("cancelOrder"));
        Intent[] seen = new Intent[1];
        waitFor(() -> (seen[0] = shadowOf(trip).getNextStartedActivity()) != null);
        // From the next-station panel a cancel returns to listening with sign "2" and the same
        // route number.
        assertEquals(ListenSingleActivity.class.getName(), seen[0].getComponent().getClassName());
        assertEquals("2", seen[0].getStringExtra("sign"));
        assertEquals(trip.getIntent().getStringExtra("routeNumber"), seen[0].getStringExtra("routeNumber"));
        assertTrue(trip.isFinishing());
    }

    @Test
    public void cancelledOrderOnTheDockedPanelReloadsTheList() throws Exception {
        listenWithOrder("101");
        TripAndArrivalActivity trip = trip("王府井");
        slide(trip, 90);
        rows(trip, 1);
        api("psg/order/passStation", "orderId", "20261217007", "vehicleNo", CAR);
        PushAgent.getInstance(app()).deliver(push("cancelOrder"));
        // On the docked panel, the same push only reloads the passenger list, which is now empty.
        rows(trip, 0);
        assertEquals("可以出发了", text(trip, R.id.tv_arrived_station));
    }

    @Test
    public void serviceReportsFirstFixAndMovesWhileCarIsStored() throws Exception {
        login();
        Robolectric.buildService(LocationService.class).create();
        // The service reports the first fix and then each move.
        fixUntil(39.90, 116.40, () -> reports() == 1);
        fixUntil(39.91, 116.42, () -> reports() == 2);
        // Once the vehicle number is removed, fixes still update Constants.firstLat but send no
        // report.
        SharedPreferencesUtils.remove(Constants.VEHICLENO);
        double lat = Constants.firstLat;
        fixUntil(39.92, 116.43, () -> Constants.firstLat != lat);
        // Gives any late request time to appear in the log before counting.
        Thread.sleep(200);
        assertEquals(2, reports());
    }

    @Test
    public void serviceReportsAMoveOfOneCoordinate() throws Exception {
        login();
        Robolectric.buildService(LocationService.class).create();
        // Outside China the SDK passes coordinates on unshifted, so a move due north keeps the longitude.
        fixUntil(48.85, 2.35, () -> reports() == 1);
        fixUntil(48.86, 2.35, () -> reports() == 2);
        // The stored latitude is the fed value unchanged.
        assertEquals(48.86, Constants.firstLat, 1e-9);
    }

    @Test
    public void pushIntake() throws Exception {
        // Waits until a token is stored before delivering pushes.
        waitFor(() -> !SharedPreferencesUtils.getString(Constants.TOKEN).isEmpty());
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        // The app's SoundPool is read by reflection to count how many times the alert sound
        // played.
        SoundPool sounds = ReflectionHelpers.getField(app(), "mSoundPool");
        // Each case is a push type, the messageType it sets and the text spoken.
        String[][] cases = {{"matchOrder", "1", "接到新订单"}, {"handleOrder", "2", "接到较近订单"}, {"cancelOrder", "3", "有乘客取消订单，请注意停靠站"}};
        for (int i = 0; i < cases.length; i++) {
            PushAgent.getInstance(app()).deliver(push(cases[i][0]));
            idle();
            assertEquals(cases[i][1], Constants.messageType);
            assertEquals(cases[i][2], spoken());
            if (i < 2) {
                // Only matchOrder and handleOrder play the alert sound.
                assertEquals("alert sound", i + 1, shadowOf(sounds).getResourcePlaybacks(R.raw.sounds).size());
            }
            // A cancel posts the fixed text 取消订单; the other types post their whole payload.
            assertEquals(i == 2 ? "取消订单" : MATCH.replace("matchOrder", cases[i][0]), posted.all.get(i));
        }
        assertEquals(3, posted.all.size());
        // A tap on the notification posts matchOrder and handleOrder (no sound, no speech).
        PushAgent.getInstance(app()).click(push("handleOrder"));
        idle();
        assertEquals("2", Constants.messageType);
        assertEquals(MATCH.replace("matchOrder", "handleOrder"), posted.all.get(3));
        PushAgent.getInstance(app()).click(push("matchOrder"));
        idle();
        assertEquals("1", Constants.messageType);
        assertEquals(MATCH, posted.all.get(4));
        // The two notification taps added no playback.
        assertEquals(2, shadowOf(sounds).getResourcePlaybacks(R.raw.sounds).size());
    }
}
