/*
 * Shows each CountrySortModel as one padded TextView row built in code, and reports taps with the
 * row's adapter position at click time. It also lets an index jump to the first row whose sort
 * letters start with a given letter. The list is kept as passed in, not copied, so changes to it
 * show only after the caller notifies the adapter.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.model.CountrySortModel;

import java.util.List;

/**
 * Country code list: one row per country ("name  +code"), sorted by letter; clicks go to the listener.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    private final List<CountrySortModel> mCountryList;

    private OnItemClickListener mOnItemClickListener;

    public CountryAdapter(List<CountrySortModel> countryList) {
        mCountryList = countryList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 首字母为 section 的第一行的位置, 没有时为 -1
     */
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first match, so it does not depend on sort order;
        // matching ignores case, so section 'b' finds sort letters "B", and null or empty letters
        // are skipped.
        for (int i = 0; i < getItemCount(); i++) {
            String sortLetters = mCountryList.get(i).sortLetters;
            if (sortLetters != null && !sortLetters.isEmpty()
                    && Character.toUpperCase(sortLetters.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Padding in dp and text size in sp both scale with the display, and the text size also
        // follows the user's font scale.
        int padding = DensityUtil.dp2px(parent.getContext(), 16);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CountryViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        CountrySortModel model = mCountryList.get(position);
        // Name and number are joined by two spaces; a null field prints as "null".
        holder.mNameText.setText(model.countryName + "  " + model.countryNumber);
        // Each bind sets a new listener, replacing the one left on the recycled view.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so rows inserted or removed since binding still
            // resolve correctly; NO_POSITION, a row no longer in the adapter, is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, and getPositionForSection then returns -1 without reading it.
        return mCountryList == null ? 0 : mCountryList.size();
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        final TextView mNameText;

        CountryViewHolder(View itemView) {
            super(itemView);
            // The cast works because onCreateViewHolder always builds a TextView as the row.
            mNameText = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
