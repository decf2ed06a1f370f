/*
 * Filters and formats conference attendee lists for display. The two search filters build a new
 * list of entries whose name, pinyin form of the name, or number contains the key, and both use
 * getRealPinyin for the pinyin form. The two state filters instead edit the caller's list in place
 * through its iterator. processAttendeeName shortens long names.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.IAttendeeHeaderModel;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ParticipantFilterUtil {
    private static final String TAG = ParticipantFilterUtil.class.getSimpleName();
    /**
     * 搜索界面用到的过滤方式
     *
     * @return 过滤key结果
     */
    public static List<AttendeeInfo> filterAttendeeList(List sourceDataList, CharSequence key) {
        // A null source gives an immutable empty list, so callers must not add to the result in
        // that case. An empty key gives a mutable copy holding every element.
        if (sourceDataList == null) {
            return Collections.emptyList();
        }

        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>(sourceDataList);
        }

        // The key is uppercased once, and names and pinyin are uppercased per entry, so key "ab"
        // matches the name "Abby" through "ABBY". Numbers are compared as stored.
        String charString = key.toString().toUpperCase();
        List filteredList = new ArrayList<>();
        // The list is raw. Header models are kept whatever the key, so section headers stay in the
        // results, and elements of any other type are dropped.
        for (Object s : sourceDataList) {
            if (s instanceof IAttendeeHeaderModel) {
                filteredList.add(s);
            } else if (s instanceof AttendeeInfo) {
                if (s == null) {
                    continue;
                }

                AttendeeInfo attendeeInfo = (AttendeeInfo) s;
                String pinyin = getRealPinyin(attendeeInfo.getName());
                // 姓名，拼音，号码搜索
                if ((attendeeInfo.getName() != null && attendeeInfo.getName().toUpperCase().contains(charString))
                    || (pinyin != null && pinyin.toUpperCase().contains(charString))
                    || (attendeeInfo.getNumber() != null && attendeeInfo.getNumber().contains(charString))) {
                    filteredList.add(s);
                }
            }
        }
        return filteredList;
    }

    /**
     * Uses the same matching as filterAttendeeList, for a typed list without header entries. Null
     * entries are skipped.
     */
    public static List<AttendeeInfo> filterAudienceList(List<AttendeeInfo> sourceDataList, CharSequence key) {
        if (sourceDataList == null) {
            return Collections.emptyList();
        }

        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>(sourceDataList);
        }

        String charString = key.toString().toUpperCase();
        List<AttendeeInfo> filteredList = new ArrayList<>();
        for (AttendeeInfo s : sourceDataList) {
            if (s == null) {
                continue;
            }

            String pinyin = getRealPinyin(s.getName());
            // 姓名，拼音，号码搜索
            if ((s.getName() != null && s.getName().toUpperCase().contains(charString))
                    || (pinyin != null && pinyin.toUpperCase().contains(charString))
                    || (s.getNumber() != null && s.getNumber().contains(charString))) {
                filteredList.add(s);
            }
        }
        return filteredList;
    }

    /**
     * 过滤与会人员列表中已经离开会议的人员
     *
     * @param allAttendees 全量与会人员列表
     */
    public static void filterLeftAttendees(List<AttendeeInfo> allAttendees) {
        // Does nothing unless ConfUI is set to hide attendees who left. Removal goes through the
        // iterator so the loop can drop entries from the list it walks.
        if (!ConfUI.isHideAttendeeHasLeftConf() || allAttendees == null) {
            return;
        }
        Iterator<AttendeeInfo> iterator = allAttendees.iterator();
        while (iterator.hasNext()) {
            AttendeeInfo info = iterator.next();
            if (info.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
                HCLog.i(TAG, " filterParticipantInfos remove  " + info.getAccountId());
                iterator.remove();
            }
        }
    }

    /**
     * 过滤与会人员列表中没有在线的人员
     *
     * @param attendeesList 与会人员列表
     * @param containSelf 是否包含自己
     */
    public static void filterOnlineAttendees(List<AttendeeInfo> attendeesList, boolean containSelf) {
        if (attendeesList == null) {
            return;
        }
        Iterator<AttendeeInfo> iterator = attendeesList.iterator();
        while (iterator.hasNext()) {
            AttendeeInfo info = iterator.next();
            // An attendee stays only when in the conference, and the local attendee stays only
            // when containSelf is true. For example, with containSelf false, an in-conference self
            // entry is removed, as is every entry in another state.
            if (info.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF
                && (containSelf || !info.getIsSelf())) {
                continue;
            }
            HCLog.i(TAG, " filterOnlineAttendees remove  " + info.getAccountId());
            iterator.remove();
        }
    }

    public static String processAttendeeName(String text) {
        if (StringUtil.isEmpty(text)) {
            return "";
        }

        // Names under 14 characters are kept. Longer names keep their first and last five
        // characters around an ellipsis, so "ABCDEFGHIJKLMN" becomes "ABCDE...JKLMN".
        if (text.length() < 14) {
            return text;
        }

        String start = text.substring(0, 5);
        String end = text.substring(text.length() - 5);
        String processedText = start + "..." + end;
        HCLog.i(TAG, "processText start. processedText = " + processedText);
        return processedText;
    }

    private static String getRealPinyin(String userName) {
        String realPinyin = "";
        // Null or empty names come back as given, so the result can be null; callers null-check
        // it.
        if (TextUtils.isEmpty(userName)) {
            return userName;
        }
        Character curWord;
        for (int i = 0; i < userName.length(); i++) {
            curWord = userName.charAt(i);
            // Each Chinese character becomes the first reading HWMPinYin returns before the comma
            // separator. Other characters are copied unchanged, so "Tom" stays "Tom".
            if (HWMPinYin.isChinese(curWord)) {
                String wordPinyin = HWMPinYin.toPinyin(curWord.toString(), ",");
                realPinyin += wordPinyin.split(",")[0];
            } else {
                realPinyin += curWord;
            }
        }
        return realPinyin;
    }

}
