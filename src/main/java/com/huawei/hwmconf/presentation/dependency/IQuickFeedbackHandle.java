package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;

/**
 * Host hook for a quick feedback after a meeting failure (e.g. a join timeout), with the error code and text.
 */
public interface IQuickFeedbackHandle {
    /**
     * Called with the failing activity and the error details.
     */
    void quickFeedback(Activity activity, int errorCode, String errorDesc);
}
