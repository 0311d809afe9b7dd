/*
 * Lists the driver's bank cards and lets the driver pick one for the wallet screen. On creation it
 * stores itself in a static field and starts a request for the cards of the driver id kept in
 * shared preferences. The result refills the list that the RecyclerView adapter draws. Tapping a
 * row marks that card as the only selected one, hands it to MyWalletActivity if that screen is
 * alive, and closes this one. The add row opens AddBankCardActivity.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.adapter.ViewHolder;
import com.velreren.qiyidibadriver.adapter.recyclerview.CommonAdapter;
import com.velreren.qiyidibadriver.adapter.recyclerview.OnItemClickListener;
import com.velreren.qiyidibadriver.entity.BankCardBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.popwindow.WithdrawPopwindow;
import com.velreren.qiyidibadriver.subscribers.ProgressSubscriber;
import com.velreren.qiyidibadriver.subscribers.SubscriberOnNextListener;
import com.velreren.qiyidibadriver.transformer.DefaultTransformer;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankCardActivity extends BaseActivity implements WithdrawPopwindow.OnSelectedCompleteLinstener {


    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;

    @Bind(R.id.add_bank_card)
    LinearLayout add_bank_card;

    /**
     * Built in initView, but used by the request callback to redraw the rows.
     */
    private CommonAdapter<BankCardBean.ResultBean> commonAdapter;

    /**
     * The adapter keeps this same list object, so later updates change its contents in place and
     * never replace it.
     */
    private List<BankCardBean.ResultBean> bankCardBeens = new ArrayList<>();
    private UserService newService;

    /**
     * Static handle so other screens can reach this instance, for example through setFinsh.
     * onDestroy resets it.
     */
    public static BankCardActivity activity;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        activity = this;
        // The service must exist before BankCard runs, because the request is built from it.
        newService = ServiceFactory.createNewService(UserService.class);
        BankCard(SharedPreferencesUtils.getString("driverId"));
    }


    @Override
    protected void initView() {
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        // convert fills one row: the bank logo from a URL, the bank name with the last four digits
        // of the card, and the check mark shown only for the selected card.
        commonAdapter = new CommonAdapter<BankCardBean.ResultBean>(mContext, R.layout.item_bank_card, bankCardBeens) {
            @Override
            public void convert(ViewHolder holder, BankCardBean.ResultBean bankCardBean) {
                holder.setImageByUrl(R.id.iv_image, bankCardBean.getBankLogo());
                // The card number is turned into text and cut to its last four characters, which
                // assumes the text is at least four long. For example, 6222021234567890 has length
                // 16, so substring(12, 16) gives 7890 and the row reads Name(7890).
                holder.setText(R.id.tv_bank_card, bankCardBean.getBankName() + "(" + String.valueOf(bankCardBean.getCardNum()).substring(String.valueOf(bankCardBean.getCardNum()).length() - 4, String.valueOf(bankCardBean.getCardNum()).length()) + ")");
                if (bankCardBean.isSelect()) {
                    holder.setVisible(R.id.iv_select, true);
                } else {
                    holder.setVisible(R.id.iv_select, false);
                }
            }
        };

        recycle_view.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Every card is cleared first, so the one set next is the only selected card.
                for (int i = 0; i < bankCardBeens.size(); i++) {
                    bankCardBeens.get(i).setSelect(false);
                }
                bankCardBeens.get(position).setSelect(true);
                commonAdapter.notifyDataSetChanged();
                // The chosen card goes to the wallet screen only if one is currently registered.
                // The screen closes either way.
                if(MyWalletActivity.activity!=null) {
                    MyWalletActivity.activity.getBankBean(bankCardBeens.get(position));
                }
                finish();
            }


            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        tv_title.setText("银行卡设置");
    }

    @OnClick({R.id.ib_back, R.id.add_bank_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.add_bank_card:
                startActivity(new Intent(mContext, AddBankCardActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static field is cleared only if it still points to this instance, so a newer
        // instance stays registered.
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * Callback required by the popup listener interface. This screen does nothing with it.
     */
    @Override
    public void onComplete() {

    }

    /**
     * Public hook that lets code holding the static activity reference close this screen.
     */
    public void setFinsh() {
        finish();

    }


    /**
     * Fetches the cards through DefaultTransformer and ProgressSubscriber, with this screen as
     * context.
     */
    private void BankCard(String driverId) {
        newService.bankCard(driverId).compose(new DefaultTransformer<List<BankCardBean.ResultBean>>(mContext)).subscribe(new ProgressSubscriber<List<BankCardBean.ResultBean>>(new SubscriberOnNextListener<List<BankCardBean.ResultBean>>() {
            @Override
            public void onNext(List<BankCardBean.ResultBean> o) {
                // A null result only shows a prompt to add a card and keeps the current rows.
                // Otherwise the list is emptied and refilled before the adapter is told to redraw.
                if(o==null){
                    ToastUtil.show("请添加银行卡");
                }else {
                    bankCardBeens.clear();
                    bankCardBeens.addAll(o);
                    commonAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Any failure only shows the error message. The list is left unchanged.
                ToastUtil.show(e.getMessage());
            }
        }, mContext));


    }
}
