/*
 * Lists the driver's orders in pages of 20, with pull-to-refresh and load-more on scroll. getData
 * requests page pageNo for the stored licenseId. On success it fills the month and history
 * counters, replaces the rows when pageNo is 1 or appends them otherwise, and sets isAllLoad when
 * a page has fewer than 20 rows. The scroll listener raises pageNo and calls getData once the last
 * row shows, and onRefresh goes back to page 1. The visibility of pbMore serves as the guard
 * against starting a second load-more while one is running. Tapping a row opens
 * OrderDetailActivity with that row's orderId.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.adapter.ViewHolder;
import com.velreren.qiyidibadriver.adapter.recyclerview.CommonAdapter;
import com.velreren.qiyidibadriver.adapter.recyclerview.OnItemClickListener;
import com.velreren.qiyidibadriver.entity.OrderListBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnRefreshListener so that swipeLayout calls onRefresh on a pull-down.
 */
public class MyOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_month_order)
    TextView tv_month_order;
    @Bind(R.id.tv_history_order)
    TextView tv_history_order;
    @Bind(R.id.rv_message)
    RecyclerView rvMessage;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.pb_more)
    ProgressBar pbMore;
    private UserService newService;
    /**
     * One based; onRefresh resets it to 1, each load-more scroll adds 1 and a failed request
     * sets it back to the pages shown.
     */
    private int pageNo = 1;
    /**
     * Shared with the scroll listener, which asks it for the last visible position.
     */
    private LinearLayoutManager linearLayoutManager;
    private CommonAdapter<OrderListBean.ResultBean.PageBean.RowsBean> commonAdapter;
    /**
     * Handed to the adapter in init; getData changes this same list in place and then notifies the
     * adapter.
     */
    private List<OrderListBean.ResultBean.PageBean.RowsBean> orderListBeans = new ArrayList<>();
    /**
     * Starts false. It is set after every successful page with non-null rows, and while true a
     * scroll to the end shows a toast instead of loading.
     */
    private boolean isAllLoad;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        newService = ServiceFactory.createNewService(UserService.class);
        // The request starts before the adapter exists, but its result comes through the main
        // thread's queue, so it is handled only after init has set commonAdapter.
        getData();
        linearLayoutManager = new LinearLayoutManager(mContext);
        rvMessage.setLayoutManager(linearLayoutManager);
        swipeLayout.setOnRefreshListener(this);
        commonAdapter = new CommonAdapter<OrderListBean.ResultBean.PageBean.RowsBean>(mContext, R.layout.item_order_list, orderListBeans) {
            @Override
            public void convert(ViewHolder holder, OrderListBean.ResultBean.PageBean.RowsBean rowsBean) {
                // The state is compared as text, so a numeric or a string value 4 both match.
                // State 4 with an empty payTime shows the orange unpaid label, and state 4 with a
                // payTime shows the green completed label. Any other state shows the grey closed
                // label.
                if ("4".equals(String.valueOf(rowsBean.getOrderState()))){
                    if (RegexUtil.isEmpty(rowsBean.getPayTime())){
                        holder.setText(R.id.tv_order_status,"未支付");
                        holder.setTextColor(R.id.tv_order_status, Color.parseColor("#FF9F00"));
                    }else {
                        holder.setText(R.id.tv_order_status,"已完成");
                        holder.setTextColor(R.id.tv_order_status, Color.parseColor("#00c78e"));
                    }
                }else {
                    holder.setText(R.id.tv_order_status,"已关闭");
                    holder.setTextColor(R.id.tv_order_status, Color.parseColor("#999999"));
                }
                // The remaining row fields are copied as they come: creation time, origin name and
                // terminal name.
                holder.setText(R.id.tv_time,rowsBean.getCreateTime());
                holder.setText(R.id.tv_start_station,rowsBean.getOriginName());
                holder.setText(R.id.tv_end_station,rowsBean.getTerminalName());
            }
        };
        rvMessage.setAdapter(commonAdapter);
        rvMessage.addOnScrollListener(mOnScrollListener);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
               // The position indexes orderListBeans directly, which is the list given to the
               // adapter.
               startActivity(new Intent(mContext,OrderDetailActivity.class).putExtra("orderId",orderListBeans.get(position).getOrderId()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {
        tv_title.setText("我的订单");
    }
    private void getData(){
        // The page size 20 here must match the 20 used in onNext's end check and in onError's
        // pageNo formula.
        newService.getOrderList(SharedPreferencesUtils.getString("licenseId"), pageNo, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OrderListBean>() {
            @Override
            public void onCompleted() {

            }

            // The spinners stop, and pageNo goes back to the pages of 20 on screen, so the next
            // scroll asks again for the page that failed.
            @Override
            public void onError(Throwable e) {
                swipeLayout.setRefreshing(false);
                pbMore.setVisibility(View.GONE);
                // For example, with 40 rows shown and page 3 failing, pageNo becomes 40 / 20 = 2,
                // and the next scroll raises it to 3 so page 3 is asked for again. With no rows
                // shown, max keeps pageNo at 1.
                pageNo = Math.max(1, orderListBeans.size() / 20);
            }

            @Override
            public void onNext(OrderListBean orderListBean) {
                if (orderListBean.getStatus()){
                    // A zero count leaves the previous text in place; a count of 12 shows as
                    // "12单".
                    if (orderListBean.getResult().getMonthTotal() != 0){
                        tv_month_order.setText(orderListBean.getResult().getMonthTotal()+"单");
                    }
                    if (orderListBean.getResult().getPage().getTotal() != 0){
                        tv_history_order.setText(orderListBean.getResult().getPage().getTotal()+"单");
                    }
                    if (orderListBean.getResult().getPage().getRows() != null){
                        // Page 1 clears the list first, so a refresh replaces the rows instead of
                        // repeating them.
                        if(pageNo == 1){
                            orderListBeans.clear();
                        }
                        orderListBeans.addAll(orderListBean.getResult().getPage().getRows());
                        // Only a short page marks the end. With 40 orders, page 2 returns 20 rows
                        // and leaves isAllLoad false, so the next scroll asks for page 3. That
                        // page returns 0 rows, which appends nothing and sets isAllLoad.
                        if (orderListBean.getResult().getPage().getRows().size() < 20){
                            isAllLoad = true;
                        }else {
                            isAllLoad = false;
                        }
                        commonAdapter.notifyDataSetChanged();
                        swipeLayout.setRefreshing(false);
                        pbMore.setVisibility(View.GONE);
                    }else {
                        swipeLayout.setRefreshing(false);
                        pbMore.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
        }
    }
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The last visible position is read again on every scroll event, because it changes as
            // the list moves.
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Triggers only when the last adapter item is visible, the list is moving toward
            // the end (dy > 0) and no page is loading (pbMore hidden).
            if (lastVisibleItem + 1 == commonAdapter.getItemCount()) {
                if (dy > 0 && pbMore.getVisibility() != View.VISIBLE) {
                    if (!isAllLoad) {
                        // Showing pbMore before the request blocks further triggers until onNext
                        // or onError hides it again.
                        pbMore.setVisibility(View.VISIBLE);
                        // pageNo is raised before the call, because getData reads it to choose the
                        // page.
                        pageNo++;
                        getData();
                    } else {
                        pbMore.setVisibility(View.GONE);
                        // Once everything is loaded, each downward scroll at the end of the list
                        // shows this toast instead of making a request.
                        ToastUtil.show("无更多数据");
                    }
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        // A pull to refresh reloads the list from the first page
        pageNo = 1;
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds MyOrderActivity$$ViewBinder for this class and runs its bind on this
        // activity's views.
        ButterKnife.bind(this);
    }
}
