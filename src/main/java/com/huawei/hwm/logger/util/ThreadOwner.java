package com.huawei.hwm.logger.util;

/**
 * <li>功能描述：当使用自定义线程类时，调用者需要实现该接口，以实现线程的优雅推出</li>
 */
public interface ThreadOwner
{
    /**
     * ThreadOwner Callback for the thread exiting, it called before thread end.
     * <p>
     * This method will be called when a thread exits
     * 
     * @param _thread the exiting thread
     */
    void onThreadExit(SimpleThread _thread);
}
