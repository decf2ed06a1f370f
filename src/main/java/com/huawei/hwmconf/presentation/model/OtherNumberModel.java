/*
 * Pairs a phone number with an int type code and renders it as a label by formatting the number
 * into a string resource chosen by that code.
 */
package com.huawei.hwmconf.presentation.model;

import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;

/**
 * 其他号码实体类
 */
public class OtherNumberModel {
    /**
     * 电话号码
     */
    private String number;

    /**
     * 类型
     */
    private int type;

    public OtherNumberModel(String number, int type) {
        this.number = number;
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An empty or null number returns "" before the type is checked. Codes 0 to 6 each pick one
     * resource: 0 mobile, 1 home, 2 office, 3 and 4 two other-number texts, 5 short, 6 IP. Any
     * other code leaves "". For example, type 2 with "5551234" formats hwmconf_phone_office with
     * "5551234". The text comes from Utils.getResContext().
     */
    public String getDesc() {
        String desc = "";
        if (TextUtils.isEmpty(number)) {
            return desc;
        }
        if (type == 1) {
            desc = String.format(Utils.getResContext().getString(R.string.hwmconf_home_number), number);
        } else if (type == 0) {
            desc = String.format(Utils.getResContext().getString(R.string.hwmconf_phone_mobile), number);
        } else if (type == 2) {
            desc = String.format(Utils.getResContext().getString(R.string.hwmconf_phone_office), number);
        } else if (type == 3) {
            desc = String.format(Utils.getResContext().getString(R.string.hwmconf_other_phone_number), number);
        } else if (type == 4) {
            desc = String.format(Utils.getResContext().getString(R.string.hwmconf_other_phone_number_two), number);
        } else if (type == 5) {
            desc = String.format(Utils.getResContext().getString(R.string.hwmconf_short_number), number);
        } else if (type == 6) {
            desc = String.format(Utils.getResContext().getString(R.string.hwmconf_ip_phone_number), number);
        }
        return desc;
    }
}
