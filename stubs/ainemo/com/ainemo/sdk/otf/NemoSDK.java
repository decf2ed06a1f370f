// Stands in for com.ainemo.sdk.otf.NemoSDK, the entry point of the outside video-call SDK. There
// is no video-call service here: init and login succeed, a call to any number is placed at once,
// the network test reports the figures of a clean local link, and the far end of a call mirrors
// every annotation line (and clear) sent to it. Every answer comes on the main thread.
package com.ainemo.sdk.otf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ainemo.sdk.model.BaseMessage;
import com.ainemo.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;

import vulture.nettool.DiagnoseException;
import vulture.nettool.DiagnoseResult;
import vulture.nettool.NNTJniListener;

public class NemoSDK {

    private static final String TAG = "NemoSDK";

    public static final int ERR_NOT_INITIALIZED = 1001;
    public static final int ERR_NOT_LOGGED_IN = 1002;
    public static final int ERR_BAD_NUMBER = 1003;

    /** How long the network test takes before it reports. */
    public static final long NETWORK_TEST_MILLIS = 1000;

    private static final NemoSDK INSTANCE = new NemoSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private Settings settings;
    private LoginResponseData account;
    private String callNumber;
    private NNTJniListener.OnNetworkDiagnoseListener networkTestListener;
    private AnnotationListener annotationListener;
    private Runnable networkTest;

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Settings settings, final NemoSDKInitCallBack callBack) {
        this.context = context.getApplicationContext();
        this.settings = settings;
        Log.i(TAG, "init, ext id " + settings.getExtId() + ", cloud " + settings.getPrivateCloudAddress());
        if (callBack != null) {
            mainHandler.post(callBack::nemoSdkInitSuccess);
        }
    }

    public void loginExternalAccount(final String displayName, final String externalUserId,
            final ConnectNemoCallback callback) {
        mainHandler.post(() -> {
            if (settings == null) {
                callback.onFailed(ERR_NOT_INITIALIZED);
                return;
            }
            account = new LoginResponseData(displayName, externalUserId);
            callback.onSuccess(account, false);
        });
    }

    public void makeCall(final String number, String password, final MakeCallResponse response) {
        mainHandler.post(() -> {
            if (account == null) {
                response.onCallFail(ERR_NOT_LOGGED_IN, "not logged in");
            } else if (TextUtils.isEmpty(number)) {
                response.onCallFail(ERR_BAD_NUMBER, "no number to call");
            } else {
                callNumber = number;
                response.onCallSuccess();
            }
        });
    }

    public void hangup() {
        callNumber = null;
    }

    /**
     * Where the recordings of a call would be kept.
     */
    public String getRecordingUri(String number) {
        if (context == null || number == null) {
            return null;
        }
        return new File(new File(context.getFilesDir(), "recordings"), number).toURI().toString();
    }

    /**
     * The source id of the content the app shares into the call, or null outside a call.
     */
    public String getDataSourceId() {
        return callNumber == null ? null : "content-" + callNumber;
    }

    public void setNetworkTestListener(NNTJniListener.OnNetworkDiagnoseListener listener) {
        this.networkTestListener = listener;
    }

    public void startNetworkTest() {
        stopNetworkTest();
        networkTest = () -> {
            networkTest = null;
            NNTJniListener.OnNetworkDiagnoseListener listener = networkTestListener;
            if (listener == null) {
                return;
            }
            if (context == null) {
                listener.onException(new DiagnoseException(String.valueOf(ERR_NOT_INITIALIZED)));
                return;
            }
            listener.onResult(localLinkResult());
            listener.onComplete();
        };
        mainHandler.postDelayed(networkTest, NETWORK_TEST_MILLIS);
    }

    public void stopNetworkTest() {
        if (networkTest != null) {
            mainHandler.removeCallbacks(networkTest);
            networkTest = null;
        }
    }

    private static DiagnoseResult localLinkResult() {
        DiagnoseResult result = new DiagnoseResult();
        result.content.sendQuality = 1;
        result.content.recvQuality = 1;
        result.content.sendResult.add(detail(2048000, 12, 1000));
        result.content.recvResult.add(detail(4096000, 8, 2000));
        return result;
    }

    private static DiagnoseResult.DiagnoseContent.DiagnoseDetail detail(int bandwidth, int rtt, int packets) {
        DiagnoseResult.DiagnoseContent.DiagnoseDetail detail = new DiagnoseResult.DiagnoseContent.DiagnoseDetail();
        detail.setBandwidth = bandwidth;
        detail.lostRate = 0;
        detail.jitter = 2;
        detail.rtt = rtt;
        detail.pktNum = packets;
        detail.missorder = 1;
        return detail;
    }

    public void setAnnotationListener(AnnotationListener listener) {
        this.annotationListener = listener;
    }

    public void startAnnotation() {
        Log.i(TAG, "startAnnotation, call " + callNumber);
    }

    public void stopAnnotation() {
        Log.i(TAG, "stopAnnotation, call " + callNumber);
    }

    /**
     * Lines (type 1) and clear-all (type 2) come back from the far end; receipts and state
     * messages end there. Nothing is sent outside a call.
     */
    public void sendAnnotationMessage(final String message) {
        if (callNumber == null) {
            Log.w(TAG, "sendAnnotationMessage outside a call");
            return;
        }
        BaseMessage baseMessage = JsonUtil.toObject(message, BaseMessage.class);
        if (baseMessage == null || (baseMessage.getType() != 1 && baseMessage.getType() != 2)) {
            return;
        }
        mainHandler.post(() -> {
            AnnotationListener listener = annotationListener;
            if (listener != null) {
                ArrayList<String> messages = new ArrayList<>();
                messages.add(message);
                listener.onAnnotationMessages(messages);
            }
        });
    }
}
