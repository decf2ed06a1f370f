/*
 * Carries no fields; only the type itself conveys information.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * Privacy state
 *
 */
public class PrivacyState {

    public PrivacyState() {
    }
}
