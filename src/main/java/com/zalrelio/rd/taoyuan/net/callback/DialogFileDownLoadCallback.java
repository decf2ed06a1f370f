/*
 * Downloads a response body into a file through OkGo's FileConvert while a CustomDialog covers the
 * screen. The constructors chain down to the four-argument one, which creates the converter and
 * registers this callback on it. The dialog is shown in onStart and dismissed in onFinish, and
 * back cancels requests under the tag. convertResponse writes the file first and only then checks
 * the HTTP status.
 */
package com.zalrelio.rd.taoyuan.net.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.IOUtils;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.view.CustomDialog;

import java.io.File;

import okhttp3.Response;

public abstract class DialogFileDownLoadCallback extends AbsCallback<File> {
    private CustomDialog dialog;
    private FileConvert convert;    // 文件转换类

    public DialogFileDownLoadCallback(Activity activity, Object tag) {
        this(null, activity, tag);
        initDialog(activity, tag);
    }

    private void initDialog(Activity activity, final Object tag) {
        dialog = new CustomDialog(activity);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (tag != null) HttpUtil.cancelTag(tag);
                    DialogFileDownLoadCallback.this.dialog.dismiss();
                }
                return false;
            }
        });
    }

    public DialogFileDownLoadCallback(String destFileName, Activity activity, Object tag) {
        // A null directory leaves the destination folder to FileConvert's default.
        this(null, destFileName, activity, tag);
        initDialog(activity, tag);
    }

    public DialogFileDownLoadCallback(String destFileDir, String destFileName, Activity activity, Object tag) {
        convert = new FileConvert(destFileDir, destFileName);
        // Registering this callback lets FileConvert call back into this object while it writes
        // the file.
        convert.setCallback(this);
        initDialog(activity, tag);
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = convert.convertResponse(response);
        // The file is already written when the status is checked, so for a non-200 reply such as
        // 404 it is deleted and an IllegalStateException ending in "HttpCode=404" is thrown
        // instead of returning it.
        if (response.code() != 200) {
            IOUtils.delFileOrFolder(file);
            throw new IllegalStateException("文件下载异常,HttpCode=" + response.code());
        }

        response.close();
        return file;
    }
}
