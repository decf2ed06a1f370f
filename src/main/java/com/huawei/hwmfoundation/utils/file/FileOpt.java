/*
 * Implements IFile with java.io.File calls on local paths: existence checks, name, size and suffix
 * lookup, string writes, byte copies, directory creation and listing, deletion and renaming. All
 * instance methods except rename are synchronized, so those calls on one FileOpt instance run one
 * at a time; rename and the static deletefile take no lock. Failures are mostly logged through
 * HCLog and reported as false, null or nothing, while writeFile and rename throw
 * IllegalArgumentException for bad arguments. rmDir with recursion hands the path to deletefile,
 * which walks the tree depth first.
 */
package com.huawei.hwmfoundation.utils.file;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 本地文件操作类实现
 */
public class FileOpt implements IFile {

    /**
     * Simple class name, used as the log tag by every method here except getFileinfo, which logs
     * with the literal "FileOpt".
     */
    private static final String TAG = FileOpt.class.getSimpleName();

    /**
     * 判断文件或文件夹是否存在
     *
     * @param path 文件路径
     * @return 返回的是文件或者文件夹是否存在
     */
    @Override
    public synchronized boolean isExist(String path) {
        File file = new File(path);
        // True for files and directories alike, so a directory path also counts as existing.
        return file.exists();
    }

    /**
     * 函数功能：获得文件的信息 输入参数：文件路径 返回值：文件信息，包括文件名称，文件大小，文件后缀名
     *
     * @param filePath 文件路径
     * @return 返回文件信息
     */
    @Override
    public synchronized FileInfo getFileinfo(String filePath) {
        File file = new File(filePath);
        // A missing path yields null rather than an empty FileInfo, so callers must check for
        // null.
        if (!file.exists()) {
            return null;
        }
        FileInfo fileInfo = new FileInfo();
        String filename = file.getName();
        fileInfo.setName(filename);
        fileInfo.setSize(file.length());
        // The suffix is the text after the last dot: "a.tar.gz" gives "gz"; "README" splits into
        // one part and leaves the suffix unset; ".bashrc" gives ["", "bashrc"], so its suffix is
        // "bashrc"; "a." loses its trailing empty part and has no suffix.
        String[] strArray = filename.split("\\.");
        if (strArray.length >= 2) {
            HCLog.i("FileOpt", strArray[strArray.length - 1]);
            fileInfo.setSuffix(strArray[strArray.length - 1]);
        }
        return fileInfo;
    }

    /**
     * 函数功能：往文件中写入内容
     *
     * @param filePath 文件路径
     * @param content 写入内容
     * @param encoding 编码格式
     * @param isAppend 追加或覆盖
     * @return true/false
     */
    @Override
    public synchronized boolean writeFile(
            String filePath,
            String content,
            String encoding,
            boolean isAppend) {
        try {
            File file = new File(filePath);
            // The parent directory must already exist, since nothing here creates directories.
            // This exception is not an IOException, so it is not caught below and reaches the
            // caller.
            if (!file.getParentFile().exists()) {
                // 如果父文件夹不存在
                throw new IllegalArgumentException(
                        "failed, no such file or directory, open " + filePath);
            }
            if (content == null) {
                throw new IllegalArgumentException("failed, cannot write null data");
            }
            // The result of createNewFile is only logged; FileWriter then opens the path for
            // writing either way.
            if (!file.exists()) { // 如果文件不存在
                if (file.createNewFile()) {
                    HCLog.i(TAG, "succeed to create new file.");
                }
            }
            // 指定文件路径，第二个参数的意思是在文本文件末尾再添加内容.
            try (FileWriter fileWriter = new FileWriter(filePath, isAppend)) {
                // 确定要写入的内容
                fileWriter.write(content);
            } catch (IOException e) {
                HCLog.e(TAG, "IOException: " + e.toString());
                // A failed write or close returns false; try-with-resources has already closed the
                // writer when this handler runs.
                return false;
            }
            return true;
        } catch (IOException e) {
            // This outer handler catches IOException from createNewFile.
            HCLog.e(TAG, "[writeFile]: " + e.toString());
            return false;
        }
    }

