/*
 * Shows the work-system list as a three-column grid. The base list fragment calls refresh and
 * loadMoreData, and both forward to the presenter. The presenter answers through the contract
 * callbacks, and this fragment maps them to the base class's setNewData, addData, loadDataEnd and
 * loadDataFail. Tapping an item opens the detail screen for that item's id.
 */
package com.zalrelio.rd.taoyuan.ui.worksystem;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.ui.worksystem.detail.WorkSystemDetailActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class WorkSystemListFragment extends BaseListFragment<WorkSystemListInfo, WorkSystemListPresenter> implements
        WorkSystemListContract.IWorkSystemListView {

    public static WorkSystemListFragment getInstance() {
        return new WorkSystemListFragment();
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_wordsystemlist_layout, null);
        // The inflated list is stored in the inherited mRecyclerView field rather than a local
        // variable.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        return view;
    }

    @Override
    protected WorkSystemListPresenter createPresenter() {
        return new WorkSystemListPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<WorkSystemListInfo, BaseViewHolder> createBaseQuickAdapter() {
        return new WorkSystemListAdapter(null);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected void refresh() {
        mPresenter.loadData(false);
    }

    @Override
    protected void loadMoreData(List<WorkSystemListInfo> data) {
        mPresenter.loadData(true);
    }


    @Override
    public void onNewData(List<WorkSystemListInfo> list) {
        setNewData(list);
    }

    @Override
    public void onMoreData(List<WorkSystemListInfo> list) {
        addData(list);

    }

    /**
     * An empty first page shows the content state and clears the grid, so rows from an earlier
     * refresh do not remain. The toast shows fixed text and ignores the server message.
     */
    @Override
    public void onDataEmpty(String msg) {
        mStateView.showContent();
        setNewData(null);
        ToastUtils.showToast("没有相关数据");
    }

    @Override
    public void onNewDataFail(String msg) {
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

    @Override
    protected void onItemClick(View view, int position, WorkSystemListInfo entity) {
        WorkSystemDetailActivity.start(getContext(), entity.getId());
    }
}
