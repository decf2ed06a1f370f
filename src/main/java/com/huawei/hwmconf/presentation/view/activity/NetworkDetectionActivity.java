/*
 * Runs a network check and shows its result in one of three screen states: start, detecting and
 * complete. initData reads any saved state from the launching intent and redraws that state. It
 * also hands the local IP and the detection server addresses to the native SDK and sets up the
 * feedback link. In onClick the control button moves between states; starting a check clears old
 * results and calls the detection API, whose callback moves to COMPLETE and redraws from the
 * stored results. destroy cancels a running check and writes the status and results back into the
 * intent under the keys getInitData reads. The presenter made in setPresenter receives the resume,
 * pause, stop and destroy calls.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl;
import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl.NetworkDetectionResult;
import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl.NetworkDetectionResultSet;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmconf.presentation.presenter.NetworkDetectionPresenter;
import com.huawei.hwmconf.presentation.view.NetworkDetectionView;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.FrameAnimation;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.enums.UtilsNetDetectQos;
import com.huawei.hwmsdk.model.result.UrlInfo;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/networkdetection")
public class NetworkDetectionActivity extends InMeetingBaseActivity implements NetworkDetectionView, View.OnClickListener {
    public static final String TAG = NetworkDetectionActivity.class.getSimpleName();

    /**
     * Single control button. The state methods switch its id between the start and restart ids, so
     * onClick accepts its layout id and both switched ids.
     */
    private TextView detectionCtrlBtn;
    /**
     * Feedback link. It is hidden for the UnLogin entrance or when feedback is disabled; otherwise
     * a click opens the feedback route.
     */
    private TextView feedbackProblemContainer;
    private ImageView detectionComplete;
    private View detectingContainer;
    private View detectionCompleteContainer;
    private ImageView networkAnim;
    private TextView detectionText;
    private TextView detectingText;
    private TextView statusText;
    private TextView internetConnectionDetail;
    private TextView internetConnectionStatus;
    private TextView internetConnAddrDetail;
    private TextView internetConnAddrStatus;
    private TextView serverConnDetail;
    private TextView serverConnStatus;
    private TextView timeConsumingStatus;

    /**
     * Current screen state. onClick switches on it to pick the next state, and it decides which of
     * the three StatusInitData methods redraws the view. getInitData restores it from the intent
     * and destroy writes it back.
     */
    private NetworkDetectionStatus curStatus;
    /**
     * Result of the internet address check. It stays null until a detection succeeds and is reset
     * to null at each start; while null, the address row shows abnormal.
     */
    private NetworkDetectionResult internetDetectionResult;
    /**
     * Result of the server check. While null, the server row shows abnormal and the delay shows
     * "--".
     */
    private NetworkDetectionResult serverDetectionResult;

    private FrameAnimation detectingAnimation;
    /**
     * Frames handed over by the loadRaw callback. The field stays null until then, and the
     * detecting animation plays only once it is non-null and non-empty.
     */
    private List<FrameAnimation.MyFrame> frameList;
    private NetworkDetectionPresenter networkDetectionPresenter;

    /**
     * Ordinal of Entrance, parsed from the "entrance" string extra. It stays 0 (UnLogin) when the
     * extra is missing, empty or not a number, and it is passed to startDetecting.
     */
    private int entrance;
    /**
     * Conference id from the "confId" extra. It may be null and is passed unchanged to
     * startDetecting.
     */
    private String confId;

    /**
     * Where the check was opened from. Values are matched by ordinal against the entrance field,
     * so the declaration order is what counts: an extra of "2" means InMeeting.
     */
    public enum Entrance {
        /**
         * 未登录
         */
        UnLogin,

        /**
         * 未入会
         */
        PreMeeting,

        /**
         * 入会中
         */
        InMeeting,

        /**
         * 呼叫中
         */
        InCalling
    }

    /**
     * The entrance arrives as a string and is parsed to an int. A non-numeric value is only logged
     * and leaves entrance at its previous value. A null bundle leaves both fields unset.
     */
    @Override
    public void initParamsFromIntent(Bundle intent) {
        if (intent != null) {
            try {
                String entranceStr = intent.getString("entrance");
                if (!TextUtils.isEmpty(entranceStr)) {
                    entrance = Integer.parseInt(entranceStr);
                }
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "Entrance: " + e.toString());
            }
            confId = intent.getString("confId");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_check_network;
    }

    @Override
    public void initView() {
        detectingContainer = findViewById(R.id.network_detecting_container);
        networkAnim = (ImageView)findViewById(R.id.network_anim);
        detectionText = (TextView)findViewById(R.id.network_detection_text);
        detectingText = (TextView)findViewById(R.id.network_detecting_text);
        detectionCompleteContainer = findViewById(R.id.network_detection_complete_container);
        detectionComplete = (ImageView)findViewById(R.id.network_detection_complete);
        statusText = (TextView)findViewById(R.id.network_status_text);
        internetConnectionDetail = (TextView)findViewById(R.id.network_internet_connection_detail);
        internetConnectionStatus = (TextView)findViewById(R.id.network_internet_connection_status);
        internetConnAddrDetail = (TextView)findViewById(R.id.network_internet_connection_address_detail);
        internetConnAddrStatus = (TextView)findViewById(R.id.network_internet_connection_address_status);
        serverConnDetail = (TextView)findViewById(R.id.network_server_connection_detail);
        serverConnStatus = (TextView)findViewById(R.id.network_server_connection_status);
        timeConsumingStatus = (TextView)findViewById(R.id.network_time_consuming_status);

        feedbackProblemContainer = (TextView)findViewById(R.id.network_feedback_problem_container);
        detectionCtrlBtn = (TextView)findViewById(R.id.conf_btn_one);
        detectionCtrlBtn.setOnClickListener(this);
        feedbackProblemContainer.setOnClickListener(this);

        detectingAnimation = new FrameAnimation();
        // The callback stores the frame list. detectingStatusInitData only animates after this has
        // run; before that, the detecting view shows without animation.
        detectingAnimation.loadRaw(R.drawable.hwmconf_network_detection_frame_anim, this, frames -> {
            this.frameList = frames;
        });
    }

    @Override
    public void initNavigation() {
        String title = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_check);
        initNavigationBar(title, "");
    }

    /**
     * Order matters here. getInitData must fill curStatus before parseCurStatus switches on it,
     * and parseCurStatus may start a detection straight away.
     */
    @Override
    public void initData() {
        getInitData();
        parseCurStatus();

        // The device IP goes to the native SDK, with an empty second argument, before the
        // detection server addresses are set.
        String localIP = NetworkUtils.getIpAddress(this);
        PrivateNativeSDK.getPrivateUtilsApi().setLocalIp(localIP, "");

        setNetDetectSrvs();

        // The default entrance of 0 equals UnLogin, so a launch without an entrance extra also
        // hides the feedback link.
        if (entrance == Entrance.UnLogin.ordinal() || !TupConfig.isNeedFeedback()) {
            feedbackProblemContainer.setVisibility(View.GONE);
        } else {
            feedbackProblemContainer.setVisibility(View.VISIBLE);
            String cantResoleHint = getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_unable_to_resolve);
            String feedbackHint = getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_feedback_problem);
            // The two hints are joined into one string and coloured by range. For example, with
            // hint lengths 10 and 5, characters 0 to 10 are gray and 10 to 15 are blue.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(cantResoleHint + feedbackHint);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_gray_999999)),
                0, cantResoleHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_blue)),
                cantResoleHint.length(), cantResoleHint.length() + feedbackHint.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            feedbackProblemContainer.setText(spannableString);
        }
    }

    /**
     * 设置地址信息到SDK
     */
    private void setNetDetectSrvs() {
        // 已登录
        if (LoginStatusCache.isLogin()) {
            // When logged in, this zips the internet server, the middle server and the cached
            // login setting. The combiner runs only after all three have emitted; an error in any
            // source skips it and only logs the failure.
            Observable.zip(
                    HWMBizSdk.getUsgConfigApi().getInternetServer(),
                    HWMBizSdk.getUsgConfigApi().getMiddleServer(),
                    LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock(),
                    (internetAddress, middleAddress, loginSetting) -> {
                        // The MS and SVN URLs come from the native network API. A null UrlInfo
                        // leaves the matching URL as an empty string.
                        UrlInfo msUrlInfo = PrivateNativeSDK.getPrivateNetworkApi().getMsUrl();
                        UrlInfo svnUrlInfo = PrivateNativeSDK.getPrivateNetworkApi().getSvnUrl();
                        String msUrl = "";
                        String svnUrl = "";
                        if (msUrlInfo != null) {
                            msUrl = msUrlInfo.getUrl();
                        }
                        if (svnUrlInfo != null) {
                            svnUrl = svnUrlInfo.getUrl();
                        }
                        HCLog.i(TAG, "MsUrl: " + msUrl + " SvnUrl: " + svnUrl);
                        HCLog.i(TAG, "internet url: " + internetAddress + " middle url: " + middleAddress);
                        // An empty middle server address falls back to the server address in the
                        // login setting.
                        String resultMiddleServer = TextUtils.isEmpty(middleAddress) ? loginSetting.getServerAddress() : middleAddress;
                        UtilsNetDetectSrvs netDetectSrvs = new UtilsNetDetectSrvs();
                        // An empty internet address falls back to the default detection address
                        // from DBConfig.
                        netDetectSrvs.setInternetSrv(
                            !TextUtils.isEmpty(internetAddress) ? internetAddress : DBConfig.Default.getInstance().getInternetDetectionAddress());
                        netDetectSrvs.setMiddleSrv(resultMiddleServer);
                        // Only the part before the first ":" is kept, so "host:443" becomes
                        // "host". An empty URL yields an empty host.
                        netDetectSrvs.setMsSrv(msUrl.split(":")[0]);
                        netDetectSrvs.setSbcSrv(svnUrl.split(":")[0]);
                        // After the addresses reach the SDK, the SBC host is also saved through
                        // ConfSysDaoImpl. The not-logged-in branch below reads an SBC address from
                        // the same DAO.
                        PrivateNativeSDK.getPrivateUtilsApi().setNetDetectSrvs(netDetectSrvs);
                        // 保存SBC地址
                        ConfSysDaoImpl.getInstance(Utils.getApp()).saveSBCAddress(svnUrl.split(":")[0]).subscribe(
                                res -> HCLog.i(TAG, "save sbc address result: " + res),
                                throwable -> HCLog.e(TAG, throwable.toString()));
                        // The return value only marks success for the outer subscriber.
                        return true;
                    }
            ).subscribe(res -> HCLog.i(TAG, "set network address succeed"),
                    throwable -> HCLog.e(TAG, "set network address fail"));
        } else {
            // Without a login, the internet server is the default detection address and the middle
            // server is the login setting's address. The MS server is empty and the SBC server is
            // the address stored in ConfSysDaoImpl.
            Observable.zip(
                    LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock(),
                    ConfSysDaoImpl.getInstance(Utils.getApp()).getSBCAddress(),
                    new BiFunction<LoginSetting, String, Boolean>() {
                        @Override
                        public Boolean apply(LoginSetting loginSetting, String sbcAddress) throws Exception {
                            HCLog.i(TAG, "user unlogin, getSBCAddress: " + sbcAddress);
                            UtilsNetDetectSrvs netDetectSrvs = new UtilsNetDetectSrvs();
                            netDetectSrvs.setInternetSrv(DBConfig.Default.getInstance().getInternetDetectionAddress());
                            netDetectSrvs.setMiddleSrv(loginSetting.getServerAddress());
                            netDetectSrvs.setMsSrv("");
                            netDetectSrvs.setSbcSrv(sbcAddress);
                            PrivateNativeSDK.getPrivateUtilsApi().setNetDetectSrvs(netDetectSrvs);
                            return true;
                        }
                    }
            ).subscribe(res -> HCLog.i(TAG, "set network address succeed"),
                    throwable -> HCLog.e(TAG, "set network address fail"));
        }
    }

    /**
     * 界面初始化状态解析 分情况UI处理
     */
    private void parseCurStatus() {
        // Restores the UI for the state read from the intent. A restored DETECTING state redraws
        // the detecting view and starts a fresh detection, which clears any restored results.
        switch (curStatus) {
            case START:
                startStatusInitData();
                break;
            case COMPLETE:
                completeStatusInitData();
                break;
            case DETECTING:
                detectingStatusInitData();
                startDetecting();
                break;
            default:
                HCLog.e(TAG, "error : curStatus " + curStatus.name());
                break;
        }
    }

    /**
     * A missing status extra means START, and the result extras are read only when present. Any
     * exception, such as a failed cast, is logged and leaves the fields as they were.
     */
    private void getInitData() {
        try {
            curStatus = getIntent().getSerializableExtra("curStatus") != null
                ? (NetworkDetectionStatus)getIntent().getSerializableExtra("curStatus") : NetworkDetectionStatus.START;
            if (getIntent().getSerializableExtra("internetDetectionResult") != null) {
                internetDetectionResult = (NetworkDetectionResult)getIntent().getSerializableExtra("internetDetectionResult");
            }
            if (getIntent().getSerializableExtra("serverDetectionResult") != null) {
                serverDetectionResult = (NetworkDetectionResult)getIntent().getSerializableExtra("serverDetectionResult");
            }
        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
        }
    }

    @Override
    public void setPresenter() {
        // The presenter gets this activity as its view; the lifecycle methods below forward to it.
        networkDetectionPresenter = new NetworkDetectionPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded only when the presenter exists.
        if (networkDetectionPresenter != null) {
            networkDetectionPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkDetectionPresenter != null) {
            networkDetectionPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (networkDetectionPresenter != null) {
            networkDetectionPresenter.onStop();
        }
    }

    /**
     * The button's id changes with the state, so all three ids are checked. START or COMPLETE
     * begins a new check, setting DETECTING before the redraw so a fast callback can overwrite it
     * with COMPLETE. DETECTING switches back to the start view.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.conf_btn_one || id == R.id.hwmconf_networkdetection_detect_start
                || id == R.id.hwmconf_networkdetection_detect_restart) {
            switch (curStatus) {
                case START:
                case COMPLETE:
                    HCLog.i(TAG, "start detecting");
                    curStatus = NetworkDetectionStatus.DETECTING;
                    detectingStatusInitData();
                    startDetecting();
                    break;
                case DETECTING:
                    HCLog.i(TAG, "cancel detecting");
                    curStatus = NetworkDetectionStatus.START;
                    startStatusInitData();
                    break;
                default:
                    HCLog.e(TAG, "error : curStatus " + curStatus.name());
                    break;
            }
        } else if (id == R.id.network_feedback_problem_container) {
            // The feedback screen is opened by router URL, not by a direct activity start.
            Router.openUrl("cloudlink://hwmeeting/login?action=feedback");
        }
    }

    /**
     * Cancels any running check and stops the animation. It then stores the status and both
     * results in the intent under the keys getInitData reads.
     */
    @Override
    public void destroy() {
        NetworkDetectionApiImpl.getInstance(Utils.getApp()).cancelDetecting();
        // 停止检测动画
        detectingAnimation.stop();
        getIntent().putExtra("curStatus", curStatus);
        getIntent().putExtra("internetDetectionResult", internetDetectionResult);
        getIntent().putExtra("serverDetectionResult", serverDetectionResult);
        if (networkDetectionPresenter != null) {
            networkDetectionPresenter.onDestroy();
        }
    }

    /**
     * Clears old results first, so a failed run leaves both null and completeStatusInitData shows
     * the address and server rows as abnormal. On success both results are stored. Either outcome
     * sets COMPLETE and redraws.
     */
    private void startDetecting() {
        internetDetectionResult = null;
        serverDetectionResult = null;
        NetworkDetectionApiImpl.getInstance(Utils.getApp())
                .startDetecting(entrance, confId, new HwmCallback<NetworkDetectionResultSet>() {
                    @Override
                    public void onSuccess(NetworkDetectionResultSet networkDetectionResultSet) {
                        curStatus = NetworkDetectionStatus.COMPLETE;
                        internetDetectionResult = networkDetectionResultSet.getInternetDetectionResult();
                        serverDetectionResult = networkDetectionResultSet.getServerDetectionResult();
                        completeStatusInitData();
                    }

                    @Override
                    public void onFailed(int ret, String failReason) {
                        curStatus = NetworkDetectionStatus.COMPLETE;
                        completeStatusInitData();
                    }
                });
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    /**
     * Shows the static start image and stops any animation. The button id becomes the start id,
     * which onClick accepts.
     */
    private void startStatusInitData() {
        detectingContainer.setVisibility(View.VISIBLE);
        detectionCompleteContainer.setVisibility(View.GONE);
        detectionText.setText(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_check));
        detectingText.setVisibility(View.VISIBLE);
        detectingText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_click_detect);
        networkAnim.setImageResource(R.drawable.hwmconf_network_detection_start);
        detectingAnimation.stop();

        detectionCtrlBtn.setEnabled(true);
        detectionCtrlBtn.setText(
            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_start_detecting));
        detectionCtrlBtn.setId(R.id.hwmconf_networkdetection_detect_start);
    }

    /**
     * Disables the button while detecting. The id is left as it was, start or restart, and both
     * are accepted when it is re-enabled.
     */
    private void detectingStatusInitData() {
        detectingContainer.setVisibility(View.VISIBLE);
        detectionCompleteContainer.setVisibility(View.GONE);
        detectionText.setText(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_detecting));
        detectingText.setVisibility(View.VISIBLE);
        detectingText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_checking_network_environment);
        if (frameList != null && !frameList.isEmpty() && networkAnim != null) {
            detectingAnimation.animateRawManually(frameList, networkAnim);
        }

        detectionCtrlBtn.setEnabled(false);
        detectionCtrlBtn.setText(
            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_check));
    }

    /**
     * The internet connection row reflects the device's current network type, not a detection
     * result. The address row needs a non-null internet result at a passing level.
     */
    private void completeStatusInitData() {
        NetworkType networkType = NetworkUtils.getNetworkType(this);
        showDetectionResult(internetConnectionDetail, internetConnectionStatus,
                networkType != NetworkType.NETWORK_NO);
        showDetectionResult(internetConnAddrDetail, internetConnAddrStatus,
                (internetDetectionResult != null && isResultNormal(internetDetectionResult.result)));
        if (serverDetectionResult != null) {
            showDetectionResult(serverConnDetail, serverConnStatus,
                    isResultNormal(serverDetectionResult.result));
            // The delay colour follows whether the server result passes, not the delay value
            // itself.
            int delayColor = getResources().getColor(isResultNormal(serverDetectionResult.result)
                    ? R.color.hwmconf_audio_time_color : R.color.hwmconf_color_normal_seven);
            // The delay is shown as "<n> ms"; for example, 35 becomes "35 ms". A value of exactly
            // 1000 shows "--".
            timeConsumingStatus.setText(serverDetectionResult.averageDelay
                    != 1000 ? serverDetectionResult.averageDelay + " ms" : "--");
            timeConsumingStatus.setTextColor(delayColor);
        } else {
            showDetectionResult(serverConnDetail, serverConnStatus, false);
            timeConsumingStatus.setText("--");
            timeConsumingStatus.setTextColor(getResources().getColor(R.color.hwmconf_color_normal_seven));
        }

        detectingContainer.setVisibility(View.GONE);
        detectingAnimation.stop();
        detectionCompleteContainer.setVisibility(View.VISIBLE);
        // The overall verdict needs all three checks to pass: a network present, a passing
        // internet result and a passing server result.
        if (isNetworkAllGood()) {
            detectionComplete.setImageResource(R.drawable.hwmconf_network_detection_succeed);
            statusText.setText(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_status_normal));
        } else {
            detectionComplete.setImageResource(R.drawable.hwmconf_network_detection_fail);
            statusText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_network_status_abnormal);
        }
        detectionCtrlBtn.setEnabled(true);
        detectionCtrlBtn.setText(
            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_detect_again));
        // The button id becomes the restart id, so a click runs a new check from COMPLETE.
        detectionCtrlBtn.setId(R.id.hwmconf_networkdetection_detect_restart);
    }

    /**
     * A passing check hides the detail view and shows the normal text in the pass colour. A
     * failing check shows the detail view and the abnormal text in the other colour.
     */
    private void showDetectionResult(View detailView, TextView statusView, boolean status) {
        detailView.setVisibility(status ? View.GONE : View.VISIBLE);
        statusView.setText(status ? com.huawei.cloudlink.permission.R.string.hwmconf_network_normal
                : com.huawei.cloudlink.permission.R.string.hwmconf_net_abnormal);
        statusView.setTextColor(getResources().getColor(status ? R.color.hwmconf_audio_time_color : R.color.hwmconf_color_normal_seven));
    }

    /**
     * Re-reads the network type when called and applies the same three checks used for the rows.
     */
    private boolean isNetworkAllGood() {
        NetworkType networkType = NetworkUtils.getNetworkType(this);
        return networkType != NetworkType.NETWORK_NO
                && (internetDetectionResult != null && isResultNormal(internetDetectionResult.result))
                && (serverDetectionResult != null && isResultNormal(serverDetectionResult.result));
    }

    /**
     * Only the three listed QoS levels count as passing; null or any other level fails.
     */
    private boolean isResultNormal(UtilsNetDetectQos result) {
        return result == UtilsNetDetectQos.UTILS_NET_DETECT_QOS_GOOD
                || result == UtilsNetDetectQos.UTILS_NET_DETECT_QOS_NORMAL
                || result == UtilsNetDetectQos.UTILS_NET_DETECT_QOS_BAD;
    }

    /**
     * Private screen states. They are stored in and read from the "curStatus" intent extra as a
     * Serializable.
     */
    private enum NetworkDetectionStatus {
        /**
         * 开始状态
         */
        START,

        /**
         * 检测状态
         */
        DETECTING,

        /**
         * 结束状态
         */
        COMPLETE
    }
}
