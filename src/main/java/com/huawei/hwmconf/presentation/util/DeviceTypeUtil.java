/*
 * Reduces a ClientDeviceType to one of four coarse codes, then maps those codes or the raw type to
 * drawable resource ids for participant avatars and device icons. getDeviceTypeHead goes through
 * getDeviceTypeCode, so it inherits that method's null handling, while getDeviceTypeIcon switches
 * on the enum directly. DEVICE_TYPE_RES_NONE (-1) is returned wherever no drawable applies.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.enums.ClientDeviceType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class DeviceTypeUtil {
    /**
     * Sentinel meaning "no drawable". Callers must test for -1 before using the value as a
     * resource id.
     */
    public static final int DEVICE_TYPE_RES_NONE = -1;
    /**
     * 设备类型编码
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface DeviceTypeCode {
        int SOFT_TERMINAL = 1001;          // 软终端
        int HARD_TERMINAL = 1002;          // 硬终端
        int PSTN = 1003;                   // PSTN设备
        int OTHER = 1004;                   // OTHER
    }

    /**
     * 获取设备类型编码
     *
     * @param deviceType 设备类型
     * @return 参考 DeviceTypeCode
     */
    public static int getDeviceTypeCode(ClientDeviceType deviceType) {
        // A null type is treated as OTHER, so downstream callers such as getDeviceTypeHead never
        // switch on null.
        if (deviceType == null) {
            return DeviceTypeCode.OTHER;
        }

        switch (deviceType) {
            case CLIENT_DEVICE_DESKTOP:
            case CLIENT_DEVICE_MOBILE:
            case CLIENT_DEVICE_PAD:
            case CLIENT_DEVICE_MINI:
            case CLIENT_DEVICE_WEB:
                return DeviceTypeCode.SOFT_TERMINAL;

            case CLIENT_DEVICE_SMARTROOM:
            case CLIENT_DEVICE_TV:
            case CLIENT_DEVICE_HARD:
            // Third-party devices are grouped with room, TV and hardware endpoints as hard
            // terminals.
            case CLIENT_DEVICE_TYPE_THIRD:
                return DeviceTypeCode.HARD_TERMINAL;

            case CLIENT_DEVICE_PSTN:
                return DeviceTypeCode.PSTN;

            default:
                return DeviceTypeCode.OTHER;
        }
    }

    /**
     * 获取头像默认背景
     *
     * @param deviceType 设备类型
     * @return 头像背景ID
     */
    public static int getDeviceTypeHead(ClientDeviceType deviceType) {
        int deviceTypeCode = getDeviceTypeCode(deviceType);
        // Only hard terminals and PSTN devices get a default avatar background. Soft terminals and
        // OTHER both get DEVICE_TYPE_RES_NONE.
        switch (deviceTypeCode) {
            case DeviceTypeCode.SOFT_TERMINAL:
                return DEVICE_TYPE_RES_NONE;
            case DeviceTypeCode.HARD_TERMINAL:
                return R.drawable.hwmconf_participant_headee_hardterminal_blue;
            case DeviceTypeCode.PSTN:
                return R.drawable.hwmconf_participant_header_blue;
            default:
                return DEVICE_TYPE_RES_NONE;
        }
    }

    /**
     * 获取设备类型icon
     *
     * @param deviceType 设备类型
     * @return 设备类型icon ID
     */
    public static int getDeviceTypeIcon(ClientDeviceType deviceType) {
        // Unlike getDeviceTypeCode, there is no null check here, and switching on a null enum
        // throws NullPointerException, so deviceType must be non-null. Desktop and every non-soft
        // type get DEVICE_TYPE_RES_NONE.
        switch (deviceType) {
            case CLIENT_DEVICE_MOBILE:
                return R.drawable.hwmconf_participant_phone;
            case CLIENT_DEVICE_PAD:
                return R.drawable.hwmconf_ipad;
            case CLIENT_DEVICE_MINI:
            case CLIENT_DEVICE_WEB:
                return R.drawable.hwmconf_participant_web;
            default:
                return DEVICE_TYPE_RES_NONE;
        }
    }
}
