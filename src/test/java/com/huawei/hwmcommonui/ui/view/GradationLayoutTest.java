/*
 * Renders a GradationLayout into a bitmap with native graphics and samples one pixel. The pixel
 * shows that the view paints its gradient from its own drawing code, with no background drawable
 * set. Both ends of the gradient are the same colour, so every painted pixel must be that colour.
 */
package com.huawei.hwmcommonui.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The layout paints its gradient itself, with no background set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradationLayoutTest {

    @Test
    public void gradientIsPaintedWithoutABackground() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        GradationLayout layout = new GradationLayout(app);
        // With start and end both red, the centre pixel is red whatever direction or stops the
        // gradient uses, so the check does not depend on them.
        layout.setColorStart(Color.RED);
        layout.setColorEnd(Color.RED);
        layout.setAlpha(255);
        parent.addView(layout, new FrameLayout.LayoutParams(100, 100));
        // No window attaches these views, so measure and layout are done by hand to give the
        // layout its 100x100 size before drawing.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);

        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // In NATIVE graphics mode this draw writes real pixels into the bitmap, which is what
        // makes the getPixel check meaningful.
        parent.draw(new Canvas(drawn));

        // The centre point (50, 50) lies inside the child, which fills the whole 100x100 parent.
        assertEquals(Color.RED, drawn.getPixel(50, 50));
    }
}
