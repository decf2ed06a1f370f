/*
 * Screen where the user picks a meeting participant to receive the host role, then leaves the
 * meeting. On start, updateAttendeeList reads the attendee list from the SDK, passes it through
 * ParticipantFilterUtil, sorts it and gives it to the adapter. Typing in the search box runs the
 * adapter's filter, and the adapter reports empty results back through onSearchResult. A tapped
 * row goes through the UiHook click aspect into onItemClickedBody, which asks for confirmation and
 * then calls processTransferChairman. A successful grant, or any failure other than the two
 * missing-participant errors, leads to leaveConf, which leaves the meeting and closes the UI;
 * those two errors refresh the list and keep the screen open.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.TransferChairParticipantAdapter;
import com.huawei.hwmconf.presentation.eventbus.LeaveOrEndConfActivelyState;
import com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.KeyboardUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.sdk.util.ParticipantListComparator;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Maps this screen to the cloudlink route URI with the transferchairparticipant action.
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=transferchairparticipant")
public class TransferChairParticipantActivity extends InMeetingBaseActivity implements TransferChairParticipantAdapter.Listener {
    /**
     * Built once in initJoinPoints and reused by every call to onItemClicked to create that call's
     * JoinPoint.
     */
    private static JoinPoint.StaticPart onItemClickedJoinPoint;
    private static final String TAG;
    private TransferChairParticipantAdapter mTransferChairParticipantAdapter;
    private RecyclerView mTransferChairParticipantRecyclerView;
    private SearchLayout mSearchLayout;
    private TextView mSearchResultEmptyLayout;
    /**
     * Null until updateAttendeeList first runs; after that it is never null, because each refresh
     * replaces it with a fresh, filtered and sorted list.
     */
    private List<AttendeeInfo> attendeeInfoList;

    static {
        // Runs once when the class loads, so onItemClickedJoinPoint is ready before any instance
        // can receive a click.
        initJoinPoints();
        TAG = TransferChairParticipantActivity.class.getSimpleName();
    }

    // Static join point describing onItemClicked, used by the UiHook click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("TransferChairParticipantActivity.java", TransferChairParticipantActivity.class);
        // The signature describes the public void onItemClicked(AttendeeInfo item) method of this
        // class.
        onItemClickedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.hwmconf.presentation.view.activity.TransferChairParticipantActivity",
                        "com.huawei.hwmsdk.model.result.AttendeeInfo", "item", "", "void"), 131);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_transfer_chair_participant_layout;
    }

    @Override
    public void initView() {
        mTransferChairParticipantRecyclerView = findViewById(R.id.hwmconf_transfer_chair_participant_list);

        mSearchLayout = findViewById(R.id.hwmconf_transfer_chair_participant_search_layout);
        // The search layout is given the shared empty view to show when it has nothing to display.
        mSearchLayout.setEmptyView(findViewById(R.id.hwmconf_empty_view));
        mSearchLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change re-filters, including a change to an empty string.
                searchParticipant(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchResultEmptyLayout = findViewById(R.id.hwmconf_search_result_empty);
        // Without the list view the adapter is still created below but never attached, so updates
        // reach it without being displayed.
        if (null != mTransferChairParticipantRecyclerView) {
            mTransferChairParticipantRecyclerView.setLayoutManager(new CustomLayoutManager(getApplicationContext()));
            mTransferChairParticipantRecyclerView.setHasFixedSize(true);
            // Zero change and move durations, together with change animations switched off, make
            // rows redraw in place when the list is replaced or filtered.
            if (mTransferChairParticipantRecyclerView.getItemAnimator() != null) {
                mTransferChairParticipantRecyclerView.getItemAnimator().setChangeDuration(0);
                mTransferChairParticipantRecyclerView.getItemAnimator().setMoveDuration(0);
                ((SimpleItemAnimator) mTransferChairParticipantRecyclerView.getItemAnimator()).setSupportsChangeAnimations(
                        false);
            }
        }

        // This activity is the adapter's listener, so row clicks and search results come back to
        // onItemClicked and onSearchResult.
        mTransferChairParticipantAdapter = new TransferChairParticipantAdapter(this);
        if (null != mTransferChairParticipantRecyclerView) {
            mTransferChairParticipantRecyclerView.setAdapter(mTransferChairParticipantAdapter);
        }
    }

    @Override
    public void initNavigation() {
        initNavigationBar(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_host_leave), "");
    }

    @Override
    public void initData() {
        updateAttendeeList();
        // The null check always passes after updateAttendeeList, so the toast shows for 2000 ms
        // exactly when the filtered list has no entries.
        if (null != attendeeInfoList && attendeeInfoList.size() == 0) {
            showToast(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_sep_93), 2000,
                    Gravity.CENTER);
        }
    }

    @Override
    public void setPresenter() {
        HCLog.i(TAG, "setPresenter");
        // Only the presenter's constructor is run here; no reference to it is kept.
        new InMeetingBasePresenter(this);
    }

    /**
     * This method is static and takes the activity as a parameter so that OnItemClickedClosure can
     * call it with the values it holds.
     */
    static final void onItemClickedBody(TransferChairParticipantActivity activity, AttendeeInfo item,
            JoinPoint point) {
        String userName = item.getName();
        // The attendee's name fills the confirmation text. Cancel only closes the dialog; confirm
        // starts the transfer first and then closes the dialog.
        activity.showBaseDialog(String.format(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_host_leave_confirm), userName),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str),
                (dialog, button, which) -> dialog.dismiss(),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, which) -> {
                    activity.processTransferChairman(item);
                    dialog.dismiss();
                });
    }

    // The click is routed through the UiHook aspect, which runs onItemClickedBody
    @Override
    public void onItemClicked(AttendeeInfo item) {
        try {
            // The join point records this activity as both caller and target and the item as its
            // one argument.
            JoinPoint point = Factory.makeJP(onItemClickedJoinPoint, this, this, item);
            UiHook hook = UiHook.aspectOf();
            // The order must match the casts in OnItemClickedClosure.run: activity, then attendee,
            // then join point.
            Object[] args = {this, item, point};
            // The body runs only when UiHook.aroundJoinClickPoint invokes the closure; the closure
            // itself returns null.
            hook.aroundJoinClickPoint(new OnItemClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown unchanged. The throw
            // keyword is there so the compiler accepts this path as one that ends the method.
            throw sneakyRethrow(throwable);
        }
    }

    @Override
    public void onSearchResult(boolean isEmpty) {
        if (null != mSearchResultEmptyLayout) {
            // The empty-result text is shown only while the current filter matches no one.
            mSearchResultEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    private void searchParticipant(String searchKey) {
        // A null key skips filtering; an empty key still goes to the filter.
        if (null != mTransferChairParticipantAdapter && null != searchKey) {
            TransferChairParticipantAdapter.AttendeeFilter filter = mTransferChairParticipantAdapter.getFilter();
            filter.filter(searchKey);
        }
    }

    private void processTransferChairman(AttendeeInfo attendeeInfo) {
        HCLog.i(TAG, "processTransferChairman");
        // The host role is granted by the attendee's user id, and the outcome arrives on one of
        // the two callbacks below.
        NativeSDK.getConfCtrlApi().grantHostRole(attendeeInfo.getUserId(), new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, "processTransferChairman onSuccess");
                Foundation.getUTHandle().addUTActionCounter("ut_event_transfer_success", null);
                // Once the role has moved, the current user leaves the meeting.
                leaveConf();
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, "processTransferChairman onFailed" + error);
                Foundation.getUTHandle().addUTActionCounter("ut_event_transfer_failed", error.getDescription());
                // With these two errors the chosen attendee can no longer be resolved. The user is
                // told, the list is refreshed, and the screen stays open for another choice. Every
                // other error still leaves the meeting.
                if (error == SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST
                        || error == SDKERR.SDK_CONFCTRL_GET_PARTICIPANT_ID_FAILED) {
                    showToast(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_host_leave_fail),
                            2000, Gravity.CENTER);
                    updateAttendeeList();
                } else {
                    leaveConf();
                }
            }
        });
    }

    private void leaveConf() {
        HCLog.i(TAG, " leaveConf ");
        // Both callbacks run the same teardown, so the foreground service stops, the UI closes and
        // onLeaveConf(0) is sent whether or not the leave request succeeds.
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, " leaveConf onSuccess joinConfType: " + ConfRouter.getJoinConfType());
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                finishUi();
                ConfUIConfig.getInstance().clearConfUIResource();
                // The biz config and its notify handler are both optional; with either one
                // missing, no leave notification is sent.
                if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
                    HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onLeaveConf(0);
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.i(TAG, " leaveConf on failed retCode: " + error);
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                finishUi();
                ConfUIConfig.getInstance().clearConfUIResource();
                if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
                    HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onLeaveConf(0);
                }
            }
        });
        // Posted right after the leave request is issued, before either callback has run.
        EventBus.getDefault().post(new LeaveOrEndConfActivelyState());
    }

    private void updateAttendeeList() {
        List<AttendeeInfo> attendeeSet = NativeSDK.getConfStateApi().getAttendeeList();
        // A null result from the SDK becomes an empty list, so the sort and the size check in
        // initData still work.
        if (attendeeSet == null) {
            attendeeSet = new ArrayList<>();
        }
        attendeeInfoList = attendeeSet;
        // The filter acts on the list in place; its result is not read.
        ParticipantFilterUtil.filterOnlineAttendees(attendeeInfoList ,false);

        // Sorting happens after filtering, so only the entries that are kept are ordered before
        // they reach the adapter.
        Collections.sort(attendeeInfoList, new ParticipantListComparator());

        // Guards calls made before initView has created the adapter.
        if (null != mTransferChairParticipantAdapter) {
            mTransferChairParticipantAdapter.updateParticipant(attendeeInfoList);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check happens only on ACTION_DOWN. If KeyboardUtil decides the touch should hide the
        // keyboard, the keyboard is hidden and edit focus is cleared. The event is always passed
        // on to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyboardUtil.isShouldHideKeyboard(view, ev)) {
                hideSoftInput();
                clearEditTextFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked at run time, so the original throwable
        // escapes as it is. The RuntimeException return type lets callers write throw
        // sneakyRethrow(t).
        throw (T) thrown;
    }

}
