/*
 * Checks for a newer build through the Pgyer SDK and, when one exists, asks the user to update. It
 * then downloads the APK behind a progress dialog and hands the file to AppUtils for installation.
 * initPgyerSDK starts the SDK with update checking enabled, which is the feature checkVersion
 * uses. A check that finds no newer version, or that fails, ends in a toast posted to the UI
 * thread.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;
import com.pgyer.pgyersdk.pgyerenum.Features;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.net.HttpUtil;

import java.io.File;

public class PgyUtils {
    public static void initPgyerSDK(Application context) {
        new PgyerSDKManager.Init()
                // 设置 Context
                .setContext(context)
                // 开启检测版本更新
                .enable(Features.CHECK_UPDATE)
                // 启动 SDK
                .start();
    }

    public static void checkVersion(FragmentActivity activity) {
        PgyerSDKManager.checkVersionUpdate(activity, new CheckoutCallBack() {
            @Override
            public void onNewVersionExist(CheckSoftModel model) {
                // 自行实现更新弹窗

                String updateDescription = model.getBuildUpdateDescription();

                // Both branches below give the same text: the update description, or a fixed
                // notice when it is empty; the forced flag matters only for the buttons.
                String info = "";
                boolean isNeedForceUpdate = model.isNeedForceUpdate();

                if (isNeedForceUpdate) {
                    info = updateDescription;
                    if (TextUtils.isEmpty(info)) {
                        info = "暂无更新说明";
                    }
                } else {
                    info = updateDescription;
                    if (TextUtils.isEmpty(info)) {
                        info = "暂无更新说明";
                    }
                }

                // The dialog is not cancelable, so back or an outside tap cannot close it; a
                // forced update is left with only the update button.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity , R.style.testDialogTheme)
                        .setTitle("有新的版本可更新")
                        .setMessage(info)
                        .setCancelable(false);

                builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog , int which) {
                        dialog.dismiss();
                        // Dismissed first so that the download's own progress dialog takes over.
                        downLoadApk(activity, model);
                    }
                });

                // The cancel button exists only for optional updates.
                if (!isNeedForceUpdate) {
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog , int which) {
                            dialog.dismiss();
                        }
                    });
                }

                builder.show();
            }

            @Override
            public void onNonentityVersionExist(String responseData) {
                // Posted through CommonUtil so the toast is shown on the UI thread; the message
                // appends the installed version name.
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("当前已是最新版本~" + AppUtils.getVersionName(activity.getApplicationContext()));
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                // The SDK's error text is shown unchanged.
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(errorMsg);
                    }
                });
            }
        });
    }


    /**
     * Shows a non-cancelable progress dialog, then downloads to FILE_APK_ROOT under the fixed name
     * app.apk, so every download uses the same file path.
     */
    private static void downLoadApk(FragmentActivity activity, CheckSoftModel checkSoftModel) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("下载安装包");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.show();

        String destfiledir = Constant.FILE_APK_ROOT;
        String destfilename = "app.apk";
        String downLoadUrl = checkSoftModel.getDownloadURL();

        HttpUtil.getFile(downLoadUrl).execute(new FileCallback(destfiledir, destfilename) {
            @Override
            public void onSuccess(Response<File> response) {
                // A missing or zero-length file counts as failure; installation starts only for a
                // non-empty file.
                if (response.body() == null || response.body().length() == 0) {
                    ToastUtils.showToast("下载安装包失败~");
                } else {
                    progressDialog.dismiss();
                    AppUtils.installApk(activity, response.body());
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                long totalSize = progress.totalSize;
                long currentSize = progress.currentSize;

                // fraction runs from 0 to 1 and is scaled to percent; for example, fraction 0.5
                // sets progress 50 and the message ends in 50.0%.
                progressDialog.setMax(100);
                progressDialog.setProgress((int) (progress.fraction * 100f));
                progressDialog.setMessage("下载进度：" + String.valueOf((progress.fraction * 100f) + "%"));
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                ToastUtils.showToast("下载安装包失败~");
            }

            // Closes the dialog once the request ends, which covers the error path and the
            // empty-file case where onSuccess leaves it open.
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

}
