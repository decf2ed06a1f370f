/*
 * Describes the feedback entry, reached through its view ID, with no icon and a single feedback
 * label. The default, unchecked and checked texts all return that label, so the entry behaves as a
 * plain action rather than a toggle.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;

@OpenSdkClass(name = "FeedbackMenu")
public class FeedbackMenu implements IConfMenu {

    @Override
    public @IdRes int getId() {
        return R.id.hwmconf_confsetting_feedback_btn;
    }

    @Override
    public @DrawableRes int getImage() {
        // Returns 0, not a valid resource ID, so the entry has no image.
        return 0;
    }

    @Override
    public @StringRes int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_feedback;
    }

    @Override
    public @StringRes int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_feedback;
    }

    @Override
    public @StringRes int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_feedback;
    }
}
