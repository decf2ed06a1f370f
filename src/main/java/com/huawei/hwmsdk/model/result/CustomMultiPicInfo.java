/*
 * Describes a custom multi-picture layout: broadcast flag, overall width and height, picture
 * count, active index, vasFlag and a list of CustomMultiPicItemInfo entries. Each field has a
 * chaining setter and a plain getter.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class CustomMultiPicInfo {
    private boolean isBroadCasting;
    private int totalWidth;
    private int totalHeight;
    /**
     * picNum is stored apart from picInfoList, so the caller must keep the two equal, for example
     * picNum 4 with four list entries.
     */
    private int picNum;
    /**
     * activeIndex is not checked against picNum or the list, so any int is accepted, including
     * negatives or values past the end.
     */
    private int activeIndex;
    private boolean vasFlag;
    private List<CustomMultiPicItemInfo> picInfoList;

    public CustomMultiPicInfo setIsBroadCasting(boolean isBroadCasting) {
        this.isBroadCasting = isBroadCasting;
        return this;
    }

    public boolean getIsBroadCasting() {
        return isBroadCasting;
    }

    public CustomMultiPicInfo setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        return this;
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public CustomMultiPicInfo setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
        return this;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public CustomMultiPicInfo setPicNum(int picNum) {
        this.picNum = picNum;
        return this;
    }

    public int getPicNum() {
        return picNum;
    }

    public CustomMultiPicInfo setActiveIndex(int activeIndex) {
        this.activeIndex = activeIndex;
        return this;
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public CustomMultiPicInfo setVasFlag(boolean vasFlag) {
        this.vasFlag = vasFlag;
        return this;
    }

    public boolean getVasFlag() {
        return vasFlag;
    }

    /**
     * The list reference is kept as given and returned unchanged by getPicInfoList.
     */
    public CustomMultiPicInfo setPicInfoList(List<CustomMultiPicItemInfo> picInfoList) {
        this.picInfoList = picInfoList;
        return this;
    }

    public List<CustomMultiPicItemInfo> getPicInfoList() {
        return picInfoList;
    }
}
