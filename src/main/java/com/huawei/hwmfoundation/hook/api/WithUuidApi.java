/*
 * API that exposes a uuid; ApiFactory rebuilds a cached one when a different uuid is requested.
 */
package com.huawei.hwmfoundation.hook.api;

public interface WithUuidApi extends IApi {
    String getUuid();
}
