package com.huawei.hwmbiz;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hwmbiz.dependency.IServerCaHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The certificate handler the SDK uses when the app sets none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTest {
    @Test
    public void withoutACertificateHandlerServerCertificatesAreChecked() {
        IServerCaHandle given = Login.getServerCaHandle();
        Login.setServerCaHandle(null);
        try {
            // no CA folder of its own: the HTTP client checks against the platform's trusted certificates
            assertTrue(Login.getServerCaHandle().isVerified());
            assertNull(Login.getServerCaHandle().getCaPath());
        } finally {
            Login.setServerCaHandle(given);
        }
    }
}
