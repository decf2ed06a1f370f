/*
 * Shows a sheet of action items for one attendee, led by a profile header item.
 * showParticipantBottomSheet takes the first profile item out of the caller's list, or builds one
 * from the attendee info, creates the popup if none is open and shows it on the UI thread: at the
 * bottom in portrait, at the right in landscape. Subclasses override the two group id methods to
 * group the items. A configuration change dismisses the popup, and the dismiss listener clears the
 * field, so the next call builds a new popup.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupLayout;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.Collections;
import java.util.List;

public class ParticipantBaseFragment extends Fragment {
    private static final String TAG = ParticipantBaseFragment.class.getSimpleName();
    /**
     * Header item of the current sheet; it is reset at the start of every call so one attendee's
     * header cannot show for another.
     */
    private PopWindowItem profileItem;

    /**
     * 与会者弹框
     */
    protected PopupLayout mParticipantPopupLayout;
    /**
     * 与会者底部弹框
     *
     * @param attendeeInfo 参会者信息
     */
    public void showParticipantBottomSheet(AttendeeInfo attendeeInfo, List<PopWindowItem> list, String title,
        PopupDialogItemCallBack callBack, boolean isDismiss) {
        Activity context = getActivity();
        profileItem = null;

        if (context == null || context.isFinishing()) {
            return;
        }

        // The profile item is removed from the caller's list so it shows only as the header, not
        // as a row; the break right after removal keeps the index loop from skipping elements.
        for (int i = 0; i < list.size(); i++) {
            PopWindowItem tempItem = list.get(i);
            if (tempItem != null && tempItem.isUserProfile()) {
                profileItem = tempItem;
                list.remove(tempItem);
                break;
            }
        }
        // Without attendee info no header is built; the built header uses the title as its text
        // and is disabled.
        if (profileItem == null && attendeeInfo != null) {
            PopWindowItem itemProfile = new PopWindowItem(Utils.getResContext(), title);
            profileItem = itemProfile;
            setUserProfileHead(attendeeInfo, profileItem);
            profileItem.setEnable(false);
        }
        // An open popup is reused; its item list is replaced later through setItemList.
        if (mParticipantPopupLayout == null) {
            mParticipantPopupLayout = new PopupLayout(context, R.style.hwmconf_popupLayout_dialog, list);
        }
        // The orientation is read before posting, so the posted task uses the value from the time
        // of the call.
        int rotation = getResources().getConfiguration().orientation;
        context.runOnUiThread(() -> {
            // Any value other than portrait or landscape, such as undefined, shows nothing.
            if (rotation != Configuration.ORIENTATION_PORTRAIT && rotation != Configuration.ORIENTATION_LANDSCAPE) {
                HCLog.i(TAG, "rotation: " + rotation);
                return;
            }
            HCLog.i(TAG, "showPopWindow rotation : " + rotation);
            boolean portraitFlag = false;
            if (rotation == Configuration.ORIENTATION_PORTRAIT) {
                portraitFlag = true;
            }
            mParticipantPopupLayout.setPopupDialogItemCallBack(callBack)
                .setDismissListener(() -> mParticipantPopupLayout = null)
                .setShowMask(true)
                .setProfileItem(profileItem)
                .setItemGroup(getGroupOneId(), getGroupTwoId())
                .setBackgroundRes(R.color.hwmconf_white)
                .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setItemList(list)
                .setTitleText(title)
                .setFootText(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text))
                .setHasHeadLayout(false)
                .setHasTitleLayout(true)
                .setEnableTouchEvent(isDismiss)
                .setHasFootLayout(true)
                .setHasBottomLayout(false);
            mParticipantPopupLayout.setmHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // In landscape touch events are turned off whatever isDismiss asked for.
            if (!portraitFlag) {
                mParticipantPopupLayout.setEnableTouchEvent(false);
            }
            mParticipantPopupLayout.show(portraitFlag ? Gravity.BOTTOM : Gravity.RIGHT);
            HCLog.i(TAG, portraitFlag + "showPopWindow rotation : "
                + (LayoutUtil.getScreenWidth(Utils.getResContext()) / 2));
        });
    }

    /**
     * 第一组item
     *
     * @return List<Integer>
     */
    protected List<Integer> getGroupOneId() {
        return Collections.emptyList();
    }

    /**
     * 第二组item
     *
     * @return List<Integer>
     */
    protected List<Integer> getGroupTwoId() {
        return Collections.emptyList();
    }

    /**
     * The popup's placement depends on orientation, so it is dismissed rather than left in the old
     * layout.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideParticipantPopupLayout();
    }

    /**
     * hide participant popupLayout
     */
    private void hideParticipantPopupLayout() {
        if (mParticipantPopupLayout != null) {
            mParticipantPopupLayout.dismiss();
            mParticipantPopupLayout = null;
        }
    }

    /**
     * 首项为本端或与会用户的信息，特殊样式
     */
    private void setUserProfileHead(AttendeeInfo attendeeInfo, PopWindowItem item) {
        // Uses the device-type header resource when one exists; for -1, an attendee with a number
        // in a valid phone format gets the blue header, and any other attendee gets no resource
        // and a drawn circle from the pinyin and name.
        if (attendeeInfo == null || item == null) {
            return;
        }
        item.setUserProfile(true);
        int deviceTypeHead = DeviceTypeUtil.getDeviceTypeHead(attendeeInfo.getClientDeviceType());
        if (deviceTypeHead == -1) {
            if (attendeeInfo.getNumber() != null && PhoneNumUtil.checkFormat(attendeeInfo.getNumber())) {
                item.setItemImageRes(R.drawable.hwmconf_participant_header_blue);
            } else {
                item.setItemImageRes(0);
                item.setUserProfileDrawable(
                    new CircleHeaderDefaultDrawable(Utils.getApp(), attendeeInfo.getPinyin(), attendeeInfo.getName()));
            }
        } else {
            item.setItemImageRes(deviceTypeHead);
        }
    }
}
