package com.zalrelio.rd.taoyuan.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A fragment with a presenter, made before the views and detached when the fragment is destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, before onCreateView, so initView, initListener and loadData can use
        // it.
        mPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detailView();
        }
    }
}
