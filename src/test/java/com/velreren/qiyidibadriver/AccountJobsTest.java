/*
 * Drives the driver app's account screens under Robolectric against the per-test server from
 * AppTest. Each test checks which activity an action starts, what it stores in SharedPreferences
 * and which toast it shows. Most tests log in first through logIn, which fills LoginActivity and
 * returns the Intent it starts; splash does the same for SplashActivity after 600 ms of fake time.
 * post changes the server's state over plain HTTP at the qydb.server address, so a later splash or
 * login sees a listening car or a taken order. started and next both take the next started Intent
 * off the shadow activity, so each started Intent can be read only once.
 */
package com.velreren.qiyidibadriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velreren.qiyidibadriver.activity.AboutActivity;
import com.velreren.qiyidibadriver.activity.AuxiliaryFunctionActivity;
import com.velreren.qiyidibadriver.activity.ChangePwdActivity;
import com.velreren.qiyidibadriver.activity.CustomerActivity;
import com.velreren.qiyidibadriver.activity.DriverCertificationActivity;
import com.velreren.qiyidibadriver.activity.FeedBackActivity;
import com.velreren.qiyidibadriver.activity.ForgotPwdActivity;
import com.velreren.qiyidibadriver.activity.IllegalInformationActivity;
import com.velreren.qiyidibadriver.activity.LoginActivity;
import com.velreren.qiyidibadriver.activity.MainActivity;
import com.velreren.qiyidibadriver.activity.MessageListActivity;
import com.velreren.qiyidibadriver.activity.MyCarActivity;
import com.velreren.qiyidibadriver.activity.MyOrderActivity;
import com.velreren.qiyidibadriver.activity.MyWalletActivity;
import com.velreren.qiyidibadriver.activity.PersonalCenterActivity;
import com.velreren.qiyidibadriver.activity.RegisterActivity;
import com.velreren.qiyidibadriver.activity.RegisterActivity2;
import com.velreren.qiyidibadriver.activity.ResetPwdActivity;
import com.velreren.qiyidibadriver.activity.SettingActivity;
import com.velreren.qiyidibadriver.activity.SplashActivity;
import com.velreren.qiyidibadriver.activity.Redesign.ListenSingleActivity;
import com.velreren.qiyidibadriver.activity.Redesign.TripAndArrivalActivity;
import com.velreren.qiyidibadriver.dialog.OutCarDialog;
import com.velreren.qiyidibadriver.entity.UserBean;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/** Splash, log in, forgotten password, register, change password, settings, personal centre, home. */
public class AccountJobsTest extends AppTest {
    /**
     * Licence id that the server returns for the logged-in driver; it is also sent in the post
     * forms and typed on the forgotten-password screen.
     */
    private static final String LICENSE = "110105198503070019";
    /**
     * Form field for the car's plate, URL-encoded once here because its non-ASCII characters must
     * be percent-encoded in every form body that post sends.
     */
    private static final String CAR = "vehicleNo=" + enc("京A12345");

