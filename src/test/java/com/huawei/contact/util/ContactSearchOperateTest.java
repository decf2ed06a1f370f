/*
 * Tests the contact search debounce on the main looper. The listener collects every keyword that
 * gets searched. "a" is typed, then "ab" 100 ms later. Nothing fires 200 ms after "ab", but 350 ms
 * after it only "ab" has been searched, once.
 */
package com.huawei.contact.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Contact search input: only the last keyword typed within 300 ms is searched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactSearchOperateTest {
    @Test
    public void onlyTheLastKeywordWithinTheIntervalIsSearched() {
        List<String> keywords = new ArrayList<>();
        ContactSearchOperate operate = new ContactSearchOperate(Looper.getMainLooper());
        operate.setListener(keywords::add);

        operate.optionSearch("a");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        operate.optionSearch("ab");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // This is 300 ms after "a" but only 200 ms after "ab", so typing "ab" replaced the pending
        // "a" search.
        assertEquals(0, keywords.size());

        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        // 350 ms after "ab", past the 300 ms wait.
        assertEquals(1, keywords.size());
        assertEquals("ab", keywords.get(0));
    }
}
