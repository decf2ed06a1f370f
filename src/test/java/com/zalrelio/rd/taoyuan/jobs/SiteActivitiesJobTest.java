/*
 * Checks the 站点活动 tab and the home tab's 更多活动 link. The first test counts the adapter's rows,
 * checks a state label, then opens one activity and reads its fields and the WebView HTML. The
 * second test reaches the same detail through NoticeListActivity.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.notice.NoticeDetailActivity;
import com.zalrelio.rd.taoyuan.ui.notice.list.NoticeListActivity;

import org.junit.Test;

/**
 * Site activities: the station's released activities in the 站点活动 tab with their state, one opened;
 * the home tab's 更多活动 lists them on a screen of their own.
 */
public class SiteActivitiesJobTest extends JobsBase {
    @Test
    public void listThenDetail() {
        MainActivity main = login("HDYG", "站点活动");
        View tab = main.getWindow().getDecorView();
        waitForText(tab, "代表进站接待日");
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Counts the adapter's data list rather than child views, so rows that are not laid out
        // still count.
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(shown(tab).contains("未开始"));

        clickText(tab, "代表进站接待日");
        NoticeDetailActivity detail = next(NoticeDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "活动主题： 代表进站接待日");
        assertTrue(shown(detail.getWindow().getDecorView()).contains("活动地点： 桃源街道文昌路18号"));
        WebView web = detail.findViewById(R.id.webview);
        // The activity body is read from the HTML last given to the WebView, since no TextView
        // holds it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎辖区群众"));
    }

    @Test
    public void homeMoreActivitiesThenDetail() {
        MainActivity main = login("JYJS", "简介");
        // The lambda yields null until tv_moreActivity is shown, and then yields the view itself,
        // so the click is made on the banner only once it is visible.
        View more = waitFor(() -> main.findViewById(R.id.tv_moreActivity).isShown() ? main.findViewById(R.id.tv_moreActivity) : null,
                "the activities banner");
        more.performClick();
        NoticeListActivity list = next(NoticeListActivity.class);
        clickText(list.getWindow().getDecorView(), "代表进站接待日");
        // Here the detail activity itself is passed to waitForText, not its decor view.
        waitForText(next(NoticeDetailActivity.class), "活动主题： 代表进站接待日");
    }
}
