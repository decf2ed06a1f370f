/*
 * Shows the conference participant list with an optional search box and a bottom toolbar, and acts
 * as the view for a GuestPresenter that it creates in onCreate and drops in onDestroy. The
 * presenter pushes attendee lists, speaker changes, dialogs and button visibilities into the
 * fragment, and many of these calls are handed to ConfMsgHandler.runOnMainThread before they touch
 * views. Toolbar and list-item clicks first pass through the UiHook around advice by way of the
 * AjcClosure classes. When the advice proceeds, they reach onClickAround or onItemClickedAround,
 * which forward to the presenter or, for waiting-room attendees, open admit and remove popups. The
 * in-meeting and waiting-room counts are kept in two fields, so either update path can rebuild the
 * navigation title from their sum. The view tree is inflated only once and the cached root is
 * returned on later onCreateView calls.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.ParticipantAdapter;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.presenter.GuestPresenter;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.presentation.view.GuestView;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.presentation.view.component.StickyHeadersLinearLayoutManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GuestFragment extends ParticipantBaseFragment implements GuestView, View.OnClickListener,
        ParticipantAdapter.Listener {
    /**
     * Static descriptors of the onClick and onItemClicked executions, built once in
     * initJoinPoints; each click uses them to create the JoinPoint handed to the around advice.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private static JoinPoint.StaticPart onItemClickedStaticPart;

    private static final String TAG = GuestFragment.class.getSimpleName();

    static {
        // Runs at class initialisation, so both static parts are already set before any instance
        // can receive a click.
        initJoinPoints();
    }

    private ParticipantAdapter mParticipantAdapter;

    private RecyclerView mParticipantRecyclerView;

    private SearchLayout mSearchLayout;

    private View mParentView;

    private View mSearchResultEmptyLayout;

    private GuestPresenter mGuestPresenter;

    private LinearLayout mBottomArea;

    private EditDialogBuilder mEditDialogBuilder;

    private View mParticipantOperArea;

    /**
     * Fixed at construction and read only on the first onCreateView to decide whether the search
     * box is shown; the no-arg constructor leaves it false.
     */
    private boolean isSearchShow = false;

    /**
     * Recounted on every updateAttendee from the attendees in the IN_CONF state; it is added to
     * attendeesInWaitingRoomCount to form the title number.
     */
    private int attendeesInMeetingCount;

    /**
     * Size of the latest waiting-room list. For example, 5 in the meeting and 2 waiting gives a
     * title formatted with 7.
     */
    private int attendeesInWaitingRoomCount;

    // Describes the click methods that are routed through the UiHook around advice
    private static void initJoinPoints() {
        Factory factory = new Factory("GuestFragment.java", GuestFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.GuestFragment",
                        "android.view.View", "v", "", "void"), 603);
        onItemClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.hwmconf.presentation.view.fragment.GuestFragment",
                        "com.huawei.hwmsdk.model.result.AttendeeInfo", "item", "", "void"), 634);
    }

    public GuestFragment(boolean isSearchShow) {
        this.isSearchShow = isSearchShow;
        HCLog.i(TAG, " new GuestFragment ");
    }

    /**
     * Public no-arg form, which the framework uses when it re-instantiates a fragment; with it the
     * search box stays hidden because isSearchShow keeps false.
     */
    public GuestFragment() {
        HCLog.i(TAG, " new GuestFragment ");
    }

    public static GuestFragment newInstance(boolean isSearchShow) {
        GuestFragment guestFragment = new GuestFragment(isSearchShow);
        HCLog.i(TAG, " newInstance GuestFragment " + guestFragment);
        return guestFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onCreate " + this);
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, because that method calls
        // mGuestPresenter.onCreateView only on the first inflation.
        setPresenter();
        if (mGuestPresenter != null) {
            mGuestPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView " + this);
        // Inflation, listeners, adapter and toolbar are set up only when mParentView is still
        // null; later calls return the cached root with all of that intact.
        if (null == mParentView) {
            mParentView = inflater.inflate(R.layout.hwmconf_fragment_guest_layout, container, false);
            mParticipantRecyclerView = mParentView.findViewById(R.id.conf_participant_list);
            mSearchLayout = mParentView.findViewById(R.id.conf_participant_search_layout);
            mSearchResultEmptyLayout = mParentView.findViewById(R.id.hwmconf_search_result_empty);

            mSearchLayout.setVisibility(isSearchShow ? View.VISIBLE : View.GONE);
            if (mParticipantRecyclerView != null) {
                mParticipantRecyclerView.setOnClickListener(this);
            }
            mSearchLayout.setEmptyView(mParentView.findViewById(R.id.conf_empty_view));
            // Every text change runs searchParticipant with the whole current text, so filtering
            // is driven only by onTextChanged.
            mSearchLayout.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    searchParticipant(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            if (null != mParticipantRecyclerView) {
                mParticipantRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getActivity()));
                mParticipantRecyclerView.setHasFixedSize(true);
                // Zero change and move durations, together with disabling change animations below,
                // let frequent attendee updates rebind rows without animating them.
                if (mParticipantRecyclerView.getItemAnimator() != null) {
                    mParticipantRecyclerView.getItemAnimator().setChangeDuration(0);
                    mParticipantRecyclerView.getItemAnimator().setMoveDuration(0);
                }
                if (mParticipantRecyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) mParticipantRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
            }
            // The adapter is given this fragment as its Listener, so item clicks and waiting-room
            // actions come back to the methods below.
            mParticipantAdapter = new ParticipantAdapter(this);
            if (mParticipantRecyclerView != null) {
                mParticipantRecyclerView.setAdapter(mParticipantAdapter);
            }

            mParticipantOperArea = mParentView.findViewById(R.id.conf_participant_oper_area);

            mBottomArea = mParentView.findViewById(R.id.conf_participant_bottom_area);
            // The toolbar is built entirely from the menu strategy. Each IConfMenu becomes a
            // TextView whose view id is the menu id, so the set*BtnVisibility methods and
            // onClickAround find buttons only by those ids.
            List<IConfMenu> participantToolbarMenuItems = ConfUI.getParticipantMenuStrategy()
                    .buildParticipantToolbarMenuItems();
            if (participantToolbarMenuItems != null && participantToolbarMenuItems.size() != 0) {
                mBottomArea.setVisibility(View.VISIBLE);
                mBottomArea.removeAllViews();
                mBottomArea.setPadding(0, 0, 0, 0);
                for (IConfMenu iConfMenu : participantToolbarMenuItems) {
                    // The inflate call passes no parent, so layout params from the XML are not
                    // applied; the explicit LayoutParams added below set the size.
                    TextView toolbarTV = (TextView) inflater.inflate(R.layout.hwmconf_participant_toolbar_menu, null);
                    toolbarTV.setText(iConfMenu.getTextRes());
                    toolbarTV.setId(iConfMenu.getId());
                    toolbarTV.setOnClickListener(this);
                    // The tag keeps the IConfMenu, so onClickAround can hand unrecognised ids to
                    // the custom menu listener.
                    toolbarTV.setTag(iConfMenu);
                    // Width 0 with weight 1 splits the row evenly; with 4 items, each gets a
                    // quarter. A height of 49.5dp plus the 0.5dp top margin makes each slot 50dp
                    // tall.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 49.5F));
                    params.weight = 1;
                    params.setMargins(0, (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 0.5F), 0, 0);

                    mBottomArea.addView(toolbarTV, params);
                }
                // Runs after all buttons are added, so the first visible button gets no divider.
                hideBottomAreaFirstDivider();
            } else {
                // Covers both a null list and an empty list from the strategy.
                mBottomArea.setVisibility(View.GONE);
                mBottomArea.setPadding(0, 0, 0, 0);
            }
            if (null != mGuestPresenter) {
                mGuestPresenter.onCreateView();
            }
        }
        return mParentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause resets the shared ConfUIConfig flag to false; nothing in this fragment sets
        // it back to true.
        ConfUIConfig.getInstance().setNeedShowWaitingDialog(false);
    }

    /**
     * Gives every visible TextView in the bottom area a start divider drawable, except the first
     * visible one; hidden buttons are skipped. For example, with A visible, B gone and C visible,
     * A gets no drawable and C gets the divider. Does nothing while the area itself is not
     * VISIBLE.
     */
    private void hideBottomAreaFirstDivider() {
        boolean isFirstTextView = true;
        if (mBottomArea.getVisibility() == View.VISIBLE) {
            int childCount = mBottomArea.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = mBottomArea.getChildAt(i);
                if (childAt instanceof TextView && childAt.getVisibility() == View.VISIBLE) {
                    ((TextView) childAt).setCompoundDrawablesWithIntrinsicBounds(isFirstTextView ? 0
                            : R.drawable.hwmconf_participant_oper_divider, 0, 0, 0);
                    isFirstTextView = false;
                }
            }
        }
    }

    public void setPresenter() {
        HCLog.i(TAG, " setPresenter ");
        // Binds a new presenter to this view; it is called from onCreate before onCreateView needs
        // it.
        mGuestPresenter = new GuestPresenter(this);
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " start onDestroy " + this);
        super.onDestroy();
        if (mGuestPresenter != null) {
            mGuestPresenter.onDestroy();
            // Clearing the field makes the null checks in onClickAround and the dialog callbacks
            // skip presenter work once the fragment is destroyed.
            mGuestPresenter = null;
        }
    }

    @Override
    public void removeMemberFromView(AttendeeInfo attendeeInfo) {
        // Starts from the SDK's current attendee list, not the adapter's, and removes every entry
        // whose user id matches. The rest is redrawn through updateAttendee. The list is copied
        // first, so removeIf never changes the SDK's list.
        List<AttendeeInfo> attendeeInfos = NativeSDK.getConfStateApi().getAttendeeList();
        if (attendeeInfo == null || attendeeInfos == null) {
            return;
        }
        List<AttendeeInfo> remainAttendees = new ArrayList<>(attendeeInfos);
        remainAttendees.removeIf(attendee -> attendee != null && attendee.getUserId() == attendeeInfo.getUserId());
        updateAttendee(remainAttendees);
    }

    @Override
    public void updateAttendee(List<AttendeeInfo> attendeeInfoList) {
        // The count, the title and the adapter update all run inside runOnMainThread, whatever
        // thread delivers the list.
        ConfMsgHandler.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The count is recounted from zero each time, and only IN_CONF attendees count.
                // For example, 3 IN_CONF, 1 in another state and 2 waiting give a title of 5. The
                // list and its entries must be non-null.
                attendeesInMeetingCount = 0;
                for (AttendeeInfo attendeeInfo : attendeeInfoList) {
                    if (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
                        attendeesInMeetingCount += 1;
                    }
                }
                // The title is set only when the host is a ParticipantActivity; other hosts get
                // only the adapter update.
                if (getActivity() instanceof ParticipantActivity) {
                    ((ParticipantActivity) getActivity()).setNavigationBarTitle(String
                            .format(Utils.getResContext()
                                    .getString(
                                            com.huawei.cloudlink.permission.R.string.hwmconf_participant_num_only_online),
                                    attendeesInMeetingCount + attendeesInWaitingRoomCount));
                }
                if (mParticipantAdapter != null) {
                    mParticipantAdapter.updateParticipant(attendeeInfoList);
                }
            }
        });
    }

    /**
     * Like its sibling set*BtnVisibility methods, this looks the button up by its menu id and does
     * nothing if the strategy did not create it. The dividers are recomputed afterwards, because
     * the first visible button may have changed.
     */
    @Override
    public void setHandsUpBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            TextView handsUpTV = mBottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_up);
            if (handsUpTV != null) {
                handsUpTV.setVisibility(visibility);
                hideBottomAreaFirstDivider();
            }
        });
    }

    @Override
    public void setHandsDownBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView handsDownTV = mBottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_down);
                if (handsDownTV != null) {
                    handsDownTV.setVisibility(visibility);
                    hideBottomAreaFirstDivider();
                }
            }
        });
    }

    @Override
    public void setRequestChairmanBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView requestChairManTV = mBottomArea.findViewById(R.id.hwmconf_participant_apply_chair);
                if (requestChairManTV != null) {
                    requestChairManTV.setVisibility(visibility);
                    hideBottomAreaFirstDivider();
                }
            }
        });
    }

    @Override
    public void setAllMuteBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView allMuteTV = mBottomArea.findViewById(R.id.hwmconf_participant_mute_all);
                if (allMuteTV != null) {
                    allMuteTV.setVisibility(visibility);
                    hideBottomAreaFirstDivider();
                }
            }
        });
    }

    @Override
    public void setParticipantOperAreaVisibility(int visibility) {
        // Applied directly rather than through runOnMainThread, so the caller must already be on
        // the main thread, as Android requires for view changes.
        if (mParticipantOperArea != null) {
            mParticipantOperArea.setVisibility(visibility);
        }
    }

    @Override
    public void setBottomAreaVisibility(int visibility) {
        // Dividers are not recomputed here. Buttons toggled while the area was hidden keep their
        // old drawables, because hideBottomAreaFirstDivider returns early unless the area is
        // VISIBLE.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                mBottomArea.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setCancelMuteBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView cancelAllMuteTV = mBottomArea.findViewById(R.id.hwmconf_participant_unmute_all);
                if (cancelAllMuteTV != null) {
                    cancelAllMuteTV.setVisibility(visibility);
                    hideBottomAreaFirstDivider();
                }
            }
        });
    }

    @Override
    public void setMoreBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView moreTV = mBottomArea.findViewById(R.id.hwmconf_participant_more_btn);
                if (moreTV != null) {
                    moreTV.setVisibility(visibility);
                    hideBottomAreaFirstDivider();
                }
            }
        });
    }

    @Override
    public void showToast(String content, int duration, int gravity) {
        // Uses the application context from Utils.getApp rather than getActivity, and shows
        // multi-line text with no truncation; this call is not posted to the main thread.
        ToastBuilder.getInstance()
                .setmContextReference(Utils.getApp())
                .setmText(content)
                .setSingleLine(false)
                .setTruncateAt(null)
                .setMaxTextWidth(0)
                .setmDuration(duration)
                .setmGravity(gravity).showToast();
    }

    @Override
    public void showCheckboxDialog(String title, String content, String checkboxDesc, boolean isChecked,
            ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            // Skipped when the fragment has no activity; the dialog itself comes from the ConfUI
            // dialog handle.
            if (getActivity() != null) {
                ConfUI.getInstance();
                ConfUI.getiBaseDailogHandle().showCheckBoxDialog(title, content, checkboxDesc, -1, isChecked, null,
                        onDialogButtonClick, getActivity());
            }
        });
    }

    @Override
    public void showMorePopupWindow(View anchor, List<PopWindowItem> items, PopupWindowItemCallBack callBack) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (getActivity() == null) {
                HCLog.w(TAG, " showMorePopupWindow getActivity is null ");
                return;
            }
            // In both branches the offset used now is 18dp minus one sixth of the current screen
            // width. The offset stored for the other orientation uses the current height, which is
            // the dimension that becomes the width after rotation. For example, at density 3 with
            // a width of 1080px: 54 - 180 = -126px.
            int orient = LayoutUtil.getCurrDispalyRotation(getActivity());
            final PopupWindowBuilder popupWindowBuilder = new PopupWindowBuilder(getActivity());
            popupWindowBuilder.setItemList(items);
            popupWindowBuilder.setmWidth(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_238));
            popupWindowBuilder.setmGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            popupWindowBuilder.setOutsideCancel(true);
            popupWindowBuilder.setPopupWindowItemCallBack(callBack);
            if (orient == Surface.ROTATION_90 || orient == Surface.ROTATION_270) {
                int xOffLand = DensityUtil.dp2px(18) - LayoutUtil.getScreenWidth(Utils.getApp()) / 6;
                int xOffPort = DensityUtil.dp2px(18) - LayoutUtil.getScreenHeight(Utils.getApp()) / 6;
                popupWindowBuilder.setXLandOff(xOffLand);
                popupWindowBuilder.setXPortOff(xOffPort);
                popupWindowBuilder.showAsDropDown(anchor, xOffLand, 0, Gravity.TOP | Gravity.END);
            } else {
                int nXOff = DensityUtil.dp2px(18) - LayoutUtil.getScreenWidth(Utils.getApp()) / 6;
                int nXOffLand = DensityUtil.dp2px(18) - LayoutUtil.getScreenHeight(Utils.getApp()) / 6;
                popupWindowBuilder.setXLandOff(nXOffLand);
                popupWindowBuilder.setXPortOff(nXOff);
                popupWindowBuilder.showAsDropDown(anchor, nXOff, 0, Gravity.TOP | Gravity.END);
            }
        });
    }

    @Override
    public void showPwdEditDialog(String title, String secPwdHint, ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            // A true result means there is no live activity and the dialog is skipped; a false
            // result means mEditDialogBuilder has just been replaced with a fresh builder.
            if (isEditDialogBuilderInited()) {
                return;
            }
            // Password variant: masked input with a show/hide toggle and screenshot blocking. The
            // cancel action only dismisses, and confirm goes to the caller's listener.
            mEditDialogBuilder.setTitle(title)
                    .setTitleColor(R.color.hwmconf_dialog_title_gray)
                    .setTitleSize(R.dimen.hwmconf_sp_20)
                    .setTitlePosition(Gravity.CENTER_HORIZONTAL)
                    .setTitleMargin(0, 0, 0, 0)
                    .setHint(secPwdHint)
                    .setInputTypePassword()
                    .setAntiScreenshot(true)
                    .addAction(Utils.getResContext()
                                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str),
                            R.style.hwmconf_ClBtnTransBgGrayTxt,
                            R.id.hwmconf_participant_apply_chair_cancel,
                            (dialog, button, index) -> ((EditDialog) dialog).dismiss())
                    .addAction(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str), -1,
                            R.id.hwmconf_participant_apply_chair_confirm, onDialogButtonClick)
                    .supportShowAndHideToggle(true).show();
        });
    }

    @Override
    public void showEditDialog(String nameTitle, String nameHint, ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (isEditDialogBuilderInited()) {
                return;
            }
            // Plain text variant, with the same cancel-dismisses and confirm-to-caller actions but
            // without the fixed button styles and ids.
            mEditDialogBuilder.setTitle(nameTitle)
                    .setHint(nameHint)
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .addAction(Utils.getResContext()
                                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str),
                            (dialog, button, index) -> ((EditDialog) dialog).dismiss())
                    .addAction(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                            onDialogButtonClick)
                    .show();
        });
    }

    /**
     * Returns true only when a dialog cannot be shown, that is, when there is no activity or the
     * activity is finishing. Otherwise it dismisses any previous edit dialog, creates a builder
     * for the current activity and returns false, so this fragment keeps at most one edit dialog
     * open.
     */
    private boolean isEditDialogBuilderInited() {
        if (getActivity() == null || getActivity().isFinishing()) {
            HCLog.w(TAG, " isEditDialogBuilderInited getActivity is null or finishing");
            return true;
        }
        if (mEditDialogBuilder != null) {
            mEditDialogBuilder.dismiss();
            mEditDialogBuilder = null;
        }
        mEditDialogBuilder = new EditDialogBuilder(getActivity());
        return false;
    }

    @Override
    public void showBaseDialog(String dialogTitle, String dialogBtnTxt,
            ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        // Delegates to the host only when it is a ConfBaseActivity; with any other host the call
        // silently does nothing.
        if (getActivity() instanceof ConfBaseActivity) {
            ((ConfBaseActivity) getActivity()).showBaseDialog(dialogTitle, dialogBtnTxt, onDialogButtonClick);
        }
    }

    @Override
    public void showBaseDialog(String title, String oneTxt, ButtonParams.OnDialogButtonClick oneClickListener,
            String twoTxt, ButtonParams.OnDialogButtonClick twoClickListener) {
        if (getActivity() instanceof ConfBaseActivity) {
            ((ConfBaseActivity) getActivity()).showBaseDialog(title, oneTxt, oneClickListener, twoTxt,
                    twoClickListener);
        }
    }

    @Override
    public void promptDialog(String title, String content, String rBtnTxt,
            ButtonParams.OnDialogButtonClick rBtnListener) {
        // Requires a ConfBaseActivity host even though the dialog comes from the ConfUI handle,
        // which is passed the activity.
        if (getActivity() instanceof ConfBaseActivity) {
            ConfUI.getInstance();
            ConfUI.getiBaseDailogHandle().promptDialog(title, content, rBtnTxt, rBtnListener, getActivity());
        }
    }

    /**
     * Ids this fragment reports to ParticipantBaseFragment as its first group; the second group
     * follows below.
     */
    @Override
    protected List<Integer> getGroupOneId() {
        return Arrays.asList(R.id.hwmconf_participant_item_mute_unmute, R.id.hwmconf_inmeeting_video_btn,
                R.id.hwmconf_inmeeting_hands_up_toast, R.id.hwmconf_participant_item_watch,
                R.id.hwmconf_participant_item_broadcast);
    }

    @Override
    protected List<Integer> getGroupTwoId() {
        return Arrays.asList(R.id.hwmconf_menu_rename, R.id.hwmconf_participant_item_local_record,
                R.id.hwmconf_menu_set_attendee, R.id.hwmconf_participant_release_host,
                R.id.hwmconf_participant_item_set_chair, R.id.hwmconf_participant_item_set_cohost,
                R.id.hwmconf_participant_item_redial, R.id.hwmconf_participant_item_call_other_numbers,
                R.id.hwmconf_menu_attendee_profile, R.id.hwmconf_participant_allow_unmute_self,
                R.id.hwmconf_participant_lock_meeting, R.id.hwmconf_participant_item_report);
    }

    @Override
    public void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick clickListener, boolean isRememberShow,
            String defaultValue, boolean changeSelf) {
        // Unlike the other edit dialogs, this checks only for a null activity before replacing any
        // open dialog with a new builder.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (getActivity() == null) {
                return;
            }
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            mEditDialogBuilder = new EditDialogBuilder(getActivity());
            // Input is capped at 64 characters. Cancel only dismisses, and confirm passes the
            // dialog to clickListener.
            mEditDialogBuilder.setTitle(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_joinconf_your_new_nickname))
                    .setTitlePosition(Gravity.CENTER)
                    .setTitleColor(R.color.hwmconf_dialog_title_gray)
                    .setTitleSize(R.dimen.hwmconf_sp_20)
                    .setMaxLength(64)
                    .setHint(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name_hint_new_name))
                    .addAction(
                            Utils.getResContext()
                                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str),
                            R.style.hwmconf_ClBtnTransBgGrayTxt, R.id.hwmconf_participant_item_rename_cancel,
                            (dialog, button, index) -> dialog.dismiss())
                    .addAction(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str), -1,
                            R.id.hwmconf_participant_item_rename_confirm, clickListener);

            // When isRememberShow is set, the dialog also shows an unchecked save checkbox below
            // the input.
            if (isRememberShow) {
                mEditDialogBuilder.addCheckboxBelow(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name_save), false);
            }

            if (changeSelf) {
                // isRememberShow also picks which stored history list is shown, and the delete
                // callback receives the same flag. History is offered only when the user is
                // renaming themself.
                List<String> nickNameList = isRememberShow ? CheckNickNameUtil
                        .getNickNameListInPreferenceAnonymous() : CheckNickNameUtil.getNickNameListInPreference();

                mEditDialogBuilder.setEditHistory(nickNameList, (data) -> CheckNickNameUtil
                        .doDeleteNickNameRecord(data, isRememberShow));
            }

            // A null or empty default leaves the input blank.
            if (!TextUtils.isEmpty(defaultValue)) {
                mEditDialogBuilder.setDefaultValue(defaultValue);
            }

            mEditDialogBuilder.show();
        });
    }

    @Override
    public void updateParticipantSpeaker(List<ConfSpeaker> speakerList) {
        // Not posted to the main thread, and skipped before the adapter exists.
        if (mParticipantAdapter != null) {
            mParticipantAdapter.updateSpeakerState(speakerList);
        }
    }

    /**
     * Does the real click handling; it runs when the closure is proceeded by the around advice.
     * With no presenter (before onCreate or after onDestroy), every click is ignored. Built-in ids
     * are matched first, so a strategy menu that reuses one of these ids reaches the presenter,
     * not the custom listener.
     */
    static final void onClickAround(GuestFragment fragment, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (null == fragment.mGuestPresenter) {
            return;
        }

        if (id == R.id.hwmconf_participant_mute_all) {
            fragment.mGuestPresenter.onClickAllMute();
        } else if (id == R.id.hwmconf_participant_unmute_all) {
            fragment.mGuestPresenter.onClickCancelAllMute();
        } else if (id == R.id.hwmconf_participant_bottom_hands_up) {
            fragment.mGuestPresenter.onClickHandsUp();
        } else if (id == R.id.hwmconf_participant_more_btn) {
            fragment.mGuestPresenter.onClickBottomMore(v);
        } else if (id == R.id.hwmconf_participant_apply_chair) {
            fragment.mGuestPresenter.onClickRequestChairman();
        } else if (id == R.id.hwmconf_participant_bottom_hands_down) {
            fragment.mGuestPresenter.onClickHandsDown();
        } else {
            // Any other id goes to the host app's OnMenuItemClickListener together with a ConfInfo
            // snapshot, but only when the view's tag is an IConfMenu. A click on the list itself
            // fails that test and does nothing.
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener listener = ConfUI.getOnMenuItemClickListener();
            if (listener != null && v.getTag() != null && v.getTag() instanceof IConfMenu) {
                IConfMenu iConfMenu = (IConfMenu) v.getTag();
                listener.onCustomMenuItemClick(iConfMenu, confInfo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Wraps the click in a JoinPoint and a closure holding (this, v, joinPoint) and gives it
        // to UiHook.aroundJoinClickPoint; onClickAround runs only if the advice proceeds. Any
        // throwable is rethrown unchanged, checked ones included.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, joinPoint};
            hook.aroundJoinClickPoint(new GuestFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onItemClickedAround(GuestFragment fragment, AttendeeInfo attendeeInfo, JoinPoint joinPoint) {
        // A waiting-room attendee opens the admit/remove sheet instead of reaching the presenter.
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            fragment.handleAttendeeInWaitingClicked(attendeeInfo);
            HCLog.i(TAG, "onItemClicked return since ROLE_WAITING");
            return;
        }
        if (fragment.mGuestPresenter != null) {
            fragment.mGuestPresenter.onParticipantItemClick(attendeeInfo);
        }
    }

    @Override
    public void onItemClicked(final AttendeeInfo attendeeInfo) {
        // Same wrapping as onClick, but the closure ends in onItemClickedAround with the clicked
        // attendee.
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickedStaticPart, this, this, attendeeInfo);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, attendeeInfo, joinPoint};
            hook.aroundJoinClickPoint(new GuestFragment$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shows a bottom sheet headed with the attendee's name. Admit is at position 0 and remove at
     * position 1, and the callback relies on that list order. Admit acts at once, while remove
     * first asks for confirmation.
     */
    private void handleAttendeeInWaitingClicked(AttendeeInfo attendeeInfo) {
        if (getActivity() == null || getActivity().isFinishing() || attendeeInfo == null) {
            return;
        }
        PopWindowItem AdmitItem = new PopWindowItem(getActivity(),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_admit));
        PopWindowItem removeItem = new PopWindowItem(getActivity(),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_remove));
        removeItem.setTextColor(R.color.hwmconf_color_normal_seven);

        List<PopWindowItem> popWindowItemList = new ArrayList<>();
        popWindowItemList.add(AdmitItem);
        popWindowItemList.add(removeItem);
        PopupWindowBuilder builder = new PopupWindowBuilder(getActivity());
        builder.setItemList(popWindowItemList).setPopupWindowItemCallBack((content, pos) -> {
            if (pos == 0) {
                // The presenter is checked again when the item is tapped, because the sheet can
                // outlive onDestroy.
                if (mGuestPresenter != null) {
                    mGuestPresenter.moveAttendeeFromWaitingRoomToMeeting(attendeeInfo.getUserId());
                }
                Foundation.getUTHandle()
                        .addUTUiUserClick("Participant", "item_admit", null);
            } else if (pos == 1) {
                handleRemoveAttendeeFromWaitingRoom(attendeeInfo);
                Foundation.getUTHandle()
                        .addUTUiUserClick("Participant", "item_remove",
                                null);
            }
        }).setmWidth(ViewGroup.LayoutParams.MATCH_PARENT).setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHasHeadLayout(true).setHeadStr(attendeeInfo.getName()).setHasRootLayout(true).setOutsideDark(true)
                .showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The title is the localised placeholder string formatted with the attendee's name. "No" only
     * dismisses and logs, while "yes" dismisses, asks the presenter to remove the attendee by user
     * id and logs.
     */
    private void handleRemoveAttendeeFromWaitingRoom(AttendeeInfo attendeeInfo) {
        if (mGuestPresenter != null && attendeeInfo != null) {
            String dialogTitle = Utils.getResContext().getString(
                    com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_remove_placeholder_from_waiting_room);
            showBaseDialog(String.format(dialogTitle, attendeeInfo.getName()),
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_no),
                    (dialog, button, index) -> {
                        dialog.dismiss();
                        Foundation.getUTHandle().addUTUiUserClick("Participant",
                                "item_remove_cancel", null);
                    }, Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_remove_dialog_yes),
                    (dialog, button, index) -> {
                        dialog.dismiss();
                        // The presenter is checked again inside the callback, because the dialog
                        // can be answered after onDestroy has cleared it.
                        if (mGuestPresenter != null) {
                            mGuestPresenter.removeAttendeeFromWaitingRoom(attendeeInfo.getUserId());
                        }
                        Foundation.getUTHandle().addUTUiUserClick("Participant",
                                "item_remove_confirm", null);
                    });
        }
    }

    @Override
    public void onAdmitClicked(AttendeeInfo attendeeInfo) {
        // The usage event below is logged even when nothing is admitted.
        if (mGuestPresenter != null && attendeeInfo != null) {
            mGuestPresenter.moveAttendeeFromWaitingRoomToMeeting(attendeeInfo.getUserId());
        }
        Foundation.getUTHandle().addUTUiUserClick("Participant", "admit",
                null);
    }

    @Override
    public void onAdmitAllClicked() {
        // The "admit_all" event is logged when the dialog is requested, separately from the
        // confirm and cancel events. Like showBaseDialog, nothing is shown unless the host is a
        // ConfBaseActivity.
        showBaseDialog(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_admit_all_guests_in_waiting_room_to_meeting),
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_no),
                (dialog, button, index) -> {
                    dialog.dismiss();
                    Foundation.getUTHandle()
                            .addUTUiUserClick("Participant", "admit_all_cancel",
                                    null);
                }, Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_admit_dialog_yes),
                (dialog, button, index) -> {
                    dialog.dismiss();
                    if (mGuestPresenter != null) {
                        mGuestPresenter.moveAllAttendeeFromWaitingRoomToMeeting();
                    }
                    Foundation.getUTHandle()
                            .addUTUiUserClick("Participant", "admit_all_confirm",
                                    null);
                });
        Foundation.getUTHandle().addUTUiUserClick("Participant", "admit_all",
                null);
    }

    @Override
    public void onInWaitingRoomMoreClicked() {
        // A one-item sheet whose only entry, at position 0, leads to the remove-all confirmation;
        // the "waiting_list_more" event is logged even when no sheet is shown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            PopWindowItem removeAllItem = new PopWindowItem(getActivity(), Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_remove_all));
            removeAllItem.setTextColor(R.color.hwmconf_color_normal_seven);
            List<PopWindowItem> popWindowItemList = new ArrayList<>();
            popWindowItemList.add(removeAllItem);
            PopupWindowBuilder builder = new PopupWindowBuilder(getActivity());
            builder.setItemList(popWindowItemList).setPopupWindowItemCallBack((content, pos) -> {
                if (pos == 0) {
                    handleRemoveAllFromWaitingRoom();
                }
            }).setmWidth(ViewGroup.LayoutParams.MATCH_PARENT).setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHasHeadLayout(true).setHeadStr(
                            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_more))
                    .setHasRootLayout(true).setOutsideDark(true).showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        }
        Foundation.getUTHandle()
                .addUTUiUserClick("Participant", "waiting_list_more", null);
    }

    private void handleRemoveAllFromWaitingRoom() {
        // The confirmation dialog is offered only while a presenter exists, but the "remove_all"
        // event below is logged either way.
        if (mGuestPresenter != null) {
            showBaseDialog(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_remove_all_guests_from_waiting_room),
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_no),
                    (dialog, button, index) -> {
                        dialog.dismiss();
                        Foundation.getUTHandle().addUTUiUserClick("Participant",
                                "remove_all_cancel", null);
                    }, Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_waiting_room_remove_all_dialog_yes),
                    (dialog, button, index) -> {
                        dialog.dismiss();
                        // The presenter is checked again, because the confirm can happen after
                        // onDestroy.
                        if (mGuestPresenter != null) {
                            mGuestPresenter.removeAllAttendeeFromWaitingRoom();
                        }
                        Foundation.getUTHandle()
                                .addUTUiUserClick("Participant",
                                        "remove_all_confirm", null);
                    });
        }
        Foundation.getUTHandle()
                .addUTUiUserClick("Participant", "remove_all", null);
    }

    @Override
    public void searchParticipant(String searchKey) {
        // Assumes the adapter exists. The text watcher is attached only after onCreateView creates
        // it, but a direct call made earlier would fail. The waiting-room header is set expanded
        // before every filter pass.
        ParticipantAdapter.AttendeeFilter filter = mParticipantAdapter.getFilter();
        filter.setExpandAttendeeInWaitingHeader(true);
        filter.filter(searchKey);
    }

    @Override
    public void updateAttendeeInWaitingRoom(List<AttendeeInfo> attendeeInfoList) {
        // A null list is treated as empty, so the waiting count becomes 0 and the adapter receives
        // an empty list.
        if (attendeeInfoList == null) {
            HCLog.i(TAG, "updateAttendeeInWaitingRoom attendeeInfoList == null");
            attendeeInfoList = new ArrayList<>();
        }
        attendeesInWaitingRoomCount = attendeeInfoList.size();
        // Rebuilds the title with the same sum as updateAttendee; this runs on the caller's
        // thread.
        if (getActivity() instanceof ParticipantActivity) {
            ((ParticipantActivity) getActivity()).setNavigationBarTitle(String
                    .format(Utils.getResContext()
                                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_participant_num_only_online),
                            attendeesInMeetingCount + attendeesInWaitingRoomCount));
        }
        if (mParticipantAdapter != null) {
            mParticipantAdapter.updateAttendeeInWaitingRoom(attendeeInfoList);
        }
    }

    @Override
    public void onSearchResult(boolean isSearchEmpty) {
        // Shows the empty-result layout only when the search found nothing.
        if (mSearchResultEmptyLayout != null) {
            mSearchResultEmptyLayout.setVisibility(isSearchEmpty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void leaveParticipantActivity(boolean isEnd) {
        // Only the two participant activity types can be closed this way; any other host ignores
        // the call.
        if (getActivity() instanceof ParticipantActivity) {
            ((ParticipantActivity) getActivity()).leaveParticipantActivity(isEnd);
        } else if (getActivity() instanceof WebinarParticipantActivity) {
            ((WebinarParticipantActivity) getActivity()).leaveParticipantActivity(isEnd);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so this unchecked cast lets checked
        // exceptions leave onClick and onItemClicked. The declared RuntimeException is never
        // returned; it only allows callers to write throw rethrow(...).
        throw (T) thrown;
    }
}
