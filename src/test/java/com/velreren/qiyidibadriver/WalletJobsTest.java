/*
 * Exercises the wallet screens against the local server: MyWalletActivity's day records, paging,
 * refresh and withdrawal popup, BankCardActivity's card list and selection, and the three-step
 * card adding flow. @Before clears the static activity handles and stores the driver fields the
 * screens read from SharedPreferences. The helpers open the wallet from PersonalCenterActivity and
 * wait for the 128.00 balance every test starts from. They also pick a day in the date dialog,
 * scroll to the end to request a further page, bind rows straight from the adapter and reach popup
 * views through the latest PopupWindow. A test that stops the server restarts it on the same port
 * so that the app's address still works.
 */
package com.velreren.qiyidibadriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velreren.qiyidibadriver.activity.AddBankCardActivity;
import com.velreren.qiyidibadriver.activity.AddBankCardActivity2;
import com.velreren.qiyidibadriver.activity.AddBankCardActivity3;
import com.velreren.qiyidibadriver.activity.BankCardActivity;
import com.velreren.qiyidibadriver.activity.MyWalletActivity;
import com.velreren.qiyidibadriver.activity.PersonalCenterActivity;
import com.velreren.qiyidibadriver.activity.WithdrawalRuleActivity;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.DriverServer;

/** Wallet day records and paging, withdrawal, bank cards, adding a card. */
public class WalletJobsTest extends AppTest {

    @Before
    public void storeLogin() {
        // Screens kept in static handles outlive a test in the sandbox.
        MyWalletActivity.activity = null;
        BankCardActivity.activity = null;
        AddBankCardActivity.activity = null;
        AddBankCardActivity2.activity2 = null;
        // What LoginActivity stores for the data file's driver.
        SharedPreferencesUtils.put("driverId", "1");
        SharedPreferencesUtils.put("driverName", "张建国");
        SharedPreferencesUtils.put("driverPhone", PHONE);
    }

    private MyWalletActivity wallet() throws Exception {
        PersonalCenterActivity centre = start(PersonalCenterActivity.class);
        click(centre, R.id.rl_wallet);
        MyWalletActivity wallet = next(centre, MyWalletActivity.class);
        // Every test starts from a balance of 128.00; waiting for it means the first load has
        // answered.
        waitFor(() -> text(wallet, R.id.tv_money).equals("128.00"));
        return wallet;
    }

