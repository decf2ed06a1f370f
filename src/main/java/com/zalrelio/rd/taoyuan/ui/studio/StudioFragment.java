/*
 * Shows a four-column grid of studios with a search box and a reset button. Every load goes
 * through StudioPresenter.loadStudioData, always with loadAll false and with the fragment's type.
 * The presenter reports back through the list callbacks, which switch the state view and replace
 * or append adapter data. mKeyword is the shared state: searching sets it, resetting or refreshing
 * clears it, and load-more reuses it so later pages stay within the current search.
 */
package com.zalrelio.rd.taoyuan.ui.studio;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrovik.sdk.sample.utils.TextUtils;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.ui.studio.detail.StudioDetailActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class StudioFragment extends BaseListFragment<StudioInfo, StudioPresenter> implements StudioContract.IStudioView {

    private String mKeyword = "";
    private EditText tv_search;
    private TextView btn_search;
    private TextView btn_reset;
    private int mType;

    /**
     * The type goes into the arguments bundle, so it is still there when the system recreates the
     * fragment. initViews reads it back with a default of 0.
     */
    public static StudioFragment getInstance(int type) {
        StudioFragment studioFragment = new StudioFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        studioFragment.setArguments(bundle);
        return studioFragment;
    }

    @Override
    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    protected View getContentView() {
        View inflate = View.inflate(getContext(), R.layout.fragment_studio_layout, null);
        // The inherited mRecyclerView is assigned from this layout here, together with the search
        // controls that initViews wires up later.
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        tv_search = (EditText) inflate.findViewById(R.id.tv_search);
        btn_search = (TextView) inflate.findViewById(R.id.btn_search);
        btn_reset = (TextView) inflate.findViewById(R.id.btn_reset);
        return inflate;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mType = getArguments().getInt("type", 0);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty after trimming only shows a toast. No request is sent and
                // the previous mKeyword stays, so later load-more pages still use the old search.
                String keyword = tv_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showToast("请输入工作站名称进行搜索");
                } else {
                    mKeyword = keyword;
                    mPresenter.loadStudioData(false, mKeyword, mType, false);
                }
            }
        });

        // Reset reuses refresh, which clears the search and reloads the first page unfiltered.
        btn_reset.setOnClickListener(v -> refresh());
    }

    @Override
    protected StudioPresenter createPresenter() {
        return new StudioPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<StudioInfo, BaseViewHolder> createBaseQuickAdapter() {
        return new StudioAdapter(null);
    }

    @Override
    protected void refresh() {
        // Both the text box and mKeyword are cleared before page one is requested. A refresh
        // therefore drops any active search.
        tv_search.setText("");
        mKeyword = "";
        mPresenter.loadStudioData(false, mKeyword, mType, false);
    }

    @Override
    protected void loadMoreData(List<StudioInfo> data) {
        // 请求加载更多接口
        mPresenter.loadStudioData(true, mKeyword, mType, false);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    protected void onItemClick(View view, int position, StudioInfo entity) {
        StudioDetailActivity.start(getContext(), entity.getName(), entity.getId());
    }

    @Override
    public void onNewData(List<StudioInfo> data) {
        mStateView.showContent();
        setNewData(data);
    }

    @Override
    public void onMoreData(List<StudioInfo> data) {
        addData(data);
    }

    @Override
    public void onDataEmpty(String msg) {
        // An empty first page shows the content state with a cleared list and a toast. Only a
        // failed first load shows the retry state.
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
        // No further data and a failed page both go to the base class's load-more handling, so the
        // list keeps the items it already has.
        loadDataEnd();
    }

    @Override
    public void loadMoreError(String msg) {
        loadDataFail();
    }
}
