/*
 * Passes raw integer codes taken from SDKERR values to isNoRequiredTips. Two of them, an
 * invalid-UUID code and an invalid-token code, must be recognised as needing no tip; a
 * data-not-found code must not.
 */
package com.huawei.hwmconf.presentation.error;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hwmsdk.enums.SDKERR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The codes that need no tip are known by their number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorMessageFactoryTest {
    @Test
    public void codesWithoutTipAreFoundByNumber() {
        assertTrue(ErrorMessageFactory.isNoRequiredTips(SDKERR.CMS_AUTH_INVALID_UUID.getValue()));
        assertTrue(ErrorMessageFactory.isNoRequiredTips(SDKERR.USG_INVALID_TOKEN.getValue()));
        assertFalse(ErrorMessageFactory.isNoRequiredTips(SDKERR.CMS_CONF_DATA_NOT_FOUND.getValue()));
    }
}
