package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import com.lzy.okgo.OkGo;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.net.selectserver.SelectServerActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;
import com.zalrelio.rd.taoyuan.ui.main.SystemActivity;
import com.zalrelio.rd.taoyuan.utils.ActivityUtils;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.Predicate;
import java.util.function.Supplier;

import backend.StationServer;

/**
 * Starts the backend replacement, points the app at it and launches the launcher, as StartApp does;
 * helpers follow the screens the app starts and wait for the server's replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public abstract class JobsBase {
    protected StationServer mServer;

    @Before
    public void startServer() throws Exception {
        // Port 0 gives each test a fresh free port.
        mServer = StationServer.start(0);
        // Must come before launch() so the app's requests reach this test's server.
        SPUtils.getInstance("API").put(SelectServerActivity.INPUTAPIADDRESS, mServer.getAddress());
    }

    @After
    public void stopServer() {
        // the replies still under way reach their screens here, not in the next test
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Only OkGo's own client is counted here. Calls made by post() use a separate OkHttpClient
        // and run synchronously, so there is nothing of theirs to wait for.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, "the replies under way");
        // Runs the callbacks those finished calls posted, while their screens still exist.
        ShadowLooper.idleMainLooper();
        ActivityUtils.removeAllActivity();
        // The server stops last, after every pending reply has been delivered.
        mServer.stop();
    }

    /** Posts the form (name, value, ...) to the backend, as the app does, and returns its reply. */
    protected String post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // Name/value pairs: form must have an even length. An odd length throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(mServer.getAddress() + path)
                .post(body.build()).build()).execute()) {
            // A non-2xx reply fails the test, with the path as the message.
            assertTrue(path, reply.isSuccessful());
            return reply.body().string();
        } catch (IOException e) {
            // A network failure becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The launcher activity of the manifest, started as Android starts it. */
    protected Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        return build(launch);
    }

    /** From the launcher, logs in as station1 with the given password; returns the screen the app opened. */
    protected Activity logIn(String password) {
        Activity login = launch();
        ((TextView) login.findViewById(R.id.et_account)).setText("station1");
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // Success finishes the login screen, and failure shows a toast; either one ends the wait.
        // A toast already shown earlier in the test ends it at once.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null, "the login");
        // On failure the login screen itself is returned, so the caller can read its toast.
        return login.isFinishing() ? build(started()) : login;
    }

    /** Saves a one-entry menu, logs in from the launcher and returns the main screen. */
    protected MainActivity login(String menuId, String menuName) {
        // Saved before login so the main screen builds its tabs from this one entry. The values go
        // into the JSON unescaped, so they must not contain quotes or backslashes.
        SPUtils.getInstance().put(MenuConfigActivity.MENU,
                "[{\"menuId\":\"" + menuId + "\",\"menuName\":\"" + menuName + "\",\"menuSort\":0}]");
        Activity main = logIn("123456");
        assertEquals(MainActivity.class, main.getClass());
        return (MainActivity) main;
    }

    /**
     * With the 工作制度 menu, turns a section switch on in the settings' 功能版块开关 screen and saves;
     * returns the main screen brought up again.
     */
    protected MainActivity switchOn(int switchId) {
        return flipSwitch(login("GZZD", "工作制度"), switchId);
    }

    /** From the main screen, flips a section switch in the settings' 功能版块开关 screen and saves. */
    protected MainActivity flipSwitch(Activity main, int switchId) {
        main.findViewById(R.id.tv_setting).performClick();
        // Each next() asserts the started screen's class, so a change in navigation fails here
        // with both class names.
        next(MenuConfigActivity.class).findViewById(R.id.tv_system).performClick();
        SystemActivity system = next(SystemActivity.class);
        system.findViewById(switchId).performClick();
        system.findViewById(R.id.tv_save).performClick();
        // Saving is expected to start MainActivity again. The new instance is returned, not the
        // one passed in.
        return next(MainActivity.class);
    }

    /** The screen the last step started, of the given type, built as Android would. */
    protected <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent intent = waitFor(this::started, "a started screen");
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(build(intent));
    }

    /** The screen the last step started, not built (null if none). */
    protected Intent started() {
        // Each call takes the next started intent off the queue. A second call gives the following
        // one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity build(Intent intent) {
        assertNotNull("a screen was started", intent);
        try {
            // Loaded by name from the intent's component. A class that is not an Activity fails
            // with ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate and resume. visible() attaches the window so
            // views are measured and laid out.
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idles the main looper (without moving its clock) until the supplier gives a non-null,
     * non-false value (OkHttp replies come from other threads onto the main looper), at most 10 s.
     */
    protected static <T> T waitFor(Supplier<T> what, String name) {
        // Wall-clock deadline: the replies come from real OkHttp threads, so real time has to
        // pass. 10000 ms is the 10 s named in the failure message.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            T value = what.get();
            // A Boolean supplier ends only on true. Any other type ends on the first non-null
            // value.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                // 20 ms between polls, so at most about 500 polls in 10 s.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("waited 10 s for " + name + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        // Not reached, because fail throws.
        return null;
    }

    protected static <T> T waitFor(Supplier<T> what) {
        return waitFor(what, "the screen");
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(View root, String text) {
        // Matches substrings of the joined text, so a longer text containing this one also counts.
        waitFor(() -> shown(root).contains(text), "\"" + text + "\"");
    }

    protected static void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Whether a visible view under the root shows the text. */
    protected static boolean shows(View root, String text) {
        return shown(root).contains(text);
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The texts of the visible views, one per line. */
    protected static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty views add no line, and hints are not collected, unlike StartApp.print.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The visible text view showing exactly the text, or null. */
    protected static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match, unlike shows(), which matches substrings. The first match in depth-first
        // order wins.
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

    /**
     * Waits for a view showing the text, then taps it where a user would: the nearest view
     * around it that takes taps.
     */
    protected static void clickText(View root, String text) {
        View view = waitFor(() -> withText(root, text), "\"" + text + "\" in " + shown(root));
        // Climbs to the nearest ancestor with a click listener. If there is none, the topmost View
        // is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row view at the position, once the list shows it. */
    protected static View row(RecyclerView list, int position) {
        // Layout is forced on every poll, because new adapter data has no rows until the list is
        // laid out.
        return waitFor(() -> {
            layOut(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }, "row " + position);
    }

    /** Waits for the list's rows, then taps the row at the position. */
    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The position of the first row showing the text, once the list shows it. */
    protected static int rowWith(RecyclerView list, String text) {
        return waitFor(() -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shown(list.getChildAt(i)).contains(text)) {
                    // The first laid-out child containing the text wins. Only rows that fit in
                    // layOut's 2000 px are searched.
                    return list.getChildAdapterPosition(list.getChildAt(i));
                }
            }
            return null;
        }, "a row with " + text + " in " + shown(list));
    }

    private static void layOut(RecyclerView list) {
        // Exact 1024×2000 px, so more rows are bound at once than on the 600 dp screen. Rows
        // beyond 2000 px are never searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1024, 2000);
    }

    /** The first fragment of the type under the screen (children included) that has its view and matches. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which) {
        return waitFor(() -> find(activity.getSupportFragmentManager(), type, which), type.getSimpleName());
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> which) {
        for (Fragment f : manager.getFragments()) {
            // Only fragments that already have their view are matched.
            if (type.isInstance(f) && f.getView() != null && which.test(type.cast(f))) {
                return type.cast(f);
            }
            // Child managers are walked only for added fragments. getChildFragmentManager throws
            // on a fragment that is not attached.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type, which) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
