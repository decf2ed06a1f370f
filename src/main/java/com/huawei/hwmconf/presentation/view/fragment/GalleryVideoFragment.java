/*
 * Shows one pager page of up to four attendee videos laid out in a grid of frames. newInstance
 * copies the attendee list and builds one video entity per slot, a local entity for the self
 * attendee, a small entity for others and empty entities with user id -1 for unused slots; when
 * the host is the car meeting activity, onAttach rebuilds them as car entities. onCreateView binds
 * entities to frame views, and only the page that is current in the activity, or a page that later
 * becomes visible after onActivityCreated, runs initViews. startMultiStreamScanRequest binds
 * surfaces to entities and sends the watch list to the native SDK. mAttendeeList and
 * mVideoEntityList are index aligned, so slot i shows attendee i.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.presenter.GalleryVideoPresenter;
import com.huawei.hwmconf.presentation.view.GalleryVideoView;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.component.HiCarLocalVideoEntity;
import com.huawei.hwmconf.presentation.view.component.HiCarSmallVideoEntity;
import com.huawei.hwmconf.presentation.view.component.LocalVideoEntity;
import com.huawei.hwmconf.presentation.view.component.SmallVideoEntity;
import com.huawei.hwmconf.presentation.view.component.VideoEntity;
import com.huawei.hwmconf.presentation.view.component.VideoView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryVideoFragment extends BaseFragment implements GalleryVideoView {
    private static final String TAG = GalleryVideoFragment.class.getSimpleName();
    /**
     * Number of video slots per page; setGalleryVideoPagerEntity pads the entity list up to this
     * count and updateVideoEntity relies on at least this many entities existing.
     */
    private static final int MAX_VIDEO_NUM = 4;
    /**
     * Attendee-count threshold for the grid dividers: with 3 or 4 attendees both lines show, with
     * 2 the vertical line is gone and the horizontal one visible, with 0 or 1 the vertical line is
     * gone and the horizontal one invisible.
     */
    private static final int EMPTY_VIDEO_COUNT_SHOW_SECOND_VERTICAL_LINE = 2;


    private GalleryVideoPresenter mGalleryVideoPresenter;
    private List<VideoEntity> mVideoEntityList = new ArrayList<>();
    private List<ConfAttendeeEntity> mAttendeeList = new ArrayList<>();
    private View parent;
    private RelativeLayout topLayout;
    /**
     * Starts true so a page created while already on screen initializes in onCreateView before the
     * pager has called setUserVisibleHint.
     */
    private volatile boolean mUserVisibleHint = true;
    /**
     * Set in onActivityCreated and cleared in onDestroy; setUserVisibleHint only calls initViews
     * while it is true, so video views are not set up before onCreateView has bound them.
     */
    private boolean isViewInitFinished = false;
    private int mPagerNo;
    private View mSecondVerticalLine;
    private View mSecondHorizontalLine;
    private GalleryVideoMode mGalleryVideoMode = GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF;
    /**
     * Guards onAttach so the car entities are rebuilt once, even if the fragment is attached again
     * later.
     */
    private boolean mHiCarEntitiesCreated = false;

    /**
     * The entities and presenter are created here, before the fragment is attached, so
     * getActivity() is null during this call.
     */
    public static GalleryVideoFragment newInstance(final List<ConfAttendeeEntity> attendList, int pageNo,
            GalleryVideoMode mode) {
        GalleryVideoFragment galleryVideoFragment = new GalleryVideoFragment();
        galleryVideoFragment.setGalleryVideoPagerEntity(attendList, pageNo, mode);
        galleryVideoFragment.setPresenter();
        return galleryVideoFragment;
    }

    public void setPresenter() {
        this.mGalleryVideoPresenter = new GalleryVideoPresenter(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Entities built in newInstance had no activity, so car entities are built once attached.
        if (isHiCar() && !mHiCarEntitiesCreated) {
            mHiCarEntitiesCreated = true;
            for (int index = 0; index < mVideoEntityList.size(); index++) {
                // Padding slots past the end of the attendee list are never self; the bounds check
                // keeps them from indexing mAttendeeList.
                boolean isSelf = index < mAttendeeList.size() && mAttendeeList.get(index).isSelf();
                // The slot keeps its current user id, so empty slots stay at -1 and filled slots
                // keep their attendee.
                mVideoEntityList.set(index, newVideoEntity(index, isSelf, mVideoEntityList.get(index).getUserId()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate  pagerNo = " + mPagerNo + " mGalleryVideoMode: " + mGalleryVideoMode);
        super.onCreate(savedInstanceState);
        // The presenter is only set through newInstance, so a fragment created another way skips
        // the presenter callbacks.
        if (mGalleryVideoPresenter != null) {
            mGalleryVideoPresenter.onCreate(savedInstanceState);
        }
    }

    /**
     * Maps slot index to its frame view id; createVideoViews stops at this map's size, so entities
     * past index 3 get no view.
     */
    private Map<Integer, Integer> mVideoLayoutMap = new HashMap<Integer, Integer>() {
        {
            put(0, R.id.frame0);
            put(1, R.id.frame1);
            put(2, R.id.frame2);
            put(3, R.id.frame3);
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The inflated tree is kept in parent and returned again when the view is recreated, so
        // the frames are looked up from the same views each time.
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_gallery_video_layout, container, false);
            topLayout = parent.findViewById(R.id.top_layout);
        }
        // Entities are rebound on every onCreateView because onDestroyView released their views.
        createVideoViews();
        // Applies the current top margin and entity orientation at creation, since
        // onConfigurationChanged only covers later changes.
        if (LayoutUtil.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
            onOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
        } else {
            onOrientationChange(Configuration.ORIENTATION_PORTRAIT);
        }

        HCLog.i(TAG, " onCreateView savedInstanceState flag = " + mPagerNo + " getUserVisibileHint = "
                + getUserVisibleHint());
        if (mUserVisibleHint) {
            //初始化为1,避免getActivity()为空
            int currPageNo = 1;
            if (getActivity() != null) {
                // The host activity must implement InMeetingView, otherwise this cast throws.
                currPageNo = ((InMeetingView) getActivity()).getCurrentGalleryVideoPagerNo();
            }
            HCLog.i(TAG, " onCreateView currPagerNo = " + currPageNo + " pagerNo = " + mPagerNo);
            // Only the page the activity is showing initializes videos and requests streams; other
            // pages wait for setUserVisibleHint.
            if (currPageNo == mPagerNo) {
                initViews();
                /* 下发es窗口 */
                startMultiStreamScanRequest();
            }
        }
        return parent;
    }


    /**
     * Binds entity i to the frame mapped for slot i.
     */
    private void createVideoViews() {
        HCLog.i(TAG, "createVideoViews:" + mVideoEntityList.size());
        for (int index = 0; index < mVideoEntityList.size(); index++) {
            if (index >= mVideoLayoutMap.size()) {
                break;
            }

            VideoEntity entity = mVideoEntityList.get(index);
            entity.createVideoView((VideoView) parent.findViewById(mVideoLayoutMap.get(index)));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        HCLog.i(TAG, "enter onActivityCreated ");
        super.onActivityCreated(savedInstanceState);
        // From here on setUserVisibleHint may initialize the views directly.
        isViewInitFinished = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewInitFinished = false;
        HCLog.i(TAG, " onDestroy pagerNo: " + mPagerNo);
        if (mGalleryVideoPresenter != null) {
            mGalleryVideoPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        HCLog.i(TAG, " onDestroyView pagerNo: " + mPagerNo);
        super.onDestroyView();
        // Entities stay in the list after their views are released, so createVideoViews can rebind
        // them on the next onCreateView.
        destroyVideoViews();
    }

    private void destroyVideoViews() {
        for (int index = 0; index < mVideoEntityList.size(); index++) {
            VideoEntity entity = mVideoEntityList.get(index);
            entity.destroyVideoView();
        }
    }

    public List<ConfAttendeeEntity> getAttendeeList() {
        return mAttendeeList;
    }

    /**
     * Shows this page's videos, positions them for the toolbar state, enables the orientation
     * listener and sets the divider lines by attendee count.
     */
    private void initViews() {
        HCLog.i(TAG, " initViews pagerNo: " + mPagerNo + "size: " + mAttendeeList.size());
        setVideoViewsVisibleHint(true);
        updateVideoViewsPosition();
        if (getActivity() != null) {
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_ENABLE_ORIENTATION_LISTENER, true);
        }
        if (parent != null) {
            mSecondVerticalLine = parent.findViewById(R.id.gallery_layout_second_vertical_line);
            mSecondVerticalLine.setVisibility(mAttendeeList.size() > EMPTY_VIDEO_COUNT_SHOW_SECOND_VERTICAL_LINE ?
                    View.VISIBLE : View.GONE);
            mSecondHorizontalLine = parent.findViewById(R.id.hwmconf_horizontal_line);
            mSecondHorizontalLine.setVisibility(mAttendeeList.size() < EMPTY_VIDEO_COUNT_SHOW_SECOND_VERTICAL_LINE ?
                    View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * The toolbar state comes from the host when it implements InMeetingView; any other host
     * counts as no toolbar.
     */
    private void updateVideoViewsPosition() {
        boolean isToolbarShowing = false;
        if (getActivity() instanceof InMeetingView) {
            isToolbarShowing = ((InMeetingView) getActivity()).isToolbarShow();
        }
        for (VideoEntity entity : mVideoEntityList) {
            entity.updateVideoViewPosition(isToolbarShowing);
        }
    }

    private void setVideoViewsVisibleHint(boolean visibleHint) {
        for (VideoEntity entity : mVideoEntityList) {
            entity.setUserVisibleHint(visibleHint);
        }
    }

    /**
     * Called by the pager when the page is shown or hidden; showing it after onActivityCreated
     * runs initViews but does not resend the watch request, while hiding it hides every slot's
     * video.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mUserVisibleHint = isVisibleToUser;
        HCLog.i(TAG, " isViewInitFinished: " + isViewInitFinished + " isVisibleToUser: " + isVisibleToUser
                + " mPageNo: " + mPagerNo);
        /* 界面初始化后才初始化视频窗口 */
        if (isViewInitFinished && mUserVisibleHint) {
            initViews();
        }

        if (!isVisibleToUser) {
            /* 隐藏其他视频 */
            setVideoViewsVisibleHint(false);
        }
    }

    /**
     * Restoring the page resends the watch request so streams are rebound to this page's surfaces.
     */
    @Override
    public void restoreView() {
        startMultiStreamScanRequest();
    }

    public void updatePagerInfo(List<ConfAttendeeEntity> list, GalleryVideoMode mode) {
        // Must run before mAttendeeList is replaced, because it compares the new list with the
        // current one.
        boolean isSelectWatch = isSelectWatch(list);
        mAttendeeList.clear();
        mAttendeeList.addAll(list);
        if (mSecondVerticalLine != null) {
            mSecondVerticalLine.setVisibility(mAttendeeList.size() > EMPTY_VIDEO_COUNT_SHOW_SECOND_VERTICAL_LINE ?
                    View.VISIBLE : View.GONE);
        }
        if (mSecondHorizontalLine != null) {
            mSecondHorizontalLine.setVisibility(mAttendeeList.size() < EMPTY_VIDEO_COUNT_SHOW_SECOND_VERTICAL_LINE ?
                    View.INVISIBLE : View.VISIBLE);
        }
        // The dividers are updated from the new count first, then slot user ids are reassigned.
        updateVideoEntity(mode);
        // The watch request is resent only when the attendees or their order changed; a list with
        // the same ids in the same order only refreshes the views.
        if (isSelectWatch) {
            startMultiStreamScanRequest();
        }
        HCLog.i(TAG, " updatePagerInfo is called, mPagerNo=" + mPagerNo);
    }

    /**
     * Returns true when the new list has a different size or a different user id at any position,
     * and false for a null or empty list. Example: current ids [5, 7] and new ids [7, 5] differ at
     * index 0, so the result is true.
     */
    private boolean isSelectWatch(List<ConfAttendeeEntity> attendeeList) {
        boolean isSelectWatch = false;

        if (attendeeList == null || attendeeList.isEmpty()) {
            return isSelectWatch;
        }
        if (attendeeList.size() != mAttendeeList.size()) {
            isSelectWatch = true;
            return isSelectWatch;
        }

        for (int i = 0; i < attendeeList.size(); i++) {
            if (mAttendeeList.get(i).getUserId() != attendeeList.get(i).getUserId()) {
                isSelectWatch = true;
                break;
            }
        }

        return isSelectWatch;
    }

    /**
     * Assigns attendee i's user id to slot i, refreshing only slots whose id changed, then clears
     * trailing slots to -1. Example: 3 attendees sets slots 0 to 2 and clears slot 3. The entity
     * kind, local or small, is not changed.
     */
    private void updateVideoEntity(GalleryVideoMode mode) {
        mGalleryVideoMode = mode;
        for (int index = 0; index < mAttendeeList.size(); index++) {
            if (mAttendeeList.get(index).getUserId() != mVideoEntityList.get(index).getUserId()) {
                mVideoEntityList.get(index).refreshUserId(mAttendeeList.get(index).getUserId());
            }
        }
        for (int index = mAttendeeList.size(); index < MAX_VIDEO_NUM; index++) {
            mVideoEntityList.get(index).refreshUserId(-1);
        }
    }

    /**
     * A null list leaves zero attendees and four empty slots. Example: 2 attendees give entities 0
     * and 1 with their ids and entities 2 and 3 with -1.
     */
    private void setGalleryVideoPagerEntity(List<ConfAttendeeEntity> list, int pageNo, GalleryVideoMode mode) {
        mGalleryVideoMode = mode;
        if (list != null) {
            mAttendeeList.addAll(list);
        }
        mPagerNo = pageNo;
        for (int index = 0; index < mAttendeeList.size(); index++) {
            ConfAttendeeEntity attendeeEntity = mAttendeeList.get(index);
            VideoEntity entity = newVideoEntity(index, attendeeEntity.isSelf(), attendeeEntity.getUserId());
            mVideoEntityList.add(entity);
        }
        for (int index = mAttendeeList.size(); index < MAX_VIDEO_NUM; index++) {
            VideoEntity entity = newVideoEntity(index, false, -1);
            mVideoEntityList.add(entity);
        }
    }

    private boolean isHiCar() {
        if (getActivity() instanceof HiCarInMeetingActivity) {
            return true;
        }
        return false;
    }

    private VideoEntity newVideoEntity(int index, boolean isSelf, int userId) {
        // This runs from newInstance before the fragment is attached, so getActivity() is null
        // there; onAttach rebuilds the entities as HiCar ones when the host is the car activity.
        if (isHiCar()) {
            return isSelf ? new HiCarLocalVideoEntity(index, userId) : new HiCarSmallVideoEntity(index, userId);
        } else {
            return isSelf ? new LocalVideoEntity(index, userId) : new SmallVideoEntity(index, userId);
        }
    }

    /**
     * Recomputes the top margin and entity layouts for the new orientation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.i(TAG, " onConfigurationChanged orientation = " + newConfig.orientation + " mPagerNo: " + mPagerNo);
        onOrientationChange(newConfig.orientation);
    }

    /**
     * In video float mode the float window handles streams, so nothing is sent. The self attendee
     * gets the local camera view and is left out of the watch list; each remote attendee with a
     * surface from RenderManager is added at standard resolution and bound to its slot.
     */
    @Override
    public void startMultiStreamScanRequest() {
        if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
            HCLog.i(TAG, "now isVideoFloatMode, do not send ScanRequest, let float window deal with it");
            return;
        }
        if (mAttendeeList == null) {
            HCLog.e(TAG, "mAttendeeList is null");
            return;
        }
        HCLog.i(TAG, " startMultiStreamScanRequest. " + mAttendeeList.toString());

        List<GeneralWatchItemParamEx> list = new ArrayList<>();
        for (ConfAttendeeEntity item : mAttendeeList) {
            if (item.isSelf()) {
                VideoEntity videoView = getVideoEntityByUserId(item.getUserId());
                if (videoView != null) {
                    videoView.setSurfaceView(RenderManager.getIns().getLocalCallView());
                }
                HCLog.i(TAG, "GeneralWatch add self video to gallery");
                continue;
            }
            SurfaceView surfaceView = RenderManager.getIns().getNormalSurfaceView(item.getUserId());
            if (surfaceView == null) {
                HCLog.e(TAG, "can't get a normal surface view from render manager");
                // A remote user without a surface is skipped; the other users are still watched.
                continue;
            }
            HCLog.i(TAG, "get a normal surface view " + surfaceView.hashCode() + " handle " + RenderManager.getIns().getIndexFromSurfaceView(surfaceView));
            GeneralWatchItemParamEx generalWatchItemParamEx = new GeneralWatchItemParamEx();
            generalWatchItemParamEx.setUserId(item.getUserId());
            generalWatchItemParamEx.setResolutionLevel(GeneralWatchResolutionLevel.WATCH_RESOLUTION_STANDARD);
            generalWatchItemParamEx.setSurfaceView(surfaceView);
            generalWatchItemParamEx.setWatchType(GeneralWatchType.NORMAL);
            list.add(generalWatchItemParamEx);

            VideoEntity videoView = getVideoEntityByUserId(item.getUserId());
            if (videoView != null) {
                HCLog.i(TAG, "bind surface view "+surfaceView.hashCode()+" to video entity " + videoView.hashCode());
                videoView.setSurfaceView(surfaceView);
            }
        }

        // Every item here has a surface, since attendees without one were skipped, so
        // getSurfaceView() is not null.
        StringBuilder sb = new StringBuilder();
        for (GeneralWatchItemParamEx item : list) {
            sb.append("GeneralWatch userId: ");
            sb.append(item.getUserId());
            sb.append(" surfaceView: ");
            sb.append(item.getSurfaceView().hashCode());
            sb.append(" resolutionLevel: ");
            sb.append(item.getResolutionLevel());
            sb.append(" watchType: ");
            sb.append(item.getWatchType());
        }
        HCLog.i(TAG, sb.toString());
        // The list is sent even when empty, for example when only the self attendee is on this
        // page.
        NativeSDK.getConfCtrlApi().generalWatch(list);
        // notify sdk, we are not using data share mode
        PrivateNativeSDK.getPrivateConfCtrlApi().setDataShareWatchParam(false,GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
    }

    /**
     * Returns the first entity with the id, or null after logging a warning; empty slots all carry
     * -1, so a lookup of -1 matches the first empty slot.
     */
    private VideoEntity getVideoEntityByUserId(int userId) {
        if (mVideoEntityList != null) {
            for (VideoEntity item : mVideoEntityList) {
                if (item.getUserId() == userId) {
                    return item;
                }
            }
        }

        HCLog.w(TAG, " getVideoViewByUserId not find videoView by userId ");
        return null;
    }

    /**
     * Entities are updated even before the view exists; the margin step returns early while
     * topLayout is still null.
     */
    private void onOrientationChange(int orientation) {
        videoEntityOrientationChange();
        if (topLayout == null || topLayout.getLayoutParams() == null) {
            return;
        }
        // The top layout's parent must be a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        int topMargin = LayoutUtil.getStatusBarHeight(Utils.getApp());
        // Portrait keeps a status-bar-height top margin; landscape uses 0.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topMargin = 0;
        }
        layoutParam.topMargin = topMargin;
        topLayout.setLayoutParams(layoutParam);
    }

    private void videoEntityOrientationChange() {
        if (mVideoEntityList != null) {
            for (int i = 0; i < mVideoEntityList.size(); i++) {
                VideoEntity item = mVideoEntityList.get(i);
                // Null entries are skipped so one missing slot does not stop the others.
                if (item != null) {
                    item.onOrientationChange();
                }
            }
        }
    }
}
