/*
 * Holds an action value parsed from XML; if parsing fails, action keeps its previous value, which
 * starts at 0.
 */
package com.huawei.media.data;

public class ConfExtendAsChannelMsg extends ConfExtendMsg {
    private long action = 0;
    public long getAction() {
        return action;
    }
    @Override
    public void parseXml(String xml, byte[] data) {
        ConfXmlParser parser = new ConfXmlParser();
        if(parser.parser(xml)) {
            action = parser.getLongByTag("action");
        }
    }
}
