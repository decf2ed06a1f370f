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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.net.selectserver.SelectServerActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;
import java.util.function.Supplier;

import backend.StationServer;

/**
 * Jobs group 3: the app from its launcher against the backend replacement, logged in through the
 * login screen with one saved menu entry, and the user's steps from there.
 */
final class Jobs3Support {
    final StationServer mServer;

    private Jobs3Support(StationServer server) {
        mServer = server;
    }

    /**
     * Starts the server, saves a one-entry menu, logs in as station1 from the launcher and
     * returns the main screen.
     */
    static Jobs3Support start() {
        StationServer server;
        try {
            server = StationServer.start(0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        SPUtils.getInstance("API").put(SelectServerActivity.INPUTAPIADDRESS, server.getAddress());
        return new Jobs3Support(server);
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
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "a started screen");
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Idles the main looper until the supplier gives a non-null, non-false value (OkHttp replies
     * come from other threads onto the main looper), at most 10 s.
     */
    static <T> T waitFor(Supplier<T> what, String name) {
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
        fail("waited 10 s for " + name + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        return null;
    }

    /**
     * Waits until the screen shows the text.
     */
    static void waitForText(View root, String text) {
        waitFor(() -> shown(root).contains(text) ? Boolean.TRUE : null, "\"" + text + "\" in " + shown(root));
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
        }, "row " + position);
        assertNotNull(holder);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The row view at the position, once the list shows it.
     */
    static View row(RecyclerView list, int position) {
        return waitFor(() -> {
            layOut(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }, "row " + position);
    }

    /**
     * The position of the first row showing the text, once the list shows it.
     */
    static int rowWith(RecyclerView list, String text) {
        return waitFor(() -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shown(list.getChildAt(i)).contains(text)) {
                    return list.getChildAdapterPosition(list.getChildAt(i));
                }
            }
            return null;
        }, "a row with " + text + " in " + shown(list));
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1024, 2000);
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

    /**
     * The first fragment of the type under the screen, children included.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which) {
        return waitFor(() -> find(activity.getSupportFragmentManager(), type, which), type.getSimpleName());
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> which) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && which.test(type.cast(f))) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type, which) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The screen the last step started, not built.
     */
    Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The visible text view showing exactly the text.
     */
    static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void stop() {
        mServer.stop();
    }
}
