/*
 * Static helpers around the file system: resolving app folders, copying assets out of the APK,
 * copying, measuring, deleting and zipping files, hashing bytes and writing a debug info file.
 * Most public entry points turn a path string into a File through getFileByPath, which gives null
 * for null or empty paths, and the private createOrExistsDir treats null as failure, so empty
 * input ends in false or a no-op instead of an exception. Streams are closed by
 * try-with-resources, and most IOExceptions are logged through HCLog and turned into false, an
 * empty string or nothing.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers: app directories, copies out of the assets, deletes, zips and hashes.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    public static final String DOT = ".";

    /**
     * Chunk size for copyStream; each copy allocates one buffer of this size.
     */
    private static final int BUFFER_SIZE = 8192;

    private FileUtil() {
    }

    public static String getFileDirPath(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * The app's external files dir; the internal one when no external storage is mounted.
     */
    public static String getExternalFilesDir(Context context) {
        // getExternalFilesDir returns null when shared storage isn't available, so the internal
        // files dir is the fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath();
    }

    /**
     * The public camera folder (DCIM), ending with a separator.
     */
    public static String getFileStorage() {
        // Only the path is built here; the folder is not created.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator;
    }

    public static String getUpgradePath(Context context) {
        // Makes sure <external files dir>/upgrade exists before handing it out; if it can't be
        // made, the path is still returned.
        String path = getExternalFilesDir(context) + File.separator + "upgrade";
        createOrExistsDir(path);
        return path;
    }

    /**
     * The zip path itself when its folder exists or can be made, else null.
     */
    public static String getSavePath(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        // getAbsoluteFile comes first so that a bare name such as "log.zip" still has a parent
        // (the working directory) instead of null.
        File parent = new File(fileName).getAbsoluteFile().getParentFile();
        // Either the folder already exists or mkdirs makes it; if the parent path names an
        // existing regular file, isDirectory is false and mkdirs fails, giving null.
        if (parent == null || !(parent.isDirectory() || parent.mkdirs())) {
            return null;
        }
        return fileName;
    }

    public static void copyAssetsFile(Context context, String assetName, String dirPath) {
        copyAssetsFile(context, assetName, dirPath, false);
    }

    /**
     * Copies the asset to dirPath/assetName; an existing file is kept unless forceCopy.
     */
    public static void copyAssetsFile(Context context, String assetName, String dirPath, boolean forceCopy) {
        // The folder dirPath is not created here, so it has to exist before the call; otherwise
        // opening the output fails and copyAsset only logs it.
        File target = new File(dirPath, assetName);
        if (target.exists() && !forceCopy) {
            return;
        }
        copyAsset(context.getAssets(), assetName, target);
    }

    /**
     * Copies the certificate asset named as the file of filePath to filePath.
     */
    public static void copyAssetsPemFile(Context context, String filePath, boolean forceCopy) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File target = new File(filePath);
        if (target.exists() && !forceCopy) {
            return;
        }
        // Parent folders are made first, and the asset looked up is the last element of filePath,
        // e.g. ".../certs/ca.pem" copies asset "ca.pem".
        File parent = target.getParentFile();
        if (parent != null) {
            createOrExistsDir(parent);
        }
        copyAsset(context.getAssets(), target.getName(), target);
    }

    public static boolean checkAssetFolderExist(Context context, String folderName) {
        try {
            // list gives the entry names directly under folderName; an empty array (a plain file
            // or nothing there) and a failed list are both reported as false.
            String[] names = context.getAssets().list(folderName);
            return names != null && names.length > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the asset folder (with its sub folders) into the app files dir under the same name.
     */
    public static void copyAssetFolder(Context context, String folderName) {
        copyAssetFolder(context.getAssets(), folderName, new File(getFileDirPath(context), folderName));
    }

    /**
     * Recursive walk: an asset path that lists no children is taken as a file and copied.
     * Otherwise the target folder is made and each child is handled with assetPath + "/" + name,
     * since asset paths are joined with '/'.
     */
    private static void copyAssetFolder(AssetManager assets, String assetPath, File target) {
        try {
            String[] names = assets.list(assetPath);
            if (names == null || names.length == 0) {
                copyAsset(assets, assetPath, target);
                return;
            }
            createOrExistsDir(target);
            for (String name : names) {
                copyAssetFolder(assets, assetPath + "/" + name, new File(target, name));
            }
        } catch (IOException e) {
            // An IOException is caught at the level where it happened, so the caller's loop goes
            // on with the next sibling.
            HCLog.e(TAG, "copyAssetFolder error: " + e.getMessage());
        }
    }

    private static boolean copyAsset(AssetManager assets, String assetName, File target) {
        // Both streams close even when the copy throws; an existing target file is overwritten.
        try (InputStream in = assets.open(assetName); OutputStream out = new FileOutputStream(target)) {
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            HCLog.e(TAG, "copy asset " + assetName + " failed: " + e.getMessage());
            return false;
        }
    }

    public static String readAssetsFileContent(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
            // two buffer chunks still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            HCLog.e(TAG, "readAssetsFileContent error: " + e.getMessage());
            // A missing or unreadable asset gives "", not null.
            return "";
        }
    }

    public static void writeStringToFile(String dirPath, String fileName, String content) {
        // The folder is made first so the FileOutputStream below can open the file inside it.
        createOrExistsDir(dirPath);
        writeStringToFile(dirPath + File.separator + fileName, content);
    }

    public static void writeStringToFile(String filePath, String content) {
        try (OutputStream out = new FileOutputStream(filePath)) {
            // null content writes an empty file instead of failing; FileOutputStream truncates any
            // existing file.
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            HCLog.e(TAG, "writeStringToFile error: " + e.getMessage());
        }
    }

    public static File getFileByPath(String filePath) {
        // The other helpers rely on this null for null or empty paths to turn bad input into a
        // no-op or false.
        return filePath == null || filePath.isEmpty() ? null : new File(filePath);
    }

    public static File newFile(String filePath) {
        return new File(filePath);
    }

    public static FileOutputStream newFileOutputStream(String filePath) throws FileNotFoundException {
        return new FileOutputStream(filePath);
    }

    /**
     * Size of a file, or of everything under a folder; 0 when it doesn't exist.
     */
    public static long getFileSize(String filePath) {
        File file = getFileByPath(filePath);
        return file == null ? 0 : sizeOf(file);
    }

    /**
     * Recursive sum of file lengths; a folder adds only what is inside it, and a null listFiles
     * counts as 0. A missing path reaches file.length(), which is 0.
     */
    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static boolean isFile(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.isFile();
    }

    public static boolean isFileExist(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    public static boolean copyFile(String srcPath, String destPath) {
        File src = getFileByPath(srcPath);
        // Only a regular source file is copied; folders and missing sources give false.
        if (src == null || !src.isFile() || destPath == null) {
            return false;
        }
        // The destination's parent folders are made first, and an existing destination file is
        // overwritten.
        File parent = new File(destPath).getParentFile();
        if (parent != null) {
            createOrExistsDir(parent);
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            HCLog.e(TAG, "copyFile error: " + e.getMessage());
            return false;
        }
    }

    public static void creatDir(String dirPath) {
        createOrExistsDir(dirPath);
    }

    /**
     * Makes the folder; with isDir false the path is a file and only its parent is made.
     */
    public static void createPath(String path, boolean isDir) {
        File file = new File(path);
        createOrExistsDir(isDir ? file : file.getParentFile());
    }

    public static boolean createOrExistsDir(String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    private static boolean createOrExistsDir(File dir) {
        if (dir == null) {
            return false;
        }
        // An existing path counts as success only if it is a folder; e.g. a regular file at
        // dirPath gives false and mkdirs is not tried.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean createOrExistsDirByName(Context context, String dirName, String parentPath) {
        return createOrExistsDir(new File(parentPath, dirName));
    }

    public static boolean deleteFile(String filePath) {
        return deleteFile(getFileByPath(filePath));
    }

    public static boolean deleteFile(File file) {
        // A path that doesn't exist counts as deleted, so true means the file is gone afterwards;
        // null gives false.
        return file != null && (!file.exists() || file.delete());
    }

    /**
     * Deletes what is inside the folder; the folder stays.
     */
    public static void deleteFiles(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // Each child goes through deleteAllFiles, which calls back here for sub folders, so the
        // tree is emptied depth first.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAllFiles(child);
            }
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteAllFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // The folder is emptied first because File.delete fails on a non-empty directory; a failed
        // delete is only logged.
        if (file.isDirectory()) {
            deleteFiles(file);
        }
        if (!file.delete()) {
            HCLog.e(TAG, "delete failed: " + file.getName());
        }
    }

    public static void deleteDirOrFile(String path) {
        deleteAllFiles(getFileByPath(path));
    }

    /**
     * Collects path and last-modified time of every file under dirPath into map.
     */
    public static Map<String, Long> getFilesPathAndModifyTime(String dirPath, HashMap<String, Long> map)
            throws IOException {
        File dir = getFileByPath(dirPath);
        // A missing or non-folder path lists null and leaves map unchanged; sub folders add their
        // files to the same map, keyed by full path.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    getFilesPathAndModifyTime(child.getPath(), map);
                } else {
                    map.put(child.getPath(), child.lastModified());
                }
            }
        }
        return map;
    }

    /**
     * Zips what is inside srcPath (a folder or a file) into outFilePath.
     */
    public static boolean compress(String srcPath, String outFilePath) {
        File src = getFileByPath(srcPath);
        // With nothing to zip, false is returned before the output file is created.
        if (src == null || !src.exists()) {
            return false;
        }
        // The zip may sit inside srcPath, so it is passed to zip as skip and the archive being
        // written is not packed into itself.
        File out = new File(outFilePath);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            if (src.isDirectory()) {
                File[] children = src.listFiles();
                if (children != null) {
                    for (File child : children) {
                        // For a folder only its contents are added, at the archive root with an
                        // empty base; e.g. src/a.txt becomes entry "a.txt".
                        zip(zos, child, "", out);
                    }
                }
            } else {
                zip(zos, src, "", out);
            }
            return true;
        } catch (IOException e) {
            HCLog.e(TAG, "compress error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Zips the given files and folders into outDir/zipName; outNames[0] gets the zip's path.
     */
    public static boolean compressFiles(List<String> paths, String outDir, String zipName, String[] outNames) {
        // The output folder is made up front; missing input paths are skipped silently, so true
        // can come with an archive holding fewer entries than paths.
        if (paths == null || paths.isEmpty() || !createOrExistsDir(outDir)) {
            return false;
        }
        File out = new File(outDir, zipName);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            for (String path : paths) {
                File file = getFileByPath(path);
                if (file != null && file.exists()) {
                    zip(zos, file, "", out);
                }
            }
        } catch (IOException e) {
            HCLog.e(TAG, "compressFiles error: " + e.getMessage());
            return false;
        }
        // outNames works as an out parameter: its first slot receives the archive path only on
        // success.
        if (outNames != null && outNames.length > 0) {
            outNames[0] = out.getPath();
        }
        return true;
    }

    private static void zip(ZipOutputStream zos, File file, String base, File skip) throws IOException {
        // Compared as absolute Files so relative and absolute spellings of the output path match.
        if (file.getAbsoluteFile().equals(skip.getAbsoluteFile())) {
            return;
        }
        // Entry names use '/' and carry the parent's path; e.g. folder logs holding a.txt gives
        // entries "logs/" and "logs/a.txt".
        String name = base + file.getName();
        if (file.isDirectory()) {
            // Folders get their own entry ending in "/" so empty ones survive unzipping.
            zos.putNextEntry(new ZipEntry(name + "/"));
            zos.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zip(zos, child, name + "/", skip);
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        // Only the input file is closed here; the ZipOutputStream stays open for the following
        // entries.
        try (InputStream in = new FileInputStream(file)) {
            copyStream(in, zos);
        }
        zos.closeEntry();
    }

    /**
     * SHA-256 of the bytes as lower-case hex.
     */
    public static String encryptSHA256(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            // Each byte is masked to 0..255 and printed as two hex digits, so the 32-byte digest
            // gives 64 characters.
            for (byte b : digest) {
                sb.append(String.format(Locale.ENGLISH, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch returning "" is not
            // expected to run.
            HCLog.e(TAG, "encryptSHA256 error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Writes a debugInfo_ file with the account, the user and the device into the log folder.
     */
    public static void debugInfoPrint(Context context, String account, String uuid) {
        // Without a logger there is no log folder, so nothing is written.
        if (Foundation.getLogger() == null) {
            return;
        }
        String logPath = Foundation.getLogger().getLogPath();
        if (logPath == null || !createOrExistsDir(logPath)) {
            return;
        }
        // One timestamp goes into both the content and the file name, so two calls in the same
        // second produce the same file name and the later one replaces the earlier.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(time).append("\r\n");
        sb.append("account=").append(account).append("\r\n");
        sb.append("uuid=").append(uuid).append("\r\n");
        sb.append("package=").append(context.getPackageName()).append("\r\n");
        sb.append("model=").append(Build.MODEL).append("\r\n");
        sb.append("android=").append(Build.VERSION.RELEASE).append("\r\n");
        writeStringToFile(logPath, "debugInfo_" + time + ".txt", sb.toString());
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        // read returns -1 only at the end of the stream; a 0-byte read just loops again.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
