/*
 * Drives the driver's listening flow against the backend the tests run against: logging in, going
 * out with the car, picking a route and joining station, listening, stopping, pushed orders and
 * navigation to the joining station. Private helpers build each starting point by chaining
 * screens. home() logs in, outWithCar() confirms the car dialog, and routes() and readyGo() wait
 * for their lists. listening() sets the server's listening state before logging in. Position
 * reports are counted from the HTTP log under the tag WeKer. Pushes go straight to the push agent,
 * and the top task is set by hand so the app's top-activity check sees the wanted screen. Tests
 * share Constants.listenStatus, the default EventBus and the server's listening state.
 */
package com.velreren.qiyidibadriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.velreren.qiyidibadriver.Service.LocationService;
import com.velreren.qiyidibadriver.activity.AmapNaviActivity;
import com.velreren.qiyidibadriver.activity.FeedBackActivity;
import com.velreren.qiyidibadriver.activity.HandOrderActivity;
import com.velreren.qiyidibadriver.activity.LoginActivity;
import com.velreren.qiyidibadriver.activity.MainActivity;
import com.velreren.qiyidibadriver.activity.PersonalCenterActivity;
import com.velreren.qiyidibadriver.activity.ReadyGoActivity;
import com.velreren.qiyidibadriver.activity.SelectRouteActivity;
import com.velreren.qiyidibadriver.activity.Redesign.BeganListenActivity;
import com.velreren.qiyidibadriver.activity.Redesign.ListenSingleActivity;
import com.velreren.qiyidibadriver.activity.Redesign.TripAndArrivalActivity;
import com.velreren.qiyidibadriver.entity.RouteBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Going out with the car, listening for orders, pushed orders and navigation. */
public class ListeningJobsTest extends AppTest {
    /**
     * Driver licence and car plate passed to startListening and stopListening, so the server's
     * listening state concerns the same driver who logs in.
     */
    static final String LICENSE = "110105198503070019", CAR = "京A12345";
    /**
     * A matched-order push on route 1 from station 103 to 105; the tests expect it to open
     * TripAndArrivalActivity with this exact JSON as the orderBean extra.
     */
    static final String MATCH = "{\"pushType\":\"matchOrder\",\"order\":{\"orderId\":\"20261217008\",\"route\":1,\"origin\":103,\"terminal\":105,\"seats\":2,\"baggage\":0}}";
    /**
     * A handover push from station 102 with one bag, which HandOrderActivity is expected to show
     * as 上车站点：102号站 and 携带1件行李.
     */
    static final String HAND = "{\"pushType\":\"handleOrder\",\"order\":{\"orderId\":\"20261217007\",\"route\":1,\"origin\":102,\"terminal\":105,\"seats\":1,\"baggage\":1}}";

    /** Records the String events the app posts. */
    public static class Seen {
        /**
         * Every String event in arrival order; tests check containment only, so repeats or extra
         * events do not matter.
         */
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }

    /** Whether the joining station's info window is up once the draw event has passed every other subscriber. */
    public static class Drawn {
        boolean window;

        /**
         * Priority -1 is below EventBus's default of 0, so this check runs after the same event
         * has reached the default-priority subscribers.
         */
        @Subscribe(priority = -1)
        public void on(String event) {
            // Reads the static ListenSingleActivity.activity and takes a non-null title view as
            // the info window being up; window stays false if the draw event never arrives.
            if ("绘制站点线路".equals(event)) window = ListenSingleActivity.activity.findViewById(R.id.title) != null;
        }
    }

    /**
     * Each call builds a new authenticated UserService through ServiceFactory. Callers block on
     * toBlocking().first() so the server state is changed before the UI acts.
     */
    private static UserService service() {
        return ServiceFactory.createOauthService(UserService.class);
    }

