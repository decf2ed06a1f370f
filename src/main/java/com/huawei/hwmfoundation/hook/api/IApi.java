package com.huawei.hwmfoundation.hook.api;

/**
 * 接口实现者声明，拦截标识
 */

public interface IApi {

}
