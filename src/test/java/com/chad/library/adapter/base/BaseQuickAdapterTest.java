/*
 * Tests BaseQuickAdapter's load-more footer in a 480x4000 RecyclerView. That height lays out every
 * row and the footer at once. The listener only counts requests. layout() measures, lays out and
 * drains the main looper so anything the adapter posts there runs. The tests follow the footer's
 * states: a request when it first appears, none while loading, another after loadMoreComplete and
 * none after loadMoreEnd. loadMoreEnd(true) removes the footer, and after loadMoreFail a tap on
 * the footer asks again.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The load-more footer that the app's paged lists (BaseListFragment) drive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseQuickAdapterTest {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private int requests;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> requests++, recyclerView);
        activity.setContentView(recyclerView);
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView footer() {
        // The footer comes right after the last data item, so its position equals the data size.
        return (TextView) recyclerView.getLayoutManager().findViewByPosition(adapter.getData().size());
    }

    @Test
    public void footerAsksOncePerPageAndStopsAtEnd() {
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        layout();
        // The footer appeared below two items and triggered the first request.
        assertEquals(1, requests);
        layout();
        assertEquals("still loading: no second request", 1, requests);

        adapter.addData(Arrays.asList("c", "d"));
        // loadMoreComplete returns the footer to idle, so the next layout asks for another page.
        adapter.loadMoreComplete();
        layout();
        assertEquals(2, requests);
        assertEquals("c", ((TextView) recyclerView.getLayoutManager().findViewByPosition(2)).getText().toString());

        adapter.loadMoreEnd();
        layout();
        // After loadMoreEnd the footer stays as an end marker, so 4 items plus the footer make 5,
        // with no new request.
        assertEquals(5, adapter.getItemCount());
        assertEquals(2, requests);

        adapter.loadMoreEnd(true);
        layout();
        // loadMoreEnd(true) drops the footer, leaving only the 4 data items.
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void failedLoadRetriesOnFooterTap() {
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        layout();
        adapter.loadMoreFail();
        layout();
        assertEquals(1, requests);
        // Tapping the footer in its failed state calls the listener again.
        footer().performClick();
        layout();
        assertEquals(2, requests);
    }
}
