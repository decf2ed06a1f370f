/*
 * Message model that wraps an RtmMessage in a channel envelope chosen by its content type and
 * serializes that envelope with Gson. buildJson sets msgCode from the chosen envelope, so
 * getMsgCode reflects the envelope only after buildJson has run.
 */
package com.huawei.imsdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.rtm.ChannelControlRTM;
import com.huawei.imsdk.msg.rtm.ChannelRTM;

public class RtmMessageDataModel extends MessageDatamodel {
    private RtmMessage rtmMessage;

    /**
     * Delivery channel that is copied into ordinary channel messages; it is 0 unless set.
     */
    private byte deliverMode = 0;

    public RtmMessageDataModel() {
        rtmMessage = new RtmMessage();
    }

    /**
     * Stores the given message and sno, and msgCode stays 0 until buildJson runs.
     */
    public RtmMessageDataModel(RtmMessage rtmMessage, String sno) {
        this.rtmMessage = rtmMessage;
        this.setSno(sno);
    }

    public RtmMessage getRtmMessage() {
        return rtmMessage;
    }

    public void setRtmMessage(RtmMessage rtmMessage) {
        this.rtmMessage = rtmMessage;
    }

    @Override
    public String buildJson() {
        String json = "";
        ChannelRTM channelRtm;
        ChannelControlRTM channelControlRtm;
        // Content types 0, 21 and 22 go into a ChannelRTM along with deliverMode. Type 20 goes
        // into a ChannelControlRTM, which carries no deliverMode. Any other type yields an empty
        // string and leaves msgCode unchanged.
        switch (rtmMessage.contentType) {
            case 0:
            case 21:
            case 22:
                channelRtm = new ChannelRTM();
                channelRtm.clientMsgId = this.getClientMsgId();
                channelRtm.rtmMessage = rtmMessage;
                channelRtm.deliverMode = this.getDeliverMode();
                setMsgCode(channelRtm.getMsgCode());
                // HTML escaping is off, so characters such as <, > and & stay literal instead of
                // becoming unicode escapes.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                json = gson.toJson(channelRtm);
                break;
            case 20:
                channelControlRtm = new ChannelControlRTM();
                channelControlRtm.clientMsgId = this.getClientMsgId();
                channelControlRtm.rtmControlMessage = rtmMessage;
                setMsgCode(channelControlRtm.getMsgCode());
                // byte[] fields of the control message go through ByteArrayToBase64TypeAdapter
                // instead of Gson's default JSON array of numbers.
                Gson gsonControl = new GsonBuilder().disableHtmlEscaping().registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter()).create();

                json = gsonControl.toJson(channelControlRtm);
                break;
            default:
                break;
        }
        return json;
    }

    public byte getDeliverMode() {
        return deliverMode;
    }

    /**
     * @param deliverMode 消息的发送通道，默认为0
     */
    public void setDeliverMode(byte deliverMode) {
        this.deliverMode = deliverMode;
    }

}
