package com.huawei.media.video;

import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.video.render.VideoRenderGLESImpl;
import com.huawei.media.video.render.VideoRenderSizeCallback;

/**
 * Creates the render views and numbers them: the engine addresses a view by its index (1 and
 * up; 0 and -1 mean none). The first view made while none is live is the local preview.
 */
public class ViERenderer {
    private static final String TAG = "hme_engine_java[ViER]";

    private static final SparseArray<SurfaceView> surfaces = new SparseArray<>();
    private static int nextIndex = 1;
    private static SurfaceHolder g_localRenderer = null;

    public static SurfaceView createRenderer(Context context, boolean useOpenGLES2) {
        return createRenderer(context, null, useOpenGLES2);
    }

    public static SurfaceView createRenderer(Context context, final VideoRenderSizeCallback callback,
            boolean useOpenGLES2) {
        final SurfaceView view = useOpenGLES2 ? new VideoRenderGLESImpl(context) : new SurfaceView(context);
        if (callback != null) {
            view.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    callback.renderSizeChanged(width, height, view);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });
        }
        synchronized (surfaces) {
            if (surfaces.size() == 0 && g_localRenderer == null) {
                g_localRenderer = view.getHolder();
            }
            surfaces.put(nextIndex++, view);
        }
        LogUtils.i(TAG, "createRenderer index " + (nextIndex - 1));
        return view;
    }

    public static int getIndexOfSurface(SurfaceView surfaceView) {
        synchronized (surfaces) {
            int pos = surfaces.indexOfValue(surfaceView);
            return pos < 0 ? -1 : surfaces.keyAt(pos);
        }
    }

    public static Object getSurfaceFromIndex(int index) {
        synchronized (surfaces) {
            return surfaces.get(index);
        }
    }

    public static void setSurfaceNull(SurfaceView surfaceView) {
        setSurfaceNullFromIndex(getIndexOfSurface(surfaceView));
    }

    public static void setSurfaceNullFromIndex(int index) {
        synchronized (surfaces) {
            SurfaceView view = surfaces.get(index);
            if (view == null) {
                return;
            }
            surfaces.remove(index);
            if (g_localRenderer == view.getHolder()) {
                g_localRenderer = null;
            }
        }
    }

    public static void freeLocalRenderResource() {
        g_localRenderer = null;
    }

    public static SurfaceHolder getLocalRenderer() {
        return g_localRenderer;
    }
}
