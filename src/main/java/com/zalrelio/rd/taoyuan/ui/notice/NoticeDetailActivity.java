/*
 * Shows the details of one discussion activity notice. start puts the notice id into the intent
 * extra "id". initData reads it back and asks the presenter to load the notice, and the presenter
 * answers through onNoticeDetail or onFail. onNoticeDetail fills the labelled text fields and
 * renders the notice's HTML content in the WebView. showQrCode can draw a QR code for a given text
 * into the image view.
 */
package com.zalrelio.rd.taoyuan.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.utils.QRCodeUtil;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

public class NoticeDetailActivity extends BaseMvpActivity<NoticeDetailPresenter> implements NoticeDetailContract.INoticeDetailView {

    /**
     * The extra key "id" must match the one read in initData.
     */
    public static void start(Context context, String mId) {
        Intent starter = new Intent(context, NoticeDetailActivity.class);
        starter.putExtra("id", mId);
        context.startActivity(starter);
    }
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_activityName)
    TextView tvActivityName;
    @BindView(R.id.tv_organiser)
    TextView tvOrganiser;
    @BindView(R.id.tv_organizer)
    TextView tvOrganizer;
    @BindView(R.id.tv_activityTime)
    TextView tvActivityTime;
    @BindView(R.id.tv_activityType)
    TextView tvActivityType;
    @BindView(R.id.tv_deadlineTime)
    TextView tvDeadlineTime;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Holds the id read from the intent. It is null when the activity was launched without the
     * "id" extra.
     */
    private String mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("议事活动详情");
        tvTitle.setSpacing(5f);

        // Sets the WebView's default text encoding before any content is loaded.
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    protected void initData() {
        // Runs the request with the id from the launching intent. If the intent had no "id" extra,
        // null is passed on to the presenter.
        mId = getIntent().getStringExtra("id");
        mPresenter.loadData(mId);
    }



    /**
     * 展示二维码
     * @param text 内容
     */
    private void showQrCode(String text){
        // Encodes the text into a bitmap with 400 as the size argument. Glide then loads that
        // in-memory bitmap into ivQrcode, and the RESOURCE strategy caches the decoded result on
        // disk rather than the source.
        Bitmap bitmap = QRCodeUtil.createQRCode(text, 400);

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext)
                .load(bitmap)
                .apply(options)
                .into(ivQrcode);
    }

    @OnClick({R.id.tv_back})
    public void onClick(){
        finish();
    }

    @Override
    public void onFail(String msg) {
        // Only shows a toast. The fields keep whatever they showed before.
        ToastUtils.showToast(msg);
    }

    @Override
    public void onNoticeDetail(NoticeDetailInfo info) {
        // A success with no data leaves every field at its layout default instead of showing
        // "null" text.
        if (info == null) {
            return;
        }
        tvActivityName.setText("活动主题： "+info.getSubject());
        tvOrganiser.setText("发起站点： "+info.getStudioName());
        tvOrganizer.setText("组织单位： "+info.getOrganizer()) ;
        // The duration is shown as a count of days. For example, 3 becomes "活动时长： 3天".
        tvActivityTime.setText("活动时长： "+info.getDuration()+"天");
        tvActivityType.setText("活动类型： "+info.getTypeName());

        tvDeadlineTime.setText("报名截止时间： "+info.getApplyDeadline());
        tvStartTime.setText("活动开始时间： "+info.getStartTime());
        tvAddress.setText("活动地点： "+info.getAddress());
        // Loading through loadDataWithBaseURL with a UTF-8 encoding lets non-ASCII HTML show
        // correctly. The default encoding set in initView works alongside this.
        webview.loadDataWithBaseURL(null, info.getContent(), "text/html", "UTF-8", null);   //这种写法可以正确解码

    }


}
