/*
 * Screen for searching books by keyword, listing the results in a six-column grid driven by a
 * BookSearchPresenter. Tapping search stores the trimmed keyword in mKeyword and asks for the
 * first page. Pull-to-refresh and the adapter's load-more reuse that stored keyword, asking for
 * page one or for the next page. The presenter answers through the view callbacks at the end. Each
 * callback sets the adapter's load-more state and stops the refresh spinner, so neither indicator
 * stays stuck.
 */
package com.zalrelio.rd.taoyuan.shuyuan.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.shuyuan.BookListAdapter;
import com.zalrelio.rd.taoyuan.shuyuan.BookListInfo;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.util.List;

public class BookSearchActivity extends BaseMvpActivity<BookSearchPresenter> implements BookSearchContract.IBookSearchView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    private BookListAdapter mBookListAdapter;
    /**
     * Keyword from the last search tap, sent again by refresh and load-more; it is null before the
     * first tap and "" after a blank one.
     */
    private String mKeyword;

    public static void start(Context context) {
        Intent intent = new Intent(context, BookSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_search;
    }

    @Override
    protected void initView() {
        tvTitle.setText("搜索书籍");
        tvTitle.setSpacing(5);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 6));
        recyclerview.setHasFixedSize(true);
        // The adapter starts with no data until the first successful search calls setNewData.
        mBookListAdapter = new BookListAdapter(null);
        recyclerview.setAdapter(mBookListAdapter);
        mBookListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing true asks the presenter for the page after the last one loaded.
                mPresenter.loadData(true, mKeyword);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false makes the presenter restart at page one with the stored keyword.
                mPresenter.loadData(false, mKeyword);
            }
        });
    }

    @Override
    protected BookSearchPresenter createPresenter() {
        return new BookSearchPresenter(this);
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                mKeyword = etSearch.getText().toString().trim();
                // A blank or whitespace-only entry sends no request, and mKeyword becomes "", so a
                // later refresh or load-more searches with an empty keyword rather than the
                // previous one.
                if (TextUtils.isEmpty(mKeyword)) {
                    ToastUtils.showToast("请输入关键字进行搜索");
                    mKeyword = "";
                } else {
                    mPresenter.loadData(false, mKeyword);
                }

                break;
        }
    }


    @Override
    public void onNewData(List<BookListInfo> bookListInfos) {
        // A first-page result replaces the whole list, dropping pages from an earlier search.
        mBookListAdapter.setNewData(bookListInfos);
        mBookListAdapter.loadMoreComplete();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onMoreData(List<BookListInfo> bookListInfos) {
        // Later pages are appended after the rows already shown.
        mBookListAdapter.addData(bookListInfos);
        mBookListAdapter.loadMoreComplete();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDataEmpty(String message) {
        // The server's message is not shown here; a fixed text is shown instead.
        ToastUtils.showToast("没有找到相关书籍");
        // loadMoreEnd stops the adapter from asking for further pages.
        mBookListAdapter.loadMoreEnd();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNewDataFail(String message) {
        ToastUtils.showToast(message);
        mBookListAdapter.loadMoreEnd();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void noMore(String msg) {
        ToastUtils.showToast(msg);
        mBookListAdapter.loadMoreEnd();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreError(String message) {
        ToastUtils.showToast(message);
        // loadMoreFail keeps load-more retryable; the retry calls loadData(true) again, and the
        // presenter has rolled its page back, so the same page is requested.
        mBookListAdapter.loadMoreFail();
        swipeRefreshLayout.setRefreshing(false);
    }
}
