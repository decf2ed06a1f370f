/*
 * Runs OverFlyingLayoutManager, vertical with arguments 0.85 and 150, over a 3-item adapter of 300
 * px rows inside a 400x600 RecyclerView. Scrolling to 1 and then to 5, which is past the end, must
 * report pages 1 and then 2, because 5 % 3 = 2. The last child laid out must show item2 at full
 * scale, centred with its top at (600 - 300) / 2 = 150. The first child must be scaled down to
 * 0.85.
 */
package com.example.library.banner.layoutmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The residents wall's banner: its timer scrolls to ever larger positions, which go round the ring. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OverFlyingLayoutManagerTest {

    @Test
    public void positionsPastTheEndGoRoundAndMiddleItemIsFullSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // A fixed 300 px height gives a known size for checking the centred top.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item" + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        OverFlyingLayoutManager manager = new OverFlyingLayoutManager(0.85f, 150, OverFlyingLayoutManager.VERTICAL);
        List<Integer> selected = new ArrayList<>();
        manager.setOnPageChangeListener(new OverFlyingLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        recyclerView.setLayoutManager(manager);
        activity.setContentView(recyclerView);

        // Each pass scrolls, measures, lays out and drains the looper so the page callback runs
        // before the next scroll.
        for (int position : new int[]{1, 5}) {
            manager.scrollToPosition(position);
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            recyclerView.layout(0, 0, 400, 600);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One callback per scroll: position 1, then 5 reported by its wrapped index 2.
        assertEquals(List.of(1, 2), selected);
        // the middle item, drawn last, is item 5 % 3 at full size; its neighbours are smaller
        View middle = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        assertEquals("item2", ((TextView) middle).getText().toString());
        assertEquals(1f, middle.getScaleY(), 0.001f);
        assertEquals((recyclerView.getHeight() - 300) / 2, middle.getTop());
        // Child 0 is a neighbour and is scaled to the 0.85 passed to the constructor.
        assertEquals(0.85f, recyclerView.getChildAt(0).getScaleY(), 0.001f);
    }
}
