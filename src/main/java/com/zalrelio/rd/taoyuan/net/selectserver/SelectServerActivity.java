/*
 * Lets the user choose the server base address: the field is prefilled with the last saved address
 * or API.getSERVER(), and a dropdown offers earlier entries plus three presets. Submitting stores
 * the address and the history in the "API" SPUtils store, clears the studio info and id in
 * MyApplication, then exits the process two seconds later. The preset buttons only fill the field,
 * so nothing is stored until submit.
 */
package com.zalrelio.rd.taoyuan.net.selectserver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;
import com.zalrelio.rd.taoyuan.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SelectServerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    ChangeTextViewSpace mTvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_sumit)
    TextView tvSumit;
    @BindView(R.id.api_address)
    AutoCompleteTextView mApiAddress;
    @BindView(R.id.tv_showDebug)
    TextView tvShowDebug;
    @BindView(R.id.tv_showRelease)
    TextView tvShowRelease;
    @BindView(R.id.tv_showDemo)
    TextView tvShowDemo;
    private ArrayAdapter<String> mApiAdapter;
    private SPUtils mApi;
    private CustomDialog mDialog;

    /**
     * Key for the last submitted address in the "API" store.
     */
    public static final String INPUTAPIADDRESS = "INPUTAPIADDRESS";
    /**
     * Key for the saved address history that fills the dropdown.
     */
    public static final String APIADDRESS_SET = "APIADDRESS_SET";
    private Set<String> apiaddressSet = new HashSet<>();

    public void showLoading() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hidLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectServerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_server;
    }

    @Override
    protected void befView() {
        super.befView();
        mApi = SPUtils.getInstance("API");
        // The saved set is read first and the presets added after it; being a HashSet, presets
        // already stored are not duplicated.
        apiaddressSet = mApi.getStringSet(APIADDRESS_SET, apiaddressSet);
        apiaddressSet.add("http://203.0.113.1:8081");
        apiaddressSet.add("http://203.0.113.2:20121");
        apiaddressSet.add("http://203.0.113.3:8090");
    }

    @Override
    protected void initView() {
        mDialog = new CustomDialog(mContext);
        mTvTitle.setText("接口路径设置");
        mApiAddress.setText(mApi.getString(INPUTAPIADDRESS, API.getSERVER()));
        // The adapter gets a copy of the set, in HashSet order, so addresses added later do not
        // show until the screen is built again.
        mApiAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(apiaddressSet));
        mApiAddress.setAdapter(mApiAdapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_sumit, R.id.tv_back, R.id.tv_showDemo, R.id.tv_showDebug, R.id.tv_showRelease})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sumit:
                String inputApiAddress = getInputApiAddress();
                // getInputApiAddress trims, so input of only spaces counts as empty and stops here
                // before anything is saved.
                if (TextUtils.isEmpty(inputApiAddress)) {
                    ToastUtils.showToast("请输入api接口地址");
                    return;
                }
                mApi.put(INPUTAPIADDRESS, inputApiAddress);
                apiaddressSet.add(inputApiAddress);
                // The set is written back whole, now including this address, so it appears in the
                // dropdown next time.
                mApi.put(APIADDRESS_SET, apiaddressSet);

                showLoading();
                MyApplication.setStudioInfo(new StudioInfo());
                MyApplication.setStudioId("");
                ToastUtils.showToast("正在配置接口路径，请稍后。。。");
                // After 2000 ms on the title view's handler, the dialog is hidden and
                // System.exit(0) ends the process; the studio reset above has already run by then.
                mTvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hidLoading();
                        System.exit(0);
                    }
                }, 2000);
                break;
            case R.id.tv_back:
                finish();
                break;
            // Debug and demo buttons both show the test-environment toast and release shows the
            // production one; none of them saves anything.
            case R.id.tv_showDebug:
                mApiAddress.setText("http://203.0.113.2:20121");
                ToastUtils.showToast("已切换成测试环境,请保存重启应用");
                break;
            case R.id.tv_showDemo:
                mApiAddress.setText("http://203.0.113.1:8081");
                ToastUtils.showToast("已切换成测试环境,请保存重启应用");
                break;
            case R.id.tv_showRelease:
                mApiAddress.setText("http://203.0.113.3:8090");
                ToastUtils.showToast("已切换成正式环境,请保存重启应用");
                break;
        }
    }

    private String getInputApiAddress() {
        return mApiAddress.getText().toString().trim();
    }
}
