/*
 * Records UI analytics through an IUTHandle. Page starts store a timestamp and report the
 * previously paused activity as the origin. Page closes report how long the page was open and drop
 * the timestamp. View clicks report a short page name taken from the callee's class path and a
 * field name with "hwmconf_" removed. Status clicks add a JSON status flag.
 */
package com.huawei.cloudlink.bridge;

import android.text.TextUtils;

import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.hook.uihook.UiHookListener;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PageTracker implements UiHookListener {

    private static final String logTag = PageTracker.class.getSimpleName();

    private IUTHandle utHandle;

    /**
     * Keyed by page name with start times in milliseconds. A second start before close overwrites
     * the first time.
     */
    private Map<String, Long> pageStartTimes = new HashMap<String, Long>();

    public PageTracker(IUTHandle uiTrack) {
        utHandle = uiTrack;
    }

    /**
     * Keeps the text after the last dot. "a.b.MainActivity" gives "MainActivity", and "a.b." gives
     * "b" because split drops trailing empty parts. "." splits to an empty array and stays ".".
     * Empty input gives "".
     */
    private String buildPageName(String calleeName) {
        try {
            String pageStr = "";
            if (TextUtils.isEmpty(calleeName)) {
                return pageStr;
            }
            pageStr = calleeName;
            if (calleeName.contains(".")) {
                String[] list = calleeName.split("\\.");
                if (list.length > 0) {
                    pageStr = list[list.length - 1];
                }
            }
            return pageStr;
        } catch (Exception exception) {
            HCLog.e(logTag, " buildPageName failed: " + exception.toString());
            return calleeName;
        }
    }

    @Override
    public void onPageStart(String page) {
        pageStartTimes.put(page, System.currentTimeMillis());
        // Reported as the page the user arrived from.
        String onto = HCActivityManager.getInstance().getLastPausedActivity();
        utHandle.addUTUiPageStatus("ut_event_common_page_start", page, onto, null);
        HCLog.i("UT_ui", "onPageStart: " + page + ", onPageStartFrom: " + onto);
    }

    @Override
    public void onPageClose(String page) {
        if (pageStartTimes == null) return;
        // A close with no recorded start is ignored, so nothing is reported.
        if (pageStartTimes.get(page) == null) return;
        // The duration is sent as a string: start 1000 and close 4500 give "3500".
        utHandle.addUTUiPageStatus("ut_event_common_page_close",
            page, Long.toString(System.currentTimeMillis() - pageStartTimes.get(page)), null);
        pageStartTimes.remove(page);
        HCLog.i("UT_ui", "onPageClose: " + page);
    }

    @Override
    public void onViewClick(String calleeName, String fieldName) {
        // A click is reported only when both names are non-empty.
        if (!TextUtils.isEmpty(fieldName) && !TextUtils.isEmpty(calleeName)) {
            // Every occurrence is removed, so "hwmconf_mute_btn" becomes "mute_btn".
            String user = fieldName.replace("hwmconf_", "");
            String pageName = buildPageName(calleeName);
            utHandle.addUTUiUserClick(pageName, user, null);
            HCLog.i("UT_ui", "userClick: " + pageName + "-" + user);
        }
    }

    @Override
    public void onStatusViewClick(String calleeName, String fieldName, String value) {
        if (!TextUtils.isEmpty(calleeName) && !TextUtils.isEmpty(fieldName)) {
            String pageName = buildPageName(calleeName);
            String user = fieldName.replace("hwmconf_", "");
            try {
                // Only the exact string "true" maps to status 1. "TRUE", "1" or any other value
                // gives 0.
                JSONObject json = new JSONObject().put("status", value.equals("true")
                    ? 1 : 0);
                utHandle.addUTUiUserClick(pageName, user, json);
                HCLog.i("UT_ui", "userClick: " + pageName + "-" + user + "-" + value);
            } catch (JSONException e) {
                HCLog.e("UT_ui", "addUTUiUserClick failed: " + e.toString());
            }
        }

    }
}
