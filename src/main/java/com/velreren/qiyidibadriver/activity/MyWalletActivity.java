/*
 * Shows a driver's balance and a paged list of balance records for one chosen day, and opens the
 * withdrawal popup and the withdrawal-rule screen. Every load goes through GetBalance, which
 * fetches pages of 20 from UserService and fills the shared driverBalanceRecordBeens list behind
 * commonAdapter. Startup, swipe-refresh, a finished withdrawal and setDate reload page 1, while
 * scrolling to the end asks for the next page until a short page sets isAllLoad. The date for most
 * reloads is rebuilt from the text in tv_date, so that view's "YYYY.MM.DD" layout is what later
 * requests depend on.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.adapter.ViewHolder;
import com.velreren.qiyidibadriver.adapter.recyclerview.CommonAdapter;
import com.velreren.qiyidibadriver.adapter.recyclerview.DividerItemDecoration;
import com.velreren.qiyidibadriver.entity.BankCardBean;
import com.velreren.qiyidibadriver.entity.WalletBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.popwindow.WithdrawPopwindow;
import com.velreren.qiyidibadriver.utils.AmountUtils;
import com.velreren.qiyidibadriver.utils.DateTimePickUtil;
import com.velreren.qiyidibadriver.utils.DateUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWalletActivity extends BaseActivity implements WithdrawPopwindow.OnSelectedCompleteLinstener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to the current instance in init, cleared when it is destroyed, and handed to
     * DateTimePickUtil as its host.
     */
    public static MyWalletActivity activity;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_withdraw)
    TextView tv_withdraw;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.ib_date)
    ImageButton ib_date;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_noMessage)
    TextView tv_noMessage;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.pb_more)
    ProgressBar pbMore;
    @Bind(R.id.tv_expenditure)
    TextView tv_expenditure;
    @Bind(R.id.tv_earning)
    TextView tv_earning;
    /**
     * Holds DateUtil.getCurrent's raw string, set once in initView; later loads rebuild their date
     * from tv_date instead.
     */
    private String date;
    private WalletBean walletBean = new WalletBean();

    private CommonAdapter<WalletBean.ResultBean.DriverBalanceRecordBean> commonAdapter;
    private List<WalletBean.ResultBean.DriverBalanceRecordBean> driverBalanceRecordBeens = new ArrayList<>();
    /**
     * The page last requested: GetBalance records it, so a load of page 1 starts paging again from
     * page 1, and each load-more scroll adds 1. A failed request sets it back to the pages shown.
     */
    private int pageNo = 1;
    /**
     * Becomes true when a page comes back with fewer than 20 records, and a page 1 result can set
     * it back to false; the scroll listener checks it before asking for more.
     */
    private boolean isAllLoad;
    private LinearLayoutManager linearLayoutManager;
    private BankCardBean.ResultBean bankBean;//银行卡bean
    /**
     * The balance from the last successful response, passed to each WithdrawPopwindow; it is null
     * until the first response arrives.
     */
    private Integer aMount;
    private UserService newService;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        activity = this;
        // Created here because every GetBalance call, including the first one in initView, goes
        // through newService.
        newService = ServiceFactory.createNewService(UserService.class);
    }

    @Override
    protected void initView() {
        date = DateUtil.getCurrent();//获取当前年月日
        // Takes characters 0–3, 5–6 and 8–9 of the current date as year, month and day, and joins
        // them with dots, so "YYYY-MM-DD" is shown as "YYYY.MM.DD"; the later loads slice tv_date
        // at these same positions.
        tv_date.setText(date.substring(0, 4) + "." + date.substring(5, 7) + "." + date.substring(8, 10));
        // The first request uses the raw getCurrent string, not the slash form built from tv_date.
        // commonAdapter is assigned further down this method, and it exists before onNext needs it
        // because results are posted to the main thread after initView returns.
        GetBalance(SharedPreferencesUtils.getString("driverId"), date, 1, 20);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recycle_view.setLayoutManager(linearLayoutManager);
        recycle_view.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        swipeLayout.setOnRefreshListener(this);
        commonAdapter = new CommonAdapter<WalletBean.ResultBean.DriverBalanceRecordBean>(mContext, R.layout.item_balance_list_layout, driverBalanceRecordBeens) {

            @Override
            public void convert(ViewHolder holder, WalletBean.ResultBean.DriverBalanceRecordBean driverBalanceRecordBean) {

                // costType is compared as text, so only a value of 1 counts as fare income (green,
                // "+"); every other type is drawn as a withdrawal (orange, "-").
                if ("1".equals(String.valueOf(driverBalanceRecordBean.getCostType()))) {
                    holder.setText(R.id.tv_integralType, "车费收入");
                    holder.setTextColor(R.id.tv_integralValue, Color.parseColor("#00c78e"));
                    holder.setText(R.id.tv_integralValue, "+" + AmountUtils.feeToYuan(driverBalanceRecordBean.getCostMoney()));
                } else {
                    holder.setText(R.id.tv_integralType, "提现");
                    holder.setTextColor(R.id.tv_integralValue, Color.parseColor("#ff9f00"));
                    holder.setText(R.id.tv_integralValue, "-" + AmountUtils.feeToYuan(driverBalanceRecordBean.getCostMoney()));
                }
                holder.setText(R.id.tv_createTime, driverBalanceRecordBean.getCostTime());

            }
        };
        recycle_view.setAdapter(commonAdapter);
        recycle_view.addOnScrollListener(mOnScrollListener);

    }


    @Override
    protected void initDatas() {
        tv_title.setText("我的钱包");
        tv_next.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.tv_next, R.id.tv_withdraw, R.id.ib_date, R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                Intent intent = new Intent(mContext, WithdrawalRuleActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_withdraw:
                // The popup opens with no bank card yet and the last known balance; getBankBean
                // opens it again once a card is chosen.
                WithdrawPopwindow withdrawPopwindow = new WithdrawPopwindow(this, null, aMount);
                withdrawPopwindow.setOnSelectedCompleteListener(this);
                withdrawPopwindow.showAtBottom(v);

                break;
            case R.id.ib_date:
                // Uses the static activity as host and lets the picker write the chosen date into
                // tv_date.
                DateTimePickUtil dateTimePickUtil = new DateTimePickUtil(activity, null, "date");
                dateTimePickUtil.dateTimePicKDialog(tv_date, "date");
                break;
            case R.id.ib_back:
                this.finish();
                break;
            default:
                break;
        }

    }

    public void setDate(String date) {
        // Reloads page 1 for the given date string exactly as the caller passes it; the displayed
        // tv_date is not changed here.
        GetBalance(SharedPreferencesUtils.getString("driverId"), date, 1, 20);
    }

    public void getBankBean(BankCardBean.ResultBean bean) {
        WithdrawPopwindow withdrawPopwindow = new WithdrawPopwindow(this, bean, aMount);
        withdrawPopwindow.setOnSelectedCompleteListener(this);
        // Anchored on the window's decor view, since no tapped view is available at this point.
        withdrawPopwindow.showAtBottom(this.getWindow().getDecorView());
    }

    @Override
    public void onComplete() {

        // After a withdrawal, reloads page 1 of the day in tv_date so the balance and records show
        // it; "YYYY.MM.DD" becomes "YYYY/MM/DD".
        String date = tv_date.getText().toString().substring(0, 4) + "/"
                + tv_date.getText().toString().substring(5, 7) + "/"
                + tv_date.getText().toString().substring(8, 10);
        GetBalance(SharedPreferencesUtils.getString("driverId"), date, 1, 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points at this instance, so a newer MyWalletActivity
        // that has already replaced it keeps its reference.
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * 余额记录
     */
    private void GetBalance(String driverId, String costTime, Integer pageNo, Integer pageSize) {
        // The request runs on the io scheduler and results arrive on the main thread. Page 1
        // replaces the list contents; later pages are added to it.
        this.pageNo = pageNo;
        newService.getWallet(driverId, costTime, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinners stop, and pageNo goes back to the pages of 20 on screen,
                        // so the next scroll asks again for the page that failed.
                        swipeLayout.setRefreshing(false);
                        pbMore.setVisibility(View.GONE);
                        // For example, with 45 records on screen, 45 / 20 = 2, so pageNo becomes 2
                        // and the next scroll asks for page 3 again. With no records, max(1, 0)
                        // gives 1.
                        MyWalletActivity.this.pageNo = Math.max(1, driverBalanceRecordBeens.size() / 20);
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(WalletBean baseHttpBean) {
                        // A false status changes nothing on screen, and the refresh and load-more
                        // spinners keep running. Inside this callback, pageNo is the parameter of
                        // this call, the page requested, not the field that later scrolls change.
                        if (baseHttpBean.getStatus()) {
                            tv_money.setText(AmountUtils.feeToYuan(baseHttpBean.getResult().getDriverBalance().getBalance()));
                            aMount = baseHttpBean.getResult().getDriverBalance().getBalance();
                            // A null record list, or an empty one on page 1, shows the empty
                            // message and resets both totals to "00.00". An empty later page
                            // takes the other branch and only ends paging.
                            if (baseHttpBean.getResult().getDriverBalanceRecord() == null
                                    || (pageNo == 1 && baseHttpBean.getResult().getDriverBalanceRecord().isEmpty())) {
                                tv_noMessage.setVisibility(View.VISIBLE);
                                recycle_view.setVisibility(View.GONE);
                                swipeLayout.setRefreshing(false);
                                pbMore.setVisibility(View.GONE);
                                tv_earning.setText("收入¥00.00");
                                tv_expenditure.setText("支出¥00.00");
                            } else {
                                recycle_view.setVisibility(View.VISIBLE);
                                tv_noMessage.setVisibility(View.GONE);
                                // Exactly 20 records means more may follow; for example, 13
                                // records mark the list as fully loaded, and the next scroll to
                                // the end only shows the toast.
                                if (baseHttpBean.getResult().getDriverBalanceRecord().size() < 20) {
                                    isAllLoad = true;
                                } else {
                                    isAllLoad = false;
                                }
                                swipeLayout.setRefreshing(false);
                                pbMore.setVisibility(View.GONE);
                                // A page-1 result replaces the list, so a refresh or a date change
                                // never mixes days; later pages are appended after what is shown.
                                if (pageNo == 1) {
                                    driverBalanceRecordBeens.clear();
                                }
                                driverBalanceRecordBeens.addAll(baseHttpBean.getResult().getDriverBalanceRecord());
                                commonAdapter.notifyDataSetChanged();
                                // The totals come from the earning and expense fields of the first
                                // record in this response, not from a sum over the list; every
                                // pass writes the same text.
                                for (int i = 0; i < driverBalanceRecordBeens.size(); i++) {

                                    tv_earning.setText("收入¥" +
                                            AmountUtils.feeToYuan(baseHttpBean.getResult().getDriverBalanceRecord().get(0).getEarning())
                                    );
                                    tv_expenditure.setText("支出¥" +
                                            AmountUtils.feeToYuan(baseHttpBean.getResult().getDriverBalanceRecord().get(0).getExpense())
                                    );
                                }
                            }
                        }
                    }
                });

    }


    @Override
    public void onRefresh() {
        // The swipe gesture reloads page 1 of the day shown, converting tv_date's dots to slashes
        // the same way onComplete does.
        String date = tv_date.getText().toString().substring(0, 4) + "/"
                + tv_date.getText().toString().substring(5, 7) + "/"
                + tv_date.getText().toString().substring(8, 10);
        GetBalance(SharedPreferencesUtils.getString("driverId"), date, 1, 20);
    }


    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Read from the shared layout manager on every scroll event, then compared with the
            // adapter's item count: position 19 of 20 items counts as the end.
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Fires only when the last item is visible, the list moves down (dy > 0) and no page
            // is loading (pbMore hidden). Upward scrolls and layout passes with dy of 0 are ignored.
            if (lastVisibleItem + 1 == commonAdapter.getItemCount() && dy > 0 && pbMore.getVisibility() != View.VISIBLE) {
                if (!isAllLoad) {
                    // pbMore is shown before the request, so further scroll events are ignored
                    // until onNext or onError hides it again.
                    pbMore.setVisibility(View.VISIBLE);
                    // Incremented before GetBalance, which stores the same value; if the request
                    // fails, onError recomputes it from the list size.
                    pageNo++;
                    // Pages the day shown in tv_date.
                    String date = tv_date.getText().toString().substring(0, 4) + "/"
                            + tv_date.getText().toString().substring(5, 7) + "/"
                            + tv_date.getText().toString().substring(8, 10);
                    GetBalance(SharedPreferencesUtils.getString("driverId"), date, pageNo, 20);
                } else {
                    pbMore.setVisibility(View.GONE);
                    ToastUtil.show("无更多数据");
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


}
