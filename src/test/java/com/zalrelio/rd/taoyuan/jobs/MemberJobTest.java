/*
 * Turns on the HYGL section with switch_member, opens the members screen from tv_member, and
 * checks that only this station's members are listed. It then opens the second row and checks the
 * member's details, including the description text.
 */
package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;
import com.zalrelio.rd.taoyuan.ui.members.MemberActivity;
import com.zalrelio.rd.taoyuan.ui.members.details.MemberDetailActivity;

import org.junit.Test;

/**
 * Members (会员管理, on with the HYGL section switch): the station's members, one opened with its details.
 */
public class MemberJobTest extends JobsBase {
    @Test
    public void listThenDetail() {
        // The member entry is reached only after switchOn has turned this section on.
        MainActivity main = switchOn(R.id.switch_member);
        main.findViewById(R.id.tv_member).performClick();
        MemberActivity members = next(MemberActivity.class);
        View root = members.getWindow().getDecorView();
        waitForText(root, "郑晓燕");
        assertTrue(shown(root).contains("黄志明"));
        // 冯凯 belongs to another station, so his name must not show.
        assertFalse("another station's member", shown(root).contains("冯凯"));
        // Index 1 is the second row, which must be 郑晓燕's, since the detail waits for her name.
        clickRow(members.findViewById(R.id.recyclerview), 1);
        MemberDetailActivity detail = next(MemberDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        waitForText(shown, "郑晓燕");
        assertTrue(shown(shown).contains("社区老字号餐饮店。"));
    }
}
