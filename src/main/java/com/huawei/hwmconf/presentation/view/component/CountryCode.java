/*
 * Shows a scrollable list of countries and dialling codes grouped by letter, with an alphabet side
 * bar, and reports the tapped code through Listener. init inflates the layout and wires the
 * RecyclerView to a section decoration keyed on each row's sortLetters. It also sets an item-click
 * handler and a scroll listener that highlights the side-bar letter of the first visible row.
 * getCountryList fills the shared mAllCountryList from string resources, sorts it with
 * CountryComparator, rebuilds the side bar and refreshes the adapter built over that same list.
 * setListener must be called before rows are tapped, and it is also what connects side-bar touches
 * to list scrolling.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.adapter.CountryAdapter;
import com.huawei.hwmconf.presentation.model.CountrySortModel;
import com.huawei.hwmconf.presentation.util.CountryComparator;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmpinyin.HWMPinYin;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCode extends FrameLayout {
    private static final String TAG = CountryCode.class.getSimpleName();

    private RecyclerView mCountryListView;
    private SideBar mSideBar;
    private CountryAdapter countryAdapter;

    /**
     * Single backing list shared by countryAdapter, the section decoration, the scroll listener
     * and refreshSideBar; it is filled and sorted in place, so all of them see the same order
     * without the adapter being rebuilt.
     */
    private List<CountrySortModel> mAllCountryList;
    private CountryComparator pinyinComparator;
    private Listener mListener;

    /**
     * Created during field initialization, before any constructor body runs init; it only adds a
     * title through ActualHelper.
     */
    private ComponentHelper componentHelper = new ActualHelper(this);

    private LinearLayoutManager linearLayoutManager;

    public CountryCode(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CountryCode(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountryCode(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CountryCode(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        // Inflated without attaching and then added explicitly, so the findViewById calls below
        // can find its children through this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_country_code_layout, this, false);
        addView(view);
        mCountryListView = findViewById(R.id.conf_country_list);
        mSideBar = findViewById(R.id.hwmconf_sidebar);
        mAllCountryList = new ArrayList<>();
        pinyinComparator = new CountryComparator();
        // The adapter holds this same list instance, so later additions only need
        // notifyDataSetChanged.
        countryAdapter = new CountryAdapter(mAllCountryList);
        mCountryListView.setAdapter(countryAdapter);
        linearLayoutManager = new LinearLayoutManager(context);
        mCountryListView.setLayoutManager(linearLayoutManager);
        mCountryListView.addItemDecoration(
            new SectionDecoration(context, DensityUtil.dp2px(context, 30), DensityUtil.sp2px(context, 14),
                DensityUtil.dp2px(context, 16), new SectionDecoration.GroupListener() {
                @Override
                public String groupName(int position) {
                    // Positions outside the list, including any position while the list is empty,
                    // get an empty group name instead of throwing.
                    if (position >= 0 && position <= mAllCountryList.size() - 1) {
                        return mAllCountryList.get(position).sortLetters;
                    } else {
                        return "";
                    }
                }
            }));

        countryAdapter.setOnItemClickListener((itemView, position) -> {
            // The row's stored number is passed on as is; mListener is not null-checked, so
            // setListener has to run before any row can be tapped.
            String countryCode = mAllCountryList.get(position).countryNumber;
            mListener.onSelectCountryCode(countryCode);
        });

        mCountryListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is visible, which the range check below filters out.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                if (position >= 0 && position < mAllCountryList.size()) {
                    // Only the first character of sortLetters is used, so the common-use group is
                    // highlighted by the first character of its label.
                    mSideBar.setChooseLetter(mAllCountryList.get(position).sortLetters.charAt(0) + "");
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
        // Side-bar touches reach the list only once this is called, so letter jumping does nothing
        // before a listener is set.
        mSideBar.setOnTouchingLetterChangedListener(letter -> {
            // 该字母首次出现的位置
            int position = countryAdapter.getPositionForSection(letter.charAt(0));
            // A result of -1 leaves the list where it is; otherwise an offset of 0 puts that
            // letter's first row at the top.
            if (position != -1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mCountryListView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    public void getCountryList() {
        String[] countryList = this.getResources()
            .getStringArray(com.huawei.cloudlink.permission.R.array.hwmconf_country_code_list);
        for (String value : countryList) {
            // Each entry is split on '*': "Name*+44 " gives name "Name" and, after trim, number
            // "+44"; an entry without '*' yields one part and is skipped.
            String[] country = value.split("\\*");
            if (country.length > 1) {
                String countryName = country[0];
                String countryNumber = country[1].trim();
                // The sort letter is the first character of the pinyin of the name's first
                // character, which is what groups rows under a letter.
                CountrySortModel countrySortModel = new CountrySortModel(
                    HWMPinYin.toPinyin(countryName.charAt(0)).substring(0, 1), countryName,
                    countryNumber);
                // Entries are appended; the list is not cleared here, so each call adds to
                // whatever earlier calls loaded.
                mAllCountryList.add(countrySortModel);
            }
        }
        // These entries go through the same '*' split, and only those giving two or more parts are
        // added; they take the common-use label as sortLetters instead of a pinyin letter, and
        // their number is not trimmed.
        String[] popuarCountryList = new String[] {
            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_china) + "+86",
            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_hongkong) + "+852",
            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_taiwan) + "+886",
            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_america) + "+1"};
        for (String popuarCountry : popuarCountryList) {
            String[] country = popuarCountry.split("\\*");
            if (country.length > 1) {
                String countryName = country[0];
                String countryNumber = country[1];
                CountrySortModel countrySortModel = new CountrySortModel(
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_common_use_country),
                    countryName, countryNumber);
                mAllCountryList.add(countrySortModel);
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(mAllCountryList, pinyinComparator);
        refreshSideBar();
        countryAdapter.notifyDataSetChanged();
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    /**
     * Refresh the sidebar content
     */
    private void refreshSideBar() {
        // Guard for a side bar that was not found in the layout.
        if (mSideBar == null) {
            return;
        }

        // Collects each distinct first letter in list order; for sorted sortLetters A, A, B the
        // result is [A, B].
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < mAllCountryList.size(); i++) {
            char firstLetter = mAllCountryList.get(i).sortLetters.charAt(0);
            if (!list.contains("" + firstLetter)) {
                list.add("" + firstLetter);
            }
        }
        // The letter list is built on the calling thread and then handed to the side bar on the
        // main thread; a failure there is only logged.
        Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> mSideBar.setAlphabetArray(list), throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * Supplies the title for this component's ComponentHelper; everything else comes from the base
     * class.
     */
    class ActualHelper extends ComponentHelper {
        public ActualHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_select_country_code);
        }
    }

    /**
     * Receives the number string of the tapped row.
     */
    public interface Listener {
        void onSelectCountryCode(String contryCode);
    }
}