    @Test
    public void splashLogsInAgainAndRoutesByTheServersState() throws Exception {
        // With a fresh server the car is not listening, so both a manual login and the splash's
        // automatic login go home and leave listenStatus at the "2" that setup put there.
        assertEquals(MainActivity.class.getName(), logIn(PASSWORD).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
        assertEquals("2", Constants.listenStatus);

        // Once the car listens on route 1 at station 101, the splash routes to the listening
        // screen with sign "2" and work state 1, and it sets listenStatus to "1".
        post("dri/operate/login", "licenseId=" + LICENSE + "&" + CAR + "&carId=1&routeNum=1&importPoint=101&latitude=39.9&longitude=116.41");
        Intent listen = splash();
        assertRoute(listen, ListenSingleActivity.class, "2", 1);
        assertEquals("1", Constants.listenStatus);
        // A manual login must route the same way, down to the three extras that assertSameRoute
        // compares.
        assertSameRoute(logIn(PASSWORD), listen);

        // Taking the order moves the route to the trip screen with sign "1"; the work state is
        // still 1.
        post("psg/order/handleOrder", "orderId=20261217007&" + CAR);
        Intent trip = splash();
        assertRoute(trip, TripAndArrivalActivity.class, "1", 1);
        assertEquals("1", Constants.listenStatus);
        assertSameRoute(logIn(PASSWORD), trip);

        // An order still in the car but no vehicle state: home, as no screen of a route can open.
        dropVehicleState();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), logIn(PASSWORD).getComponent().getClassName());
    }

    @Test
    public void splashFallsBackToLoginWhenTheAutoLoginFails() throws Exception {
        // Logging in first stores the phone and password, which the splash's automatic login then
        // uses.
        logIn(PASSWORD);
        // Changing the password on the server makes the stored one stale, so the splash's login
        // fails with the server's message and falls back to LoginActivity.
        post("drv/driver/updatePasswd", "driverPhone=" + PHONE + "&password=" + PASSWORD + "&newPassword=654321");
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
        assertEquals("密码错误", toast());
        // With the server stopped the request fails outright, and the splash still lands on
        // LoginActivity.
        server.stop();
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void loginStoresTheDriverAndOpensHome() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        fillLogin(login, PHONE, PASSWORD);
        // fillLogin has already ticked the agreement box; without it the click only toasts and
        // sends nothing.
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // LoginActivity finishes itself after it starts home.
        assertTrue(login.isFinishing());
        // Each key below holds a value the app kept from the server's answer or from the typed
        // phone and password.
        assertEquals("1", SharedPreferencesUtils.getString("driverId"));
        assertEquals(LICENSE, SharedPreferencesUtils.getString("licenseId"));
        assertEquals("京A12345", SharedPreferencesUtils.getString("vehicleNo"));
        assertEquals("1", SharedPreferencesUtils.getString("carId"));
        assertEquals(PHONE, SharedPreferencesUtils.getString("driverPhone"));
        assertEquals("张建国", SharedPreferencesUtils.getString("driverName"));
        assertEquals(PHONE, SharedPreferencesUtils.getString("phoneNumber"));
        assertEquals(PASSWORD, SharedPreferencesUtils.getString("password"));
    }

    @Test
    public void forgottenPasswordIsResetAndFilledIntoLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        ForgotPwdActivity forgot = next(login, ForgotPwdActivity.class);
        type(forgot, R.id.et_phone, PHONE);
        // Asking for a code turns the button into a countdown label and disables it.
        click(forgot, R.id.tv_get_code);
        TextView getCode = forgot.findViewById(R.id.tv_get_code);
        waitFor(() -> text(forgot, R.id.tv_get_code).startsWith("倒计时"));
        assertFalse(getCode.isEnabled());
        // 30000 ms plus 31000 ms of fake time outlasts the whole countdown. Midway the label may
        // read 29 or 30 seconds, so the regex accepts both.
        idleFor(30000);
        assertTrue(text(forgot, R.id.tv_get_code).matches("倒计时(29|30)s"));
        idleFor(31000);
        assertEquals("发送验证码", text(forgot, R.id.tv_get_code));
        assertTrue(getCode.isEnabled());

        type(forgot, R.id.et_idCard, LICENSE);
        // lastCode returns the code the server issued for this phone, the one the driver would
        // receive.
        type(forgot, R.id.et_code, server.lastCode(PHONE));
        click(forgot, R.id.tv_next);
        ResetPwdActivity reset = next(forgot, ResetPwdActivity.class);
        // Passing the check already stores the driver's id, before any new password is set.
        assertEquals("1", SharedPreferencesUtils.getString("driverId"));
        type(reset, R.id.et_new_pwd, "654321");
        type(reset, R.id.et_again_pwd, "654321");
        click(reset, R.id.tv_next);
        // Both screens finish after the reset and hand the new password back to the login screen's
        // field.
        waitFor(() -> reset.isFinishing() && forgot.isFinishing());
        assertEquals("654321", text(login, R.id.et_pwd));

        // A null password leaves the filled-in one in place, so this login shows that the server
        // took the reset.
        fillLogin(login, PHONE, null);
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void registerOpensItsSecondPage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        // The first register page moves on with nothing filled in.
        click(register, R.id.tv_next);
        RegisterActivity2 second = next(register, RegisterActivity2.class);
        assertEquals("注册", text(second, R.id.tv_title));
        click(second, R.id.ib_back);
        assertTrue(second.isFinishing());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        logIn(PASSWORD);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_change_pwd);
        ChangePwdActivity change = next(setting, ChangePwdActivity.class);
        // Old password, new password and confirmation; the old one must match the one the server
        // holds.
        fillChange(change, PASSWORD, "654321", "654321");
        click(change, R.id.tv_next);
        waitForToast("密码修改成功");
        // After the success toast the change screen opens LoginActivity, so the driver logs in
        // again with the new password.
        LoginActivity login = next(change, LoginActivity.class);
        fillLogin(login, PHONE, "654321");
        click(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void settingsRowsAndLogOut() throws Exception {
        logIn(PASSWORD);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_auxiliary_function);
        assertEquals(AuxiliaryFunctionActivity.class.getName(), started(setting).getComponent().getClassName());
        click(setting, R.id.rl_about);
        assertEquals(AboutActivity.class.getName(), started(setting).getComponent().getClassName());

        click(setting, R.id.tv_exit);
        // Cancelling the logout dialog keeps the stored driver and the screen, and starts nothing.
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", SharedPreferencesUtils.getString("driverId"));
        assertFalse(setting.isFinishing());
        assertNull(shadowOf(setting).getNextStartedActivity());

        click(setting, R.id.tv_exit);
        // Confirming leaves driverId and driverName reading as empty strings, opens LoginActivity
        // and finishes the settings screen.
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", SharedPreferencesUtils.getString("driverId"));
        assertEquals("", SharedPreferencesUtils.getString("driverName"));
        assertEquals(LoginActivity.class.getName(), started(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void personalCentreShowsTheDriverAndOpensItsRows() throws Exception {
        logIn(PASSWORD);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ib_left);
        PersonalCenterActivity centre = next(main, PersonalCenterActivity.class);
        assertEquals("张建国", text(centre, R.id.tv_name));
        // rows and opens are parallel arrays: clicking rows[i] must start opens[i]. started
        // consumes each Intent, so every click is read fresh.
        int[] rows = {R.id.rl_order, R.id.rl_wallet, R.id.rl_vehicle, R.id.rl_news_list, R.id.rl_Illegal,
                R.id.rl_setting, R.id.tv_status};
        Class<?>[] opens = {MyOrderActivity.class, MyWalletActivity.class, MyCarActivity.class, MessageListActivity.class,
                IllegalInformationActivity.class, SettingActivity.class, DriverCertificationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(centre, rows[i]);
            assertEquals(opens[i].getName(), started(centre).getComponent().getClassName());
        }
        // The customer centre is started and its title read, rather than only its class being
        // compared.
        click(centre, R.id.rl_customer_center);
        assertEquals("客服中心", text(next(centre, CustomerActivity.class), R.id.tv_title));
    }

    @Test
    public void homeShowsTheServersFiguresOnResume() throws Exception {
        logIn(PASSWORD);
        // A controller, unlike start, keeps hold of the activity's lifecycle, so the test can
        // pause and resume it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Finished orders of car 1: 6, paid 90 yuan, scores 5 5 4 3 5.
        waitFor(() -> "6单".equals(text(main, R.id.tv_orderNumber)));
        assertEquals("90.0元", text(main, R.id.tv_money));
        // The score is the mean of 5, 5, 4, 3 and 5: 22 / 5 = 4.4.
        assertEquals("4.4分", text(main, R.id.tv_scoring));

        // One more paid order is carried to its end; the figures follow on the next resume.
        post("dri/operate/login", "licenseId=" + LICENSE + "&" + CAR + "&carId=1&routeNum=1&importPoint=101&latitude=39.9&longitude=116.41");
        post("psg/order/handleOrder", "orderId=20261217007&" + CAR);
        post("psg/order/getInCar", "orderId=20261217007");
        post("psg/order/arrive", CAR + "&stationNum=105");
        // The figures are fetched again on resume, so a pause and resume makes the screen ask the
        // server anew.
        controller.pause().resume();
        waitFor(() -> "7单".equals(text(main, R.id.tv_orderNumber)));
        // The order adds 20 yuan to the earlier 90.0, giving 110.0.
        assertEquals("110.0元", text(main, R.id.tv_money));

        click(main, R.id.ib_right);
        assertEquals("意见反馈", text(next(main, FeedBackActivity.class), R.id.tv_title));
        // The car area opens an OutCarDialog; getLatestDialog returns the dialog created most
        // recently.
        click(main, R.id.ll_click_car);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OutCarDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inputChecksToastAndSendNothing() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The phone check refuses this 11-digit number, so the first toast is about the phone.
        type(login, R.id.et_phone, "12800138000");
        type(login, R.id.et_pwd, PASSWORD);
        checkToast(login, R.id.tv_login, "请输入正确的手机号");
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, "");
        checkToast(login, R.id.tv_login, "密码不能为空");
        type(login, R.id.et_pwd, PASSWORD);
        // Two clicks on the box that starts unticked leave it unticked, so only the agreement
        // check fails.
        click(login, R.id.tv_cb);
        click(login, R.id.tv_cb);
        checkToast(login, R.id.tv_login, "请先了解并同意用户协议");

        click(login, R.id.tv_forget_pwd);
        ForgotPwdActivity forgot = next(login, ForgotPwdActivity.class);
        // Ten digits, one short, so both the get-code button and the next button stop at the phone
        // check.
        type(forgot, R.id.et_phone, "1380013800");
        checkToast(forgot, R.id.tv_get_code, "请输入正确的手机号");
        checkToast(forgot, R.id.tv_next, "请输入正确的手机号");
        type(forgot, R.id.et_phone, PHONE);
        // This differs from LICENSE in one digit, and the app's ID check refuses it.
        type(forgot, R.id.et_idCard, "110105198513070019");
        checkToast(forgot, R.id.tv_next, "请输入正确的身份证号");
        type(forgot, R.id.et_idCard, LICENSE);
        checkToast(forgot, R.id.tv_next, "验证码不能为空");

        ChangePwdActivity change = start(ChangePwdActivity.class);
        checkToast(change, R.id.tv_next, "请输入旧密码");
        fillChange(change, PASSWORD, "", "");
        checkToast(change, R.id.tv_next, "请输入新密码");
        fillChange(change, PASSWORD, "654321", "");
        checkToast(change, R.id.tv_next, "请确认新密码");
        fillChange(change, PASSWORD, "654321", "654322");
        checkToast(change, R.id.tv_next, "两次密码不一致");

        // Any request would answer with a toast or a new screen.
        Thread.sleep(500);
        idle();
        // Eleven toasts, one for each checkToast above, all raised by local checks.
        assertEquals(11, ShadowToast.shownToastCount());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertNull(shadowOf(change).getNextStartedActivity());
        // No code was issued, so the get-code click sent no request.
        assertNull(server.lastCode(PHONE));
    }

    @Test
    public void wrongPasswordsShowTheServersMsg() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        fillLogin(login, PHONE, "000000");
        click(login, R.id.tv_login);
        waitForToast("密码错误");
        // A refused login stores no driver id.
        assertEquals("", SharedPreferencesUtils.getString("driverId"));

        logIn(PASSWORD);
        ChangePwdActivity change = start(ChangePwdActivity.class);
        fillChange(change, "000000", "654321", "654321");
        click(change, R.id.tv_next);
        waitForToast("原密码错误");
        assertNull(shadowOf(change).getNextStartedActivity());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Logs in through LoginActivity (storing the driver's preferences) and returns the Intent it starts. */
    private Intent logIn(String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        fillLogin(login, PHONE, password);
        click(login, R.id.tv_login);
        return started(login);
    }

    /**
     * Starts the launcher screen, lets 600 ms of fake time pass and returns the Intent it started.
     * By then the screen must have finished itself.
     */
    private Intent splash() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        idleFor(600);
        Intent intent = started(splash);
        assertTrue(splash.isFinishing());
        return intent;
    }

    /**
     * A null password keeps whatever the field holds. The final click ticks the agreement box,
     * which starts unticked.
     */
    private static void fillLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        if (password != null) {
            type(login, R.id.et_pwd, password);
        }
        click(login, R.id.tv_cb);
    }

    private static void fillChange(ChangePwdActivity change, String old, String pwd, String again) {
        type(change, R.id.et_old_pwd, old);
        type(change, R.id.et_new_pwd, pwd);
        type(change, R.id.et_again_pwd, again);
    }

    /**
     * Clicks and expects that exact toast at once, with no waiting, because these checks run on
     * the main thread before any request.
     */
    private static void checkToast(Activity activity, int id, String text) {
        click(activity, id);
        assertEquals(text, toast());
    }

    /**
     * Polls until the activity has started another one and returns that Intent, removing it from
     * the shadow's queue. Unlike next, it does not start the activity.
     */
    private static Intent started(Activity from) throws Exception {
        final Intent[] seen = new Intent[1];
        waitFor(() -> (seen[0] = shadowOf(from).getNextStartedActivity()) != null);
        return seen[0];
    }

    /**
     * Checks the logout confirmation's message, presses the given button, then runs the looper so
     * the click's effects land before the test asserts.
     */
    private static void answerLatestDialog(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * Checks a route Intent from splash or login: its target class, its sign, the joining
     * station's name parsed from the stationBean JSON, and the route number and work state parsed
     * from the routeNumber JSON.
     */
    private static void assertRoute(Intent intent, Class<?> cls, String sign, int workState) {
        Gson gson = new Gson();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(sign, intent.getStringExtra("sign"));
        assertEquals("天安门东", gson.fromJson(intent.getStringExtra("stationBean"),
                UserBean.ResultBean.ImportStationBean.class).getStationName());
        UserBean.ResultBean.VehicleStateBean state = gson.fromJson(intent.getStringExtra("routeNumber"),
                UserBean.ResultBean.VehicleStateBean.class);
        assertEquals(1, state.getRouteNum());
        assertEquals(workState, state.getWorkState());
    }

    /**
     * Login and splash must target the same component and carry equal strings in all three extras.
     */
    private static void assertSameRoute(Intent login, Intent splash) {
        assertEquals(login.getComponent(), splash.getComponent());
        for (String key : new String[]{"sign", "stationBean", "routeNumber"}) {
            assertEquals(login.getStringExtra(key), splash.getStringExtra(key));
        }
    }

    /** Sets the server's state through its own API, as the driver's other screens would. */
    private static void post(String path, String form) throws Exception {
        // qydb.server already ends with a slash, so path is appended without one.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("qydb.server") + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the form as its body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // The \A delimiter makes Scanner return the whole body as one token. A body without
        // "status":true fails the test, with the body as the message.
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(body, body.contains("\"status\":true"));
    }

    /** Makes the server answer with no vehicle state while the car keeps its orders. */
    private void dropVehicleState() throws Exception {
        // Reaches the server's private data by reflection and nulls routeNum on the first car in
        // its list, leaving that car's orders as they are.
        Object data = field(server, "data");
        Object car = ((List<?>) field(data, "cars")).get(0);
        Field route = car.getClass().getDeclaredField("routeNum");
        route.setAccessible(true);
        route.set(car, null);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones; setAccessible lets private ones be read.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String enc(String s) {
        try {
            // Java requires the checked exception to be handled even though every Java platform
            // supports UTF-8, so it is rethrown unchecked.
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
