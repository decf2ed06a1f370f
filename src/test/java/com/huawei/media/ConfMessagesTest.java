/*
 * Feeds XML notifications into ConfInstance.confMsgNotify and checks the parsed ConfExtendMsg
 * objects that reach the UI callback. It also swaps in a recording shadow of Conference to capture
 * the commands sent toward the native library. Each test builds its ConfInstance through
 * conference(), whose UI callback appends to received, so received lists the parsed messages in
 * the order they arrived.
 */
package com.huawei.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.media.data.ConfExtendAsParamMsg;
import com.huawei.media.data.ConfExtendDsDocInfoMsg;
import com.huawei.media.data.ConfExtendMsg;
import com.huawei.media.data.ConfExtendUserInfoMsg;
import com.huawei.media.data.ConfInstance;
import com.huawei.media.data.Conference;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stub.media.ShadowConference;

/**
 * Data-conference messages from the native side reach the UI parsed from their XML, and commands
 * sent to it carry their arguments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfMessagesTest {

    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";

    private final List<ConfExtendMsg> received = new ArrayList<>();

    private ConfInstance conference() {
        ConfInstance conf = new ConfInstance();
        // Only the parsed extension message is kept; the callback's first argument is ignored.
        conf.setConfUI((msg, ext) -> received.add(ext));
        return conf;
    }

    @Test
    public void userInfoAndDocumentMessagesArriveParsed() {
        ConfInstance conf = conference();
        conf.confMsgNotify(1109, 1, 2, HEAD + "<MSG><userid>4294967301</userid><devicetype>3</devicetype>"
                + "<user_name>Li Lei</user_name><user_alt_uri>sip:88@host</user_alt_uri><user_join_flag>2</user_join_flag></MSG>", null);
        // This notification has an empty XML body, yet the asserts expect doc id 17 and user id
        // 4294967301, so both come from the numeric arguments.
        conf.confMsgNotify(2801, 17, 4294967301L, "", null);

        ConfExtendUserInfoMsg user = (ConfExtendUserInfoMsg) received.get(0);
        // 4294967301 lies above the 32-bit range, so this checks that the user id survives parsing
        // as a long.
        assertEquals(4294967301L, user.getUserid());
        assertEquals(3, user.getDeviceType());
        assertEquals("Li Lei", user.getUserName());
        assertEquals("sip:88@host", user.getUserUri());
        assertEquals(2, user.getJoinFlag());
        ConfExtendDsDocInfoMsg doc = (ConfExtendDsDocInfoMsg) received.get(1);
        assertEquals(17, doc.getDocId());
        assertEquals(4294967301L, doc.getUserId());
    }

    /** Keeps the XML of each command sent to the native library, then acts as the stand-in. */
    @Implements(className = "com.huawei.media.data.Conference", isInAndroidSdk = false)
    public static class SentCommands extends ShadowConference {
        /**
         * Static, so commands from every Conference made under this shadow land in one list.
         */
        static final List<String> SENT = new ArrayList<>();

        @Implementation
        @Override
        protected int confHandleMsg(int port, int msgtype, String szParams, byte[] data) {
            SENT.add(msgtype + " " + szParams);
            // Delegates to ShadowConference so the call still returns what that shadow returns.
            return super.confHandleMsg(port, msgtype, szParams, data);
        }
    }

    @Test
    @Config(shadows = SentCommands.class)
    public void muteAndUnmuteSendDifferentCommands() throws Exception {
        ConfInstance conf = conference();
        // a Conference of its own, made under this test's shadow (the shared one has the plain stand-in)
        Constructor<Conference> newConference = Conference.class.getDeclaredConstructor();
        newConference.setAccessible(true);
        // Replaces the private confHandler field by reflection so that the mute calls reach a
        // Conference built under the SentCommands shadow.
        Field handler = ConfInstance.class.getDeclaredField("confHandler");
        handler.setAccessible(true);
        handler.set(conf, newConference.newInstance());
        conf.confMute(true);
        conf.confMute(false);

        assertEquals(2, SentCommands.SENT.size());
        // Only requires the two commands to differ, so mute and unmute must produce different
        // command strings, whatever their exact XML.
        assertNotEquals(SentCommands.SENT.get(0), SentCommands.SENT.get(1));
    }

    @Test
    public void missingOrMalformedValuesKeepDefaults() {
        ConfInstance conf = conference();
        // ulParam1 holds "x", which is not a number, and ulParam2 is absent.
        conf.confMsgNotify(2160, 0, 0, HEAD + "<MSG><ulPorpType>5</ulPorpType><ulParam1>x</ulParam1>"
                + "<lfParam1>0.25</lfParam1></MSG>", null);
        // A truncated document; the asserts expect it to still produce a second message, with
        // ulPorpType left at 0.
        conf.confMsgNotify(2160, 0, 0, HEAD + "<MSG><ulPorpType>", null);

        ConfExtendAsParamMsg params = (ConfExtendAsParamMsg) received.get(0);
        assertEquals(5, params.getUlPorpType());
        // The unparsable "x" leaves ulParam1 at 0 without dropping the message, since ulPorpType 5
        // and lfParam1 0.25 from the same XML still parse.
        assertEquals(0, params.getUlParam1());
        assertEquals(0, params.getUlParam2());
        assertEquals(0.25, params.getLfParam1(), 1e-9);
        assertEquals(0, ((ConfExtendAsParamMsg) received.get(1)).getUlPorpType());
        assertTrue(received.size() == 2);
    }
}
