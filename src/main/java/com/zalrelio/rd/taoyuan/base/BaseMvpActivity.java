package com.zalrelio.rd.taoyuan.base;

import android.os.Bundle;

/**
 * A screen with a presenter: the presenter is made before the views, and let go of the view when
 * the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, because that runs initView and initData, which may already
        // use mPresenter.
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detailView();
        }
    }
}
