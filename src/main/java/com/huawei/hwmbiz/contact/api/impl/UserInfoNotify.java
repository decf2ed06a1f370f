/*
 * Handles a native user-info change notification by walking the param.msg_list array of the JSON
 * payload. Each entry that names a user, an operation and an info type is checked against the
 * logged-in user's UUID. For a match, info type 0 reloads the own-info cache from the server, and
 * any other type reloads the own-portrait cache. Each entry starts its own asynchronous lookup of
 * the login info, so entries are handled independently and after onCallback has returned.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;

import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.hwmbiz.contact.cache.MyHeadportraitCache;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoNotify implements TupCallback {
    private static final String TAG = UserInfoNotify.class.getSimpleName();
    private Application application;

    public UserInfoNotify(Application application) {
        this.application = application;
    }

    @Override
    public void onCallback(int key, String ret) {
        try {
            JSONObject jsonObject = new JSONObject(ret);
            if (!jsonObject.has("param")) {
                HCLog.e(TAG, "[onCallback] invalid param");
                return;
            }

            JSONObject param = jsonObject.getJSONObject("param");
            // A missing msg_list throws a JSONException, which is caught below and logged like any
            // other malformed payload.
            JSONArray array = param.getJSONArray("msg_list");
            if (array.length() < 1) {
                HCLog.e(TAG, "[onCallback] invalid msg_list");
                return;
            }

            for (int index = 0; index < array.length(); index++) {
                JSONObject item = array.getJSONObject(index);
                // Entries missing any of the three fields are skipped without stopping the loop;
                // opr_type is only logged.
                if (!item.has("user_id") || !item.has("opr_type") || !item.has("info_type")) {
                    continue;
                }
                final int infoType = item.getInt("info_type");
                HCLog.i(TAG, "opr_type: " + item.getInt("opr_type") + ", info_type: " + infoType);
                dealUserInfo(item, infoType);
            }
        } catch (JSONException e) {
            HCLog.i(TAG, "[onCallback] " + e.toString());
        }
    }

    private void dealUserInfo(JSONObject item, int infoType) {
        LoginInfoCache.getInstance(application).getCacheDataAsyncBlock().map(LoginInfoModel::getUserUuid)
                .subscribe(uuid -> {
                    // Notifications about other users are only logged. For example, an entry with
                    // info_type 1 and the current user's id reloads only the portrait. If
                    // getString throws here, the exception is routed to the error callback.
                    if (uuid.equals(item.getString("user_id"))) {
                        if (infoType == 0) {
                            MyInfoCache.getInstance(application).loadMyInfoFromUSG()
                                    .subscribe(result -> HCLog.i(TAG, "loadMyInfoFromUSG"),
                                            throwable -> HCLog.e(TAG, throwable.toString()));
                        } else {
                            MyHeadportraitCache.getInstance(application).loadMyHeadportraitFromUSG()
                                    .subscribe(result -> HCLog.i(TAG, "loadMyHeadportraitFromUSG"),
                                            throwable -> HCLog.e(TAG, throwable.toString()));
                        }
                    } else {
                        HCLog.e(TAG, "uuid not equal user_id");
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }
}
