/*
 * Screen for picking who joins a negotiation meeting. It shows a paged list of studios and a paged
 * list of one studio's members, both fed by SelectPeopelPresenter through the ISelectPeopelView
 * callbacks. Tapping a studio's name loads its members, tapping its switch marks the studio for
 * invitation, and tapping a member row marks that member. The picks collect in two HashSets, which
 * confirm posts in a SelectPeopleEvent on the default EventBus before the screen closes. The
 * studioId and keyword fields hold the current member query, so load-more, reset and search all
 * reuse them.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPeopelActivity extends BaseMvpActivity<SelectPeopelPresenter> implements SelectPeopelContract.ISelectPeopelView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerview_studio)
    RecyclerView recyclerviewStudio;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private SelectStudioAdapter mSelectStudioAdapter;
    private SelectPeopelAdapter mSelectPeopelAdapter;
    private StudioInfo mSelectStudioInfo;
    /**
     * Studios whose switch is on, kept in step with each item's select flag by onItemChildClick.
     */
    private HashSet<StudioInfo> selectStudios = new HashSet<>();
    /**
     * Members whose row is toggled on, kept in step with each item's select flag by onItemClick.
     */
    private HashSet<CommmitteeWallInfo> selectPeoples = new HashSet<>();
    /**
     * Name filter for the member list; null means no filter. Load-more reuses it so later pages
     * match the first.
     */
    private String keyword = null;
    /**
     * Studio whose members are shown. It stays null until a studio row is tapped, and while it is
     * empty the presenter sends no member request.
     */
    private String studioId = null;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SelectPeopelActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_peopel;
    }


    @Override
    protected SelectPeopelPresenter createPresenter() {
        return new SelectPeopelPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("加入协商会议");
        tvTitle.setSpacing(5);
        //工作站
        recyclerviewStudio.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewStudio.setHasFixedSize(true);
        mSelectStudioAdapter = new SelectStudioAdapter(null);
        recyclerviewStudio.setAdapter(mSelectStudioAdapter);
        // Scrolling to the end asks the presenter for the next studio page; the callbacks below
        // then append it or end paging.
        mSelectStudioAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadStudioData(true);
            }
        }, recyclerviewStudio);
        //委员
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setHasFixedSize(true);
        mSelectPeopelAdapter = new SelectPeopelAdapter(null);
        recyclerview.setAdapter(mSelectPeopelAdapter);
        // Next member page for the same studio and keyword as the first page.
        mSelectPeopelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getStudioCommittee(true, studioId, keyword);
            }
        }, recyclerview);
        // Studio rows report taps on their name and switch as child clicks, while member rows use
        // whole-row clicks.
        mSelectStudioAdapter.setOnItemChildClickListener(this);
        mSelectPeopelAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.loadStudioData(false);
        // studioId is still null here, so this returns without a network call and the member list
        // starts empty.
        mPresenter.getStudioCommittee(false, studioId, keyword);
    }

    @Override
    public void onStudioNewDataFail(String msg) {
        ToastUtils.showToast(msg);
        // A failed first page ends paging rather than showing a retry footer.
        mSelectStudioAdapter.loadMoreEnd();
    }

    @Override
    public void loadStudioMoreError(String msg) {
        ToastUtils.showToast(msg);
        // Marks the load-more footer as failed. The presenter has already rolled its page counter
        // back, so a retry asks for the same page.
        mSelectStudioAdapter.loadMoreFail();
    }

    @Override
    public void onStudioDataEmpty(String msg) {
        ToastUtils.showToast(msg);
        mSelectStudioAdapter.loadMoreEnd();
    }

    @Override
    public void onStudioNewData(List<StudioInfo> data) {
        mSelectStudioAdapter.setNewData(data);
        mSelectStudioAdapter.loadMoreComplete();
    }

    @Override
    public void noStudioMore(String msg) {
        ToastUtils.showToast(msg);
        mSelectStudioAdapter.loadMoreEnd();
    }

    @Override
    public void onStudioMoreData(List<StudioInfo> data) {
        mSelectStudioAdapter.addData(data);
        mSelectStudioAdapter.loadMoreComplete();
    }

    @Override
    public void loadStudioCommitteeMoreError(String msg) {
        ToastUtils.showToast(msg);
        mSelectPeopelAdapter.loadMoreFail();
    }

    @Override
    public void onStudioNewCommitteeDataFail(String msg) {
        ToastUtils.showToast(msg);
        mSelectPeopelAdapter.loadMoreEnd();
    }

    @Override
    public void noStudioCommitteeMore(String msg) {
        ToastUtils.showToast(msg);
        mSelectPeopelAdapter.loadMoreEnd();
    }

    @Override
    public void onStudioCommitteeMoreData(List<CommmitteeWallInfo> data) {
        mSelectPeopelAdapter.addData(data);
        mSelectPeopelAdapter.loadMoreComplete();
    }

    @Override
    public void onStudioCommitteeDataEmpty(String msg) {
        // Clears rows left over from the previous studio or keyword before reporting that nothing
        // was found.
        mSelectPeopelAdapter.setNewData(null);
        ToastUtils.showToast(msg);
        mSelectPeopelAdapter.loadMoreEnd();
    }

    @Override
    public void onStudioCommitteeNewData(List<CommmitteeWallInfo> data) {
        mSelectPeopelAdapter.setNewData(data);
        mSelectPeopelAdapter.loadMoreComplete();
    }

    @OnClick({R.id.tv_back, R.id.tv_cancel, R.id.tv_confirm, R.id.tv_reset, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Confirm needs at least one studio or member.
                if (selectStudios.isEmpty() && selectPeoples.isEmpty()) {
                    ToastUtils.showToast("您还没有选择任何参与方");
                    return;
                }
                // The event receives these same set objects, and the screen closes right after.
                EventBus.getDefault().post(new SelectPeopleEvent(selectStudios, selectPeoples));
                finish();
                break;
            case R.id.tv_reset:
                // Reset drops the filter and reloads page 1 of the current studio. With no studio
                // chosen, the presenter does nothing.
                etSearch.setText("");
                keyword = null;
                mPresenter.getStudioCommittee(false, studioId, keyword);
                break;
            case R.id.tv_search:
                // Blank or whitespace-only input is refused, leaving the current keyword and list
                // untouched.
                String sKeyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(sKeyword)) {
                    ToastUtils.showToast("请输入委员姓名进行搜索");
                    return;
                }
                keyword = sKeyword;
                mPresenter.getStudioCommittee(false, studioId, keyword);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Either child click makes this studio the current one, so a switch tap also changes which
        // studio later pages, reset and search use.
        mSelectStudioInfo = mSelectStudioAdapter.getItem(position);
        studioId = mSelectStudioInfo.getId();
        switch (view.getId()) {
            case R.id.iv_switch:
                //判断是否为当前工作站
                if (TextUtils.equals(mSelectStudioInfo.getId(), MyApplication.getStudioId())) {
                    // The return skips the toggle, but studioId above has already moved to this
                    // studio.
                    ToastUtils.showToast("不能邀请本工作站");
                    return;
                }
                // The adapter draws the switch from isSelect, so the flag is flipped before
                // notifyItemChanged rebinds the row, and the set then follows the new flag.
                mSelectStudioInfo.setSelect(!mSelectStudioInfo.isSelect());
                mSelectStudioAdapter.notifyItemChanged(position);
                if (mSelectStudioInfo.isSelect()) {
                    selectStudios.add(mSelectStudioInfo);
                } else {
                    selectStudios.remove(mSelectStudioInfo);
                }
                break;
            case R.id.tv_name:
                // The name tap lists this studio's members unfiltered. It clears the keyword so
                // later pages stay unfiltered too; the search box text is left as is.
                keyword = null;
                mPresenter.getStudioCommittee(false, mSelectStudioInfo.getId(), "");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: tapping an unselected member sets its flag to true, rebinds the row so the
        // switch shows on, and adds the member to selectPeoples; a second tap reverses all three.
        CommmitteeWallInfo item = mSelectPeopelAdapter.getItem(position);
        item.setSelect(!item.isSelect());
        mSelectPeopelAdapter.notifyItemChanged(position);
        if (item.isSelect()) {
            selectPeoples.add(item);
        } else {
            selectPeoples.remove(item);
        }
    }
}
