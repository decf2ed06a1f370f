/*
 * Shows the audience list of the participant panel. This is a RecyclerView filtered by a search
 * box, with an empty-search indicator, a before-meeting view, dialogs and toasts. An
 * AudiencePresenter is created in onCreate and drives the screen through the AudienceView
 * callbacks; most of those callbacks hop to the main thread through
 * ConfMsgHandler.runOnMainThread. The presenter is destroyed and nulled in onDestroy, so every
 * later use checks it for null first. Plain clicks and list-item clicks are routed through the
 * UiHook aspect using two closure classes, and only the item click does work: it hands the
 * attendee to the presenter.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.adapter.AudienceAdapter;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.presenter.AudiencePresenter;
import com.huawei.hwmconf.presentation.view.AudienceView;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.component.BeforeMeetingView;
import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudienceFragment extends ParticipantBaseFragment implements AudienceView, View.OnClickListener,
        AudienceAdapter.Listener, BeforeMeetingView.BeforeMeetingClickListener {
    static {
        // The join points are built before TAG is set. The static parts have no field
        // initializers, so nothing declared later overwrites them.
        initJoinPoints();
        TAG = AudienceFragment.class.getSimpleName();
    }

    /**
     * This is a blank final assigned in the static block above; newInstance and every log call
     * rely on it.
     */
    public static final String TAG;

    private static JoinPoint.StaticPart onClickJoinPoint;

    private static JoinPoint.StaticPart onItemClickedJoinPoint;

    private AudiencePresenter mAudiencePresenter;

    private View mParentView;

    private RecyclerView mAudienceRecyclerView;

    private AudienceAdapter mAudienceAdapter;

    private LinearLayout mBottomArea;

    private BeforeMeetingView mBeforeMeetingView;

    private RelativeLayout mAudienceListView;

    private SearchLayout mSearchLayout;

    private View mSearchResultEmptyLayout;

    /**
     * This holds the nickname dialog currently shown, if any, so that a new request can dismiss it
     * first and only one is open at a time.
     */
    private EditDialogBuilder mEditDialogBuilder = null;

    public static AudienceFragment newInstance() {
        HCLog.i(TAG, " newInstance AudienceFragment ");
        return new AudienceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView " + this);
        // Inflation and wiring happen only on the first call; later calls return the kept view,
        // and the presenter's onCreateView fires only once.
        if (mParentView == null) {
            mParentView = inflater.inflate(R.layout.hwmconf_fragment_audience_layout, container, false);
            mAudienceListView = mParentView.findViewById(R.id.conf_attendee);
            mSearchLayout = mParentView.findViewById(R.id.conf_audience_search_layout);
            mSearchResultEmptyLayout = mParentView.findViewById(R.id.hwmconf_search_result_empty);
            // The search layout is given the separate conf_empty_view; mSearchResultEmptyLayout is
            // driven by onSearchResult instead.
            mSearchLayout.setEmptyView(mParentView.findViewById(R.id.conf_empty_view));
            mSearchLayout.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each text change, including deleting back to an empty string, re-runs the
                    // adapter filter with the full current text.
                    searchParticipant(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mAudienceRecyclerView = mParentView.findViewById(R.id.conf_audience_list);
            CustomLayoutManager customLayoutManager = new CustomLayoutManager(getActivity());
            // CustomLayoutManager is used with a speed ratio of 0.5 instead of a plain layout
            // manager.
            customLayoutManager.setSpeedRatio(0.5);
            if (mAudienceRecyclerView != null) {
                mAudienceRecyclerView.setLayoutManager(customLayoutManager);
                mAudienceRecyclerView.setHasFixedSize(true);
                // With zero change and move durations and change animations off, item updates such
                // as speaker-state changes are redrawn in place without a cross-fade.
                if (mAudienceRecyclerView.getItemAnimator() != null) {
                    mAudienceRecyclerView.getItemAnimator().setChangeDuration(0);
                    mAudienceRecyclerView.getItemAnimator().setMoveDuration(0);
                    ((SimpleItemAnimator) mAudienceRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
            }

            // The adapter reports item clicks back to this fragment through onItemClicked.
            mAudienceAdapter = new AudienceAdapter(this);
            if (mAudienceRecyclerView != null) {
                mAudienceRecyclerView.setAdapter(mAudienceAdapter);
                setFooterView(mAudienceRecyclerView);
            }

            //底部操作菜单栏
            mBottomArea = mParentView.findViewById(R.id.conf_audience_bottom_area);
            // Visibility of the bottom area follows the menu list: it is hidden when the list is
            // empty, otherwise its old children are replaced by one text button per menu.
            List<IConfMenu> confMenus = new ArrayList<>();
            if (confMenus.size() == 0) {
                mBottomArea.setVisibility(View.GONE);
            } else {
                mBottomArea.setVisibility(View.VISIBLE);
                mBottomArea.removeAllViews();
                mBottomArea.setPadding(0, (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 16), 0,
                        (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 16));
                for (IConfMenu menu : confMenus) {
                    // Each button carries its menu as a tag and the menu's id as its view id, so
                    // onClick can tell the buttons apart.
                    TextView textView = (TextView) inflater.inflate(R.layout.hwmconf_participant_toolbar_menu, null);
                    textView.setText(menu.getTextRes());
                    textView.setId(menu.getId());
                    textView.setOnClickListener(this);
                    textView.setTag(menu);
                    // A width of 0 with weight 1 shares the row equally, so three menus each get a
                    // third. The 0.5dp top margin leaves a thin gap above every button.
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(0, (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 49.5f));
                    params.weight = 1.0f;
                    params.setMargins(0, (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 0.5f), 0, 0);
                    mBottomArea.addView(textView, params);
                }

                // This has to run after all buttons are added, because it inspects the final child
                // list.
                hideBottomAreaFirstDivider();
            }

            mBeforeMeetingView = mParentView.findViewById(R.id.conf_no_audience);
            if (mBeforeMeetingView != null) {
                mBeforeMeetingView.setBeforeMeetingClickListener(this);
            }

            // The presenter already exists here because onCreate runs before onCreateView.
            if (mAudiencePresenter != null) {
                mAudiencePresenter.onCreateView();
            }
        }
        return mParentView;
    }

    /**
     * hidden bottom area first divider
     */
    private void hideBottomAreaFirstDivider() {
        // Walks the children in order. The first visible TextView gets no left drawable and each
        // later visible one gets the divider on its left; hidden children are left as they are.
        // For example, with children A visible, B gone and C visible, A is cleared, B is untouched
        // and C gets the divider.
        if (mBottomArea.getVisibility() == View.VISIBLE) {
            boolean isFirstVisibleTextView = true;
            for (int index = 0; index < mBottomArea.getChildCount(); ++index) {
                View tmpView = mBottomArea.getChildAt(index);
                if (tmpView instanceof TextView && tmpView.getVisibility() == View.VISIBLE) {
                    ((TextView) tmpView).setCompoundDrawablesWithIntrinsicBounds(
                            isFirstVisibleTextView ? 0 : R.drawable.hwmconf_participant_oper_divider, 0, 0, 0);
                    isFirstVisibleTextView = false;
                }
            }
        }
    }

    private void setFooterView(RecyclerView recyclerView) {
        if (mAudienceAdapter != null) {
            // The footer is inflated against the RecyclerView for correct layout params but not
            // attached to it; the adapter owns it from then on.
            View footer = LayoutInflater.from(getActivity()).inflate(R.layout.hwmconf_audience_item_footer,
                    recyclerView, false);
            mAudienceAdapter.setFooterView(footer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onCreate " + this);
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, which calls its onCreateView, and before
        // any AudienceView callback arrives.
        setPresenter();
        if (mAudiencePresenter != null) {
            mAudiencePresenter.onCreate(savedInstanceState);
        }
    }

    public void setPresenter() {
        HCLog.i(TAG, " setPresenter ");
        mAudiencePresenter = new AudiencePresenter(this);
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " start onDestroy " + this);
        super.onDestroy();
        if (mAudiencePresenter != null) {
            // After the presenter is nulled, item clicks and enableViewListener become no-ops
            // instead of reaching a destroyed presenter.
            mAudiencePresenter.onDestroy();
            mAudiencePresenter = null;
        }
    }

    /**
     * This is the click body that onClick's closure runs, reached only after UiHook advice
     * proceeds.
     */
    static final void onClick_aroundBody0(AudienceFragment fragment, View view, JoinPoint point) {
    }

    // The click body runs through the UI hook aspect.
    @Override
    public void onClick(View view) {
        try {
            // The join point records this fragment as both this and target, with the clicked view
            // as its argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, view, point};
            hook.aroundJoinClickPoint(new AudienceFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * This is the item-click body. It delegates to the presenter only while the presenter is
     * alive, between onCreate and onDestroy.
     */
    static final void onItemClicked_aroundBody2(AudienceFragment fragment, AttendeeInfo item, JoinPoint point) {
        if (fragment.mAudiencePresenter != null) {
            fragment.mAudiencePresenter.onAudienceItemClick(item);
        }
    }

    // The item click body runs through the UI hook aspect.
    @Override
    public void onItemClicked(AttendeeInfo item) {
        try {
            // The state array order of fragment, attendee and join point must match what
            // AudienceFragment$AjcClosure3.run reads.
            JoinPoint point = Factory.makeJP(onItemClickedJoinPoint, this, this, item);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, item, point};
            hook.aroundJoinClickPoint(new AudienceFragment$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The same unchecked rethrow as onClick, so exceptions from the advice surface
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    protected List<Integer> getGroupOneId() {
        // This is the first group of view ids that the base class asks for: the mute toggle and
        // the hands-up toast.
        return Arrays.asList(R.id.hwmconf_participant_item_mute_unmute, R.id.hwmconf_inmeeting_hands_up_toast);
    }

    @Override
    protected List<Integer> getGroupTwoId() {
        // This is the second group of view ids: rename, allow-speak, set-panelist,
        // attendee-profile and report.
        return Arrays.asList(R.id.hwmconf_menu_rename, R.id.hwmconf_menu_allow_speak_or_not,
                R.id.hwmconf_menu_set_panelist, R.id.hwmconf_menu_attendee_profile, R.id.hwmconf_participant_item_report);
    }

    @Override
    public void onSearchResult(boolean isEmpty) {
        if (mSearchResultEmptyLayout != null) {
            // The before-meeting view takes priority. While it is visible the empty-search layout
            // stays hidden even for an empty result; otherwise the layout shows exactly when
            // isEmpty is true.
            if (mBeforeMeetingView != null && mBeforeMeetingView.getVisibility() == View.VISIBLE) {
                mSearchResultEmptyLayout.setVisibility(View.GONE);
            } else {
                mSearchResultEmptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void updateAudienceList(List<AttendeeInfo> audienceList) {
        // The list is replaced on the main thread, and the adapter check covers a call that
        // arrives before the view exists.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mAudienceAdapter != null) {
                mAudienceAdapter.updateAudienceList(audienceList);
            }
        });
    }

    @Override
    public void updateAudienceSpeaker(List<ConfSpeaker> confSpeakers) {
        // Speaker states are applied to the rows the adapter already holds.
        if (mAudienceAdapter != null) {
            mAudienceAdapter.updateSpeakerState(confSpeakers);
        }
    }

    @Override
    public void searchParticipant(String key) {
        // Android's Filter runs the filtering off the UI thread and publishes the results back on
        // it, so this returns before the list changes.
        mAudienceAdapter.getFilter().filter(key);
    }

    @Override
    public void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick okClickListener, boolean showCheck,
            String defaultName) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            // The check is made inside the posted runnable because the fragment may detach between
            // posting and running.
            if (getActivity() == null) {
                return;
            }
            // Any dialog still open from an earlier request is dismissed and dropped before the
            // new one is built.
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }

            (mEditDialogBuilder = new EditDialogBuilder(getActivity()))
                    .setTitle(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_joinconf_your_new_nickname))
                    .setTitlePosition(Gravity.CENTER)
                    .setTitleColor(R.color.hwmconf_dialog_title_gray)
                    .setTitleSize(R.dimen.hwmconf_sp_20)
                    .setMaxLength(64)
                    .setHint(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name_hint_new_name))
                    .addAction(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str),
                            R.style.hwmconf_ClBtnTransBgGrayTxt,
                            R.id.hwmconf_participant_item_rename_cancel, (builder, view, which) -> builder.dismiss())
                    .addAction(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str), -1,
                            R.id.hwmconf_participant_item_rename_confirm, okClickListener);

            // The save checkbox is added only on request and starts unchecked.
            if (showCheck) {
                mEditDialogBuilder.addCheckboxBelow(Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name_save), false);
            }

            // The field is prefilled only for a non-empty name; null or an empty string leaves
            // only the hint showing.
            if (!TextUtils.isEmpty(defaultName)) {
                mEditDialogBuilder.setDefaultValue(defaultName);
            }

            // The cancel action just dismisses the dialog, while the confirm action hands control
            // to the caller's okClickListener together with the builder.
            mEditDialogBuilder.show();
        });
    }

    @Override
    public void showToast(String content, int duration, int gravity) {
        // The toast uses the application context and may wrap onto several lines; a max width of 0
        // is passed through as given, along with the caller's duration and gravity.
        ToastBuilder.getInstance()
                .setmContextReference(Utils.getApp())
                .setmText(content)
                .setSingleLine(false)
                .setTruncateAt(null)
                .setMaxTextWidth(0)
                .setmDuration(duration)
                .setmGravity(gravity)
                .showToast();
    }

    @Override
    public void showBaseDialog(String content, ButtonParams.OnDialogButtonClick cancelListener, String okStr,
            ButtonParams.OnDialogButtonClick okClickListener) {
        // The request is dropped silently when the host is not a ConfBaseActivity or is finishing,
        // so no dialog is attached to a dying window.
        if (getActivity() instanceof ConfBaseActivity) {
            if (getActivity().isFinishing()) {
                return;
            }
            ((ConfBaseActivity) getActivity()).showBaseDialog(content, "", cancelListener, okStr, okClickListener);
        }
    }

    @Override
    public void showBaseTitleDialog(String title, String content, ButtonParams.OnDialogButtonClick cancelListener,
            String okStr, ButtonParams.OnDialogButtonClick okClickListener) {
        // Same guard as showBaseDialog; null is passed for the third argument of the host's title
        // dialog.
        if (getActivity() instanceof ConfBaseActivity) {
            if (getActivity().isFinishing()) {
                return;
            }
            ((ConfBaseActivity) getActivity()).showBaseTitleDialog(title, content, null, cancelListener, okStr,
                    okClickListener);
        }
    }

    @Override
    public void updateAudienceListVisible(boolean visible) {
        // Visibility changes are posted to the main thread because presenter callbacks may come
        // from other threads.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mAudienceListView != null) {
                mAudienceListView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void updateBeforeMeetingViewVisible(boolean visible) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBeforeMeetingView != null) {
                mBeforeMeetingView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void updateWaitingAudienceSize(int count) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBeforeMeetingView != null) {
                // The before-meeting view shows the given waiting count.
                mBeforeMeetingView.updateAttendeeWaitingSize(count);
            }
        });
    }

    @Override
    public void enableViewListener() {
        if (mAudiencePresenter != null) {
            // This re-enables click handling in the presenter, and does nothing after onDestroy.
            mAudiencePresenter.enableViewClickListener();
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AudienceFragment.java", AudienceFragment.class);
        // Each static part describes one method execution. It is built once here and combined with
        // per-call arguments by Factory.makeJP.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.fragment.AudienceFragment", "android.view.View", "view", "",
                "void"), 214);
        onItemClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked",
                "com.huawei.hwmconf.presentation.view.fragment.AudienceFragment", "com.huawei.hwmsdk.model.result.AttendeeInfo",
                "item", "", "void"), 218);
    }

    /**
     * T is inferred as RuntimeException at each call site, so any Throwable, checked or not, is
     * rethrown unchanged from methods that declare no checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
