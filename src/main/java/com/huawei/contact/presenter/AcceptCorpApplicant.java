/*
 * Serializes requests to accept a corporate applicant through the private SDK so that at most one
 * is in flight at a time. The shared instance owns a one-slot blocking queue that acts as a
 * permit. Each request runs on a background thread from Foundation's thread handle. It puts a
 * token into the queue before calling the SDK and takes it out after passing the SDK result to the
 * caller, so a second request waits on the full queue until the first callback has run.
 */
package com.huawei.contact.presenter;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class AcceptCorpApplicant {

    private static final String TAG = AcceptCorpApplicant.class.getSimpleName();

    private static final int BLOCKING_TIME = 40;

    private static volatile AcceptCorpApplicant mInstance = null;

    /**
     * Capacity 1 makes the single token a permit; the stored value itself carries no meaning.
     */
    private final BlockingQueue<Integer> queue = new ArrayBlockingQueue<>(1);

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built
     * instance, and the second read inside the lock stops two threads from each creating one.
     */
    public static AcceptCorpApplicant getInstance() {
        AcceptCorpApplicant acceptCorpApplicant = mInstance;
        if (acceptCorpApplicant == null) {
            synchronized (AcceptCorpApplicant.class) {
                acceptCorpApplicant = mInstance;
                if (acceptCorpApplicant == null) {
                    acceptCorpApplicant = new AcceptCorpApplicant();
                    mInstance = acceptCorpApplicant;
                }
            }
        }

        return acceptCorpApplicant;
    }

    public void acceptCorpApplicant(String id, final SdkCallback<Void> callback) {
        Foundation.getThreadHandle().start(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits up to 40 seconds for the slot to be free; the boolean result is not
                    // checked, so after that the SDK call goes ahead either way.
                    queue.offer(0, BLOCKING_TIME, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    HCLog.e(TAG, "Thread is interruted: " + e.toString());
                }
                PrivateNativeSDK.getPrivateLoginApi().acceptCorpApplicant(id, new SdkCallback<Void>() {
                    @Override
                    public void onFailed(SDKERR error) {
                        // The caller is told first and the slot is freed only after its callback
                        // returns, so a waiting request cannot start before then.
                        callback.onFailed(error);
                        try {
                            queue.poll(BLOCKING_TIME, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            HCLog.e(TAG, "Thread is interruted: " + e.toString());
                        }
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        callback.onSuccess(aVoid);
                        try {
                            queue.poll(BLOCKING_TIME, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            HCLog.e(TAG, "Thread is interruted: " + e.toString());
                        }
                    }
                });
            }
        });

    }
}
