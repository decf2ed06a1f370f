/*
 * Abstract base for outgoing message models. It holds a sequence number ("-1" by default), a
 * message code (0 by default) and a client message id (empty by default). Subclasses produce the
 * wire JSON in buildJson.
 */
package com.huawei.imsdk;

public abstract class MessageDatamodel {
    private String sno;
    private int msgCode;
    private String clientMsgId;

    public MessageDatamodel() {
        this.msgCode = 0;
        this.sno = "-1";
        this.clientMsgId = "";
    }

    public String getSno() {
        return this.sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getClientMsgId() {
        return this.clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    /**
     * 获取消息类型
     *
     * @return
     */
    public int getMsgCode() {
        return this.msgCode;
    }

    /**
     * 设置消息类型
     *
     * @param msgCode
     */
    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    /**
     * Implementations may set msgCode while building the JSON.
     */
    public abstract String buildJson();
}
