package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.main.SystemActivity;
import com.zalrelio.rd.taoyuan.ui.members.MemberActivity;
import com.zalrelio.rd.taoyuan.ui.members.details.MemberDetailActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Members (会员管理, on with the HYGL switch): the station's members, one opened with its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class MemberJobTest {
    private final Jobs3Support mApp = Jobs3Support.start();

    @After
    public void tearDown() {
        mApp.stop();
    }

    @Test
    public void listThenDetail() {
        SPUtils.getInstance().put(SystemActivity.HYGL, true);
        MainActivity main = mApp.login("GZZD", "工作制度");
        main.findViewById(R.id.tv_member).performClick();
        MemberActivity members = mApp.next(MemberActivity.class);
        View root = members.getWindow().getDecorView();
        Jobs3Support.waitForText(root, "郑晓燕");
        assertTrue(Jobs3Support.shown(root).contains("黄志明"));
        assertFalse("another station's member", Jobs3Support.shown(root).contains("冯凯"));
        Jobs3Support.clickRow(members.findViewById(R.id.recyclerview), 1);
        MemberDetailActivity detail = mApp.next(MemberDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        Jobs3Support.waitForText(shown, "郑晓燕");
        assertTrue(Jobs3Support.shown(shown).contains("社区老字号餐饮店。"));
    }
}
