/*
 * Pairs each enterprise-side setting key with a default; both defaults here are Boolean true. The
 * typed getters guard their casts, so getDefaultBoolean gives true, getDefaultInt gives 0 and
 * getDefaultString gives "true" for both items.
 */
package com.huawei.hwmbiz.setting;

/**
 * 企业（USG）下发的配置项：key 及其默认值
 */
public enum UsgConfigItem {
    IS_CAMERA_ALLOWED("is_camera_allowed", new DefaultDataModel<>(true)),
    IS_MICROPHONE_ALLOWED("is_microphone_allowed", new DefaultDataModel<>(true));

    private String key;

    private DefaultDataModel<?> defaultData;

    UsgConfigItem(String key, DefaultDataModel<?> defaultData) {
        this.key = key;
        this.defaultData = defaultData;
    }

    public String getKey() {
        return key;
    }

    public boolean getDefaultBoolean() {
        Object value = defaultData.getDefaultValue();
        return value instanceof Boolean && (Boolean) value;
    }

    public int getDefaultInt() {
        Object value = defaultData.getDefaultValue();
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String getDefaultString() {
        Object value = defaultData.getDefaultValue();
        return value == null ? "" : String.valueOf(value);
    }
}
