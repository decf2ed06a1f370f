/*
 * Java side of a native conferencing library: a single shared object builds XML request strings
 * from stored settings, hands them to native methods and returns their int results. Settings such
 * as DPI, log levels, paths, log size and camera names sit in fields and reach native code only
 * when initSDK or initSDK2 builds its init message, so the setters must run before init. Incoming
 * multicallback messages are routed by port through callbackMap to IConfCallback listeners, and
 * ping results go to the one PingCallback.
 */
package com.huawei.media.data;

import android.content.Context;
import android.util.Log;

import com.huawei.hwm.logger.xml.XML;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Conference {
   
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    private  volatile static Conference instance = null;
    /**
     * Static, so the flag set by OpenLogPrint is shared across the class rather than held per
     * instance.
     */
    static boolean IsOpenLogPrint = false;
    /**
     * Listeners keyed by port; multicallback looks ports up here, and adding a port twice replaces
     * the earlier listener.
     */
    Map<Integer, IConfCallback> callbackMap = new HashMap<Integer, IConfCallback>();
    /**
     * Single ping listener; while it is null, pingcallback only logs an error.
     */
    private PingCallback pingCB = null;

    /**
     * Both axes default to 260 until setDpi runs; float concatenation writes them into the init
     * XML as 260.0.
     */
    private  float devXDpi = 260;
    private  float devYDpi = 260;
    
    /**
     * Both levels default to 1 and are sent in the init XML.
     */
    private  int sdkLogLevel = 1;
    private  int mediaLogLevel = 1;
    /**
     * Empty until setPath runs, so an init before it sends empty log_path and temp_path elements.
     */
    private  String logPath = "";
    private  String tempPath = "";
    /**
     * 1024*50 evaluates to 51200, the value sent as sdk_log_max_size unless setLogMaxFileSize
     * changes it first.
     */
    private  int sdkLogMaxFileSize = 1024*50;
    
    private String frontCameraName = "";
    private String backCameraName = "";
    
    /**
     * Taken from the TupLogUtil singleton in the constructor.
     */
    private TupLogUtil logUtil = null;
    /**
     * Set by setConfInstance and read only by exitSDK2, so exitSDK2 throws NullPointerException if
     * setConfInstance was never called.
     */
    private ConfInstance conf = null;

    private Conference(){
        logUtil = TupLogUtil.getInstance();
    }
    
    /**
     * The unsynchronized first check keeps later calls lock-free; the second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static Conference getInstance() {  
        if (instance == null) {
            synchronized (Conference.class) {
                if (instance == null) {
                    instance = new Conference();  
                }
            }  
        }  
        return instance;  
    }


    public void setConfInstance(ConfInstance ins){
        conf = ins;
    }
    
    /**
     * Logs the listener's toString before replacing the current one.
     */
    public void setPingCallback(PingCallback cb) {
        if(null != logUtil){
            logUtil.LOG_INFO("Conference", "setPingCallback : " + cb);
        }
        pingCB = cb;
    }
    
    /**
     * Registers the listener for messages carrying this port; put replaces any listener already
     * stored for it.
     */
    public void addCallback(int port, IConfCallback Callback) {
        callbackMap.put(port, Callback);
    }
    
    /**
     * After removal, messages for the port are dropped silently; an unknown port is ignored.
     */
    public void removeCallback(int port) {
        callbackMap.remove(port);
    }
    
    public void OpenLogPrint(boolean flag) {
        IsOpenLogPrint = flag;
    }
    
    /**
     * With no listener registered for port, the message is discarded without any log.
     */
    public void multicallback(int port, int msgtype, int ppara1, long ppara2, String pBuff , byte[] data) {
        
        // 底层传入的是无符号32位值，负数时还原
        if ( ppara2 < 0)
        {
            // Adding 2^32 restores the unsigned value, e.g. -1 becomes 4294967295 and -2147483648
            // becomes 2147483648.
            ppara2 += 0x100000000L; 
        }
        IConfCallback cb = callbackMap.get(port);
        if(cb != null) {
            cb.confMsgNotify(msgtype, ppara1, ppara2, pBuff,data);
        }
    }
    
    
    /**
     * nType, nTime1 and nTime2 arrive in pingMsgNotify as iPingResult, loss and time; with no
     * listener the result is discarded and an error goes both through logUtil and straight to the
     * Android log.
     */
    public void pingcallback(int nPingID, String dst_addr, int nType, int nTime1, int nTime2, int svr_status) {
        
        if( pingCB != null)
        {
            if(null != logUtil){
                logUtil.LOG_INFO(" conference", "pingcallback nPingID : " + nPingID + ", dst_addr : " + dst_addr + ", nType : "
                        + nType + ", svr_status : " + svr_status + ", pingCB:"+pingCB);
            }
            pingCB.pingMsgNotify(nPingID, dst_addr, nType, nTime1, nTime2, svr_status);
        } 
        else
        {
            if(null != logUtil){
                logUtil.LOG_ERROR("conference", "pingCB == null ");
            }
            Log.e("Conference", "pingCB == null");
        }
        
    }
    
    /**
     * Joins the first count entries with a ';' after each, e.g. {"a","b"} with count 2 gives
     * "a;b;", then returns confPingRequest's result. A count above ipaddrs.length throws
     * ArrayIndexOutOfBoundsException, and count 0 sends an empty ipaddrs element.
     */
    public int pingIpList(String[] ipaddrs, int count, int UseTls, int dwTimeOut)
    {
        StringBuilder strReq = new StringBuilder(120);
        strReq.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        strReq.append("<MSG type=\"PingIpList\">");
        strReq.append("<version>0</version>");
        String strIpAddrs = "";
        for(int i = 0; i< count; i++)
        {
            strIpAddrs += ipaddrs[i];
            strIpAddrs += ";";
        }
        
        strReq.append("<ipaddrs>" + strIpAddrs +"</ipaddrs>");
        strReq.append("<count>" + count +"</count>");
        strReq.append("<UseTls>" + UseTls +"</UseTls>");
        strReq.append("<dwTimeOut>" + dwTimeOut +"</dwTimeOut>");
        
        strReq.append("</MSG>");
        
        return confPingRequest(strReq.toString());
    }
    
    /**
     * Wraps localip in a SetLocalIp message and returns confSetLocalIp's result.
     */
    public int SetLocalIp(String localip)
    {
        StringBuilder strReq = new StringBuilder(120);
        strReq.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        strReq.append("<MSG type=\"SetLocalIp\">");
        strReq.append("<version>0</version>");
        strReq.append("<LocalIp>" + localip +"</LocalIp>");
        
        strReq.append("</MSG>");
        return confSetLocalIp(strReq.toString());
    }
    
    public void setDpi(float dpix, float dpiy) {
        devXDpi = dpix;
        devYDpi = dpiy;
    }
    
    /**
     * Stores the levels for the next init message without calling native code.
     */
    public void setLogLevel(int medialevel,int sdklevel){
        mediaLogLevel = medialevel;
        sdkLogLevel = sdklevel;
    }
    
    /**
     * Also updates the stored fields, so a later init sends the same levels confLogConfig
     * received.
     */
    public void setLogLevelDynamic(int medialevel, int sdklevel){
        mediaLogLevel = medialevel;
        sdkLogLevel = sdklevel;
        
        confLogConfig(medialevel, sdklevel);
    }
    
    /**
     * @param logpath 日志文件存放路径
     * @param temppath 临时文件路径
     */
    public void setPath(String logpath,String temppath){
        // The paths reach native code only through the next init message.
        if(null != logUtil){
            logUtil.LOG_INFO("conference", "setPath logpath : "+logpath+", temppath: "+temppath);
        }
        logPath = logpath;
        tempPath = temppath;
    }
    
    public void setLogMaxFileSize(int MaxFileSize) {
        sdkLogMaxFileSize = MaxFileSize;
    }
    
    /**
     * The back camera name comes first and the front one second.
     */
    public void setCaneraName(String backCaneraName,String frontCaneraName){
        frontCameraName = frontCaneraName;
        backCameraName = backCaneraName;
    }
    
    public void initSDK(boolean bSelfThread, int dwDevType)
    {
        StringBuilder szInit = new StringBuilder(120);
        //XML标签
        szInit.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        szInit.append("<MSG type = \"initSDK\">");
        
        //版本号
        szInit.append("<version>0</version>");
        
        //终端类型 为 5
        szInit.append("<os_type>5</os_type>");
        
        //SDK类型
        szInit.append("<dev_type>"+dwDevType+"</dev_type>");
        
        //线程占用情况
        szInit.append("<SelfThread>1</SelfThread>");
        
        //X轴dpi
        szInit.append("<dev_dpi_x>"+devXDpi+"</dev_dpi_x>");
        
        //Y轴dpi
        szInit.append("<dev_dpi_y>"+devYDpi+"</dev_dpi_y>");
        
        //媒体层日志
        szInit.append("<media_log_level>"+mediaLogLevel+"</media_log_level>");
        
        //sdk日志
        szInit.append("<sdk_log_level>"+sdkLogLevel+"</sdk_log_level>");
        
        //日志路径
        szInit.append("<log_path>"+logPath+"</log_path>");
        
        //临时文件夹
        szInit.append("<temp_path>"+tempPath+"</temp_path>");
        
        //日志文大小
        szInit.append("<sdk_log_max_size>"+sdkLogMaxFileSize+"</sdk_log_max_size>");
        
        //后置摄像头
        szInit.append("<camera_back>"+backCameraName+"</camera_back>");
        
        //前置摄像头
        szInit.append("<camera_front>"+frontCameraName+"</camera_front>");
        
        //Conf模式
        szInit.append("<conf_mode>0</conf_mode>");
        
        szInit.append("</MSG>");
        
        if(null != logUtil){
            logUtil.LOG_INFO("conference", "initSDK "+" bSelfThread: "+bSelfThread+", logPath: "+logPath+", tempPath: "+tempPath+", sdkLogMaxFileSize: "+sdkLogMaxFileSize);
        }
        
        confInit(szInit.toString());
        
    }
    
    /**
     * Builds the same message as initSDK, except that SelfThread carries bSelfThread as 1 or 0 and
     * the log line names initSDK2.
     */
    public void initSDK2(boolean bSelfThread, int dwDevType)
    {
        StringBuilder szInit = new StringBuilder(120);
        //XML标签
        szInit.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        szInit.append("<MSG type = \"initSDK\">");
        
        //版本号
        szInit.append("<version>0</version>");
        
        //终端类型 为 5
        szInit.append("<os_type>5</os_type>");
        
        //SDK类型
        szInit.append("<dev_type>"+dwDevType+"</dev_type>");
        
        //线程占用情况
        szInit.append("<SelfThread>"+(bSelfThread?1:0)+"</SelfThread>");
        
        //X轴dpi
        szInit.append("<dev_dpi_x>"+devXDpi+"</dev_dpi_x>");
        
        //Y轴dpi
        szInit.append("<dev_dpi_y>"+devYDpi+"</dev_dpi_y>");
        
        //媒体层日志
        szInit.append("<media_log_level>"+mediaLogLevel+"</media_log_level>");
        
        //sdk日志
        szInit.append("<sdk_log_level>"+sdkLogLevel+"</sdk_log_level>");
        
        //日志路径
        szInit.append("<log_path>"+logPath+"</log_path>");
        
        //临时文件夹
        szInit.append("<temp_path>"+tempPath+"</temp_path>");
        
        //日志文大小
        szInit.append("<sdk_log_max_size>"+sdkLogMaxFileSize+"</sdk_log_max_size>");
        
        //后置摄像头
        szInit.append("<camera_back>"+backCameraName+"</camera_back>");
        
        //前置摄像头
        szInit.append("<camera_front>"+frontCameraName+"</camera_front>");
        
        //Conf模式
        szInit.append("<conf_mode>0</conf_mode>");
        
        szInit.append("</MSG>");
        
        if(null != logUtil){
            logUtil.LOG_INFO("conference", "initSDK2 "+" bSelfThread: "+bSelfThread+", logPath: "+logPath+", tempPath: "+tempPath+", sdkLogMaxFileSize: "+sdkLogMaxFileSize);
        }
        
        confInit(szInit.toString());
        
    }
    
    /**
     * Unlike exitSDK2, leaves conf's handle untouched.
     */
    public void exitSDK()
    {
        confUnInit();
    }
    
    public void exitSDK2()
    {
        conf.setconfHandle(0);
        confUnInit();
    }
    
    /**
     * Credentials and proxy credentials are XML-escaped before they are inserted into the XML.
     */
    public int Stg_Start(String utf8ShareLibName,
            long ulLocalAddress,
            String acServerURL,
            int usServerPort,
            String acUserName,
            String acPassword,
            int usTunnelMode,
            String acProxyUrl,
            int usProxyPort,
            String acProxyUserName,
            String acProxyPassword,
            String ca,
            int verifymode)
    {
        
        // One element per parameter in argument order, with ulLocalAddress written as a decimal
        // long.
        StringBuilder strReq = new StringBuilder(120);
        strReq.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        
        //标签
        strReq.append("<MSG type = \"Stg_Start\">");
        
        //版本号
        strReq.append("<version>0</version>");
        
        //接入准备阶段的工具调用动态库名
        strReq.append("<utf8ShareLibName>" + utf8ShareLibName + "</utf8ShareLibName>");
        
        //ip地址
        strReq.append("<ulLocalAddress>" + ulLocalAddress + "</ulLocalAddress>");
        
        //接入服务urlserver的地址
        strReq.append("<acServerURL>" + acServerURL + "</acServerURL>");
        
        //接入服务端服务器端口号
        strReq.append("<usServerPort>" + usServerPort + "</usServerPort>");
        
        //用户登录标识
        strReq.append("<acUserName>" + escapeXml(acUserName) + "</acUserName>");
        
        //用户登录密码
        strReq.append("<acPassword>" + escapeXml(acPassword) + "</acPassword>");
        
        //Tunnel模式
        /*
         *  0： DIRECT
            1：Proxy
         */
        strReq.append("<usTunnelMode>" + usTunnelMode + "</usTunnelMode>");
        
        //代理服务器的地址
        strReq.append("<acProxyUrl>" + acProxyUrl + "</acProxyUrl>");
        
        //代理服务器的端口
        strReq.append("<usProxyPort>" + usProxyPort + "</usProxyPort>");
        
        //代理服务器用户名
        strReq.append("<acProxyUserName>" + escapeXml(acProxyUserName) + "</acProxyUserName>");
        
        //代理服务器密码
        strReq.append("<acProxyPassword>" + escapeXml(acProxyPassword) + "</acProxyPassword>");
        
        //CA
        strReq.append("<ca>" + ca + "</ca>");
        
        //验证模式  0:不验证  1：验证
        strReq.append("<verifymode>" + verifymode + "</verifymode>");
        
        strReq.append("</MSG>");
        
        
        return confStartStgNet(strReq.toString());
    }
    
    /**
     * Returns null for null and otherwise delegates to XML.escapeAttr; Java concatenation then
     * writes a null result into the element as the text null.
     */
    static String escapeXml(String s) {
        return (s == null) ? null : XML.escapeAttr(s);
    }
    
    public float getDevXdpi() {
        return devXDpi;
    }
    
    public float getDevYdpi() {
        return devYDpi;
    }
    
    /**
     * Lowercases each line of /proc/cpuinfo and returns true if any line holds both "features" and
     * "neon", reading on after a match. On IOException it prints the trace and returns what it
     * found so far, false if the file never opened.
     */
    private static boolean getNeon() {
        BufferedReader reader = null;
        FileReader file = null;
        boolean result = false;
        try {
            file = new FileReader("/proc/cpuinfo");
            reader = new BufferedReader(file, 1024);
            String line;

            while ((line = reader.readLine()) != null) {
                String lowerLine = line.toLowerCase();

                if (lowerLine.contains("neon") && lowerLine.contains("features")) {
                    result = true;
                }
            }

        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            // Separate try blocks let the FileReader close still be attempted when closing the
            // reader fails.
            try {
                if (reader != null) {
                    reader.close();
                }
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }

            try {
                if (file != null) {
                    file.close();
                }
            }
            catch (IOException ex) {
            }
        }
        return result;
    }
    
    /**
     *@param szParams sdk底层xml组装
     */
    private native int confInit(String szParams);
    
    private native int confUnInit();
    
    private native int confLogConfig(int medialevel, int sdklevel);
    
    
    public native int confHandleMsg(int port, int msgtype, String szParams, byte[] data);
    
    public native int confPingRequest(String szParams);
    
    public native int confSetLocalIp(String szParams);
    
    public native int confStopStgNet();
    public native int confStartStgNet(String szParams);
    
    public native int confMultiNew(MultiCallback callback, String szParams, int dev_type, byte[] data);

    public native int confRelease(int port);

    public native int confRenderInit();

    public native int confRenderDraw(int port, int width, float ratio, int pixelFormat, int argbData, int enableCap);

    public native int confRenderResize(int port, int height, int layoutHeight, int layoutWidth);

    public native int confRenderPreDraw(int port, int width, float ratio, int pixelFormat, int argbData);

    /**
     * @return 返回状态
     */
    public native int setAndroidObjects(Context context);
    
}
