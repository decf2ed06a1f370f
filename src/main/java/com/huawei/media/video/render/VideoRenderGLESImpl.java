/*
 * Hands this view's surface to a native renderer, which draws every frame itself, and acts only
 * while a native handle is registered and the surface exists. Registration and surface creation
 * can come in either order: both call getRemoteSurface, which passes the surface on only once both
 * are present. surfaceChanged asks the native side to set up OpenGL for the new size.
 * surfaceDestroyed clears the ready flag and detaches the surface.
 */
package com.huawei.media.video.render;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoRender;

/**
 * Render view drawn by the engine with OpenGL ES: its surface is handed to the registered native
 * renderer, which draws the frames itself.
 */
public class VideoRenderGLESImpl extends SurfaceView implements VideoRender, SurfaceHolder.Callback {
    private static final String TAG = "hme_engine_java[GLES]";

    /**
     * 0 means no native renderer is registered; every JNIBridge call below is skipped while it is
     * 0.
     */
    private long nativeObject = 0;
    /**
     * True from surfaceCreated until surfaceDestroyed or javaUpdateResFreeFlag; while false,
     * drawing and surface hand-off are skipped.
     */
    private boolean surfaceReady = false;

    public VideoRenderGLESImpl(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void registerNativeObject(long nativeObject) {
        this.nativeObject = nativeObject;
        getRemoteSurface();
    }

    @Override
    public void deRegisterNativeObject() {
        if (nativeObject != 0) {
            JNIBridge.freeGlNative(nativeObject);
        }
        // Reset even when it was already 0, so every later call skips the freed native object.
        nativeObject = 0;
    }

    @Override
    public void reDraw() {
        if (nativeObject != 0 && surfaceReady) {
            JNIBridge.drawNative(nativeObject);
        }
    }

    @Override
    public void drawFrame(EGLContext sharedContext, int textureId, boolean isScreenCapture,
            int width, int height, int rotation, boolean isTexture, boolean surfacePtrUpdated, int nativeObject) {
        // All arguments are ignored; the native side draws from its own state.
        reDraw();
    }

    @Override
    public void getRemoteSurface() {
        if (nativeObject != 0 && surfaceReady) {
            JNIBridge.setSurface(nativeObject, getHolder().getSurface());
        }
    }

    @Override
    public void javaUpdateResFreeFlag() {
        // Only the flag changes; the native side keeps its surface until surfaceDestroyed.
        surfaceReady = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        getRemoteSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i(TAG, "surfaceChanged " + width + "x" + height);
        if (nativeObject != 0) {
            // Called whenever a handle is registered, whether or not surfaceReady is set.
            JNIBridge.createOpenGLNative(nativeObject, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before the surface is detached, so a reDraw arriving meanwhile does nothing.
        surfaceReady = false;
        if (nativeObject != 0) {
            JNIBridge.setSurface(nativeObject, null);
        }
    }
}
