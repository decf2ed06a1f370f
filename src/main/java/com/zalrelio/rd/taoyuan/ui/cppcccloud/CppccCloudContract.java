/*
 * Empty view and presenter interfaces that pair CppccCloudFragment with CppccCloudPresenter.
 */
package com.zalrelio.rd.taoyuan.ui.cppcccloud;

public interface CppccCloudContract {
    interface ICppccCloudView {

    }

    interface ICppccCloudPresenter {

    }
}
