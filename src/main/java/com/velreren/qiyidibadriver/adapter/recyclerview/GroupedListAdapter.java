/*
 * Shows wallet balance records as a grouped list: each DriverBalanceRecordBean is one group whose
 * header shows its date and its expense and earning totals, and its ChildrenBean list supplies the
 * rows under it. The grouped-adapter base class asks for counts and layouts, then calls the bind
 * methods with group and child positions that index straight into the list given to the
 * constructor. Every group has a header and none has a footer, which is why the footer layout is 0
 * and the footer bind is empty.
 */
package com.velreren.qiyidibadriver.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.ChildrenBean;
import com.velreren.qiyidibadriver.entity.WalletBean;
import com.velreren.qiyidibadriver.utils.AmountUtils;

import java.util.ArrayList;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Stored as given, not copied; a null list gives zero groups.
     */
    private ArrayList<WalletBean.ResultBean.DriverBalanceRecordBean> mGroups ;
    public GroupedListAdapter(Context context, ArrayList<WalletBean.ResultBean.DriverBalanceRecordBean> mGroups) {
        super(context);
        this.mGroups = mGroups ;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The children are read again on each call; a null children list counts as an empty group,
        // so only its header is shown.
        ArrayList<ChildrenBean> childrenBeen = mGroups.get(groupPosition).getChildrenBeen();
        return childrenBeen == null ? 0 : childrenBeen.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_balance_list_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        WalletBean.ResultBean.DriverBalanceRecordBean driverBalanceRecordBean = mGroups.get(groupPosition);
        // costTime must have at least 10 characters. Characters 0-3, 5-6 and 8-9 are joined with
        // dots, so a value shaped like yyyy-MM-dd... is shown as yyyy.MM.dd.
        holder.setText(R.id.tv_date , driverBalanceRecordBean.getCostTime().substring(0,4)
                +"."+driverBalanceRecordBean.getCostTime().substring(5,7)
                +"."+driverBalanceRecordBean.getCostTime().substring(8,10));
        // Each total is passed through AmountUtils.feeToYuan and then prefixed with a fixed label
        // and the ¥ sign.
        holder.setText(R.id.tv_expenditure , "支出¥" + AmountUtils.feeToYuan(driverBalanceRecordBean.getExpense()));
        holder.setText(R.id.tv_earning , "收入¥" + AmountUtils.feeToYuan(driverBalanceRecordBean.getEarning()));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildrenBean childrenBean = mGroups.get(groupPosition).getChildrenBeen().get(childPosition);
        // costType is compared through its string form, so a value whose text is "1" takes the
        // first label, the first colour and a plus sign. Any other value takes the else branch,
        // with the second colour and a minus sign.
        if ("1".equals( String.valueOf(childrenBean.getCostType() ))){
            holder.setText(R.id.tv_integralType , "车费收入");
            holder.setTextColor(R.id.tv_integralValue , Color.parseColor("#00c78e"));
            holder.setText(R.id.tv_integralValue  , "+" + AmountUtils.feeToYuan(childrenBean.getCostMoney()));
        }else{
            holder.setText(R.id.tv_integralType , "提现");
            holder.setTextColor(R.id.tv_integralValue,Color.parseColor("#ff9f00"));
            holder.setText(R.id.tv_integralValue  , "-" + AmountUtils.feeToYuan(childrenBean.getCostMoney()));
        }
        // The row time is shown as received, unlike the header date, which is reformatted.
        holder.setText(R.id.tv_createTime , childrenBean.getCostTime());
    }
}
