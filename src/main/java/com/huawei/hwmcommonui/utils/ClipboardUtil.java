/*
 * Static helpers for the system clipboard: copy plain text, read the first clip item's text, and
 * detect and wipe a link whose scheme is one of two fixed values. Each looks up ClipboardManager
 * through the given context and returns quietly when the service, clip or text is missing.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

public class ClipboardUtil {

    /**
     * Does nothing for a null context or a missing clipboard service; the clip gets the fixed
     * label "Label".
     */
    public static void doCopy(String str, Context context) {
        if (null != context) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData mClipData = ClipData.newPlainText("Label", str);
                cm.setPrimaryClip(mClipData);
            }
        }
    }

    /**
     * 从剪切板获取文本
     */
    public static String getClipboardContent(Context context){
        // Returns an empty string, never null, when the context, service, clip, first item or its
        // text is missing; only item 0 is read.
        if(context != null){
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null){
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null  && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if(item != null && item.getText() != null){
                        return item.getText().toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 判断剪切板上的内容是否为cloudlink或welinksoftclient链接，如果是，则清空剪切板并返回true
     */
    public static boolean handleClipboard(Activity context) {
        // Only the first item is checked. Text such as hello parses to a Uri with no scheme and
        // gives false. The scheme is lower-cased before the comparison, so a mixed-case scheme
        // also matches.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return false;
            }
            ClipData clipData = clipboard.getPrimaryClip();
            if(clipData != null  && clipData.getItemCount() > 0){
                ClipData.Item item = clipData.getItemAt(0);
                if(item != null && item.getText() != null){
                    String content = item.getText().toString();
                    if(!TextUtils.isEmpty(content)){
                        Uri uri = Uri.parse(content);
                        if(uri != null && !TextUtils.isEmpty(uri.getScheme())
                                && (
                                uri.getScheme().toLowerCase().equals("cloudlink")
                                        || uri.getScheme().toLowerCase().equals("welinksoftclient"))
                                ){
                            // 清空粘贴板
                            ClipData myClip = ClipData.newPlainText("text", "");
                            // The clip is overwritten with empty text rather than removed, so
                            // getClipboardContent afterwards returns an empty string.
                            clipboard.setPrimaryClip(myClip);
                            return true;
                        }
                    }

                }
            }

        } catch (Exception e) {
            // Any exception is logged with an empty tag and treated as no match.
            HCLog.e("", e.toString());
        }
        return false;
    }


}
