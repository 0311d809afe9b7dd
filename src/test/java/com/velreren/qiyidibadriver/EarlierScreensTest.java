/*
 * Checks the listening, trip, order-offer and dock screens by starting each one directly with the
 * Intent extras it reads. loggedIn seeds the preferences a login would store, and listening puts
 * the server's car on route 1 through the app's own UserService. Strings posted on the default
 * EventBus trigger the screens' event handlers, and listenStatus is set by hand where a screen
 * reads it. Map markers and polylines, spoken text and toasts show what each screen did.
 */
package com.velreren.qiyidibadriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.gson.Gson;
import com.velreren.qiyidibadriver.activity.ArrivedDockActivity;
import com.velreren.qiyidibadriver.activity.StartListeningActivity;
import com.velreren.qiyidibadriver.activity.TripActivity;
import com.velreren.qiyidibadriver.dialog.ReceivedOrderDialog;
import com.velreren.qiyidibadriver.entity.PushBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The earlier listening screens, each started with the extras its code reads. */
public class EarlierScreensTest extends AppTest {
    /**
     * Push payload of a matched order. It is parsed into a PushBean for the dialog and also passed
     * raw, and TripActivity receives that raw text as its orderBean extra.
     */
    private static final String ORDER = "{\"pushType\":\"matchOrder\",\"order\":{\"orderId\":\"20261217007\","
            + "\"route\":1,\"origin\":102,\"terminal\":105,\"seats\":1,\"baggage\":1}}";

    /** The driver's settings as LoginActivity stores them. */
    private static void loggedIn() {
        SharedPreferencesUtils.put("driverId", "1");
        SharedPreferencesUtils.put("licenseId", "110105198503070019");
        SharedPreferencesUtils.put("vehicleNo", "京A12345");
        SharedPreferencesUtils.put("carId", "1");
    }

    /** The car listens on route 1, joining at 101; with an order, it has taken that order too. */
    private static void listening(String orderId) {
        // Calls the server through the app's own service and blocks on the first reply, so the
        // state is in place before any screen starts.
        UserService service = ServiceFactory.createNewService(UserService.class);
        assertTrue(service.startListening("110105198503070019", "京A12345", 39.9, 116.4, "1", 1, 101)
                .toBlocking().first().getStatus());
        if (orderId != null) {
            assertTrue(service.getHandleOrder(orderId, "京A12345").toBlocking().first().getStatus());
        }
        // Set by hand, as the listening screen sets it after a successful start.
        Constants.listenStatus = "1";
    }

    /** The speech engine gets ready (the shadow never says so itself); what the last TTsUtil spoke. */
    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    private static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    @Test
    public void startListeningShowsFiguresTogglesListeningAndClosesOnCloseListening() throws Exception {
        loggedIn();
        // Sign "1" with a route, station name and station number gives the screen what it needs to
        // request and show its figures.
        StartListeningActivity screen = start(StartListeningActivity.class, new Intent(app(), StartListeningActivity.class)
                .putExtra("sign", "1").putExtra("routeNumber", 1).putExtra("station", "天安门东").putExtra("stationNumber", 101));
        waitFor(() -> "6单".equals(text(screen, R.id.tv_orderNumber)));
        assertEquals("90.0元", text(screen, R.id.tv_money));
        assertEquals("4.4分", text(screen, R.id.tv_scoring));

        // Starting flips the label, sets listenStatus to "1", hides the close-car button and
        // speaks the start phrase. Stopping reverses the label, status and button.
        click(screen, R.id.tv_start_listen);
        waitFor(() -> "停止听单".equals(text(screen, R.id.tv_start_listen)));
        assertEquals("1", Constants.listenStatus);
        assertFalse(shown(screen, R.id.tv_colose_car));
        assertEquals("开始听单", spoken());
        click(screen, R.id.tv_start_listen);
        waitFor(() -> "开始听单".equals(text(screen, R.id.tv_start_listen)));
        assertEquals("2", Constants.listenStatus);
        assertTrue(shown(screen, R.id.tv_colose_car));

        // Each map-button click swaps which of the map and list containers is visible.
        click(screen, R.id.ib_openMap);
        assertTrue(shown(screen, R.id.ll_map));
        assertFalse(shown(screen, R.id.ll_list));
        click(screen, R.id.ib_openMap);
        assertTrue(shown(screen, R.id.ll_list));

        // The close-listening event finishes the screen directly.
        EventBus.getDefault().post("关闭听单");
        assertTrue(screen.isFinishing());
    }

