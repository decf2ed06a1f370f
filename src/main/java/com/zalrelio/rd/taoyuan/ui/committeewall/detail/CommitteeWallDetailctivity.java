/*
 * Shows one committee member's profile: name, head image, area type, position text, recent reply
 * titles, the first duty arrangement and a QR code. start passes the studio and user ids as
 * extras, and initView reads them and sets up the list. initData then fires the profile and QR
 * code requests through the presenter, whose callbacks fill the views. The loaded profile is kept
 * in mDetailInfo so the call button and the duty row can use it later, and the EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.DutyLedgerActivity;
import com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list.DutyLedgerListActivity;
import com.zalrelio.rd.taoyuan.ui.leavecomments.detail.LeaveCommentDetailActivity;
import com.zalrelio.rd.taoyuan.ui.main.CodeInfo;
import com.zalrelio.rd.taoyuan.ui.negotiate.add.NegotiateAddActivity;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommitteeWallDetailctivity extends BaseMvpActivity<CommitteeWallDetailPresenter> implements CommitteeWallDetailContract.ICommitteeWallDetailView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.iv_headImg)
    ImageView ivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_lisi)
    TextView tv_lisi;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_Introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_Onduty)
    TextView tvOnduty;
    @BindView(R.id.tv_OndutyTime)
    TextView tvOndutyTime;
    @BindView(R.id.tv_more_record)
    TextView tvMoreRecord;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_Qrcode)
    LinearLayout ll_Qrcode;
    @BindView(R.id.ll_duty)
    LinearLayout ll_duty;
    /**
     * These ids come from the launching intent and are null if the screen was started without
     * those extras.
     */
    private String mUserId;
    private String mStudioId;
    private WyLeaveCommentsAdapter mWyLeaveCommentsAdapter;
    /**
     * Set only once a non-null profile arrives; until then the call button shows a toast instead
     * of opening the form.
     */
    private CommitteeWallDetailInfo mDetailInfo;

    /**
     * The argument order is studio then user, while the presenter methods take user then studio.
     */
    public static void start(Context context, String studioId, String userId) {

        Intent intent = new Intent(context, CommitteeWallDetailctivity.class);
        intent.putExtra("studioId", studioId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_committee_wall_detailctivity;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        tvTitle.setText("人员详情");
        tvTitle.setSpacing(5);
        mStudioId = intent.getStringExtra("studioId");
        mUserId = intent.getStringExtra("userId");
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, and rows appear only after the profile response
        // supplies reply titles.
        recyclerview.setHasFixedSize(true);
        mWyLeaveCommentsAdapter = new WyLeaveCommentsAdapter(null);
        recyclerview.setAdapter(mWyLeaveCommentsAdapter);
        // The QR block is hidden with INVISIBLE rather than GONE, so it keeps its space in the
        // layout when the SHOW_QRCODE flag is false or unset.
        boolean show_qrcode = SPUtils.getInstance().getBoolean("SHOW_QRCODE");
        if (show_qrcode) {
            ll_Qrcode.setVisibility(View.VISIBLE);
        } else {
            ll_Qrcode.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected CommitteeWallDetailPresenter createPresenter() {
        return new CommitteeWallDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // Both requests run at once with no ordering between their callbacks; the profile and the
        // QR code fill separate views.
        mPresenter.getCommitteeWallDetail(mUserId, mStudioId);
        mPresenter.getCommissionerCodeRequest(mUserId, mStudioId);
        mWyLeaveCommentsAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_call, R.id.tv_lisi, R.id.tv_more_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_call:
                // Opens the negotiation form for the loaded member with a type value of 2. The
                // name and user id come from the server's profile, not from the intent extras.
                if (mDetailInfo != null) {

                    NegotiateAddActivity.start(mContext,
                            mDetailInfo.getUserName(),
                            mDetailInfo.getUserId(),
                            2);
                } else {
                    ToastUtils.showToast("没有获取到委员信息");
                }
                break;
            case R.id.tv_lisi:
                // The duty list opens with the intent's user and studio ids, so it works even
                // before the profile has loaded.
                DutyLedgerListActivity.start(mContext, mUserId, mStudioId);
                break;
        }
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onCommitteeWallDetailInfo(CommitteeWallDetailInfo data) {
        if (data == null) {
            return;
        }
        mDetailInfo = data;
        tvName.setText(data.getUserName());
        ImageLoader.glideLoader(mContext, data.getHeadImg(), R.drawable.icon_people, R.drawable.icon_people, ivHeadImg);
        tvJob.setText(data.getAreaTypeName());
        tvIntroduction.setText(data.getPosition());
        List<CommitteeWallDetailInfo.WygzsReplyTitlesBean> wygzsReplyTitles = data.getWygzsReplyTitles();
        if (wygzsReplyTitles != null) {
            // A null list leaves any titles already shown in place, while an empty list clears
            // them.
            mWyLeaveCommentsAdapter.setNewData(wygzsReplyTitles);
        }

        List<CommitteeWallDetailInfo.DutyArrangeListVosBean> dutyArrangeListVos = data.getDutyArrangeListVos();
        // Only the first duty arrangement is shown, and the duty row gets a click listener only
        // when one exists. With none, the placeholder text is shown and the time is blanked.
        if (dutyArrangeListVos != null && dutyArrangeListVos.size() > 0) {
            CommitteeWallDetailInfo.DutyArrangeListVosBean dutyArrangeListVosBean = dutyArrangeListVos.get(0);
            tvOnduty.setText(dutyArrangeListVosBean.getTitle());
            tvOndutyTime.setText(dutyArrangeListVosBean.getStartTime());

            ll_duty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this arrangement and opens the ledger for its id.
                    DutyLedgerActivity.start(mContext, dutyArrangeListVosBean.getId());
                }
            });
        } else {
            tvOnduty.setText("暂无值班信息");
            tvOndutyTime.setText("");
        }

    }

    @Override
    public void onCommissionerCodeDataFail(String msg) {
        // Falls back to a fixed error text when the message is null or empty.
        ToastUtils.showToast(!TextUtils.isEmpty(msg) ? msg : "获取站点二维码错误！");
    }

    @Override
    public void onCommissionerCodeData(CodeInfo info) {
        ToastUtils.showToast(info != null ? "获取站点二维码" : "获取站点二维码错误！");
        // Loads the QR code image with the default banner as its placeholder.
        ImageLoader.glideLoader(mContext, info.getQrCode(), R.drawable.defult_banner,0, ivQrcode);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position maps straight to the adapter's item, whose id and user id open that reply's
        // detail.
        CommitteeWallDetailInfo.WygzsReplyTitlesBean item = mWyLeaveCommentsAdapter.getItem(position);
        LeaveCommentDetailActivity.start(mContext, item.getId(), item.getUserId());
    }

    // Unregister the EventBus subscription registered in initView
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        if (TextUtils.equals("UpdateDuty", type)) {
        }
    }

}
