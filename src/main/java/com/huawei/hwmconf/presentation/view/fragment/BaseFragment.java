package com.huawei.hwmconf.presentation.view.fragment;

import androidx.fragment.app.Fragment;

import com.huawei.hwmconf.presentation.view.component.SwitchPager;
import com.huawei.hwmlogger.HCLog;

/**
 * Base fragment for the meeting pager, logs lifecycle events
 */
public class BaseFragment extends Fragment implements SwitchPager {
    /**
     * Tag is taken from this class, so lifecycle lines logged here read as BaseFragment even when
     * a subclass such as GalleryVideoFragment is running.
     */
    private static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Starts at -2 and is only read or written through the accessors below; this class never
     * interprets the value itself.
     */
    private int isPositionChanged = -2;

    /**
     * get position change status， default value: -2
     * @return position status
     */
    public int getIsPositionChanged() {
        return isPositionChanged;
    }

    /**
     * set position change status
     */
    public void setIsPositionChanged(int isPositionChanged) {
        this.isPositionChanged = isPositionChanged;
    }

    /**
     * do not start Multi Stream Scan Request
     */
    public void startMultiStreamScanRequest() {
    }

    /**
     * do nothing when view is restored
     */
    public void restoreView() {
    }

    @Override
    public void onStart() {
        // Each lifecycle hook logs before delegating to super, and appends this so separate pager
        // instances can be told apart in the log.
        HCLog.i(TAG," enter onStart "+this);
        super.onStart();
    }

    @Override
    public void onResume() {
        HCLog.i(TAG," enter onResume "+this);
        super.onResume();
    }

    @Override
    public void onPause() {
        HCLog.i(TAG," enter onPause "+this);
        super.onPause();
    }

    @Override
    public void onStop() {
        HCLog.i(TAG," enter onStop "+this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG," enter onDestroy "+this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        HCLog.i(TAG," enter onDestroyView "+this);
        super.onDestroyView();
    }

    /**
     * do nothing when fragment is selected
     */
    public void onPageSelected() {
    }

    /**
     * def is not zoom
     *
     * @return boolean
     */
    @Override
    public boolean notZoom() {
        // Returning true in all three SwitchPager hooks is the default; subclasses override them
        // to change how the pager reacts to zoom and edge swipes.
        return true;
    }

    /**
     * def can touch left edge
     *
     * @return boolean
     */
    @Override
    public boolean leftEdge() {
        return true;
    }

    /**
     * def can touch right edge
     *
     * @return boolean
     */
    @Override
    public boolean rightEdge() {
        return true;
    }
}
