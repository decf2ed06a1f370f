package com.huawei.rtc;

import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCLocalVideoStats;
import com.huawei.rtc.models.HRTCOnStats;
import com.huawei.rtc.models.HRTCQualityInfo;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCRemoteVideoStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCStreamPacketInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVolumeInfo;
import com.huawei.rtc.utils.HRTCEnums;

import java.util.List;

/**
 * 音视频事件回调类.
 */
public abstract class IHRTCConnectionEventHandler {

    /**
     * 发生警告回调.
     * <p>
     *
     * @param connection 房间实例
     * @param warn 警告码
     * @param message 警告信息
     */
    public void onWarning(HRTCConnection connection, int warn, String message) {
    }

    /**
     * 发生错误回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param error 错误码
     * @param message 错误信息
     */
    public void onError(HRTCConnection connection, int error, String message) {
    }

    /**
     * 成功加入房间回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param message 描述信息
     */
    public void onJoinRoomSuccess(HRTCConnection connection, String message) {
    }

    /**
     * 重新成功加入房间回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param message 描述信息
     */
    public void onRejoinRoomSuccess(HRTCConnection connection, String message) {
    }

    /**
     * 加入房间失败回调.
     *
     * @param errorCode 连接错误码
     * @param message 错误信息
     */
    public void onJoinRoomFailure(HRTCConnection connection, int errorCode, String message) {
    }

    /**
     * 离开房间回调.
     *
     * <p>
     *
     * @param reason 离开房间原因
     * @param statsInfo 统计信息
     */
    public void onLeaveRoom(HRTCConnection connection, HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo statsInfo) {
    }

    /**
     * 远端用户加入回调.
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param name 用户昵称
     */
    public void onUserJoined(HRTCConnection connection, String userId, String name) {
    }

    /**
     * 远端用户离开回调.
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param reason 离线原因
     */
    public void onUserOffline(HRTCConnection connection, String userId, int reason) {
    }

    /**
     * 远端用户昵称改变回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param name 用户昵称
     */
    public void onRemoteUserNameChanged(HRTCConnection connection, String userId, String name) {
    }

    /**
     * 用户昵称改变回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param name 用户昵称
     */
    public void onUserNameChanged(HRTCConnection connection, String userId, String name) {
    }

    /**
     * 发生第一个音频数据解码帧回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param elapsed 到首次渲染时间
     */
    public void onFirstRemoteAudioDecoded(HRTCConnection connection, String userId, int elapsed) {
    }

    /**
     * 发生第一个视频数据解码帧回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param width 远端视频帧宽度
     * @param height 远端视频帧高度
     */
    public void onFirstRemoteVideoDecoded(HRTCConnection connection, String userId, int width, int height) {
    }

    /**
     * 发生第一个视频数据解码帧回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param width 远端视频帧宽度
     * @param height 远端视频帧高度
     * @param streamOrmalIndexid 流索引编号
     */
    public void onFirstRemoteVideoDecoded(HRTCConnection connection, String userId, int width, int height,
            int streamOrmalIndexid) {
    }

    /**
     * 发生第一个特殊流视频数据解码帧回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param width 远端视频帧宽度
     * @param height 远端视频帧高度
     */
    public void onFirstRemoteSubStreamDecoded(HRTCConnection connection, String userId, int width, int height) {
    }

    /**
     * 发生第一个特殊流视频数据解码帧回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param width 远端视频帧宽度
     * @param height 远端视频帧高度
     * @param streamSpecialIndexid 流索引编号
     */
    public void onFirstRemoteSubStreamDecoded(HRTCConnection connection, String userId, int width, int height,
            int streamSpecialIndexid) {
    }

    /**
     * 连接状态变化回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param state 房间状态
     * @param reason 状态变化原因
     * @param message 描述信息
     */
    public void onConnectionStateChange(HRTCConnection connection, HRTCEnums.HRTCConnStateTypes state,
            HRTCEnums.HRTCConnChangeReason reason, String message) {
    }

    /**
     * 角色切换回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param oldRole 旧角色
     * @param newRole 新角色
     */
    public void onUserRoleChanged(HRTCConnection connection, HRTCUserInfo.HRTCRoleType oldRole,
            HRTCUserInfo.HRTCRoleType newRole) {
    }

    /**
     * 视频状态回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param localVideoStats 本地视频状态
     * @param stats 远端用户视频状态
     */
    public void onVideoStats(HRTCConnection connection, List<HRTCLocalVideoStats> localVideoStats,
            List<HRTCRemoteVideoStats> stats) {
    }

