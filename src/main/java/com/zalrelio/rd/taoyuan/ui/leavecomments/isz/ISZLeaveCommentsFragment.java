/*
 * Fragment that only inflates its own layout; loadData does nothing, so it loads no data.
 * LeavePageFragment uses it as its second tab.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.isz;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseFragment;

public class ISZLeaveCommentsFragment extends BaseFragment {
    public static ISZLeaveCommentsFragment getInstance() {
        return new ISZLeaveCommentsFragment();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_isz_leavecomments_view;
    }

    @Override
    protected void loadData() {

    }
}
