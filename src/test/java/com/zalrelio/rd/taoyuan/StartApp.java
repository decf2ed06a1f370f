/*
 * Runs the app once from its manifest launcher under Robolectric, with native graphics on a
 * 1024x600 landscape screen. The backend is a local StationServer, whose address is stored in the
 * "API" preferences before launch. start finds the launcher class through the package manager,
 * builds it through setup and visible, and idles the main looper. It then prints the server
 * address, the screen's class and its visible texts, and renders the decor view into
 * target/start.png. tearDown stops the server even when the test fails midway.
 */
package com.zalrelio.rd.taoyuan;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelio.rd.taoyuan.net.selectserver.SelectServerActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import backend.StationServer;

/**
 * The start: the app as Android runs it, from its manifest. Starts the backend replacement on 127.0.0.1
 * (port from -Dbackend.port, else any free one), points the app's server setting at it, launches the
 * launcher activity on a landscape kiosk screen, prints what the screen shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land")
public class StartApp {
    private StationServer mServer;

    @After
    public void tearDown() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    @Test
    public void start() throws Exception {
        // Without -Dbackend.port, Integer.getInteger returns 0, which asks for any free port.
        mServer = StationServer.start(Integer.getInteger("backend.port", 0));
        // Stored before the launch so the app reads this server address when it starts.
        SPUtils.getInstance("API").put(SelectServerActivity.INPUTAPIADDRESS, mServer.getAddress());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Server: " + mServer.getAddress());
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // The size comes from the layout done by visible(); a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory; if target does not exist, the stream cannot be
        // opened.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still print their
            // prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent is passed on unchanged, so nested views print at the same level.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
