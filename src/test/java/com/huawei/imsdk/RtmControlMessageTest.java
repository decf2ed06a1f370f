/*
 * Serialises an RtmMessage with RtmMessageDataModel.buildJson, then parses the result back as a
 * ChannelControlRTM using a Gson that has ByteArrayToBase64TypeAdapter registered for byte arrays.
 */
package com.huawei.imsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.GsonBuilder;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.rtm.ChannelControlRTM;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Control messages carry their raw bytes as one Base64 string, read back the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtmControlMessageTest {

    @Test
    public void rawContentTravelsAsBase64() {
        RtmMessage message = new RtmMessage();
        message.contentType = 20;
        message.rawContent = "hi<".getBytes(StandardCharsets.UTF_8);

        String json = new RtmMessageDataModel(message, "1").buildJson();

        // The three bytes of "hi<" encode to the four Base64 characters aGk8; plain Gson would
        // instead write a byte array as an array of numbers.
        assertTrue(json, json.contains("\"rawContent\":\"aGk8\""));
        // The round trip only works if the same adapter turns the string back into bytes.
        ChannelControlRTM back = new GsonBuilder()
                .registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
                .create().fromJson(json, ChannelControlRTM.class);
        assertArrayEquals(message.rawContent, back.rtmControlMessage.rawContent);
    }
}
