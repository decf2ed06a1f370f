// Stands in for OkGo's IOUtils (file helpers).
package com.lzy.okgo.utils;

import java.io.File;

public class IOUtils {
    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) return true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) delFileOrFolder(child);
            }
        }
        return file.delete();
    }
}
