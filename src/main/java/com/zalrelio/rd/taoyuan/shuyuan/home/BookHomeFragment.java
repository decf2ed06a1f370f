/*
 * Library home screen that asks its presenter once, when the view is made, for the child types of
 * the tree's root, and turns the answer into one tappable row per type. It implements the whole
 * book-page view contract but uses only onBookTypes; the list callbacks do nothing here, since
 * this screen has no book list to fill. The presenter is created in onCreateView and detached in
 * onDestroyView, so a recreated view gets a fresh one.
 */
package com.zalrelio.rd.taoyuan.shuyuan.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.shuyuan.BookListInfo;
import com.zalrelio.rd.taoyuan.shuyuan.bookpage.BookPageActivity;
import com.zalrelio.rd.taoyuan.shuyuan.bookpage.BookPageContract;
import com.zalrelio.rd.taoyuan.shuyuan.bookpage.BookPagePresenter;
import com.zalrelio.rd.taoyuan.shuyuan.bookpage.BookTypeListInfo;
import com.zalrelio.rd.taoyuan.shuyuan.search.BookSearchActivity;

import java.util.List;

/**
 * The digital library's home: the top book types, each opening its page, and the search.
 */
public class BookHomeFragment extends Fragment implements BookPageContract.IBookPageView {
    /**
     * parentId of the type tree's root.
     */
    private static final String ROOT_TYPE = "0";
    private LinearLayout llTypes;
    private BookPagePresenter mPresenter;

    public static BookHomeFragment getInstance() {
        return new BookHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_home, container, false);
        llTypes = view.findViewById(R.id.ll_types);
        view.findViewById(R.id.tv_search).setOnClickListener(v -> BookSearchActivity.start(getContext()));
        mPresenter = new BookPagePresenter(this);
        // The request starts before the view is returned; onBookTypes fills llTypes, which is
        // already assigned above.
        mPresenter.loadType(ROOT_TYPE);
        return view;
    }

    @Override
    public void onBookTypes(List<BookTypeListInfo.ChildrenBean> children) {
        // Clearing first means a repeated answer replaces the rows instead of adding a second set.
        llTypes.removeAllViews();
        for (BookTypeListInfo.ChildrenBean type : children) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.adapter_book_type, llTypes, false);
            item.setText(type.getName());
            // Each row captures its own type's name and id, so a tap opens the page for that type.
            item.setOnClickListener(v -> BookPageActivity.start(getContext(), type.getName(), type.getId()));
            llTypes.addView(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detailView();
    }

    @Override
    public void onNewData(List<BookListInfo> data) {
    }

    @Override
    public void onMoreData(List<BookListInfo> data) {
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
