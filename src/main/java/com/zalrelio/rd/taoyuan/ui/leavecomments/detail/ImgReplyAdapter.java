/*
 * Grid adapter for reply images: each cell takes the extension from the attachment's URL, maps it
 * to a MIME type, and shows a fixed video icon for video types or loads the URL itself for image
 * types, with error_img passed twice to the loader.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.detail;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;

public class ImgReplyAdapter extends BaseQuickAdapter<LeaveCommentDetailInfo.LeaveMessageImgBean, BaseViewHolder> {


    public ImgReplyAdapter(List<LeaveCommentDetailInfo.LeaveMessageImgBean> data) {
        super(R.layout.adapter_imgreply_view, data);
    }

    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected void convert(BaseViewHolder helper, final LeaveCommentDetailInfo.LeaveMessageImgBean item) {
        // Shared fields are rebound to this cell before the image view is used.
        ButterKnife.bind(this, helper.itemView);
        // A URL ending in photo.jpg gives the extension jpg and the type image/jpeg, which takes
        // the image branch.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(item.getFileUrl());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        // An unknown extension gives a null type, so neither branch runs and iv keeps whatever it
        // last showed.
        if (mimeType != null && mimeType.contains("video")) {
            ImageLoader.glideLoader(mContext, R.drawable.videl, iv);
        } else if (mimeType != null && mimeType.contains("image")) {
            ImageLoader.glideLoader(mContext, item.getFileUrl(), R.drawable.error_img, R.drawable.error_img, iv);
        }
    }


    /**
     * Opens the string as a URI through an ACTION_VIEW intent; FLAG_ACTIVITY_NEW_TASK is required
     * when mContext is not an Activity.
     */
    private void openFile(String item) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 获取文件file的唯一标识符
        Uri uri = Uri.parse(item);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

}
