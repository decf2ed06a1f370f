/*
 * Callbacks from a reader view: a move carries its down event, its up event and the vertical
 * velocity; a click carries nothing.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.MotionEvent;

public interface ReaderChangeListener {

    void onReaderMove(MotionEvent downEvent, MotionEvent upEvent, float velocityY);

    void onReaderClick();
}
