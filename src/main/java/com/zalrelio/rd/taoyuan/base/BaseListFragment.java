/*
 * Base for paged list screens. onCreate makes the presenter. onCreateView stacks a StateView over
 * getContentView's layout and wires the adapter, and onViewCreated shows loading and asks for the
 * first page. Subclasses answer the presenter's results with setNewData, addData, loadDataEnd or
 * loadDataFail, and of these only setNewData uncovers the list. onDestroy detaches the presenter
 * from its view.
 */
package com.zalrelio.rd.taoyuan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.view.stateview.StateView;

import java.util.List;

/**
 * A paged list: getContentView gives the view holding mRecyclerView, the adapter comes from
 * createBaseQuickAdapter, refresh loads the first page and loadMoreData the next one. A StateView
 * covers the list while the first page loads and after it failed (a tap retries).
 */
public abstract class BaseListFragment<T, P extends BasePresenter> extends Fragment {
    protected RecyclerView mRecyclerView;
    protected StateView mStateView;
    protected P mPresenter;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        // getContentView has to run before the adapter lines below, since it is what assigns
        // mRecyclerView.
        root.addView(getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mStateView = new StateView(getContext());
        // Retry brings the spinner back before refreshing; the list stays covered until setNewData
        // calls showContent.
        mStateView.setOnRetryClickListener(() -> {
            mStateView.showLoading();
            refresh();
        });
        // Added after the content, so the FrameLayout draws the StateView on top of the list.
        root.addView(mStateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mAdapter = createBaseQuickAdapter();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(view, position, mAdapter.getItem(position)));
        // Returning true consumes the long press, so no ordinary click is reported for the same
        // touch.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            onItemLongClick(view, position, mAdapter.getItem(position));
            return true;
        });
        if (isLoadMoreEnable()) {
            // loadMoreData receives the rows already shown, e.g. the 20 of a first page, to work
            // out the next request from.
            mAdapter.setOnLoadMoreListener(() -> loadMoreData(mAdapter.getData()), mRecyclerView);
        }
        initViews(savedInstanceState);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before the first refresh, so anything refresh reads can be prepared there.
        initData();
        mStateView.showLoading();
        refresh();
    }

    /**
     * The list's view; it must set mRecyclerView. By default a plain list.
     */
    protected View getContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_base_list, null);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        return view;
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public boolean isLoadMoreEnable() {
        return true;
    }

    protected abstract P createPresenter();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createBaseQuickAdapter();

    protected abstract void refresh();

    protected abstract void loadMoreData(List<T> data);

    protected void onItemClick(View view, int position, T entity) {
    }

    protected void onItemLongClick(View view, int position, T entity) {
    }

    /**
     * Shows the rows, uncovering the list.
     */
    protected void setNewData(List<T> data) {
        mStateView.showContent();
        mAdapter.setNewData(data);
    }

    protected void addData(List<T> data) {
        mAdapter.addData(data);
        // loadMoreComplete ends the adapter's loading-more state, so reaching the bottom again can
        // ask for another page.
        mAdapter.loadMoreComplete();
    }

    protected void loadDataEnd() {
        // Marks the list as finished, so the adapter stops calling loadMoreData.
        mAdapter.loadMoreEnd();
    }

    protected void loadDataFail() {
        // Only the adapter's load-more state is set to failed; the StateView is not touched, so
        // the rows already shown stay visible.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Drops the view reference, so replies that arrive after the screen is gone find
            // getView() null.
            mPresenter.detailView();
        }
    }
}
