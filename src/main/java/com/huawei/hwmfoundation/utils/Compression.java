/*
 * Builds a zip archive at a path that FileUtil.getSavePath resolves, from a single file or
 * directory or from a list of them. Both public entry points open the stream chain and then walk
 * each source recursively. A directory adds its own name plus "/" to the entry prefix and recurses
 * into its children; a file becomes one entry under the current prefix. I/O errors are rethrown as
 * RuntimeException, and each call rewrites the archive file from scratch.
 */
package com.huawei.hwmfoundation.utils;

import com.huawei.hwmlogger.HCLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩文件，文件夹类
 */
public class Compression {
    static final String TAG = Compression.class.getSimpleName();
    /**
     * Null when getSavePath returned null; both compress methods then throw
     * IllegalArgumentException.
     */
    private File zipFile;
    /**
     * A 1 MiB read buffer, allocated again for each file compressed.
     */
    static final int BUFFER = 1048576;

    public Compression(String zipFileName) {
        String filePath = FileUtil.getSavePath(zipFileName);
        if (filePath != null) {
            zipFile = new File(filePath);
        }
    }

    /**
     * 返回zip文件的路径，如果返回为空字符串，说明zip文件路径无效
     */
    public String getSavedPath() {
        if (zipFile != null) {
            return zipFile.getPath();
        }
        return "";
    }

    /**
     * 压缩文件或文件目录
     *
     * @param sourcePath 源文件路径(可以是文件夹)
     */
    public void compress(String sourcePath) {
        File source = new File(sourcePath);
        // An empty base means a top-level file is stored under its bare name, and a top-level
        // directory becomes a root folder in the archive.
        String basedir = "";
        if (!source.exists()) {
            throw new RuntimeException(sourcePath + "not exists ！");
        }

        if (zipFile == null) {
            throw new IllegalArgumentException("zipFile is null ！");
        }
        // Resources close in reverse order, so the ZipOutputStream writes its end records before
        // the underlying file stream closes.
        try (FileOutputStream out = new FileOutputStream(zipFile);
             CheckedOutputStream cos = new CheckedOutputStream(out, new CRC32());
             ZipOutputStream zos = new ZipOutputStream(cos)) {
            compress(source, zos, basedir);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 压缩多个文件或文件夹，不存在的文件会被跳过<br>
     *
     * @param fileList 文件列表
     */
    public void compressList(List<String> fileList) {
        String basedir = "";
        if (fileList == null || fileList.size() <= 0) {
            throw new RuntimeException("ZipCompressor compressList: list is null ！");
        }

        if (zipFile == null) {
            throw new IllegalArgumentException("zipFile is null ！");
        }
        try (FileOutputStream out = new FileOutputStream(zipFile);
             CheckedOutputStream cos = new CheckedOutputStream(out, new CRC32());
             ZipOutputStream zos = new ZipOutputStream(cos)) {
            // Missing files are logged and skipped instead of aborting the whole archive.
            for (int i = 0; i < fileList.size(); i++) {
                String fileName = fileList.get(i);
                File file = new File(fileName);
                if (file.exists()) {
                    compress(file, zos, basedir);
                } else {
                    HCLog.e(TAG, "ZipCompressor compressList: file " + fileName + " not exists ！");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 压缩文件或文件目录
     *
     * @param source 源文件或目录
     * @param zos    ZipOutputStream
     * @param prefix 所压缩的文件在压缩包内的路径，如：slot/2.txt,prefix就是slot/.<br>
     *               压缩后在压缩包内的文件：slot/2.txt ， 2.txt所在的路径是slot文件夹内
     */
    private void compress(File source, ZipOutputStream zos, String prefix) {
        if (source.isDirectory()) {
            compressDirectory(source, zos, prefix);
        } else {
            compressFile(source, zos, prefix);
        }
    }

    /**
     * Compress the file directly
     */
    private void compressFile(File file, ZipOutputStream zos, String dir) {
        if (!file.exists()) {
            return;
        }
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
            // Example: 2.txt reached through the top-level directory slot gets the entry name
            // slot/2.txt.
            ZipEntry entry = new ZipEntry(dir + file.getName());
            zos.putNextEntry(entry);
            int count;
            byte[] data = new byte[BUFFER];
            // Copies in chunks of up to BUFFER bytes until read returns -1 at end of file; the
            // entry is closed by the next putNextEntry or by closing the stream.
            while ((count = bis.read(data, 0, BUFFER)) != -1) {
                zos.write(data, 0, count);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 压缩文件目录
     *
     * @param dir    文件目录
     * @param zos    ZipOutputStream
     * @param prefix 所压缩的文件在压缩包内的路径，如：slot/2.txt,prefix就是slot/.
     */
    private void compressDirectory(File dir, ZipOutputStream zos, String prefix) {
        if (!dir.exists()) {
            return;
        }

        File[] files = dir.listFiles();
        // listFiles returns null when the path cannot be listed as a directory, and in that case
        // nothing is added.
        if (files == null) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            // Appending the directory's own name makes nested folders build entry paths such as
            // a/b/c.txt.
            compress(files[i], zos, prefix + dir.getName() + "/");
        }
    }
}
