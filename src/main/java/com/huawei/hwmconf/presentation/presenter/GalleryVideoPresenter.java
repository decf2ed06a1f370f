/*
 * Satisfies FragmentPresenter with no behavior: the constructor ignores its view and each
 * lifecycle hook is empty, so calling them in any order has no effect.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;

import com.huawei.hwmconf.presentation.view.GalleryVideoView;

public class GalleryVideoPresenter implements FragmentPresenter {
    public GalleryVideoPresenter(GalleryVideoView galleryVideoView) {
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showOrHideToolbar() {

    }
}
