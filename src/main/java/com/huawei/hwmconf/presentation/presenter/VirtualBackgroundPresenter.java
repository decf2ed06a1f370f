/*
 * Keeps the ordered list of virtual-background choices for the in-meeting picker and applies the
 * chosen one to the device. The constructor loads the list from the shared ConfUIConfig store, or
 * seeds seven defaults when the store is empty. addItem, removeItem and checkBackgrounds then edit
 * that list in place, renumber custom entries and write the list back to the store after each
 * successful edit. setVirtualBackground turns one item into a mode and an image path, records it
 * through VirtualBackgroundUtils and hands it to the private native SDK.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.graphics.Bitmap;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.VirtualBackgroundView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;

import java.util.ArrayList;
import java.util.List;

public class VirtualBackgroundPresenter extends InMeetingBasePresenter {
    private static final String TAG = VirtualBackgroundPresenter.class.getSimpleName();

    /**
     * Upper bound on list size, counting the add entry; addItem, canAddItem, removeItem and
     * checkBackgrounds compare against it or against one less.
     */
    private static final int MAX_BACKGROUND_NUM = 11;
    /**
     * Target size passed to BitmapUtil when decoding thumbnails in getBitmapFromItem.
     */
    private static final int DEFAULT_BITMAP_WIDTH = 56;
    private static final int DEFAULT_BITMAP_HEIGHT = 76;
    /**
     * Index of the last built-in entry, where the technology preset sits, so custom entries start
     * at index 6 and are numbered from 1: index 6 gets suffix 1 and index 8 gets suffix 3.
     */
    private static final int MAX_BACKGROUND_DEFAULT_ITEM = 5;

    /**
     * Live list handed out by getBackgrounds; checkBackgrounds swaps in a new list object, so a
     * reference obtained before that call no longer sees later edits.
     */
    private List<VirtualBackgroundItem> backgrounds = new ArrayList<>();

    /**
     * Builds the list before any caller can use it; addItem inserts at size minus one, so it needs
     * a non-empty list.
     */
    public VirtualBackgroundPresenter(VirtualBackgroundView view) {
        super(view);
        initBackgroundList();
    }


    /**
     * Returns whatever VirtualBackgroundUtils holds as the current status, which
     * setVirtualBackground updates; it is not looked up in the list.
     */
    public VirtualBackgroundItem getVirtualStatus() {
        HCLog.i(TAG, " getVirtualStatus start.");
        return VirtualBackgroundUtils.getBackgroundStatus();
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes alter the presenter's
     * state directly.
     */
    public List<VirtualBackgroundItem> getBackgrounds() {
        return backgrounds;
    }

    // add item, modify backgrounds;
    // returns backgrounds, or null if backgrounds is null
    public List<VirtualBackgroundItem> addItem(VirtualBackgroundItem item) {
        if (backgrounds == null) {
            HCLog.i(TAG, " addItem backgrounds = null, return!");
            return null;
        }
        // check item can be added
        boolean canAddItem = canAddItem(item);
        HCLog.i(TAG, " addItem item: type = " + item.getType() + ", name = " + item.getType()
                + "before add size = " + backgrounds.size()
                + ", canAddItem = " + canAddItem);
        // A rejected item, either a duplicate path or no room, leaves the list unchanged and
        // unsaved, and the unchanged list is returned.
        if (!canAddItem) {
            HCLog.i(TAG, " addItem check canAddItem invalid, so return null!");
            return backgrounds;
        }

        // if less than 11, add to last-1; else remove last then add to last
        if (backgrounds.size() < MAX_BACKGROUND_NUM) {
            // Inserting at size minus one keeps the last entry, the add entry in the default
            // layout, at the end. With the seven defaults the new item lands at index 6, the add
            // entry moves to index 7, and the size becomes 8.
            backgrounds.add(backgrounds.size() - 1, item);
        } else {
            // Reached only when canAddItem found an add entry in a list of eleven; the last entry
            // is replaced by the new item, so the size stays at eleven. Once the add entry is
            // gone, canAddItem refuses further items.
            backgrounds.remove(backgrounds.size() - 1);
            backgrounds.add(backgrounds.size(), item);
        }

        // Positions may have shifted, so custom names are renumbered before the list is saved.
        renameCustomItem();

        HCLog.i(TAG, " addItem after add size = " + backgrounds.size());
        setBackgroundList(backgrounds);
        return backgrounds;
    }

    public List<VirtualBackgroundItem> removeItem(VirtualBackgroundItem item) {

        if (backgrounds == null) {
            HCLog.i(TAG, " removeItem backgrounds = null, return!");
            return null;
        }

        // Only types above BACKGROUND_TECHNOLOGY, apart from the add entry, can be removed, so
        // built-in entries stay. A rejected or missing item returns null here, whereas addItem
        // returns the list when it rejects an item.
        boolean canRemoveItem = item.getType() > VirtualBackgroundType.BACKGROUND_TECHNOLOGY.getType()
                && item.getType() != VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType();
        if (!canRemoveItem) {
            HCLog.i(TAG, " removeItem the item can not be removed, return null!");
            return null;
        }

        HCLog.i(TAG, " removeItem item: type = " + item.getType() + ", name = " + item.getType()
                + "before add size = " + backgrounds.size());

        VirtualBackgroundItem tempItem = null;
        // Matches by name, not by path or id; renameCustomItem numbers custom names by position,
        // so the caller's item must carry the name from the current list.
        for (VirtualBackgroundItem background : backgrounds) {
            if (background.getName().equals(item.getName())) {
                tempItem = background;
                break;
            }
        }

        if (tempItem == null) {
            HCLog.i(TAG, " removeItem the item is not exist, return null!");
            return null;
        }

        backgrounds.remove(tempItem);
        boolean hasAddItem = false;
        for (VirtualBackgroundItem background : backgrounds) {
            if (background.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
                hasAddItem = true;
                break;
            }
        }

        // A removal that takes a full list from eleven to ten, after the add entry had been
        // replaced, appends a fresh add entry so the user can add again. At any other size nothing
        // is appended here.
        if (backgrounds.size() == MAX_BACKGROUND_NUM - 1 && !hasAddItem) {
            backgrounds.add(backgrounds.size(),
                    new VirtualBackgroundItem(
                            VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType(),
                            Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine),
                            null,
                            com.huawei.hwmmobileconfui.R.drawable.custom));
        }

        // Later entries have moved up one place: removing the custom entry at index 6 moves the
        // one at index 7 down, and its suffix changes from 2 to 1.
        renameCustomItem();

        HCLog.i(TAG, " removeItem after add size = " + backgrounds.size());
        setBackgroundList(backgrounds);
        return backgrounds;
    }

    public VirtualBackgroundItem resetVirtualBackground() {
        // delete virtual background
        HCLog.i(TAG, " resetVirtualBackground start. ");
        VirtualBackgroundItem item = null;
        // Finds the "none" entry by its type and applies it through setVirtualBackground like any
        // other choice; returns null if the list holds no such entry.
        for (VirtualBackgroundItem background : backgrounds) {
            if (background.getType() == VirtualBackgroundType.BACKGROUND_NULL.getType()) {
                item = background;
                break;
            }
        }
        if (item == null) {
            HCLog.i(TAG, " resetVirtualBackground item = null!");
            return null;
        }
        setVirtualBackground(item);
        return item;
    }

    public void setVirtualBackground(VirtualBackgroundItem item) {
        HCLog.i(TAG, " processVirtualBackground start. type = " + item.getType()
                + ", path = " + item.getPath());

        int mode;
        String path;
        // Types at or below BACKGROUND_VIRTUAL are sent as their own type number for the mode,
        // with no image; every other type is sent as mode 2 with the item's path.
        if (item.getType() <= VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            mode = item.getType();
            path = null;
        } else {
            // image background mode
            mode = 2;
            path = item.getPath();
        }

        // The status is stored before the native call, and that call's outcome is not checked, so
        // getVirtualStatus reports the new item regardless of it.
        VirtualBackgroundUtils.setBackgroundStatus(item);
        VirtualBackgroundInfo virtualBackgroundInfo = new VirtualBackgroundInfo();
        virtualBackgroundInfo.setImagePath(path);
        virtualBackgroundInfo.setMode(VirtualBackgroundMode.enumOf(mode));

        PrivateNativeSDK.getPrivateDeviceMgrApi().setVirtualBackground(virtualBackgroundInfo);
    }


    public Bitmap getBitmapFromItem(VirtualBackgroundItem item) {
        // Returns null for a null item or when decoding runs out of memory, so callers must handle
        // a missing thumbnail.
        if (item == null) {
            HCLog.i(TAG, " getBitmapFromItem item == null!");
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtil.decodeBitmapFromFile(item.getPath(), DEFAULT_BITMAP_WIDTH,
                    DEFAULT_BITMAP_HEIGHT);
        } catch (OutOfMemoryError e) {
            HCLog.i(TAG, " getBitmapFromItem OutOfMemoryError!");
        }
        return bitmap;
    }

    // item exist, return index;else -1
    public int getIndex(VirtualBackgroundItem item) {
        HCLog.i(TAG, " getIndex start.");
        if (item == null || backgrounds == null) {
            HCLog.i(TAG, " getIndex item == null or backgrounds == null!");
            return -1;
        }

        int index = -1;

        // Types strictly between BACKGROUND_VIRTUAL and BACKGROUND_ADD_ITEM are image entries
        // found by path; all others are found by drawable id. An id of -1 means the item has no
        // drawable, so it cannot be found that way. The index of the first match is returned, or
        // -1 if none.
        if (item.getType() > VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()
                && item.getType() < VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            // image item, matched by path
            if (item.getPath() == null) {
                HCLog.i(TAG, " getIndex item.getPath() == null, error!");
                return -1;
            }
            for (int i = 0; i < backgrounds.size(); i++) {
                if (item.getPath().equals(backgrounds.get(i).getPath())) {
                    index = i;
                    break;
                }
            }
        } else {
            // drawable item, matched by id
            if (item.getId() == -1) {
                HCLog.i(TAG, " getIndex item.getId() == -1, error!");
                return -1;
            }
            for (int i = 0; i < backgrounds.size(); i++) {
                if (item.getId() == backgrounds.get(i).getId()) {
                    index = i;
                    break;
                }
            }
        }

        HCLog.i(TAG, " getIndex index = " + index);
        return index;
    }

    // true, exist, or false
    public boolean checkImage(VirtualBackgroundItem item) {
        HCLog.i(TAG, " checkImage start. ");

        // The add entry has no image of its own, so it never counts as present.
        if (item == null || item.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            HCLog.i(TAG, " checkImage item.getType() is add!");
            return false;
        }

        // Only custom entries point at user files that can disappear; every other type is taken as
        // present without checking the file system.
        if (item.getType() != VirtualBackgroundType.BACKGROUND_CUSTOMIZE.getType()) {
            return true;
        }

        boolean isExist = BitmapUtil.checkBitmapExist(item.getPath());
        if (isExist) {
            HCLog.i(TAG, " checkImage image exists!");
            return true;
        }

        return false;
    }

    // check Sorted Backgrounds ,if not exist,delete
    public List<VirtualBackgroundItem> checkBackgrounds() {
        if (backgrounds == null) {
            HCLog.i(TAG, " checkBackgrounds backgrounds == null!");
            return null;
        }

        // Builds a new list instead of removing entries while iterating, keeping the order of
        // survivors, and then replaces the field with it.
        List<VirtualBackgroundItem> checkList = new ArrayList<>();
        for (VirtualBackgroundItem background : backgrounds) {
            if (background.getType() == VirtualBackgroundType.BACKGROUND_CUSTOMIZE.getType()) {
                if (checkImage(background)) {
                    checkList.add(checkList.size(), background);
                }
            } else {
                checkList.add(checkList.size(), background);
            }
        }
        backgrounds = checkList;
        boolean hasAddItem = false;
        for (VirtualBackgroundItem background : checkList) {
            if (background.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
                hasAddItem = true;
                break;
            }
        }
        // Uses ten or fewer, not the exactly ten that removeItem checks, because several custom
        // files may vanish at once. For example, eleven entries with no add entry and two missing
        // files leave nine, and an add entry is appended to make ten.
        if (backgrounds.size() <= MAX_BACKGROUND_NUM - 1 && !hasAddItem) {
            backgrounds.add(backgrounds.size(), new VirtualBackgroundItem(
                    VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine),
                    null,
                    com.huawei.hwmmobileconfui.R.drawable.custom));
        }
        renameCustomItem();
        setBackgroundList(backgrounds);
        return backgrounds;
    }


    // true, can,; else, can't
    private boolean canAddItem(VirtualBackgroundItem item) {

        // Reports why an item can or cannot be added; addItem uses the result to choose between a
        // plain insert and replacing the add entry.
        HCLog.i(TAG, " canAddItem backgrounds.size()  = " + (backgrounds == null ? null : backgrounds.size()));

        if (backgrounds == null) {
            HCLog.i(TAG, " canAddItem backgrounds == null, return false!");
            return false;
        }

        // 根据地址判断添加对象是否存在
        for (VirtualBackgroundItem background : backgrounds) {
            if (background.getPath() != null && background.getPath().equals(item.getPath())) {
                HCLog.i(TAG, " canAddItem the item has already exist.");
                return false;
            }
        }

        // 根据"添加按钮"是否存在判断是否可添加
        boolean hasAddItem = false;
        for (VirtualBackgroundItem background : backgrounds) {
            if (background.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
                HCLog.i(TAG, " canAddItem has BACKGROUND_ADD_ITEM.");
                hasAddItem = true;
                break;
            }
        }
        // Ten entries give true; eleven with an add entry give true, because addItem replaces that
        // entry; eleven without one give false.
        return backgrounds.size() < MAX_BACKGROUND_NUM || hasAddItem;
    }

    /**
     * Rewrites every name from its type and position, re-reading the strings through
     * Utils.getResContext(), so a list restored from ConfUIConfig gets freshly resolved labels.
     */
    public void invalidateAllItemName() {
        HCLog.i(TAG, "renameAllItem start.");
        if (backgrounds == null) {
            HCLog.i(TAG, " renameAllItem backgrounds == null, return!");
            return;
        }
        for (int i = 0; i < backgrounds.size(); i++) {
            int type = backgrounds.get(i).getType();
            backgrounds.get(i).setName(getNameFromType(type, i));
        }
    }

    private String getNameFromType(int type, int index) {
        String name;
        if (type == VirtualBackgroundType.BACKGROUND_NULL.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_no);
        } else if (type == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_no_virtual);
        } else if (type == VirtualBackgroundType.BACKGROUND_OFFICE.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_office);
        } else if (type == VirtualBackgroundType.BACKGROUND_EDUCATION.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_education);
        } else if (type == VirtualBackgroundType.BACKGROUND_NATURE.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_nature);
        } else if (type == VirtualBackgroundType.BACKGROUND_TECHNOLOGY.getType()) {
            name = Utils.getResContext().getString(R.string.hwmconf_virtual_technology);
        } else if (type == VirtualBackgroundType.BACKGROUND_CUSTOMIZE.getType()) {
            // Custom entries get the same position-based numbering as renameCustomItem, so index 7
            // becomes suffix 2. The add entry and any unlisted type get the plain label with no
            // number.
            name = Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine) + (index - 5);
        } else {
            name = Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine);
        }
        HCLog.i(TAG, "getNameFromType name = " + name);
        return name;
    }

    private void renameCustomItem() {
        HCLog.i(TAG, "renameCustomItem start.");
        if (backgrounds == null) {
            HCLog.i(TAG, " renameCustomItem backgrounds == null, return!");
            return;
        }
        for (int i = 0; i < backgrounds.size(); i++) {
            // Indices 0 to 5 hold the built-in entries, so only custom entries after them are
            // renamed, numbered by their distance from index 5.
            if (i > MAX_BACKGROUND_DEFAULT_ITEM
                    && backgrounds.get(i).getType() == VirtualBackgroundType.BACKGROUND_CUSTOMIZE.getType()) {
                backgrounds.get(i).setName(Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine) + (i - MAX_BACKGROUND_DEFAULT_ITEM));
            }
        }
    }

    private void initBackgroundList() {
        HCLog.i(TAG, " initBackgroundList start.");
        List<VirtualBackgroundItem> list = getBackgroundList();
        // The four preset images are expected in a virtualBackground folder under the app's
        // external files directory; only the paths are built here, and the files are not checked.
        String path = FileUtil.getExternalFilesDir(Utils.getApp()) + "/virtualBackground";

        if (backgrounds == null) {
            backgrounds = new ArrayList<>();
        }
        // list为空说明未进行初始化操作，添加默认数组
        if (list == null || list.isEmpty()) {
            HCLog.i(TAG, " initBackgroundList list is not init.");
            // Seven defaults in a fixed order: none, virtual, four preset images and the add
            // entry. The presets carry a path and id -1, while the other three carry a drawable
            // and no path.
            backgrounds.add(0, new VirtualBackgroundItem(
                    VirtualBackgroundType.BACKGROUND_NULL.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_virtual_no),
                    null,
                    com.huawei.hwmmobileconfui.R.drawable.no_virtual));
            backgrounds.add(1, new VirtualBackgroundItem(
                    VirtualBackgroundType.BACKGROUND_VIRTUAL.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_virtual_no_virtual),
                    null,
                    com.huawei.hwmmobileconfui.R.drawable.virtual));
            backgrounds.add(2, new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_OFFICE.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_virtual_office),
                    path + "/office.jpg", -1));
            backgrounds.add(3, new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_EDUCATION.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_virtual_education),
                    path + "/education.jpg", -1));
            backgrounds.add(4, new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_NATURE.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_virtual_nature),
                    path + "/nature.jpg", -1));
            backgrounds.add(5, new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_TECHNOLOGY.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_virtual_technology),
                    path + "/technology.jpg", -1));
            backgrounds.add(6, new VirtualBackgroundItem(
                    VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType(),
                    Utils.getResContext().getString(R.string.hwmconf_mine_calling_setting_selfdefine),
                    null,
                    com.huawei.hwmmobileconfui.R.drawable.custom));
        } else {
            // A stored list is taken as it is; its names are rebuilt on the next line like those
            // of the defaults.
            backgrounds.addAll(list);
        }
        invalidateAllItemName();
    }

    private List<VirtualBackgroundItem> getBackgroundList() {
        HCLog.i(TAG, " getBackgroundList start.");
        // ConfUIConfig is a shared singleton, so the stored list outlives this presenter and is
        // what the next instance loads.
        return ConfUIConfig.getInstance().getBackgroundList();
    }

    private void setBackgroundList(List<VirtualBackgroundItem> list) {
        HCLog.i(TAG, " setBackgroundList start. ");
        ConfUIConfig.getInstance().setBackgroundList(list);
    }
}
