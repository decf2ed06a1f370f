package com.huawei.hwmfoundation.utils.file;

import java.io.File;

/**
 * The interface of file operation class
 */
public interface IFile {

    /**
     * file or folder whether exists
     *
     * @param path directory(file) path
     * @return return the dir whether exist
     */
    boolean isExist(String path);

    /**
     * According the file path to get the file's information
     *
     * @param path file path
     * @return file information, includes file name, file size and file suffix
     */
    FileInfo getFileinfo(String path);

    /**
     * Write string data to file
     *
     * @param filePath file path
     * @param content file content
     * @param encoding encoding
     * @param isAppend make true, content append to file, else overwriters the file
     * @return file is write succeed is true, else is false
     */
    boolean writeFile(
            String filePath,
            String content,
            String encoding,
            boolean isAppend);

    /**
     * 拷贝文件
     *
     * @param fromFile 源文件
     * @param toFile 目的文件
     */
    void copyFile(
            String fromFile,
            String toFile);

    /**
     * make dir
     *
     * @param dirPath Filepath
     * @param isRecursion is recursion creating dir
     * @return 成功true，失败false
     */
    boolean mkDir(String dirPath, boolean isRecursion);

    /**
     * get the dir list
     *
     * @param dirPath filepath
     * @return array
     */
    File[] listDir(String dirPath);

    /**
     * remove the file
     *
     * @param filePath FilePath
     */
    void rmFile(String filePath);

    /**
     * remove the dir
     *
     * @param dirPath FilePath
     * @param isRecursion recursive deletion subdirectories(true), otherwise it is false
     */
    void rmDir(String dirPath, boolean isRecursion);

    /**
     * rename a file or folder
     *
     * @param oldPath oldPath
     * @param newPath newPath
     */
    void rename(String oldPath, String newPath);
}
