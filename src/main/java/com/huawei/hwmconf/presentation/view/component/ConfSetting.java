/*
 * Builds an in-meeting settings panel by inflating a base layout and filling its vertical
 * container with one row per menu item returned by the toolbar menu proxy. Section headers,
 * switches, text rows and router rows each go through their own builder, which decides from the
 * caller's role, conference state, device state or stored preferences whether the row is added at
 * all. Every row view is tagged with its IConfMenu, so the public setters can later find a row by
 * menu id and update its switch or text in place. User actions are forwarded to the Listener,
 * which must be set before the user can toggle anything. setSelfRoleChanged discards and rebuilds
 * the whole panel.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.OnSingleClickListener;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.MenuContainer;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.RouterMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.SwitchMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.type.TextMenu;
import com.huawei.hwmconf.presentation.util.RotationUtil;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the setting rows react to clicks; the View.OnClickListener contract is kept by an empty
 * onClick, and no view registers this object as its click listener.
 */
public class ConfSetting extends FrameLayout implements View.OnClickListener {
    private static final String TAG = ConfSetting.class.getSimpleName();

    /**
     * All rows, including section headers, are added directly to this container in a flat
     * sequence. findViewByMenuId scans only its direct children, so a row nested anywhere else
     * would not be found by the setters.
     */
    private LinearLayout mConfSettingContainer;

    /**
     * Set only when the camera-direction row is built, which needs the camera to be on. If the row
     * was never built it stays null, and updateRouterMenuWithText then changes nothing.
     */
    private TextView mMenuWithTextRouterText;
    private View mNewImage;
    /**
     * The recording-permission value label and its title label. Both are assigned only by
     * buildPermissionWithTextMenu; setClientRecMode checks the value label for null before
     * recomputing widths.
     */
    private TextView mMenuWithTextPopText;
    private TextView mMenuWitchTextThemeText;

    /**
     * Package-private and null until setListener is called. Most switch and router handlers call
     * it without a null check, so it must be set before the panel can receive user input.
     */
    Listener mListener;

    public ConfSetting(Context context) {
        super(context);
        init(context);
    }

    public ConfSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates with attachToRoot false, builds every row into the container, and attaches the
     * finished content view only at the end. Items are laid out in the order the proxy returns
     * them.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contextView = layoutInflater.inflate(R.layout.hwmconf_setting_layout, this, false);
        mConfSettingContainer = (LinearLayout) contextView.findViewById(R.id.conf_setting_main_page);

