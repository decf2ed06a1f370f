/*
 * Shows SzxItemInfo entries from SzxPresenter in a four-column grid built on BaseListFragment,
 * with load-more turned off. Each refresh calls the presenter's loadData, which answers through
 * onNewData.
 */
package com.zalrelio.rd.taoyuan.ui.szx;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;

import java.util.List;

/**
 * 数字化协商议事
 */
public class SzxFragment extends BaseListFragment<SzxItemInfo, SzxPresenter> implements SzxContract.ISzxView {

    public static SzxFragment getInstance() {
        return new SzxFragment();
    }

    @Override
    public boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_szx_layout, null);
        // Sets the inherited mRecyclerView field to the RecyclerView found in the inflated layout.
        mRecyclerView = view.findViewById(R.id.recyclerview);
        return view;
    }

    @Override
    protected SzxPresenter createPresenter() {
        return new SzxPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<SzxItemInfo, BaseViewHolder> createBaseQuickAdapter() {
        return new SzxAdapter(null);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Four columns match SzxAdapter's four-step background cycle, so each column keeps one
        // background: position 5 sits in column 1 and gets bg2, like position 1.
        return new GridLayoutManager(getContext(),4);
    }

    @Override
    protected void refresh() {
        mPresenter.loadData();
    }

    @Override
    protected void loadMoreData(List<SzxItemInfo> data) {

    }

    @Override
    public void onNewData(List<SzxItemInfo> list) {
        // Switches the state view to content before handing the list to the adapter through
        // setNewData.
        mStateView.showContent();
        setNewData(list);
    }

    @Override
    public void onMoreData(List<SzxItemInfo> list) {

    }

    @Override
    public void onDataEmpty(String msg) {

    }

    @Override
    public void onNewDataFail(String msg) {

    }

    @Override
    public void noMore(String msg) {

    }

    @Override
    public void loadMoreError(String msg) {

    }
}
