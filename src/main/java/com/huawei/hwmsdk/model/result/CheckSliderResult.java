package com.huawei.hwmsdk.model.result;

/**
 * SDK滑块校验结果对象
 *
 */
public class CheckSliderResult {

    /**
     * 滑块校验成功返回的T1值
     */
    private String token;

    /**
     * 返回的过期时长
     */
    private int expire;


    /**
     * {@link #token} 的get方法.<br>
     * @return token
     */
    public String getToken() {
        return token;
    }

    /**
     * {@link #token} 的set方法.<br>
     * @param token {@link #token}
     * @return CheckSliderResult
     */
    public CheckSliderResult setToken(String token) {
        // The token is held as a plain String and is null until set.
        this.token = token;
        return CheckSliderResult.this;
    }

    /**
     * {@link #expire} 的get方法.<br>
     * @return expire
     */
    public int getExpire() {
        return expire;
    }

    /**
     * {@link #expire} 的set方法.<br>
     * @param expire {@link #expire}
     * @return CheckSliderResult
     */
    public CheckSliderResult setExpire(int expire) {
        // The expire duration is stored as given, and this class does not state its unit.
        this.expire = expire;
        return CheckSliderResult.this;
    }
}
