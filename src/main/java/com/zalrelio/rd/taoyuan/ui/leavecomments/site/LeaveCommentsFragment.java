/*
 * Shows the paged list of messages for the current studio. Refresh and load-more ask
 * LeaveCommentsPresenter for a page, and its callbacks fill the adapter, switch the state view or
 * end paging. It also reloads when a reply succeeds, on the EventBus string the reply screen
 * posts. Tapping an entry opens that message's detail screen.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.site;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.ui.leavecomments.detail.LeaveCommentDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 现场留言
 */
public class LeaveCommentsFragment extends BaseListFragment<LeaveCommentsInfo, LeaveCommentsPresenter> implements LeaveCommentsContract.ILeaveCommentsView{

  public static LeaveCommentsFragment getInstance() {
    return new LeaveCommentsFragment();
  }

  @Override
  protected LeaveCommentsPresenter createPresenter() {
    return new LeaveCommentsPresenter(this);
  }

  @Override
  protected BaseQuickAdapter<LeaveCommentsInfo, BaseViewHolder> createBaseQuickAdapter() {
    return new LeaveCommentsAdapter(null);
  }

  /**
   * Runs on the main thread because it touches the list. Every other string posted on the bus is
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)public void onEvent(String message){
    if (TextUtils.equals("LeaveCommentsFragmentRefresh",message)){
      refresh();
    }
  }

  @Override
  protected void refresh() {
    mPresenter.loadData(false);
  }

  @Override
  protected void loadMoreData(List<LeaveCommentsInfo> data) {
    mPresenter.loadData(true);
  }

  @Override protected View getContentView() {
    View view = View.inflate(getContext(), R.layout.fragment_leave_comments_layout, null);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

    // Registered here and unregistered in onDestroyView, so refresh events only arrive while the
    // view exists.
    EventBus.getDefault().register(this);

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    EventBus.getDefault().unregister(this);
  }

  @Override public void onNewData(List<LeaveCommentsInfo> content) {
    mStateView.showContent();
    setNewData(content);
  }

  @Override public void onMoreData(List<LeaveCommentsInfo> content) {
    addData(content);
  }

  /**
   * An empty first page clears the list and still shows the content area rather than the retry
   * state.
   */
  @Override public void onDataEmpty(String msg) {
    mStateView.showContent();
    setNewData(null);
  }

  @Override public void onNewDataFail(String msg) {
    // Only a failed first load shows retry; a failed load-more goes to loadMoreError instead.
    mStateView.showRetry();
  }

  @Override
  public void noMore(String msg) {
    loadDataEnd();
  }

  @Override
  public void loadMoreError(String msg) {
    loadDataFail();
  }

  @Override protected void onItemClick(View view, int position, LeaveCommentsInfo entity) {
    // Passes the user id when it is present, otherwise the studio id. For example, an entry with
    // an empty userId and a studioId of "7" opens the detail with "7".
    LeaveCommentDetailActivity.start(getContext(),entity.getId(),
        TextUtils.isEmpty(entity.getUserId())?entity.getStudioId():entity.getUserId());
  }
}
