/*
 * Carries the settings for opening one hybrid web page: the request URL, mini program identity
 * fields, title and color styling, display flags, extra string parameters and an object for a
 * JavaScript interface. WebLoaderControl loads getRequestURL and checks getSmartProgramID when
 * tearing the view down. PageLoad compares failed URLs with the request URL. Several string
 * setters ignore empty input so that an earlier value survives.
 */
package com.huawei.hwmclink.webview.model;

import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmfoundation.utils.StringUtil;

import java.io.Serializable;
import java.util.Map;

public class GHConfigModel extends BaseModel implements Serializable {
    /**
     * Key names that match the settings below; nothing in this class reads them.
     */
    public static final String REQUEST_URL = "requestUrl";

    public static final String REQUEST_ID = "requestId";

    public static final String SMART_PROGRAM_ID = "smartProgramID";

    public static final String SMART_PROGRAM_VERSION = "smartProgramVersion";

    public static final String SMART_PROGRAM_PATH = "smartProgramPath";

    public static final String SMART_PROGRAM_SIGH = "smartProgramSign";

    public static final String SMART_PROGRAM_TITLE = "smartProgramTitle";//miniApp title

    public static final String PAGE_TITLE = "pageTitle";

    public static final String TITLE_COLOR = "titleColor";

    public static final String NAVIGATOR_COLOR = "navigatorColor";

    public static final String SHOW_TITLE = "showTitle";

    public static final String NEED_LOGIN = "needLogin";

    public static final String SERVICE_TYPE = "serviceType";

    public static final String COMPANY = "company";

    public static final String LEVEL = "level";

    /**
     * Fixed stream version for Java serialization; serializing an instance also needs any params
     * map and javascriptInterface object it holds to be serializable, or a
     * NotSerializableException is thrown.
     */
    private static final long serialVersionUID = -4653710992873120889L;

    /**
     * Defaults to the same text as WebLoaderControl.BLANK, so a model built without a URL loads a
     * blank page whose start PageLoad ignores.
     */
    private String requestURL = "about:blank";

    /**
     * Written by setRequestId and printed by toString; the class defines no getter for it.
     */
    private int requestId;

    /**
     * A non-empty value makes WebLoaderControl.onDestroy keep the web view on a blank page instead
     * of destroying it.
     */
    private String smartProgramID;

    private String smartProgramVersion;

    private String smartProgramPath;

    private String smartProgramSign;

    private String smartProgramTitle;//miniApp title

    private String pageTitle;

    private String titleColor;

    private String navigatorColor;

    /**
     * The title, status bar and progress bar flags all default to showing.
     */
    private boolean isShowTitle = true;

    private boolean isWebViewTop = false; // 默认值false。

    private boolean isShowStatusBar = true;

    private boolean isShowProgressBar = true;

    private boolean isPreventScreenShot = false; // 防止截屏，默认值为false

    public boolean isLauncher() {
        return isLauncher;
    }

    public void setLauncher(boolean launcher) {
        isLauncher = launcher;
    }

    /**
     * Declared after its accessors; defaults to false.
     */
    private boolean isLauncher = false;

    private String needLogin;

    private String serviceType;

    private String company;

    private String level;

    /**
     * Stored by reference, so setParams and getParams share the caller's map.
     */
    private Map<String, String> params;

    /**
     * Held untyped, so readers of getJavascriptInterface must cast it.
     */
    private Object javascriptInterface;

    public GHConfigModel() {

    }

    /**
     * Assigns directly, so unlike setRequestURL it can store an empty or null URL.
     */
    public GHConfigModel(String requestURL) {
        this.requestURL = requestURL;
    }

    public String getRequestURL() {
        return requestURL;
    }

    public void setRequestURL(String requestURL) {
        // Values that StringUtil.isEmpty flags leave the previous URL in place, which is initially
        // the blank page.
        if (StringUtil.isEmpty(requestURL)) {
            return;
        }
        this.requestURL = requestURL;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getSmartProgramID() {
        return smartProgramID;
    }

    public void setSmartProgramID(String smartProgramID) {
        // Same guard as setRequestURL, so an empty value cannot clear an ID already set, and
        // onDestroy stays on its blank-page path.
        if (StringUtil.isEmpty(smartProgramID)) {
            return;
        }
        this.smartProgramID = smartProgramID;
    }

    public String getSmartProgramVersion() {
        return smartProgramVersion;
    }

    public void setSmartProgramVersion(String smartProgramVersion) {
        this.smartProgramVersion = smartProgramVersion;
    }

    public String getSmartProgramPath() {
        return smartProgramPath;
    }

    public void setSmartProgramPath(String smartProgramPath) {
        this.smartProgramPath = smartProgramPath;
    }

    public String getSmartProgramSign() {
        return smartProgramSign;
    }

    public void setSmartProgramSign(String smartProgramSign) {
        this.smartProgramSign = smartProgramSign;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        // The title and color setters skip empty values the same way, while the remaining string
        // setters store whatever they are given, including null.
        if (StringUtil.isEmpty(pageTitle)) {
            return;
        }
        this.pageTitle = pageTitle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        if (StringUtil.isEmpty(titleColor)) {
            return;
        }
        this.titleColor = titleColor;
    }

    public String getNavigatorColor() {
        return navigatorColor;
    }

    public void setNavigatorColor(String navigatorColor) {
        if (StringUtil.isEmpty(navigatorColor)) {
            return;
        }
        this.navigatorColor = navigatorColor;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public boolean isShowStatusBar() {
        return isShowStatusBar;
    }

    public void setShowStatusBar(boolean showActionBar) {
        isShowStatusBar = showActionBar;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSmartProgramTitle() {
        return smartProgramTitle;
    }

    public void setSmartProgramTitle(String smartProgramTitle) {
        this.smartProgramTitle = smartProgramTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean isShowProgressBar() {
        return isShowProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        isShowProgressBar = showProgressBar;
    }

    public boolean isPreventScreenShot() {
        return isPreventScreenShot;
    }

    public void setPreventScreenShot(boolean preventScreenShot) {
        isPreventScreenShot = preventScreenShot;
    }

    @Override
    public String toString() {
        // Prints most fields but leaves out smartProgramTitle, params, javascriptInterface,
        // isWebViewTop, isPreventScreenShot and isLauncher; requestId is quoted like a string.
        return "GHConfigModel{"
                + "requestURL='" + requestURL + '\''
                + ", requestId='" + requestId + '\''
                + ", smartProgramID='" + smartProgramID + '\''
                + ", smartProgramVersion='" + smartProgramVersion + '\''
                + ", smartProgramPath='" + smartProgramPath + '\''
                + ", smartProgramSign='" + smartProgramSign + '\''
                + ", pageTitle='" + pageTitle + '\''
                + ", titleColor='" + titleColor + '\''
                + ", navigatorColor='" + navigatorColor + '\''
                + ", isShowTitle=" + isShowTitle
                + ", isShowStatusBar=" + isShowStatusBar
                + ", isShowProgressBar=" + isShowProgressBar
                + ", needLogin='" + needLogin + '\''
                + ", serviceType='" + serviceType + '\''
                + ", company='" + company + '\''
                + ", level='" + level + '\''
                + '}';
    }

    public void setJavascriptInterface(Object javascriptInterface) {
        this.javascriptInterface = javascriptInterface;
    }

    public Object getJavascriptInterface() {
        return javascriptInterface;
    }

    public void setIsWebViewTop(boolean webViewTop) {
        isWebViewTop = webViewTop;
    }

    public boolean isWebViewTop() {
        return isWebViewTop;
    }
}
