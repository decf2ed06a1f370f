/*
 * Declares the contract for the shared-content screen. It covers share and share-reminder names,
 * the annotation toolbar and its button, positions of the local video window and the name label,
 * and the layout that hosts shared data, which can be emptied. It also covers a loading overlay,
 * the remote avatar and the current Fragment. Visibility arguments are ints.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public interface DataView {

    void setShareNameVisibility(int visibility);

    void setShareName(String shareName);

    void setShareRemindName(String name);

    void setShareRemindVisibility(int visibility);

    void updateNamePosition(boolean isChanged);

    void updateProcessCircleLayout(boolean isChanged);

    void resetAnnoToolBar(boolean isFull);

    Fragment getCurrentFragment();

    boolean isSmallWindowDragged();

    void setAnnoToolBarVisibility(int visibility);

    void setAnnotbtnVisibility(int visibility);

    void hideToolBar();

    void onSwitchWindow();

    void resetToolbarPosition();

    void resetLocalViewLayoutPosition();

    void resetAnnotBtnPosition();

    void onRemoteNameChanged(String name);

    ViewGroup getLocalVideoContainer();

    FrameLayout getDataLayout();

    void dataLayoutRemoveView();

    void hideLoadingOverlay();

    void showLoadingOverlay();

    void setRemoteAvatar(String createFilePath, String useAcount, String imgName);

    void setSmallViewLayoutVisibility(int visible);

    void setRemoteAvatarLayoutVisibility(int gone);
}
