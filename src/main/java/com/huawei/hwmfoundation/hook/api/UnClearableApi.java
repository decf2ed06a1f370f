/*
 * Marker for APIs that ApiFactory keeps in its non-releasable map, returned by getApiInstance.
 */
package com.huawei.hwmfoundation.hook.api;

public interface UnClearableApi extends IApi {

}
