/*
 * Hands out the injected runner when one is set, otherwise the CloudLinkThreadRunner singleton;
 * setting null restores the singleton.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

public class RunnerController {

    private static IThreadRunner sInjectionRunner;

    public static void setThreadRunner(IThreadRunner runner) {

        RunnerController.sInjectionRunner = runner;

    }

    public static IThreadRunner getThreadRunner(){
        if(null == RunnerController.sInjectionRunner){
            return CloudLinkThreadRunner.getInstance();
        }

        return RunnerController.sInjectionRunner;
    }
}
