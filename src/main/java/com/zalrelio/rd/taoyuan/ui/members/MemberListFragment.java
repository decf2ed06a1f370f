/*
 * Shows members in a four-column grid on top of BaseListFragment. refresh asks MemberPresenter for
 * page one and loadMoreData for the next page, both with the id from the arguments and mKeyword,
 * which this class never changes from empty. Presenter callbacks replace the rows, append rows,
 * end or fail the load-more, or show retry, with a toast where a message is relayed. Tapping an
 * item opens MemberDetailActivity for that member's ID.
 */
package com.zalrelio.rd.taoyuan.ui.members;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.ui.members.details.MemberDetailActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class MemberListFragment extends BaseListFragment<MemberInfo, MemberPresenter> implements MemberConract.IMemberView {

    private int mId;
    private String mKeyword = "";

    /**
     * Storing the id in the arguments Bundle lets it survive fragment recreation, which a
     * constructor parameter would not.
     */
    public static MemberListFragment getInstance(int id) {
        MemberListFragment fragment = new MemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_memberlist_layout, null);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        return view;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getInstance always sets "id", so this is exactly what the activity passed, including its
        // -1 fallback.
        mId = getArguments().getInt("id");
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<MemberInfo, BaseViewHolder> createBaseQuickAdapter() {
        // The adapter starts without rows; they arrive later through setNewData and addData in the
        // presenter callbacks below.
        return new MemberListAdapter(null);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // With four columns and each item taking one span, position % 4 equals the column. The
        // adapter's four backgrounds therefore run bg1 to bg4 left to right on every row.
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    protected void refresh() {
        mPresenter.loadData(mId, mKeyword, false);
    }

    @Override
    protected void loadMoreData(List<MemberInfo> data) {
        // The passed list is ignored; the presenter tracks which page comes next.
        mPresenter.loadData(mId, mKeyword, true);
    }

    @Override
    public void onNewData(List<MemberInfo> list) {
        mStateView.showContent();
        setNewData(list);
    }

    @Override
    public void onMoreData(List<MemberInfo> list) {
        addData(list);
    }

    @Override
    public void onDataEmpty(String msg) {
        mStateView.showContent();
        setNewData(null);
    }

    @Override
    public void onNewDataFail(String msg) {
        // A failed first load switches to the retry state, which differs from a failed load-more
        // that keeps the existing rows.
        mStateView.showRetry();
        ToastUtils.showToast(msg);
    }

    @Override
    public void noMore(String msg) {
        // Stops further load-more attempts once the presenter reports no more data.
        loadDataEnd();
        ToastUtils.showToast(msg);
    }

    @Override
    public void loadMoreError(String msg) {
        // Marks only the load-more as failed, so rows already shown stay in place.
        loadDataFail();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onItemClick(View view, int position, MemberInfo entity) {
        MemberDetailActivity.start(getContext(),entity.getMember_ID());
    }
}
