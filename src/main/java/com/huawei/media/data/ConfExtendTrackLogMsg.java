/*
 * Holds a track ID parsed from the track_id tag, plus a byte array that is set separately through
 * setMsgInfo; parseXml never touches that array or its msgData argument.
 */
package com.huawei.media.data;

public class ConfExtendTrackLogMsg extends ConfExtendMsg 
{
    private byte[] tracklog = null;
    
    private int trackid = 0;

    public int getTrackID() {
        return trackid;
    }
    
    public byte[] getMsgInfo() {
        return tracklog;
    }

    public void setMsgInfo(byte[] tracklog) {
        // Keeps the caller's array itself, not a copy.
        this.tracklog = tracklog;
    }
    
    @Override
    public void parseXml(String oldMsgInfo,byte[] msgData)
    {
        ConfXmlParser xmlParser = new ConfXmlParser();
        if (xmlParser.parser(oldMsgInfo) == true)
        {
            trackid = xmlParser.getInterByTag("track_id");
        }
    }
}
