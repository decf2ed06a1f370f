/*
 * Screen for creating a video meeting. It collects a subject, start and end times, a public
 * choice, a provider type and a participant list, then hands them to NegotiateAddPresenter. On
 * load it asks the presenter for providers, which come back in onNegotiateInfo as radio buttons.
 * Participants come from the launch extras and from SelectPeopleEvent posts sent by the selection
 * screen; they are merged into joinUserListBeans and shown in a seven-column grid. Confirm
 * validates the fields, splits participants by user type into comma-joined id strings and submits.
 * On success the screen closes and posts a refresh event.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.ui.negotiate.detail.JoinUserAdapter;
import com.zalrelio.rd.taoyuan.ui.negotiate.detail.NegotiateDetailInfo.MemberListVosBean;
import com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople.SelectPeopelActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople.SelectPeopleEvent;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.utils.TimePickerUtils;
import com.zalrelio.rd.taoyuan.utils.TimeUtils;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NegotiateAddActivity extends BaseMvpActivity<NegotiateAddPresenter> implements NegotiateAddConract.INegotiateAddView {

    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.et_subject)
    EditText etSubject;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;

    @BindView(R.id.tv_addpeople)
    TextView tvAddpeople;
    @BindView(R.id.rb_isPublic)
    RadioButton rb_isPublic;
    @BindView(R.id.rb_noPublic)
    RadioButton rb_noPublic;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;

    @BindView(R.id.rg_public)
    RadioGroup rg_public;

    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * Epoch millis parsed from the two time labels on confirm. They are kept in fields so
     * addNegotiate can read them after validation.
     */
    private long startTimemillis, endTimemillis;
    private String mContent;
    //参与协商的委员id
    private String mUserIds;
    // 协商的工作室id
    private String mStudioIds;

    //参与选择的人员
    private List<MemberListVosBean> joinUserListBeans = new ArrayList<>();

    /**
     * Adapter for the participant grid. Confirm reads participants back from its data, not from
     * joinUserListBeans.
     */
    private JoinUserAdapter mJoinUserAdapter;

    //参与方成员id
    private String mMemberIDs;

    /**
     * Provider type sent to the server as isAccount. It stays empty until onNegotiateInfo fills it
     * from the first provider; after that it follows whichever provider button is clicked.
     */
    private String meetingType = "";
    /**
     * Sent as isPublic: 0 when rb_isPublic is checked and 1 when rb_noPublic is checked. It starts
     * at 1, so a group the user never touches submits 1.
     */
    private int isPublic = 1;
    private String rBtnType = "";

    /**
     * Launches the screen with one participant preset. initData reads the same three extra keys,
     * and userType decides which id list that participant joins on confirm.
     */
    public static void start(Context context, String name, String id, int userType) {
        Intent intent = new Intent(context, NegotiateAddActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("新增视频会议");
        tvTitle.setSpacing(5f);
        // Registered here so onEvent can receive selections. onDestroy removes the matching
        // subscription.
        EventBus.getDefault().register(this);

        // Seven participant cells per grid row.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 7));
        recyclerview.setHasFixedSize(true);
        // Starts with no data; initData supplies the list.
        mJoinUserAdapter = new JoinUserAdapter(null);
        recyclerview.setAdapter(mJoinUserAdapter);


        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        rg_public.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id to the isPublic value the server receives.
                switch (checkedId) {
                    case R.id.rb_isPublic:
                        rg_public.check(R.id.rb_isPublic);
                        isPublic = 0;
                        break;
                    case R.id.rb_noPublic:
                        rg_public.check(R.id.rb_noPublic);
                        isPublic = 1;
                        break;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_negotiate_add;
    }

    @Override
    protected NegotiateAddPresenter createPresenter() {
        return new NegotiateAddPresenter(this);
    }

    @Override
    protected void initData() {
        // The provider request is asynchronous. Its result reaches onNegotiateInfo after this
        // method returns, so meetingType is still empty at this point.
        mPresenter.getVideoMeetProvider();
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String id = intent.getStringExtra("id");
        // This is -1 when the extra is absent. Such a participant matches none of types 1, 2 or 3,
        // so it lands in no id list on confirm.
        int userType = intent.getIntExtra("userType", -1);
        // A participant is preset only when both name and id are non-empty; otherwise the list
        // starts empty.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
            MemberListVosBean joinUserListBean = new MemberListVosBean();
            joinUserListBean.setUserName(name);
            joinUserListBean.setUserId("" + id);
            joinUserListBean.setUserType(userType);
            if (!joinUserListBeans.contains(joinUserListBean)) {
                joinUserListBeans.add(joinUserListBean);
            }
            tvAddpeople.setText("添加参与方");
        }

        // Shows the preset participant, or an empty grid.
        mJoinUserAdapter.setNewData(joinUserListBeans);
    }

    /**
     * Runs on the main thread because it updates the adapter. Selected studios become type 1 and
     * selected committee members type 2, appended after the entries already listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectPeopleEvent selectPeopleEvent) {
        HashSet<CommmitteeWallInfo> selectPeopels = selectPeopleEvent.getSelectPeoples();

        for (StudioInfo studioInfo : selectPeopleEvent.getSelectStudios()) {
            MemberListVosBean joinUserListBean = new MemberListVosBean();
            joinUserListBean.setUserName(studioInfo.getName());
            joinUserListBean.setUserId(studioInfo.getId());
            joinUserListBean.setUserType(1);
            // Duplicates are skipped only as far as MemberListVosBean's equals treats two entries
            // as equal.
            if (!joinUserListBeans.contains(joinUserListBean)) {
                joinUserListBeans.add(joinUserListBean);
            }
        }
        for (CommmitteeWallInfo committeeWallInfo : selectPeopels) {
            MemberListVosBean joinUserListBean = new MemberListVosBean();
            joinUserListBean.setUserName(committeeWallInfo.getUserName());
            joinUserListBean.setUserId(committeeWallInfo.getUserId());
            joinUserListBean.setUserType(2);
            if (!joinUserListBeans.contains(joinUserListBean)) {
                joinUserListBeans.add(joinUserListBean);
            }
        }

        // Refreshes the grid with the merged list.
        mJoinUserAdapter.setNewData(joinUserListBeans);

    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_back, R.id.tv_startTime, R.id.tv_addpeople, R.id.tv_endTime})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Checks run in order: subject, start, end, end after start, then length within 24
                // hours. The first failure shows a toast and returns without submitting.
                mContent = etSubject.getText().toString().trim();
                String startdate = tvStartTime.getText().toString().trim();
                String endtime = tvEndTime.getText().toString().trim();
                if (TextUtils.isEmpty(mContent)) {
                    ToastUtils.showToast("请输入协商主题");
                    return;
                }

                if (TextUtils.isEmpty(startdate)) {
                    ToastUtils.showToast("请选择协商开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endtime)) {
                    ToastUtils.showToast("请选择协商结束时间");
                    return;
                }
                // Parses with the same pattern that showStartTime writes, so labels set by the
                // picker convert back to millis.
                startTimemillis = TimeUtils.string2Millis(startdate, new SimpleDateFormat("yyyy年MM月dd日HH时mm分"));
                endTimemillis = TimeUtils.string2Millis(endtime, new SimpleDateFormat("yyyy年MM月dd日HH时mm分"));
                // Equal times are rejected too, so with minute-level picking a meeting lasts at
                // least one minute.
                if (endTimemillis <= startTimemillis) {
                    ToastUtils.showToast("结束时间需大于开始时间");
                    return;
                }
                //会议时长（分钟）
                long timeSpan = TimeUtils.getTimeSpan(startTimemillis, endTimemillis, 60000);

                //会议时长不超过24小时
                if (timeSpan > 1440) {
                    // 1440 is 24 × 60 minutes. For example, 09:00 to 09:30 the next day gives 1470
                    // and ends here, while exactly 24 hours gives 1440 and passes.
                    ToastUtils.showToast("视频会议时长不能超过24小时");
                    return;
                }

                //公开
                if(isPublic == 0 && (mJoinUserAdapter.getData() == null || mJoinUserAdapter.getData().isEmpty())){
                    // A public meeting with no participants skips the participant check and sends
                    // empty id lists.
                    mUserIds = "";
                    mStudioIds = "";
                    mMemberIDs = "";
                    addNegotiate();
                    return;
                }
                // In every other case at least one participant is required; the else branch below
                // rejects an empty grid.
                List<MemberListVosBean> list = mJoinUserAdapter.getData();
                if (list != null && !list.isEmpty()) {
                    StringBuilder sb1 = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    StringBuilder sb3 = new StringBuilder();
                    // Sorts ids into buckets by user type: type 2 into sb1 (userIds), type 1 into
                    // sb2 (studio ids), type 3 into sb3 (member ids). Other types are dropped, and
                    // each id gets a trailing comma.
                    for (MemberListVosBean name : list) {
                        if (name.getUserType() == 1) {
                            sb2.append(name.getUserId());
                            sb2.append(",");
                        } else if (name.getUserType() == 2) {
                            sb1.append(name.getUserId());
                            sb1.append(",");
                        }else if (name.getUserType() == 3) {
                            sb3.append(name.getUserId());
                            sb3.append(",");
                        }
                    }
                    // Reset so that values from an earlier confirm cannot carry into this one.
                    mUserIds = "";
                    mStudioIds = "";
                    mMemberIDs = "";
                    // Drops the trailing comma: ids 12 and 34 build "12,34," and become "12,34". A
                    // bucket with no ids stays empty.
                    if(sb1.length() > 1){
                        mUserIds = sb1.substring(0, sb1.length() - 1);
                    }
                    if(sb2.length() > 1){
                        mStudioIds = sb2.substring(0, sb2.length() - 1);
                    }
                    if(sb3.length() > 1){
                        mMemberIDs = sb3.substring(0, sb3.length() - 1);
                    }
                    addNegotiate();
                } else {
                    ToastUtils.showToast("请至少选择一个参与方");
                }
                break;
            case R.id.tv_startTime:
                showStartTime(true);
                break;
            case R.id.tv_endTime:
                showStartTime(false);
                break;
            case R.id.tv_addpeople:
                SelectPeopelActivity.start(mContext);
                break;

        }
    }

    private void addNegotiate() {
        // Studio ids go in the fifth argument, which the presenter sends as inviteStudio. The two
        // password arguments are empty strings.
        mPresenter.addNegotiate(startTimemillis, endTimemillis, mUserIds, mContent, mStudioIds, "", "", mMemberIDs,meetingType, isPublic);
    }

    /**
     * Opens a picker from year down to minute. The flag chooses which label gets the formatted
     * date; the value is stored only as text until confirm parses it.
     */
    private void showStartTime(boolean isStartDate) {
        TimePickerUtils.showTimePicker(this, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (isStartDate) {
                            tvStartTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月dd日HH时mm分")));
                        } else {
                            tvEndTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月dd日HH时mm分")));

                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void addNegotiateSuccess() {
        // Closes the screen, then posts a plain string event that String subscribers can match to
        // reload their lists.
        finish();
        EventBus.getDefault().post("NegotiateFragmentRefresh");
    }

    @Override
    public void onNegotiateInfo(List<NegotiateInfo> negotiateInfo) {


        // Builds one radio button per provider. With an empty list nothing is added and
        // meetingType stays empty.
        for (int i = 0; i < negotiateInfo.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(15, 0, 0, 0);
            radioButton.setBackground(null);
            radioButton.setButtonDrawable(R.drawable.radio_button_style);
            radioButton.setPadding(5, 0, 30, 0);
            radioButton.setText(negotiateInfo.get(i).getName());
            radioButton.setTextSize(14);
            // Each pass sets meetingType to the first provider's type, which matches the button
            // rg.check(0) selects below.
            meetingType=negotiateInfo.get(0).getType();
            radioButton.setTextColor(Color.parseColor("#333333"));
            int finalI = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click sets meetingType from the provider at this button's index; finalI
                    // captures i for the listener.
                    meetingType = negotiateInfo.get(finalI).getType();
                }
            });
            // View ids are the list indexes 0, 1, 2 and so on, which rg.check(0) relies on to
            // select the first provider.
            radioButton.setId(i);
            rg.addView(radioButton);
        }
        rg.check(0);
    }
}
