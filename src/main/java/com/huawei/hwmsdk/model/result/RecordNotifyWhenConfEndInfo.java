/*
 * Holds a record flag, an int record type, chairman, creator and has-creator flags, and a name;
 * chainable setters store values as given.
 */
package com.huawei.hwmsdk.model.result;

public class RecordNotifyWhenConfEndInfo {
    private boolean haveRecord;

    public RecordNotifyWhenConfEndInfo setHaveRecord(boolean haveRecord) {
        this.haveRecord = haveRecord;
        return this;
    }

    public boolean getHaveRecord() {
        return this.haveRecord;
    }

    /**
     * A plain int with no mapping to an enum here; it reads 0 when unset, even if haveRecord is
     * true.
     */
    private int recordType;

    public RecordNotifyWhenConfEndInfo setRecordType(int recordType) {
        this.recordType = recordType;
        return this;
    }

    public int getRecordType() {
        return this.recordType;
    }

    private boolean isChairMan;

    public RecordNotifyWhenConfEndInfo setIsChairMan(boolean isChairMan) {
        this.isChairMan = isChairMan;
        return this;
    }

    public boolean getIsChairMan() {
        return this.isChairMan;
    }

    /**
     * isCreator and hasCreator are separate flags, so both may be true, both false, or either
     * alone; nothing here keeps them consistent.
     */
    private boolean isCreator;

    public RecordNotifyWhenConfEndInfo setIsCreator(boolean isCreator) {
        this.isCreator = isCreator;
        return this;
    }

    public boolean getIsCreator() {
        return this.isCreator;
    }

    private boolean hasCreator;

    public RecordNotifyWhenConfEndInfo setHasCreator(boolean hasCreator) {
        this.hasCreator = hasCreator;
        return this;
    }

    public boolean getHasCreator() {
        return this.hasCreator;
    }

    private String name;

    public RecordNotifyWhenConfEndInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }
}