    /** A "停止" event while listening again gives back a usable stop button. */
    private static void stopEventFollowsTheStatus(Activity screen) {
        // The stop event reads listenStatus: with "2" the stop button ends disabled, with "1" it
        // ends enabled.
        Constants.listenStatus = "2";
        EventBus.getDefault().post("停止");
        assertFalse(screen.findViewById(R.id.tv_stop_order).isEnabled());
        Constants.listenStatus = "1";
        EventBus.getDefault().post("停止");
        assertTrue(screen.findViewById(R.id.tv_stop_order).isEnabled());
    }

    @Test
    public void startListeningDrawsTheRouteToItsStationAndStartsOnlyWithAStation() throws Exception {
        loggedIn();
        // Without extras there is no joining station, so the start click sends nothing and no
        // toast appears within 500 ms.
        StartListeningActivity plain = start(StartListeningActivity.class);
        click(plain, R.id.tv_start_listen);
        Thread.sleep(500);
        idle();
        assertNull(toast()); // no request without a joining station

        StartListeningActivity screen = start(StartListeningActivity.class, new Intent(app(), StartListeningActivity.class)
                .putExtra("sign", "1").putExtra("routeNumber", 1).putExtra("station", "天安门东").putExtra("stationNumber", 101));
        // The route's markers and polyline are drawn after the server replies on an io thread,
        // hence the wait.
        waitFor(() -> map(screen).getMarkers().size() == 6);
        assertEquals(5, map(screen).getPolylines().get(0).getPoints().size());
        ((View) screen.findViewById(R.id.map).findViewById(R.id.title).getParent()).performClick();
        Intent navi = shadowOf(screen).getNextStartedActivity();
        assertEquals(39.9075, navi.getDoubleExtra("endlat", 0), 1e-6);
        assertEquals(116.4010, navi.getDoubleExtra("endlng", 0), 1e-6);
        // The redraw event adds a second set of six markers to the first, giving twelve.
        EventBus.getDefault().post("绘制站点线路");
        assertEquals(12, map(screen).getMarkers().size()); // drawn at once, on the main thread
    }

    @Test
    public void receivedOrderShowsTheOfferCountsDownAndAcceptingOpensTheTrip() throws Exception {
        loggedIn();
        listening(null);
        Activity host = start(StartListeningActivity.class, new Intent(app(), StartListeningActivity.class).putExtra("sign", "1"));
        PushBean push = new Gson().fromJson(ORDER, PushBean.class);
        // The close icon only dismisses the dialog, with nothing started.
        ReceivedOrderDialog closed = new ReceivedOrderDialog(host, R.style.MyDialog, push, "王府井", "北京站", ORDER);
        closed.show();
        closed.findViewById(R.id.iv_close).performClick();
        assertFalse(closed.isShowing());

        ReceivedOrderDialog dialog = new ReceivedOrderDialog(host, R.style.MyDialog, push, "王府井", "北京站", ORDER);
        dialog.show();
        idleFor(1000);
        assertEquals("王府井", ((TextView) dialog.findViewById(R.id.tv_getOn_station)).getText().toString());
        assertEquals("北京站", ((TextView) dialog.findViewById(R.id.tv_getOff_station)).getText().toString());
        assertEquals("需要1个座位", ((TextView) dialog.findViewById(R.id.tv_seat)).getText().toString());
        assertEquals("携带1件行李", ((TextView) dialog.findViewById(R.id.tv_bagged)).getText().toString());
        // After 1000 ms of fake time the accept label shows 14 seconds left.
        assertEquals("接单 (14s)", ((TextView) dialog.findViewById(R.id.tv_received_order)).getText().toString());
        dialog.findViewById(R.id.tv_received_order).performClick();
        // Accepting starts TripActivity from the host with the raw push JSON as orderBean, and it
        // dismisses the dialog.
        TripActivity trip = next(host, TripActivity.class);
        assertEquals(ORDER, trip.getIntent().getStringExtra("orderBean"));
        assertFalse(dialog.isShowing());

        // Pointing qydb.server at port 1 on the local machine makes the accept request fail; the
        // wait only needs some toast.
        System.setProperty("qydb.server", "http://127.0.0.1:1/");
        ReceivedOrderDialog offline = new ReceivedOrderDialog(host, R.style.MyDialog, push, "王府井", "北京站", ORDER);
        offline.show();
        offline.findViewById(R.id.tv_received_order).performClick();
        waitFor(() -> toast() != null);
    }

