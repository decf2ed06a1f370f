/*
 * Shows the books of a single book type in a six-column grid, loading them page by page through
 * its own BookPagePresenter. getInstance stores the type id and the parent flag as arguments, and
 * initData reads them back. refresh and loadMoreData pass both values to loadData, with loadMore
 * set to false or true. The presenter's answers arrive through the view callbacks, which update
 * the state view and the base list.
 */
package com.zalrelio.rd.taoyuan.shuyuan.bookpage;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.shuyuan.BookListAdapter;
import com.zalrelio.rd.taoyuan.shuyuan.BookListInfo;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

public class BookPageFragment extends BaseListFragment<BookListInfo, BookPagePresenter> implements BookPageContract.IBookPageView {
    private String mBookTypeId;
    private boolean mIsParent;
    public static BookPageFragment getInstance(String bookTypeId,boolean isParent){
        BookPageFragment bookPageFragment = new BookPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookTypeId",bookTypeId);
        bundle.putBoolean("isParent",isParent);
        bookPageFragment.setArguments(bundle);
        return bookPageFragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        mIsParent = bundle.getBoolean("isParent");
        mBookTypeId = bundle.getString("bookTypeId");
    }

    @Override
    protected BookPagePresenter createPresenter() {
        return new BookPagePresenter(this);
    }

    @Override
    protected BaseQuickAdapter<BookListInfo, BaseViewHolder> createBaseQuickAdapter() {
        return new BookListAdapter(null);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(),6);
    }

    @Override
    protected void refresh() {
        // A refresh asks the presenter for page 1; a load-more lets the presenter advance to the
        // next page.
        mPresenter.loadData(false,mBookTypeId,mIsParent);
    }

    @Override
    protected void loadMoreData(List<BookListInfo> data) {
        mPresenter.loadData(true,mBookTypeId,mIsParent);
    }

    /**
     * Left empty because this fragment never calls loadType; only the activity requests the type
     * tree.
     */
    @Override
    public void onBookTypes(List<BookTypeListInfo.ChildrenBean> children) {

    }

    @Override
    public void onNewData(List<BookListInfo> list) {
        mStateView.showContent();
        setNewData(list);
    }

    @Override
    public void onMoreData(List<BookListInfo> list) {
        addData(list);
    }

    @Override
    public void onDataEmpty(String msg) {
        // An empty first page still shows the content view, not a retry view.
        mStateView.showContent();
    }

    @Override
    public void onNewDataFail(String msg) {
        // A failed first page offers retry, while a failed load-more only reaches loadDataFail
        // below.
        mStateView.showRetry();
        ToastUtils.showToast(msg);
    }

    @Override
    public void noMore(String msg) {
        loadDataEnd();
    }

    @Override
    public void loadMoreError(String msg) {
        loadDataFail();
    }
}
