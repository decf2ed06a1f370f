package com.huawei.hwmsdk.common;

public class CallbackFactory {

    /**
    * JNI层创建Listener
    * @param callbackKey 回调唯一String
    * @param callback Java层回调对象
    */
    public native static long createCallback(String callbackKey, Object callback);

    /**
    * JNI层释放Listener
    * @param cPointer JNI层回调指针
    */
    public native static void releaseCallback(long cPointer);
}
