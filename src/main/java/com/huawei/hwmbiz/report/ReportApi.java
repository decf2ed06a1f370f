package com.huawei.hwmbiz.report;

import com.huawei.hwmbiz.report.model.ReportDTO;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Entry point for submitting a report; only the single reactive submit operation is exposed.
 */
public interface ReportApi extends UnClearableApi {
    /**
     * 提交检举信息
     *
     * @param isAnonymous 是否匿名上传
     * @param images      图片路径列表
     * @param reportDTO   检举信息
     */
    Observable<Boolean> submitReport(ReportDTO reportDTO, List<String> images, boolean isAnonymous);
}
