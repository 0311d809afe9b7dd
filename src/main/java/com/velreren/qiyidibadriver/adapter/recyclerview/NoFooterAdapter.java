/*
 * Extends GroupedListAdapter without overriding anything, so it binds wallet record groups exactly
 * as its parent does.
 */
package com.velreren.qiyidibadriver.adapter.recyclerview;

import android.content.Context;

import com.velreren.qiyidibadriver.entity.WalletBean;

import java.util.ArrayList;

public class NoFooterAdapter extends GroupedListAdapter {
    public NoFooterAdapter(Context context, ArrayList<WalletBean.ResultBean.DriverBalanceRecordBean> groups) {
        super(context, groups);
    }


}
