/*
 * Supplies a do-nothing implementation of the reporting interface IUTHandle. Every method body is
 * empty, so a call returns at once and its arguments are dropped without being stored, checked or
 * sent. Code that holds an IUTHandle can use this as a default. A subclass can override only the
 * events it wants to report and inherit no-ops for the rest. No state is kept, so calls may come
 * in any order and any number of times.
 */
package com.huawei.hwmfoundation.depency;

import com.huawei.hwmfoundation.hook.model.Api;

import org.json.JSONObject;

/**
 * 上报数据功能，默认空实现
 */
public class BaseUTHandle implements IUTHandle {
    /**
     * The varargs params may be empty or null, since it is never read; no counter starts, so
     * nothing is paired with a later finishUTActionCounter call.
     */
    @Override
    public void addUTActionCounter(String pageName, String action, String... params) {

    }

    /**
     * Finishing a counter that was never started is harmless here, because neither this method nor
     * addUTActionCounter keeps any counter state.
     */
    @Override
    public void finishUTActionCounter(String pageName, String action_name, String action, String... params) {

    }

    /**
     * Parameter names here differ from those in IUTHandle. Java binds overrides by type and
     * position only, so the second and third strings hold whatever the interface's callers pass in
     * those slots.
     */
    @Override
    public void addUTBizApi(Api api, String methodName, String pageName) {

    }

    @Override
    public void addUTOpenApi(Api api) {

    }

    /**
     * The JSON object is neither read nor modified, so the caller keeps sole ownership of it.
     */
    @Override
    public void addUTUiUserClick(String id, String tag, JSONObject actionJsonObj) {

    }

    @Override
    public void addUTUiPageStatus(String id, String tag, String action, JSONObject actionJsonObj) {

    }

    /**
     * Both crash overloads are no-ops, and neither records any crash data.
     */
    @Override
    public void addUTCrash() {

    }

    /**
     * 异常及崩溃上报
     *
     * @param filename  崩溃日志压缩包名称
     * @param indexInfo 版本号
     */
    @Override
    public void addUTCrash(String filename, String indexInfo) {

    }

    @Override
    public void addUTSaveMeetingFile(String action_option, String result) {

    }

    @Override
    public void addUTOpenMeetingFile(String action_option, String result) {

    }

    /**
     * Nothing is switched, so later calls behave the same whether or not this has been called.
     */
    @Override
    public void setUploadSwitch() {

    }

    @Override
    public void addUTDataConfState(String action_option, int state, int confId, int preShareType) {

    }

    @Override
    public void addUTInviteHardTerminal(String pageName, int resultCode, String sip) {

    }

    @Override
    public void addUTJoinDataConf(String pageName) {

    }

    /**
     * The Throwable is ignored rather than rethrown or logged, so passing one does not change the
     * caller's control flow.
     */
    @Override
    public void addUTSubmitFeedback(int feedbackType, boolean isAddLog, String desc, boolean isAddShot, String phone, Throwable throwable, long totalMemory, String ops) {

    }

    @Override
    public void addUTRemoveAttendees(String pageName, String result) {

    }

    @Override
    public void addUTUploadPrivacySign(boolean isAddLog, String desc, String version, String result) {

    }

    @Override
    public void addUTMeetingSpaceDownloadInfo(String type, String flag, String errorCode, String errorTag) {

    }

    @Override
    public void addUTMeetingSpaceWhiteboardList(int listSize, int code) {

    }

    @Override
    public void addUTQueryHistoryMsg(String errorCode, String errorTag, String num, String type, String chatType, String chatId) {

    }

    @Override
    public void addUTSendMsg(String groupId, String confId, String msgId, String length, String errorCode, String errorMsg, String result) {

    }

    @Override
    public void addUTIMLogin(String errorCode, String errorTag, String tag) {

    }

    @Override
    public void addUTEditConfInfo(String confId, boolean isConfSubjectChanged, boolean isStartTimeChanged, boolean isMediaTypeChanged, boolean isConfLenChanged, boolean isRecordTypeChanged, boolean isCallInRestrictionChanged, boolean isAttendeeCountChanged) {

    }

    @Override
    public void addUTNetworkDetect(int code, String conferenceId, String isShow, int upLostRate, int upDelay, int downLostRate, int downDelay, int selection) {

    }

    @Override
    public void addUTConfShare(String isShareContent, String mediaType, String shareCrypto, String photoPresentation, String sharePresentation) {

    }

    /**
     * Twelve arguments are accepted and discarded. Because the parameter names differ from the
     * interface, match values by position when overriding.
     */
    @Override
    public void addUTUpgradeVerify(String result, String durationMS, String updateSdk, long requiredDiskSpace, String title, String changeLog, String url, String fileId, int fileSize, int height, int isForce, int width) {

    }

    @Override
    public void addUTLauncher() {

    }

    @Override
    public void addUTIdeaHubActivation(String errorCode, String errorTag) {

    }

    @Override
    public void addUTSmartRoomsActivation(String errorCode, String errorTag) {

    }

    @Override
    public void addUTQueryRtmMessageFailed(String errorCode, String errorTag) {

    }

    /**
     * No network state is sampled or stored here.
     */
    @Override
    public void networkChange() {

    }

    @Override
    public void addUTCancelConf(String chatsType, int number) {

    }

    @Override
    public void addUTAutoLoginResult(String zoomType) {

    }

    @Override
    public void addUTCommonJoinConf(String OpenSdkClean, int size, String pageName, String buttonName) {

    }

    @Override
    public void addUTCommonBookConf(String OpenSdkClean, String user) {

    }

    @Override
    public void addUTDevicePerformanceLevel() {

    }

    @Override
    public void addUTIdeaShareConfCtrlResult(String result, String keyword, int errorCode) {

    }

    @Override
    public void addUTWeChatBindPhone(String notRegistered, int resultCode) {

    }

    @Override
    public void addUTSsoVerificationResult(String result, String verificationMode, int errorCode) {

    }

    @Override
    public void addUTSubmitReportResult(String logDesc, String duration, String errorCode) {

    }

    /**
     * As with every other method here, a null JSON argument causes no exception, because it is
     * never dereferenced.
     */
    @Override
    public void addUTPairCode(String logDesc, JSONObject actionJsonObj) {

    }
}
