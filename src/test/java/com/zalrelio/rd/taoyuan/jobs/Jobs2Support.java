package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.net.selectserver.SelectServerActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

import backend.StationServer;

/**
 * Jobs group 2: the app from its launcher against the backend replacement, logged in through the
 * login screen with one saved menu entry, and the user's steps from there.
 */
final class Jobs2Support {
    final StationServer mServer;

    private Jobs2Support(StationServer server) {
        mServer = server;
    }

    /**
     * Starts the server, saves a one-entry menu, logs in as station1 from the launcher and
     * returns the main screen.
     */
    static Jobs2Support start() throws java.io.IOException {
        StationServer server = StationServer.start(0);
        SPUtils.getInstance("API").put(SelectServerActivity.INPUTAPIADDRESS, server.getAddress());
        return new Jobs2Support(server);
    }

    MainActivity login(String menuId, String menuName) {
        SPUtils.getInstance().put(MenuConfigActivity.MENU,
                "[{\"menuId\":\"" + menuId + "\",\"menuName\":\"" + menuName + "\",\"menuSort\":0}]");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login;
        try {
            login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ((TextView) login.findViewById(R.id.et_account)).setText("station1");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        return next(MainActivity.class);
    }

    /**
     * The screen the last step started, built as Android would.
     */
    <T extends Activity> T next(Class<T> type) {
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), () -> "a started screen");
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Idles the main looper until the supplier gives a non-null, non-false value (OkHttp replies
     * come from other threads onto the main looper), at most 10 s.
     */
    static <T> T waitFor(Supplier<T> what, Supplier<String> name) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("waited 10 s for " + name.get());
        return null;
    }

    /**
     * Waits until the screen shows the text.
     */
    static void waitForText(View root, String text) {
        waitFor(() -> shown(root).contains(text) ? Boolean.TRUE : null, () -> "\"" + text + "\" in " + shown(root));
    }

    /**
     * Waits for the list's rows, then taps the row at the position.
     */
    static void clickRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1024, 2000);
            return list.findViewHolderForAdapterPosition(position);
        }, () -> "row " + position);
        assertNotNull(holder);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for a view showing the text, then taps it where a user would: the nearest view
     * around it that takes taps.
     */
    static void clickText(View root, String text) {
        View view = waitFor(() -> find(root, text), () -> "\"" + text + "\" in " + shown(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts of the visible views, one per line.
     */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    void stop() {
        mServer.stop();
    }
}
