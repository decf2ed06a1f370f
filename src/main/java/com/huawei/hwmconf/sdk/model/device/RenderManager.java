/*
 * Manages one shared set of video render surfaces for calls: a local preview, one large remote
 * view and a pool of grid remote surfaces, each identified by the integer index the renderer
 * assigns. init creates these surfaces once, then pushes window and display-mode settings for each
 * index to the native device manager. clearCallVideo releases them and restores the default state,
 * so init can run again. Grid surfaces are handed out per user by getNormalSurfaceView from a free
 * pool tracked in usedRenderList and from a user-to-surface map that rebuild refills from the
 * current watch list. Remote surfaces created with MyVideoRenderSizeCallback report size changes,
 * which become landscape or portrait orientation updates while the remote display mode is
 * auto-adapt.
 */
package com.huawei.hwmconf.sdk.model.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.VideoWndOrientation;
import com.huawei.hwmsdk.enums.VideoWndType;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.render.VideoRenderSizeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RenderManager {
    private static final String TAG = RenderManager.class.getSimpleName();
    /**
     * Grid pool size used when the client type is CLIENT_SAMRTROOMS; getSurfaceViewSize picks
     * between this and SURFACE_VIEW_SIZE.
     */
    private static final int MAX_SURFACE_VIEW_SIZE = 16;//适用于SR
    /**
     * Grid pool size for every other client type.
     */
    private static final int SURFACE_VIEW_SIZE = 9;//9方格
    /**
     * Renderer indices of the grid surfaces in creation order; assignRemoteHandle scans it front
     * to back, so the earliest free index is handed out first.
     */
    private final List<Integer> remoteRenderList = new ArrayList<>();

    /**
     * Indices handed out by assignRemoteHandle or marked busy by rebuild; nothing removes a single
     * entry, the list is only emptied by rebuild or clearCallVideo.
     */
    private final List<Integer> usedRenderList = new LinkedList<>();

    /**
     * Guards grid creation so repeated init calls do not add more surfaces; reset by
     * clearCallVideo.
     */
    private boolean isMultiConfInit = false;

    /**
     * Lazily created single instance, so all callers share the lists, map and flags below.
     */
    private static RenderManager ins;
    private SurfaceView localCallView;

    private SurfaceView remoteLargeSurfView;
    private boolean isInit = false;
    private int localCallIndex;
    private int remoteLargeSurfViewIdx;
    /**
     * Last orientation sent from a size callback; one value shared by every surface that uses
     * MyVideoRenderSizeCallback, and null until the first report or after clearCallVideo.
     */
    private VideoWndOrientation lastVideoWndOrientation;
    /**
     * Maps a user id to a grid surface already bound to that user; rebuild fills it and
     * getNormalSurfaceView drains it.
     */
    private final Map<Integer, SurfaceView> surfaceViewMap = new HashMap<>();
    /**
     * Defaults that clearCallVideo restores; setRenderDisPlayMode overrides them.
     */
    private VideoWndDisplayMode localRenderDisPlayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP;
    private VideoWndDisplayMode remoteRenderDisPlayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;

    public static synchronized RenderManager getIns() {
        if (ins == null) {
            ins = new RenderManager();
        }
        return ins;
    }

    /**
     * Sends the control request without reading its result; controlRenderVideo builds the same
     * request and returns the SDK value.
     */
    public void controlRender(int module, boolean isStart) {
        // operation code: 4 when starting, 8 when stopping
        int control = 4;
        if (!isStart) {
            control = 8;
        }
        VideoControlParam videoControlParam = new VideoControlParam();
        videoControlParam.setModule(module);
        videoControlParam.setOperation(control);
        PrivateNativeSDK.getPrivateDeviceMgrApi().videoControl(videoControlParam);
    }

   public int controlRenderVideo(int module, boolean isStart) {
        // operation code: 4 when starting, 8 when stopping
        int control = 4;
        if (!isStart) {
            control = 8;
        }
       // Returns the int value of the SDK result rather than the enum.
       return videoControl(module, control);
    }

    private int videoControl(int module, int operation) {
        VideoControlParam param = new VideoControlParam();
        param.setModule(module);
        param.setOperation(operation);
        return PrivateNativeSDK.getPrivateDeviceMgrApi().videoControl(param).getValue();
    }

    /**
     * Creates the grid pool once and logs every new index; later calls return at once until
     * clearCallVideo clears the flag.
     */
    private void initMultiConfSurfaceViewAndHandle(Context context) {
        if (isMultiConfInit) {
            return;
        }

        StringBuilder remoteRenderHandleStr = new StringBuilder();
        remoteRenderHandleStr.append("initMultiConfSurfaceViewAndHandle: ");

        // With a non-rooms client this runs 9 times, adding 9 indices to remoteRenderList.
        for (int i = 0; i < getSurfaceViewSize(); i++) {
            int render = createRemoteRender(context);
            remoteRenderHandleStr.append("[index = ").append(render).append("]");
        }
        HCLog.i(TAG, remoteRenderHandleStr.toString());

        isMultiConfInit = true;
    }

    private int getSurfaceViewSize() {
        if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS) {
            return MAX_SURFACE_VIEW_SIZE;
        }
        return SURFACE_VIEW_SIZE;
    }

    /**
     * Each grid surface gets its own size callback, so its size changes reach
     * setRemoteVideoRender.
     */
    private int createRemoteRender(Context context) {
        SurfaceView surfaceView = ViERenderer.createRenderer(context, new MyVideoRenderSizeCallback(), true);
        int render = ViERenderer.getIndexOfSurface(surfaceView);
        remoteRenderList.add(render);
        return render;
    }

    /**
     * Registers the window with the native device manager, then applies the display mode (and, for
     * remote windows, the orientation) through setVideoRenderInfo.
     */
    public void updateVideoWindow(int videoWndType, int render, VideoWndDisplayMode displayType) {
        HCLog.i(TAG, "enter updateVideoWindow videoWndType: " + videoWndType + " index: "
                + render + " displayType: " + displayType);
        VideoWndBasicInfo windowInfo = new VideoWndBasicInfo();
        windowInfo.setDisplayType(displayType);
        windowInfo.setRender(render);
        windowInfo.setWndSizeType(videoWndType);
        PrivateNativeSDK.getPrivateDeviceMgrApi().setVideoWindow(1, windowInfo);

        setVideoRenderInfo(videoWndType, displayType, render);
    }

    /**
     * Order matters: the local and large views must exist before the grid, and setVideoWindows
     * reads the indices of all of them.
     */
    public void init(Context context) {
        initCallVideo(context);
        initMultiConfSurfaceViewAndHandle(context);
        setVideoWindows();
    }

    public void setVideoWindows() {
        HCLog.i(TAG, " setVideoWindows ");
        updateWindows();
    }

    /**
     * Builds the display-mode request for the local (1) or remote (0) window; for remote it also
     * sets the render's orientation, which is forced to landscape in magic-window layouts and
     * otherwise follows the application's current configuration.
     */
    public SDKERR setVideoRenderInfo(int videoWndType, VideoWndDisplayMode displayType, int render) {
        VideoRenderDisplayModeInfo renderDisPlayModeInfo = new VideoRenderDisplayModeInfo();
        int currentOrientation = SdkPreInit.getInstance().getApplication().getResources().getConfiguration().orientation;
        boolean isUseMagicWindow = false;
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        // With no current activity the magic-window check is skipped, and orientation follows the
        // configuration alone.
        if (null != activity) {
            isUseMagicWindow = LayoutUtil.isUseMagicWindow(activity);
        }
        VideoWndOrientation videoWndOrientation;
        if (isUseMagicWindow) {
            videoWndOrientation = VideoWndOrientation.VIDEO_WND_LANDSCAPE;
        } else {
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                videoWndOrientation = VideoWndOrientation.VIDEO_WND_PORTRAIT;
            } else {
                videoWndOrientation = VideoWndOrientation.VIDEO_WND_LANDSCAPE;
            }
        }

        // window type 1 is local, 0 is remote
        if (videoWndType == 1) {
            renderDisPlayModeInfo.setRenderType(VideoWndType.VIDEO_WND_LOCAL);
            renderDisPlayModeInfo.setDisplayType(displayType);
        } else if (videoWndType == 0) {
            renderDisPlayModeInfo.setRenderType(VideoWndType.VIDEO_WND_REMOTE);
            renderDisPlayModeInfo.setDisplayType(displayType);
            RemoteVideoRenderInfo remoteVideoRenderInfo = new RemoteVideoRenderInfo();
            remoteVideoRenderInfo.setRender(render);
            remoteVideoRenderInfo.setOrientation(videoWndOrientation);
            SDKERR error = PrivateNativeSDK.getPrivateDeviceMgrApi().setRemoteVideoRender(remoteVideoRenderInfo);
            // A failure here is only logged; the method still goes on to set the display mode.
            if (error != SDKERR.SDKERR_SUCCESS) {
                HCLog.e(TAG, "setRemoteVideoRender failed videoWndOrientation = " + videoWndOrientation
                        + " displayType = " + displayType);
            }
        }
        // Reached for any window type; for a type other than 0 or 1 the request goes out with no
        // render or display type set. Only this call's result is returned.
        SDKERR error = PrivateNativeSDK.getPrivateDeviceMgrApi().setVideoDisplayMode(renderDisPlayModeInfo);
        if (error != SDKERR.SDKERR_SUCCESS) {
            HCLog.e(TAG, "setVideoDisplayMode failed windowType = " + videoWndType
                    + " displayType = " + displayType);
        }
        return error;
    }

    public SurfaceView getRemoteLargeSurfView() {
        return remoteLargeSurfView;
    }

    public void initCallVideo(Context context) {
        // Stops a second init from creating another set of views while the first set is still
        // registered.
        if (isInit) {
            HCLog.e(TAG, "CallVideo is already init.");
            return;
        }

        HCLog.i(TAG, "start init CallVideo");
        isInit = true;

        localCallView = ViERenderer.createRenderer(context, true);
        // Not on top of the window, but a media overlay, so the local preview draws above regular
        // surface views such as the remote ones.
        localCallView.setZOrderOnTop(false);
        localCallView.setZOrderMediaOverlay(true);

        localCallIndex = ViERenderer.getIndexOfSurface(localCallView);

        // Unlike the local preview, the large remote view gets a size callback, so its size
        // changes drive orientation updates.
        remoteLargeSurfView = ViERenderer.createRenderer(context, new MyVideoRenderSizeCallback(), true);
        remoteLargeSurfViewIdx = ViERenderer.getIndexOfSurface(remoteLargeSurfView);

        HCLog.i(TAG, "localCallIndex: " + localCallIndex
                + " remoteCallIndex: " + remoteLargeSurfViewIdx);
        HCLog.i(TAG, "end init CallVideo ");
    }

    /**
     * Pushes a new orientation for a remote render, derived from the reported frame size, only
     * when the render index and size are positive and the remote mode is auto-adapt.
     */
    private void setRemoteVideoRender(int width, int height, int render) {
        if (render <= 0) {
            HCLog.e(TAG, " The render is illegal. ");
            return;
        }
        if (width <= 0 || height <= 0) {
            HCLog.e(TAG, " The width or height are illegal. ");
            return;
        }
        if (remoteRenderDisPlayMode != VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT) {
            HCLog.e(TAG, " remoteRenderDisPlayMode is " + remoteRenderDisPlayMode.getDescription());
            return;
        }

        RemoteVideoRenderInfo remoteVideoRenderInfo = new RemoteVideoRenderInfo();
        VideoWndOrientation currentVideoWndRotation;
        // Width 1280, height 720 gives landscape; 720 by 1280 gives portrait; a square 640 by 640
        // counts as landscape.
        if (width >= height) {
            currentVideoWndRotation = VideoWndOrientation.VIDEO_WND_LANDSCAPE;
        } else {
            currentVideoWndRotation = VideoWndOrientation.VIDEO_WND_PORTRAIT;
        }
        // Skips the native call when the orientation has not changed since the last report from
        // any callback surface.
        if (lastVideoWndOrientation == currentVideoWndRotation) {
            HCLog.e(TAG, " lastVideoWndOrientation:" + lastVideoWndOrientation
                    + "\t" + "currentVideoWndRotation:" + currentVideoWndRotation);
            return;
        }
        // Stored before the native call, so a failed call is not retried for the same orientation.
        lastVideoWndOrientation = currentVideoWndRotation;
        remoteVideoRenderInfo.setRender(render);
        remoteVideoRenderInfo.setOrientation(currentVideoWndRotation);
        SDKERR error = PrivateNativeSDK.getPrivateDeviceMgrApi().setRemoteVideoRender(remoteVideoRenderInfo);
        if (error != SDKERR.SDKERR_SUCCESS) {
            HCLog.e(TAG, " setRemoteVideoRender is failed, currentVideoWndRotation = "
                    + currentVideoWndRotation + ", render = " + render);
        }
    }

    /**
     * Releases every surface and restores defaults, so a later init recreates everything from
     * scratch.
     */
    public void clearCallVideo() {
        HCLog.i(TAG, "start clearCallVideo");

        isInit = false;
        ViERenderer.freeLocalRenderResource();

        // Detaches each index from its surface before the views themselves are cleared.
        ViERenderer.setSurfaceNullFromIndex(localCallIndex);
        ViERenderer.setSurfaceNullFromIndex(remoteLargeSurfViewIdx);
        for (int i = 0; i < remoteRenderList.size(); i++) {
            ViERenderer.setSurfaceNullFromIndex(remoteRenderList.get(i));
        }
        // Must run before remoteRenderList is cleared, because clearSurfaceViews walks that list
        // to find the grid surfaces.
        clearSurfaceViews();

        usedRenderList.clear();
        remoteRenderList.clear();
        surfaceViewMap.clear();
        // Reset to null so the first size report after a new init is always sent.
        lastVideoWndOrientation = null;
        isMultiConfInit = false;
        localRenderDisPlayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP;
        remoteRenderDisPlayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;

        HCLog.i(TAG, "end clearCallVideo");
    }

    private void clearSurfaceViews() {
        if (null != localCallView) {
            ViERenderer.setSurfaceNull(localCallView);
            localCallView.setVisibility(View.GONE);
            localCallView = null;
        }

        if (null != remoteLargeSurfView) {
            ViERenderer.setSurfaceNull(remoteLargeSurfView);
            remoteLargeSurfView.setVisibility(View.GONE);
            remoteLargeSurfView = null;
        }

        for (int i = 0; i < remoteRenderList.size(); i++) {
            Object object = ViERenderer.getSurfaceFromIndex(remoteRenderList.get(i));
            // Only indices that still resolve to a SurfaceView are detached and hidden.
            if (object instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) object;
                ViERenderer.setSurfaceNull(surfaceView);
                surfaceView.setVisibility(View.GONE);
            }
        }
    }

    public SurfaceView getLocalHideView() {
        return null;
    }

    public SurfaceView getLocalCallView() {
        return localCallView;
    }

    public int getLocalCallIndex() {
        return localCallIndex;
    }

    public int getRemoteCallIndex() {
        return remoteLargeSurfViewIdx;
    }

    public boolean isVideoInit() {
        return isInit;
    }

    public SurfaceView getSurfaceViewFromIndex(int index) {
        return (SurfaceView) ViERenderer.getSurfaceFromIndex(index);
    }

    /**
     * A null argument keeps the current mode for that side; with both null nothing changes and
     * success is returned.
     */
    public SDKERR setRenderDisPlayMode(VideoWndDisplayMode localRenderDisPlayMode, VideoWndDisplayMode remoteRenderDisPlayMode) {
        HCLog.i(TAG, "localRenderDisPlayMode:"
                + localRenderDisPlayMode + " remoteRenderDisPlayMode:" + remoteRenderDisPlayMode);
        if (localRenderDisPlayMode == null && remoteRenderDisPlayMode == null) {
            return SDKERR.SDKERR_SUCCESS;
        }

        if (localRenderDisPlayMode != null) {
            this.localRenderDisPlayMode = localRenderDisPlayMode;
        }
        if (remoteRenderDisPlayMode != null) {
            this.remoteRenderDisPlayMode = remoteRenderDisPlayMode;
        }
        // Before init the modes are only stored; updateWindows applies them once the views exist.
        if (isInit) {
            return updateRender();
        }
        return SDKERR.SDKERR_SUCCESS;
    }

    /**
     * Applies the local mode first and stops at its failure, so the remote mode is not pushed when
     * the local one fails.
     */
    public SDKERR updateRender() {
        SDKERR error = setVideoRenderInfo(1, localRenderDisPlayMode, localCallIndex);
        if (error != SDKERR.SDKERR_SUCCESS) {
            return error;
        }
        return setVideoRenderInfo(0, remoteRenderDisPlayMode, remoteLargeSurfViewIdx);
    }

    /**
     * The large remote view goes through setVideoRenderInfo twice: directly here and again inside
     * updateVideoWindow.
     */
    public void updateWindows() {
        updateVideoWindow(1, getLocalCallIndex(), localRenderDisPlayMode);
        setVideoRenderInfo(0, remoteRenderDisPlayMode, remoteLargeSurfViewIdx);
        updateVideoWindow(0, remoteLargeSurfViewIdx, remoteRenderDisPlayMode);
        for (int i = 0; i < remoteRenderList.size(); i++) {
            updateVideoWindow(0, remoteRenderList.get(i), remoteRenderDisPlayMode);
        }
    }

    /**
     * Takes the first grid index not in usedRenderList and marks it used; returns 0 when every
     * index is taken, which callers read as none found.
     */
    private int assignRemoteHandle() {
        HCLog.i(TAG, "assignRemoteHandle before assign : " + usedRenderList.toString());

        int freeIndex = 0;
        boolean isFound = false;
        for (int i = 0; i < remoteRenderList.size(); i++) {
            freeIndex = remoteRenderList.get(i);
            if (!usedRenderList.contains(freeIndex)) {
                isFound = true;
                break;
            }
        }

        if (!isFound) {
            HCLog.i(TAG, "assignRemoteHandle not found unused handle ");
            return 0;
        }

        usedRenderList.add(freeIndex);
        return freeIndex;
    }

    /**
     * A surface found in the map for this user is removed from it, so each mapped surface is
     * handed out only once.
     */
    public synchronized SurfaceView getNormalSurfaceView(int userId) {
        SurfaceView surfaceView = surfaceViewMap.get(userId);
        if (null != surfaceView) {
            HCLog.i(TAG, "userId already exist, return surface view from map");
            surfaceViewMap.remove(userId);
            return surfaceView;
        }

        // try to assign one
        int render = assignRemoteHandle();
        if (0 != render) {
            HCLog.i(TAG, "return unused surface view");
            surfaceView = getSurfaceViewFromIndex(render);
        } else if (0 != surfaceViewMap.size()) {
            HCLog.i(TAG, "no unused surface view, return a used surface view");
            // HashMap iteration order is not defined, so which user's surface is taken is
            // arbitrary.
            Integer usedUserId = surfaceViewMap.keySet().iterator().next();
            surfaceView = surfaceViewMap.get(usedUserId);
            surfaceViewMap.remove(usedUserId);
        } else {
            // Returns null when the pool is exhausted and no mapped surface is left.
            HCLog.i(TAG, "run out of surface view, return null");
        }
        return surfaceView;
    }

    /**
     * Replaces the used set and user map with the given watch list; a null list leaves both
     * unchanged.
     */
    public synchronized void rebuild(List<GeneralWatchItemParam> generalWatchItemParamList) {
        if (null == generalWatchItemParamList) {
            HCLog.e(TAG, "generalWatchItemParamList == null");
            return;
        }

        usedRenderList.clear();
        surfaceViewMap.clear();
        for (GeneralWatchItemParam watchItem : generalWatchItemParamList) {
            // The large remote view is not part of the grid pool, so its index is neither marked
            // used nor mapped.
            if (watchItem.getRender() == remoteLargeSurfViewIdx) {
                continue;
            }
            usedRenderList.add(watchItem.getRender());
            surfaceViewMap.put(watchItem.getUserId(), (SurfaceView) ViERenderer.getSurfaceFromIndex(watchItem.getRender()));
        }
    }

    public int getIndexFromSurfaceView (SurfaceView surfaceView) {
        return ViERenderer.getIndexOfSurface(surfaceView);
    }

    /**
     * Turns a renderer size change into an index lookup and an orientation update through
     * setRemoteVideoRender.
     */
    class MyVideoRenderSizeCallback implements VideoRenderSizeCallback {
        @Override
        public void renderSizeChanged(int width, int height, SurfaceView rendererView) {
            int render = ViERenderer.getIndexOfSurface(rendererView);
            setRemoteVideoRender(width, height, render);
        }
    }
}
