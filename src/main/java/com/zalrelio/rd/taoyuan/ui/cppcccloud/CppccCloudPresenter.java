/*
 * Presenter for the cloud page; it only hands its view to BasePresenter and adds no requests or
 * state.
 */
package com.zalrelio.rd.taoyuan.ui.cppcccloud;

import com.zalrelio.rd.taoyuan.base.BasePresenter;

public class CppccCloudPresenter extends BasePresenter<CppccCloudContract.ICppccCloudView> implements CppccCloudContract.ICppccCloudPresenter {
    public CppccCloudPresenter(CppccCloudContract.ICppccCloudView view) {
        super(view);
    }
}
