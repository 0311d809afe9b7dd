package com.velreren.qiyidibadriver.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getResourceId(), then calls init and initView with the new view. onFragmentFirstVisible
 * runs once, the first time the page is both resumed and visible to the user (in a ViewPager that
 * is when it becomes the current page).
 */
public abstract class BaseFragment extends Fragment {

    private boolean isFirstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResourceId(), container, false);
        init();
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    private void dispatchFirstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    public abstract int getResourceId();

    public abstract void init();

    public abstract void initView(View view);

    protected abstract void onFragmentFirstVisible();
}
