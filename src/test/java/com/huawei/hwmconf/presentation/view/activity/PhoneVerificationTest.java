/*
 * Swaps in a join handle that demands phone verification, starts an anonymous join through the
 * SDK, and drives the two screens it opens: PhoneVerificationActivity takes the number and
 * PhoneVerifyInputActivity takes the code. ConfEngine reports the code it sent to a number,
 * whether the meeting was joined and any errors, and that is how each test checks the outcome. The
 * handle in place before each test is put back after it.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.IAnonymousJoinConfDifferenceHandle;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.enums.AutoRegisterMode;

import engine.ConfEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Anonymous join for a meeting that asks for phone verification: the number, the SMS code, the join.
 */
public class PhoneVerificationTest extends MeetingTestBase {
    /**
     * The handle in place before this test, which restoreTheHandle puts back.
     */
    private IAnonymousJoinConfDifferenceHandle mDefaultHandle;

    @Before
    public void askForPhoneVerification() {
        mDefaultHandle = ConfUI.getAnonymousJoinConfDifferenceHandle();
        // the host app asks for phone verification on anonymous joins
        ConfUI.setAnonymousJoinConfDifferenceHandle(new IAnonymousJoinConfDifferenceHandle() {
            @Override
            public AutoRegisterMode getAutoRegisterMode() {
                return AutoRegisterMode.STATE_DISABLED;
            }

            @Override
            public boolean isNeedPhoneVerfication() {
                // Returning true here sends the anonymous join to the verification screen instead
                // of into the meeting.
                return true;
            }
        });
    }

    @After
    public void restoreTheHandle() {
        ConfUI.setAnonymousJoinConfDifferenceHandle(mDefaultHandle);
    }

    /** Joins anonymously; the engine asks for a verified phone and the verification screen opens. */
    private PhoneVerificationActivity joinNeedingVerification() {
        // The callback is not kept, because the join does not finish here: it stops at
        // verification.
        api().joinConf(new PasswordJoinConfParam().setConfId("960000555").setNickname("Visitor").setMicOn(true)
                .setCameraOn(false), new Result<>());
        waitFor(() -> shadowOf(mHost).peekNextStartedActivity() != null);
        Intent intent = nextStarted(mHost);
        // Verification comes first, so the meeting is not yet joined when its screen opens.
        assertFalse(ConfEngine.isInConf());
        return open(PhoneVerificationActivity.class, intent);
    }

    @Test
    public void smsCodeFromTheEngineJoinsTheMeeting() {
        PhoneVerificationActivity phone = joinNeedingVerification();
        // Lets the screen's start-up work run before the number is typed.
        settle();
        ((EditText) phone.findViewById(R.id.conf_phone_number)).setText("13812345678");
        // Next sends the code and moves on to the code input screen, which the wait below picks
        // up.
        phone.findViewById(R.id.conf_btn_one).performClick();
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent inputIntent = shadowOf(phone).getNextStartedActivity();
        assertTrue(phone.isFinishing());
        // The engine records the code under the full number, with the default +86 prefix joined to
        // the typed digits: 13812345678 becomes +8613812345678.
        String code = ConfEngine.smsSentTo("+8613812345678");
        assertNotNull(code);

        PhoneVerifyInputActivity input = open(PhoneVerifyInputActivity.class, inputIntent);
        ((EditText) input.findViewById(R.id.verify_code_input)).setText(code);
        // No confirm button is pressed. A full code in the box on its own starts the join.
        waitFor(ConfEngine::isInConf);
        assertTrue(ConfEngine.isInConf());
        assertEquals("960000555", ConfEngine.confId());
        assertTrue(input.isFinishing());
        assertTrue(ConfEngine.errors().isEmpty());
    }

    /** Picking China's code from the list keeps Next usable for the Chinese mobile number already typed. */
    @Test
    public void pickingTheCountryCodeKeepsNextForTheNumberTyped() {
        PhoneVerificationActivity phone = joinNeedingVerification();
        settle();
        ((EditText) phone.findViewById(R.id.conf_phone_number)).setText("13812345678");
        View next = phone.findViewById(R.id.conf_btn_one);
        assertTrue(next.isEnabled());

        phone.findViewById(R.id.conf_select_country_code).performClick();
        settle();
        RecyclerView countries = phone.findViewById(R.id.conf_country_list);
        View china = null;
        // The list only makes views for the rows on screen, so it scrolls half its height at a
        // time, up to 25 times, looking for the row that ends in " +86".
        for (int page = 0; china == null && page < 25; page++) {
            for (int i = 0; i < countries.getChildCount(); i++) {
                if (((TextView) countries.getChildAt(i)).getText().toString().endsWith(" +86")) {
                    china = countries.getChildAt(i);
                }
            }
            if (china == null) {
                countries.scrollBy(0, countries.getHeight() / 2);
            }
        }
        assertNotNull(china);
        china.performClick();
        settle();
        assertEquals("+86", ((TextView) phone.findViewById(R.id.conf_country_code)).getText().toString());
        // The chosen +86 fits the number already typed, so Next stays enabled after the change.
        assertTrue(next.isEnabled());
    }

    /** A code that is not the one sent is refused: no meeting, the boxes are emptied for another try. */
    @Test
    public void wrongCodeIsRefusedAndTheBoxesCleared() {
        PhoneVerifyInputActivity input = askCodeFor("13812345679");
        String code = ConfEngine.smsSentTo("+8613812345679");
        // Builds a six-digit code that differs from the sent one: 123456 gives 123457, and 999999
        // wraps to 000000 through the modulo and the zero padding.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
        EditText box = input.findViewById(R.id.verify_code_input);
        box.setText(wrong);
        // The input empties itself once the code is refused, so the wait ends on the empty box.
        waitFor(() -> box.getText().length() == 0);
        assertEquals("", box.getText().toString());
        assertFalse(ConfEngine.isInConf());
        assertFalse(input.isFinishing());

        // The right code still works on the same screen after a refusal.
        box.setText(code);
        waitFor(ConfEngine::isInConf);
        assertTrue(ConfEngine.isInConf());
    }

    /** A delete press (key down, key up) removes one digit: the boxes show what the input holds. */
    @Test
    public void deleteKeyClearsOneBox() {
        PhoneVerifyInputActivity input = askCodeFor("13812345670");
        EditText box = input.findViewById(R.id.verify_code_input);
        box.setText("123");
        // The cursor sits at the end, so the delete removes the last digit.
        box.setSelection(3);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Advances the test clock between key down and key up, so the press is split in time the
        // way a real one is.
        SystemClock.sleep(150);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("12", box.getText().toString());
        // The second box shows the second digit and the third is empty: the boxes mirror the two
        // characters left.
        assertEquals("2", ((TextView) input.findViewById(com.mapp.hccommonui.R.id.verify_code_2)).getText().toString());
        assertEquals("", ((TextView) input.findViewById(com.mapp.hccommonui.R.id.verify_code_3)).getText().toString());
    }

    /** The code input screen, once the number is typed and a code asked for. */
    private PhoneVerifyInputActivity askCodeFor(String number) {
        PhoneVerificationActivity phone = joinNeedingVerification();
        settle();
        ((EditText) phone.findViewById(R.id.conf_phone_number)).setText(number);
        phone.findViewById(R.id.conf_btn_one).performClick();
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        // The number screen has started the code screen, and that screen is built from the Intent
        // it started.
        return open(PhoneVerifyInputActivity.class, shadowOf(phone).getNextStartedActivity());
    }
}
