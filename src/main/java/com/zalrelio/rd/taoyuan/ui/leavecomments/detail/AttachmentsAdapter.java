/*
 * List adapter for non-image attachments: each row shows a file name, and tapping it downloads the
 * file into a folder under Constant.FILE_ROOT named after the file id and then opens it.
 * downloadFile refuses an empty URL, and any id or name that isSingleName rejects, so the save
 * path built from them stays one folder and one file below the root. On success the bean is marked
 * downloaded and the saved file is opened from a path built from the same pieces handed to the
 * download callback.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.net.callback.DialogFileDownLoadCallback;
import com.zalrelio.rd.taoyuan.utils.ActivityUtils;
import com.zalrelio.rd.taoyuan.utils.Constant;
import com.zalrelio.rd.taoyuan.utils.FileTool;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class AttachmentsAdapter extends BaseQuickAdapter<LeaveCommentDetailInfo.LeaveMessageImgBean, BaseViewHolder> {

    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Rows are inflated from adapter_attachments_layout, and the list passed in becomes the
     * adapter's data.
     */
    public AttachmentsAdapter(List<LeaveCommentDetailInfo.LeaveMessageImgBean> data) {
        super(R.layout.adapter_attachments_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LeaveCommentDetailInfo.LeaveMessageImgBean item) {
        ButterKnife.bind(this, helper.itemView);
        tvName.setText(item.getFileName());
        // The listener captures this row's item; a recycled row gets a new listener on its next
        // convert.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(item);
            }
        });
    }

    private void downloadFile(final LeaveCommentDetailInfo.LeaveMessageImgBean bean) {
        // A null or empty URL stops here with a toast before any request is made.
        if (TextUtils.isEmpty(bean.getFileUrl())) {
            ToastUtils.showToast("文件不存在");
            return;
        }
        final String fileUrl = bean.getFileUrl();
        // The id and the name become a folder and a file below FILE_ROOT, so each must be one path
        // component; for example, a name of docs/a.pdf fails isSingleName and the download is
        // refused.
        if (!isSingleName(String.valueOf(bean.getFileId())) || !isSingleName(bean.getFileName())) {
            ToastUtils.showToast("文件下载失败");
            return;
        }

        // The callback is given the target folder FILE_ROOT/fileId, the file name, the current top
        // activity and the URL.
        HttpUtil.getFile(fileUrl).execute(new DialogFileDownLoadCallback(Constant.FILE_ROOT + File.separator + bean.getFileId(), bean.getFileName(), ActivityUtils.getTopActivity(), fileUrl) {
            @Override
            public void onSuccess(Response<File> response) {
                // A null body or a zero-length file is reported as a failure rather than opened.
                if (response.body() != null && response.body().length() != 0) {
                    bean.setDownload(true);
                    ToastUtils.showToast(bean.getFileName() + "下载成功，请查看");
                    // This path is rebuilt from the same parts given to the callback, so changing
                    // one without the other would open a different location from the one saved to.
                    String filePath = Constant.FILE_ROOT + File.separator + bean.getFileId() + File.separator + bean.getFileName();
                    FileTool.openFileNew(filePath, mContext);
                } else {
                    ToastUtils.showToast("文件下载失败");
                }
            }


            @Override
            public void downloadProgress(Progress progress) {
                // Only delegates to the parent callback's progress handling.
                super.downloadProgress(progress);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Shows the file name followed by the request exception's message, after the
                // parent's own error handling runs.
                ToastUtils.showToast(bean.getFileName() + "" + response.getException().getMessage());
            }
        });
    }

    /**
     * True only for a non-empty string other than . and .. that new File(name).getName() returns
     * unchanged, which rules out separators: report.pdf passes, while a/report.pdf yields
     * report.pdf and fails.
     */
    private static boolean isSingleName(String name) {
        return !TextUtils.isEmpty(name)
                && !".".equals(name)
                && !"..".equals(name)
                && new File(name).getName().equals(name);
    }

}
