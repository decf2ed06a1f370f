/*
 * Feeds a ViewPager with conference pages: a leading run of fixed fragments (shared data, large
 * video, audience speaker or waiting room) held in mainFragments, followed by one gallery page per
 * GalleryVideoPagerEntity. Gallery fragments are built lazily and cached by pager position. The
 * switch, init and refresh methods rebuild mainFragments, set ignoreGalleryPage to hide or show
 * the gallery run, and end with notifyDataSetChanged. getItemPosition then reads each fragment's
 * own position flag, so setFragmentPositionNone and processCurrentPage decide which fragments the
 * pager recreates and which it keeps. setViewPager must be called before any method that reads the
 * current item.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.view.component.SwitchPager;
import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingRoomFragment;
import com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPageAdapter extends FragmentStatePagerAdapter implements ZoomAdapter {
    /**
     * Codes accepted by switchViews; SWITCH_BFCP and SWITCH_BFCP_SEND reach its default branch and
     * change nothing.
     */
    public static final int SWITCH_VIDEO = 0;
    public static final int SWITCH_BFCP = 1;
    public static final int SWITCH_DATACONF = 2;
    public static final int SWITCH_BFCP_SEND = 3;
    public static final int SWITCH_ONLY_DATACONF = 4;
    public static final int SWITCH_WAITING_ROOM = 5;
    private static final String TAG = VideoPageAdapter.class.getSimpleName();

    /**
     * Fixed pages shown before the gallery; a pager position below this list's size maps directly
     * to the same index.
     */
    private List<BaseFragment> mainFragments = new ArrayList<>();

    /**
     * Gallery fragments keyed by pager position, not gallery index. getItem and preloadNext fill
     * it, destroyItem removes single positions, and clearList or refreshViewPager empty it.
     */
    private Map<Integer, BaseFragment> galleryFragmentsMap = new HashMap<>();

    /**
     * Gallery page data; pager position p at or beyond mainFragments.size() uses entry p -
     * mainFragments.size().
     */
    private List<GalleryVideoPagerEntity> galleryPageList = new ArrayList<>();

    private LargeVideoFragment mLargeVideoFragment;

    private DataFragment mDataFragment;

    private AudienceSpeakerFragment mAudienceSpeakerFragment;

    private ViewPager viewPager;

    /**
     * Last position seen by onPageSelected, used only to tell the scroll direction for preloading.
     */
    private int currentPosition;

    /**
     * When true, getValidPageSize counts only mainFragments, so gallery pages disappear from the
     * pager without discarding galleryPageList.
     */
    private boolean ignoreGalleryPage = false;
    /**
     * Passed to every gallery fragment this adapter builds.
     */
    private GalleryVideoMode galleryVideoMode;

    public VideoPageAdapter(FragmentManager fm) {
        super(fm);
        // The large video fragment is made once here; data and audience speaker fragments are made
        // on first use by their getters.
        mLargeVideoFragment = LargeVideoFragment.newInstance();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    // 仅仅显示LargeVideo（忽略显示多流），观众端显示AudienceSpeaker
    public void switchOnlyLargeVideo() {
        HCLog.i(TAG, " switchOnlyLargeVideo isAudience: " + ConfUIConfig.getInstance().isAudience());
        // clearList drops the gallery data as well, so the pager is left with this single page.
        clearList();
        if (ConfUIConfig.getInstance().isAudience()) {
            mainFragments.add(getAudienceSpeakerFragment());
        } else {
            mainFragments.add(mLargeVideoFragment);
        }
        ignoreGalleryPage = true;
        notifyDataSetChanged();
    }

    private void clearList() {
        mainFragments.clear();
        galleryPageList.clear();
        galleryFragmentsMap.clear();
        currentPosition = 0;
    }

    // 清除所有数据
    public void clearData() {
        clearList();
        notifyDataSetChanged();

        // The held fragments are cleared and released only after the pager has been told to drop
        // its pages. Later getters rebuild the data and audience fragments, but nothing in this
        // class recreates mLargeVideoFragment.
        if (mLargeVideoFragment != null) {
            mLargeVideoFragment.clearData();
            mLargeVideoFragment = null;
        }

        if (mDataFragment != null) {
            mDataFragment.clearData();
            mDataFragment = null;
        }

        if (mAudienceSpeakerFragment != null) {
            mAudienceSpeakerFragment.clearData();
            mAudienceSpeakerFragment = null;
        }
    }

    private DataFragment getDataFragment() {
        if (mDataFragment == null) {
            mDataFragment = DataFragment.newInstance();
        }
        return mDataFragment;
    }

    private AudienceSpeakerFragment getAudienceSpeakerFragment() {
        if (mAudienceSpeakerFragment == null) {
            mAudienceSpeakerFragment = AudienceSpeakerFragment.newInstance();
        }
        return mAudienceSpeakerFragment;
    }

    /**
     * Unlike the data and audience getters, both waiting room getters return a new fragment on
     * every call.
     */
    private WaitingRoomFragment getWaitingRoomFragment() {
        return WaitingRoomFragment.newInstance();
    }

    private BaseFragment getAttendeeWaitingRoomFragment() {
        return AttendeeWaitingRoomFragment.newInstance();
    }

    /**
     * 对指定位置的Fragment要求启动订阅视频
     * **/
    public void startMultiStreamScanRequest(int position) {
        // Main pages are looked up by index, and gallery pages only from the cache; an uncached
        // gallery position is skipped without building a fragment.
        BaseFragment nowFragment = null;
        if (position < mainFragments.size()) {
            nowFragment = mainFragments.get(position);
        } else if (!ignoreGalleryPage && position < getValidPageSize()) {
            nowFragment = galleryFragmentsMap.get(position);
        } else {
            HCLog.i(TAG, "ignoreGalleryPage : " + ignoreGalleryPage + " position : " + position +
                " size : " + getValidPageSize());
        }
        if (nowFragment != null) {
            nowFragment.startMultiStreamScanRequest();
        }
    }

    public void onPageSelected(int pos) {
        BaseFragment nowFragment;
        if (mainFragments.size() > pos) {
            nowFragment = mainFragments.get(pos);
        } else {
            nowFragment = galleryFragmentsMap.get(pos);
        }
        if (nowFragment != null) {
            nowFragment.onPageSelected();
            // Preloads one page past the new position in the direction of travel: moving from 1 to
            // 2 preloads 3, and moving from 3 to 2 preloads 1.
            if (pos != currentPosition) {
                int nextPosition = pos > currentPosition ? pos + 1 : pos - 1;
                preloadNext(nextPosition);
                currentPosition = pos;
            }
        }
    }

    // 预加载下一页画廊数据
    private void preloadNext(int nextPosition) {
        // Only gallery positions inside the visible range that are not yet cached get a fragment;
        // main positions, and -1 when moving back to 0, are just logged.
        if (nextPosition >= mainFragments.size() && !ignoreGalleryPage) {
            if (nextPosition < getValidPageSize()) {
                if (!galleryFragmentsMap.containsKey(nextPosition)) {
                    GalleryVideoPagerEntity entity =
                            galleryPageList.get(nextPosition - mainFragments.size());
                    GalleryVideoFragment tempFragment =
                            GalleryVideoFragment.newInstance(entity.getAttendeeList(),
                                    entity.getPagerNo(), galleryVideoMode);
                    galleryFragmentsMap.put(nextPosition, tempFragment);
                }
            } else {
                HCLog.i(TAG, "no need to preload out of size ");
            }
        } else {
            HCLog.i(TAG, "no need to preload " + nextPosition);
        }
    }

    public int getCurrentGalleryVideoPagerNo() {
        // The audience layouts built by initViewPager and refreshViewPager put no main page before
        // the gallery, so current item 0 is gallery page 1.
        if (ConfUIConfig.getInstance().isAudience()) {
            return getAudienceCurrentGalleryVideoPagerNo();
        }
        int pagerNo = 0;
        int currIdx = viewPager.getCurrentItem();
        // A result of 0 means the current item is not a gallery page. With a leading DataFragment
        // the layout is [Data, Large, gallery...], so item 3 gives page 2; otherwise it is [Large,
        // gallery...] and item 1 gives page 1. When mainFragments is empty, getItem(0) builds and
        // caches the first gallery fragment as a side effect.
        if (getItem(0) instanceof DataFragment) {
            if (currIdx > 1) {
                pagerNo = currIdx - 1;
            }
        } else if (currIdx > 0) {
            pagerNo = currIdx;
        }
        return pagerNo;
    }

    private int getAudienceCurrentGalleryVideoPagerNo() {
        return viewPager.getCurrentItem() + 1;
    }

    // 全量刷新fragment，当前画廊页的旧Fragment保留并更新数据
    public void refreshViewPager(List<GalleryVideoPagerEntity> galleryPageList, GalleryVideoMode galleryVideoMode) {
        HCLog.i(TAG, " start refreshViewPager galleryVideoMode: " + galleryVideoMode);
        this.galleryVideoMode = galleryVideoMode;
        // The parameter shadows the field. A null or empty list leaves the field empty and leaves
        // ignoreGalleryPage as it was.
        this.galleryPageList.clear();
        currentPosition = 0;
        if (galleryPageList != null && galleryPageList.size() > 0) {
            this.galleryPageList.addAll(galleryPageList);
            ignoreGalleryPage = false;
        }

        GalleryVideoFragment unChangeFragment = null;

        // The current item and page number are read before mainFragments and the cache are
        // cleared, because both depend on the old layout.
        int currIdx = viewPager.getCurrentItem();
        int pagerNo = getCurrentGalleryVideoPagerNo();
        if (pagerNo > 0 && galleryFragmentsMap.containsKey(currIdx)) {
            unChangeFragment = (GalleryVideoFragment) galleryFragmentsMap.get(currIdx);
        }
        // A leading data page survives the refresh; everything else in mainFragments is rebuilt.
        if (getItem(0) instanceof DataFragment) {
            mainFragments.clear();
            mainFragments.add(getDataFragment());
        } else {
            mainFragments.clear();
        }
        galleryFragmentsMap.clear();
        if (!ConfUIConfig.getInstance().isAudience()) {
            mainFragments.add(mLargeVideoFragment);
        }
        // Only the gallery page whose number matches the one on screen is carried over, placed at
        // its new position. Example: old layout [Data, Large, p1, p2] on item 3 gives pagerNo 2;
        // if page 2 is at index 1 of the new list, it lands at 1 + 2 = 3.
        for (int index = 0; index < this.galleryPageList.size(); index++) {
            GalleryVideoPagerEntity entity = this.galleryPageList.get(index);
            if (entity.getPagerNo() == pagerNo) {
                processCurrentPage(unChangeFragment, entity, pagerNo, index + mainFragments.size(),
                        galleryVideoMode);
                break;
            }
        }

        HCLog.i(TAG, " refreshViewPager end and mainFragments size =" + mainFragments.size());
        notifyDataSetChanged();
    }

    /**
     * 处理当前页面
     * @param unChangeFragment 未改变的Fragment
     * @param entity 画廊视图页面实体
     * @param pagerNo 画廊视图页码
     * @param position 页面所在位置
     */
    private void processCurrentPage(GalleryVideoFragment unChangeFragment,
        GalleryVideoPagerEntity entity, int pagerNo, int position, GalleryVideoMode galleryVideoMode) {
        // Marking the reused fragment POSITION_UNCHANGED makes getItemPosition keep it in the
        // pager, so it just takes the new attendee list. Every other old gallery fragment is no
        // longer cached, gets POSITION_NONE and is rebuilt by getItem.
        if (unChangeFragment != null) {
            List<ConfAttendeeEntity> newAttendeeList = entity.getAttendeeList();
            HCLog.i(TAG, " refreshViewPager  pagerNo: " + pagerNo);
            unChangeFragment.setIsPositionChanged(POSITION_UNCHANGED);
            unChangeFragment.updatePagerInfo(newAttendeeList, galleryVideoMode);
            galleryFragmentsMap.put(position, unChangeFragment);
        }
    }

    public void initViewPager(List<GalleryVideoPagerEntity> galleryPageList, GalleryVideoMode galleryVideoMode) {
        HCLog.i(TAG, " initViewPager galleryVideoMode: " + galleryVideoMode);
        this.galleryVideoMode = galleryVideoMode;
        // Non-audience layouts start with the large video, preceded by the data page when
        // ConfShareUtil.isOtherSharing() is true. Audience layouts hold only gallery pages.
        clearList();
        ignoreGalleryPage = false;
        if (!ConfUIConfig.getInstance().isAudience()) {
            if (ConfShareUtil.isOtherSharing()) {
                mainFragments.add(getDataFragment());
            }
            mainFragments.add(mLargeVideoFragment);
        }
        if (galleryPageList != null && galleryPageList.size() > 0) {
            this.galleryPageList.addAll(galleryPageList);
        }
        notifyDataSetChanged();
    }

    private void setVideoData(GalleryVideoMode galleryVideoMode) {
        this.galleryVideoMode = galleryVideoMode;
        // Appends rather than replaces, so callers clear or seed mainFragments first; the kept
        // gallery list shows again after the large video.
        mainFragments.add(mLargeVideoFragment);
        ignoreGalleryPage = false;
        HCLog.i(TAG, " setVideoData end and mainFragments size = " + mainFragments.size());
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        HCLog.i(TAG, " notifyDataSetChanged ");
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HCLog.i(TAG, " instantiateItem  pos: " + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        HCLog.i(TAG, "  destroyItem  pos: " + position + " object: " + object);
        super.destroyItem(container, position, object);
        // Dropping the cache entry means a gallery page scrolled back into range is rebuilt from
        // the current galleryPageList.
        if (!ignoreGalleryPage && position >= mainFragments.size()) {
            galleryFragmentsMap.remove(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning the fragment's own flag lets callers choose, per fragment, whether it is kept
        // or recreated. Fragments the adapter no longer holds, and gallery fragments while the
        // gallery is hidden, get POSITION_NONE and are removed.
        if (object instanceof BaseFragment) {
            if (mainFragments.contains(object) || (!ignoreGalleryPage && galleryFragmentsMap.containsValue(object))) {
                HCLog.i(TAG, " getItemPosition: " + ((BaseFragment) object).getIsPositionChanged()
                        + " object: " + object);
                return ((BaseFragment) object).getIsPositionChanged();
            } else {
                HCLog.i(TAG, " Fragments not contains object: " + object);
                return POSITION_NONE;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when no page is visible.
        if (getValidPageSize() == 0) {
            return null;
        }

        if (position < mainFragments.size()) {
            return mainFragments.get(position);
        } else if (!galleryFragmentsMap.containsKey(position)) {
            int index = position - mainFragments.size();
            GalleryVideoPagerEntity entity = galleryPageList.get(index);
            GalleryVideoFragment tempFragment
                = GalleryVideoFragment.newInstance(entity.getAttendeeList(), entity.getPagerNo(), galleryVideoMode);
            galleryFragmentsMap.put(position, tempFragment);
            return tempFragment;
        } else {
            return galleryFragmentsMap.get(position);
        }
    }

    @Override
    public int getCount() {
        return getValidPageSize();
    }

    public void switchViews(int switchCaseInt) {
        switch (switchCaseInt) {
            case SWITCH_VIDEO:
                switchVideoFragment();
                break;
            case SWITCH_DATACONF:
                switchDataConfFragment();
                break;
            case SWITCH_ONLY_DATACONF:
                switchOnlyDataConf();
                break;
            case SWITCH_WAITING_ROOM:
                switchOnlyWaitingRoom();
                break;
            default:
                break;
        }
    }

    public void switchVideoFragment() {
        HCLog.i(TAG, " switchVideoFragment ");
        // Flags the existing fragments POSITION_NONE so that, after the layout change, the pager
        // recreates them at their new positions.
        setFragmentPositionNone();
        mainFragments.clear();
        setVideoData(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
    }

    private void switchDataConfFragment() {
        HCLog.i(TAG, " switchDataConfFragment");
        setFragmentPositionNone();
        mainFragments.clear();
        mainFragments.add(getDataFragment());
        setVideoData(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
    }

    private void switchOnlyDataConf() {
        HCLog.i(TAG, " switchOnlyDataConf ");
        // The gallery is hidden, but its data and cached fragments stay, so switchVideoFragment
        // can show it again without new page data.
        mainFragments.clear();
        mainFragments.add(getDataFragment());
        ignoreGalleryPage = true;
        notifyDataSetChanged();
    }

    // 仅展示等候室
    public void switchOnlyWaitingRoom() {
        HCLog.i(TAG, " switchOnlyWaitingRoom ");
        mainFragments.clear();
        mainFragments.add(getWaitingRoomFragment());
        ignoreGalleryPage = true;
        notifyDataSetChanged();
    }

    // 仅展示与会者等候室
    public void switchOnlyAttendeeWaitingRoom() {
        HCLog.i(TAG, " switchOnlyAttendeeWaitingRoom ");
        mainFragments.clear();
        mainFragments.add(getAttendeeWaitingRoomFragment());
        ignoreGalleryPage = true;
        notifyDataSetChanged();
    }

    // 刷新前必须执行，否则不刷新
    public void setFragmentPositionNone() {
        // getDataFragment creates a data fragment if none exists yet.
        mLargeVideoFragment.setIsPositionChanged(POSITION_NONE);
        getDataFragment().setIsPositionChanged(POSITION_NONE);

        if (!ignoreGalleryPage) {
            int count = getValidPageSize();
            // Gallery keys are pager positions below getValidPageSize, so scanning 0 to count-1
            // reaches every cached gallery fragment; main positions simply miss the map.
            for (int i = 0; i < count; i++) {
                BaseFragment fragment = galleryFragmentsMap.get(i);
                if (fragment != null) {
                    fragment.setIsPositionChanged(POSITION_NONE);
                }
            }
        }
    }

    public void clear() {
        HCLog.i(TAG, "[SvcConf_Key_Log] SvcPagerAdapter clear");
        clearList();
        notifyDataSetChanged();
    }

    public BaseFragment getCurrFragment() {
        if (getValidPageSize() == 0) {
            return null;
        }

        int position = viewPager.getCurrentItem();
        // A gallery page that has not been built, or was already destroyed, yields null and a
        // logged stack trace.
        if (position < mainFragments.size()) {
            return mainFragments.get(position);
        } else if (galleryFragmentsMap.containsKey(position)) {
            return galleryFragmentsMap.get(position);
        } else {
            HCLog.e(TAG, "failed get current GalleryFragment from map " + Log.getStackTraceString(new Throwable()));
            return null;
        }
    }

    @Override
    public SwitchPager currentPager(int location) {
        // Returns null whenever mainFragments is empty, even if gallery pages exist. A location
        // equal to the page count is clamped to the last page, and anything larger gives null:
        // with 3 pages, location 3 resolves to position 2. An uncached gallery position also gives
        // null.
        if (mainFragments == null || mainFragments.size() == 0 || location > getValidPageSize()) {
            return null;
        }
        int position = location;
        if (location == getValidPageSize()) {
            position = location - 1;
        }
        if (position < mainFragments.size()) {
            return mainFragments.get(position);
        } else {
            return galleryFragmentsMap.get(position);
        }
    }

    /**
     * Page count seen by the pager; every lookup above bounds positions by this value.
     */
    private int getValidPageSize() {
        if (ignoreGalleryPage) {
            return mainFragments.size();
        }
        return mainFragments.size() + galleryPageList.size();
    }
}
