/*
 * Saves a response body to a file with OkGo's FileConvert, without any dialog; the null directory
 * or file name passed by the shorter constructors leaves those choices to FileConvert.
 */
package com.zalrelio.rd.taoyuan.net.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;

import okhttp3.Response;

public abstract class FileDownLoadCallback extends AbsCallback<File> {

    private FileConvert convert;

    public FileDownLoadCallback() {
        this(null);
    }

    public FileDownLoadCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileDownLoadCallback(String destFileDir, String destFileName) {
        convert = new FileConvert(destFileDir, destFileName);
        convert.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = convert.convertResponse(response);
        // For any status other than 200 the written file is deleted and an exception carrying the
        // code is thrown, so an error page is never returned as the download.
        if (response.code() != 200) {
            IOUtils.delFileOrFolder(file);
            throw new IllegalStateException("文件下载异常,HttpCode=" + response.code());
        }

        response.close();       // 需要手动的关闭
        return file;
    }
}
