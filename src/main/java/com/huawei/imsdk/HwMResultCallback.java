/*
 * Result callback for an operation, keyed by an id.
 */
package com.huawei.imsdk;

/**
 * 操作结果回调
 *
 * @param <T>
 */
public interface HwMResultCallback<T> {
    void onSuccess(String id, T data);

    void onFailure(String id, int errorCode, String message);
}
