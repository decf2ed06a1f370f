/*
 * Serializes queries for the corporate applicant list so that at most one runs through the private
 * SDK at a time. It uses the same one-slot token scheme as the accept request, but with its own
 * queue. Each query runs on a background thread. For pending and rejected status queries it takes
 * the slot before the SDK call, then passes the SDK result to the caller and frees the slot.
 * Because the queue belongs to the shared instance, pending and rejected queries wait on each
 * other but not on accept requests.
 */
package com.huawei.contact.presenter;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CorpApplicantStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.result.CorpApplicantList;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class QueryCorpApplicantQueue {

    private static final String TAG = QueryCorpApplicantQueue.class.getSimpleName();
    private static final int BLOCKING_TIME = 40;
    /**
     * Queries for rejected applicants wait up to 50 seconds for the slot instead of 40; the poll
     * after each result waits at most 40.
     */
    private static final int REJECTED_BLOCKING_TIME = 50;

    private static volatile QueryCorpApplicantQueue mInstance = null;

    private final BlockingQueue<Integer> queue = new ArrayBlockingQueue<>(1);

    public static QueryCorpApplicantQueue getInstance() {
        QueryCorpApplicantQueue owner = mInstance;
        if (owner == null) {
            synchronized (QueryCorpApplicantQueue.class) {
                owner = mInstance;
                if (owner == null) {
                    owner = new QueryCorpApplicantQueue();
                    mInstance = owner;
                }
            }
        }

        return owner;
    }

    public void queryCorpApplicantList(final QueryCorpApplicantListParam queryPendingReviewListParam,
        final SdkCallback<CorpApplicantList> callback) {
        Foundation.getThreadHandle().start(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only these two statuses wait for the slot; any other status, or a null one,
                    // calls the SDK without putting a token in.
                    if (queryPendingReviewListParam.getStatus() == CorpApplicantStatus.APPLY_APPLICANT) {
                        queue.offer(0, BLOCKING_TIME, TimeUnit.SECONDS);
                    } else if (queryPendingReviewListParam.getStatus() == CorpApplicantStatus.APPLY_REJECT) {
                        queue.offer(0, REJECTED_BLOCKING_TIME, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    // The interrupt is logged and the query still goes ahead; catching the
                    // exception clears the thread's interrupt flag.
                    HCLog.e(TAG, "Thread is interruted: " + e.toString());
                }
                PrivateNativeSDK.getPrivateLoginApi().queryCorpApplicantList(queryPendingReviewListParam,
                    new SdkCallback<CorpApplicantList>() {
                        @Override
                        public void onFailed(SDKERR error) {
                            callback.onFailed(error);
                            try {
                                queue.poll(BLOCKING_TIME, TimeUnit.SECONDS);
                            } catch (InterruptedException e) {
                                HCLog.e(TAG, "Thread is interruted: " + e.toString());
                            }
                        }

                        @Override
                        public void onSuccess(CorpApplicantList corpApplicantList) {
                            callback.onSuccess(corpApplicantList);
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