    /**
     * Fills phone and password, ticks check_box through its tv_cb label, and submits. Where the
     * app goes next depends on the server's listening state.
     */
    private static LoginActivity login() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.tv_cb);
        click(login, R.id.tv_login);
        return login;
    }

    /** Logged in on the home screen (its permission request dropped). */
    private static MainActivity home() throws Exception {
        MainActivity main = next(login(), MainActivity.class);
        // Pops each further queued start, idling between pops, until none is left. Without this, a
        // later getNextStartedActivity would return the leftover start instead of the one the
        // test's own click caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            idle();
        }
        return main;
    }

    /** A login while the car listens on route 1 from 东单 (103) opens the listening screen (sign "2"). */
    private static ListenSingleActivity listening() throws Exception {
        // Marking the car as listening on route 1 at station 103 before login is what sends login
        // to ListenSingleActivity instead of MainActivity.
        service().startListening(LICENSE, CAR, 39.90, 116.41, "1", 1, 103).toBlocking().first();
        ListenSingleActivity listen = next(login(), ListenSingleActivity.class);
        // Waits until six markers are on the map; listen() expects the last of them, index 5, to
        // be the joining station 东单.
        waitFor(() -> map(listen).getMarkers().size() == 6);
        return listen;
    }

    private static BeganListenActivity outWithCar() throws Exception {
        MainActivity main = home();
        // The car entry opens a confirm dialog, and only confirming it leads on to
        // BeganListenActivity.
        click(main, R.id.ll_click_car);
        confirm();
        return next(main, BeganListenActivity.class);
    }

    /** SelectRouteActivity once its routes are listed and it has had a fix. */
    private static SelectRouteActivity routes() throws Exception {
        SelectRouteActivity select = start(SelectRouteActivity.class);
        // Feeds the same position until the activity's private lat field, read by reflection, is
        // set, then waits for both routes to be listed.
        fixUntil(39.90, 116.41, () -> ReflectionHelpers.getField(select, "lat") != null);
        waitFor(() -> list(select).getItemCount() == 2);
        return select;
    }

    private static ReadyGoActivity readyGo() throws Exception {
        SelectRouteActivity select = routes();
        row(select, 0).performClick();
        ReadyGoActivity ready = next(select, ReadyGoActivity.class);
        // The first route's station list is complete once it holds three rows.
        waitFor(() -> list(ready).getItemCount() == 3);
        return ready;
    }

    private static RecyclerView.Adapter<?> list(Activity a) {
        // Both list screens use the same recycle_view id, so this helper and row() serve
        // SelectRouteActivity and ReadyGoActivity alike.
        return ((RecyclerView) a.findViewById(R.id.recycle_view)).getAdapter();
    }

    private static View row(Activity a, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // rows already on screen can be used here.
        return ((RecyclerView) a.findViewById(R.id.recycle_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    private static Dialog dialog() {
        // Robolectric's most recently shown dialog; confirm() and the isShowing checks act on
        // whichever dialog appeared last.
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // Idling after the click lets the confirm's work (requests, finishing, starting screens)
        // complete before the next assertion.
        dialog().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private static String started(Activity a) {
        // Each call consumes one queued start. Two calls in a row can therefore answer
        // differently, and null means nothing was started.
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The position reports the app sent, as its HTTP log shows them. */
    private static List<String> reports() {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WeKer")) {
            // Only POSTs to positionDriver/insert count. The whole log line is kept so assertions
            // can look for values such as latitude=39.901.
            if (item.msg.startsWith("POST") && item.msg.contains("positionDriver/insert")) {
                found.add(item.msg);
            }
        }
        return found;
    }

    /** What the system reports as the top activity (AppUtils.isActivityTop asks it). */
    private static void onTop(Class<?> cls) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), cls);
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the running task list with one task whose top activity is cls; it stays that
        // way until the next onTop call.
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    private static void push(String json) {
        // The JSON travels under the key order. The idle after deliver lets the app finish
        // handling it, either by opening a screen or by holding the order, before the test looks.
        UMessage msg = new UMessage(Collections.singletonMap("order", json));
        PushAgent.getInstance(app()).deliver(msg);
        idle();
    }

    @Test
    public void outWithTheCar() throws Exception {
        enableGps();
        BeganListenActivity began = outWithCar();
        // The day's figures arrive asynchronously, so the order count is polled until the server's
        // 6单 shows; money and score are then already set.
        waitFor(() -> text(began, R.id.tv_orderNumber).equals("6单"));
        assertEquals("90.0元", text(began, R.id.tv_money));
        assertEquals("4.4分", text(began, R.id.tv_scoring));
        // The same position is fed until one report is logged. Feeding 39.90 yields a report
        // containing latitude=39.901, and 39.92 yields latitude=39.921.
        fixUntil(39.90, 116.41, () -> reports().size() == 1);
        assertTrue(reports().get(0), reports().get(0).contains("latitude=39.901"));
        fixUntil(39.92, 116.43, () -> reports().size() == 2);
        assertTrue(reports().get(1), reports().get(1).contains("latitude=39.921"));
        // Back from another screen, its fixes are reported again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(began);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(began);
        // After pause and resume, a new position still produces a third report.
        fixUntil(39.94, 116.45, () -> reports().size() == 3);

        // The start button's outcome depends only on Constants.listenStatus: with 1 it opens
        // nothing, and with 2 it opens route selection.
        Constants.listenStatus = "1";
        click(began, R.id.tv_start_listen);
        assertNull(started(began));
        Constants.listenStatus = "2";
        click(began, R.id.tv_start_listen);
        assertEquals(SelectRouteActivity.class.getName(), started(began));
        // The left and right header buttons open the personal centre and feedback screens.
        click(began, R.id.ib_left);
        assertEquals(PersonalCenterActivity.class.getName(), started(began));
        click(began, R.id.ib_right);
        assertEquals(FeedBackActivity.class.getName(), started(began));
    }

    @Test
    public void closeTheCar() throws Exception {
        enableGps();
        BeganListenActivity began = outWithCar();
        // The server now reports the car listening at station 101, so the close request is refused
        // with 请先停止听单 while the dialog stays up and the screen stays open.
        service().startListening(LICENSE, CAR, 39.90, 116.41, "1", 1, 101).toBlocking().first();
        click(began, R.id.tv_colose_car);
        confirm();
        waitForToast("请先停止听单");
        assertTrue(dialog().isShowing());
        assertFalse(began.isFinishing());

        // Once the server has stopped listening, confirming the same dialog again closes the car,
        // finishes the screen and dismisses the dialog.
        service().stopListening(LICENSE, CAR, "1").toBlocking().first();
        confirm();
        waitFor(began::isFinishing);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void chooseRoute() throws Exception {
        enableGps();
        SelectRouteActivity select = routes();
        // Row 1 is the second route from the server, 2路 from 前门 to 天坛东门.
        View second = row(select, 1);
        assertEquals("2路", ((TextView) second.findViewById(R.id.tv_route_number)).getText().toString());
        assertEquals("前门", ((TextView) second.findViewById(R.id.tv_start_station)).getText().toString());
        assertEquals("天坛东门", ((TextView) second.findViewById(R.id.tv_end_station)).getText().toString());
        second.performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(ReadyGoActivity.class.getName(), intent.getComponent().getClassName());
        // The route travels as a Serializable RouteBean.ResultBean. The lat and lng extras carry
        // the current position, matched to within 0.001 of 39.9014 and 116.4162.
        assertEquals(2, ((RouteBean.ResultBean) intent.getSerializableExtra("RouteBean")).getRouteNum());
        assertEquals(39.9014, intent.getExtras().getDouble("lat"), 0.001);
        assertEquals(116.4162, intent.getExtras().getDouble("lng"), 0.001);
    }

    @Test
    public void chooseStationAndStartListening() throws Exception {
        enableGps();
        home();
        ReadyGoActivity ready = readyGo();
        assertEquals("王府井", ((TextView) row(ready, 0).findViewById(R.id.station)).getText().toString());
        // Only row 1 carries the nearest-station tag.
        assertEquals(View.VISIBLE, row(ready, 1).findViewById(R.id.tv_nearest_station).getVisibility());
        assertEquals(View.GONE, row(ready, 0).findViewById(R.id.tv_nearest_station).getVisibility());
        // Confirming with no station picked only shows the 请选择汇入站点 toast and opens no dialog.
        click(ready, R.id.ll_confirm);
        assertEquals("请选择汇入站点", toast());

        // ll_head and ll_follow pick a station without touching the list: 天安门东 and 北京站
        // respectively. Cancelling each dialog keeps ReadyGoActivity open.
        click(ready, R.id.ll_head);
        click(ready, R.id.ll_confirm);
        assertEquals("天安门东", ((TextView) dialog().findViewById(R.id.tv_station_name)).getText().toString());
        dialog().findViewById(R.id.tv_cancel).performClick();
        click(ready, R.id.ll_follow);
        click(ready, R.id.ll_confirm);
        assertEquals("北京站", ((TextView) dialog().findViewById(R.id.tv_station_name)).getText().toString());
        dialog().findViewById(R.id.tv_cancel).performClick();
        // After picking row 1 (东单), confirming starts listening: listenStatus becomes 1, and the
        // next screen gets stationNumber 103 and sign 1.
        row(ready, 1).performClick();
        idle();
        click(ready, R.id.ll_confirm);
        assertEquals("1路", ((TextView) dialog().findViewById(R.id.tv_route_name)).getText().toString());
        assertEquals("东单", ((TextView) dialog().findViewById(R.id.tv_station_name)).getText().toString());
        confirm();

        ListenSingleActivity listen = next(ready, ListenSingleActivity.class);
        assertEquals("1", Constants.listenStatus);
        assertEquals(103, listen.getIntent().getIntExtra("stationNumber", 0));
        assertEquals("1", listen.getIntent().getStringExtra("sign"));
        // The spoken text is only checked after the shadow's init listener reports success, at
        // which point 开始听单 is expected.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        assertEquals("开始听单", tts.getLastSpokenText());
    }

    @Test
    public void listen() throws Exception {
        enableGps();
        // Registered before the screen opens, so Drawn sees the 绘制站点线路 draw event and records
        // whether the info window was up by then.
        Drawn drawn = new Drawn();
        EventBus.getDefault().register(drawn);
        ListenSingleActivity listen = listening();
        assertTrue("drawn on the main thread, within the post", drawn.window);
        AMap map = map(listen);
        // The route line has five points, and the joining marker at index 5 is titled 东单 at
        // latitude 39.9085.
        assertEquals(5, map.getPolylines().get(0).getPoints().size());
        Marker joined = map.getMarkers().get(5);
        assertEquals("东单", joined.getTitle());
        assertEquals(39.9085, joined.getPosition().latitude, 1e-6);
        waitFor(() -> text(listen, R.id.tv_orderNumber).equals("6单"));
        // Reports keep flowing while listening, one for each new position.
        fixUntil(39.90, 116.41, () -> reports().size() == 1);
        fixUntil(39.92, 116.43, () -> reports().size() == 2);
        assertTrue(reports().get(1), reports().get(1).contains("latitude=39.921"));

        // Pausing the screen is expected to start LocationService. The loop skips other services
        // started earlier, and if that service never starts, a null intent ends the test with an
        // exception.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(listen);
        Intent service;
        do {
            service = shadowOf((Application) app()).getNextStartedService();
        } while (!LocationService.class.getName().equals(service.getComponent().getClassName()));
    }

    @Test
    public void stopListening() throws Exception {
        enableGps();
        ListenSingleActivity listen = listening();
        Seen seen = new Seen();
        // Registered only after listening() returns, so the events seen are those caused by the
        // stop, 停止 and 关闭听单.
        EventBus.getDefault().register(seen);
        click(listen, R.id.stop_listen);
        confirm();
        waitFor(listen::isFinishing);
        // Stopping sets listenStatus back to 2 and opens no other screen.
        assertEquals("2", Constants.listenStatus);
        assertTrue(seen.events.toString(), seen.events.containsAll(Arrays.asList("停止", "关闭听单")));
        assertNull(started(listen));
    }

    @Test
    public void stopRefusedByTheServer() throws Exception {
        enableGps();
        ListenSingleActivity listen = listening();
        // Stopping on the server first makes the app's own stop request fail with 当前未在听单. The
        // dialog, the screen and listenStatus 1 all stay as they were.
        service().stopListening(LICENSE, CAR, "1").toBlocking().first();
        click(listen, R.id.stop_listen);
        confirm();
        waitForToast("当前未在听单");
        assertTrue(dialog().isShowing());
        assertFalse(listen.isFinishing());
        assertEquals("1", Constants.listenStatus);
    }

    @Test
    public void startListeningRefused() throws Exception {
        enableGps();
        home();
        ReadyGoActivity ready = readyGo();
        // Changing the stored carId to 2 makes the start request fail with 车辆信息不匹配. No screen
        // starts and listenStatus stays 2.
        SharedPreferencesUtils.put("carId", "2");
        click(ready, R.id.ll_head);
        click(ready, R.id.ll_confirm);
        confirm();
        waitForToast("车辆信息不匹配");
        assertTrue(dialog().isShowing());
        assertNull(started(ready));
        assertEquals("2", Constants.listenStatus);
    }

    @Test
    public void pushedOrders() throws Exception {
        enableGps();
        ListenSingleActivity listen = listening();
        // The match push is expected to open its screen only when the listening screen is on top,
        // so the top task is set first.
        onTop(ListenSingleActivity.class);
        push(MATCH);
        Intent trip = shadowOf(listen).getNextStartedActivity();
        assertEquals(TripAndArrivalActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(MATCH, trip.getStringExtra("orderBean"));

        // The handover push opens HandOrderActivity. Confirming it finishes that screen and posts
        // 完成.
        push(HAND);
        HandOrderActivity hand = next(listen, HandOrderActivity.class);
        assertEquals("上车站点：102号站", text(hand, R.id.tv_getOn_station));
        assertEquals("携带1件行李", text(hand, R.id.tv_bagged));
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        click(hand, R.id.tv_confirm);
        waitFor(hand::isFinishing);
        assertTrue(seen.events.contains("完成"));
    }

    @Test
    public void matchOrderWhileHandingOverOpensAfterIt() throws Exception {
        enableGps();
        ListenSingleActivity listen = listening();
        push(HAND);
        HandOrderActivity hand = next(listen, HandOrderActivity.class);
        // With HandOrderActivity on top, the match push opens nothing at first. The held order
        // opens TripAndArrivalActivity once the handover is confirmed, and only that once.
        onTop(HandOrderActivity.class);
        push(MATCH);
        assertNull(started(listen));
        click(hand, R.id.tv_confirm);
        waitFor(hand::isFinishing);
        Intent trip = shadowOf(listen).getNextStartedActivity();
        assertEquals(TripAndArrivalActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(MATCH, trip.getStringExtra("orderBean"));
        assertNull(started(listen));
        // The next handover does not open it again.
        push(HAND);
        HandOrderActivity again = next(listen, HandOrderActivity.class);
        click(again, R.id.tv_confirm);
        waitFor(again::isFinishing);
        assertNull(started(listen));
    }

    @Test
    public void pushNoListeningScreenTookIsNotTakenLater() throws Exception {
        enableGps();
        // A handover push while no listening screen is open (the trip screen keeps messageType).
        push(HAND);
        // The handover pushed before any listening screen existed must not open HandOrderActivity
        // when listening() later opens one.
        ListenSingleActivity listen = listening();
        assertNull(started(listen));
    }

    @Test
    public void navigateToTheJoiningStation() throws Exception {
        enableGps();
        ListenSingleActivity listen = listening();
        // The clickable info window is the parent of its title view.
        View window = (View) listen.findViewById(R.id.title).getParent();
        assertEquals("东单", text(listen, R.id.title));
        // Gives the screen a current position, which becomes the navigation's start point.
        feedFix(39.90, 116.41);

        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, tapping the window asks for GPS, and the positive button opens the system
        // location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        window.performClick();
        idle();
        AlertDialog ask = (AlertDialog) dialog();
        assertEquals("为了您准确到达汇入点，请先打开GPS", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(listen).getNextStartedActivity().getAction());

        // With GPS on, the same tap opens AmapNaviActivity. Its start marker is at 39.90, its end
        // is at the joining station's 39.9085, and a two-point line joins them.
        enableGps();
        window.performClick();
        AmapNaviActivity navi = next(listen, AmapNaviActivity.class);
        List<Marker> ends = map(navi).getMarkers();
        assertEquals(39.90, ends.get(0).getPosition().latitude, 1e-6);
        assertEquals(39.9085, ends.get(1).getPosition().latitude, 1e-6);
        assertEquals(2, map(navi).getPolylines().get(0).getPoints().size());
    }
}
