/*
 * Maps each action button state on the contact detail screen to its drawable, a description and
 * the view id it is shown in, with a reverse lookup by drawable.
 */
package com.huawei.contact.presenter;

import com.huawei.hwmclink.R;

public enum ContactDetailSureBtnRes {

    //中右图标-已收藏<收藏>
    RESOURCES_ID_FAVOURTITE(R.drawable.hwmconf_contact_detail_favorites, "已收藏图标", R.id.hwmconf_contact_detail_cancel_collect),
    //中右图标-未收藏<未收藏>
    RESOURCES_ID_UNFAVOURTITE(R.drawable.hwmconf_contact_detail_unfavorites, "未收藏图标", R.id.hwmconf_contact_detail_collect),
    //中间图标EMPTY，企业外部联系人和自己
    RESOURCES_ID_EMPTY(0, "企业外部联系人和自己", R.id.hwmconf_contact_detail_empty),
    //中右图标-更多
    RESOURCES_ID_MENU(R.drawable.hwmconf_contact_detail_menu, "个人外部联系人", R.id.hwmconf_contact_detail_menu);

    private final String describe;
    private final int resourcesId;
    private final int vieId;

    ContactDetailSureBtnRes(int type, String describe, int id) {
        this.resourcesId = type;
        this.describe = describe;
        this.vieId = id;
    }

    public String getDescribe() {
        return this.describe;
    }

    public int getResourcesId() {
        return this.resourcesId;
    }

    public int getId() {
        return this.vieId;
    }

    /**
     * Looks up by drawable resource id, not by view id, and the first match wins. An unknown value
     * falls back to RESOURCES_ID_EMPTY, whose drawable is 0, so valueOf(0) gives the same result
     * either way.
     */
    public static ContactDetailSureBtnRes valueOf(int value) {
        ContactDetailSureBtnRes returnRes = RESOURCES_ID_EMPTY;
        for (ContactDetailSureBtnRes btnRes : ContactDetailSureBtnRes.values()) {
            if (btnRes.resourcesId == value) {
                returnRes = btnRes;
                break;
            }
        }
        return returnRes;
    }
}
