/*
 * Reads one int from the type tag of the message XML and returns it from getType; it is 0 before
 * any successful parse.
 */
package com.huawei.media.data;

public class ConfExtendComLoadMsg extends ConfExtendMsg
{
	int type;
	
	public int getType()
	{
		return type;
		
	}
	
	@Override
    public void parseXml(String oldMsgInfo, byte[] msgData)
    {
	     ConfXmlParser xmlParser = new ConfXmlParser();
	     if (xmlParser.parser(oldMsgInfo) == true)
	         {
	             type = xmlParser.getInterByTag("type");
             }
    }

}
