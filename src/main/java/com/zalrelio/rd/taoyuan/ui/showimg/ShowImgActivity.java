/*
 * Shows a list of image addresses as full-screen swipeable pages with a "current/total" label and
 * a back button. start packs the list and the first page into the Intent, initView reads the list
 * and builds the pager, and initData jumps to the page. initData relies on the adapter set in
 * initView, so it must run after it. mImgs is shared by the adapter, the page listener and
 * showIndex.
 */
package com.zalrelio.rd.taoyuan.ui.showimg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Shows images full screen, one page each, starting at the given position.
 */
public class ShowImgActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Never null once initView has run: a missing extra is replaced by an empty list, so the pager
     * just shows no pages.
     */
    private ArrayList<String> mImgs;

    /**
     * The extras go under the keys "imgs" and "position", the keys initView and initData read
     * back.
     */
    public static void start(Context context, ArrayList<String> imgs, int position) {
        Intent intent = new Intent(context, ShowImgActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_img;
    }

    @Override
    protected void initView() {
        mImgs = getIntent().getStringArrayListExtra("imgs");
        if (mImgs == null) mImgs = new ArrayList<>();
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its own ImageView, which instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built on demand and not reused; each one is removed again in
                // destroyItem.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.glideLoader(mContext, mImgs.get(position), R.drawable.error_img, 0, imageView);
                // The page has to be added to the container before it is returned, or the pager
                // keeps an entry with nothing on screen.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Keeps the label in step with swipes.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    protected void initData() {
        int position = getIntent().getIntExtra("position", 0);
        // Jumps without animation; ViewPager clamps an out-of-range position to the nearest valid
        // page.
        viewpager.setCurrentItem(position, false);
        // Reads the page back instead of using the extra, so the label matches the clamped page.
        // It also sets the label when the page doesn't change, e.g. position 0, where no
        // page-selected event fires.
        showIndex(viewpager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Pages count from 1 here: position 2 of 5 images shows "3/5", and no images shows an
        // empty label.
        tvIndex.setText(mImgs.isEmpty() ? "" : (position + 1) + "/" + mImgs.size());
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
