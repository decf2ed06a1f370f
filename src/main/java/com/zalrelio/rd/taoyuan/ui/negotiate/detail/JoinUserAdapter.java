/*
 * Renders each meeting participant as a grid cell that shows the name, with a background chosen by
 * the item's user type. Each convert call binds the adapter's own tvName field to the cell being
 * filled, so the field points at the current row only while that call runs.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;

import java.util.List;

/**
 * Gets its data through setNewData from the activity; rows are not filled at construction.
 */
public class JoinUserAdapter extends BaseQuickAdapter<NegotiateDetailInfo.MemberListVosBean, BaseViewHolder> {
    @BindView(R.id.tv_name)
    TextView tvName;

    public JoinUserAdapter(List<NegotiateDetailInfo.MemberListVosBean> data) {
        super(R.layout.adapter_joinuser_view,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NegotiateDetailInfo.MemberListVosBean item) {
        ButterKnife.bind(this,helper.itemView);
        final int userType = item.getUserType();
        tvName.setText(item.getUserName());
        // Types 1 and 2 get image backgrounds and type 3 gets a drawable shape; any other value,
        // including an unset 0, falls through to the last shape. The activity sets 1 for studios
        // and 2 for individual members.
        if(userType==1){
            helper.itemView.setBackgroundResource(R.mipmap.participant_bj1);
        }else if(userType==2){
            helper.itemView.setBackgroundResource(R.mipmap.participant_bj2);
        }else if(userType==3){
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg3);
        }else{
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg4);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getUserType();
                if(userType==1){
                }

            }
        });


    }
}