        // With no proxy or a null list, the panel shows the bare layout with an empty container.
        if (ConfUI.getToolBarMenuProxy() != null) {
            List<IConfMenu> confMenus = ConfUI.getToolBarMenuProxy().buildSettingMenuItems();
            if (confMenus != null) {
                // Any item that is not a MenuContainer, SwitchMenu or TextMenu is cast to
                // RouterMenu. The proxy must therefore supply only these four kinds.
                for (int i = 0; i < confMenus.size(); i++) {
                    IConfMenu confMenu = confMenus.get(i);
                    if (confMenu instanceof MenuContainer) {
                        buildMenuContainer(layoutInflater, (MenuContainer) confMenu);
                    } else if (confMenu instanceof SwitchMenu) {
                        buildSwitchMenu(layoutInflater, (SwitchMenu) confMenu);
                    } else if (confMenu instanceof TextMenu) {
                        buildTextMenu(layoutInflater, (TextMenu) confMenu);
                    } else {
                        buildRouterMenu(layoutInflater, (RouterMenu) confMenu);
                    }
                }
            }
        }
        addView(contextView);
    }

    /**
     * Adds a section header, then that section's children after it in the same flat container.
     * Headers for security and participant permissions appear only for host or co-host; all other
     * headers are always added.
     */
    private void buildMenuContainer(LayoutInflater layoutInflater, MenuContainer confMenu) {
        View mMenuContainerView = layoutInflater.inflate(R.layout.hwmconf_activity_conf_setting_container,
            mConfSettingContainer, false);
        TextView mMenuContainerText = mMenuContainerView.findViewById(R.id.conf_setting_container_text);
        mMenuContainerText.setText(confMenu.getTextRes());

        // The role is read from the native conference state at build time. A later role change is
        // only reflected after setSelfRoleChanged rebuilds the panel.
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
        if (confMenu.getId() == R.id.hwmconf_setting_menu_audio_video) {
            // 音视频板块
            mConfSettingContainer.addView(mMenuContainerView);
        } else if (confMenu.getId() == R.id.hwmconf_setting_menu_security) {
            // 会议安全板块
            if (isHostOrCoHost) {
                mConfSettingContainer.addView(mMenuContainerView);
            }
        } else if (confMenu.getId() == R.id.hwmconf_setting_menu_paticipant_permission) {
            // 与会者权限板块
            if (isHostOrCoHost) {
                mConfSettingContainer.addView(mMenuContainerView);
            }
        } else if (confMenu.getId() == R.id.hwmconf_setting_menu_common) {
            // 通用板块
            mConfSettingContainer.addView(mMenuContainerView);
        } else {
            mConfSettingContainer.addView(mMenuContainerView);
        }

        // Children are built whether or not the header was added. A hidden section's rows
        // therefore rely on their own builders' role checks to stay hidden too. The child list
        // must be non-null, because size() is called on it directly.
        buildChildren(layoutInflater, confMenu.getChildMenus());
    }

    /**
     * Handles only SwitchMenu, RouterMenu and TextMenu children. Any other child type, including a
     * nested MenuContainer, is skipped without a row.
     */
    private void buildChildren(LayoutInflater layoutInflater, List<IConfMenu> childMenus) {
        for (int i = 0; i < childMenus.size(); i++) {
            IConfMenu childMenu = childMenus.get(i);
            if (childMenu instanceof SwitchMenu) {
                buildSwitchMenu(layoutInflater, (SwitchMenu) childMenu);
            } else if (childMenu instanceof RouterMenu) {
                buildRouterMenu(layoutInflater, (RouterMenu) childMenu);
            } else if (childMenu instanceof TextMenu) {
                buildTextMenu(layoutInflater, (TextMenu) childMenu);
            }
        }
    }

    /**
     * The video-mirror switch is diverted to a layout with a description line. All other switches
     * use the plain switch row and are then routed by menu id to a builder that decides visibility
     * and initial state.
     */
    private void buildSwitchMenu(LayoutInflater layoutInflater, SwitchMenu confMenu) {
        if (confMenu.getId() == R.id.hwmconf_confsetting_video_mirror) {
            buildSwitchWithTextMenu(layoutInflater, confMenu);
            return;
        }
        View mMenuSwitchView = layoutInflater.inflate(R.layout.hwmconf_activity_conf_setting_switch,
            mConfSettingContainer, false);
        // The tag lets findViewByMenuId recover the menu from the row view.
        mMenuSwitchView.setTag(confMenu);
        TextView mMenuSwitchText = mMenuSwitchView.findViewById(R.id.conf_setting_switch_text);
        ConfSettingSwitch mMenuSwitch = mMenuSwitchView.findViewById(R.id.conf_setting_switch_switch);
        mMenuSwitchText.setText(confMenu.getTextRes());
        mMenuSwitch.setTextRes(confMenu.getTextRes());
        // Giving the switch the menu id is what lets setConfLocked and the setters locate the
        // switch with findViewById(menuId).
        mMenuSwitch.setId(confMenu.getId());

        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
        if (confMenu.getId() == R.id.hwmconf_confsetting_whistle_detection) {
            // 鸣笛检测
            handleHowlAutoMute(mMenuSwitch, mMenuSwitchView);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_beauty) {
            // 美颜
            buildBeautyMenu(mMenuSwitch, mMenuSwitchView);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_hide_self) {
            // 自身小窗
            buildPipMenu(mMenuSwitch, mMenuSwitchView);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_lock_meeting) {
            // 会议锁定
            buildLockMenu(mMenuSwitch, mMenuSwitchView, isHostOrCoHost);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_allow_unmute) {
            // 允许自我静音解除
            buildAllowUnMute(mMenuSwitch, mMenuSwitchView, isHostOrCoHost);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_allow_open_camera) {
            // 允许自行打开摄像头
            buildAllowOpenCamera(mMenuSwitch, mMenuSwitchView, isHostOrCoHost);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_allow_sharing) {
            // 允许共享
            buildAllowSharing(mMenuSwitch, mMenuSwitchView, isHostOrCoHost);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_allow_rename) {
            // 允许修改昵称
            buildAllowRename(mMenuSwitch, mMenuSwitchView, isHostOrCoHost);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_enable_waiting_room) {
            // 启动等候室
            buildWaitingRoomMenu(confMenu, mMenuSwitchView, mMenuSwitch);
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_allow_chat) {
            // 允许聊天
            if (isHostOrCoHost && isHasConfImGroupId()) {
                // The switch shows "chat allowed", so it is the inverse of the forbidden flag. On
                // a toggle, ConfUIConfig is updated before the listener is notified. The row
                // exists only for host or co-host in a conference whose IM group id is non-zero.
                mMenuSwitch.setChecked(!NativeSDK.getConfStateApi().getConfIsForbiddenChat());
                mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        ConfUIConfig.getInstance().allowChat(isChecked);
                        mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                    }
                });
                mConfSettingContainer.addView(mMenuSwitchView);
            }
        } else {
            // Any switch id not handled above is always added, with its initial state taken from
            // the menu item itself.
            mMenuSwitch.setChecked(confMenu.isChecked());
            mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            });
            mConfSettingContainer.addView(mMenuSwitchView);
        }
    }

    /**
     * Builds the mirror row with a fixed description string, then lets buildVideoMirrorMenu decide
     * whether the row is actually added.
     */
    private void buildSwitchWithTextMenu(LayoutInflater layoutInflater, SwitchMenu confMenu) {
        View mMenuSwitchWithTextView = layoutInflater.inflate(R.layout.hwmconf_activity_conf_setting_switch_with_text,
            mConfSettingContainer, false);
        mMenuSwitchWithTextView.setTag(confMenu);
        TextView mMenuSwitchText = mMenuSwitchWithTextView.findViewById(R.id.conf_setting_switch_with_text_text);
        ConfSettingSwitch mMenuSwitch = mMenuSwitchWithTextView.findViewById(R.id.conf_setting_switch_with_text_switch);
        mMenuSwitchText.setText(confMenu.getTextRes());
        mMenuSwitch.setTextRes(confMenu.getTextRes());
        mMenuSwitch.setId(confMenu.getId());
        TextView descText = mMenuSwitchWithTextView.findViewById(R.id.conf_setting_switch_with_text_desc);
        descText.setText(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_mirror_tips));
        buildVideoMirrorMenu(mMenuSwitch, mMenuSwitchWithTextView);
    }

    /**
     * The row is added immediately, but its checked state and change listener are set only when
     * the asynchronous config result arrives on the main thread. Until then the switch shows the
     * layout default. If the query fails, the error is only logged and the switch never gets a
     * listener.
     */
    private void handleHowlAutoMute(ConfSettingSwitch mMenuSwitch, View mMenuSwitchView) {
        HWMBizSdk.getPrivateConfigApi().isHowlAutoMute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isHowlingAutoMute -> {
                if (mMenuSwitch != null) {
                    mMenuSwitch.setChecked(isHowlingAutoMute);
                    mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean isChecked) {
                            mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                        }
                    });
                }
            }, throwable -> HCLog.e(TAG, "isHowlAutoMute error " + throwable));
        mConfSettingContainer.addView(mMenuSwitchView);
    }

    /**
     * The waiting-room switch appears only when meeting info exists and the server type is RTC. In
     * that case its help button is made visible, and a tap on it goes to onClickWaitingRoomHelp
     * when a listener is set.
     */
    private void buildWaitingRoomMenu(SwitchMenu confMenu, View mMenuSwitchView, ConfSettingSwitch mMenuSwitch) {
        if (NativeSDK.getConfStateApi().getMeetingInfo() != null
                && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.RTC) {
            mMenuSwitch.setChecked(confMenu.isChecked());
            mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            });
            mConfSettingContainer.addView(mMenuSwitchView);
            Button button = mMenuSwitchView.findViewById(R.id.conf_setting_question_mark);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onClickWaitingRoomHelp();
                }
            });
        }
    }

    /**
     * Builds a name/value text row; tapping it reports the menu id and the current value text to
     * the listener. The click handler is attached even when the row ends up not being added.
     */
    private void buildTextMenu(LayoutInflater layoutInflater, TextMenu confMenu) {
        View textMenuView = layoutInflater.inflate(R.layout.hwmconf_activity_allow_incoming_call_layout,
            mConfSettingContainer, false);
        textMenuView.setTag(confMenu);
        TextView itemNameView = textMenuView.findViewById(R.id.conf_item_name);
        itemNameView.setText(Utils.getResContext().getText(confMenu.getTextRes()));
        TextView rightTextView = textMenuView.findViewById(R.id.conf_participant_type);

        if (confMenu.getId() == R.id.hwmconf_confsetting_chat_message_remind) {
            // 消息提醒
            if (isHasConfImGroupId() && TupConfig.isNeedConfChat()) {
                setMessageRemindText(rightTextView);
                mConfSettingContainer.addView(textMenuView);
            }
        } else {
            rightTextView.setText(Utils.getResContext().getText(confMenu.getRightTextRes()));
            mConfSettingContainer.addView(textMenuView);
        }

        textMenuView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickTextMenu(confMenu.getId(), (String) rightTextView.getText());
            }
        });
    }

    private void setMessageRemindText(TextView rightTextView) {
        // When the preference was never written, the BULLET_SCREEN id is used, so the first branch
        // applies. Any stored id other than the two checked ids selects the silence-mode string.
        int chatMessageRemindId = PreferenceUtils.read("mjet_preferences", "chat_message_remind",
            ChatMessageRemindType.BULLET_SCREEN.getId(), getContext());
        if (chatMessageRemindId == ChatMessageRemindType.BULLET_SCREEN.getId()) {
            // 气泡模式
            rightTextView.setText(Utils.getResContext()
                .getText(com.huawei.cloudlink.permission.R.string.hwmconf_bubble_message_mode));
        } else if (chatMessageRemindId == ChatMessageRemindType.CHAT_BUBBLE.getId()) {
            // 弹幕模式
            rightTextView.setText(Utils.getResContext()
                .getText(com.huawei.cloudlink.permission.R.string.hwmconf_bullet_message_mode));
        } else {
            // 静默模式
            rightTextView.setText(Utils.getResContext()
                .getText(com.huawei.cloudlink.permission.R.string.hwmconf_silence_message_mode));
        }
    }

    /**
     * Two router ids get special handling and return early. Camera direction is shown only while
     * the camera is on. Recording permission is shown only to host or co-host when the conference
     * reports client recording as supported. If no local-record info exists, support counts as
     * false.
     */
    private void buildRouterMenu(LayoutInflater layoutInflater, RouterMenu confMenu) {
        if (confMenu.getId() == R.id.hwmconf_confsetting_camera_direction) {
            if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON) {
                // 摄像头方向设置(摄像头关闭时不显示)
                buildRouterWithTextMenu(layoutInflater, confMenu);
            }
            return;
        } else if (confMenu.getId() == R.id.hwmconf_confsetting_local_record_permission) {
            // 录制权限
            boolean isSupportLocalRecord = false;
            if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
                isSupportLocalRecord = NativeSDK.getConfStateApi().getConfLocalRecord().getIsSupportClientRecord();
            }
            ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
            if (isHostOrCoHost && isSupportLocalRecord) {
                buildPermissionWithTextMenu(layoutInflater, confMenu);
            }
            return;
        }

        View mMenuRouterView = layoutInflater.inflate(R.layout.hwmconf_activity_conf_setting_router,
            mConfSettingContainer, false);
        mMenuRouterView.setTag(confMenu);
        TextView mMenuRouterText = mMenuRouterView.findViewById(R.id.conf_setting_route_text);
        RelativeLayout mMenuRouter = mMenuRouterView.findViewById(R.id.conf_setting_route);
        mMenuRouterText.setText(confMenu.getTextRes());

        mMenuRouter.setTag(confMenu);
        // Network detection and feedback open another screen through the Listener. Every other
        // router item goes to the global custom-menu listener, together with a ConfInfo built from
        // the current meeting info. The tag check guarantees that only an IConfMenu is passed on.
        mMenuRouter.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (confMenu.getId() == R.id.hwmconf_confsetting_network_detect
                    || confMenu.getId() == R.id.hwmconf_confsetting_feedback_btn) {
                    mListener.goRouteOtherActivity(confMenu.getId(), confMenu.getRoute());
                } else {
                    ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
                    OnMenuItemClickListener listener = ConfUI.getOnMenuItemClickListener();
                    if (listener != null && view.getTag() != null && view.getTag() instanceof IConfMenu) {
                        listener.onCustomMenuItemClick((IConfMenu) view.getTag(), confInfo);
                    }
                }
            }
        });
        mConfSettingContainer.addView(mMenuRouterView);
    }

    /**
     * Keeps references to the value label and the "new" badge in fields, so
     * updateRouterMenuWithText can refresh them after the user returns from the direction screen.
     */
    private void buildRouterWithTextMenu(LayoutInflater layoutInflater, RouterMenu confMenu) {
        View mMenuRouterWithTextView = layoutInflater.inflate(R.layout.hwmconf_activity_conf_setting_router_with_text,
            mConfSettingContainer, false);
        mMenuRouterWithTextView.setTag(confMenu);
        mMenuWithTextRouterText = mMenuRouterWithTextView.findViewById(R.id.conf_setting_route_with_text_tv);
        RelativeLayout mMenuWithTextRouter = mMenuRouterWithTextView.findViewById(R.id.conf_setting_route_with_text);
        mNewImage = mMenuRouterWithTextView.findViewById(R.id.mine_setting_new_image);

        // Fills the badge and label immediately, using the fields assigned just above.
        updateRouterMenuWithText();

        mMenuWithTextRouter.setTag(confMenu);
        mMenuWithTextRouter.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                mListener.goRouteOtherActivity(confMenu.getId(), confMenu.getRoute());
            }
        });
        mConfSettingContainer.addView(mMenuRouterWithTextView);
    }

    /**
     * Lays out the recording-permission row so the title and the value share the screen width. The
     * title is capped first, and the value gets whatever width is left.
     */
    private void buildPermissionWithTextMenu(LayoutInflater layoutInflater, RouterMenu confMenu) {
        View mMenuPermissionWithTextView = layoutInflater.inflate(
                R.layout.hwmconf_activity_conf_setting_record_permission, mConfSettingContainer, false);
        mMenuPermissionWithTextView.setTag(confMenu);
        mMenuWithTextPopText = mMenuPermissionWithTextView.findViewById(R.id.conf_setting_local_record_tv);
        mMenuWitchTextThemeText = mMenuPermissionWithTextView.findViewById(R.id.conf_setting_local_record_permission);
        // 标题最大宽度：屏幕宽度的2/3再减去16dp
        int maxWidth = DeviceUtil.getScreenWidth() * 2 / 3 - DensityUtil.dp2px(16);
        // The helper returns the width the title actually needs within maxWidth. For example, on a
        // 1080 px screen where 16dp is 48 px, maxWidth = 2160/3 - 48 = 672 px.
        int needWidth = TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuWitchTextThemeText,
            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_allow_record), maxWidth,
            getContext());
        RelativeLayout mMenuWithTextPop = mMenuPermissionWithTextView.findViewById(R.id.conf_setting_record_permission_text);

        // 去掉标题实际宽度和80dp边距后的剩余宽度，作为录制权限内容的最大宽度
        int maxContextWidth = DeviceUtil.getScreenWidth() - needWidth - DensityUtil.dp2px(80);
        TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuWithTextPopText, getPopTextByCurrentClientRecMode(),
            maxContextWidth, getContext());

        mMenuWithTextPop.setTag(confMenu);
        mMenuWithTextPop.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The listener receives the value label and its width limit, so it can rewrap the
                // label after the recording mode changes.
                mListener.switchRecordPermissionChange(mMenuWithTextPopText, maxContextWidth, getContext());
            }
        });
        mConfSettingContainer.addView(mMenuPermissionWithTextView);
    }

    /**
     * Refreshes the camera-direction row from preferences. The badge is visible unless
     * CAMERA_DIRECTION_ENABLE has been stored as false, and the label comes from the stored
     * rotation. It does nothing when that row was not built.
     */
    public void updateRouterMenuWithText() {
        boolean isShowNewImage = PreferenceUtils.read("mjet_preferences", "CAMERA_DIRECTION_ENABLE",
                true, Utils.getApp());
        int cameraDirection = RotationUtil.getCameraDirectionFromPreference();
        String withTextRouter = RotationUtil.getDisplayByRotation(cameraDirection);
        HCLog.i(TAG, " cameraDirection: " + withTextRouter);
        if (mNewImage != null && mMenuWithTextRouterText != null) {
            mNewImage.setVisibility(isShowNewImage ? View.VISIBLE : View.GONE);
            mMenuWithTextRouterText.setText(withTextRouter);
        }
    }

    /**
     * Rebuilds every row from scratch, so role-gated sections and the switch states read at build
     * time reflect the current conference state.
     */
    public void setSelfRoleChanged() {
        removeAllViews();
        init(getContext());
    }

    public void setConfLocked(boolean isLocked) {
        // Searches the whole view tree by id. This works because buildSwitchMenu gave the lock
        // switch the menu id. It does nothing if the row was not built, for example for a
        // non-host.
        ConfSettingSwitch confLockSwitch = findViewById(R.id.hwmconf_confsetting_lock_meeting);
        if (confLockSwitch != null) {
            confLockSwitch.setChecked(isLocked);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Updates a text row's value label, but only when the tagged menu is a TextMenu with the
     * requested id. If the row does not exist, the call does nothing.
     */
    public void setTextMenuRightText(int menuId, String text) {
        View view = findViewByMenuId(menuId);
        if (view != null && view.getTag() instanceof TextMenu) {
            TextMenu textMenu = (TextMenu) view.getTag();
            if (textMenu.getId() == menuId) {
                TextView rightTextView = view.findViewById(R.id.conf_participant_type);
                rightTextView.setText(text);
            }
        }
    }

    /**
     * 显示/隐藏“启动等候室”开关按钮
     *
     * @param visibility View.VISIBLE显示 View.GONE隐藏
     */
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        View view = findViewByMenuId(R.id.hwmconf_confsetting_enable_waiting_room);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 显示/隐藏“联系人可加入会议”开关按钮
     *
     * @param visibility View.VISIBLE显示 View.GONE隐藏
     */
    public void setAllowJoinConfAreaVisibility(int visibility) {
        View view = findViewByMenuId(R.id.hwmconf_confsetting_allow_join_conf);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Linear scan over the container's direct children that returns the first row whose tagged
     * menu has this id. It returns null when the row was skipped at build time or the container is
     * missing, which turns every caller into a no-op.
     */
    private View findViewByMenuId(int menuId) {
        if (mConfSettingContainer != null) {
            for (int i = 0; i < mConfSettingContainer.getChildCount(); i++) {
                View view = mConfSettingContainer.getChildAt(i);
                if (view.getTag() instanceof IConfMenu) {
                    IConfMenu confMenu = (IConfMenu) view.getTag();
                    if (confMenu.getId() == menuId) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 设置启动等候室开关状态
     *
     * @param isChecked false 关闭 true 打开
     */
    public void setEnableWaitingRoomSwitchChecked(boolean isChecked) {
        View view = findViewByMenuId(R.id.hwmconf_confsetting_enable_waiting_room);
        if (view != null && view.getTag() instanceof SwitchMenu) {
            // The row holds the switch under the same menu id, assigned in buildSwitchMenu, so a
            // lookup within the row finds it.
            ConfSettingSwitch mMenuSwitch = view.findViewById(R.id.hwmconf_confsetting_enable_waiting_room);
            if (mMenuSwitch != null) {
                mMenuSwitch.setChecked(isChecked);
            }
        }
    }

    public void setAllowChatAreaVisibility(int visibility) {
        View view = findViewByMenuId(R.id.hwmconf_confsetting_allow_chat);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setAllowChatSwitchChecked(boolean isChecked) {
        View view = findViewByMenuId(R.id.hwmconf_confsetting_allow_chat);
        if (view != null && view.getTag() instanceof SwitchMenu) {
            ConfSettingSwitch mMenuSwitch = view.findViewById(R.id.hwmconf_confsetting_allow_chat);
            if (mMenuSwitch != null) {
                mMenuSwitch.setChecked(isChecked);
            }
        }
    }

    /**
     * 设置是否允许自我静音解除开关状态
     *
     * @param isChecked false 关闭 true 打开
     */
    public void setAllowUnMuteSwitchChecked(boolean isChecked) {
        View view = findViewByMenuId(R.id.hwmconf_confsetting_allow_unmute);
        if (view != null && view.getTag() instanceof SwitchMenu) {
            ConfSettingSwitch mMenuSwitch = view.findViewById(R.id.hwmconf_confsetting_allow_unmute);
            if (mMenuSwitch != null) {
                mMenuSwitch.setChecked(isChecked);
            }
        }
    }

    /**
     * 设置是否允许共享开关状态
     *
     * @param isChecked false 关闭 true 打开
     */
    public void setShareLockedSwitchChecked(boolean isChecked) {
        View view = findViewByMenuId(R.id.hwmconf_confsetting_allow_sharing);
        if (view != null && view.getTag() instanceof SwitchMenu) {
            ConfSettingSwitch mMenuSwitch = view.findViewById(R.id.hwmconf_confsetting_allow_sharing);
            if (mMenuSwitch != null) {
                mMenuSwitch.setChecked(isChecked);
            }
        }
    }

    /**
     * 设置是否允许修改昵称开关状态
     *
     * @param isChecked false 关闭 true 打开
     */
    public void setAllowRenameSwitchChecked(boolean isChecked) {
        View view = findViewByMenuId(R.id.hwmconf_confsetting_allow_rename);
        if (view != null && view.getTag() instanceof SwitchMenu) {
            ConfSettingSwitch mMenuSwitch = view.findViewById(R.id.hwmconf_confsetting_allow_rename);
            if (mMenuSwitch != null) {
                mMenuSwitch.setChecked(isChecked);
            }
        }
    }

    /**
     * 录制权限变化的时候更新录制权限Option标签布局
     */
    public void setClientRecMode() {
        // Recomputes both label widths with the same formula as buildPermissionWithTextMenu, then
        // rewrites the value text for the current client recording mode. It needs the
        // recording-permission row and its labels to have been built.
        View view = findViewByMenuId(R.id.hwmconf_confsetting_local_record_permission);
        if (view != null && view.getTag() instanceof RouterMenu) {
            if (mMenuWithTextPopText != null) {
                // 标题最大宽度：屏幕宽度的2/3再减去16dp
                int maxWidth = DeviceUtil.getScreenWidth() * 2 / 3 - DensityUtil.dp2px(16);
                int needWidth = TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuWitchTextThemeText,
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_allow_record),
                    maxWidth, getContext());

                // 去掉标题实际宽度和80dp边距后的剩余宽度，作为录制权限内容的最大宽度
                int maxContextWidth = DeviceUtil.getScreenWidth() - needWidth - DensityUtil.dp2px(80);
                TextViewUtil.dealMaxWidthAndTextWordWrap(mMenuWithTextPopText,
                    getPopTextByCurrentClientRecMode(), maxContextWidth, getContext());
            }
        }
    }

    /**
     * 设置是否允许自行打开摄像头开关状态
     *
     * @param isChecked false 关闭 true 打开
     */
    public void setAllowOpenCameraSwitchChecked(boolean isChecked) {
        View view = findViewByMenuId(R.id.hwmconf_confsetting_allow_open_camera);
        if (view != null && view.getTag() instanceof SwitchMenu) {
            ConfSettingSwitch mMenuSwitch = view.findViewById(R.id.hwmconf_confsetting_allow_open_camera);
            if (mMenuSwitch != null) {
                mMenuSwitch.setChecked(isChecked);
            }
        }
    }

    private String getPopTextByCurrentClientRecMode() {
        String startText = Utils.getResContext()
            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_onlyone);
        // ALLOW_BUTT is the starting value when no local-record info exists. That value, and any
        // mode other than ALLOW_ALL_ATTENDEE or ALLOW_PART_ATTENDEE, keeps the "only one" text.
        ClientRecordMode clientRecordMode = ClientRecordMode.ALLOW_BUTT;
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            clientRecordMode = NativeSDK.getConfStateApi().getConfLocalRecord().getClientRecMode();
        }
        if (clientRecordMode == ClientRecordMode.ALLOW_ALL_ATTENDEE) {// 全员
            startText = Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_everyone);
        } else if (clientRecordMode == ClientRecordMode.ALLOW_PART_ATTENDEE) {// 部分与会者
            startText = Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_partuser);
        }
        return startText;
    }

    /**
     * The beauty switch is not added below Android 6.0 (API 23) or for the audience role.
     * Otherwise the row is added at once, and its state and listener are applied asynchronously,
     * in the same way as the howl switch.
     */
    private void buildBeautyMenu(ConfSettingSwitch mMenuSwitch, View mMenuSwitchView) {
        // 6.0版本以下不显示美颜功能
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            HCLog.i(TAG, " Android SDK version under 6.0 do not show beautySetting");
            return;
        }
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            // 观众角色不显示美颜设置
            HCLog.i(TAG, "isAudience no need to show beautySetting");
            return;
        }
        HWMBizSdk.getPrivateConfigApi().isOpenBeauty()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isOpenBeauty -> {
                if (mMenuSwitch != null) {
                    mMenuSwitch.setChecked(isOpenBeauty);
                    mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean isChecked) {
                            mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                        }
                    });
                }
            }, throwable -> HCLog.e(TAG, "isOpenBeauty error " + throwable));
        mConfSettingContainer.addView(mMenuSwitchView);
    }

    /**
     * The mirror switch is not added for the audience role. Otherwise it starts from the
     * ENABLE_OR_DISABLE_MIRROR preference, which defaults to true. Each toggle is reported for
     * tracking before the listener is told.
     */
    private void buildVideoMirrorMenu(ConfSettingSwitch mMenuSwitch, View mMenuSwitchView) {
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            HCLog.i(TAG, " The audience doesn't support mirror. ");
        } else {
            boolean isMirror = PreferenceUtils.read("mjet_preferences",
                "ENABLE_OR_DISABLE_MIRROR", true, getContext());
            mMenuSwitch.setChecked(isMirror);
            mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    videoMirrorTrack(isChecked);
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            });
            mConfSettingContainer.addView(mMenuSwitchView);
        }
    }

    /**
     * Decides whether the self-view switch is worth showing. An audience member sees it only while
     * someone else is sharing. Anyone else needs more than one video attendee, or a video call.
     * For example, 1 video attendee in a non-video call hides it, while 2 attendees show it.
     */
    private void buildPipMenu(ConfSettingSwitch mMenuSwitch, View mMenuSwitchView) {
        int onlineVideoCount = 0;
        // Without attendee size info the count stays 0, so for non-audience roles only the
        // video-call check can make the row visible.
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo != null) {
            onlineVideoCount = attendeeSizeInfo.getVideoAttendeeSize();
        }
        // 观众且无他人共享时不显示；非观众时，视频与会者不超过1人且不是视频呼叫则不显示
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            if (!ConfShareUtil.isOtherSharing()) {
                HCLog.i(TAG, "isAudience and not other sharing do not show PipMenu");
                return;
            }
        } else {
            if (onlineVideoCount <= 1 && !PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                HCLog.i(TAG, "do not show PipMenu");
                return;
            }
        }

        boolean isOpenPip = ConfUIConfig.getInstance().isOpenPip();
        if (mMenuSwitch != null) {
            mMenuSwitch.setChecked(isOpenPip);
            mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            });
        }
        mConfSettingContainer.addView(mMenuSwitchView);
    }

    /**
     * The lock, unmute, sharing and rename switches follow one pattern. They are added only for
     * host or co-host, start from the current conference state, and forward toggles to the
     * listener.
     */
    private void buildLockMenu(ConfSettingSwitch mMenuSwitch, View mMenuSwitchView, boolean isHostOrCoHost) {
        if (isHostOrCoHost) {
            mMenuSwitch.setChecked(ConfUIConfig.getInstance().isConfLocked());
            mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            });
            mConfSettingContainer.addView(mMenuSwitchView);
        }
    }

    private void buildAllowUnMute(ConfSettingSwitch mMenuSwitch, View mMenuSwitchView, boolean isHostOrCoHost) {
        // 允许自我静音解除
        if (isHostOrCoHost) {
            boolean isAllowUnMute = NativeSDK.getConfStateApi().getConfIsAllowUnmute();
            mMenuSwitch.setChecked(isAllowUnMute);
            mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            });
            mConfSettingContainer.addView(mMenuSwitchView);
        }
    }

    private void buildAllowSharing(ConfSettingSwitch mMenuSwitch, View mMenuSwitchView, boolean isHostOrCoHost) {
        // 允许共享
        if (isHostOrCoHost) {
            // The switch means "sharing allowed", so it shows the inverse of the share-locked
            // flag.
            boolean isAllowSharing = !ConfUIConfig.getInstance().isShareLocked();
            mMenuSwitch.setChecked(isAllowSharing);
            mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            });
            mConfSettingContainer.addView(mMenuSwitchView);
        }
    }

    private void buildAllowOpenCamera(ConfSettingSwitch mMenuSwitch, View mMenuSwitchView, boolean isHostOrCoHost) {
        // 允许自行打开摄像头
        if (isHostOrCoHost && NativeSDK.getConfStateApi().getEnableAllowOpenCamera()) {
            boolean isAllowOpenCamera = NativeSDK.getConfStateApi().getIsAllowOpenCamera();
            mMenuSwitch.setChecked(isAllowOpenCamera);
            mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            });
            mConfSettingContainer.addView(mMenuSwitchView);
        }
    }

    private void buildAllowRename(ConfSettingSwitch mMenuSwitch, View mMenuSwitchView, boolean isHostOrCoHost) {
        // 允许改名
        if (isHostOrCoHost) {
            boolean isAllowRename = NativeSDK.getConfStateApi().getConfIsAllowRename();
            mMenuSwitch.setChecked(isAllowRename);
            mMenuSwitch.setOnCheckedChangeListener(new ConfSettingSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    mListener.onSwitchCheckedChanged(mMenuSwitch, isChecked);
                }
            });
            mConfSettingContainer.addView(mMenuSwitchView);
        }
    }

    /**
     * Parses the meeting's IM group id as a long, falling back to 0. Zero, from a missing meeting,
     * a fallback parse or a literal 0, means there is no chat group, which hides the allow-chat
     * and message-reminder rows.
     */
    private boolean isHasConfImGroupId() {
        long imGroupId = 0;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            imGroupId = StringUtil.string2Long(meetingInfo.getImGroupId(), 0);
        }
        return imGroupId != 0 ? true : false;
    }

    /**
     * 视频镜像开关改变时上报埋点
     *
     * @param isChecked isChecked设置开启或者关闭。
     */
    final void videoMirrorTrack(boolean isChecked) {
        try {
            JSONObject jsonObject = new JSONObject();
            //status = 0表示无应用镜像，1表示应用镜像
            jsonObject.put("status", isChecked ? 1 : 0);
            Foundation.getUTHandle().addUTUiUserClick("ConfSetting", "VideoMirrorSwitch", jsonObject);
        } catch (JSONException e) {
            HCLog.e(TAG, "[video mirror track failed]: " + e.toString());
        }
    }

    /**
     * Gives the component helper this panel's fixed title string, read from the resource context.
     */
    class ActualHelper extends ComponentHelper {

        public ActualHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_set_fixed);
        }
    }

    /**
     * Field initializers run before the constructor body, so the helper exists before init builds
     * the rows.
     */
    private ComponentHelper componentHelper = new ActualHelper(this);

    public ComponentHelper getComponentHelper() {
        return this.componentHelper;
    }

    /**
     * Must be called before the panel is shown, because the switch and router handlers use
     * mListener without checking for null.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Receives every user action from the panel. The menu id identifies which row fired, and
     * switch callbacks pass the switch itself, whose id equals the menu id.
     */
    public interface Listener {
        void goRouteOtherActivity(int menuId, String route);

        void onClickTextMenu(int menuId, String text);

        void switchRecordPermissionChange(TextView mRightText, int maxWidth, Context context);

        void onSwitchCheckedChanged(ConfSettingSwitch mMenuSwitch, boolean isChecked);

        void onClickWaitingRoomHelp();
    }
}