    /** Picks a day of December 2026 in ib_date's picker, as the driver would. */
    private static void pick(MyWalletActivity wallet, int day) {
        click(wallet, R.id.ib_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so DECEMBER is passed as a constant, not 12; the
        // positive button hands the date to the wallet's listener.
        dialog.updateDate(2026, Calendar.DECEMBER, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static RecyclerView list(MyWalletActivity wallet) {
        return wallet.findViewById(R.id.recycle_view);
    }

    private static int rows(MyWalletActivity wallet) {
        return list(wallet).getAdapter().getItemCount();
    }

    /** Scrolls the records from the top to the end, which asks for the next page. */
    private static void scrollToEnd(MyWalletActivity wallet) {
        idleFor(50);
        // Scrolling up first makes the next scroll a real move to the end even if the list is
        // already there, since scrollBy at the end moves nothing.
        list(wallet).scrollBy(0, -100000);
        list(wallet).scrollBy(0, 100000);
        idle();
    }

    /** A view's text in the row the list's adapter makes for this position. */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Binding a fresh holder reads any position, including rows that are not laid out; it
        // assumes all rows use view type 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails if the latest popup was dismissed rather than silently reading a stale one.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** tv_withdraw's popup, card chosen in BankCardActivity, which reopens the popup with it. */
    private BankCardActivity chooseCard(MyWalletActivity wallet) throws Exception {
        click(wallet, R.id.tv_withdraw);
        popup(R.id.select_bank_card).performClick();
        BankCardActivity cards = next(wallet, BankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycle_view);
        waitFor(() -> list.getChildCount() == 1);
        // Tapping a card finishes BankCardActivity and reopens the withdrawal popup with that
        // card.
        list.getChildAt(0).performClick();
        idle();
        return cards;
    }

    private static void withdraw(String yuan) {
        ((EditText) popup(R.id.et_money)).setText(yuan);
        popup(R.id.tv_Withdraw).performClick();
    }

    @Test
    public void walletShowsPickedDaysRecordsAndOpensRules() throws Exception {
        MyWalletActivity wallet = wallet();
        pick(wallet, 5);
        waitFor(() -> text(wallet, R.id.tv_earning).equals("收入¥20.00"));
        assertEquals("2026.12.05", text(wallet, R.id.tv_date));
        // The chosen day holds one withdrawal and one fare, newest first.
        assertEquals(2, rows(wallet));
        RecyclerView list = list(wallet);
        assertEquals("提现", row(list, 0, R.id.tv_integralType));
        assertEquals("-30.00", row(list, 0, R.id.tv_integralValue));
        assertEquals("车费收入", row(list, 1, R.id.tv_integralType));
        assertEquals("+20.00", row(list, 1, R.id.tv_integralValue));
        assertEquals("支出¥30.00", text(wallet, R.id.tv_expenditure));

        pick(wallet, 4);
        waitFor(() -> shown(wallet, R.id.tv_noMessage));
        // A day without records shows tv_noMessage, and both totals read ¥00.00.
        assertEquals("收入¥00.00", text(wallet, R.id.tv_earning));
        assertEquals("支出¥00.00", text(wallet, R.id.tv_expenditure));

        click(wallet, R.id.tv_next);
        next(wallet, WithdrawalRuleActivity.class);
    }

    @Test
    public void withdrawalToChosenCardLowersBalanceAndAddsRecord() throws Exception {
        MyWalletActivity wallet = wallet();
        assertTrue(chooseCard(wallet).isFinishing());
        assertEquals("中国工商银行(2230)", ((TextView) popup(R.id.tv_bank_card)).getText().toString());
        popup(R.id.tv_all_money).performClick();
        // tv_all_money fills in the whole balance.
        assertEquals("128.00", ((EditText) popup(R.id.et_money)).getText().toString());
        withdraw("28");
        waitForToast("提现成功");
        // The reload shows the day on screen (today), where the server dated the withdrawal.
        waitFor(() -> text(wallet, R.id.tv_money).equals("100.00"));
        boolean listed = false;
        for (int i = 0; i < rows(wallet); i++) {
            // Every row is checked, since the withdrawal's position in the day's list is not
            // fixed.
            listed |= row(list(wallet), i, R.id.tv_integralValue).equals("-28.00");
        }
        assertTrue(listed && shown(wallet, R.id.recycle_view));
    }

    @Test
    public void bankCardsListWithLogoAndTapSelects() throws Exception {
        BankCardActivity cards = start(BankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycle_view);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("中国工商银行(2230)", row(list, 0, R.id.tv_bank_card));
        ImageView logo = list.getChildAt(0).findViewById(R.id.iv_image);
        // The logo loads asynchronously, so it is polled for.
        waitFor(() -> logo.getDrawable() != null);

        click(cards, R.id.add_bank_card);
        next(cards, AddBankCardActivity.class);

        list.getChildAt(0).performClick();
        idle();
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE);
        // Selecting a card marks it and closes the list.
        assertTrue(cards.isFinishing());
    }

    @Test
    public void addCardInThreeStepsListsTheNewCard() throws Exception {
        BankCardActivity cards = start(BankCardActivity.class);
        click(cards, R.id.add_bank_card);
        AddBankCardActivity step1 = next(cards, AddBankCardActivity.class);
        type(step1, R.id.et_true_name, "张建国");
        type(step1, R.id.et_bank_number, "6217000010001234567");
        click(step1, R.id.tv_next);
        AddBankCardActivity2 step2 = next(step1, AddBankCardActivity2.class);
        // Step two shows the bank derived from the card number typed in step one.
        assertEquals("中国建设银行", text(step2, R.id.tv_card_type));
        type(step2, R.id.et_phone_number, PHONE);
        step2.findViewById(R.id.tv_next).performClick();
        // Edited while the code is asked for: the number that was checked and got the code goes on.
        type(step2, R.id.et_phone_number, "1380013800");
        AddBankCardActivity3 step3 = next(step2, AddBankCardActivity3.class);
        assertEquals("138****8000", text(step3, R.id.tv_card_type));

        type(step3, R.id.et_code, "x");
        click(step3, R.id.tv_next);
        waitForToast("验证码错误");
        // server.lastCode gives the code sent to PHONE, so the second try passes.
        type(step3, R.id.et_code, server.lastCode(PHONE));
        click(step3, R.id.tv_next);
        BankCardActivity listed = next(step3, BankCardActivity.class);
        RecyclerView list = listed.findViewById(R.id.recycle_view);
        waitFor(() -> list.getChildCount() == 2);
        // The new card is listed second, with its last four digits.
        assertEquals("中国建设银行(4567)", row(list, 1, R.id.tv_bank_card));
    }

    @Test
    public void inputChecksStopWithTheirToasts() throws Exception {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.tv_withdraw);
        popup(R.id.tv_Withdraw).performClick();
        // Each check stops at its own toast, in order: card, amount, name, card number, phone.
        assertEquals("请选择提现银行卡", toast());
        chooseCard(wallet);
        withdraw("");
        assertEquals("请输入提现金额", toast());

        AddBankCardActivity step1 = start(AddBankCardActivity.class);
        click(step1, R.id.tv_next);
        assertEquals("请输入真实姓名", toast());
        type(step1, R.id.et_true_name, "张建国");
        type(step1, R.id.et_bank_number, "62220202");
        click(step1, R.id.tv_next);
        assertEquals("请输入正确的银行卡号", toast());
        type(step1, R.id.et_bank_number, "6222020200112233");
        click(step1, R.id.tv_next);
        AddBankCardActivity2 step2 = next(step1, AddBankCardActivity2.class);
        type(step2, R.id.et_phone_number, "1380013800");
        click(step2, R.id.tv_next);
        assertEquals("请输入正确的手机号", toast());
    }

    @Test
    public void pagingAddsTheNextPageOfTheShownDay() throws Exception {
        MyWalletActivity wallet = wallet();
        pick(wallet, 12);
        // Day 12 holds 22 records: a page of 20, then 2 more.
        waitFor(() -> rows(wallet) == 20);
        scrollToEnd(wallet);
        waitFor(() -> rows(wallet) == 22 && !shown(wallet, R.id.pb_more));
        assertEquals("2026.12.12", text(wallet, R.id.tv_date));
        scrollToEnd(wallet);
        assertEquals("2026-12-12 07:00:00", row(list(wallet), 21, R.id.tv_createTime));
        // A further scroll finds no page left and only shows a toast.
        assertEquals("无更多数据", toast());
    }

    @Test
    public void reloadingPageOneRestartsPaging() throws Exception {
        MyWalletActivity wallet = wallet();
        pick(wallet, 12);
        waitFor(() -> rows(wallet) == 20);
        scrollToEnd(wallet);
        waitFor(() -> rows(wallet) == 22);

        // Refreshing, picking the day again and a withdrawal each reload page one, so the next
        // scroll gives 22 rows, not 42.
        wallet.onRefresh();
        waitFor(() -> rows(wallet) == 20);
        scrollToEnd(wallet);
        waitFor(() -> rows(wallet) == 22);

        pick(wallet, 12);
        waitFor(() -> rows(wallet) == 20);
        scrollToEnd(wallet);
        waitFor(() -> rows(wallet) == 22);

        chooseCard(wallet);
        withdraw("1");
        waitFor(() -> rows(wallet) == 20 && text(wallet, R.id.tv_money).equals("127.00"));
        scrollToEnd(wallet);
        waitFor(() -> rows(wallet) == 22);
    }

    @Test
    public void loadMoreAsksEachPageOnceAndAgainAfterAFailure() throws Exception {
        MyWalletActivity wallet = wallet();
        pick(wallet, 13);
        waitFor(() -> rows(wallet) == 20);
        // Two scrolls to the end before the answer: page 2 is asked once.
        idleFor(50);
        for (int i = 0; i < 2; i++) {
            list(wallet).scrollBy(0, -100000);
            list(wallet).scrollBy(0, 100000);
        }
        waitFor(() -> rows(wallet) >= 40 && !shown(wallet, R.id.pb_more));
        Thread.sleep(300);
        idle();
        // After the pause, still 40 rows shows that page 2 was not asked twice.
        assertEquals(40, rows(wallet));

        // Offline, load-more and refresh fail: the spinners stop and no page is lost.
        int port = server.port();
        server.stop();
        scrollToEnd(wallet);
        waitFor(() -> !shown(wallet, R.id.pb_more));
        SwipeRefreshLayout swipe = wallet.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        wallet.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        server = DriverServer.start(port);
        scrollToEnd(wallet);
        // 41 rows means the failed calls did not consume a page: the next scroll gets the page
        // holding the 41st record.
        waitFor(() -> rows(wallet) == 41);
        assertEquals("2026-12-13 07:00:00", row(list(wallet), 40, R.id.tv_createTime));
    }

    @Test
    public void withdrawalOverTheBalanceShowsTheServersMsg() throws Exception {
        MyWalletActivity wallet = wallet();
        chooseCard(wallet);
        withdraw("128.01");
        waitForToast("余额不足");
        // A refused withdrawal keeps the popup open and the balance unchanged.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("128.00", text(wallet, R.id.tv_money));

        // Three decimals go as whole fen (123), and the server's answer decides.
        withdraw("1.234");
        waitForToast("提现成功");
        // 128.00 minus the 1.23 sent as 123 fen is 126.77.
        waitFor(() -> text(wallet, R.id.tv_money).equals("126.77"));
    }
}
