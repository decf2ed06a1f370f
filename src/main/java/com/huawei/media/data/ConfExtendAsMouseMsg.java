/*
 * Parses msgtype, wparam and lparam from XML into longs for the getters; if the parser rejects the
 * XML, all three keep their previous values, which start at 0.
 */
package com.huawei.media.data;

public class ConfExtendAsMouseMsg extends ConfExtendMsg {	
	private long msgtype = 0;
	private long wparam = 0;
	private long lparam = 0;
	
	public long getMsgtype() {
		return msgtype;
	}
	public long getWparam() {
		return wparam;
	}
	public long getLparam() {
		return lparam;
	}
	
	@Override
	public void parseXml(String xml, byte[] data) {
		ConfXmlParser parser = new ConfXmlParser();
		if(parser.parser(xml)) {
			msgtype = parser.getLongByTag("msgtype");
			wparam  = parser.getLongByTag("wparam");
			lparam  = parser.getLongByTag("lparam");
		}
	}
}
