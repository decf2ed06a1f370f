/*
 * Shows one page of member packages as a vertical list. The getInstance factory stores the
 * packages in the fragment's argument bundle under "wallPackageInfos". initView reads them back
 * from there and builds the CommitteeWallPackageAdapter over them. The adapter stays null until
 * initView runs, so setNewCommitteeData has no effect if it is called earlier.
 */
package com.zalrelio.rd.taoyuan.ui.committee_ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseFragment;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommitteeWallPackageAdapter;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallPackageInfo;

import java.util.ArrayList;
import java.util.List;

public class CommitteeUIFragment extends BaseFragment {


    RecyclerView recyclerview;
    private CommitteeWallPackageAdapter mCommitteeWallPackageAdapter;

    /**
     * Stores the list as a parcelable array list, so each element must be Parcelable. The key must
     * match the one initView reads.
     */
    public static CommitteeUIFragment getInstance(ArrayList<CommmitteeWallPackageInfo> wallPackageInfos){
        CommitteeUIFragment uiFragment = new CommitteeUIFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("wallPackageInfos",wallPackageInfos);
        uiFragment.setArguments(bundle);
        return uiFragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_committee_ui_layout;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void initView(View inflate) {
        recyclerview = inflate.findViewById(R.id.recyclerview);
        // Reads back the list stored by getInstance. A fragment built without that factory has no
        // arguments to read.
        ArrayList<CommmitteeWallPackageInfo> list = getArguments().getParcelableArrayList("wallPackageInfos");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setHasFixedSize(true);
        // The adapter is created here and not in the factory, so it exists only once the view has
        // been built.
        mCommitteeWallPackageAdapter = new CommitteeWallPackageAdapter(list);
        recyclerview.setAdapter(mCommitteeWallPackageAdapter);
    }

    /**
     * Replaces the list's data. The null check turns a call made before initView into a no-op.
     */
    public void setNewCommitteeData(List<CommmitteeWallPackageInfo> data) {
            if(mCommitteeWallPackageAdapter!=null)
            mCommitteeWallPackageAdapter.setNewData(data);
    }
}
