/*
 * Shows one member's duty records as a refreshable list. getInstance stores the user id and studio
 * id in the arguments, and initViews reads them. refresh and loadMoreData ask
 * DutyLedgerListPresenter for the first or next page. The presenter answers through the list
 * callbacks here, which replace or extend the adapter data, or show retry and toasts. Tapping a
 * row opens DutyLedgerActivity for that record's id.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.DutyLedgerActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class DutyLedgerListFragment extends BaseListFragment<DutyLedgerListInfo, DutyLedgerListPresenter> implements DutyLedgerListContract.IDutyLedgerListView {

    private String mUserId;
    private String mStudioId;

    public static DutyLedgerListFragment getInstance(String userId,String studioId) {
        DutyLedgerListFragment fragment = new DutyLedgerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("studioId" ,studioId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Requires the arguments bundle set by getInstance; a key that was put as null reads back
        // as null.
        mUserId = arguments.getString("userId");
        mStudioId = arguments.getString("studioId");
    }

    @Override
    public boolean isLoadMoreEnable() {
        // Returns false to switch load-more off for this list.
        return false;
    }

    @Override
    protected DutyLedgerListPresenter createPresenter() {
        return new DutyLedgerListPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<DutyLedgerListInfo, BaseViewHolder> createBaseQuickAdapter() {
        // The adapter starts with no items; refresh supplies them through setNewData.
        return new DutyLedgerListAdapter(null);
    }

    @Override
    protected void refresh() {
        mPresenter.loadData(false, mUserId,mStudioId);
    }

    @Override
    protected void loadMoreData(List<DutyLedgerListInfo> items) {
        mPresenter.loadData(true, mUserId,mStudioId);
    }

    @Override
    public void onNewData(List<DutyLedgerListInfo> data) {
        mStateView.showContent();
        setNewData(data);
    }

    @Override
    public void onMoreData(List<DutyLedgerListInfo> data) {
        addData(data);
    }

    @Override
    public void onDataEmpty(String msg) {
        mStateView.showContent();
        // An empty result keeps the content view and clears the list, rather than showing a
        // separate empty state.
        setNewData(null);
    }

    @Override
    public void onNewDataFail(String msg) {
        // Only a failed first load switches to the retry view. A failed extra page goes to
        // loadMoreError instead and keeps the rows already shown.
        mStateView.showRetry();
        ToastUtils.showToast(msg);
    }

    @Override
    public void noMore(String msg) {
        // loadDataEnd marks the list as having no further pages; after that the server's message
        // is shown.
        loadDataEnd();
        ToastUtils.showToast(msg);
    }

    @Override
    public void loadMoreError(String msg) {
        loadDataFail();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onItemClick(View view, int position, DutyLedgerListInfo entity) {
        DutyLedgerActivity.start(getContext(), entity.getId());
    }

}
