/*
 * Builds the report entry of the participant menu, shown for any non-null attendee other than
 * yourself, with no dependence on role or conference state and a fixed item type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class ReportMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_report;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_report_warning;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_report;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_report;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_report;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // A null check comes first, so a null attendee hides the entry instead of being
        // dereferenced.
        return attendeeInfo != null && !attendeeInfo.getIsSelf();
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_REPORT";
    }
}
