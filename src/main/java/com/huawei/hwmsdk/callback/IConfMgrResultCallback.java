/*
 * Routes the result strings of conference operations to CallbackManager on the main thread, keyed
 * by each operation's name. Each method builds an ActionRunnable that receives a tag. It then
 * passes the key, the unparsed message, that runnable and null to one of CallbackManager's
 * doCallback methods. Most runnables are empty. The create, accept and join-success runnables work
 * on rendering or the audio route, and the join-failure runnable tears those down.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrResultCallback;

import java.util.List;

/**
 * 会议结果回调实现类
 *
 */
public class IConfMgrResultCallback extends BaseCallback {

    List<IHwmConfMgrResultCallback> callbacks = null;

    public IConfMgrResultCallback(List<IHwmConfMgrResultCallback> callbacks) {
        super("IHwmConfMgrResultCallback");

        this.callbacks = callbacks;
    }

    /**
     * queryVmrInfo alone goes through the two-success-result variant. The other operations use
     * doCallbackWithResult or the explicit success and failure calls.
     */
    public synchronized void onQueryVmrInfoResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithTwoSuccessResult("queryVmrInfo", msg, runnable, null);
        });
    }

    public synchronized void onQueryConfInfoResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("queryConfInfo", msg, runnable, null);
        });
    }

    /**
     * The runnable initialises rendering with the tag, marks audio as in call, then resets the
     * audio route from the same tag. Whether it runs for failures as well as successes is decided
     * inside doCallbackWithResult.
     */
    public synchronized void onCreateConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> {
                RenderHelper.init(tag);
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(tag);
            };
            CallbackManager.getInstance().doCallbackWithResult("createConf", msg, runnable, null);
        });
    }

    public synchronized void onBookConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("bookConf", msg, runnable, null);
        });
    }

    public synchronized void onModifyConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("modifyConf", msg, runnable, null);
        });
    }

    public synchronized void onModifyVmrInfoResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("modifyVmrInfo", msg, runnable, null);
        });
    }

    public synchronized void onCancelConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("cancelConf", msg, runnable, null);
        });
    }

    public synchronized void onRejectConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("rejectConf", msg, runnable, null);
        });
    }

    /**
     * Accepting only resets the audio route from the tag; unlike create and join, it neither
     * initialises rendering nor marks audio as in call.
     */
    public synchronized void onAcceptConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> AudioRouteHelper.resetAudioRoute(tag);
            CallbackManager.getInstance().doCallbackWithResult("acceptConf", msg, runnable, null);
        });
    }

    /**
     * One message and one runnable are passed under both joinConfById and joinConfAnonymouslyById;
     * which call finds a pending request is up to CallbackManager. The runnable repeats the create
     * path's rendering and audio setup.
     */
    public synchronized void onJoinConfSuccess(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> {
                RenderHelper.init(tag);
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(tag);
            };
            CallbackManager.getInstance().doCallbackSuccess("joinConfById", msg, runnable, null);
            CallbackManager.getInstance().doCallbackSuccess("joinConfAnonymouslyById", msg, runnable, null);
        });
    }

    /**
     * A failed join runs the same teardown sequence as the conference-end notification: leave the
     * data conference, release rendering, mark audio as out of call. It too is offered under both
     * join keys.
     */
    public synchronized void onJoinConfFailed(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> {
                DataConfHelper.leaveDataConf();
                RenderHelper.unInit();
                AudioRouteHelper.setOutCall();
            };
            CallbackManager.getInstance().doCallbackFailed("joinConfById", msg, runnable, null);
            CallbackManager.getInstance().doCallbackFailed("joinConfAnonymouslyById", msg, runnable, null);
        });
    }

    /**
     * This and the following cycle and sub-cycle operations use the plain pattern: an empty
     * runnable and doCallbackWithResult under their own key.
     */
    public synchronized void onBookCycleConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("bookCycleConf", msg, runnable, null);
        });
    }

    public synchronized void onModifyCycleConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("modifyCycleConf", msg, runnable, null);
        });
    }

    public synchronized void onModifySubCycleConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("modifySubCycleConf", msg, runnable, null);
        });
    }

    public synchronized void onCancelCycleConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("cancelCycleConf", msg, runnable, null);
        });
    }

    public synchronized void onCancelSubCycleConfResult(String msg) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = tag -> { };
            CallbackManager.getInstance().doCallbackWithResult("cancelSubCycleConf", msg, runnable, null);
        });
    }
}
