/*
 * Static first-in-first-out queue of GlobalLoading dialogs shared by all builders: show adds a
 * dialog, each dialog's dismiss removes itself, and dismissLoading closes the oldest one.
 */
package com.huawei.hwmcommonui.ui.popup.loading;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * GlobalLoading控制器
 */
public class GlobalLoadingController {
    private static Queue<GlobalLoading> loadingQueue = new LinkedBlockingQueue<>();

    /**
     * 获取当前loading加载数量
     *
     * @return loadingQueue.size()
     */
    public static int getLoadingSize() {
        return loadingQueue.size();
    }

    /**
     * 添加Loading
     *
     * @param globalLoading GlobalLoading
     */
    public static void addLoading(GlobalLoading globalLoading) {
        loadingQueue.add(globalLoading);
    }

    /**
     * 移除指定Loading
     *
     * @param globalLoading GlobalLoading
     */
    public static void removeLoading(GlobalLoading globalLoading) {
        loadingQueue.remove(globalLoading);
    }

    /**
     * dismiss loading
     */
    public static void dismissLoading() {
        GlobalLoading removedLoading;

        // 先进先关闭
        if (!loadingQueue.isEmpty()) {
            // The head is removed here and GlobalLoading.dismiss removes it again, which finds
            // nothing and leaves the queue unchanged; on an empty queue this block is skipped.
            removedLoading = loadingQueue.remove();
            removedLoading.dismiss();
        }
    }
}
