/*
 * Adds saving and restoring instance state through a Bundle, plus configuration-change handling,
 * to the presenter lifecycle.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.res.Configuration;
import android.os.Bundle;

public interface SaveStatePresenter extends Presenter {
    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onConfigurationChanged(Configuration newConfig);
}
