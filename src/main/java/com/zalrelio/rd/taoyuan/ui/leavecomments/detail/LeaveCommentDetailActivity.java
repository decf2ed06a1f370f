/*
 * Shows one public leave-message in detail. start() puts a message id and a user id in the intent,
 * initData reads them and asks the presenter for the detail, and onLeaveCommentDetail fills the
 * text views, the image grid and the reply list. Confirm opens the reply screen for this message.
 * The screen reloads when an EventBus string "LeaveCommentsRefresh" arrives, and after a
 * successful add it clears the input, reloads and posts "LeaveCommentsFragmentRefresh". EventBus
 * registration in initView and unregistration in onDestroy bracket the activity's lifetime.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.ui.leavecomments.reply.ReplyLeaveActivity;
import com.zalrelio.rd.taoyuan.ui.showimg.ShowImgActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaveCommentDetailActivity extends BaseMvpActivity<LeaveCommentDetailPresenter> implements LeaveCommentDetailConract.ILeaveCommentDetailView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclComentImg)
    RecyclerView recyclComentImg;
    @BindView(R.id.recycl_Reply)
    RecyclerView recycl_Reply;
    @BindView(R.id.recycl_msg_img)
    RecyclerView recyclMsgImg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_people)
    TextView tvMsgPeople;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg_phone)
    TextView tvMsgPhone;

    /**
     * The extra keys "msgID" and "sUserID" must stay identical to the ones initData reads, or both
     * fields come back null.
     */
    public static void start(Context context,String msgID,String sUserID) {
        Intent intent = new Intent(context, LeaveCommentDetailActivity.class);
        intent.putExtra("msgID",msgID);
        intent.putExtra("sUserID",sUserID);
        context.startActivity(intent);
    }

    private String mMsgID;
    private String mReplyContent;
    private CommentReplyAdapter mCommentReplyAdapter;
    /**
     * Both defaults come from the application's studio. initData overwrites sUserID with the
     * intent extra, and each detail response may overwrite both fields again.
     */
    private String sUserID = MyApplication.getStudioId();
    private String mResponder = MyApplication.getStudioInfo().getName();
    private ImgReplyAdapter mImgReplyAdapter;
    /**
     * Each detail response appends its image beans here after the same list has been handed to the
     * grid adapter.
     */
    private ArrayList<LeaveCommentDetailInfo.LeaveMessageImgBean> mResultBatchImg = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_comment_detail;
    }

    @Override
    protected LeaveCommentDetailPresenter createPresenter() {
        return new LeaveCommentDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Registering here lets onEvent receive posted strings; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("群众留言详情");
        tvTitle.setSpacing(5);
        recycl_Reply.setLayoutManager(new LinearLayoutManager(mContext));
        recycl_Reply.setHasFixedSize(true);
        // Both adapters start with null data and only get lists through setNewData once the detail
        // arrives.
        mCommentReplyAdapter = new CommentReplyAdapter(null);
        recycl_Reply.setAdapter(mCommentReplyAdapter);

        // Message images show in a four-column grid, and taps reach onItemClick because this
        // activity is the listener.
        recyclMsgImg.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclMsgImg.setHasFixedSize(true);
        mImgReplyAdapter = new ImgReplyAdapter(null);
        mImgReplyAdapter.setOnItemClickListener(this);
        recyclMsgImg.setAdapter(mImgReplyAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mMsgID = intent.getStringExtra("msgID");
        sUserID = intent.getStringExtra("sUserID");
        // The result comes back asynchronously through onLeaveCommentDetail, or through onFail on
        // error.
        mPresenter.loadDetai(mMsgID);
    }

    @OnClick({R.id.tv_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // The responder passed on is whatever the latest detail response left in
                // mResponder, not necessarily the studio default.
                ReplyLeaveActivity.start(mContext,mMsgID,mResponder);
                break;
        }
    }

    @Override
    public void onLeaveCommentDetail(LeaveCommentDetailInfo info) {
        // A response without data leaves every view and field as it was.
        if (info == null) {
            return;
        }
        // With a user id, the responder becomes that user's name; without one, the studio name
        // from the detail. For example, an empty userId with studioName "A" makes mResponder "A"
        // and keeps sUserID unchanged.
        if (!TextUtils.isEmpty(info.getUserId())){
            sUserID = info.getUserId();
            mResponder = info.getUserName();
        } else {
            mResponder = info.getStudioName();
        }
        tvMsgTitle.setText(info.getTitle());
        tvMsgPeople.setText("留言人：" + info.getName());
        tvMsgTime.setText("留言时间：" + info.getCreateDate());
        tvMsg.setText(info.getLeaveMessage());
        tvMsgPhone.setText("联系方式：" + info.getMobile());

        mImgReplyAdapter.setNewData(info.getLeaveMessageImg());
        // The adapter takes the list as is; this null check only protects the copy loop below.
        if (info.getLeaveMessageImg() != null) {
            for (LeaveCommentDetailInfo.LeaveMessageImgBean bean : info.getLeaveMessageImg()) {
                mResultBatchImg.add(bean);
            }
        }

        // The reply list is replaced, not appended, so a reload shows exactly the server's current
        // replies.
        mCommentReplyAdapter.setNewData(info.getReplyContentListVos());
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onAddSuccss() {
        // After a reply is stored, the detail is reloaded to show it, and a string event is posted
        // so a listening list screen can refresh too.
        ToastUtils.showToast("回复成功");
        etComment.setText("");
        mPresenter.loadDetai(mMsgID);
        EventBus.getDefault().post("LeaveCommentsFragmentRefresh");
    }

    /**
     * Runs on the main thread because it triggers a reload whose result touches views. Only the
     * exact string "LeaveCommentsRefresh" matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (TextUtils.equals("LeaveCommentsRefresh", msg)) {
            mPresenter.loadDetai(mMsgID);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // URLs are collected from the adapter's data in order, so position points at the tapped
        // image. Tapping the third of five images passes five URLs and position 2.
        List<LeaveCommentDetailInfo.LeaveMessageImgBean> data = mImgReplyAdapter.getData();
        ArrayList<String> imgs = new ArrayList<>();
        for (LeaveCommentDetailInfo.LeaveMessageImgBean datum : data) {
            imgs.add(datum.getFileUrl());
        }
        ShowImgActivity.start(mContext,imgs,position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
