/*
 * Shows a paged list of remote meetings, choosing one of two lists with the initiated flag from
 * its arguments. The base list fragment triggers refresh and load-more, and both call
 * NegotiatePresenter.loadData. The presenter's reply arrives through the view callbacks here,
 * which replace, append to or end the list. Header buttons open the add and join screens. A
 * "NegotiateFragmentRefresh" string posted on EventBus reloads the first page on the main thread.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseListFragment;
import com.zalrelio.rd.taoyuan.ui.negotiate.add.NegotiateAddActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.detail.NegotiateDetailActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.join.JoinMeetingActivity2;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NegotiateFragment extends BaseListFragment<NegotiateInfo, NegotiatePresenter> implements NegotiateContract.INegotiateView {

    private static final String TAG = "===";

    /**
     * Set from the arguments in initData; defaults to true when the argument is absent.
     */
    private boolean mInitiated;

    /**
     * The flag goes into the arguments Bundle, which Android keeps when it recreates the fragment.
     */
    public static NegotiateFragment getInstance(boolean initiated) {
        NegotiateFragment negotiateFragment = new NegotiateFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("initiated", initiated);
        negotiateFragment.setArguments(bundle);
        return negotiateFragment;
    }

    @Override
    protected NegotiatePresenter createPresenter() {
        return new NegotiatePresenter(this);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(getContext(), R.layout.fragment_negotiate_layout, null);
        // Fills the inherited mRecyclerView with this layout's list.
        mRecyclerView = view.findViewById(R.id.recyclerview);

        View add = view.findViewById(R.id.tv_add);
        View join = view.findViewById(R.id.tv_join);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new negotiation with an empty name, id "0" and 1, unlike the member
                // screen, which passes the member and 3.
                NegotiateAddActivity.start(getContext(),"","0",1);
            }
        });

        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JoinMeetingActivity2.start(getContext());
            }
        });
        // Registered when the view is built and unregistered in onDestroy. A fragment whose view
        // is built twice stays registered only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void initData() {
        super.initData();
        mInitiated = getArguments().getBoolean("initiated", true);
    }

    @Override
    protected BaseQuickAdapter<NegotiateInfo, BaseViewHolder> createBaseQuickAdapter() {
        // Starts with no data; rows arrive later through setNewData and addData.
        return new NegotiateAdapter(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Any other string posted on the bus is ignored.
        if (TextUtils.equals(msg, "NegotiateFragmentRefresh")) {
            refresh();
        }
    }

    @Override
    protected void refresh() {
        mPresenter.loadData(false,mInitiated);
    }

    @Override
    protected void loadMoreData(List<NegotiateInfo> entity) {
        mPresenter.loadData(true,mInitiated);
    }

    @Override
    public void onNewData(List<NegotiateInfo> negotiateInfoList) {
        mStateView.showContent();
        setNewData(negotiateInfoList);
    }

    @Override
    public void onMoreData(List<NegotiateInfo> negotiateInfoList) {
        addData(negotiateInfoList);
    }

    @Override
    public void onDataEmpty(String msg) {
        // An empty first page clears the list and shows a toast rather than an empty-state view.
        mStateView.showContent();
        setNewData(null);
        ToastUtils.showToast("暂无数据");
    }

    @Override
    public void onNewDataFail(String msg) {
        mStateView.showContent();
        setNewData(null);
        ToastUtils.showToast(msg);
    }

    @Override
    public void noMore(String msg) {
        // Tells the base list that no further pages exist, so load-more stops.
        loadDataEnd();
    }

    @Override
    public void loadMoreError(String msg) {
        loadDataFail();
    }

    @Override
    protected void onItemClick(View view, int position, NegotiateInfo entity) {
        // A tap opens the detail screen with false and a long press with true; both pass the
        // status the adapter computed.
        NegotiateDetailActivity.start(getContext(), entity.getId(), entity.getStatus(),false);

    }

    @Override
    protected void onItemLongClick(View view, int position, NegotiateInfo entity) {
        NegotiateDetailActivity.start(getContext(), entity.getId(), entity.getStatus(),true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in getContentView.
        EventBus.getDefault().unregister(this);
    }

}
