/*
 * Base class for in-meeting screens: finishUi simply finishes the activity, and each configuration
 * change is posted on the default EventBus after normal handling.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.res.Configuration;

import com.huawei.hwmconf.presentation.view.InMeetingBaseView;

import org.greenrobot.eventbus.EventBus;

public class InMeetingBaseActivity extends ConfBaseActivity implements InMeetingBaseView {

    @Override
    public void finishUi() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfg) {
        super.onConfigurationChanged(newConfg);
        EventBus.getDefault().post(newConfg);
    }
}
