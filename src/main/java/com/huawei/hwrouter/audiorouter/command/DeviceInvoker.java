/*
 * Runs device commands on one background thread and waits a bounded time for each, so a slow or
 * failing command becomes a timeout result. Callers use the one shared instance from getInstance.
 * They may change the wait with setTimeout and pass commands to executeCommand. executeCommand is
 * synchronized, so only one caller at a time submits and waits.
 */
package com.huawei.hwrouter.audiorouter.command;

import com.huawei.hwrouter.audiorouter.LogUI;
import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * <触发命令类>
 */
public class DeviceInvoker {

    private static String TAG = "DeviceInvoker ";
    private static DeviceInvoker mDeviceInvoker = null;
    private ExecutorService executorService;
    /**
     * Default wait is 3000 ms. executeCommand reads the value again on each call, so a setTimeout
     * call affects later commands.
     */
    private long mTimeout;// 延时时间，单位 ms

    private DeviceInvoker(){
        // A single worker thread means submitted commands run one after another in submission
        // order.
        this.executorService = Executors.newSingleThreadExecutor();
        this.mTimeout = 3000;
    }

    public static DeviceInvoker getInstance(){
        // The instance is created lazily inside a class-level lock, so concurrent first calls
        // still get the same instance.
        synchronized (DeviceInvoker.class) {
            if (mDeviceInvoker == null) {
                mDeviceInvoker = new DeviceInvoker();
            }
            return mDeviceInvoker;
        }
    }

    public void setTimeout(long mTimeout) {
        this.mTimeout = mTimeout;
    }

    /**
     * 线程池执行command、
     * 当某个操作出现异常时会取消该操作，避免因异常导致对操作的卡死
     */
    public synchronized DeviceReturnType executeCommand(DeviceCommand command){
        DeviceReturnType result;
        FutureTask<DeviceReturnType> futureTask = new FutureTask<DeviceReturnType>(new Callable<DeviceReturnType>() {
            @Override
            public DeviceReturnType call() throws Exception {
                return command.execute();
            }
        });
        executorService.execute(futureTask);
        try {
            // Blocks the caller for up to mTimeout ms (3000 by default) while waiting for the
            // command's result.
            result = futureTask.get(mTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Cancels with interruption so a stuck command is asked to stop. All three exceptions,
            // not only a timeout, are reported as EXECUTE_TIMEOUT.
            futureTask.cancel(true);
            result = DeviceReturnType.EXECUTE_TIMEOUT;
            LogUI.i(TAG, "executeCommand TimeoutException!");
        }
        LogUI.i(TAG, "executeCommand result = " + result);
        return result;
    }
}
