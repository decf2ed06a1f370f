package com.zalrelio.rd.taoyuan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.net.selectserver.SelectServerActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import org.junit.Test;

/** Choose the server from the login screen; the app shows it after its restart. */
public class ServerJobTest extends JobsBase {

    @Test
    public void typedAddressIsSavedAndShownAfterTheRestart() throws Exception {
        Activity login = launch();
        assertTrue(shows(login, "服务器：" + mServer.getAddress()));
        login.findViewById(R.id.tv_server).performClick();
        SelectServerActivity select = next(SelectServerActivity.class);
        // The same server under another host name, so the change can still be reached.
        String other = mServer.getAddress().replace("127.0.0.1", "localhost");
        ((EditText) select.findViewById(R.id.api_address)).setText(" " + other + " ");
        // The save posts System.exit(0) for 2 s later: the main looper's clock is not moved past it.
        select.findViewById(R.id.tv_sumit).performClick();
        // Stored trimmed: the spaces typed around the address are gone.
        SPUtils api = SPUtils.getInstance("API");
        assertEquals(other, api.getString(SelectServerActivity.INPUTAPIADDRESS, ""));
        assertTrue(api.getStringSet(SelectServerActivity.APIADDRESS_SET, null).contains(other));
        // The studio id is empty after the server changes.
        assertEquals("", MyApplication.getStudioId());

        // A fresh launch must read the saved address.
        Activity restarted = launch();
        assertTrue(shows(restarted, "服务器：" + other));
    }
}
