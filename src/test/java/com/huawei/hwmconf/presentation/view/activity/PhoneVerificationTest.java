package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.huawei.cloudlink.bridge.ActivityTracker;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.SdkTestApplication;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.IAnonymousJoinConfDifferenceHandle;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.enums.AutoRegisterMode;

import engine.ConfEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * Anonymous join for a meeting that asks for phone verification: the number, the SMS code, the join.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApplication.class)
public class PhoneVerificationTest {
    private Application mApp;

    private IAnonymousJoinConfDifferenceHandle mDefaultHandle;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        mApp.registerActivityLifecycleCallbacks(new ActivityTracker());
        shadowOf(mApp).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        mDefaultHandle = ConfUI.getAnonymousJoinConfDifferenceHandle();
        // the host app asks for phone verification on anonymous joins
        ConfUI.setAnonymousJoinConfDifferenceHandle(new IAnonymousJoinConfDifferenceHandle() {
            @Override
            public AutoRegisterMode getAutoRegisterMode() {
                return AutoRegisterMode.STATE_DISABLED;
            }

            @Override
            public boolean isNeedPhoneVerfication() {
                return true;
            }
        });
    }

    @After
    public void tearDown() {
        ConfUI.setAnonymousJoinConfDifferenceHandle(mDefaultHandle);
        if (ConfEngine.isInConf()) {
            boolean[] left = new boolean[1];
            HWMSdk.getOpenApi(mApp).leaveConf(new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    left[0] = true;
                }

                @Override
                public void onFailed(int errCode, String desc) {
                    left[0] = true;
                }
            });
            waitFor(() -> left[0]);
        }
    }

    /** Joins anonymously; the engine asks for a verified phone and the verification screen opens. */
    private PhoneVerificationActivity joinNeedingVerification() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HWMSdk.getOpenApi(mApp).joinConf(new PasswordJoinConfParam().setConfId("960000555")
                .setNickname("Visitor").setMicOn(true).setCameraOn(false), new HwmCancelableCallBack<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onFailed(int errCode, String desc) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PhoneVerificationActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(ConfEngine.isInConf());
        return Robolectric.buildActivity(PhoneVerificationActivity.class, intent).setup().get();
    }

    @Test
    public void smsCodeFromTheEngineJoinsTheMeeting() {
        PhoneVerificationActivity phone = joinNeedingVerification();
        waitFor(() -> false);
        ((EditText) phone.findViewById(R.id.conf_phone_number)).setText("13812345678");
        phone.findViewById(R.id.conf_btn_one).performClick();
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent inputIntent = shadowOf(phone).getNextStartedActivity();
        assertEquals(PhoneVerifyInputActivity.class.getName(), inputIntent.getComponent().getClassName());
        assertTrue(phone.isFinishing());
        String code = ConfEngine.smsSentTo("+8613812345678");
        assertNotNull(code);

        PhoneVerifyInputActivity input = Robolectric.buildActivity(PhoneVerifyInputActivity.class, inputIntent)
                .setup().get();
        ((EditText) input.findViewById(R.id.verify_code_input)).setText(code);
        waitFor(ConfEngine::isInConf);
        assertTrue(ConfEngine.isInConf());
        assertEquals("960000555", ConfEngine.confId());
        assertTrue(input.isFinishing());
        assertTrue(ConfEngine.errors().isEmpty());
    }

    /** A code that is not the one sent is refused: no meeting, the boxes are emptied for another try. */
    @Test
    public void wrongCodeIsRefusedAndTheBoxesCleared() {
        PhoneVerificationActivity phone = joinNeedingVerification();
        waitFor(() -> false);
        ((EditText) phone.findViewById(R.id.conf_phone_number)).setText("13812345679");
        phone.findViewById(R.id.conf_btn_one).performClick();
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        PhoneVerifyInputActivity input = Robolectric.buildActivity(PhoneVerifyInputActivity.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        String code = ConfEngine.smsSentTo("+8613812345679");
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        EditText box = input.findViewById(R.id.verify_code_input);
        box.setText(wrong);
        waitFor(() -> box.getText().length() == 0);
        assertEquals("", box.getText().toString());
        assertFalse(ConfEngine.isInConf());
        assertFalse(input.isFinishing());

        box.setText(code);
        waitFor(ConfEngine::isInConf);
        assertTrue(ConfEngine.isInConf());
    }

    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 3000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            ConfEngine.drain();
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
