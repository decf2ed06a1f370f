package com.huawei.hwmbiz;

/**
 * 会中聊天策略接口类
 */
public interface IInMeetingChatStrategy {
    /**
     * 接收会中发送mdc自定义消息
     *
     * @param receivedRawMessage 增强通知数据，使用方需要自己定义序列化或数据解析规则
     */
    void onReceiveRawMessage(byte[] receivedRawMessage);
}
