package com.huawei.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.SurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.ViERenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The engine addresses render views by index: each view gets its own index (1 and up), the
 * index leads back to the view until it is released, and the first live view is the local one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViERendererTest {

    @Test
    public void renderersAreFoundByIndexUntilReleased() {
        Application context = RuntimeEnvironment.getApplication();
        // The true argument marks this as the local view. Its holder is what getLocalRenderer
        // returns.
        SurfaceView local = ViERenderer.createRenderer(context, true);
        // The callback takes width, height and view. It is left empty because only the index
        // mapping is under test.
        SurfaceView remote = ViERenderer.createRenderer(context, (w, h, view) -> { }, false);
        int localIndex = ViERenderer.getIndexOfSurface(local);
        int remoteIndex = ViERenderer.getIndexOfSurface(remote);

        assertTrue(localIndex >= 1);
        assertNotEquals(localIndex, remoteIndex);
        assertSame(remote, ViERenderer.getSurfaceFromIndex(remoteIndex));
        assertSame(local.getHolder(), ViERenderer.getLocalRenderer());
        assertTrue(JNIBridge.useOpenGL2(local));

        // A view can be released either by the view itself or by its index. Both remove the
        // mapping.
        ViERenderer.setSurfaceNull(remote);
        ViERenderer.setSurfaceNullFromIndex(localIndex);
        // A released view has no index, so the lookup gives -1. Its index now leads to null.
        assertEquals(-1, ViERenderer.getIndexOfSurface(remote));
        assertNull(ViERenderer.getSurfaceFromIndex(localIndex));
        // Once the local view is released, no local renderer remains.
        assertNull(ViERenderer.getLocalRenderer());
    }
}
