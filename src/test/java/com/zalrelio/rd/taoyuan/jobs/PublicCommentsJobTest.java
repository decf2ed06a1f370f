package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.leavecomments.detail.LeaveCommentDetailActivity;
import com.zalrelio.rd.taoyuan.ui.leavecomments.reply.ReplyLeaveActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Public comments: an unreplied comment in the 群众意见 tab, its detail, a reply written there, then
 * shown in the detail and the comment marked replied in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class PublicCommentsJobTest {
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
    public void detailThenReply() {
        MainActivity main = mApp.login("QZLY", "群众意见");
        View list = main.getWindow().getDecorView();
        Jobs2Support.clickText(list, "小区垃圾分类点夜间照明不足");
        assertTrue(Jobs2Support.shown(list).contains("未\n回\n复"));

        LeaveCommentDetailActivity detail = mApp.next(LeaveCommentDetailActivity.class);
        View detailScreen = detail.getWindow().getDecorView();
        Jobs2Support.waitForText(detailScreen, "桃源新村垃圾分类点晚上没有灯，投放很不方便。");
        assertTrue(Jobs2Support.shown(detailScreen).contains("留言人：陈先生"));

        detail.findViewById(R.id.tv_confirm).performClick();
        ReplyLeaveActivity reply = mApp.next(ReplyLeaveActivity.class);
        ((TextView) reply.findViewById(R.id.et_name)).setText("张慧");
        ((TextView) reply.findViewById(R.id.et_content)).setText("已协调物业本周内安装照明灯。");
        reply.findViewById(R.id.tv_confirm).performClick();
        Jobs2Support.waitFor(reply::isFinishing, () -> "the reply to be sent");

        Jobs2Support.waitForText(detailScreen, "已协调物业本周内安装照明灯。");
        assertTrue(Jobs2Support.shown(detailScreen).contains("回复人：张慧"));
        Jobs2Support.waitFor(() -> !Jobs2Support.shown(list).contains("未\n回\n复"), () -> "the list to show it replied");
    }
}
