/*
 * Shared logger that prefixes every tag and sends each message to an OnLogPrintUIListener if one
 * is set, otherwise to android.util.Log at the matching level. The listener is checked on every
 * call, so setting or clearing it takes effect for the next message.
 */
package com.huawei.media.data;

import android.util.Log;

/**
 * @brief TUP日志工具类
 */
public class TupLogUtil {
    
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static TupLogUtil instance = null;
    
    private OnLogPrintUIListener onLogPrintListener = null;
    
    public static TupLogUtil getInstance(){
        if(instance == null){
            instance = new TupLogUtil();
        }
        return instance;
    }
    private TupLogUtil(){}
    
    /**
     * Passing null returns later calls to the android.util.Log fallback.
     */
    public void setLogPrintListener(OnLogPrintUIListener listener){
        this.onLogPrintListener = listener;
    }
    
    public void LOG_INFO(String tag, String mylog) {
        // A tag of conference becomes TUP_CONF_JAVA_conference.
        String TAGNAME = "TUP_CONF_JAVA_" + tag ;
        
        if(this.onLogPrintListener != null){
            this.onLogPrintListener.i(TAGNAME, mylog);
        }else{
            Log.i(TAGNAME, mylog);
        }
    }
    
    public void LOG_DEBUG(String tag, String mylog){
        String TAGNAME = "TUP_CONF_JAVA_" + tag;
        if(this.onLogPrintListener != null){
            this.onLogPrintListener.d(TAGNAME, mylog);
        }else {
            Log.d(TAGNAME, mylog);
        }
    }
    
    public  void LOG_WARN(String tag, String mylog){
        String TAGNAME = "TUP_CONF_JAVA_" + tag;
        if(this.onLogPrintListener != null){
            this.onLogPrintListener.w(TAGNAME, mylog);
        }else {
            Log.w(TAGNAME, mylog);
        }
    }
    
    public  void LOG_ERROR(String tag, String mylog){
        String TAGNAME = "TUP_CONF_JAVA_" + tag;
        if(this.onLogPrintListener != null){
            this.onLogPrintListener.e(TAGNAME, mylog);
        }else {
            Log.e(TAGNAME, mylog);
        }
    }
    
}
