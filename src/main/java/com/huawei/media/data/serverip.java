/*
 * Holds two IP strings, inner and outer, each null until its setter runs.
 */
package com.huawei.media.data;

public class serverip {
    private String interip;
    private String outerip;
    
    public void SetInterIp(String interipin)
    {
        interip = interipin;
    }
    
    public void SetOuterIp(String outerin)
    {
        outerip = outerin;
    }
    
    public String getInterIp()
    {
        return interip;
    }
    
    public String getOuterIp()
    {
        return outerip;
    }
    
}
