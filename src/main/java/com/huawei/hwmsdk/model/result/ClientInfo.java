package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientType;

/**
 * SDK终端信息对象
 *
 */
public class ClientInfo {

    /**
     * 登录客户端类型
     */
    private ClientType clientType;


    /**
     * 当前用户是否WeLink版用户
     */
    private boolean isWelink;

    /**
     * {@link #clientType} 的get方法.<br>
     * @return clientType
     */
    public ClientType getClientType() {
        return clientType;
    }

    /**
     * {@link #clientType} 的set方法.<br>
     * @param clientType {@link #clientType}
     * @return ClientInfo
     */
    public ClientInfo setClientType(ClientType clientType) {
        // Null is accepted, so callers reading getClientType must handle it.
        this.clientType = clientType;
        return ClientInfo.this;
    }

    /**
     * {@link #isWelink} 的get方法.<br>
     * @return isWelink
     */
    public boolean getIsWelink() {
        return isWelink;
    }

    /**
     * {@link #isWelink} 的set方法.<br>
     * @param isWelink {@link #isWelink}
     * @return ClientInfo
     */
    public ClientInfo setIsWelink(boolean isWelink) {
        // Defaults to false until set, so an unset value reads as a non-WeLink user.
        this.isWelink = isWelink;
        return ClientInfo.this;
    }
}
