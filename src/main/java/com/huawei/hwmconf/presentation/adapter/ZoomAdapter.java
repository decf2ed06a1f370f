/*
 * Single lookup returning the SwitchPager shown at a given location.
 */
package com.huawei.hwmconf.presentation.adapter;

import com.huawei.hwmconf.presentation.view.component.SwitchPager;

public interface ZoomAdapter {
    SwitchPager currentPager(int location);
}
