/*
 * Checks how GsonUtil maps the UtilsNetDetectQos enum to and from JSON, both directly and through
 * IUtilsNotifyCallback, which parses a notify string and passes the result to its listeners.
 * Reading accepts numeric codes, codes inside strings and constant names. An unknown code reads as
 * a null field, malformed JSON gives a null object, and writing emits the numeric code.
 */
package com.huawei.hwmfoundation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmsdk.callback.IUtilsNotifyCallback;
import com.huawei.hwmsdk.enums.UtilsNetDetectQos;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The native side sends enum fields as ints; GsonUtil reads them through enumOf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonUtilTest {

    @Test
    public void netDetectNotifyCarriesTheQualityGivenAsANumber() {
        List<UtilsNetDetectResult> received = new ArrayList<>();
        // The callback takes a list of listeners; received::add is the only one.
        IUtilsNotifyCallback callback = new IUtilsNotifyCallback(
                Collections.singletonList(received::add));

        callback.onNetDetectInfoNotify("{\"utilsNetDetectResult\":{\"sn\":3,\"result\":2,\"averageDelay\":40}}");
        // Runs any delivery posted to the main looper, so the listener has been called before the
        // assertions.
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals(UtilsNetDetectQos.UTILS_NET_DETECT_QOS_BAD, received.get(0).getResult());
        assertEquals(3, received.get(0).getSn());
    }

    @Test
    public void enumsAlsoReadByNameUnknownCodesAndBadJsonGiveNull() {
        assertEquals(UtilsNetDetectQos.UTILS_NET_DETECT_QOS_GOOD,
                GsonUtil.fromJson("{\"result\":\"UTILS_NET_DETECT_QOS_GOOD\"}", UtilsNetDetectResult.class).getResult());
        assertEquals(UtilsNetDetectQos.UTILS_NET_DETECT_QOS_DISCONNECT,
                GsonUtil.fromJson("{\"result\":\"3\"}", UtilsNetDetectResult.class).getResult());
        // Code 99 matches no constant, so the field is null while the object itself still parses.
        assertNull(GsonUtil.fromJson("{\"result\":99}", UtilsNetDetectResult.class).getResult());
        // Truncated JSON makes fromJson return null rather than throw.
        assertNull(GsonUtil.fromJson("{\"result\":[", UtilsNetDetectResult.class));

        // Numbers and names mixed in one array, read through a TypeToken because the target is a
        // generic List.
        List<UtilsNetDetectQos> list = GsonUtil.fromJson("[0,\"UTILS_NET_DETECT_QOS_NORMAL\"]",
                new TypeToken<List<UtilsNetDetectQos>>() {}.getType());
        assertEquals(List.of(UtilsNetDetectQos.UTILS_NET_DETECT_QOS_GOOD, UtilsNetDetectQos.UTILS_NET_DETECT_QOS_NORMAL), list);
    }

    @Test
    public void enumsAreWrittenBackAsTheirCodes() {
        UtilsNetDetectResult result = new UtilsNetDetectResult();
        result.setResult(UtilsNetDetectQos.UTILS_NET_DETECT_QOS_BUTT);
        String json = GsonUtil.toJson(result);
        // json doubles as the failure message, so the actual output is shown if the code is
        // missing.
        assertTrue(json, json.contains("\"result\":4"));
        assertEquals(UtilsNetDetectQos.UTILS_NET_DETECT_QOS_BUTT,
                GsonUtil.fromJson(json, UtilsNetDetectResult.class).getResult());
    }
}
