package com.huawei.hwmbiz.im;

/**
 * im信息缓存
 **/
public class ImInfoCache {
}
