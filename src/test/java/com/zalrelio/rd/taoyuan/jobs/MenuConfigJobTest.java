/*
 * Job-level Robolectric tests of the menu settings screen, built on the JobsBase helpers. They log
 * in, open MenuConfigActivity from the main screen's settings view, change entries, switches,
 * style and package field, then save. After each save the tests check what SPUtils holds and what
 * the MainActivity obtained through next shows. Each save fills the package field first.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.home.SimpleHomeFragment;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;
import com.zalrelio.rd.taoyuan.ui.main.SelectMenuActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Menu config: add entries through SelectMenuActivity, reorder by dragging, set the switches, save. */
public class MenuConfigJobTest extends JobsBase {

    @Test
    public void savedMenuAndSwitchesShapeTheMainScreen() throws Exception {
        Activity main = logIn("123456");
        main.findViewById(R.id.tv_setting).performClick();
        MenuConfigActivity config = next(MenuConfigActivity.class);

        config.findViewById(R.id.tv_addMenu).performClick();
        SelectMenuActivity select = next(SelectMenuActivity.class);
        RecyclerView rows = select.findViewById(R.id.recyclerview);
        // Rows are picked in the order 1 then 0, and the grid below lists them in that pick order,
        // with row 1's entry in cell 0.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();   // 工作制度
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();   // 简  介
        select.findViewById(R.id.tv_save).performClick();
        // The grid is read only once the select screen is finishing, so the saved picks have
        // reached the config screen.
        waitFor(select::isFinishing);

        RecyclerView grid = config.findViewById(R.id.recycler_menu);
        assertEquals(2, grid.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);   // a frame lays the new cells out
        assertTrue(shows(grid.findViewHolderForAdapterPosition(0).itemView, "工作制度"));
        // A drag of the second cell onto the first, as ItemTouchHelper hands it over.
        new ItemDragAndSwipeCallback((BaseItemDraggableAdapter) grid.getAdapter()).onMove(grid,
                grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(0));

        // After these clicks the three stored flags read true and the style reads 1.
        config.findViewById(R.id.switch_activty).performClick();
        config.findViewById(R.id.switch_dynamic).performClick();
        config.findViewById(R.id.switch_showQRcode).performClick();
        config.findViewById(R.id.rb_MoreMembers).performClick();
        ((EditText) config.findViewById(R.id.et_Packagenames)).setText("com.example.board");
        config.findViewById(R.id.tv_save).performClick();

        SPUtils sp = SPUtils.getInstance();
        assertTrue(sp.getBoolean(MenuConfigActivity.SHOW_SIMPLE_HOME, false));
        assertTrue(sp.getBoolean(MenuConfigActivity.SHOW_DYNAMIC, false));
        assertTrue(sp.getBoolean(MenuConfigActivity.SHOW_QRCODE, false));
        assertEquals(1, sp.getInt(MenuConfigActivity.SHOW_STYLE, 0));
        // The tab order follows the drag: the entry picked second now comes first.
        MainActivity newMain = next(MainActivity.class);
        assertEquals(Arrays.asList("简  介", "工作制度"), MainTabsJobTest.tabs(newMain));
        // Waits until the simple home content has loaded its texts, since they appear
        // asynchronously.
        waitFor(() -> shows(newMain, "联系人： 陈晓梅") && shows(newMain, "联络站设在桃源街道党群服务中心"));
        // With SHOW_SIMPLE_HOME stored as true, the main screen's first fragment is the simple
        // home.
        assertTrue(newMain.getSupportFragmentManager().getFragments().get(0) instanceof SimpleHomeFragment);
    }

    @Test
    public void savingWithoutTouchingTheStyleKeepsIt() {
        // Style 1 is stored before the screen opens, so a save that never touches the style
        // control must keep it at 1, not at the default 0.
        SPUtils.getInstance().put(MenuConfigActivity.SHOW_STYLE, 1);
        login("GZZD", "工作制度").findViewById(R.id.tv_setting).performClick();
        MenuConfigActivity config = next(MenuConfigActivity.class);
        ((EditText) config.findViewById(R.id.et_Packagenames)).setText("com.example.board");
        config.findViewById(R.id.tv_save).performClick();
        next(MainActivity.class);
        assertEquals(1, SPUtils.getInstance().getInt(MenuConfigActivity.SHOW_STYLE, 0));
    }

    @Test
    public void savedPackageNamesShowAgainSoASaveNeedsNoRetyping() {
        login("GZZD", "工作制度").findViewById(R.id.tv_setting).performClick();
        MenuConfigActivity config = next(MenuConfigActivity.class);
        ((EditText) config.findViewById(R.id.et_Packagenames)).setText("com.example.board");
        config.findViewById(R.id.tv_save).performClick();
        next(MainActivity.class).findViewById(R.id.tv_setting).performClick();
        // A second config screen shows the saved package names again, and saving without retyping
        // still returns to the main screen.
        MenuConfigActivity again = next(MenuConfigActivity.class);
        assertEquals("com.example.board", ((EditText) again.findViewById(R.id.et_Packagenames)).getText().toString());
        again.findViewById(R.id.tv_save).performClick();
        next(MainActivity.class);
    }
}
