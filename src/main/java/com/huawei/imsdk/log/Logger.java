/*
 * Routes log calls to native code: initLogger passes a level and a path to the native side, and
 * each level has one method with a tag and one without. Every level method turns msg into text
 * with StringBuilder.append, which uses String.valueOf, so a null message becomes the text null
 * and is logged, while a message whose text is empty is skipped. Any call needs the native library
 * already loaded, or the JVM throws UnsatisfiedLinkError.
 */
package com.huawei.imsdk.log;

import android.text.TextUtils;

public class Logger
{ 
   
    /**
     * Returns whatever boolean the native side reports; nothing is checked or cached in Java.
     */
    public static boolean initLogger(int debugLevel, String path)
    {
        return proxyInitLogger(debugLevel,path);
    }

    private native static boolean proxyInitLogger(int debugLevel, String path);

    /**
     * Generic T accepts any object; its toString runs here on the caller's thread before the
     * native call.
     */
    public static <T> void debug(T msg)
    {
        StringBuilder str = new StringBuilder();
        str.append(msg);
        if(!TextUtils.isEmpty(str))
        {
            proxyDebug(str.toString());
        }
        
    }

    /**
     * tag is passed on as given, null included; only msg is tested for emptiness.
     */
    public static <T> void debug(String tag, T msg)
    {
        StringBuilder str = new StringBuilder();
        str.append(msg);
        if(!TextUtils.isEmpty(str))
        {
            proxyDebugWithTag(tag,str.toString());
        }
        
    }

    public static <T> void info(T msg)
    {
        StringBuilder str = new StringBuilder();
        str.append(msg);
        if(!TextUtils.isEmpty(str))
        {
            proxyInfo(str.toString());
        }    
    }

    public static <T> void info(String tag, T msg)
    {
        StringBuilder str = new StringBuilder();
        str.append(msg);
        if(!TextUtils.isEmpty(str))
        {
            proxyInfoWithTag(tag,str.toString()); 
        }
        
    }

    public static <T> void warn(T msg)
    {
        StringBuilder str = new StringBuilder();
        str.append(msg);
        if(!TextUtils.isEmpty(str))
        {
            proxyWarn(str.toString());
        }
        
    }

    public static <T> void warn(String tag, T msg)
    {
        StringBuilder str = new StringBuilder();
        str.append(msg);
        if(!TextUtils.isEmpty(str))
        {
            proxyWarnWithTag(tag,str.toString());
        }
        
    }

    public static <T> void error(T msg)
    {
        StringBuilder str = new StringBuilder();
        str.append(msg);
        if(!TextUtils.isEmpty(str))
        {
            proxyError(str.toString());
        }
       
    }

    public static <T> void error(String tag, T msg)
    {
        StringBuilder str = new StringBuilder();
        str.append(msg);
        if(!TextUtils.isEmpty(str))
        {
            proxyErrorWithTag(tag,str.toString());
        }
       
    }
    
    private native static void proxyDebug(String msg);

    private native static void proxyDebugWithTag(String tag, String msg);

    private native static void proxyInfo(String msg);

    private native static void proxyInfoWithTag(String tag, String msg);

    private native static void proxyWarn(String msg);

    private native static void proxyWarnWithTag(String tag, String msg);

    private native static void proxyError(String msg);

    private native static void proxyErrorWithTag(String tag, String msg);

}
