/*
 * Declares what an audience-side speaker screen must offer: a large and a small video window with
 * their FrameLayouts, avatar images and visibility setters, plus share and video name labels, a
 * watermark image, a zero-attendee placeholder and the small window's drag and reset state.
 * Visibility arguments are ints, and the host Activity is exposed.
 */
package com.huawei.hwmconf.presentation.view;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public interface AudienceSpeakerView {

    void updateNamePosition(boolean isChanged);

    void setShareName(String name);

    Activity getActivity();

    void setWatermarkImgVisibility(int visibility);

    void setVideoName(String name);

    void setNameVisibility(int visibility);

    void setLargeViewImg(String imgFilePath, String useAcount, String name);

    void setSmallViewImg(String imgFilePath, String useAcount, String name);

    void checkAndResetWindow();

    void removeAllLargeViews();

    FrameLayout getLargeView();

    void setLargeViewImgLayoutVisibility(int visibility);

    FrameLayout getSmallView();

    void setSmallViewLayoutVisibility(int visibility);

    void setSmallViewImgLayoutVisibility(int visibility);

    void resetSmallViewLayoutPosition();

    boolean isSmallWindowDragged();

    void setZeroAttendeesLayoutVisibility(int visibility);

    void onStartData();

    ImageView getWatermarkImg();
}
