/*
 * Shows one studio's detail page. The page has a six-column grid of committee members, a list of
 * work dynamics, the studio's introduction, contact and address, and a QR code. The studio name
 * and id arrive as intent extras in initView. initData then passes the id to the presenter, which
 * fills the page through the four contract callbacks. The last dynamics list received is kept in
 * WorkListInfo, because the see-more button needs a studio id from it. The call button opens
 * NegotiateAddActivity with this studio's name and id.
 */
package com.zalrelio.rd.taoyuan.ui.studio.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.net.API;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.ui.negotiate.add.NegotiateAddActivity;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsActivity;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.detail.WorkDynamicsDetailActivity;
import com.zalrelio.rd.taoyuan.utils.Base64Util;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;
import com.zalrelio.rd.taoyuan.utils.QRCodeUtil;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.util.List;

public class StudioDetailActivity extends BaseMvpActivity<StudioDetailPresenter> implements StudioDetailContract.IStudioDetailView {

    private String mName;
    private String mId;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.recyclerview_people)
    RecyclerView recyclerviewPeople;
    @BindView(R.id.recyclerview_comment)
    RecyclerView recyclerviewComment;
    @BindView(R.id.textView_SeeMore)
    TextView textView_SeeMore;
    @BindView(R.id.tv_Introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_manageName)
    TextView tvManageName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.ll_Qrcode)
    LinearLayout ll_Qrcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    private StudioDetailCommitteeAdapter mCommmitteeWallAdapter;
    private DynamicAdapter mDynamicAdapter;
    /**
     * This holds the most recent dynamics list from onNoticeListData. It is null until that
     * callback runs.
     */
    private List<WorkDynamicsListInfo> WorkListInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studio_detail;
    }

    public static void start(Context context, String name, String id) {
        Intent intent = new Intent(context, StudioDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        // mId is read here and used later by initData and by the call button, so initView has to
        // run before them.
        mId = intent.getStringExtra("id");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(mName);
        recyclerviewPeople.setHasFixedSize(true);
        recyclerviewPeople.setLayoutManager(new GridLayoutManager(mContext, 6));
        mCommmitteeWallAdapter = new StudioDetailCommitteeAdapter(null);
        recyclerviewPeople.setAdapter(mCommmitteeWallAdapter);

        recyclerviewComment.setHasFixedSize(true);
        recyclerviewComment.setLayoutManager(new LinearLayoutManager(mContext));
        mDynamicAdapter = new DynamicAdapter(null);
        recyclerviewComment.setAdapter(mDynamicAdapter);

        // ScrollingMovementMethod lets a long introduction scroll inside the text view.
        tvIntroduction.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This flag comes from SPUtils under "SHOW_QRCODE". When it is false the QR block is made
        // INVISIBLE, not GONE, so it still takes its space in the layout.
        boolean SHOW_QRCODE = SPUtils.getInstance().getBoolean("SHOW_QRCODE");
        if (SHOW_QRCODE){
            ll_Qrcode.setVisibility(View.VISIBLE);
        }else {
            ll_Qrcode.setVisibility(View.INVISIBLE);
        }

        textView_SeeMore.setOnClickListener(v -> {
            // nothing to open until at least one dynamic has been loaded
            if (WorkListInfo == null || WorkListInfo.isEmpty()) {
                return;
            }
            // The target studio id is taken from the first loaded dynamic, not from mId.
            WorkDynamicsActivity.start(StudioDetailActivity.this, WorkListInfo.get(0).getStudioId());
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_call:
                // The studio's name and id are passed on together with a fixed 1.
                NegotiateAddActivity.start(mContext, mName, mId, 1);
                break;

        }
    }

    @Override
    protected StudioDetailPresenter createPresenter() {
        return new StudioDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // Loading starts here. The item click handler set below reads each item from
        // mDynamicAdapter by position.
        mPresenter.loadData(mId);

        mDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkDynamicsListInfo item = mDynamicAdapter.getItem(position);
                WorkDynamicsDetailActivity.start(StudioDetailActivity.this.mContext, item.getId());
            }
        });
    }

    @Override
    public void onData(List<CommmitteeWallInfo> commmitteeWallInfos) {
        mCommmitteeWallAdapter.setNewData(commmitteeWallInfos);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onStudioDetai(StudioInfo studioDetialInfo) {
        if (studioDetialInfo == null) {
            // A null detail leaves every field and the QR code as they were.
            return;
        }
        tvIntroduction.setText(studioDetialInfo.getIntroduce());
        tvManageName.setText(studioDetialInfo.getContacts());
        tvPhone.setText(studioDetialInfo.getMobile());
        tvAddress.setText(studioDetialInfo.getAddress());
        ImageLoader.radiusLoader(mContext, studioDetialInfo.getImgUrl(), R.drawable.studio_img, 0, ivImg,5);
        String name = Base64Util.getBase64(studioDetialInfo.getName());
        // The QR link points at the H5 server with userId fixed at -1, this studio's id, and the
        // name after passing it through Base64Util.getBase64.
        String qrUrl = API.getServerForH5() + "?userId=" + "-1" + "&studioId=" + studioDetialInfo.getId() + "&name=" + name;
        showQrCode(qrUrl);
    }

    private void showQrCode(String qrUrl) {
        // The bitmap is generated from the URL with a 500 argument and shown through Glide. Disk
        // caching is turned off, so generated bitmaps are not written to Glide's disk cache.
        Bitmap bitmap = QRCodeUtil.createQRCode(qrUrl, 500);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(bitmap)
                .apply(options)
                .into(ivQrcode);
    }

    @Override
    public void onNoticeListData(List<WorkDynamicsListInfo> data) {
        // The list is kept for the see-more button and also shown in the adapter.
        WorkListInfo = data;
        mDynamicAdapter.setNewData(data);
    }
}