    /**
     * 音频状态回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param localAudioStats 本地音频状态
     * @param stats 远端用户音频状态
     */
    public void onAudioStats(HRTCConnection connection, List<HRTCLocalAudioStats> localAudioStats,
            List<HRTCRemoteAudioStats> stats) {
    }

    /**
     * 音量提示回调.
     *
     * @param connection 房间实例
     * @param speakers 用户音量信息
     * @param id 音量
     */
    public void onUserVolumeStats(HRTCConnection connection, List<HRTCVolumeInfo> speakers, int id) {
    }

    /**
     * 用户特殊流可用回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param state 状态
     */
    public void onUserSubStreamAvailable(HRTCConnection connection, String userId, boolean state) {
    }

    /**
     * 房间内特殊流状态回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param localSubStreamStats 本地特殊流状态
     * @param remoteSubStreamStats 远端用户特殊流状态
     */
    public void onSubStreamStats(HRTCConnection connection, List<HRTCLocalVideoStats> localSubStreamStats,
            List<HRTCRemoteVideoStats> remoteSubStreamStats) {
    }

    /**
     * 签名过期回调.
     *
     * <p>
     *
     * @param connection 房间实例
     */
    public void onSignatureExpired(HRTCConnection connection) {
    }

    /**
     * 远端用户音频状态回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param state 远端用户状态
     * @param reason 远端用户状态变化的原因
     */
    public void onRemoteAudioStateChanged(HRTCConnection connection,
            String userId,
            HRTCEnums.HRTCRemoteAudioStreamState state,
            HRTCEnums.HRTCRemoteAudioStreamStateReason reason) {
    }

    /**
     * 远端用户视频状态回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param state 远端用户状态
     * @param reason 远端用户状态变化原因
     */
    public void onRemoteVideoStateChanged(HRTCConnection connection,
            String userId,
            HRTCEnums.HRTCRemoteVideoStreamState state,
            HRTCEnums.HRTCRemoteVideoStreamStateReason reason) {
    }

    /**
     * 网络质量回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param localNetworkQuality 本地用户网络质量
     * @param remoteNetworkQuality 远端用户网络质量
     */
    public void onNetworkQuality(HRTCConnection connection,
            List<HRTCQualityInfo> localNetworkQuality,
            List<HRTCQualityInfo> remoteNetworkQuality) {
    }

    /**
     * 媒体数据包信息回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param streampackInfo 媒体data信息
     */
    public void onMediaStreamRecvPktNotify(HRTCConnection connection, List<HRTCStreamPacketInfo> streampackInfo) {
    }

    /**
     * 首帧渲染回调.
     *
     * @param connection 房间实例
     * @param userId 用户ID
     * @param bResult 结果
     */
    public void onRenderSuccessNotify(HRTCConnection connection, String userId, boolean bResult) {
    }

    /**
     * 媒体连接状态变化回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param state 媒体服务器连接状态
     * @param reason 连接状态变化原因
     * @param roomId 房间ID
     */
    public void onMediaConnectStateChange(HRTCConnection connection, HRTCEnums.HRTCMediaConnStateTypes state,
            HRTCEnums.HRTCMediaConnChangeReason reason, String roomId) {
    }

    /**
     * 统计信息回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param onStats 统计信息
     */
    public void onRtcStats(HRTCConnection connection, HRTCOnStats onStats) {
    }

    /**
     * 网络连接中断回调.
     *
     * <p>
     *
     * @param connection 房间实例
     */
    public void onConnectionInterrupted(HRTCConnection connection) {
    }

    /**
     * 网络连接丢失回调.
     *
     * <p>
     *
     * @param connection 房间实例
     */
    public void onConnectionLost(HRTCConnection connection) {
    }

    /**
     * 统计信息回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param stats 远端用户视频统计结果
     */
    public void onRemoteVideoStats(HRTCConnection connection, List<HRTCRemoteVideoStats> stats) {
    }

    /**
     * 统计信息回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param stats 远端用户音频统计结果
     */
    public void onRemoteAudioStats(HRTCConnection connection, List<HRTCRemoteAudioStats> stats) {
    }

    /**
     * 视频分辨率变化回调.
     *
     * <p>
     *
     * @param connection 房间实例
     * @param uid 用户id
     * @param width 视频宽
     * @param height 视频高
     */
    public void onVideoSizeChanged(HRTCConnection connection, String uid, int width, int height) {
    }
}
