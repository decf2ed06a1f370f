/*
 * Builds a CircleProgressBar from an empty attribute set, gives it a TextView and a listener that
 * formats the progress as a percentage, then steps the bar's animation once by hand. The text view
 * must end up showing what the listener returned.
 */
package com.huawei.hwmcommonui.ui.view.circleprogressbar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.animation.Transformation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The progress animation writes the listener's text into the given text view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircleProgressBarTest {

    @Test
    public void animationShowsTheListenersProgressText() {
        Application app = RuntimeEnvironment.getApplication();
        CircleProgressBar bar = new CircleProgressBar(app, Robolectric.buildAttributeSet().build());
        TextView text = new TextView(app);
        bar.setTextView(text);
        // The listener's return value is the text the bar writes into the view; the assertion
        // expects "30%" once the progress is set to 30.
        bar.setOnAnimationListener((time, progress, max) -> (int) (time * progress * 100 / max) + "%");

        bar.setProgressNum(30);
        // No frame loop runs in this test, so the animation is advanced directly at time 0; this
        // single step is what sets the text.
        bar.getAnimation().getTransformation(0, new Transformation());

        assertEquals("30%", text.getText().toString());
    }
}
