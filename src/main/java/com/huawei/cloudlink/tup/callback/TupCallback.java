package com.huawei.cloudlink.tup.callback;

/**
 * ClassName: TupCallback
 * Description: TupCallback
 */
public interface TupCallback {
    /**
     * Description: Tup Callback
     *
     * @param result param
     * @param resultKey key
     */
    void onCallback(int result, String resultKey);
}
