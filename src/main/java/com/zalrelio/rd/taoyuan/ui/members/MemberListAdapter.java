/*
 * Binds each MemberInfo to an adapter_member_list_view row: name, position and a rounded photo,
 * with icon_people passed for both drawable arguments. It then picks one of four backgrounds from
 * the row's adapter position modulo 4, so the colours repeat every four items. The adapter's own
 * @BindView fields are re-pointed at the current row on every convert call.
 */
package com.zalrelio.rd.taoyuan.ui.members;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    public MemberListAdapter(List<MemberInfo> data) {
        super(R.layout.adapter_member_list_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        // The bound fields belong to the adapter, not the holder, so they must be rebound to this
        // row's view on every call. They are valid only while this row is being bound.
        ButterKnife.bind(this, helper.itemView);
        tvName.setText(item.getMember_Name());
        tvPosition.setText(item.getMember_Position());
        ImageView ivHeadImg = helper.getView(R.id.iv_img);
        ImageLoader.loaderRounded(mContext,item.getMember_Photo(),R.drawable.icon_people,R.drawable.icon_people,ivHeadImg);
        // Example: positions 0 and 4 get bg1, 5 gets bg2, 7 gets bg4. If the position is -1
        // (RecyclerView.NO_POSITION), -1 % 4 is -1 in Java, which matches no branch above else and
        // falls through to bg4.
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition%4==0){
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg1);
        }else if (adapterPosition%4==1){
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg2);
        }else if (adapterPosition%4==2){
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg3);
        }else  {
            helper.itemView.setBackgroundResource(R.drawable.shape_wystudio_bg4);
        }

    }
}
