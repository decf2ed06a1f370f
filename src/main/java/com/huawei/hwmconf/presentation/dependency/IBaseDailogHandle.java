/*
 * Factory contract for prompt, confirm, two-button and check-box dialogs. Every method takes the
 * Context to build in and returns the Dialog it creates, and button presses are reported through
 * OnDialogButtonClick.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.app.Dialog;
import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

public interface IBaseDailogHandle {

    Dialog promptDialog(
        String text, String hwmString, String textColor,
        ButtonParams.OnDialogButtonClick clickButton, Context context);

    /**
     * The confirm overloads differ only in which of text, button label, outside-touch cancelling
     * and gravity the caller passes.
     */
    Dialog confirmAlertDialog(
        String positive, ButtonParams.OnDialogButtonClick clickButton, Context context);

    Dialog confirmAlertDialog(
        String text, int gravity, ButtonParams.OnDialogButtonClick clickButton, Context context);

    Dialog confirmAlertDialog(
        String text, boolean canceledTouchOutside, ButtonParams.OnDialogButtonClick clickButton, Context context);

    Dialog confirmAlertDialog(String text, String positive, boolean canceledTouchOutside, int gravity,
        ButtonParams.OnDialogButtonClick clickButton, Context context);

    Dialog confirmAlertDialog(String text, String positive,
        int gravity, ButtonParams.OnDialogButtonClick clickButton, Context context);

    /**
     * Each of the two buttons has its own label and its own click handler.
     */
    Dialog twoButtonAlertDialog(
        String title, String text,
        String negative, ButtonParams.OnDialogButtonClick negativeClickButton,
        String positive, ButtonParams.OnDialogButtonClick positiveClickButton, Context context);

    /**
     * Differs from the overload below only by the two int IDs for the positive and cancel button
     * clicks.
     */
    Dialog showCheckBoxDialog(String title, String description, String confirm, int confirmBgId,
        boolean isConfirmButtonSolid, int positiveButtonClickId, int cancelButtonClickId,
        ButtonParams.OnDialogButtonClick positiveButtonListener,
        ButtonParams.OnDialogButtonClick negativeButtonListener, Context context);

    Dialog showCheckBoxDialog(String title, String description, String confirm, int confirmBgId,
        boolean isConfirmButtonSolid, ButtonParams.OnDialogButtonClick positiveButtonListener,
        ButtonParams.OnDialogButtonClick negativeButtonListener, Context context);
}