    /**
     * 拷贝文件
     *
     * @param fromFile 源文件
     * @param toFile 目的文件
     */
    @Override
    public synchronized void copyFile(String fromFile, String toFile) {
        try {
            // Null paths and a missing source return silently; with no return value, callers only
            // see failures in the log.
            if (null == fromFile || null == toFile) {
                return;
            }
            String srcPath = fromFile.trim().replace("file://", "");
            String dstPath = toFile.trim().replace("file://", "");
            File from = new File(srcPath);
            if (!from.exists()) {
                return;
            }
            File to = new File(dstPath);
            // When the destination is absent and its parent is not a directory, the parent chain
            // is created before copying.
            if (!to.exists()) {
                File parent = to.getParentFile();
                if (!parent.isDirectory()) {
                    boolean isMkdirs = parent.mkdirs();
                    if (!isMkdirs) {
                        HCLog.e(TAG, "mkdirs failed: " + parent.getCanonicalPath());
                        boolean isCreate = to.createNewFile();
                        if (!isCreate) {
                            HCLog.e(TAG, "createNewFile failed: " + to.getCanonicalPath());
                        }
                    }
                }
            }
            try (FileInputStream ins = new FileInputStream(from)) {
                // FileOutputStream truncates an existing destination; data moves in 1024-byte
                // chunks until read returns -1, and each write uses only the bytes actually read.
                try (FileOutputStream outputStream = new FileOutputStream(to)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = ins.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                    // Errors while opening or writing the destination are logged here; the source
                    // stream is still closed by the outer try.
                    HCLog.e(TAG, "IOException: " + e.toString());
                }
            } catch (IOException e) {
                // Failure to open or close the source is logged here.
                HCLog.e(TAG, "IOException: " + e.toString());
            }
        } catch (IOException e) {
            HCLog.e(TAG, "[copyFile]: " + e.toString());
        }
    }

    /**
     * 函数功能：创建文件夹或者文件
     *
     * @param dirPath Filepath
     * @param isRecursion is recursion creating dir
     * @return 成功true，失败false
     */
    @Override
    public synchronized boolean mkDir(String dirPath, boolean isRecursion) {
        File file = new File(dirPath);
        // mkdirs also creates missing parents, while mkdir needs the parent to exist; both return
        // false when the directory is already there.
        if (isRecursion) {
            return file.mkdirs();
        }
        return file.mkdir();
    }

    /**
     * 函数功能：获取目录下文件和文件夹列表
     *
     * @param dirPath filepath
     * @return array
     */
    @Override
    public synchronized File[] listDir(String dirPath) {
        File file = new File(dirPath);
        // Returns null, not an empty array, when the path is not a directory or cannot be read.
        return file.listFiles();
    }

    /**
     * 函数功能：删除单个文件
     *
     * @param filePath FilePath
     */
    @Override
    public synchronized void rmFile(String filePath) {
        // A failed delete is silent: nothing is logged and no result is returned.
        File file = new File(filePath);
        // The file is removed right away.
        if (file.delete()) {
            HCLog.i(TAG, "succeed to delete file.");
        }
    }

    /**
     * 函数功能：删除文件目录
     *
     * @param dirPath FilePath
     */
    @Override
    public synchronized void rmDir(String dirPath, boolean isRecursion) {
        // Recursive removal goes through deletefile; any RuntimeException it throws is logged, not
        // rethrown.
        if (isRecursion) {
            try {
                deletefile(dirPath);
            } catch (RuntimeException e) {
                HCLog.e(TAG, "[rmDir]: " + e.toString());
            }
        } else {
            File file = new File(dirPath);
            // The non-recursive path deletes the directory right away; a non-empty
            // directory is not removed.
            if (file.delete()) {
                HCLog.i(TAG, "succeed to delete dir.");
            }
        }
    }

    /**
     * 函数功能：文件或目录重命名
     *
     * @param oldPath oldPath
     * @param newPath newPath
     */
    @Override
    public void rename(String oldPath, String newPath) {
        // Null or empty paths throw before any file work; these checks sit outside the try, so the
        // exceptions reach the caller.
        if (TextUtils.isEmpty(oldPath)) {
            throw new IllegalArgumentException("source file is not directory or file ");
        }
        if (TextUtils.isEmpty(newPath)) {
            throw new IllegalArgumentException("dest file is not directory or file ");
        }
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            // renameTo reports failure by returning false, which leaves no trace here except the
            // absent success log.
            if (oldFile.renameTo(newFile)) {
                HCLog.i(TAG, "succeed to rename file.");
            }
        } catch (Exception e) {
            HCLog.e(TAG, "rename error");
        }
    }

    /**
     * 函数功能：删除文件目录
     *
     * @param mpath FilePath
     */
    public static boolean deletefile(String mpath) {
        File pathName = new File(mpath);
        // Depth first: every child is deleted before the directory holding it, because File.delete
        // cannot remove a non-empty directory. For a/b/c.txt, c.txt goes first, then b, then a.
        if (pathName.isDirectory()) {
            String[] childName = pathName.list();
            for (String str : childName) {
                deletefile(mpath + File.separator + str);
            }
        }
        if (pathName.delete()) {
            HCLog.i(TAG, "succeed to delete file.");
        }
        // Returns true whatever each delete did.
        return true;
    }

    /**
     * Get context file directory
     *
     * @param context context instance
     * @return return files directory, or null while exception
     */
    public synchronized String getFilesDirPath(Context context) {
        if (null == context) {
            return null;
        }
        try {
            // getCanonicalPath resolves symbolic links and relative parts and may throw
            // IOException, in which case null is returned.
            return context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            HCLog.e(TAG, "getFilesDirPath error");
        }
        return null;
    }
}
