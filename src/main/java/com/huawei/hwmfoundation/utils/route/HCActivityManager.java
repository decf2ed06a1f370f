/*
 * Tracks the app's live activities on two stacks guarded by one static lock. Activities created
 * with the "huawei.intent.action.HICAR" intent action go on a separate stack, and all others go on
 * the main stack. A lazily created singleton also holds weak references to the last created or
 * resumed activity and to the currently resumed one. getCurrentActivity falls back through these
 * references and then the main stack. While the waiting-for-finished flag is set, newly created
 * main-stack activities are also recorded by class name so that finishAllMarkedActivity can finish
 * them as a batch. The state only reflects lifecycle events forwarded through onActivityCreated,
 * onActivityResumed, setActivityPaused and remove.
 */
package com.huawei.hwmfoundation.utils.route;

import android.app.Activity;

import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class HCActivityManager {
    private static final String TAG = HCActivityManager.class.getSimpleName();
    /**
     * Static so that instance and static methods lock the same monitor. It guards both stacks and
     * the marked-activity map.
     */
    private static final Object LOCK = new Object();
    /**
     * Strong references: an activity stays here until remove or one of the finish methods takes it
     * out. The last element added, the most recently created activity, is the top.
     */
    private static volatile Stack<Activity> activityStack = new Stack<>();
    private static volatile Stack<Activity> hiCarActivityStack = new Stack<>();
    private static HCActivityManager instance;
    /**
     * Not guarded by LOCK. Set by callers and cleared at the end of finishAllMarkedActivity.
     */
    private boolean isMarkedWaitingForFinished = false;
    /**
     * Local class name of the activity that was the resumed one when setActivityPaused was called.
     */
    private String lastPausedActivity;
    /**
     * Keyed by fully qualified class name, so a second instance of the same class overwrites the
     * first entry, and only the later one can be finished in a batch.
     */
    private static volatile Map<String, Activity> waitForFinishActivityMap = new HashMap<>();
    /**
     * Updated on both create and resume. Being weak, it does not keep a destroyed activity alive.
     */
    private WeakReference<Activity> latestActivityWeakRef;

    /**
     * Set on resume and cleared only when that same activity pauses.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    /**
     * Returns the shared stack itself, and the lock covers only reading the reference. Later
     * iteration races with the locked updates made by the other methods.
     */
    public static Stack<Activity> getActivityStack() {
        synchronized (LOCK) {
            return activityStack;
        }
    }

    public static synchronized HCActivityManager getInstance() {
        if (instance == null) {
            instance = new HCActivityManager();
        }
        return instance;
    }

    public boolean isMarkedWaitingForFinished() {
        return isMarkedWaitingForFinished;
    }

    public void setMarkedWaitingForFinished(boolean markedWaitingForFinished) {
        isMarkedWaitingForFinished = markedWaitingForFinished;
    }

    /**
     * The weak reference is updated outside the lock, before the stack update.
     */
    public void onActivityCreated(Activity activity) {
        latestActivityWeakRef = new WeakReference<>(activity);
        synchronized (LOCK) {
            if (activity.getIntent() != null && activity.getIntent().getAction() != null
                    && activity.getIntent().getAction().equals("huawei.intent.action.HICAR")) {
                hiCarActivityStack.add(activity);
            } else {
                activityStack.add(activity);
                if (isMarkedWaitingForFinished) {
                    waitForFinishActivityMap.put(activity.getClass().getName(), activity);
                }
            }
        }
    }

    /**
     * Chooses the stack by the same intent-action test as onActivityCreated, applied to the
     * activity's intent at removal time. Removing by class name can also drop a different instance
     * of the same class from the map.
     */
    public void remove(Activity activity) {
        synchronized (LOCK) {
            if (activity.getIntent() != null && activity.getIntent().getAction() != null
                    && activity.getIntent().getAction().equals("huawei.intent.action.HICAR")) {
                hiCarActivityStack.remove(activity);
            } else {
                activityStack.remove(activity);
                waitForFinishActivityMap.remove(activity.getClass().getName());
            }
        }
    }

    /**
     * Top of the main stack, i.e. the most recently created non-HICAR activity still tracked, or
     * null when the stack is empty.
     */
    public Activity getCurActivity() {
        synchronized (LOCK) {
            if (!activityStack.empty()) {
                return activityStack.peek();
            }
            return null;
        }
    }

    public Activity getHiCarCurActivity() {
        synchronized (LOCK) {
            if (!hiCarActivityStack.empty()) {
                return hiCarActivityStack.peek();
            }
            return null;
        }
    }

    /**
     * Matches on simple class name, so same-named classes in different packages are not told
     * apart.
     */
    public static boolean contain(String activityName) {
        if (StringUtil.isEmpty(activityName))
            return false;

        boolean isContain = false;
        synchronized (LOCK) {
            for (Activity slideCurActivity : activityStack) {
                if (activityName.equals(slideCurActivity.getClass().getSimpleName())) {
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }

    /**
     * Iterates from the bottom of the stack, so with several matches the oldest instance is
     * returned.
     */
    public static Activity getActivityFromStack(String activityName) {
        if (StringUtil.isEmpty(activityName)) {
            return null;
        }
        synchronized (LOCK) {
            for (Activity slideCurActivity : activityStack) {
                if (activityName.equals(slideCurActivity.getClass().getSimpleName())) {
                    return slideCurActivity;
                }
            }
        }
        return null;
    }

    /**
     * Same search as getActivityFromStack but over the HICAR stack; it returns the oldest match.
     */
    public static Activity getActivityFromHiCarStack(String activityName) {
        if (StringUtil.isEmpty(activityName)) {
            return null;
        }
        synchronized (LOCK) {
            for (Activity slideCurActivity : hiCarActivityStack) {
                if (activityName.equals(slideCurActivity.getClass().getSimpleName())) {
                    return slideCurActivity;
                }
            }
        }
        return null;
    }

    public static boolean hiCarContain(String activityName) {
        if (StringUtil.isEmpty(activityName)) {
            return false;
        }
        synchronized (LOCK) {
            for (Activity slideCurActivity : hiCarActivityStack) {
                if (activityName.equals(slideCurActivity.getClass().getSimpleName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finishes every main-stack activity other than saveActivity, compared by identity; a null
     * saveActivity finishes all of them. Removal is collected and done after the loop, because
     * removing from the stack while iterating it would throw ConcurrentModificationException. The
     * HICAR stack is left untouched.
     */
    public void finishOthers(Activity saveActivity) {
        synchronized (LOCK) {
            List<Activity> removeAcList = new ArrayList<>();
            for (Activity activity : activityStack) {
                if (activity != saveActivity) {
                    activity.finish();
                    removeAcList.add(activity);
                    waitForFinishActivityMap.remove(activity.getClass().getName());
                }
            }
            activityStack.removeAll(removeAcList);
        }
    }

    /**
     * Finishes recorded activities except the one whose class matches root, then clears the flag.
     * Entries whose activity is already destroyed are skipped and stay in the map. Finished
     * activities stay on the main stack until remove is called for them.
     */
    public void finishAllMarkedActivity(Activity root) {
        HCLog.d(TAG, "finishAllMarkedActivity");
        synchronized (LOCK) {
            Iterator<String> iterator = waitForFinishActivityMap.keySet().iterator();
            Activity activity;
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (root != null && root.getClass().getName().equals(key)) {
                    continue;
                }
                activity = waitForFinishActivityMap.get(key);
                if (activity != null && !activity.isDestroyed()) {
                    iterator.remove();
                    activity.finish();
                }
            }
            setMarkedWaitingForFinished(false);
        }
    }

    /**
     * Finishes everything below topActivity on the main stack. For example, with [A, B, C] and
     * topActivity C, the index is 2, so A and B are finished, leaving [C]. An index of -1 (not
     * tracked) or 0 (already at the bottom) does nothing, and activities above topActivity are
     * kept.
     */
    public void finishBottomActivity(Activity topActivity) {
        HCLog.d(TAG, "finishBottomActivity");
        synchronized (LOCK) {
            List<Activity> removeAcList = new ArrayList<>();
            int length = activityStack.indexOf(topActivity);
            if (length <= 0) {
                return;
            }
            for (int i = 0; i < length; i++) {
                Activity activity = activityStack.get(i);
                if (activity != null) {
                    activity.finish();
                    removeAcList.add(activity);
                    waitForFinishActivityMap.remove(activity.getClass().getName());
                    HCLog.d(TAG, "activity:" + activity);
                }
            }
            activityStack.removeAll(removeAcList);
        }
    }

    /**
     * Finishes every main-stack instance whose simple class name matches, not just the first.
     */
    public void finishActivity(String activityName) {
        if (StringUtil.isEmpty(activityName)) {
            return;
        }
        synchronized (LOCK) {
            List<Activity> removeAcList = new ArrayList<>();
            for (Activity activity : activityStack) {
                if (activityName.equals(activity.getClass().getSimpleName())) {
                    activity.finish();
                    removeAcList.add(activity);
                    waitForFinishActivityMap.remove(activity.getClass().getName());
                }
            }
            activityStack.removeAll(removeAcList);
        }
    }

    /**
     * Taking the class name out of the map also drops a main-stack instance of the same class
     * recorded there.
     */
    public void finishActivityInHiCarStack(String activityName) {
        if (StringUtil.isEmpty(activityName)) {
            return;
        }
        synchronized (LOCK) {
            List<Activity> removeAcList = new ArrayList<>();
            for (Activity activity : hiCarActivityStack) {
                if (activityName.equals(activity.getClass().getSimpleName())) {
                    activity.finish();
                    removeAcList.add(activity);
                    waitForFinishActivityMap.remove(activity.getClass().getName());
                }
            }
            hiCarActivityStack.removeAll(removeAcList);
        }
    }

    /**
     * Follows getParent recursively until reaching an activity with no parent, so an embedded
     * child activity resolves to its top-level host.
     */
    public Activity getRootParent(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (activity.getParent() == null) {
            return activity;
        } else {
            return getRootParent(activity.getParent());
        }
    }

    /**
     * Logs the main stack from bottom to top with its size.
     */
    public void print() {
        StringBuilder activityInfos = new StringBuilder();
        synchronized (LOCK) {
            for (Activity activity : activityStack) {
                activityInfos.append(activity.getClass().getSimpleName());
                activityInfos.append(" | ");
            }
            HCLog.d(TAG, "print: " + activityStack.size() + ", " + activityInfos);
        }
    }

    /**
     * Prefers the resumed activity, then the last created or resumed one if it is still reachable,
     * then the top of the main stack, which may be null.
     */
    public Activity getCurrentActivity() {
        if (getResumeActivity() != null) {
            return getResumeActivity();
        } else if (latestActivityWeakRef != null && latestActivityWeakRef.get() != null) {
            HCLog.i(TAG, "getResumeActivity null use latestActivity");
            return latestActivityWeakRef.get();
        } else {
            HCLog.i(TAG, "getResumeActivity and latestActivity null use getCurActivity");
            return getCurActivity();
        }
    }

    public Activity getResumeActivity() {
        if (sCurrentActivityWeakRef == null) {
            return null;
        }
        return sCurrentActivityWeakRef.get();
    }

    public void onActivityResumed(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
        latestActivityWeakRef = new WeakReference<>(activity);
    }

    /**
     * Only clears the resumed reference when the pausing activity is the one recorded. A late
     * pause of an older activity after a newer one resumed leaves the newer reference in place.
     */
    public void setActivityPaused(Activity activity) {
        if (activity == getResumeActivity()) {
            lastPausedActivity = activity.getLocalClassName();
            sCurrentActivityWeakRef = null;
        }
    }

    public void clearWaitForFinishActivityMap() {
        synchronized (LOCK) {
            if (waitForFinishActivityMap != null) {
                waitForFinishActivityMap.clear();
            }
        }
    }

    public String getLastPausedActivity() {
        return lastPausedActivity;
    }

}
