/*
 * Collects a meeting number and an optional password, and lets the user pick a meeting type from a
 * radio group. It then asks for camera and microphone permissions through AndPermission. Once they
 * are granted, it joins through one of two SDKs: type 0 logs into NemoSDK and then places a call
 * that opens XyCallActivity, and type 1 joins through the HWMSdk password join. The radio listener
 * writes meetingType, and the confirm click fills mJoinNum and mJoinPwd before the permission
 * request starts. The asynchronous grant and join callbacks read that shared state later.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.join;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;
import com.ainemo.sdk.otf.MakeCallResponse;
import com.ainemo.sdk.otf.NemoSDK;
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
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.utils.AppUtils;
import com.zalrelio.rd.taoyuan.utils.CommonUtil;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.util.List;
import java.util.UUID;

/**
 * 会议号入会页面
 */
public class JoinMeetingActivity2 extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_xy)
    RadioButton rbXy;
    @BindView(R.id.rb_yl)
    RadioButton rbYl;
    @BindView(R.id.rb_hw)
    RadioButton rbHw;
    @BindView(R.id.rb_tyy)
    RadioButton rbTyy;
    @BindView(R.id.et_joinNum)
    EditText etJoinNum;
    @BindView(R.id.et_joinPwd)
    EditText etJoinPwd;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * 会议类型：0 小鱼 1 华为 2 亿联 3 rb_tyy
     */
    private int meetingType = 0;
    /**
     * Set only on confirm, just before the permission request. The grant handler and the SDK
     * callbacks read them later, so they always hold the values from the most recent confirm.
     */
    private String mJoinNum, mJoinPwd;

    /**
     * Launches the screen with no extras, because nothing is read from the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, JoinMeetingActivity2.class));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_meeting2;
    }

    @Override
    protected void initView() {
        tvTitle.setText("会议号入会");
        tvTitle.setSpacing(5);
        // Maps the checked button to meetingType: rb_xy to 0, rb_hw to 1, rb_yl to 2 and rb_tyy to
        // 3. Until a button is checked, meetingType keeps its initial 0.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_xy:
                        rg.check(R.id.rb_xy);
                        meetingType = 0;
                        break;
                    case R.id.rb_yl:
                        rg.check(R.id.rb_yl);
                        meetingType = 2;
                        break;
                    case R.id.rb_hw:
                        rg.check(R.id.rb_hw);
                        meetingType = 1;
                        break;

                    case R.id.rb_tyy:
                        rg.check(R.id.rb_tyy);
                        meetingType = 3;
                        break;

                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        // Back and cancel share one path and just close the screen.
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:

                // Both inputs are trimmed, so a number of only spaces counts as empty and is
                // rejected with a toast. The password is never checked and may be empty.
                mJoinNum = etJoinNum.getText().toString().trim();
                mJoinPwd = etJoinPwd.getText().toString().trim();
                if (TextUtils.isEmpty(mJoinNum)) {
                    ToastUtils.showToast("请输入会议号");
                    return;
                }
                // The join continues only from the permission callbacks, not here.
                checkPermission();

                break;
        }
    }

    /**
     * Requests CAMERA and RECORD_AUDIO at runtime. The rationale dialog cannot be cancelled, so
     * its single button is the only way to resume the paused request. On grant the join is
     * dispatched by meetingType; on denial a dialog sends the user to this app's settings page.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        new AlertDialog.Builder(context).setTitle("权限申请")
                                .setMessage("远程协商会议需要您授权摄像头及麦克风权限,请授权!")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Resumes the request that the library paused to show the
                                        // rationale.
                                        executor.execute();
                                    }
                                }).setCancelable(false).
                                create()
                                .show();
                    }
                }).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // Only types 0 and 1 start a join; any other value leaves the switch with no call.
                switch (meetingType) {
                    case 0://小鱼
                        String userUuid = SPUtils.getInstance().getString("userUuid");
                        if (TextUtils.isEmpty(userUuid)) {
                            userUuid = UUID.randomUUID().toString();
                        }
                        // Logs in with the studio name as the user name and the studio id as the
                        // account identifier.
                        xyLogin(MyApplication.getStudioInfo().getName(), MyApplication.getStudioId());
                        break;
                    case 1://华为

                        // Uses mJoinNum and mJoinPwd as captured by the confirm click.
                        joinHWMeeting();

                        break;
                }

            }

        }).onDenied(permissions ->
        {
            //用户拒绝权限
            new AlertDialog.Builder(JoinMeetingActivity2.this).setTitle("权限获取失败")
                    .setMessage("没有摄像头及麦克风权限，请进入应用设置中进行权限中设置!")
                    .setPositiveButton("好的", (dialog, which) -> {
                        // Builds an app-details settings intent from a "package" URI of this app's
                        // package name, so the user can grant the permissions by hand.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", AppUtils.getPackageName(mContext), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }).setCancelable(false).
                    create()
                    .show();

        }).start();
    }


    /**
     * Joins with the entered number as the conference id, the entered password, the studio name as
     * nickname, and camera and microphone on. The progress dialog opened before the call is
     * dismissed in each of the three outcomes: success, failure and cancel.
     */
    private void joinHWMeeting() {

        PasswordJoinConfParam passwordJoinConfParam = new PasswordJoinConfParam().setConfId(mJoinNum)
                .setNickname(MyApplication.getStudioInfo().getName())
                .setCameraOn(true).setMicOn(true).setPassword(mJoinPwd);
        showProBarDialog(false);
        HWMSdk.getOpenApi(getApplication()).joinConf(passwordJoinConfParam, new HwmCancelableCallBack<Void>() {
            @Override
            public void onSuccess(Void ret) {
                Log.i("HW", "加入会议成功");
                dismissProBarDialog();
            }

            @Override
            public void onFailed(int retCode, String desc) {
                // Only the description reaches the user; the numeric retCode is not shown.
                ToastUtils.showToast("加入会议失败: " + desc);
                dismissProBarDialog();
                Log.i("HW", "加入会议失败: " + desc);
            }

            @Override
            public void onCancel() {
                dismissProBarDialog();

                ToastUtils.showToast("加入会议取消");
                Log.i("HW", "加入会议取消");
            }
        });
    }

    /**
     * Joining is a two-step chain: log into NemoSDK first, and only on a successful login place
     * the call through jointMeeting. On failure the numeric error code is appended to the toast
     * text.
     */
    private void xyLogin(String userName, String userUuid) {
        showProBarDialog();
        NemoSDK.getInstance().loginExternalAccount(userName, userUuid,  new ConnectNemoCallback() {

            @Override
            public void onSuccess(LoginResponseData resp, boolean isDetectingNetworkTopology) {
                // The dialog dismissal and the follow-up call are posted to the UI thread, since
                // they touch views and start an activity.
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProBarDialog();
                        jointMeeting();
                    }
                });
            }


            // Nothing waits for topology detection; the join goes ahead from onSuccess.
            @Override
            public void onNetworkTopologyDetectionFinished(LoginResponseData resp) {

            }

            @Override
            public void onFailed(int errorCode) {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProBarDialog();
                        ToastUtils.showToast("初始化视频会议失败，请联系开发人员" + errorCode);
                    }
                });
            }

        });
    }


    private void jointMeeting() {
        // Places the call with the same number and password. On success it opens XyCallActivity
        // and passes the number under the "number" key.
        NemoSDK.getInstance().makeCall(mJoinNum, mJoinPwd, new MakeCallResponse() {
            @Override
            public void onCallSuccess() {
                Intent intent = new Intent(mContext,
                        XyCallActivity.class);
                intent.putExtra("number", mJoinNum);
                startActivity(intent);
            }

            @Override
            public void onCallFail(int error, String msg) {
                // Every failure is reported as a wrong number or password, with the SDK error code
                // appended.
                ToastUtils.showToast("入会失败：会议号或密码错误" + "code:" + error );
            }
        });
    }
}
