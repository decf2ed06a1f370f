package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.committeewall.detail.CommitteeWallDetailctivity;
import com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.DutyLedgerActivity;
import com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list.DutyLedgerListActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Residents wall: a resident on the 入驻人员 wall, the member's detail, the duty list and one duty's ledger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class ResidentsWallJobTest {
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
    public void memberThenDutyLedger() {
        MainActivity main = mApp.login("WYQ", "入驻人员");
        Jobs2Support.clickText(main.getWindow().getDecorView(), "王立新");

        CommitteeWallDetailctivity member = mApp.next(CommitteeWallDetailctivity.class);
        View memberScreen = member.getWindow().getDecorView();
        Jobs2Support.waitForText(memberScreen, "市人大代表");
        assertTrue(Jobs2Support.shown(memberScreen).contains("王立新"));

        member.findViewById(R.id.tv_lisi).performClick();
        DutyLedgerListActivity duties = mApp.next(DutyLedgerListActivity.class);
        Jobs2Support.waitForText(duties.getWindow().getDecorView(), "接待群众反映停车难问题");
        Jobs2Support.clickText(duties.getWindow().getDecorView(), "走访老旧小区加装电梯");

        DutyLedgerActivity ledger = mApp.next(DutyLedgerActivity.class);
        Jobs2Support.waitForText(ledger.getWindow().getDecorView(), "值班主题：走访老旧小区加装电梯");
        WebView web = ledger.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("桃源新村"));
    }
}
