/*
 * Downloads a book's text file with OkGo into Constant.FILE_ROOT/<book id>/<book name> and tells
 * the view whether it worked. A blank content URL ends the call with a toast and no view callback.
 * A reply with a missing or zero-length file counts as a failure. Otherwise the book is flagged as
 * downloaded and passed back.
 */
package com.zalrelio.rd.taoyuan.shuyuan.txt;

import android.text.TextUtils;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.zalrelio.rd.taoyuan.base.BasePresenter;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.shuyuan.bookdetail.BookInfo;
import com.zalrelio.rd.taoyuan.utils.Constant;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.io.File;

public class TxtPresenter extends BasePresenter<TxtReadConract.ITxtReadView> implements TxtReadConract.ITxtPresenter {
    public TxtPresenter(TxtReadConract.ITxtReadView iTxtReadView) {
        super(iTxtReadView);
    }

    @Override
    public void downloadFile(final BookInfo bean) {
        if (TextUtils.isEmpty(bean.getBookContentUrl())) {
            ToastUtils.showToast("文件不存在，请提示管理员上传文件");
            return;
        }
        String fileUrl = bean.getBookContentUrl();
        GetRequest<File> request = HttpUtil.getFile(fileUrl);
        // This folder and file name must match the path TxtReadActivity.onDownloadFileSuccess
        // rebuilds to open the file.
        request.execute(new FileCallback(Constant.FILE_ROOT+ File.separator+bean.getId(),bean.getBookName()) {  //指定文件目录
            @Override
            public void onSuccess(Response<File> response) {
                // A zero-length file is reported as a failure even though the request itself
                // succeeded.
                if (response.body() == null || response.body().length() == 0) {
                    getView().onDownloadFileError("文件下载失败");
                } else {
                    bean.setDownload(true);
                    getView().onDownloadFileSuccess(bean);
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Keeps only the base callback's behaviour; no progress reaches the view.
                super.downloadProgress(progress);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // The view gets the message of the exception attached to the failed response.
                getView().onDownloadFileError(response.getException().getMessage());
            }
        });
    }
}
