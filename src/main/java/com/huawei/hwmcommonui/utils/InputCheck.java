/*
 * Checks server, proxy and login input. Each validator maps a string to an InputCheckType whose
 * getTipMsg gives the string resource to show. check runs a list of such validators in order and
 * returns the first failure.
 */
package com.huawei.hwmcommonui.utils;

import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmlogger.HCLog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

public class InputCheck {

    private static final String TAG = InputCheck.class.getSimpleName();

    /**
     * 输入校验结果类型
     */
    public enum InputCheckType {
        /**
         * Each constant pairs a numeric code from getType with a string resource id; Valid has 0
         * for both, so it has no message.
         */
        Valid(0, 0),
        EmptyAddress(1, R.string.hwmconf_server_address_empty),
        EmptyPort(2, R.string.hwmconf_server_port_empty),
        InvalidAddress(3, R.string.hwmconf_server_address_invalid),
        EmptyProxyAddress(4, R.string.hwmconf_proxy_server_address_empty),
        EmptyProxyPort(5, R.string.hwmconf_proxy_server_port_empty),
        InvalidProxyAddress(6, R.string.hwmconf_proxy_server_address_invalid),
        EmptyAccount(7, R.string.hwmconf_account_empty),
        EmptyPassword(8, R.string.hwmconf_password_empty),
        AccountHasSpace(9, R.string.hwmconf_account_has_space);

        private int mType;
        private int tipMsg;

        InputCheckType(int type, int tipMsg) {
            mType = type;
            this.tipMsg = tipMsg;
        }

        public int getType() {
            return mType;
        }
        public int getTipMsg(){
            return tipMsg;
        }
    }

    /**
     * Rejects any listed ASCII punctuation, CJK ideographs, full-width forms and any character
     * above 0xFF. Letters, digits, dot, hyphen, underscore, comma and space pass, so host:443 is
     * invalid but conf.example.com is valid.
     */
    public static InputCheckType isValideServerAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return InputCheckType.EmptyAddress;
        } else if (Pattern.compile("[`~!@#$^&*%()+=|\\[\\]\\{}:;\'\"<>/?]").matcher(address).find() ||
                Pattern.compile("[\\u4E00-\\u9FA5]|[\\uFE30-\\uFFA0]|[^\\x00-\\xff]").matcher(address).find()) {
            return InputCheckType.InvalidAddress;
        } else {
            return InputCheckType.Valid;
        }
    }

    /**
     * Only null or empty fails; no digit or range check is made here.
     */
    public static InputCheckType isValideServerPort(String port) {
        if (TextUtils.isEmpty(port)) {
            return InputCheckType.EmptyPort;
        } else {
            return InputCheckType.Valid;
        }
    }

    public static InputCheckType isValidProxyServerAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return InputCheckType.EmptyProxyAddress;
        } else if (!address.matches("^((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$")
                && !address.matches("[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\\.?$")) {
            return InputCheckType.InvalidProxyAddress;
        } else {
            return InputCheckType.Valid;
        }
    }

    public static InputCheckType isValidProxyServerPort(String port) {
        if (TextUtils.isEmpty(port)) {
            return InputCheckType.EmptyProxyPort;
        } else {
            return InputCheckType.Valid;
        }
    }

    /**
     * Fails on null or empty, then on any ASCII space; tabs and other whitespace pass.
     */
    public static InputCheckType isValidAccount(String password) {
        if (TextUtils.isEmpty(password)) {
            return InputCheckType.EmptyAccount;
        } else if (password.indexOf(" ") != -1){
            return InputCheckType.AccountHasSpace;
        }
        return InputCheckType.Valid;
    }

    public static InputCheckType isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return InputCheckType.EmptyPassword;
        } else {
            return InputCheckType.Valid;
        }
    }

    /**
     * Callables run in list order and the first non-Valid result wins, so later checks are
     * skipped. A callable that throws is logged and ignored, and a null or empty list yields
     * Valid. For example, [account a b, password empty] returns AccountHasSpace, not
     * EmptyPassword.
     */
    public static InputCheckType check(List<Callable<InputCheckType>> checks) {
        if (checks != null && checks.size() > 0) {
            for (int i = 0; i < checks.size(); i++) {
                try {
                    InputCheckType inputCheckType = checks.get(i).call();
                    if (inputCheckType != InputCheckType.Valid) {
                        return inputCheckType;
                    }
                } catch (Exception e) {
                    HCLog.e(TAG, "[check]: " + e.toString());
                }
            }
        }
        return InputCheckType.Valid;
    }
}
