/*
 * Message model that wraps a QueryChannelRtmMessage and serializes it with default Gson settings.
 */
package com.huawei.imsdk;

import com.google.gson.Gson;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessage;

public class QueryRtmMsgDataModel extends MessageDatamodel {
    private QueryChannelRtmMessage queryChannelRtmMessage;

    public QueryRtmMsgDataModel() {
        queryChannelRtmMessage = new QueryChannelRtmMessage();
        // msgCode is copied once from the new message here, and setQueryChannelRtmMessage does not
        // update it.
        setMsgCode(queryChannelRtmMessage.getMsgCode());
    }

    public QueryChannelRtmMessage getQueryChannelRtmMessage() {
        return this.queryChannelRtmMessage;
    }

    public void setQueryChannelRtmMessage(QueryChannelRtmMessage queryChannelRtmMessage) {
        this.queryChannelRtmMessage = queryChannelRtmMessage;
    }

    @Override
    public String buildJson() {
        Gson gson = new Gson();
        return gson.toJson(queryChannelRtmMessage);
    }
}
