/*
 * Applies the app's paired enter and exit animations via overridePendingTransition, one pair for
 * closing an activity and one for opening a new one. Android applies them to the transition just
 * started or finished, so callers use these right after finish or startActivity.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;

import com.mapp.hccommonui.R;

public class HCActivityAnimUtils {
    /**
     * 关闭activity过度动画
     *
     * @param activity activity
     */
    public static void finishActivityAnim(Activity activity){
        activity.overridePendingTransition(R.anim.hwmconf_close_enter_anim,R.anim.hwmconf_close_exit_anim);
    }

    /**
     * 开始新的activity过渡动画
     *
     * @param activity activity
     */
    public static void startNewActivityAnim(Activity activity){
        activity.overridePendingTransition(R.anim.hwmconf_enter_anim,R.anim.hwmconf_exit_anim);
    }

}
