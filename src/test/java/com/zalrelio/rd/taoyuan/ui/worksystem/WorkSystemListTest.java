package com.zalrelio.rd.taoyuan.ui.worksystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.StationTestSupport;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.main.MenuConfigActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.StationServer;

/**
 * The work-system tab of the main screen lists the station's work systems from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkSystemListTest {
    private StationServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StationServer.start(0);
        StationTestSupport.initApp(mServer.getAddress());
        MyApplication.setStudioId("1");
        SPUtils.getInstance().put(MenuConfigActivity.MENU, "[{\"menuId\":\"GZZD\",\"menuName\":\"工作制度\"}]");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void showsTheStationsWorkSystems() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        StationTestSupport.waitFor(() -> list.getAdapter() != null && rows(list).size() >= 2);

        assertEquals(2, rows(list).size());
        // the loading cover over the list is gone
        ViewGroup root = (ViewGroup) ((View) list.getParent()).getParent();
        assertEquals(View.GONE, root.getChildAt(root.getChildCount() - 1).getVisibility());
        list.measure(0, 0);
        list.layout(0, 0, 1280, 800);
        List<String> shown = StationTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("代表进站接待制度"));
        assertTrue(shown.toString(), shown.contains("意见建议办理反馈制度"));
    }

    @SuppressWarnings("unchecked")
    private static List<WorkSystemListInfo> rows(RecyclerView list) {
        return ((BaseQuickAdapter<WorkSystemListInfo, ?>) list.getAdapter()).getData();
    }
}
