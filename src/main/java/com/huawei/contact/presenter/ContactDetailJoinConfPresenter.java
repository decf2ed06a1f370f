/*
 * Presenter for joining a contact's conference from the contact detail page; the joining logic
 * comes from BaseJoinConfPresenter. The lifecycle methods here override the base versions without
 * calling super and only write a log line.
 */
package com.huawei.contact.presenter;

import com.huawei.contact.view.ContactDetailJoinConfView;
import com.huawei.hwmconf.presentation.presenter.BaseJoinConfPresenter;
import com.huawei.hwmlogger.HCLog;

/**
 * 联系人详情页入会 (加入联系人的云会议室)
 */
public class ContactDetailJoinConfPresenter extends BaseJoinConfPresenter {
    private static final String TAG = ContactDetailJoinConfPresenter.class.getSimpleName();

    public ContactDetailJoinConfPresenter(ContactDetailJoinConfView view) {
        super(view);
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " onResume ");
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " onStop ");
    }

    @Override
    public void onPause() {
        HCLog.i(TAG, " onPause ");
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " onDestroy ");
    }
}
