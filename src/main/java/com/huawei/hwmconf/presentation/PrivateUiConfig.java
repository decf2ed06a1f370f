/*
 * A process-wide singleton holding one UI flag: whether the default webinar toolbar applies. The
 * getter reports true when the flag is set or when the toolbar menu proxy's webinar handle is a
 * ConfWebinarToolbarHandle, so setting false cannot override that handle check.
 */
package com.huawei.hwmconf.presentation;

import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ConfWebinarToolbarHandle;

public class PrivateUiConfig {
    private static volatile PrivateUiConfig mInstance = null;

    private boolean isDefaultConfWebinarToolbar = false;

    private PrivateUiConfig() {
    }

    /**
     * Creation is lazy, and the synchronized method ensures that only one instance is ever built.
     */
    public static synchronized PrivateUiConfig getInstance() {
        if (mInstance == null) {
            mInstance = new PrivateUiConfig();
        }
        return mInstance;
    }

    public boolean isDefaultConfWebinarToolbar() {
        return this.isDefaultConfWebinarToolbar
                || (ConfUI.getToolBarMenuProxy().getConfWebinarToolbarHandle() instanceof ConfWebinarToolbarHandle);
    }

    public void setDefaultConfWebinarToolbar(boolean defaultConfWebinarToolbar) {
        this.isDefaultConfWebinarToolbar = defaultConfWebinarToolbar;
    }
}
