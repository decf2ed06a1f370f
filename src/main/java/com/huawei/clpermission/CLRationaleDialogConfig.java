/*
 * Holds the button texts, message, theme, request code and permissions of a permission rationale
 * dialog, and round-trips them through a Bundle. toBundle and the Bundle constructor use the same
 * six keys, so a config rebuilt from toBundle's output carries the same values.
 * createFrameworkDialog turns the config into an AlertDialog whose two buttons share one listener.
 */
package com.huawei.clpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Parameters of the rationale dialog, carried in the fragment's arguments bundle.
 */
class CLRationaleDialogConfig {
    /**
     * Keys shared by toBundle and the Bundle constructor; changing one changes both sides, but a
     * bundle already saved under the old key would read back as null or 0.
     */
    private static final String KEY_POSITIVE_BUTTON = "positiveButton";
    private static final String KEY_NEGATIVE_BUTTON = "negativeButton";
    private static final String KEY_RATIONALE_MESSAGE = "rationaleMsg";
    private static final String KEY_THEME = "theme";
    private static final String KEY_REQUEST_CODE = "requestCode";
    private static final String KEY_PERMISSIONS = "permissions";

    String positiveButton;
    String negativeButton;
    int theme;
    int requestCode;
    String rationaleMsg;
    String[] permissions;

    CLRationaleDialogConfig(String positiveButton, String negativeButton, String rationaleMsg,
            int theme, int requestCode, String[] permissions) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.rationaleMsg = rationaleMsg;
        this.theme = theme;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /**
     * Missing keys read back as null for the strings and the array, and 0 for theme and
     * requestCode; createFrameworkDialog treats theme 0 as no theme.
     */
    CLRationaleDialogConfig(Bundle bundle) {
        positiveButton = bundle.getString(KEY_POSITIVE_BUTTON);
        negativeButton = bundle.getString(KEY_NEGATIVE_BUTTON);
        rationaleMsg = bundle.getString(KEY_RATIONALE_MESSAGE);
        theme = bundle.getInt(KEY_THEME);
        requestCode = bundle.getInt(KEY_REQUEST_CODE);
        permissions = bundle.getStringArray(KEY_PERMISSIONS);
    }

    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_POSITIVE_BUTTON, positiveButton);
        bundle.putString(KEY_NEGATIVE_BUTTON, negativeButton);
        bundle.putString(KEY_RATIONALE_MESSAGE, rationaleMsg);
        bundle.putInt(KEY_THEME, theme);
        bundle.putInt(KEY_REQUEST_CODE, requestCode);
        bundle.putStringArray(KEY_PERMISSIONS, permissions);
        return bundle;
    }

    /**
     * A not cancelable dialog with the message and both buttons going to the listener; theme 0
     * keeps the activity's dialog theme.
     */
    AlertDialog createFrameworkDialog(Activity activity, DialogInterface.OnClickListener listener) {
        // Negative theme values also take the one-argument builder, the same as 0.
        AlertDialog.Builder builder = theme > 0
                ? new AlertDialog.Builder(activity, theme) : new AlertDialog.Builder(activity);
        // Not cancelable, so the dialog closes only through a button; the listener tells which one
        // by its which argument, BUTTON_POSITIVE or BUTTON_NEGATIVE.
        return builder
                .setCancelable(false)
                .setPositiveButton(positiveButton, listener)
                .setNegativeButton(negativeButton, listener)
                .setMessage(rationaleMsg)
                .create();
    }
}
