/*
 * Binds each studio in the grid to a row. The row shows the studio's name, its address after a
 * fixed label, and its image loaded by URL through ImageLoader. The row layout is fixed in the
 * constructor, and the adapter base class calls convert once per visible row.
 */
package com.zalrelio.rd.taoyuan.ui.studio;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;

public class StudioAdapter extends BaseQuickAdapter<StudioInfo, BaseViewHolder> {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    public StudioAdapter(List<StudioInfo> data) {
        super(R.layout.adapter_studio_view,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioInfo item) {
        // This rebinds the annotated fields to this row's views on every call, so they refer to
        // the row being bound and are only meaningful inside convert.
        ButterKnife.bind(this, helper.itemView);
        tvName.setText(item.getName());
        tvAddress.setText("地址："+item.getAddress());
        ImageLoader.glideLoader(mContext,item.getImgUrl(), R.drawable.studio_img,0,ivImg);
    }
}
