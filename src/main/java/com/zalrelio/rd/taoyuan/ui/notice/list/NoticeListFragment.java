/*
 * Shows notices in a list that BaseListFragment builds around a NoticeListAdapter. Refresh and
 * load-more are forwarded to the presenter, and its results arrive through the list callbacks. An
 * empty or failed first load clears the rows but still shows the content state. Tapping a row
 * opens that notice's detail screen by its id.
 */
package com.zalrelio.rd.taoyuan.ui.notice.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.ui.notice.NoticeDetailActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class NoticeListFragment extends BaseListFragment<NoticeListInfo, NoticeListPresenter> implements NoticeListContract.INoticeListView {

    public static NoticeListFragment getInstance() {
        return new NoticeListFragment();
    }

    @Override
    protected View getContentView() {
        View inflate = View.inflate(getContext(), R.layout.fragment_notice_list_layout, null);
        // Fills the base class's mRecyclerView from this layout's recyclerview before the view is
        // returned.
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        return inflate;
    }

    @Override
    public boolean isLoadMoreEnable() {
        // Turns off load-more for this list.
        return false;
    }
    @Override
    protected NoticeListPresenter createPresenter() {
        return new NoticeListPresenter(this);
    }

    @Override
    protected BaseQuickAdapter<NoticeListInfo, BaseViewHolder> createBaseQuickAdapter() {
        // Starts with no data. Rows arrive through setNewData.
        return new NoticeListAdapter(null);
    }

    @Override
    protected void refresh() {
        // Refresh passes false to loadData, and loadMoreData passes true.
        mPresenter.loadData(false);
    }

    @Override
    protected void loadMoreData(List<NoticeListInfo> data) {
        mPresenter.loadData(true);
    }


    @Override
    public void onNewData(List<NoticeListInfo> noticeListInfos) {
        mStateView.showContent();
        setNewData(noticeListInfos);

    }

    @Override
    public void onMoreData(List<NoticeListInfo> data) {
        addData(data);
    }

    @Override
    public void onDataEmpty(String msg) {
        mStateView.showContent();
        // An empty result clears the rows and still shows the content view, without a toast.
        setNewData(null);
    }

    @Override
    public void onNewDataFail(String msg) {
        // A failed first load also clears the rows, and then shows the message as a toast.
        mStateView.showContent();
        setNewData(null);
        ToastUtils.showToast(msg);
    }

    @Override
    public void noMore(String msg) {
        // Marks loading as finished before showing the message.
        loadDataEnd();
        ToastUtils.showToast(msg);
    }

    @Override
    public void loadMoreError(String msg) {
        loadDataFail();

        ToastUtils.showToast(msg);
    }

    @Override
    protected void onItemClick(View view, int position, NoticeListInfo entity) {

        // The row's id becomes the "id" extra, which NoticeDetailActivity sends with the detail
        // request.
        NoticeDetailActivity.start(getContext(),entity.getId());

    }
}
