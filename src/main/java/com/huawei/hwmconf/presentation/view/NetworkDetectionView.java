package com.huawei.hwmconf.presentation.view;

/**
 * 网络检测页接口，包含Toast、对话框
 */
public interface NetworkDetectionView extends InMeetingBaseView {

}
