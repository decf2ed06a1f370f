/*
 * A single-argument action that CallbackManager runs around delivering callback data.
 */
package com.huawei.hwmsdk.common;

public interface ActionRunnable<T> {
    public void run(T arg);
}
