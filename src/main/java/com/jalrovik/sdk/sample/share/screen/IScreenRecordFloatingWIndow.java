/*
 * Contract for showing the floating window and controlling its mic and menu.
 */
package com.jalrovik.sdk.sample.share.screen;

public interface IScreenRecordFloatingWIndow {

    void showFloatingWindow(boolean isShow);

    void openMic(boolean openMic);

    void showMenu(boolean isShow);
}
