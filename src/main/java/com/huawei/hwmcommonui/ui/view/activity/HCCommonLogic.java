package com.huawei.hwmcommonui.ui.view.activity;

import android.os.Bundle;
import android.view.View;

/**
 * Base类通用的逻辑接口
 */
public interface HCCommonLogic {
    /**
     * 获取布局layoutID
     *
     * @return resId
     */
    int getLayoutResId();

    /**
     * TAG标签获取
     *
     * @return TAG名称
     */
    String getTAG();

    /**
     * V层初始化方法点
     */
    void initViewAndEventListeners(View mainView);

    /**
     * 业务数据初始化方法点
     */
    void initData(Bundle savedInstanceState);

    /**
     * 进入resume数据刷新,
     * 注意：裸写该方法点只做resume的Log输出，子类如有其他逻辑重写该方法。
     */
    void resumeData();

    /**
     * 刷新
     */
    void onRefresh();
}
