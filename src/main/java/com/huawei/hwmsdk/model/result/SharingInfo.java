/*
 * Pairs a sharing flag with a ShareType, set independently of each other. As a result, shareType
 * stays null while isSharing is true unless the caller sets both.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ShareType;

public class SharingInfo {
    private boolean isSharing;

    private ShareType shareType;

    public SharingInfo setIsSharing(boolean isSharing) {
        this.isSharing = isSharing;
        return this;
    }

    public boolean getIsSharing() {
        return isSharing;
    }

    public SharingInfo setShareType(ShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareType getShareType() {
        return shareType;
    }
}
