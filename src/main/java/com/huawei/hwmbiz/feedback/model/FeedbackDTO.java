/*
 * Serializable feedback payload made of three nested value objects: a description, terminal info
 * and user info. Each nested class takes its values in the constructor and offers only getters,
 * while the outer object is filled through setters. Every nested constructor stores a string only
 * when it is non-empty, so absent fields stay null rather than empty.
 */
package com.huawei.hwmbiz.feedback.model;

import android.text.TextUtils;

import java.io.Serializable;

public class FeedbackDTO implements Serializable {
    private static final long serialVersionUID = 310565859407738574L;
    /**
     * All three parts start null and stay so until their setter is called; the getters return them
     * without defaults.
     */
    private Description description;
    private TerminalInfo terminalInfo;
    private UserInfo userInfo;

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTerminalInfo(TerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Description getDescription() {
        return description;
    }

    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Nested classes are static and Serializable, so the whole object graph can be serialized with
     * the outer DTO.
     */
    public static class Description implements Serializable {
        private static final long serialVersionUID = 1618048805104575164L;

        private String detail;

        private String summary;

        /**
         * Arguments are kept only when TextUtils.isEmpty is false; for example Description("",
         * "crash") leaves summary null and detail "crash".
         */
        public Description(String summary, String detail) {
            if (!TextUtils.isEmpty(summary)) {
                this.summary = summary;
            }
            if (!TextUtils.isEmpty(detail)) {
                this.detail = detail;
            }
        }

        public String getSummary() {
            return summary;
        }

        public String getDetail() {
            return detail;
        }
    }

    public static class TerminalInfo implements Serializable {
        private static final long serialVersionUID = 7362895469280455479L;

        private String type;

        private String model;

        /**
         * Same rule as Description: a null or empty type or model leaves that field null.
         */
        public TerminalInfo(String type, String model) {
            if (!TextUtils.isEmpty(type)) {
                this.type = type;
            }
            if (!TextUtils.isEmpty(model)) {
                this.model = model;
            }
        }

        public String getType() {
            return type;
        }

        public String getModel() {
            return model;
        }
    }

    public static class UserInfo implements Serializable {
        private static final long serialVersionUID = -8410658171669279373L;

        private String name;

        private String account;

        private String phone;

        private String email;

        /**
         * Each of the four contact fields is checked on its own, so UserInfo("a", null, "", "b")
         * keeps name and email and leaves account and phone null.
         */
        public UserInfo(String name, String account, String phone, String email) {
            if (!TextUtils.isEmpty(name)) {
                this.name = name;
            }
            if (!TextUtils.isEmpty(account)) {
                this.account = account;
            }
            if (!TextUtils.isEmpty(phone)) {
                this.phone = phone;
            }
            if (!TextUtils.isEmpty(email)) {
                this.email = email;
            }
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

    }
}
