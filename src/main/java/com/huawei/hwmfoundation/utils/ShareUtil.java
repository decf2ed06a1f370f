/*
 * Opens system activities that let the user send text by mail, send mail with one attached file,
 * or send an SMS. Each method builds an Intent, starts it from the given context and returns true
 * only if startActivity did not throw; a null context returns false at once.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import java.io.File;

public class ShareUtil {
    private static final String TAG = ShareUtil.class.getSimpleName();
    /**
     * 指定邮件发送, 若未安装任何邮件发送应用则选择框不显示
     *
     * @param message message
     */
    public static boolean shareToMail(String subject, String message, Context context) {
        if (null == context) {
            return false;
        }
        // SENDTO with a bare mailto: URI matches only mail apps, and no chooser is wrapped around
        // it.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        // NEW_TASK lets the activity start from a context that is not an Activity.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setData(Uri.parse("mailto:"));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            context.startActivity(sendIntent);
            HCLog.i(TAG, "open application list success.");
            return true;
        } catch (RuntimeException e) {
            HCLog.i(TAG, "open application list error, e = " + e.toString());
        }
        return false;
    }

    /**
     * 指定邮件发送, 若未安装任何邮件发送应用则选择框不显示
     *
     * @param message message
     */
    public static boolean shareToMailWithFile(String subject, String message, Context context, String filePath) {
        if (null == context) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);

        File fileLocation = new File(filePath);
        Uri pathUri = Uri.parse("file://" + fileLocation);

        //兼容7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // For package com.example.app the authority is com.example.app.fileprovider.
            String authority = context.getPackageName() + ".fileprovider";
            pathUri = Foundation.getFileProvider().getUriForFile(context, authority, fileLocation);
        }
        intent.putExtra(Intent.EXTRA_STREAM, pathUri);
        try {
            // The chooser lists every app that accepts an application/octet-stream send with a
            // stream extra.
            context.startActivity(Intent.createChooser(intent, "请选择邮件发送软件"));
            HCLog.i(TAG, "open application list success.");
            return true;
        } catch (RuntimeException e) {
            HCLog.i(TAG, "open application list error, e = " + e.toString());
        }
        return false;
    }

    /**
     * 分享短信
     *
     * @param message message
     * @param context context used to start the SMS activity
     */
    public static boolean shareToMessage(String message, final Context context) {
        if (null == context) {
            return false;
        }
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // sms_body is the extra key SMS apps read for prefilled text.
        sendIntent.putExtra("sms_body", message);
        // As in the mail methods, a missing SMS app makes startActivity throw and false is returned.
        try {
            context.startActivity(sendIntent);
            return true;
        } catch (RuntimeException e) {
            HCLog.i(TAG, "open sms application error, e = " + e.toString());
        }
        return false;
    }
}
