/*
 * Shows a titled screen of book pages for one parent book type, with one tab per subtype. start
 * packs the name and id into the intent, initView reads them back, and initData asks the presenter
 * for the type tree under that id. When onBookTypes delivers the children, the activity builds a
 * leading all-books tab plus one tab for each child, and hands them to a ViewPager tied to the
 * TabLayout. Book lists load inside each fragment, so the activity leaves its list callbacks
 * empty.
 */
package com.zalrelio.rd.taoyuan.shuyuan.bookpage;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.shuyuan.BookListInfo;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

public class BookPageActivity extends BaseMvpActivity<BookPagePresenter> implements BookPageContract.IBookPageView {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String mName, mId;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * The extra keys "name" and "id" must match the ones initView reads.
     */
    public static void start(Context context,String name,String id){
        Intent intent = new Intent(context,BookPageActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_page;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mId = intent.getStringExtra("id");
        tvTitle.setText(mName);
        tvTitle.setSpacing(5);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        // Sends the id read in initView as the parentId of the type-tree request; the answer comes
        // back through onBookTypes.
        mPresenter.loadType(mId);
    }

    @Override
    protected BookPagePresenter createPresenter() {
        return new BookPagePresenter(this);
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onBookTypes(List<BookTypeListInfo.ChildrenBean> children) {
        // The first tab, titled "所有", passes the parent id with isParent true, so its fragment
        // filters on bookTypeFirstId. Each child tab passes isParent false and filters on
        // bookTypeSecondId.
        fragments.add(BookPageFragment.getInstance(mId,true));
        titles.add("所有");
        for (BookTypeListInfo.ChildrenBean child : children) {
            fragments.add(BookPageFragment.getInstance(child.getId(),false));
            titles.add(child.getName());
        }

        // The offscreen limit equals the number of tabs, so every fragment stays alive after its
        // first load and switching tabs does not rebuild it.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Returns the fragments built above rather than creating new ones, so each tab
                // keeps the arguments it was given in getInstance.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tab labels come from getPageTitle, which reads titles at the same index as fragments.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onNewData(List<BookListInfo> list) {

    }

    @Override
    public void onMoreData(List<BookListInfo> list) {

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
