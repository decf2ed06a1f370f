package com.huawei.hwmconf.sdk.model.dataconf;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.media.data.ConfExtendAsParamMsg;

import java.util.Map;

/**
 * 数据会议回调
 *
 */
public interface DataConfCallback {
    /**
     * onStartShareDesktop
     *
     * @return boolean
     */
    boolean onStartShareDesktop();

    /**
     * onStopShareDesktop
     */
    void onStopShareDesktop();

    /**
     * onDesktopDataRecv
     */
    void onDesktopDataRecv();

    /**
     * onSharedMemberChanged
     *
     * @param dataConfUpdateType dataConfUpdateType
     * @param status             status
     * @param mapData            mapData
     */
    void onSharedMemberChanged(int dataConfUpdateType, int status, Map<String, String> mapData);

    /**
     * onPauseShareDesktop
     */
    void onPauseShareDesktop();

    /**
     * 加载组件状态回调
     */
    void onComponentLoaded(int componentType);

    /**
     * 传输码流信息
     *
     * @param streamInfo {@link ConfExtendAsParamMsg}
     */
    void onAsGetCodecInfo(ConfExtendAsParamMsg streamInfo);

    /**
     * 加载数据分享组件
     */
    void onAsComponentLoaded();

    /**
     * onStartRecvWhiteBoard
     *
     * @return boolean
     */
    boolean onStartRecvWhiteBoard();

    /**
     * onStopWhiteBoard
     */
    void onStopWhiteBoard();

    /**
     * onWhiteBoardChange
     */
    void onWhiteBoardChange();

    /**
     * 批注模式切换通知
     *
     * @param markType markType
     */
    void onWhiteBoardStateChange(int markType);

    /**
     * 本地主动切换
     *
     * @param status status
     * @param value  value
     */
    void onAnnotStateChange(int status, long value);

    /**
     * updateAnnotationDrawingView
     */
    void updateAnnotationDrawingView();

    /**
     * 会议退出后销毁分享槽数据
     */
    void onConfLeave(int leaveReason);

    /**
     * 组件状态切换
     *
     * @param type 状态值
     */
    void onComponentChange(int type);

    /**
     * 共享设备变化通知
     *
     * @param state state
     */
    void onScreenShareStateChange(DataConfConstant.ChangeShareScreenEvent state);

    /**
     * 断链通知
     */
    void onDisconnect();

    /**
     * 重连成功通知
     */
    void onReconnect();

    /**
     * 重连失败
     */
     void onReconnectTimeout();

    /**
     * 加入数据会议失败
     */
    void onJoinConfFail();
}
