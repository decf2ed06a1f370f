/*
 * Feeds a list of work-dynamics entries to a RecyclerView used as a banner. Each page shows the
 * entry's name and its image, loaded with rounded corners and a default picture. A tap reports the
 * page position to an optional listener. That listener field is read at tap time, so it may be set
 * before or after pages are bound.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.banner.BannerLayout;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;
import com.zalrelio.rd.taoyuan.utils.ImageLoader;

import java.util.List;

/**
 * The work-dynamics banner beside the residents wall: picture and title of each entry.
 */
public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.BannerHolder> {
    private final Context mContext;
    /**
     * Held by reference and may be null, which getItemCount turns into zero pages.
     */
    private final List<WorkDynamicsListInfo> mData;
    private BannerLayout.OnBannerItemClickListener mOnBannerItemClickListener;

    public WebBannerAdapter(Context context, List<WorkDynamicsListInfo> data) {
        mContext = context;
        mData = data;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        mOnBannerItemClickListener = listener;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_web_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        WorkDynamicsListInfo info = mData.get(position);
        holder.tvTitle.setText(info.getName());
        ImageLoader.radiusLoader(mContext, info.getImgPath(), R.drawable.defult_banner, 0, holder.ivImg, 10);
        // A fresh click listener replaces the old one on each bind, so a recycled view never
        // reports a stale entry.
        holder.itemView.setOnClickListener(v -> {
            if (mOnBannerItemClickListener != null) {
                // The position is read at tap time rather than taken from the bind, so it follows
                // moves made since binding.
                mOnBannerItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvTitle;

        BannerHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
