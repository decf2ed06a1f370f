/*
 * Shows one committee member's duty record. start() passes the record id as the "id" extra,
 * initView reads it, and initData asks DutyLedgerPresenter to fetch the record. The presenter
 * answers through onDutyLedgerInfo or onFail. onDutyLedgerInfo fills the name, position, avatar,
 * theme, date and time labels, loads the HTML body into the WebView and draws a QR code for a page
 * about the member. The back and cancel buttons close the screen.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;
import com.zalrelio.rd.taoyuan.utils.QRCodeUtil;
import com.zalrelio.rd.taoyuan.utils.TimeUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.text.SimpleDateFormat;

public class DutyLedgerActivity extends BaseMvpActivity<DutyLedgerPresenter> implements DutyLedgerContract.IDutyLedgerView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.iv_headImg)
    ImageView ivHeadImg;
    @BindView(R.id.tv_Dutytheme)
    TextView tvDutytheme;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_date)
    TextView tv_date;

    private DutyLedgerInfo mDutyLedgerInfo;

    private String mId;

    /**
     * Callers must pass the record id here, because initView reads it back under the same "id"
     * key. If the extra is missing, mId is null and the request is sent with a null id.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DutyLedgerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_ledger;
    }

    @Override
    protected DutyLedgerPresenter createPresenter() {
        return new DutyLedgerPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("委员值班详情");
        tvTitle.setSpacing(5f);
        // initData sends mId to the presenter, so it relies on initView having run first to set
        // it.
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        mPresenter.loadData(mId);
    }

    /**
     * Encodes url into a QR bitmap with a size argument of 400 and hands the bitmap to the image
     * loader, which shows it in ivQrcode.
     */
    private void showQrCode(String url) {
        Bitmap qrCode = QRCodeUtil.createQRCode(url, 400);
        ImageLoader.glideLoader(mContext, qrCode, ivQrcode);
    }

    @OnClick({R.id.tv_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                break;
            default:
                break;
        }
    }

    @Override
    public void onDutyLedgerInfo(DutyLedgerInfo DutyLedgerInfo) {
        // A successful response with no data payload leaves every label, the WebView and the QR
        // image as the layout first drew them.
        if (DutyLedgerInfo == null) {
            return;
        }
        tvName.setText(DutyLedgerInfo.getUserName());
        tvJob.setText(DutyLedgerInfo.getPosition());
        ImageLoader.glideLoader(mContext, DutyLedgerInfo.getUserImg(), R.drawable.icon_people, R.drawable.icon_people, ivHeadImg);
        tvDutytheme.setText("值班主题："+DutyLedgerInfo.getTitle());
        tvTime.setText("值班日期："+DutyLedgerInfo.getStartTime()+"至"+DutyLedgerInfo.getEndTime());
        // Both time strings are parsed to epoch milliseconds so each can be reformatted by
        // pattern. For example, a start at 09:30 shows in tv_date as year, month and day only, and
        // in tvTime as 09时30分.
        long millis1 =  TimeUtils.string2Millis(DutyLedgerInfo.getStartTime());
        long millis2 =  TimeUtils.string2Millis(DutyLedgerInfo.getEndTime());
        tv_date.setText( "值班日期："+ TimeUtils.millis2String(millis1,new SimpleDateFormat("yyyy年MM月dd日")));
        // tvTime ends up holding only the start and end clock times, while the date part goes to
        // tv_date.
        tvTime.setText( "值班时间："+ TimeUtils.millis2String(millis1,new SimpleDateFormat("HH时mm分")) +"至"+TimeUtils.millis2String(millis2,new SimpleDateFormat("HH时mm分")));

        webview.getSettings().setDefaultTextEncodingName("UTF-8") ;
        // The record body is HTML text, not a URL; the UTF-8 encoding keeps Chinese text
        // from being garbled.
        webview.loadDataWithBaseURL(null, DutyLedgerInfo.getStandingBook(), "text/html", "UTF-8", null);
         // The link carries the record's user id and the studio id from MyApplication, so the QR
         // code points at a page keyed by this member and this studio.
         String url = "https://www.portal.example/work-room2/leave-word-detail.html?userId=" +  DutyLedgerInfo.getUserId()  + "&stationID=" + MyApplication.getStudioId();
         showQrCode(url);

    }

    /**
     * Shows the message from the presenter's error path as a toast and leaves the screen as it is.
     */
    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }
}
