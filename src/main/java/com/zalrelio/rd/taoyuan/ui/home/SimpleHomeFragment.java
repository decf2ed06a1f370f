/*
 * A reduced home tab that shows only the current studio's details and, when a stored preference
 * allows it, the station QR code. It reuses HomePresenter and the full IHomeView contract, but it
 * starts only the studio detail and QR code requests. For that reason the news and notice
 * callbacks are left empty. Pull to refresh reruns loadData, and the spinner is stopped only by
 * the studio callbacks.
 */
package com.zalrelio.rd.taoyuan.ui.home;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpFragment;
import com.zalrelio.rd.taoyuan.ui.main.CodeInfo;
import com.zalrelio.rd.taoyuan.ui.notice.list.NoticeListInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

/**
 * 主页 简化版本
 * 显示工作站信息; 协商议政与新闻的回调为空实现
 */
public class SimpleHomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.IHomeView {

    // 工作室信息
    @BindView(R.id.tv_manageName)
    TextView tvManageName;
    @BindView(R.id.iv_studioImg)
    ImageView ivStudioImg;
    @BindView(R.id.tv_Introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    // 所有和下拉刷新有关的控制
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_Qrcode)
    LinearLayout ll_Qrcode;


    public static SimpleHomeFragment getInstance() {
        return new SimpleHomeFragment();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_simple_home_view;
    }

    @Override
    public void initView(View rootView) {
        //SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(() -> loadData());
        swipeRefreshLayout.setColorSchemeColors(getColorSchemeColors());
        // 详细信息
        tvIntroduction.setMovementMethod(ScrollingMovementMethod.getInstance());

        //是否显示工作站二维码
        boolean SHOW_QRCODE = SPUtils.getInstance().getBoolean("SHOW_QRCODE");
        if (SHOW_QRCODE) {
            ll_Qrcode.setVisibility(View.VISIBLE);
            // The code is requested here and again from loadData whenever the block is visible.
            mPresenter.getStudioCodeRequest();
        } else {
            // INVISIBLE keeps the block's space, so the layout does not shift when the code is
            // disabled.
            ll_Qrcode.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // Only onStudioDetai and onStudioFail clear the spinner; the QR code request has no effect
        // on it.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.loadData(MyApplication.getStudioId());
        // Visibility, set once in initView from the preference, decides whether each refresh
        // refetches the code.
        if (ll_Qrcode.getVisibility() == View.VISIBLE) {
            mPresenter.getStudioCodeRequest();
        }
    }

    @Override
    public void onStudioDetai(StudioInfo data) {
        swipeRefreshLayout.setRefreshing(false);
        // Shows the local studio_img drawable until or instead of the studio's image.
        ImageLoader.glideLoader(getContext(), data.getImgUrl(), R.drawable.studio_img, 0, ivStudioImg);
        tvIntroduction.setText(data.getIntroduce());
        tvManageName.setText("联系人： " + data.getContacts());
        tvPhone.setText("联系方式： " + data.getMobile());
        tvAddress.setText("联系地址： " + data.getAddress());
    }

    @Override
    public void onStudioFail(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(msg);
    }

    /**
     * Left empty because this fragment never requests the news list or the notice list.
     */
    @Override
    public void onloadNewFail(String msg) {

    }

    @Override
    public void onloadNewData(List<WorkDynamicsListInfo> data) {

    }

    @Override
    public void onNegotiateData(List<NoticeListInfo> noticeListInfos) {
    }

    @Override
    public void ononNegotiateDataFail(String msg) {
    }

    @Override
    public void onStudioCodeData(CodeInfo data) {
        // The presenter calls this only with non-null data, so the success text is the one that
        // appears.
        ToastUtils.showToast(data != null ? "获取站点二维码" : "获取站点二维码错误！");
        ImageLoader.glideLoader(mActivity, data.getQrCode(), R.drawable.defult_banner, 0, ivQrcode);
    }

    @Override
    public void onStudioCodeDataFail(String msg) {
        // An empty message from the failure path falls back to the fixed error text.
        ToastUtils.showToast(!TextUtils.isEmpty(msg) ? msg : "获取站点二维码错误！");
    }
}
