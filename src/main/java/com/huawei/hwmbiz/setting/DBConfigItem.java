/*
 * Lists per-user settings, each pairing the database key it is stored under with a default built
 * from a Boolean, Integer or String. The typed getters read that default back. getDefaultBoolean
 * and getDefaultInt fall back to false and 0 when the default has another type, while
 * getDefaultString turns any non-null default into text.
 */
package com.huawei.hwmbiz.setting;

/**
 * 用户私有配置项：数据库中的 key 及其默认值
 */
public enum DBConfigItem {
    IS_TURN_ON_CAMERA("is_turn_on_camera", new DefaultDataModel<>(false)),
    IS_TURN_ON_MIC("is_turn_on_mic", new DefaultDataModel<>(true)),
    IS_OPEN_SHOCK("is_open_shock", new DefaultDataModel<>(true)),
    IS_CALL_COMMING_RING("is_call_comming_ring", new DefaultDataModel<>(true)),
    IS_AUTO_ACCEPT("is_auto_accept", new DefaultDataModel<>(false)),
    IS_RECEIVE_MOBILE_MESSAGE("is_receive_mobile_message", new DefaultDataModel<>(true)),
    IS_SMS_PERMISSION("is_sms_permission", new DefaultDataModel<>(false)),
    IS_SMS_NOTIFY("is_sms_notify", new DefaultDataModel<>(true)),
    IS_MAIL_NOTIFY("is_mail_notify", new DefaultDataModel<>(true)),
    IS_EMAIL_CALENDAR("is_email_calendar", new DefaultDataModel<>(true)),
    IS_OPEN_BEAUTY("is_open_beauty", new DefaultDataModel<>(false)),
    IS_HOWL_AUTO_MUTE("is_howl_auto_mute", new DefaultDataModel<>(true)),
    IS_HIGH_RESOLUTION_FIRST("is_high_resolution_first", new DefaultDataModel<>(false)),
    IS_SHOW_TRIAL_VERSION_DIALOG("is_show_trial_version_dialog", new DefaultDataModel<>(true)),
    IS_SHOW_SHARE_ALARM_DIALOG("is_show_share_alarm_dialog", new DefaultDataModel<>(true)),
    IS_AUTO_COLLECTION_LOG("is_auto_collection_log", new DefaultDataModel<>(false)),
    HAS_SERVER_COLLECTED_LOG("has_server_collected_log", new DefaultDataModel<>(false)),
    HAS_OPEN_RECORD_CONF_PERMISSION("has_open_record_conf_permission", new DefaultDataModel<>(false)),
    HAS_AUTO_START_SET("has_auto_start_set", new DefaultDataModel<>(false)),
    /**
     * One of the two Integer defaults, with CALL_TYPE; getDefaultBoolean on either gives false.
     */
    AUTO_START_SKIP_TIMES("auto_start_skip_times", new DefaultDataModel<>(0)),
    IS_USE_VMR_RESOURCE_CREATE_CONF("is_use_vmr_resource_create_conf", new DefaultDataModel<>(false)),
    IS_USE_VMR_RESOURCE_BOOK_CONF("is_use_vmr_resource_book_conf", new DefaultDataModel<>(false)),
    IS_USE_VMR_ID_CREATE_CONF("is_use_vmr_id_create_conf", new DefaultDataModel<>(false)),
    IS_USE_VMR_ID_BOOK_CONF("is_use_vmr_id_book_conf", new DefaultDataModel<>(false)),
    IS_USE_PERSONAL_ID_CREATE_CONF("is_use_personal_id_create_conf", new DefaultDataModel<>(false)),
    IS_USE_PERSONAL_ID_BOOK_CONF("is_use_personal_id_book_conf", new DefaultDataModel<>(false)),
    /**
     * String defaults are empty strings, so getDefaultInt on them gives 0 and getDefaultBoolean
     * gives false.
     */
    VMR_ID_CREATE_CONF("vmr_id_create_conf", new DefaultDataModel<>("")),
    VMR_ID_BOOK_CONF("vmr_id_book_conf", new DefaultDataModel<>("")),
    VMR_CONFIG_BAR_CLOSE_TIME("vmr_config_bar_close_time", new DefaultDataModel<>("")),
    CALL_TYPE("call_type", new DefaultDataModel<>(0)),
    CALLBACK_NUMBER("callback_number", new DefaultDataModel<>("")),
    CALLBACK_NUMBER_LIST("callback_number_list", new DefaultDataModel<>("")),
    CALLBACK_COUNTRY("callback_country", new DefaultDataModel<>(""));

    private String key;

    /**
     * Wildcard type, so one field can hold Boolean, Integer or String defaults; the typed getters
     * do the casting.
     */
    private DefaultDataModel<?> defaultData;

    DBConfigItem(String key, DefaultDataModel<?> defaultData) {
        this.key = key;
        this.defaultData = defaultData;
    }

    public String getKey() {
        return key;
    }

    public boolean getDefaultBoolean() {
        Object value = defaultData.getDefaultValue();
        // instanceof guards the cast, so an Integer default such as 0 gives false instead of a
        // ClassCastException.
        return value instanceof Boolean && (Boolean) value;
    }

    public int getDefaultInt() {
        Object value = defaultData.getDefaultValue();
        // Any non-Integer default, such as a Boolean, gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String getDefaultString() {
        Object value = defaultData.getDefaultValue();
        // String.valueOf renders any default as text, so a Boolean true default reads as "true"
        // and an Integer 0 as "0".
        return value == null ? "" : String.valueOf(value);
    }
}
