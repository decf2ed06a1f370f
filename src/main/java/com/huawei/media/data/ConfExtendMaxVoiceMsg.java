/*
 * Reads the max_voice_speak_uses tag of the message XML into a string, which stays null until a
 * parse succeeds.
 */
package com.huawei.media.data;

public class ConfExtendMaxVoiceMsg extends ConfExtendMsg
{
	private String maxVoiceUsers;
	
	public ConfExtendMaxVoiceMsg()
	{
		
	}
	
	public String getMaxVoiceUsers()
	{
		return maxVoiceUsers;
	}

	@Override
    public void parseXml(String msgInfo,byte[] msgData)
    {
		ConfXmlParser xmlParser = new ConfXmlParser();
		if (xmlParser.parser(msgInfo)==true)
			maxVoiceUsers = xmlParser.getStringByTag("max_voice_speak_uses");
		
		return;
    }
}
