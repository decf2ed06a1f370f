/*
 * Lifecycle hooks a fragment forwards to its presenter, covering view creation, creation with
 * saved state, destruction and toolbar toggling.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;

public interface FragmentPresenter {

    void onCreateView();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void showOrHideToolbar();
}
