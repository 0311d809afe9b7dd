/*
 * Inflates fragment_record and does nothing else, since init, initView and onFragmentFirstVisible
 * are left empty and bind no data.
 */
package com.velreren.qiyidibadriver.fragment;

import android.view.View;

import com.velreren.qiyidibadriver.R;

public class UntreatedFragment extends BaseFragment {


    @Override
    public int getResourceId() {
        return R.layout.fragment_record;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

}
