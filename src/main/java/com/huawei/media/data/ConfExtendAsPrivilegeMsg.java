/*
 * Stores the user id read from the XML "userid" tag; rejected XML leaves userid at its previous
 * value, which starts at 0.
 */
package com.huawei.media.data;

public class ConfExtendAsPrivilegeMsg extends ConfExtendMsg {
	private long userid = 0;

	public long getUserid() {
		return userid;
	}
	
	@Override
	public void parseXml(String xml, byte[] data) {
		ConfXmlParser parser = new ConfXmlParser();
		if(parser.parser(xml)) {
			userid = parser.getLongByTag("userid");
		}
	}
}
