/*
 * Binds each committee member in the studio detail grid to a cell. The cell shows the member's
 * user name, area type name and head image, with icon_people passed for the image's fallback
 * resources. Tapping a cell opens the member's detail with their studio id and user id.
 */
package com.zalrelio.rd.taoyuan.ui.studio.detail;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.ui.committeewall.detail.CommitteeWallDetailctivity;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;

public class StudioDetailCommitteeAdapter extends BaseQuickAdapter<CommmitteeWallInfo, BaseViewHolder> {
    public StudioDetailCommitteeAdapter(List<CommmitteeWallInfo> data) {
        super(R.layout.adapter_studio_detail_committee_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommmitteeWallInfo item) {
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_job, item.getAreaTypeName());
        ImageView ivHeadImg = helper.getView(R.id.iv_headImg);
        ImageLoader.glideLoader(mContext, item.getHeadImg(), R.drawable.icon_people,R.drawable.icon_people,ivHeadImg);
        // The listener is set again on every bind, so a recycled cell opens the member it
        // currently shows and not the one it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommitteeWallDetailctivity.start(mContext, item.getStudioId(),item.getUserId());
            }
        });
    }
}
