package com.huawei.hwmfoundation.hook.uihook;

/**
 * Callbacks for page lifecycle and clicks, each keyed by the page path; the second argument of the
 * click methods is passed as given.
 */
public interface UiHookListener {

    /**
     * new page start
     * @param pagePath
     */
    void onPageStart(String pagePath);

    /**
     * the page close
     * @param pagePath
     */
    void onPageClose(String pagePath);

    /**
     * page ele click
     * @param pagePath
     * @param pageNane
     */
    void onViewClick(String pagePath, String pageNane);

    /**
     * page status click
     * @param pagePath
     * @param pageNane
     * @param condition
     */
    void onStatusViewClick(String pagePath, String pageNane, String condition);
}
