/*
 * A Robolectric test of the reply list adapter with one reply whose documents hold one image URL
 * and one PDF URL. The test binds the same view holder twice and checks that both times the image
 * grid is visible with one item and the document list has one item.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.detail;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zalrelio.rd.taoyuan.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A reply's image files listed among its documents show in its image grid, each time it is bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentReplyAdapterTest {

    @Test
    public void imagesAmongDocumentsStayShownOnRebind() {
        // The .jpg entry is expected in the image grid and the .pdf entry in the document list,
        // hence one item each below.
        LeaveCommentDetailInfo.ReplyContentListVosBean reply = new Gson().fromJson("{\"replyFlag\":\"1\","
                + "\"content\":\"ok\",\"docUrlList\":[{\"fileUrl\":\"http://h/a.jpg\"},{\"fileUrl\":\"http://h/b.pdf\"}]}",
                LeaveCommentDetailInfo.ReplyContentListVosBean.class);
        CommentReplyAdapter adapter = new CommentReplyAdapter(Collections.singletonList(reply));
        // A plain FrameLayout serves as parent and view type 0 is used, enough to inflate the row
        // layout.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // Binding twice catches rebinds that add the image again or lose it; the counts must stay
        // 1 each time.
        for (int bind = 0; bind < 2; bind++) {
            adapter.onBindViewHolder(holder, 0);
            RecyclerView images = holder.itemView.findViewById(R.id.recyclerview);
            assertEquals(View.VISIBLE, images.getVisibility());
            assertEquals(1, images.getAdapter().getItemCount());
            assertEquals(1, ((RecyclerView) holder.itemView.findViewById(R.id.recyclerviewDoc)).getAdapter().getItemCount());
        }
    }
}
