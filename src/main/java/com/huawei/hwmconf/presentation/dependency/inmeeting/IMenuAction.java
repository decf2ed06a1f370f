/*
 * Operations on a menu container, as passed to IConfTitleBarPopwindowHandle: addView and remove
 * overloads with ViewGroup's signatures, plus lookups by BuildInMenuType, raw view id or view
 * instance.
 */
package com.huawei.hwmconf.presentation.dependency.inmeeting;

import android.view.View;
import android.view.ViewGroup;

public interface IMenuAction {

    void addView(View child);

    void addView(View child, int index);

    void addView(View child, int width, int height);

    void addView(View child, int index, ViewGroup.LayoutParams params);

    void addView(View child, ViewGroup.LayoutParams params);

    View findView(BuildInMenuType type);

    int findViewIndex(BuildInMenuType type);

    int findViewIndex(int id);

    int findViewIndex(View view);

    void removeView(View view);

    void removeViewAt(int index);

    void removeViews(int start, int count);

    void removeAllViews();
}
