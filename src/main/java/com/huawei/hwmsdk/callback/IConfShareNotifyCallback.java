/*
 * Turns screen-share notifications, each a JSON string, into enum states or an attendee record and
 * passes them to every listener in the callbacks list on the main thread. Each method parses under
 * this object's lock, sets a flag if the JSON is malformed, and posts a lambda that drops the
 * event on that flag and otherwise loops over the listeners. Only the sharing-user notification
 * also requires a nested object. The three status notifications dispatch whatever enumOf maps from
 * the integer, including the value for 0 when the field is missing.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议共享通知回调实现类
 *
 */
public class IConfShareNotifyCallback extends BaseCallback {

    /**
     * The list is kept by reference and iterated on the main thread without a null check, so it
     * must be non-null when events arrive.
     */
    List<IHwmConfShareNotifyCallback> callbacks = null;

    public IConfShareNotifyCallback(List<IHwmConfShareNotifyCallback> callbacks) {
        super("IHwmConfShareNotifyCallback");

        this.callbacks = callbacks;
    }

    public synchronized void onShareConnectStatusChanged(String msg) {
        boolean hasJsonException = false;
        ShareConnectStatus state = null;

        try {
            JSONObject jsonObj = new JSONObject(msg);
            // A missing or non-numeric "state" becomes 0 through optInt before mapping, so
            // listeners are still called. The lambda passes the mapped value on as is.
            state = ShareConnectStatus.enumOf(jsonObj.optInt("state"));
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final ShareConnectStatus fstate = state;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfShareNotifyCallback callback : callbacks) {
                callback.onShareConnectStatusChanged(fstate);
            }
        });
    }

    public synchronized void onSharingStoppedNotify(String msg) {
        boolean hasJsonException = false;
        SharingStopReason reason = null;

        try {
            JSONObject jsonObj = new JSONObject(msg);
            // As with the connect status, an absent "reason" maps from 0 and still reaches
            // listeners.
            reason = SharingStopReason.enumOf(jsonObj.optInt("reason"));
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final SharingStopReason freason = reason;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfShareNotifyCallback callback : callbacks) {
                callback.onSharingStoppedNotify(freason);
            }
        });
    }

    public synchronized void onWatchingShareStatusChanged(String msg) {
        boolean hasJsonException = false;
        ShareWatchingStatus status = null;

        try {
            JSONObject jsonObj = new JSONObject(msg);
            // An absent "status" likewise maps from 0 and is still dispatched.
            status = ShareWatchingStatus.enumOf(jsonObj.optInt("status"));
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final ShareWatchingStatus fstatus = status;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfShareNotifyCallback callback : callbacks) {
                callback.onWatchingShareStatusChanged(fstatus);
            }
        });
    }

    /**
     * The sharing user is mapped only from the nested sharingUser object. If that key is absent or
     * not an object, the event is logged and no listener is called.
     */
    public synchronized void onSharingUserInfoChanged(String msg) {
        boolean hasJsonException = false;
        AttendeeInfo sharingUser = null;

        try {
            JSONObject jsonObj = new JSONObject(msg);
            if (jsonObj.optJSONObject("sharingUser") != null) {
                sharingUser = GsonUtil.fromJson(jsonObj.optJSONObject("sharingUser").toString(), AttendeeInfo.class);
            }
        } catch (JSONException exception) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + exception.toString());
        }

        final AttendeeInfo fuser = sharingUser;
        final boolean fhasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (fhasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (fuser == null) {
                HCLog.e("SDK", "sharingUser is null ");
                return;
            }

            for (IHwmConfShareNotifyCallback callback : callbacks) {
                callback.onSharingUserInfoChanged(fuser);
            }
        });
    }
}
