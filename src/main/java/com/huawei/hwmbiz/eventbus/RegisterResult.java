/*
 * Groups four static nested holder classes, one per registration step result; the outer class has
 * no members of its own. Each nested class keeps a long result code plus an expire value, a token,
 * or both, all fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * register result
 *
 */
public class RegisterResult {


    /**
     * Pairs a result code with a token.
     */
    public static class UserRegisterResult {
        private long result;

        private String token;

        public UserRegisterResult(long result, String token) {
            this.result = result;
            this.token = token;
        }

        public long getResult() {
            return result;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * Pairs a result code with an expire value; neither is interpreted or range-checked here.
     */
    public static class RequestVerifyCodeResult {
        private long result;

        private long expire;

        public RequestVerifyCodeResult(long result, long expire) {
            this.result = result;
            this.expire = expire;
        }
        public long getResult() {
            return result;
        }

        public long getExpire() {
            return expire;
        }
    }

    /**
     * Holds two separate codes, result and returnCode, alongside a token; the class does not
     * relate the two codes.
     */
    public static class PreVerifyResult {
        private long result;

        private long returnCode;

        private String token;

        public PreVerifyResult(long result, long returnCode, String token) {
            this.result = result;
            this.returnCode = returnCode;
            this.token = token;
        }

        public long getResult() {
            return result;
        }

        public long getReturnCode() {
            return returnCode;
        }

        public String getToken() {
            return token;
        }
    }

    /**
     * The only holder that carries all three of result, expire and token.
     */
    public static class CheckSliderResult {

        private long result;

        private long expire;

        private String token;

        public CheckSliderResult(long result, long expire, String token) {
            this.result = result;
            this.expire = expire;
            this.token = token;
        }

        public long getResult() {
            return result;
        }

        public long getExpire() {
            return expire;
        }

        public String getToken() {
            return token;
        }
    }
}
