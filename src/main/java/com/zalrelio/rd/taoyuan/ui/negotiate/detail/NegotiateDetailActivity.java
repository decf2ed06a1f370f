/*
 * Shows the details of one remote meeting and lets the user join it. The meeting id, status label
 * and isyun flag arrive as Intent extras from start. initView styles the join button from the
 * status, and initData asks the presenter for the details, which return through
 * onNegotiateDetailInfo and are kept in mNegotiateDetailInfo. A join tap checks that details have
 * loaded, then requests camera and microphone permission. When initiatorValue is "1" the meeting
 * is joined through HWMSdk; otherwise the app logs into NemoSDK with the studio's name and id and
 * dials XyId. A successful Nemo call opens XyCallActivity and asks the presenter to start the live
 * stream.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.detail;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;
import com.ainemo.sdk.otf.MakeCallResponse;
import com.ainemo.sdk.otf.NemoSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.jalrovik.sdk.sample.XyCallActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.utils.AppUtils;
import com.zalrelio.rd.taoyuan.utils.CommonUtil;
import com.zalrelio.rd.taoyuan.utils.QRCodeUtil;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.util.List;

public class NegotiateDetailActivity extends BaseMvpActivity<NegotiateDetailPresenter>
        implements NegotiateDetailConract.INegotiateDetailView {

    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;

    @BindView(R.id.tv_call_number)
    TextView tvCallNumber;
    @BindView(R.id.tv_call_pwd)
    TextView tvCallPwd;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_organizer)
    TextView tvOrganizer;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_Qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Created empty in initView and refilled on each detail response.
     */
    private JoinUserAdapter mJoinUserAdapter;

    private String meetId;
    /**
     * Chinese status label that decides how the join button looks.
     */
    private String mActivity_status;

    /**
     * Read from the "isyun" extra, defaulting to false when absent.
     */
    private boolean mIsyun;

    /**
     * The extra keys written here must match the keys read in initView.
     */
    public static void start(Context context, String id,String activity_status,boolean  isyun) {

        Intent intent = new Intent(context, NegotiateDetailActivity.class);
        intent.putExtra("meetId",id);
        intent.putExtra("activity_status",activity_status);
        intent.putExtra("isyun",isyun);

        context.startActivity(intent);



    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_negotiate_detail;
    }

    @Override
    protected NegotiateDetailPresenter createPresenter() {
        return new NegotiateDetailPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("视频会议");
        tvTitle.setSpacing(5);

        Intent intent = getIntent();
        mIsyun = intent.getBooleanExtra("isyun",false);
        meetId = intent.getStringExtra("meetId");
        mActivity_status = intent.getStringExtra("activity_status");

        // Seven participant cells per row.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext,7));
        //设置固定大小
        recyclerview.setHasFixedSize(true);

        // Starts with no data; onNegotiateDetailInfo supplies the rows through setNewData.
        mJoinUserAdapter = new JoinUserAdapter(null);
        recyclerview.setAdapter(mJoinUserAdapter);

        // Switching on a String throws NullPointerException when the value is null, so the
        // "activity_status" extra must be present. A label other than the three cases leaves the
        // button as the layout defines it.
        switch (mActivity_status){
            case "已结束":
                tvCall.setText("会议已结束");
                tvCall.setEnabled(false);
                tvCall.setBackgroundResource(R.drawable.shape_r2_717375);
                break;
            // Not started and in progress get the same enabled red join button.
            case "未开始":
                tvCall.setEnabled(true);
                tvCall.setText("加入会议");
                tvCall.setBackgroundResource(R.drawable.shape_r2_d52108);
                break;
            case "进行中":
                tvCall.setEnabled(true);
                tvCall.setText("加入会议");
                tvCall.setBackgroundResource(R.drawable.shape_r2_d52108);
                break;
            default:
                break;
        }



    }

    @Override
    protected void initData() {
        // The request is asynchronous; until it answers, mNegotiateDetailInfo stays null and the
        // join tap only shows a toast.
        mPresenter.loadData(meetId);


    }


    @OnClick({R.id.tv_back, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_call:
                // Details load asynchronously, so a tap before the response arrives only shows a
                // toast. A non-null XyId is required only when the NemoSDK path will be used.
                if (mNegotiateDetailInfo == null || (!TextUtils.equals("1", mNegotiateDetailInfo.getInitiatorValue())
                        && mNegotiateDetailInfo.getXyId() == null)) {
                    ToastUtils.showToast("没有获取到会议信息，请退出重试！");
                    return;
                }

                // The join continues only from the permission callbacks, never directly from this
                // click.
                checkPermission();


                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog and logs into NemoSDK as an external account. Both outcomes are
     * moved onto the UI thread before touching the dialog or showing a toast. Success continues to
     * jointMeeting, and failure shows the SDK's error code.
     */
    private void xyLogin(String studioName,String studioId) {
        showProBarDialog();
        NemoSDK sdk = NemoSDK.getInstance();
        sdk.loginExternalAccount(studioName, studioId, new ConnectNemoCallback() {
            @Override
            public void onSuccess(LoginResponseData responseData, boolean b) {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProBarDialog();
                        jointMeeting();
                    }
                });

            }

            @Override
            public void onFailed(int i) {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProBarDialog();
                        ToastUtils.showToast("初始化视频会议失败，请联系开发人员" + i);

                    }
                });
            }

            @Override
            public void onNetworkTopologyDetectionFinished(LoginResponseData loginResponseData) {

            }
        });
    }

    /**
     * Asks for CAMERA and RECORD_AUDIO. When the library calls for a rationale, a non-cancelable
     * dialog resumes the request only after the user taps its button. On grant the studio info is
     * read again and one of the two join paths is taken.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                        new AlertDialog.Builder(context)
                                .setTitle("权限申请")
                                .setMessage("视频会议需要摄像头和麦克风权限,请授权!")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.execute();
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //初始化并登陆云会议
                        mStudioInfo = MyApplication.getStudioInfo();
                        // Both paths need the studio: the Nemo login uses its name and id, and the
                        // HW join uses its name as the nickname.
                        if (mStudioInfo == null) {
                            ToastUtils.showToast("没有获取到工作室信息，请退出重试或回到首页刷新");
                            return;
                        }

                        // TextUtils.equals accepts null, so any value other than "1", null
                        // included, takes the Nemo path.
                        if (TextUtils.equals("1",mNegotiateDetailInfo.getInitiatorValue())){
                            joinHWMeeting();
                        }else{
                            xyLogin(mStudioInfo.getName(), mStudioInfo.getId());
                        }

                    }
                })
                .onDenied(permissions -> {
                    // On denial, a non-cancelable dialog offers to open this app's system settings
                    // page, addressed by a package Uri built from the app's package name.
                    new AlertDialog.Builder(this)
                            .setTitle("权限获取失败")
                            .setMessage("没有存储权限,系统部分功能可能受影响，请进入应用设置中进行权限中设置!")
                            .setPositiveButton("好的", (dialog, which) -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", AppUtils.getPackageName(mContext), null);
                                intent.setData(uri);
                                startActivity(intent);
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                })
                .start();
    }

    /**
     * Dials the meeting's XyId with its password. On success it opens XyCallActivity with the same
     * number under "number" and calls controlLive(id, "start"). On failure it shows the SDK's
     * reason text.
     */
    private void jointMeeting() {

        NemoSDK.getInstance().makeCall(mNegotiateDetailInfo.getXyId(),
                mNegotiateDetailInfo.getPassword(),
                new MakeCallResponse() {
                    public void onCallSuccess() {

                        //跳转通话界面
                        Intent callIntent = new Intent(mContext, XyCallActivity.class);
                        callIntent.putExtra("number", mNegotiateDetailInfo.getXyId());
                        startActivity(callIntent);
                        //开始直播
                        mPresenter.controlLive(mNegotiateDetailInfo.getId(), "start");

                    }

                    public void onCallFail(int errCode, String reason) {
                        ToastUtils.showToast("入会失败：" + reason);
                    }

                });

        NemoSDK.getInstance().getRecordingUri(mNegotiateDetailInfo.getXyId());

    }

    /**
     * Shows the presenter's error text. After a failed load mNegotiateDetailInfo stays null, so
     * the join tap keeps refusing.
     */
    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Null until the first successful load; read by the join click, the permission callback,
     * jointMeeting and joinHWMeeting.
     */
    private NegotiateDetailInfo mNegotiateDetailInfo;
    /**
     * Refreshed from MyApplication on every permission grant.
     */
    private StudioInfo mStudioInfo;

    /**
     * Stores the details before filling the views, so later join taps can use them. The info must
     * be non-null, since its getters are called at once.
     */
    @Override
    public void onNegotiateDetailInfo(NegotiateDetailInfo info) {
        mNegotiateDetailInfo = info;

        tvName.setText("协商主题："+info.getTitle());
        tvDate.setText("开始时间："+info.getStartTime());
        tvEndDate.setText("结束时间："+info.getEndTime());

        // Shows hwMeetId for initiatorValue "1" and XyId otherwise, matching the SDK the join will
        // use.
        tvCallNumber.setText("会议号："+(TextUtils.equals("1",info.getInitiatorValue())?info.getHwMeetId():info.getXyId()));
        // A null or empty password shows the no-password text instead.
        String pwd = TextUtils.isEmpty(info.getPassword())?"无密码":info.getPassword();
        tvCallPwd.setText("入会密码："+pwd);
        tvAddress.setText("地址: "+info.getAddress());
        tvOrganizer.setText("发起方："+info.getStudioName());
        tvTelephone.setText("联系方式："+info.getStudioMobile());

        tvType.setText(info.getInitiator());

        // The QR panel becomes visible only when shareUrl is non-empty; otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(info.getShareUrl())){
            llQrcode.setVisibility(View.VISIBLE);
            showQrCode(info.getShareUrl());
        }

        // The member list must be non-null, because the loop below iterates it directly. Studios
        // are also added into this same list, so it must support add.
        List<NegotiateDetailInfo.MemberListVosBean> userList = info.getMemberListVos();

        for (NegotiateDetailInfo.MemberListVosBean bean:userList) {
            //1=工作室，2=个人
            bean.setUserType(2);
        }

        List<NegotiateDetailInfo.StudioListVosBean> stationList = info.getStudioListVos();

        //工作室放到成员列表前面
        if (stationList != null && stationList.size() > 0) {
            // Each studio is inserted at index 0, so studios come before members in reverse server
            // order. For example, studios [A, B] and members [m] give [A, m], then [B, A, m].
            for (NegotiateDetailInfo.StudioListVosBean stationListBean : stationList) {
                NegotiateDetailInfo.MemberListVosBean userListBean = new NegotiateDetailInfo.MemberListVosBean();
                userListBean.setUserName(stationListBean.getName());
                // Appending "" turns the studio id into the String the member bean holds.
                userListBean.setUserId(stationListBean.getId() + "");
                userListBean.setUserType(1);
                userList.add(0,userListBean);
            }
        }

        mJoinUserAdapter.setNewData(userList);
    }


    /**
     * QRCodeUtil builds a bitmap from the url, and Glide loads that bitmap into ivQrcode with the
     * RESOURCE disk cache strategy.
     */
    private void showQrCode(String url) {
        Bitmap myBitmap = QRCodeUtil.createQRCode(url, 400);

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(myBitmap).apply(requestOptions).into(ivQrcode);
    }

    /**
     * Joins the HW conference by hwMeetId and password, with the studio name as the nickname and
     * camera and microphone on. The studio info was null-checked in onGranted just before this is
     * called.
     */
    private void joinHWMeeting(){
        PasswordJoinConfParam passwordJoinConfParam = new PasswordJoinConfParam()
                .setConfId(mNegotiateDetailInfo.getHwMeetId())
                .setNickname(MyApplication.getStudioInfo().getName())
                .setCameraOn(true)
                .setMicOn(true)
                .setPassword(mNegotiateDetailInfo.getPassword());
        showProBarDialog(false);

        // Success, failure and cancel each dismiss the progress dialog; only failure and cancel
        // show a toast.
        HWMSdk.getOpenApi(getApplication()).joinConf(passwordJoinConfParam, new HwmCancelableCallBack<Void>() {

            @Override
            public void onSuccess(Void item) {
                Log.i("HW","加入会议成功");
                dismissProBarDialog();
            }

            @Override
            public void onFailed(int code, String desc) {
                ToastUtils.showToast("加入会议失败: "+desc);
                dismissProBarDialog();
                Log.i("HW","加入会议失败: "+desc);
            }

            @Override
            public void onCancel() {
                dismissProBarDialog();
                ToastUtils.showToast("加入会议取消");
                Log.i("HW","加入会议取消");
            }
        });

    }

}
