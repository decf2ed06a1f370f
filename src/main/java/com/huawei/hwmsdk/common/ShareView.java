/*
 * Builds the GL view that shows shared conference content and wraps queries on it. getView creates
 * a new view each time, sets its layering and view type depending on whether screen sharing is
 * active, attaches a gesture detector that forwards single taps to the registered OnClickListener,
 * and binds the current conference instance. The zoom, edge, visibility and enable methods act on
 * the most recent view and do nothing, or return false, when no view exists.
 */
package com.huawei.hwmsdk.common;

import android.graphics.PixelFormat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.media.data.ConfGLView;
import com.huawei.media.data.ConfInstance;

public class ShareView {
    private static final String TAG = ShareView.class.getSimpleName();

    private OnClickListener mOnClickListener;
    private ConfGLView mConfGLView;

    /**
     * Each call drops the previous view and builds a new one. If a RuntimeException is caught, the
     * return value is whatever was assigned before the failure: null, or a partly set-up view.
     */
    public SurfaceView getView() {
        if (mConfGLView != null) {
            mConfGLView = null;
            
        }
        boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
        HCLog.i(TAG, "start getDataView shareType: " + DataConfManager.getIns().getShareType() + " isScreenSharing: " + isScreenSharing);

        try {
            mConfGLView = newConfGLView();
            ConfInstance conf = DataConfManager.getIns().getConfInstance();
            // During screen sharing the view is put on top with a translucent surface and given
            // fixed view type 2 instead of the manager's share type.
            if (isScreenSharing) {
                mConfGLView.setZOrderOnTop(true);
                mConfGLView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

                mConfGLView.setViewType(2);
            } else {
                mConfGLView.setViewType(DataConfManager.getIns().getShareType());
            }

            MyGestureListener gestureListener = new MyGestureListener();
            GestureDetector mGesture = new GestureDetector(Utils.getApp(), gestureListener);
            mConfGLView.setGD(mGesture);

            // The conference is flushed before it is bound. With no conference the view is still
            // returned, just unbound.
            if (null != conf) {
                conf.asFlush();
                mConfGLView.setConf(conf);
            } else {
                HCLog.w(TAG, " getDataView conf is null ");
            }
        } catch (RuntimeException e) {
            HCLog.i(TAG, "start reloadConfGLView catch exception : " + e.toString() + e.toString());
        }

        return mConfGLView;
    }
    
    private ConfGLView newConfGLView() {
        ClientType clientType = SdkPreInit.getInstance().getClientType();
        HCLog.i(TAG, " newConfGLView clientType: " + clientType);
        // The smart-rooms client gets the subclass whose onTouch always returns false.
        if (clientType == ClientType.CLIENT_SAMRTROOMS) {
            return new SmartRoomsConfGLView(Utils.getApp());
        }

        return new ConfGLView(Utils.getApp());
    }

    public void setOnClickListener(ShareView.OnClickListener clickListener) {
        HCLog.i(TAG, " setOnClickListener clickListener: " + clickListener);
        this.mOnClickListener = clickListener;
    }

    public boolean isZoom() {
        if (this.mConfGLView != null) {
            // Any scale outside a 0.001 band around 1.0 counts as zoomed. For example, 1.0005 is
            // not zoomed and 1.5 is.
            return this.mConfGLView.GetScaleFactor() <= 0.999D || this.mConfGLView.GetScaleFactor() >= 1.001 ? true : false;
        }

        return false;
    }

    public boolean isLeftEdge() {
        if (this.mConfGLView != null) {
            // A boundary value of 1 means the left edge and -1 the right edge; any other value is
            // neither.
            return this.mConfGLView.GetOffsetBoundary() == 1 ? true : false;
        }

        return false;
    }

    public boolean isRightEdge() {
        if (this.mConfGLView != null) {
            return this.mConfGLView.GetOffsetBoundary() == -1 ? true : false;
        }

        return false;
    }
    
    /**
     * 设置视图可见性
     * 
     * @param visibleType 可见性
     */
    public void setVisibility(int visibleType) {
        HCLog.i(TAG, " enter setVisibility visibility: " + visibleType);
        if (null != mConfGLView) {
            mConfGLView.setVisibility(visibleType);
        }
    }
    
    /**
     * 设置视图是否使能
     * 
     * @param enable 是否使能视图
     */
    public void setEnabled(boolean enable) {
        if (null != mConfGLView) {
            mConfGLView.setEnabled(enable);
        }
    }

    /**
     * clear View
     * 
     */
    void clearView() {
        HCLog.i(TAG, " enter clearView ");
        // Only the references are dropped and the view itself is left as is. Afterwards the query
        // methods return false until getView runs again.
        mConfGLView = null;
        mOnClickListener = null;
    }

    /**
     * get Current View
     * 
     * @return ConfGLView 共享的View
     */
    ConfGLView getCurrentView() {
        return mConfGLView;
    }

    /**
     * Only single taps trigger any action. Every handler that returns a value returns false, so
     * the detector never reports a gesture as consumed.
     */
    class MyGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        /**
         * onSingleTapUp
         * 
         * @param motionEvent 单击事件
         * @return boolean 是否消费单击事件
         */
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            HCLog.i(TAG, " onSingleTapUp ");
            // The listener is read at tap time, so a later setOnClickListener or clearView call
            // takes effect right away.
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
    
    public interface OnClickListener {
        void onClick();
    }
}
