package com.huawei.hwmbiz.eventbus;

/**
 * language change event
 *
 */
public class LanguageChangeEvent {

    /**
     * Marker event with no payload that signals a language change.
     */
    public LanguageChangeEvent() {
    }
}
