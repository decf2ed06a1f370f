// Stands in for the RecyclerBanner library's BannerLayout (com.example.library.banner); the app only
// uses its item-click listener type.
package com.example.library.banner;

public class BannerLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
