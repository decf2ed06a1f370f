/*
 * Pairs an int keytype with a string match_value on top of BaseModel. The only constructor
 * requires both values, and the setters change them afterwards.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmfoundation.base.BaseModel;

public class KeyValueModel extends BaseModel {
    private int keytype;

    private String match_value;

    public KeyValueModel(int keytype, String match_value) {
        this.keytype = keytype;
        this.match_value = match_value;
    }

    public int getKeytype() {
        return keytype;
    }

    public void setKeytype(int keytype) {
        this.keytype = keytype;
    }

    public String getMatch_value() {
        return match_value;
    }

    public void setMatch_value(String match_value) {
        this.match_value = match_value;
    }
}
