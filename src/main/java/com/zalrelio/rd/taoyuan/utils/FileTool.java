/*
 * Opens a local file in another app by sharing a FileProvider URI whose MIME type comes from the
 * file extension. It also tells image names apart by extension. Both use extension, which drops
 * any query string and lowercases what follows the last dot.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class FileTool {
    /**
     * Lowercase, because extension lowercases before comparing.
     */
    private static final String[] IMAGE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    /**
     * Opens a downloaded file with an app that shows its type.
     */
    public static void openFileNew(String path, Context context) {
        File file = new File(path);
        // Reports a missing file to the user and stops before building any URI.
        if (!file.exists()) {
            ToastUtils.showToast("文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // E.g. "report.PDF?x=1" gives "pdf", which maps to "application/pdf"; an unknown extension
        // gives null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Falls back to any type, so the system chooser still offers apps.
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("没有可以打开此文件的应用");
        }
    }

    public static boolean isImageFile(String url) {
        String ext = extension(url);
        for (String type : IMAGE_TYPES) {
            // E.g. "a/b.JPG?t=1" gives "jpg" and matches; a name with no dot gives "" and matches
            // nothing.
            if (type.equals(ext)) return true;
        }
        return false;
    }

    private static String extension(String path) {
        if (path == null) return "";
        int query = path.indexOf('?');
        // Drops a query string first, so an address like "x.png?v=2" still ends in "png".
        if (query >= 0) path = path.substring(0, query);
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
