/*
 * Holds the data for one popup menu entry: label text, icon and layout resource ids, checked and
 * enabled flags, badge and mark flags, and an attached string or drawable. It extends View only to
 * carry these values, and nothing here draws. Each setter just stores a field, and most return
 * this so calls can be chained. The id and tag overrides keep their own fields instead of View's,
 * so getId and getTag return only what these setters or the constructors stored. Whatever builds
 * the popup reads the values back through the getters.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.mapp.hccommonui.R;

public class PopWindowItem extends View {

    private boolean hasMessageRemind;
    /**
     * Package-private field behind getId and setId; only the name-and-id constructor and setId
     * assign it, otherwise it stays 0.
     */
    int id;
    /**
     * Public field behind getTag and setTag, so it can also be read or written directly.
     */
    public Object tag;

    private String itemName;
    private int itemImageRes;
    private int itemLayoutRes;
    /**
     * Defaults to an empty string rather than null, so getPopWindowItemType returns non-null until
     * a caller stores null.
     */
    private String popWindowItemType = "";
    private String itemContextName;
    /**
     * 0 means no checked-state image has been set.
     */
    private int checkItemImageRes = 0;

    private String itemCheckedName;
    private String itemUnCheckedName;

    private String strData;//附加的字符串数据，与itemName分开传递

    private Drawable userProfileDrawable;//userProfile的图片资源

    /**
     * Items start enabled and unchecked.
     */
    private boolean isEnable = true;
    private boolean isChecked = false;

    /**
     * 0 means unset; getTextColor then substitutes the default item text color resource.
     */
    private int textColor = 0;
    private boolean isGoRouteOtherPage = false;

    private boolean hasItemIcon = true;  //是否占位ItemIcon部分

    /**
     * Returns void, unlike most setters here, so it cannot be chained.
     */
    public void setUserProfileDrawable(Drawable userProfileDrawable){
        this.userProfileDrawable = userProfileDrawable;
    }

    public Drawable getUserProfileDrawable(){
        return this.userProfileDrawable;
    }



    /**
     * Constructors taking attrs leave every item field at its default, including id 0 and a null
     * name.
     */
    public PopWindowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopWindowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PopWindowItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Leaves id at 0.
     */
    public PopWindowItem(Context context, String itemName) {
        super(context);
        this.itemName = itemName;
    }

    public PopWindowItem(Context context, String itemName, int id) {
        super(context);
        this.itemName = itemName;
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public PopWindowItem setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public PopWindowItem setItemImageRes(int itemImageRes) {
        this.itemImageRes = itemImageRes;
        return this;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public int getItemImageRes() {
        return itemImageRes;
    }

    public int getItemLayoutRes() {
        return itemLayoutRes;
    }

    public PopWindowItem setItemLayoutRes(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
        return this;
    }

    public String getPopWindowItemType() {
        return popWindowItemType;
    }

    public PopWindowItem setPopWindowItemType(String popWindowItemType) {
        this.popWindowItemType = popWindowItemType;
        return this;
    }

    public String getItemContextName() {
        return itemContextName;
    }

    public PopWindowItem setItemContextName(String itemContextName) {
        this.itemContextName = itemContextName;
        return this;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public PopWindowItem setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public PopWindowItem setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public String getItemCheckedName() {
        return itemCheckedName;
    }

    public PopWindowItem setItemCheckedName(String itemCheckedName) {
        this.itemCheckedName = itemCheckedName;
        return this;
    }

    public String getItemUnCheckedName() {
        return itemUnCheckedName;
    }

    public PopWindowItem setItemUnCheckedName(String itemUnCheckedName) {
        this.itemUnCheckedName = itemUnCheckedName;
        return this;
    }

    public int getTextColor() {
        // Treats the stored value as a color resource id. A stored 0 falls back to the default
        // resource, so setTextColor(0) followed by getTextColor() returns the default id and never
        // 0.
        return textColor == 0 ? R.color.hwmconf_popupwindow_item_text_bg : textColor;
    }

    public PopWindowItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public boolean isGoRouteOtherPage() {
        return isGoRouteOtherPage;
    }

    public PopWindowItem setGoRouteOtherPage(boolean isGoRouteOtherPage) {
        this.isGoRouteOtherPage = isGoRouteOtherPage;
        return this;
    }

    public PopWindowItem setCheckItemImageRes(int checkItemImageRes) {
        this.checkItemImageRes = checkItemImageRes;
        return this;
    }

    public int getCheckItemImageRes() {
        return checkItemImageRes;
    }

    public PopWindowItem setHasMessageRemind(boolean hasMessageRemind) {
        this.hasMessageRemind = hasMessageRemind;
        return this;
    }

    public boolean isHasMessageRemind() {
        return hasMessageRemind;
    }


    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getStrData() {
        return strData;
    }

    /**
     * Void setter: from here on several setters return nothing and cannot be chained.
     */
    public void setStrData(String strData) {
        this.strData = strData;
    }

    private boolean isShowRedDot = false;
    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    /**
     * PopupWindowBuilder.setItemGroup sets this on the item that follows the last member of a
     * group. It never clears the flag.
     */
    private boolean isNewGroup = false;
    public boolean isNewGroup() {
        return isNewGroup;
    }

    public void setNewGroup(boolean newGroup) {
        isNewGroup = newGroup;
    }

    private boolean hasNewTag = false;
    public boolean isHasNewTag() {
        return hasNewTag;
    }

    public void setHasNewTag(boolean hasNewTag) {
        this.hasNewTag = hasNewTag;
    }

    public boolean isHasItemIcon() {
        return hasItemIcon;
    }

    /**
     * When false, the item does not reserve space for the icon area.
     */
    public void setHasItemIcon(boolean hasItemIcon) {
        this.hasItemIcon = hasItemIcon;
    }

    private boolean hasRightMark = false;      //是否存在自定义右侧标志

    private boolean hasWhiteRightMark = false;      //是否存在白色的自定义右侧标志

    public boolean isHasRightMark() {
        return hasRightMark;
    }

    public void setHasRightMark(boolean hasRightMark) {
        this.hasRightMark = hasRightMark;
    }

    public boolean isHasWhiteRightMark() {
        return hasWhiteRightMark;
    }

    public void setHasWhiteRightMark(boolean hasWhiteRightMark) {
        this.hasWhiteRightMark = hasWhiteRightMark;
    }

    /**
     * Defaults to true.
     */
    private boolean isDismissDialog = true;   //是否点击后收起弹窗

    private boolean isUserProfile = false;

    public boolean isUserProfile() {
        return isUserProfile;
    }

    public void setUserProfile(boolean userProfile) {
        isUserProfile = userProfile;
    }

    /**
     * 0 until set; no default is substituted here, unlike textColor.
     */
    private int lineColor;

    public int getLineColor() {
        return this.lineColor;
    }

    public void setLineColor(int lineColor){
        this.lineColor = lineColor;
    }

    public boolean isDismissDialog() {
        return isDismissDialog;
    }

    /**
     * Void setter, so it cannot be chained.
     */
    public void setDismissDialog(boolean dismissDialog) {
        isDismissDialog = dismissDialog;
    }
}
