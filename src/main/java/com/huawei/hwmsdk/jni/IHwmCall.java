package com.huawei.hwmsdk.jni;

/**
 * Instance methods are native, so calls must go through getInstance.
 */
public class IHwmCall {

    private static final IHwmCall INSTANCE = new IHwmCall();


    public static IHwmCall getInstance() {
        return INSTANCE;
    }

    /**
     * 设置通话结果的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setCallResultCallback(long ptr);

    /**
     * 设置通话状态的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setCallNotifyCallback(long ptr);

}
