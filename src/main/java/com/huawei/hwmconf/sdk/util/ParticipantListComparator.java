/*
 * Orders attendees for a participant list. Null entries go last; then attendees are sorted by
 * ascending attendee-state value; then by a fixed chain of yes-or-no priorities; and finally by
 * name. Each priority in the chain places the attendee for whom it is true first.
 * getCompareCodeByBoolean returns null on a tie, so compare moves on to the next key. compareName
 * places empty names last and compares the rest after converting them to pinyin or to upper case.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.Comparator;

public class ParticipantListComparator implements Comparator<AttendeeInfo> {
    /**
     * The first character alone decides whether the whole name becomes pinyin (with no separator)
     * or upper case, and the results are then compared as ordinary strings. Example: "bob" against
     * "Alice" compares "BOB" with "ALICE" and returns a positive number, so Alice comes first.
     */
    public static int compareName(String name1, String name2) {
        if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
            return 0;
        } else if (TextUtils.isEmpty(name1)) {
            return 1;
        } else if (TextUtils.isEmpty(name2)) {
            return -1;
        }

        if (HWMPinYin.isChinese(name1.charAt(0))) {
            name1 = HWMPinYin.toPinyin(name1, "");
        } else {
            name1 = name1.toUpperCase();
        }

        if (HWMPinYin.isChinese(name2.charAt(0))) {
            name2 = HWMPinYin.toPinyin(name2, "");
        } else {
            name2 = name2.toUpperCase();
        }

        return name1.compareTo(name2);
    }

    /**
     * Returns -1 when only the first flag is true and 1 when only the second is true. It returns
     * null when both flags match, which means this key does not decide the order.
     */
    public static Integer getCompareCodeByBoolean(boolean swap1, boolean swap2) {
        if (swap1 && !swap2) {
            return -1;
        }

        if (swap2 && !swap1) {
            return 1;
        }

        return null;
    }

    @Override
    public int compare(AttendeeInfo p1, AttendeeInfo p2) {
        // 判断是否为空
        if (p1 == null && p2 == null) {
            return 0;
        }
        if (p1 == null) {
            return 1;
        }
        if (p2 == null) {
            return -1;
        }
        ConfAttendeeState status1 = p1.getState();
        ConfAttendeeState status2 = p2.getState();
        // 入会状态
        if (status1.getValue() < status2.getValue()) {
            return -1;
        }
        if (status1.getValue() > status2.getValue()) {
            return 1;
        }
        // 是否为本人
        Integer i = getCompareCodeByBoolean(p1.getIsSelf(), p2.getIsSelf());
        if (i != null) {
            return i;
        }
        // 是否为主持人
        i = getCompareCodeByBoolean(p1.getRole() == ConfRole.ROLE_HOST, p2.getRole() == ConfRole.ROLE_HOST);
        if (i != null) {
            return i;
        }
        // 是否为联席主持人
        i = getCompareCodeByBoolean(p1.getRole() == ConfRole.ROLE_COHOST, p2.getRole() == ConfRole.ROLE_COHOST);
        if (i != null) {
            return i;
        }
        // 是否为共享端
        i = getCompareCodeByBoolean(p1.getIsSharing(), p2.getIsSharing());
        if (i != null) {
            return i;
        }
        // 是否为点名人
        i = getCompareCodeByBoolean(p1.getIsRollCall(), p2.getIsRollCall());
        if (i != null) {
            return i;
        }
        // 是否正在被广播
        i = getCompareCodeByBoolean(p1.getIsBroadcasted(), p2.getIsBroadcasted());
        if (i != null) {
            return i;
        }

        // 是否举手
        i = getCompareCodeByBoolean(p1.getIsHandup(), p2.getIsHandup());
        if (i != null) {
            return i;
        }

        // 未静音的排在前面
        i = getCompareCodeByBoolean(p2.getIsMute(), p1.getIsMute());
        if (i != null) {
            return i;
        }

        // 按名字排序
        String name1 = p1.getName();
        String name2 = p2.getName();
        return compareName(name1, name2);
    }
}
