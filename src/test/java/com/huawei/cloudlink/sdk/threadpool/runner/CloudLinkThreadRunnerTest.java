/*
 * Fills every slot of the shared CloudLinkThreadRunner with tasks that block on a latch. It then
 * queues one more task at NORMAL priority, cancels it while it waits and opens the latch. Once no
 * task is running, or 10 s have passed, the cancelled task must not have run.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The runner holds tasks back while every slot is taken and starts them as slots free up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudLinkThreadRunnerTest {

    @Test
    public void taskCancelledWhileWaitingNeverRuns() throws Exception {
        CloudLinkThreadRunner runner = CloudLinkThreadRunner.getInstance();
        CountDownLatch release = new CountDownLatch(1);
        // MAX_THREADNUM blocking tasks at IMMEDIATE priority take every slot, so the next task has
        // to wait.
        for (int i = 0; i < runner.MAX_THREADNUM; i++) {
            runner.runTask(() -> {
                release.await();
                return null;
            }, null, null, ThreadPriority.IMMEDIATE);
        }
        AtomicBoolean ran = new AtomicBoolean();
        Callable<Object> waiting = () -> {
            ran.set(true);
            return null;
        };
        runner.runTask(waiting, null, null, ThreadPriority.NORMAL);
        // Cancels by the same Callable instance that was queued.
        runner.cancelTask(waiting, false);

        // Frees the slots, which is what would let a task still waiting start.
        release.countDown();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s for the running count to reach zero, idling the main looper on each 20
        // ms pass.
        while (runner.getRunningNum() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs anything posted after the count reached zero, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runner.getRunningNum());
        assertFalse(ran.get());
    }
}
