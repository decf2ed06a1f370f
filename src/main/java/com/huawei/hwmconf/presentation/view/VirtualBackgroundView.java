/*
 * Adds nothing beyond the in-meeting base contract it extends.
 */
package com.huawei.hwmconf.presentation.view;

public interface VirtualBackgroundView extends InMeetingBaseView {
}
