/*
 * Marks list positions as sticky headers and lets a callback prepare or release the pinned view.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

public interface StickyHeaders {

    boolean isStickyHeader(int position);

    interface ViewSetup {
        void setupStickyHeaderView(View stickyHeader);

        void teardownStickyHeaderView(View stickyHeader);
    }
}
