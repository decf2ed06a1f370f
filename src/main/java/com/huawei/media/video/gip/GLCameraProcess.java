package com.huawei.media.video.gip;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.huawei.media.video.LogUtils;
import com.huawei.media.video.gles.EglCore;
import com.huawei.media.video.utils.RunnableQueue;

import java.nio.Buffer;

/**
 * Camera frames on a GL thread of their own: the camera draws into a SurfaceTexture over an OES
 * texture made on that thread, and each processed frame goes to the callback as that texture,
 * with the thread's context, the output size and the rotation.
 */
public class GLCameraProcess implements RunnableQueue.Callback {
    private static final String TAG = "hme_engine_java[GLCam]";

    public enum InputFormat {
        INPUT_FORMAT_OES_TEXTURE
    }

    public enum OutputFormat {
        TEXTURE
    }

    public interface Callback {
        void onProcessEnd(byte[] data, int size);

        void onProcessEnd(Buffer buffer, int size);

        void onProcessEndWithTexture(EGLContext eglContext, int textureID, boolean isOES,
                int width, int height, int rotate);
    }

    private final Callback callback;
    private final InputFormat inputFormat;
    private OutputFormat outputFormat = OutputFormat.TEXTURE;
    private RunnableQueue runnableQueue = null;
    private EglCore eglCore = null;
    private EGLSurface eglSurface = null;
    private int oesTextureId = -1;
    private SurfaceTexture surfaceTexture = null;
    private int width = 0;
    private int height = 0;
    private int rotation = 0;

    public GLCameraProcess(Callback callback, InputFormat inputFormat) {
        this.callback = callback;
        this.inputFormat = inputFormat;
    }

    public void setOutputFormat(OutputFormat outputFormat) {
        this.outputFormat = outputFormat;
    }

    public void setOutputSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public synchronized void startProcess() {
        if (runnableQueue != null) {
            return;
        }
        runnableQueue = new RunnableQueue(this);
        runnableQueue.startThread();
    }

    public synchronized void stopProcess() {
        if (runnableQueue == null) {
            return;
        }
        runnableQueue.stopThread();
        runnableQueue = null;
    }

    public synchronized void runOnQueue(Runnable runnable) {
        if (runnableQueue != null) {
            runnableQueue.runOnThread(runnable);
        }
    }

    public void processOESTexture(int textureId) {
        if (textureId < 0 || eglCore == null) {
            return;
        }
        callback.onProcessEndWithTexture(eglCore.getEglContext(), textureId,
                inputFormat == InputFormat.INPUT_FORMAT_OES_TEXTURE, width, height, rotation);
    }

    public int getTextureID4surfaceTexture() {
        return oesTextureId;
    }

    public SurfaceTexture getSharedSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onRunnableQueueStart() {
        eglCore = new EglCore(null, 2);
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);
        oesTextureId = GLUtils.createOESTexture();
        if (oesTextureId < 0) {
            LogUtils.e(TAG, "fail to create OES texture!");
            return;
        }
        surfaceTexture = new SurfaceTexture(oesTextureId);
        if (width > 0 && height > 0) {
            surfaceTexture.setDefaultBufferSize(width, height);
        }
    }

    @Override
    public void onRunnableQueueStop() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (oesTextureId >= 0) {
            GLES20.glDeleteTextures(1, new int[] {oesTextureId}, 0);
            oesTextureId = -1;
        }
        if (eglCore != null) {
            eglCore.releaseSurface(eglSurface);
            eglCore.release();
            eglCore = null;
        }
    }
}