    @Test
    public void tripDrawsTheRouteShowsTheNextStationAndOpensTheArrival() throws Exception {
        loggedIn();
        listening("20261217007");
        enableGps();
        TripActivity trip = start(TripActivity.class, new Intent(app(), TripActivity.class).putExtra("orderBean", ORDER));
        // Five markers and one polyline come from the server's route and are drawn after the
        // reply.
        waitFor(() -> map(trip).getMarkers().size() == 5 && map(trip).getPolylines().size() == 1);
        // The redraw event doubles the markers from five to ten.
        EventBus.getDefault().post("绘制站点");
        assertEquals(10, map(trip).getMarkers().size()); // drawn at once, on the main thread
        // With no station reported, the arrived click neither opens anything nor finishes the
        // screen.
        click(trip, R.id.tv_arrived_station); // no station reported yet
        assertFalse(trip.isFinishing());
        stopEventFollowsTheStatus(trip);
        Constants.distance1 = 0;
        // A fix that the SDK shifts to about 10 m from 天安门东 (39.9075, 116.4010), the next station.
        feedFix(39.9075 - 0.0014, 116.4010 - 0.00625);
        waitFor(() -> "天安门东".equals(text(trip, R.id.tv_station)));
        // The distance label is a whole number of metres followed by 米.
        int metres = Integer.parseInt(text(trip, R.id.tv_time).replace("米", ""));
        assertTrue(metres <= 100);
        assertEquals("前方天安门东站即将到达，请注意停靠", spoken());

        click(trip, R.id.tv_arrived_station);
        // Arriving opens the dock screen for station 101 on route 1 and finishes the trip.
        ArrivedDockActivity dock = next(trip, ArrivedDockActivity.class);
        assertEquals(101, dock.getIntent().getIntExtra("stationNum", 0));
        assertEquals(1, dock.getIntent().getIntExtra("routeNumber", 0));
        assertTrue(trip.isFinishing());
    }

    @Test
    public void arrivedDockListsThePassengersBoardsOneAndDrawsTheRoute() throws Exception {
        loggedIn();
        listening("20261217007");
        // Docking at station 102 on route 1, where order 20261217007's passenger boards, so one
        // passenger is listed.
        ArrivedDockActivity dock = start(ArrivedDockActivity.class, new Intent(app(), ArrivedDockActivity.class)
                .putExtra("stationNum", 102).putExtra("stationName", "王府井").putExtra("routeNumber", 1));
        assertEquals("王府井", text(dock, R.id.tv_dock_station));
        waitFor(() -> "上车1人".equals(text(dock, R.id.tv_shang_car)));
        waitFor(() -> map(dock).getMarkers().size() == 5 && map(dock).getPolylines().size() == 1);
        assertEquals(5, map(dock).getPolylines().get(0).getPoints().size());
        stopEventFollowsTheStatus(dock);
        RecyclerView list = dock.findViewById(R.id.recycle_view);
        // 100 ms of fake time lets the RecyclerView lay out its rows before the first one is read.
        idleFor(100);
        assertEquals("1007", ((TextView) list.getChildAt(0).findViewById(R.id.tv_phone_number)).getText().toString());
        assertTrue(text(dock, R.id.tv_countdown).startsWith("停靠倒计时"));

        // Boarding the only passenger changes the countdown to the ready-to-go text and sets the
        // row's status.
        list.getChildAt(0).findViewById(R.id.ll_shang_car).performClick();
        waitFor(() -> "可以出发了".equals(text(dock, R.id.tv_countdown)));
        idleFor(100);
        assertEquals("已上车", ((TextView) list.getChildAt(0).findViewById(R.id.order_status)).getText().toString());
    }
}
