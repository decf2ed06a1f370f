/*
 * The home tab shows the current studio's details, a list of work news, an auto-playing banner of
 * consultation notices and, when a stored preference allows it, the station QR code. A pull to
 * refresh, or the base class's loadData, fires all home requests through HomePresenter, and each
 * result arrives in one of the IHomeView callbacks that fill the views. The shared studio id comes
 * from MyApplication. The refresh spinner is stopped only by the studio and news callbacks.
 */
package com.zalrelio.rd.taoyuan.ui.home;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhpan.bannerview.BannerViewPager;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpFragment;
import com.zalrelio.rd.taoyuan.ui.home.workdynamics.HomeActivityAdapter;
import com.zalrelio.rd.taoyuan.ui.home.workdynamics.HomeWorkDynamicsAdapter;
import com.zalrelio.rd.taoyuan.ui.main.CodeInfo;
import com.zalrelio.rd.taoyuan.ui.notice.NoticeDetailActivity;
import com.zalrelio.rd.taoyuan.ui.notice.list.NoticeListActivity;
import com.zalrelio.rd.taoyuan.ui.notice.list.NoticeListInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsActivity;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.detail.WorkDynamicsDetailActivity;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

/**
 * 主页
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.IHomeView {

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
    @BindView(R.id.recycler_news)
    RecyclerView recyclerNews;
    // 所有和下拉刷新有关的控制
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.textView_SeeMore)
    TextView textView_SeeMore;


    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_Qrcode)
    LinearLayout ll_Qrcode;

    /**
     * Created in initView with no items; rows arrive later through onloadNewData.
     */
    private HomeWorkDynamicsAdapter mHomeNewsAdapter;

    // 商讨艺政banner
    @BindView(R.id.ll_huodong)
    LinearLayout ll_huodong;
    @BindView(R.id.banner_view)
    BannerViewPager bannerView;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_view;
    }

    @Override
    public void initView(View rootView) {
        //SwipeRefreshLayout
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadData());
        mSwipeRefreshLayout.setColorSchemeColors(getColorSchemeColors());
        // 动态新闻
        recyclerNews.setHasFixedSize(true);
        recyclerNews.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mHomeNewsAdapter = new HomeWorkDynamicsAdapter(null);
        recyclerNews.setAdapter(mHomeNewsAdapter);
        // 详细信息
        tvIntroduction.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (tvIntroduction != null) {
            // 详细信息滚动的时候（tvIntroduction），SwipeRefreshLayout不进行刷新操作
            tvIntroduction.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mSwipeRefreshLayout != null) {
                        // Refresh is allowed only while the introduction is scrolled to its top.
                        // Once it has scrolled down, for example to scrollY 120, a downward drag
                        // scrolls the text back up instead of starting a reload.
                        mSwipeRefreshLayout.setEnabled(tvIntroduction.getScrollY() == 0);
                    }
                }
            });
        }
        mHomeNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkDynamicsListInfo item = mHomeNewsAdapter.getItem(position);
                // Each news row opens its detail page by the item's id.
                WorkDynamicsDetailActivity.start(getContext(), item.getId());
            }
        });
        // An empty string is passed as the second argument to the full news list.
        textView_SeeMore.setOnClickListener(v -> WorkDynamicsActivity.start(getContext(), ""));
        // 更多活动: the banner's activities as a list of their own
        rootView.findViewById(R.id.tv_moreActivity).setOnClickListener(v -> NoticeListActivity.start(getContext()));
        HomeActivityAdapter adapter = new HomeActivityAdapter();
        // The banner receives the fragment lifecycle, advances every 5000 ms with a 1500 ms slide
        // animation, and is built by the final create() call.
        bannerView.setLifecycleRegistry(getLifecycle())
                .setAdapter(adapter)
                .setInterval(5000)
                .setScrollDuration(1500)
                .setAutoPlay(true)
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View clickedView, int position) {
                        // Banner items are the NoticeListInfo objects handed to refreshData in
                        // onNegotiateData, so the position maps back to that list.
                        NoticeListInfo noticeListInfo = ( NoticeListInfo) bannerView.getData().get(position);
                        NoticeDetailActivity.start(getContext(), noticeListInfo.getId());
                    }
                }).create();
        //是否显示工作站二维码
        boolean SHOW_QRCODE = SPUtils.getInstance().getBoolean("SHOW_QRCODE");
        if (SHOW_QRCODE) {
            mPresenter.getStudioCodeRequest();
            ll_Qrcode.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the QR block's space in the layout, whereas GONE would remove it.
            ll_Qrcode.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // Four requests start together, and their callbacks may arrive in any order. Whichever of
        // the studio or news callbacks arrives first stops the spinner; the notice and QR code
        // callbacks leave it alone.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.loadData(MyApplication.getStudioId());
        mPresenter.loadNewList(false, MyApplication.getStudioId());
        mPresenter.loadNogotiateList(MyApplication.getStudioId());
        // The QR block's visibility, set in initView from the preference, decides whether the code
        // is fetched again on each refresh.
        if (ll_Qrcode.getVisibility() == View.VISIBLE) {
            mPresenter.getStudioCodeRequest();
        }
    }

    @Override
    public void onStudioDetai(StudioInfo data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Falls back to the local studio_img drawable while the image loads or when it fails.
        ImageLoader.glideLoader(getContext(), data.getImgUrl(), R.drawable.studio_img, 0, ivStudioImg);
        tvIntroduction.setText(data.getIntroduce());
        // Each contact field is shown with a fixed label prefix, so a null field would appear as
        // the text "null" after its label.
        tvManageName.setText("联系人： " + data.getContacts());
        tvPhone.setText("联系方式： " + data.getMobile());
        tvAddress.setText("联系地址： " + data.getAddress());
    }

    @Override
    public void onStudioFail(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onloadNewFail(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Also reached when the server returns an empty news list, with the server's message.
        ToastUtils.showToast(msg);
    }

    @Override
    public void onloadNewData(List<WorkDynamicsListInfo> data) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (mHomeNewsAdapter != null) {
            // setNewData replaces the whole list rather than appending to it, matching the
            // presenter's single page.
            mHomeNewsAdapter.setNewData(data);
        }
    }

        @Override
    public void onNegotiateData(List<NoticeListInfo> noticeListInfos) {
        // With no notices the whole activity block, including its title and "more" link, is hidden
        // rather than showing an empty banner.
        if (noticeListInfos == null || noticeListInfos.isEmpty()) {
            ll_huodong.setVisibility(View.GONE);
        } else {
            ll_huodong.setVisibility(View.VISIBLE);
            if (bannerView != null) {
                bannerView.refreshData(noticeListInfos);
            }
        }
    }

    @Override
    public void ononNegotiateDataFail(String msg) {
        ToastUtils.showToast(msg);
        // A failed load hides the block, so an earlier banner does not stay on screen after a
        // refresh error.
        ll_huodong.setVisibility(View.GONE);
    }

    @Override
    public void onStudioCodeData(CodeInfo data) {
        // The presenter calls this only with non-null data, so in practice the first message is
        // the one shown.
        ToastUtils.showToast(data != null ? "获取站点二维码" : "获取站点二维码错误！");
        ImageLoader.glideLoader(mActivity, data.getQrCode(), R.drawable.defult_banner, 0, ivQrcode);
    }

    @Override
    public void onStudioCodeDataFail(String msg) {
        // Falls back to a fixed error text when the server sends an empty message.
        ToastUtils.showToast(!TextUtils.isEmpty(msg) ? msg : "获取站点二维码错误！");
    }
}
