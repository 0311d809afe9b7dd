/*
 * Covers the driver's order and car pages. These are the order list with paging and refresh, order
 * detail in its three states, the call dialog with and without call permission, the car page with
 * its two tabs, and pages that only show a title and back button. loggedIn() writes the
 * preferences those pages read, so they can be started directly. Rows are read through row(),
 * which scrolls and lets a frame pass before asking for a view holder. detail() waits for the
 * order number so later reads see loaded data.
 */
package com.velreren.qiyidibadriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreren.qiyidibadriver.activity.AboutActivity;
import com.velreren.qiyidibadriver.activity.AuxiliaryFunctionActivity;
import com.velreren.qiyidibadriver.activity.CustomerActivity;
import com.velreren.qiyidibadriver.activity.DriverCertificationActivity;
import com.velreren.qiyidibadriver.activity.FeedBackActivity;
import com.velreren.qiyidibadriver.activity.IllegalInformationActivity;
import com.velreren.qiyidibadriver.activity.InvoiceActivity;
import com.velreren.qiyidibadriver.activity.MessageListActivity;
import com.velreren.qiyidibadriver.activity.MyCarActivity;
import com.velreren.qiyidibadriver.activity.MyOrderActivity;
import com.velreren.qiyidibadriver.activity.OrderDetailActivity;
import com.velreren.qiyidibadriver.activity.PersonalCenterActivity;
import com.velreren.qiyidibadriver.activity.RegisterActivity2;
import com.velreren.qiyidibadriver.activity.WithdrawalRuleActivity;
import com.velreren.qiyidibadriver.fragment.ServiceRecordFragment;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** My orders, order detail, my car and the pages that only show a title. */
public class OrderJobsTest extends AppTest {

    /** What LoginActivity stores for the data file's driver. */
    private static void loggedIn() {
        // With these values the order list returns seven orders and the car page shows 京A12345.
        SharedPreferencesUtils.put("driverId", "1");
        SharedPreferencesUtils.put("licenseId", "110105198503070019");
    }

