package com.huawei.hwmfoundation.utils.contact;

import android.content.Context;

/**
 * Entry to the phone's contacts: initialize once with a context, then build queries.
 */
public final class Contacts {
    private static Context sContext;

    private Contacts() {
    }

    public static void initialize(Context context) {
        // Keeps the application context so the static field holds no shorter-lived one, and falls
        // back to the given context when it has none.
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Query getQuery() {
        if (sContext == null) {
            throw new IllegalStateException("Contacts library not initialized");
        }
        return new Query(sContext);
    }
}
