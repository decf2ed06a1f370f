/*
 * Renders each SzxItemInfo as a cell showing its name, with a background chosen by list position
 * from four drawables in repeating order.
 */
package com.zalrelio.rd.taoyuan.ui.szx;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;

import java.util.List;

public class SzxAdapter extends BaseQuickAdapter<SzxItemInfo, BaseViewHolder> {
    public SzxAdapter(List<SzxItemInfo> data) {
        super(R.layout.adapter_szx_layout, data);
    }

    /**
     * ButterKnife rebinds this to the current row's view on each convert call, so it is valid only
     * inside convert.
     */
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void convert(BaseViewHolder helper, SzxItemInfo item) {
        ButterKnife.bind(this, helper.itemView);
        tvName.setText(item.getName());
        int position = helper.getAdapterPosition();
        // The position modulo 4 picks the drawable; for example, position 6 gives 2 and so
        // shape_wystudio_bg3.
        if (position%4 == 0) {
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg1);
        } else if (position%4 == 1) {
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg2);
        } else if (position%4 == 2) {
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg3);
        }else{
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg4);
        }
    }
}
