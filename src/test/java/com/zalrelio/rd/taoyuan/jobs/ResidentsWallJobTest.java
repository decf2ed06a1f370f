/*
 * Drives the app through the resident wall: log in on the 入驻人员 tab, open a member by name, and
 * reach a duty ledger either through the member's duty list or straight from the member screen.
 * Each step takes the screen started by the previous click and waits for its text. It then asserts
 * either on the text shown or on the HTML last handed to the ledger's WebView, which is read
 * through its Robolectric shadow.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.committeewall.detail.CommitteeWallDetailctivity;
import com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.DutyLedgerActivity;
import com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list.DutyLedgerListActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;

import org.junit.Test;

/**
 * Residents wall: a resident on the 入驻人员 wall, the member's detail, the duty list and one duty's ledger.
 */
public class ResidentsWallJobTest extends JobsBase {
    @Test
    public void memberThenDutyLedger() {
        MainActivity main = login("WYQ", "入驻人员");
        clickText(main.getWindow().getDecorView(), "王立新");

        CommitteeWallDetailctivity member = next(CommitteeWallDetailctivity.class);
        View memberScreen = member.getWindow().getDecorView();
        waitForText(memberScreen, "市人大代表");
        assertTrue(shown(memberScreen).contains("王立新"));

        // tv_lisi leads to the duty list. The list's first duty is waited for before a different
        // duty is clicked, so the click lands on a filled list.
        member.findViewById(R.id.tv_lisi).performClick();
        DutyLedgerListActivity duties = next(DutyLedgerListActivity.class);
        waitForText(duties.getWindow().getDecorView(), "接待群众反映停车难问题");
        clickText(duties.getWindow().getDecorView(), "走访老旧小区加装电梯");

        DutyLedgerActivity ledger = next(DutyLedgerActivity.class);
        waitForText(ledger.getWindow().getDecorView(), "值班主题：走访老旧小区加装电梯");
        WebView web = ledger.findViewById(R.id.webview);
        // The ledger body is held in no TextView, so it is checked through the data string last
        // passed to loadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("桃源新村"));
    }

    @Test
    public void onDutyLedgerWithColouredTextShowsWhole() {
        // The duty content is HTML with an inline colour span. It is posted to the reply endpoint
        // as duty 101's new content before login, so the ledger opened later must hand back
        // exactly this string.
        String text = "<p>接待群众6人次，<span style=\"color:#c00\">停车位不足</span>已转城管科研究。</p>";
        post("/app/message/reply", "IntInfoType", "UpdateDuty", "dutyID", "101", "dutyContent", text);

        MainActivity main = login("WYQ", "入驻人员");
        clickText(main.getWindow().getDecorView(), "王立新");
        CommitteeWallDetailctivity member = next(CommitteeWallDetailctivity.class);
        waitForText(member.getWindow().getDecorView(), "接待群众反映停车难问题");
        // ll_duty opens a duty straight from the member screen, without the duty list used in the
        // first test.
        member.findViewById(R.id.ll_duty).performClick();
        DutyLedgerActivity ledger = next(DutyLedgerActivity.class);
        waitForText(ledger.getWindow().getDecorView(), "值班主题：接待群众反映停车难问题");
        WebView web = ledger.findViewById(R.id.webview);
        // Equality rather than contains checks that the span and its colour reach the WebView
        // unchanged.
        assertEquals(text, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
