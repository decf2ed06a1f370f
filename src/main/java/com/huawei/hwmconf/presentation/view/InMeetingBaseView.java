/*
 * Adds one UI-finishing call on top of the shared ConfBaseView contract.
 */
package com.huawei.hwmconf.presentation.view;

/**
 * 会中基本功能接口，包含Toast、对话框
 *
 */
public interface InMeetingBaseView extends ConfBaseView {

    void finishUi();
}
