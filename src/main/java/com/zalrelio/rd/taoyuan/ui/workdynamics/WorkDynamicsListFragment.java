/*
 * Shows a studio's work dynamics as a paged list on top of BaseListFragment. refresh and
 * loadMoreData ask WorkDynamicsPresenter for the first or next page, using the studio id from the
 * arguments. The presenter answers through the INewsView callbacks, which switch the state view,
 * replace or append rows, or end paging with a toast. Tapping a row opens
 * WorkDynamicsDetailActivity with that row's id.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.ui.workdynamics.detail.WorkDynamicsDetailActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class WorkDynamicsListFragment extends BaseListFragment<WorkDynamicsListInfo, WorkDynamicsPresenter> implements WorkDynamicsContract.INewsView {


    private String studioid = "";

    /**
     * The arguments bundle is how the id reaches initViews, which calls getString on it directly.
     * The fragment must therefore be created here rather than with its bare constructor.
     */
    public static WorkDynamicsListFragment getInstance(String studioId) {
        WorkDynamicsListFragment fragment = new WorkDynamicsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("studioId", studioId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getContentView() {
        View inflate = View.inflate(getContext(), R.layout.fragment_workdynamics_list_layout, null);
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        return inflate;
    }

    @Override
    protected void initViews(Bundle bundle) {
        Bundle arguments = getArguments();
        System.out.println("111:"+ arguments.getString("studioId"));
        // getString returns null when the key is absent, replacing the "" default. The presenter
        // treats null and empty alike and uses the app's studio.
        studioid= arguments.getString("studioId");
    }

    @Override
    protected WorkDynamicsPresenter createPresenter() {
        return new WorkDynamicsPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<WorkDynamicsListInfo, BaseViewHolder> createBaseQuickAdapter() {
        return new WorkDynamicsAdapter(null);
    }

    @Override
    protected void refresh() {
        mPresenter.loadData(false,studioid);
    }

    @Override
    protected void loadMoreData(List<WorkDynamicsListInfo> mListSize) {
            mPresenter.loadData(true,studioid);
    }


    @Override
    public void onNewData(List<WorkDynamicsListInfo> data) {
        mStateView.showContent();
        setNewData(data);
    }

    @Override
    public void onMoreData(List<WorkDynamicsListInfo> data) {
        addData(data);
    }

    /**
     * An empty first page still shows content rather than retry, handing null to setNewData. The
     * message is not shown.
     */
    @Override
    public void onDataEmpty(String msg) {
        mStateView.showContent();
        setNewData(null);
    }

    @Override
    public void onNewDataFail(String msg) {
        mStateView.showRetry();
        ToastUtils.showToast(msg);
    }

    /**
     * noMore ends paging, and loadMoreError below marks the load-more as failed. Both toast the
     * message they receive.
     */
    @Override
    public void noMore(String msg) {
        loadDataEnd();
        ToastUtils.showToast(msg);
    }

    @Override
    public void loadMoreError(String msg) {
        loadDataFail();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onItemClick(View view, int position, WorkDynamicsListInfo entity) {
        WorkDynamicsDetailActivity.start(getContext(), entity.getId());
    }
}
