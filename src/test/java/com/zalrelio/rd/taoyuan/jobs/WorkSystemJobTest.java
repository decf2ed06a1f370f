/*
 * Lists the 工作制度 rules and opens the second one, whose title and HTML body are checked.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.worksystem.detail.WorkSystemDetailActivity;

import org.junit.Test;

/**
 * Work system: the station's rules in the 工作制度 tab, one opened with its text.
 */
public class WorkSystemJobTest extends JobsBase {
    @Test
    public void listThenDetail() {
        MainActivity main = login("GZZD", "工作制度");
        waitForText(main.getWindow().getDecorView(), "意见建议办理反馈制度");
        assertTrue(shown(main.getWindow().getDecorView()).contains("代表进站接待制度"));

        // Row 1 is 意见建议办理反馈制度, the title awaited on the detail screen.
        clickRow(main.findViewById(R.id.recyclerview), 1);
        WorkSystemDetailActivity detail = next(WorkSystemDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "意见建议办理反馈制度");
        WebView web = detail.findViewById(R.id.webview);
        // The rule text lives in the WebView's HTML, not in a TextView.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("15个工作日内答复"));
    }
}
