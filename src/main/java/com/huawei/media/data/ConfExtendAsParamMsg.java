/*
 * Carries one sharing property message: parseXml hands the XML to a new ConfXmlParser and, only
 * when its parse call succeeds, copies the property type, six long parameters and one double
 * parameter from their same-named tags, which the getters then return. If the XML is rejected,
 * every field keeps its previous value, so a fresh object still returns 0 from each getter.
 */
package com.huawei.media.data;

public class ConfExtendAsParamMsg extends ConfExtendMsg {
	// ulPorpType 用以指定对应标示的参数.
	private long ulPorpType = 0;
	private long ulParam1 = 0;
	private long ulParam2 = 0;
	private long ulParam3 = 0;
	private long ulParam4 = 0;
	private long ulParam5 = 0;
	private long ulParam6 = 0;
	private double lfParam1 = 0;

	public long getUlPorpType() {
		return ulPorpType;
	}

	public long getUlParam1() {
		return ulParam1;
	}

	public long getUlParam2() {
		return ulParam2;
	}

	public long getUlParam3() {
		return ulParam3;
	}

	public long getUlParam4() {
		return ulParam4;
	}

	public long getUlParam5() {
		return ulParam5;
	}

	public long getUlParam6() {
		return ulParam6;
	}

	public double getLfParam1() {
		return lfParam1;
	}

	@Override
	public void parseXml(String xml, byte[] data) {
		ConfXmlParser parser = new ConfXmlParser();
		if(parser.parser(xml)) {
			ulPorpType = parser.getLongByTag("ulPorpType");
			ulParam1   = parser.getLongByTag("ulParam1");
			ulParam2   = parser.getLongByTag("ulParam2");
			ulParam3   = parser.getLongByTag("ulParam3");
			ulParam4   = parser.getLongByTag("ulParam4");
			ulParam5   = parser.getLongByTag("ulParam5");
			ulParam6   = parser.getLongByTag("ulParam6");
			lfParam1   = parser.getDoubleByTag("lfParam1");
		}
	}	
}
