/*
 * Exposes the large-and-small window video layout to its controller: both video containers,
 * avatars for either window, name and mute indicators, and the local window's layout parameters.
 * It extends nothing, so an implementation supplies all of these itself; getLocalVideoLayoutParams
 * and setLocalVideoLayoutParams let a caller read, adjust and write back the local view's layout.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public interface LargeVideoView {
    Fragment getCurrentFragment();

    void switchCircles();

    boolean isSmallWindowDragged();

    void resetLocalViewLayoutPosition();

    void addLocalAvatarInLargeWindow();

    void removeSurfaceView();

    void setAvatarVisibilityInLargeWindow(int visibility);

    void setAvatarVisibilityInSmallWindow(int visibility);

    void setRemoteAvatar(String confDescription, String remoteUri, String userName);

    void setLocalAvatar();

    void setConfName(String confDescription);

    ViewGroup getRemoteVideoContainer();

    ViewGroup getLocalVideoContainer();

    // 根据前置摄像头是否镜像更新名称位置
    void updateNamePosition(boolean isLocalMirrorCamera);

    void setNameVisibility(int visibility);

    void setMuteVisibility(int visibility);

    void setSmallWindowVisibility(int visibility);

    void addRemoteAvatarInLargeWindow();

    void addLocalAvatarInSmallWindow();

    void addRemoteAvatarInSmallWindow();

    ViewGroup.LayoutParams getLocalVideoLayoutParams();

    void setLocalVideoLayoutParams(ViewGroup.LayoutParams lp);
}
