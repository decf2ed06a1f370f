package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.worksystem.detail.WorkSystemDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Work system: the station's rules in the 工作制度 tab, one opened with its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class WorkSystemJobTest {
    private Jobs2Support mApp;

    @Before
    public void setUp() throws Exception {
        mApp = Jobs2Support.start();
    }

    @After
    public void tearDown() {
        mApp.stop();
    }

    @Test
    public void listThenDetail() {
        MainActivity main = mApp.login("GZZD", "工作制度");
        Jobs2Support.waitForText(main.getWindow().getDecorView(), "意见建议办理反馈制度");
        assertTrue(Jobs2Support.shown(main.getWindow().getDecorView()).contains("代表进站接待制度"));

        Jobs2Support.clickRow(main.findViewById(R.id.recyclerview), 1);
        WorkSystemDetailActivity detail = mApp.next(WorkSystemDetailActivity.class);
        Jobs2Support.waitForText(detail.getWindow().getDecorView(), "意见建议办理反馈制度");
        WebView web = detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("15个工作日内答复"));
    }
}
