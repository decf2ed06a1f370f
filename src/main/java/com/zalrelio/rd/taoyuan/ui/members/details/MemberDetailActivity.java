/*
 * Shows one member's profile. start() puts an int id into the launching Intent, initView reads it
 * back, and initData asks the presenter to fetch that member. The presenter answers through
 * onDataFail or onDataDetail. onDataDetail fills the views and keeps the record in mMemberInfo,
 * which the click handler reads. Until that record arrives, tapping the call or message button
 * only shows a toast.
 */
package com.zalrelio.rd.taoyuan.ui.members.details;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.ui.members.MemberInfo;
import com.zalrelio.rd.taoyuan.ui.negotiate.add.NegotiateAddActivity;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

public class MemberDetailActivity extends BaseMvpActivity<MemberDetailPresenter> implements MemberDetailConract.IMemberDetailView {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_sendMsg)
    TextView tvSendMsg;
    @BindView(R.id.iv_headImg)
    ImageView ivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_Introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_CompanyProfile)
    TextView tvCompanyProfile;
    private int mMemberID;
    /**
     * Null until onDataDetail runs, and stays null if the load fails; onClick checks it before any
     * use.
     */
    private MemberInfo mMemberInfo;

    public static void start(Context context, int memberID) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("memberID", memberID);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected MemberDetailPresenter createPresenter() {
        return new MemberDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Yields -1 when the activity was started without the extra, and that -1 is still passed
        // to the presenter as the id.
        mMemberID = getIntent().getIntExtra("memberID", -1);
    }

    @Override
    protected void initData() {
        // Uses the id read in initView; if this ran before initView, the field would still hold
        // its default 0.
        mPresenter.loadData(mMemberID);
    }

    @Override
    public void onDataFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onDataDetail(MemberInfo memberInfo) {
        mMemberInfo = memberInfo;
        tvName.setText(memberInfo.getMember_Name());
        ImageLoader.glideLoader(mContext, memberInfo.getMember_Photo(), R.drawable.icon_people, R.drawable.icon_people, ivHeadImg);
        tvJob.setText(memberInfo.getMember_Position());
        tvIndustry.setText(memberInfo.getMember_Industry());
        // A null or empty introduction shows the placeholder text instead of leaving the line
        // blank; the company profile below works the same way.
        tvIntroduction.setText(TextUtils.isEmpty(memberInfo.getMember_Introduction()) ? "暂无" : memberInfo.getMember_Introduction());
        tvCompanyProfile.setText(TextUtils.isEmpty(memberInfo.getMember_Companyprofile()) ? "暂无" : memberInfo.getMember_Companyprofile());
    }

    @OnClick({R.id.tv_back, R.id.tv_call, R.id.tv_sendMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_call:
                // Opens the new-negotiation screen with this member's name, the id turned into a
                // string, and 3. The list fragment's add button makes the same call with an empty
                // name, "0" and 1.
                if (mMemberInfo != null)
                    NegotiateAddActivity.start(mContext, mMemberInfo.getMember_Name(), "" + mMemberInfo.getMember_ID(),3);
                else
                    ToastUtils.showToast("没有获取到会员信息");
                break;
            case R.id.tv_sendMsg:
                if (mMemberInfo == null)
                    ToastUtils.showToast("没有获取到会员信息");
                break;
        }
    }
}
