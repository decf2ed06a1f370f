package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.leavecomments.detail.LeaveCommentDetailActivity;
import com.zalrelio.rd.taoyuan.ui.leavecomments.reply.ReplyLeaveActivity;
import com.zalrelio.rd.taoyuan.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Public comments: an unreplied comment in the 群众意见 tab, its detail, a reply written there, then
 * shown in the detail and the comment marked replied in the list.
 */
public class PublicCommentsJobTest extends JobsBase {
    @Test
    public void detailThenReply() {
        MainActivity main = login("QZLY", "群众意见");
        View list = main.getWindow().getDecorView();
        clickText(list, "小区垃圾分类点夜间照明不足");
        // The unreplied mark is laid out one character per line, hence the newlines.
        assertTrue(shown(list).contains("未\n回\n复"));

        LeaveCommentDetailActivity detail = next(LeaveCommentDetailActivity.class);
        View detailScreen = detail.getWindow().getDecorView();
        waitForText(detailScreen, "桃源新村垃圾分类点晚上没有灯，投放很不方便。");
        assertTrue(shown(detailScreen).contains("留言人：陈先生"));

        detail.findViewById(R.id.tv_confirm).performClick();
        ReplyLeaveActivity reply = next(ReplyLeaveActivity.class);
        ((TextView) reply.findViewById(R.id.et_name)).setText("张慧");
        ((TextView) reply.findViewById(R.id.et_content)).setText("已协调物业本周内安装照明灯。");
        reply.findViewById(R.id.tv_confirm).performClick();
        waitFor(reply::isFinishing, "the reply to be sent");

        // Waited for, since the detail screen shows the reply only after reloading.
        waitForText(detailScreen, "已协调物业本周内安装照明灯。");
        assertTrue(shown(detailScreen).contains("回复人：张慧"));
        // the reply's text is laid out whole inside the screen, not clipped by its list
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        TextView replied = withText(detailScreen, "已协调物业本周内安装照明灯。");
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when none of the view shows. An equal height means no part
        // is cut off at the top or bottom.
        assertTrue(replied.getGlobalVisibleRect(seen) && seen.height() == replied.getHeight());
        // The list behind still holds the comment and must lose the unreplied mark.
        waitFor(() -> !shown(list).contains("未\n回\n复"), "the list to show it replied");
    }
}
