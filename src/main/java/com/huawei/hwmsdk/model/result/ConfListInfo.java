/*
 * Wraps a list of ConfListItem entries together with a separately stored size.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 会议列表信息
 *
 */
public class ConfListInfo {
    /**
     * 会议列表大小
     */
    private int confListSize;

    /**
     * 会议列表项
     */
    private List<ConfListItem> confListItem;

    /**
     * The size is not derived from confListItem, so after changing the list the caller must update
     * it too; a list of three items with a size of 5 is accepted.
     */
    public ConfListInfo setConfListSize(int confListSize) {
        this.confListSize = confListSize;
        return this;
    }

    public int getConfListSize() {
        return confListSize;
    }

    /**
     * The list reference is kept as given, so changes made through getConfListItem alter this
     * object's contents.
     */
    public ConfListInfo setConfListItem(List<ConfListItem> confListItem) {
        this.confListItem = confListItem;
        return this;
    }

    public List<ConfListItem> getConfListItem() {
        return confListItem;
    }
}
