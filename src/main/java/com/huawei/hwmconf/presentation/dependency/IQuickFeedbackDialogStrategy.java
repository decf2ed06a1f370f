/*
 * Decides whether the quality feedback dialog is shown.
 */
package com.huawei.hwmconf.presentation.dependency;

public interface IQuickFeedbackDialogStrategy {

    /**
     * 质量弹窗是否显示
     */
    boolean isShowQuickFeedbackDialog();
}
