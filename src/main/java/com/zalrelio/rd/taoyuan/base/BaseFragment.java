/*
 * Base for fragments built from one layout whose views are bound with ButterKnife. initView and
 * initListener run inside onCreateView, where the bound fields are already set. loadData waits for
 * onViewCreated, after the root view has been returned. mActivity holds the host from onAttach
 * onward.
 */
package com.zalrelio.rd.taoyuan.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates provideContentViewId, binds the views, then runs initView, initListener and loadData.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mRootView;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host Context is an Activity; any other host would throw
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(provideContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(mRootView);
        initListener();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    protected abstract int provideContentViewId();

    public void initView(View rootView) {
    }

    public void initListener() {
    }

    protected abstract void loadData();

    /**
     * Colours of the pull-to-refresh spinner.
     */
    public int[] getColorSchemeColors() {
        return new int[]{Color.parseColor("#0065A6"), Color.parseColor("#FCA014"), Color.parseColor("#D52108")};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are released whenever the view goes, even while the fragment itself
        // lives on. Nulling the binder means a later onDestroyView without a new bind does
        // nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
