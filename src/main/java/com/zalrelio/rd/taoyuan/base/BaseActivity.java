package com.zalrelio.rd.taoyuan.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrelio.rd.taoyuan.utils.ActivityUtils;
import com.zalrelio.rd.taoyuan.view.CustomDialog;

/**
 * Sets the layout, binds the views and runs befView, initView and initData in that order; keeps
 * every open screen in ActivityUtils so a log-out can close them all.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder mUnbinder;
    private CustomDialog mProBarDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityUtils.addActivity(this);
        befView();
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife looks up the views in the layout set
        // just above.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Runs before the layout is set.
     */
    protected void befView() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showProBarDialog() {
        showProBarDialog(true);
    }

    /**
     * Shows the progress dialog; a dialog that is not cancelable can't be closed with back.
     */
    public void showProBarDialog(boolean cancelable) {
        // Showing a dialog on a finishing screen can fail because its window is going away.
        if (isFinishing()) return;
        // One dialog per screen, reused. cancelable is updated even while it is already showing.
        if (mProBarDialog == null) {
            mProBarDialog = new CustomDialog(this);
        }
        mProBarDialog.setCancelable(cancelable);
        if (!mProBarDialog.isShowing()) {
            mProBarDialog.show();
        }
    }

    public void dismissProBarDialog() {
        if (mProBarDialog != null && mProBarDialog.isShowing()) {
            mProBarDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, so the dialog doesn't outlive its screen.
        dismissProBarDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Removed here so ActivityUtils only holds screens that are still alive.
        ActivityUtils.removeActivity(this);
        super.onDestroy();
    }
}
