package com.huawei.hwmbiz.feedback;

import android.app.Activity;

import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.feedback.model.FeedbackModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Feedback and log upload operations; the Observables emit true on success.
 */
public interface FeedbackApi extends UnClearableApi {
    /**
     * 提交日志
     *
     * @return Observable
     */
    Observable<Boolean> uploadCrashLog(List<String> logAllPaths, String logId);

    /**
     * 提交发送会议关键日志指令
     *
     * @param confId  会议id
     * @param logSign 日志标识
     * @return Observable
     */
    Observable<Boolean> submitConfKeyLog(String confId, String logSign);

    /**
     * 上传媒体流追踪日志
     *
     * @param logAllPaths 路径
     * @return Observable
     */
    Observable<Boolean> uploadMediaTraceLog(List<String> logAllPaths);

    /**
     * 压缩日志文件
     *
     * @param srcFilePath  原日志文件路径
     * @param destFilePath 压缩日志文件路径
     * @param isAll        是否压缩所有日志
     * @return destFilePath
     */
    String compressFeedbackFile(String srcFilePath, String destFilePath, boolean isAll);

    /**
     * 提交转发反馈请求
     *
     * @param feedbackModel 反馈模型
     * @return Observable
     */
    Observable<Boolean> submitForwardlyFeedback(FeedbackModel feedbackModel);

    /**
     * 邮箱反馈
     *
     * @param activity 反馈Activity
     * @param keyword  反馈关键字
     * @return Observable
     */
    Observable<Boolean> submitEmailFeedback(Activity activity, String keyword);

    /**
     * 提交快速反馈
     *
     * @param feedbackType 反馈类型
     * @param content      反馈内容
     * @return Observable
     */
    Observable<Boolean> submitQuickFeedback(FeedbackType feedbackType, String content);
}
