/*
 * Renders each entry of a comment thread: convert picks labels and fields by replyFlag, then
 * splits the entry's attachments into an image grid and a document list. Images from the image
 * list, plus any document whose URL FileTool.isImageFile accepts, feed an ImgReplyAdapter in a
 * four-column grid whose taps open ShowImgActivity with all image URLs. The remaining documents go
 * to an AttachmentsAdapter. Each section is hidden when its list is empty, and the nested adapters
 * are created anew on every bind.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.detail;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.showimg.ShowImgActivity;
import com.zalrelio.rd.taoyuan.utils.FileTool;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<LeaveCommentDetailInfo.ReplyContentListVosBean, BaseViewHolder> {


    public CommentReplyAdapter(List<LeaveCommentDetailInfo.ReplyContentListVosBean> data) {
        super(R.layout.adapter_commentreply_view, data);
    }

    @BindView(R.id.tv_msg_people)
    TextView tvMsgPeople;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerviewDoc)
    RecyclerView recyclerviewDoc;
    @BindView(R.id.ll_Attachments)
    LinearLayout ll_Attachments;

    @Override
    protected void convert(BaseViewHolder helper, LeaveCommentDetailInfo.ReplyContentListVosBean item) {
        // Fields are shared across rows, so they are rebound to this row before any view is
        // touched.
        ButterKnife.bind(this, helper.itemView);
        // TextUtils.equals is null-safe, so null or any value other than 1 takes the message
        // branch; reply rows show name, replyDate and HTML content reduced to plain text, while
        // message rows show massesName, createDate and the raw content.
        if (TextUtils.equals("1", item.getReplyFlag())) {
            tvMsgPeople.setText("回复人：" + item.getName());
            tvMsgTime.setText("回复时间：" + item.getReplyDate());
            tvMsg.setText(fromHtml(item.getContent()));
        } else {
            tvMsgPeople.setText("留言人：" + item.getMassesName());
            tvMsgTime.setText("留言时间：" + item.getCreateDate());
            tvMsg.setText(item.getContent());
        }

        // Image attachments found in the document list are added to this list, a copy of the
        // item's own list.
        final List<LeaveCommentDetailInfo.LeaveMessageImgBean> resultBatchAttach = item.getImgUrlList() != null ? new ArrayList<>(item.getImgUrlList()) : new ArrayList<LeaveCommentDetailInfo.LeaveMessageImgBean>();
        List<LeaveCommentDetailInfo.LeaveMessageImgBean> docUrlList = new ArrayList<>();
        // docUrlList is a copy of the item's own list, so the item is left as it came and a rebind
        // moves the same images again.
        if (item.getDocUrlList() != null) {
            docUrlList = new ArrayList<>(item.getDocUrlList());
            // Move image attachments from the document list into the image grid
            for (int i = docUrlList.size() - 1; i >= 0; i--) {
                LeaveCommentDetailInfo.LeaveMessageImgBean leaveMessageImgBean = docUrlList.get(i);
                if (FileTool.isImageFile(leaveMessageImgBean.getFileUrl())) {
                    resultBatchAttach.add(leaveMessageImgBean);
                    docUrlList.remove(leaveMessageImgBean);
                }
            }
        }
        // The document section, container included, is shown only when at least one non-image
        // attachment remains.
        if (docUrlList.size() > 0) {
            ll_Attachments.setVisibility(View.VISIBLE);
            // A fresh layout manager and AttachmentsAdapter are set on every bind, so a recycled
            // row never keeps the previous item's documents.
            recyclerviewDoc.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerviewDoc.setAdapter(new AttachmentsAdapter(docUrlList));
        } else {
            ll_Attachments.setVisibility(View.GONE);
        }

        // With no images at all, the grid is hidden and no image adapter is set.
        if (resultBatchAttach == null || resultBatchAttach.size() <= 0) {
            recyclerview.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            // Four columns; setHasFixedSize tells the RecyclerView that its size does not depend
            // on the adapter's contents.
            recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerview.setHasFixedSize(true);
            final ImgReplyAdapter mImgReplyAdapter = new ImgReplyAdapter(resultBatchAttach);
            mImgReplyAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This cast only works if the image list is an ArrayList, as both lists above
                    // are.
                    ArrayList<LeaveCommentDetailInfo.LeaveMessageImgBean> data = (ArrayList<LeaveCommentDetailInfo.LeaveMessageImgBean>) mImgReplyAdapter.getData();
                    // The URL list is built in adapter order, so the tapped position indexes the
                    // same image in ShowImgActivity.
                    ArrayList<String> imgs = new ArrayList<>();
                    for (LeaveCommentDetailInfo.LeaveMessageImgBean datum : data) {
                        imgs.add(datum.getFileUrl());
                    }
                    ShowImgActivity.start(mContext, imgs, position);
                }
            });
            recyclerview.setAdapter(mImgReplyAdapter);
        }

    }


    @SuppressWarnings("deprecation")
    private String fromHtml(String content) {
        // API 24 and later use the overload that takes flags, and older versions use the
        // one-argument form; either way toString drops the styling and keeps only the text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(content).toString();
        }
    }
}
