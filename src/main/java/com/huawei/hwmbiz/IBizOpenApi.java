package com.huawei.hwmbiz;

import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfDetailModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.EditConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoModel;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;

import java.util.List;

/**
 * 提供业务相关接口
 */
@OpenSdkClass(name = "IBizOpenApi")
public interface IBizOpenApi extends UnClearableApi {
    /**
     * 预订会议
     *
     * @param param  预约信息实体类
     * @param callback 结果通知接口
     */
    void bookConf(BookConfParam param,HwmCallback<ConfInfo> callback);

    /**
     * 编辑会议
     * @param param 编辑会议实体类
     * @param callback 结果通知接口
     */
    void editConf(EditConfParam param, HwmCallback<Integer> callback);

    /**
     * 取消会议
     * @param uuid 会议ID
     * @param callback 结果通知接口
     */
    void cancelConf(String uuid,HwmCallback<Integer> callback);

    /**
     * 获取与会者列表
     */
    List<AttendeeModel> getAttendeeList();

    /**
     * 获取旁观者列表
     */
    List<AttendeeModel> getAudienceList();

    /**
     * 添加与会者
     *
     * @param attendee 待添加的与会者
     * @param callback 操作结果通知接口
     */
    void addAttendee(List<AttendeeModel> attendee,HwmCallback<Integer> callback);

    /**
     * 自己是否为主持人
     *
     * @return 是返回true，否则返回false
     */
    boolean isSelfChairMan();

    /**
     * 本地推视频流
     *
     * @param frame 视频数据帧
     * @param callback 结果通知接口
     */
    @HookDisable
    void pushExternalVideoFrame(VideoFrameParam frame, HwmCallback<Void> callback);

    /**
     * 发送消息通知会中所有人
     *
     * @param message 发送的消息
     * @param callback 结果通知接口
     */
    @HookDisable
    void sendRawMessageToAll(byte[] message, HwmCallback<Integer> callback);

    /**
     * 应用镜像设置
     *
     * @param type 镜像类型
     */
    void setLocalVideoMirrorType(MirrorType type);

    /**
     * 获取局方cookie
     *
     * @param appId token鉴权用户应用唯一标识
     * @param callback 结果通知接口
     */
    void getSsoAuthInfo(String appId, HwmCallback<String> callback);

    /**
     * 查询个人会议号
     *
     * @param callback 结果通知接口
     */
    void getVmrList(HwmCallback<List<VmrInfoModel>> callback);

    /**
     * 修改个人会议号设置
     *
     * @param param 修改参数
     * @param callback 结果通知接口
     */
    void changeVmrInfo(ModifyVmrParam param,HwmCallback<Void> callback);

    /**
     * 查询会议列表
     */
    List<ConfBaseInfo> getConfList();

    /**
     * 根据会议ID查询会议详细信息
     *
     * @param uuid 会议ID 会议uuid
     * @param callback 结果通知接口
     */
    void getConfDetail(String uuid, HwmCallback<ConfDetailModel> callback);

    /**
     * 上传自己头像
     *
     * @param path 头像本地路径
     * @param callback 结果通知接口
     */
    void uploadSelfAvatar(String path, HwmCallback<Void> callback);

    /**
     * 修改会议渲染模式
     *
     * @param oldModel 原渲染模式
     * @param newMode 已设置的渲染模式
     * @param callback 结果通知接口
     */
    void modifyRenderMode(VideoWndDisplayMode oldModel, VideoWndDisplayMode newMode, HwmCallback<Integer> callback);

    /**
     * 是否有预订会议短信权限
     */
    boolean hasBookConfSmsPermission();
}
