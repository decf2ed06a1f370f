/*
 * Adds a separately stored attendee total to the inherited ConfBaseInfo fields, and setSize
 * returns this typed as ConfListItem for chaining.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 会议列表项
 *
 */
public class ConfListItem extends ConfBaseInfo {
    /**
     * 会议与会人列表总个数
     */
    private int size;

    public ConfListItem setSize(int size) {
        this.size = size;
        return this;
    }

    public int getSize() {
        return size;
    }
}