    /** The row's view, scrolled into sight and laid out by a frame. */
    private static View row(RecyclerView rv, int position) {
        // Without the scroll and short idle, findViewHolderForAdapterPosition would return null
        // for rows below the visible area, and reading itemView would throw.
        rv.scrollToPosition(position);
        idleFor(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // Reads a TextView inside one row, not across the whole screen, since every row repeats
        // the same ids.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersListStatesPagesAndOpensDetail() throws Exception {
        loggedIn();
        PersonalCenterActivity centre = start(PersonalCenterActivity.class);
        click(centre, R.id.rl_order);
        MyOrderActivity orders = next(centre, MyOrderActivity.class);
        RecyclerView rv = orders.findViewById(R.id.rv_message);
        // The list fills asynchronously; seven items is this driver's full order set.
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals("我的订单", text(orders, R.id.tv_title));
        assertEquals("7单", text(orders, R.id.tv_history_order));
        // The month count follows the machine's month; a zero count keeps the layout's "0单".
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // For example, a machine clock in 2026-12 expects 6单, in 2026-11 1单, and any other month
        // 0单.
        int inMonth = month.equals("2026-12") ? 6 : month.equals("2026-11") ? 1 : 0;
        assertEquals(inMonth + "单", text(orders, R.id.tv_month_order));
        // Newest first: paid, closed and unpaid orders, each in its colour.
        String[][] rows = {{"已完成", "#00c78e", "2026-12-17 07:50:00", "天安门东", "北京站"},
                {"已关闭", "#999999", "2026-12-16 11:00:00", "王府井", "建国门"},
                {"未支付", "#FF9F00", "2026-12-16 10:30:00", "东单", "北京站"}};
        // Each of rows 0 to 2 is checked for its status text, that text's colour parsed from hex,
        // its time, and both stations.
        for (int i = 0; i < rows.length; i++) {
            View row = row(rv, i);
            assertEquals(rows[i][0], text(row, R.id.tv_order_status));
            assertEquals(Color.parseColor(rows[i][1]), ((TextView) row.findViewById(R.id.tv_order_status)).getCurrentTextColor());
            assertEquals(rows[i][2], text(row, R.id.tv_time));
            assertEquals(rows[i][3], text(row, R.id.tv_start_station));
            assertEquals(rows[i][4], text(row, R.id.tv_end_station));
        }
        // Seven orders fit one page of 20: scrolling to the end has no more to load.
        rv.scrollBy(0, 10000);
        idle();
        // The end-of-list load shows 无更多数据 and leaves the count at 7.
        assertEquals("无更多数据", toast());
        assertEquals(7, rv.getAdapter().getItemCount());
        // Pulling down reloads page 1 in place of the list.
        SwipeRefreshLayout swipe = orders.findViewById(R.id.swipe_layout);
        // Sets the spinner and calls onRefresh directly, as a pull gesture would. The wait ends
        // once the activity clears refreshing, and the list is replaced rather than appended, so
        // it still holds 7.
        swipe.setRefreshing(true);
        orders.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(7, rv.getAdapter().getItemCount());
        // Row 1 is the closed order, so its detail header reads NO.20261216005.
        row(rv, 1).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_order_number).equals("NO.20261216005"));
    }

    @Test
    public void offlineRefreshStopsItsSpinnerAndDetailShowsTheError() throws Exception {
        loggedIn();
        MyOrderActivity orders = start(MyOrderActivity.class);
        RecyclerView rv = orders.findViewById(R.id.rv_message);
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        // With the server stopped, the refresh must still clear its spinner and keep the seven
        // loaded rows.
        server.stop();
        SwipeRefreshLayout swipe = orders.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        orders.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(7, rv.getAdapter().getItemCount());

        // No toast yet, so a toast appearing afterwards can only come from the detail screen's
        // failed request.
        assertNull(toast());
        start(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "20261217006"));
        waitFor(() -> toast() != null);
    }

    private OrderDetailActivity detail(String orderId) throws Exception {
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("orderId", orderId));
        // The header reading NO.<orderId> marks the detail as loaded.
        waitFor(() -> text(detail, R.id.tv_order_number).equals("NO." + orderId));
        return detail;
    }

    private static void assertState(OrderDetailActivity detail, int image, String status, String colour) {
        ImageView iv = detail.findViewById(R.id.iv_detail);
        // The state image is matched by the drawable resource it was created from, not by its
        // pixels.
        assertEquals(image, shadowOf(iv.getDrawable()).getCreatedFromResId());
        assertEquals(status, text(detail, R.id.order_status));
        assertEquals(Color.parseColor(colour), ((TextView) detail.findViewById(R.id.order_status)).getCurrentTextColor());
    }

    @Test
    public void orderDetailShowsItsThreeStatesAndCallsTheServiceOnlyWithPermission() throws Exception {
        // The paid order shows the finish image, 已收到 in green, and the money row with 25.00.
        OrderDetailActivity paid = detail("20261217006");
        assertEquals("订单详情", text(paid, R.id.tv_title));
        assertEquals("2026-12-17 07:50:00", text(paid, R.id.tv_createTime));
        assertEquals("天安门东", text(paid, R.id.tv_start_station));
        assertEquals("北京站", text(paid, R.id.tv_end_station));
        assertEquals("需要1个座位", text(paid, R.id.tv_seat));
        assertEquals("携带1件行李", text(paid, R.id.tv_bagged));
        assertState(paid, R.drawable.order_detail_finish, "已收到", "#00c78e");
        assertTrue(shown(paid, R.id.ll_money));
        assertEquals("25.00", text(paid, R.id.tv_money));

        // The unpaid and closed orders both hide the money row.
        OrderDetailActivity unpaid = detail("20261216004");
        assertEquals("未携带行李", text(unpaid, R.id.tv_bagged));
        assertState(unpaid, R.drawable.order_detail_notice, "未支付", "#FF9F00");
        assertFalse(shown(unpaid, R.id.ll_money));

        OrderDetailActivity closed = detail("20261216005");
        assertState(closed, R.drawable.order_detail_close, "已关闭", "#999999");
        assertFalse(shown(closed, R.id.ll_money));

        // 拨打 places the call only once CALL_PHONE is granted.
        for (boolean granted : new boolean[] {false, true}) {
            if (granted) {
                // Permission is granted only on the second pass, so the first pass checks the
                // denied path with the same dialog.
                shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.CALL_PHONE);
            }
            click(closed, R.id.tv_kefu);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("400-0000-0000", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Intent call = shadowOf(closed).getNextStartedActivity();
            if (granted) {
                assertEquals(Intent.ACTION_CALL, call.getAction());
                assertEquals("tel:400-0000-0000", call.getDataString());
            } else {
                // Without CALL_PHONE, the positive button starts nothing.
                assertNull(call);
            }
        }
    }

    @Test
    public void myCarShowsTheCarAndItsTabs() throws Exception {
        loggedIn();
        PersonalCenterActivity centre = start(PersonalCenterActivity.class);
        click(centre, R.id.rl_vehicle);
        MyCarActivity car = next(centre, MyCarActivity.class);
        waitFor(() -> text(car, R.id.tv_vehicleNo).equals("京A12345"));
        assertEquals("我的车辆", text(car, R.id.tv_title));
        assertEquals("宇通ZK6120", text(car, R.id.tv_vehicle));
        // The tabs are TextViews in the tabs container; clicking the second moves the ViewPager to
        // page 1.
        ViewGroup tabs = car.findViewById(R.id.tabs);
        assertEquals("保养记录", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("维修记录", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals(1, ((ViewPager) car.findViewById(R.id.viewPager)).getCurrentItem());
        Fragment shown = null;
        // The page on show is found by its user-visible hint, because the pager also keeps
        // neighbouring fragments created.
        for (Fragment f : car.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof ServiceRecordFragment);
        assertNotNull(shown.getView());
    }

    @Test
    public void plainPagesOpenWithTheirTitleAndCloseOnBack() {
        // Each pair is an activity class and the title it must show.
        Object[][] pages = {{AboutActivity.class, "关于"}, {AuxiliaryFunctionActivity.class, "辅助功能"},
                {DriverCertificationActivity.class, "司机认证"}, {WithdrawalRuleActivity.class, "提现规则"},
                {InvoiceActivity.class, "发票详情"}, {MessageListActivity.class, "消息列表"},
                {IllegalInformationActivity.class, "违章信息"}, {RegisterActivity2.class, "注册"},
                {FeedBackActivity.class, "意见反馈"}, {CustomerActivity.class, "客服中心"}};
        for (Object[] page : pages) {
            // The cast is unchecked because the classes sit in an Object array.
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<Activity>) page[0]);
            assertEquals(page[1], text(activity, R.id.tv_title));
            assertNotNull(((ImageView) activity.findViewById(R.id.ib_back)).getDrawable());
            // Only IllegalInformationActivity has tabs, checked for 未处理 and 已处理.
            if (activity instanceof IllegalInformationActivity) {
                ViewGroup tabs = activity.findViewById(R.id.tabs);
                assertEquals("未处理", ((TextView) tabs.getChildAt(0)).getText().toString());
                assertEquals("已处理", ((TextView) tabs.getChildAt(1)).getText().toString());
            }
            // Back must finish the page itself; isFinishing is read straight after the click.
            click(activity, R.id.ib_back);
            assertTrue(page[0] + " closes on back", activity.isFinishing());
        }
    }
}
