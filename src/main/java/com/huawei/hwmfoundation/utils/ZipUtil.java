/*
 * Unpacks a zip stream into a folder one entry at a time. Each entry's target is resolved against
 * the folder, and its canonical path is compared with the folder's, so entries that lead outside
 * are logged and skipped. Directory entries become folders. File entries get their parent folders
 * created and their bytes copied through one shared 8 KB buffer. getCanonicalPath falls back to
 * the absolute path when resolving fails, so the prefix check still runs.
 */
package com.huawei.hwmfoundation.utils;

import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip streams into a folder.
 */
public class ZipUtil {
    private static final String TAG = "ZipUtil";
    private static final int BUFFER_SIZE = 8192;

    private ZipUtil() {
    }

    /**
     * Unpacks every entry under outDir; an entry whose path leads out of outDir is skipped.
     */
    public static void unZipFile(InputStream inputStream, String outDir) throws IOException {
        File root = new File(outDir);
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IOException("can't create " + outDir);
        }
        // The trailing separator keeps a sibling such as "/data/out2" from passing the prefix test
        // for "/data/out".
        String rootPath = getCanonicalPath(root) + File.separator;
        byte[] buffer = new byte[BUFFER_SIZE];
        ZipInputStream zis = new ZipInputStream(inputStream);
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            File target = new File(root, entry.getName());
            // A name like "../x" canonicalizes above the root and fails here. An entry that
            // resolves to the root itself also fails, since that path lacks the trailing
            // separator.
            if (!getCanonicalPath(target).startsWith(rootPath)) {
                HCLog.e(TAG, "skip entry outside the folder: " + entry.getName());
                continue;
            }
            if (entry.isDirectory()) {
                if (!target.isDirectory() && !target.mkdirs()) {
                    throw new IOException("can't create " + entry.getName());
                }
                continue;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("can't create folder of " + entry.getName());
            }
            // An existing file at the target is overwritten. read returns -1 at the end of the
            // current entry, not at the end of the whole stream.
            try (OutputStream out = new FileOutputStream(target)) {
                int len;
                while ((len = zis.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            zis.closeEntry();
        }
    }

    /**
     * The canonical path, or the absolute one when it can't be resolved.
     */
    public static String getCanonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            HCLog.e(TAG, "getCanonicalPath error: " + e.getMessage());
            return file.getAbsolutePath();
        }
    }
}
