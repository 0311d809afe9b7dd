/*
 * Shows a route's origin, terminal and intermediate stations so the driver can pick one boarding
 * point and confirm it in a ReadyGoDialog. init reads the route and the driver's coordinates from
 * the launching Intent and requests the station list. When the response arrives on the main
 * thread, onNext stores the stations and the nearest station number, trims the list and rebuilds
 * the adapter through initView. Selection state lives in three places: the head row (origin), the
 * follow row (terminal) and each list item's select flag. Each click path resets the other two,
 * and the confirm click reads the state back to decide which station the dialog receives.
 */
package com.velreren.qiyidibadriver.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.adapter.ViewHolder;
import com.velreren.qiyidibadriver.adapter.recyclerview.CommonAdapter;
import com.velreren.qiyidibadriver.adapter.recyclerview.OnItemClickListener;
import com.velreren.qiyidibadriver.dialog.ReadyGoDialog;
import com.velreren.qiyidibadriver.entity.ReadyBean;
import com.velreren.qiyidibadriver.entity.RouteBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadyGoActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_route_number)
    TextView tv_route_number;
    @Bind(R.id.tv_start_station)
    TextView tv_start_station;
    @Bind(R.id.tv_end_station)
    TextView tv_end_station;
    @Bind(R.id.tv_start_station1)
    TextView tv_start_station1;
    @Bind(R.id.tv_end_station2)
    TextView tv_end_station2;
    @Bind(R.id.ll_confirm)
    LinearLayout ll_confirm;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.iv_station1)
    ImageView iv_station1;
    @Bind(R.id.tv_nearest1)
    TextView tv_nearest1;
    @Bind(R.id.iv_station2)
    ImageView iv_station2;
    @Bind(R.id.tv_nearest2)
    TextView tv_nearest2;
    @Bind(R.id.ll_head)
    RelativeLayout ll_head;
    @Bind(R.id.ll_follow)
    RelativeLayout ll_follow;
    @Bind(R.id.tv_point1)
    TextView tv_point1;
    @Bind(R.id.tv_point2)
    TextView tv_point2;
    /**
     * onNext replaces this list rather than filling it, and the adapter built in initView holds
     * whichever list reference was current when it was constructed.
     */
    private List<ReadyBean.ResultBean.StationlistBean> readyBeens = new ArrayList<>();
    private CommonAdapter<ReadyBean.ResultBean.StationlistBean> commonAdapter;
    private RouteBean.ResultBean routeBean;
    /**
     * Stays 0 when the Intent carries no RouteBean, and that 0 is then sent in the station
     * request.
     */
    private int routeNum;
    /**
     * Number of the station nearest the driver, as reported by the server; its string form is
     * compared with the origin, the terminal and each item's station number to decide which
     * nearest labels show.
     */
    private int nearestStationNum;
    private Integer startStationNumber;
    private Integer endStationNumber;
    private Double latitude, longitude;
    /**
     * Starts empty; after scanning the list, the confirm click checks whether it is still empty
     * before showing its hint.
     */
    private String stationName = "";
    private Integer stationNumber;
    private UserService newService;
    private String IP;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ready_go;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        newService = ServiceFactory.createOauthService(UserService.class);
        // The route arrives as a Serializable extra under the key RouteBean, and its origin and
        // terminal names fill both the summary line and the selectable head and follow rows.
        routeBean = ((RouteBean.ResultBean) getIntent().getSerializableExtra("RouteBean"));
        if (routeBean != null) {
            routeNum = routeBean.getRouteNum();
            tv_route_number.setText(routeBean.getRouteName());
            tv_start_station.setText(routeBean.getOriName());
            tv_start_station1.setText(routeBean.getOriName());
            startStationNumber = routeBean.getOrigin();
            endStationNumber = routeBean.getTerminal();
            tv_end_station.setText(routeBean.getTerName());
            tv_end_station2.setText(routeBean.getTerName());
        }
        // Bundle.getDouble returns 0.0 for an absent key, so missing coordinates are sent as 0.0
        // instead of failing here.
        latitude = this.getIntent().getExtras().getDouble("lat");
        longitude = this.getIntent().getExtras().getDouble("lng");
        // The request runs asynchronously, and the list stays empty until onNext replaces it.
        getStationList(routeNum, latitude, longitude);
    }

    @Override
    protected void initView() {
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter wraps the current readyBeens reference, so this method must run again
        // whenever that field is reassigned, as onNext does.
        commonAdapter = new CommonAdapter<ReadyBean.ResultBean.StationlistBean>(mContext, R.layout.item_ready_go, readyBeens) {
            @Override
            public void convert(ViewHolder holder, ReadyBean.ResultBean.StationlistBean readyBean) {
                // When a list item is selected, the head and follow rows are repainted in their
                // unselected look, so the origin or terminal highlight does not remain after the
                // driver picks an intermediate station.
                if (readyBean.isSelect()) {
                    ll_head.setBackgroundResource(R.drawable.route_bg);
                    iv_station1.setImageResource(R.drawable.station_1);
                    tv_start_station1.setTextColor(Color.parseColor("#666666"));
                    tv_point1.setVisibility(View.GONE);

                    ll_follow.setBackgroundResource(R.drawable.route_bg);
                    iv_station2.setImageResource(R.drawable.station_3);
                    tv_end_station2.setTextColor(Color.parseColor("#666666"));
                    tv_point2.setVisibility(View.GONE);

                    // A selected item uses the same route_bg1 background and confirm_router image
                    // as a selected head or follow row, and shows the tv_into_point label.
                    holder.setBackgroundRes(R.id.rl_layout, R.drawable.route_bg1);
                    holder.setText(R.id.station, readyBean.getStationName());
                    holder.setTextColor(R.id.station, Color.parseColor("#ffffff"));
                    holder.setImageResource(R.id.iv_station2, R.drawable.confirm_router);
                    holder.setVisible(R.id.tv_into_point, true);
                    holder.setTextColor(R.id.tv_into_point, Color.parseColor("#ffffff"));
                } else {
                    holder.setBackgroundRes(R.id.rl_layout, R.drawable.route_bg);
                    holder.setText(R.id.station, readyBean.getStationName());
                    holder.setTextColor(R.id.station, Color.parseColor("#666666"));
                    holder.setImageResource(R.id.iv_station2, R.drawable.station_2);
                }
                // Both sides become strings, so station number 7 and nearestStationNum 7 both give
                // "7" and the label shows; both branches set visibility because recycled item
                // views keep their earlier state.
                if (String.valueOf(readyBean.getStationNum()).equals(String.valueOf(nearestStationNum))) {
                    holder.setVisible(R.id.tv_nearest_station, true);
                } else {
                    holder.setVisible(R.id.tv_nearest_station, false);
                }
            }
        };
        recycle_view.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Clearing every flag before setting one keeps a single item selected, and
                // notifyDataSetChanged makes convert repaint the items and reset the head and
                // follow rows.
                for (int i = 0; i < readyBeens.size(); i++) {
                    readyBeens.get(i).setSelect(false);
                }
                readyBeens.get(position).setSelect(true);
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        tv_title.setText("准备出发");
    }

    /**
     * Every String posted on the default EventBus reaches this subscriber, but only the exact text
     * compared below closes the screen; other strings are ignored.
     */
    @Subscribe
    public void CloseActivity(String message) {
        if ("关闭听单".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_head, R.id.ll_follow, R.id.ll_confirm, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                // Choosing the origin clears every list flag first, so convert no longer paints
                // any item as selected.
                for (int i = 0; i < readyBeens.size(); i++) {
                    readyBeens.get(i).setSelect(false);
                }
                commonAdapter.notifyDataSetChanged();
                ll_head.setBackgroundResource(R.drawable.route_bg1);
                iv_station1.setImageResource(R.drawable.confirm_router);
                tv_start_station1.setTextColor(Color.parseColor("#ffffff"));
                tv_point1.setVisibility(View.VISIBLE);

                ll_follow.setBackgroundResource(R.drawable.route_bg);
                iv_station2.setImageResource(R.drawable.station_3);
                tv_end_station2.setTextColor(Color.parseColor("#666666"));
                tv_point2.setVisibility(View.GONE);
                break;
            case R.id.ll_follow:
                // Choosing the terminal follows the same steps as the origin case with the two
                // rows' looks swapped.
                for (int i = 0; i < readyBeens.size(); i++) {
                    readyBeens.get(i).setSelect(false);
                }
                commonAdapter.notifyDataSetChanged();
                ll_head.setBackgroundResource(R.drawable.route_bg);
                iv_station1.setImageResource(R.drawable.station_1);
                tv_start_station1.setTextColor(Color.parseColor("#666666"));
                tv_point1.setVisibility(View.GONE);

                ll_follow.setBackgroundResource(R.drawable.route_bg1);
                iv_station2.setImageResource(R.drawable.confirm_router);
                tv_end_station2.setTextColor(Color.parseColor("#ffffff"));
                tv_point2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_confirm://进入
                // The active choice is read back from the displayed image: the head or follow
                // image shows confirm_router only while that row is selected, so comparing
                // drawable constant states tells which row is chosen. The head row is checked
                // first, then the follow row, then the list.
                if (iv_station1.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(this, R.drawable.confirm_router).getConstantState())) {
                    // For the origin, the dialog gets the route name, the origin name, the route
                    // number, the origin station number and the driver's coordinates.
                    ReadyGoDialog readyGoDialog = new ReadyGoDialog(mContext, R.style.MyDialog, tv_route_number.getText().toString(), tv_start_station.getText().toString(), routeNum, startStationNumber, latitude, longitude);
                    readyGoDialog.show();
                } else if (iv_station2.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(this, R.drawable.confirm_router).getConstantState())) {
                    // Same arguments as the origin case, but with the terminal's name and station
                    // number.
                    ReadyGoDialog readyGoDialog = new ReadyGoDialog(mContext, R.style.MyDialog, tv_route_number.getText().toString(), tv_end_station.getText().toString(), routeNum, endStationNumber, latitude, longitude);
                    readyGoDialog.show();
                } else {
                    // The scan opens a dialog for every selected item; the item click handler
                    // keeps that to at most one.
                    for (int i = 0; i < readyBeens.size(); i++) {
                        if (readyBeens.get(i).isSelect()) {
                            stationName = readyBeens.get(i).getStationName();
                            stationNumber = readyBeens.get(i).getStationNum();
                            ReadyGoDialog readyGoDialog = new ReadyGoDialog(mContext, R.style.MyDialog, tv_route_number.getText().toString(), stationName, routeNum, stationNumber, latitude, longitude);
                            readyGoDialog.show();
                        }
                    }
                    // When stationName is still empty after the scan, a toast asks the driver to
                    // choose a station to join.
                    if (RegexUtil.isEmpty(stationName)) {
                        ToastUtil.show("请选择汇入站点");
                    }
                }
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    //路线内的站点
    private void getStationList(Integer routeNum, Double lat, Double lng) {
        // The request runs on the IO scheduler and its callbacks on the Android main thread, so
        // onNext and onError can update views directly.
        newService.getStation(routeNum, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReadyBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows the exception message, and the list and labels stay
                        // as they were.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(ReadyBean readyBean) {
                        // A false status is ignored, which leaves the previous list and nearest
                        // labels in place.
                        if (readyBean.getStatus()) {
                            readyBeens = readyBean.getResult().getStationlist();
                            nearestStationNum = readyBean.getResult().getNearestStationNum();
                            // String.valueOf makes the int and the Integer comparable: nearest 3
                            // and origin 3 both give "3", so the origin row shows its nearest
                            // label, while a null origin gives "null" and never matches.
                            if (String.valueOf(nearestStationNum).equals(String.valueOf(routeBean.getOrigin()))) {
                                tv_nearest1.setVisibility(View.VISIBLE);
                            } else {
                                tv_nearest1.setVisibility(View.GONE);
                            }
                            if (String.valueOf(nearestStationNum).equals(String.valueOf(routeBean.getTerminal()))) {
                                tv_nearest2.setVisibility(View.VISIBLE);
                            } else {
                                tv_nearest2.setVisibility(View.GONE);
                            }
                            // The loop body runs at most once: it removes the first station when
                            // the list is non-empty and then breaks.
                            for (int i = 0; i < readyBeens.size(); i++) {
                                readyBeens.remove(0);
                                break;
                            }
                            // The last entry is removed as well, so the adapter shows the response
                            // without its first and last stations.
                            readyBeens.remove(readyBeens.size() - 1);
                            // initView runs again because readyBeens now points to a new list the
                            // existing adapter does not hold; it creates a fresh adapter and item
                            // click listener over that list.
                            initView();
                        }
                    }
                });
    }
}
