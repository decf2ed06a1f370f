/*
 * Binds each member package to a row that holds a horizontal list of its members. The stored
 * SHOW_STYLE setting picks the look. Style 0 hides the type header, clears the background and uses
 * LessCommmiteeWallAdapter. Style 1 shows the header on a background and uses
 * CommmitteeWallAdapter. A "more" arrow appears when a package has more than six members, and
 * tapping it scrolls the inner list to its last member.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import java.util.List;

public class CommitteeWallPackageAdapter extends BaseQuickAdapter<CommmitteeWallPackageInfo, BaseViewHolder> {

    /**
     * Holds the inner adapter of the row bound most recently; each bind replaces it.
     */
    private BaseMultiItemQuickAdapter mAdapter;

    public CommitteeWallPackageAdapter(List<CommmitteeWallPackageInfo> data) {
        super(R.layout.adapter_committeewall_package_view, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommmitteeWallPackageInfo item) {
        LinearLayout rl_rootview = helper.getView(R.id.rl_rootview);
        TextView tvTypeName = helper.getView(R.id.tv_typeName);
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);
        LinearLayout llTypeName = helper.getView(R.id.ll_typeName);
        ImageView ivMore = helper.getView(R.id.iv_more);
        try {
            // Only the text before the first '&' is shown, so "A&B" shows "A". An exception, such
            // as from a null name, is logged and leaves the label unchanged.
            String[] split = item.getTypeName().split("&");
            tvTypeName.setText(split[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.setHasFixedSize(true);
        // A value other than 0 or 1 matches no case, so the row gets no inner adapter.
        int ShowStyle = SPUtils.getInstance().getInt("SHOW_STYLE",0);
        switch (ShowStyle) {
            case 0:
                rl_rootview.setBackgroundResource(0);
                llTypeName.setVisibility(View.GONE);
                mAdapter = new LessCommmiteeWallAdapter(item.getCommmitteeWallInfos());
                recyclerview.setAdapter(mAdapter);
                break;
            case 1:
                llTypeName.setVisibility(View.VISIBLE);
                rl_rootview.setBackgroundResource(R.drawable.shape_r3_dc000c);
                mAdapter = new CommmitteeWallAdapter(item.getCommmitteeWallInfos());
                recyclerview.setAdapter(mAdapter);
                break;
        }
        // With 7 members the arrow is shown; with 6 it is not. INVISIBLE keeps the arrow's space,
        // so the row layout does not shift.
        if (item.getCommmitteeWallInfos().size() > 6) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.INVISIBLE);
        }
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the index of the package's last member, which reveals the members
                // past the visible ones.
                recyclerview.smoothScrollToPosition(item.getCommmitteeWallInfos().size() - 1);

            }
        });


    }
}
