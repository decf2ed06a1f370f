package com.huawei.hwmfoundation.base;

/**
 * model 层的基类。
 * 注：此类中目前并未定义任何方法或者是变量。
*/

public class BaseModel {
}
