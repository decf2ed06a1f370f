/*
 * Shows a paged news list for one column id and opens the detail screen for a tapped item. The id
 * travels through the fragment arguments into mId, and refresh and loadMoreData pass it to
 * NewsPresenter. The presenter answers through the INewsView callbacks, which update the list, the
 * state view and toasts.
 */
package com.zalrelio.rd.taoyuan.ui.news;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.ui.news.detail.NewsDetailActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class NewsListFragment extends BaseListFragment<NewsListInfo, NewsPresenter> implements NewsContract.INewsView {

    /**
     * The id is stored in the arguments under "id" so that initViews can read it back, also after
     * the fragment is recreated.
     */
    public static NewsListFragment getInstance(String id) {
        NewsListFragment mFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    private String mId;

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<NewsListInfo, BaseViewHolder> createBaseQuickAdapter() {
        return new NewsListAdapter(null);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
      // The arguments must have been set by getInstance, or getArguments() returns null here. mId
      // has to be set before the first refresh sends it.
      mId = getArguments().getString("id");
    }

    @Override
    protected void refresh() {
        // A refresh asks for page 1 again, and the presenter resets its page counter.
        mPresenter.loadData(false,mId);
    }

    @Override
    protected void loadMoreData(List<NewsListInfo> dataBeans) {
        // The current items are not used, because the presenter keeps the page number itself.
        mPresenter.loadData(true,mId);
    }

    @Override
    public void onNewData(List<NewsListInfo> newsListInfos) {
        mStateView.showContent();
        setNewData(newsListInfos);
    }

    @Override
    public void onMoreData(List<NewsListInfo> newsListInfos) {
        addData(newsListInfos);
    }

    @Override
    public void onDataEmpty(String msg) {
        mStateView.showContent();
        // An empty first page clears the list while the content state stays shown.
        setNewData(null);
    }

    @Override
    public void onNewDataFail(String msg) {
        // Only a failed first load shows the retry state; a failed next page keeps the items
        // already listed.
        mStateView.showRetry();
        ToastUtils.showToast(msg);
    }

    @Override
    public void noMore(String msg) {
        // Ends load-more for this list, and the server's message is shown as a toast.
        loadDataEnd();
        ToastUtils.showToast(msg);
    }

    @Override
    public void loadMoreError(String msg) {
        loadDataFail();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onItemClick(View view, int position, NewsListInfo newsListInfo) {
        NewsDetailActivity.start(getContext(),newsListInfo.getId());
    }
}
