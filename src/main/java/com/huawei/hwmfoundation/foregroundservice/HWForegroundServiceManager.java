/*
 * Implements the foreground-service handle by binding to HWForegroundService. A start call first
 * stores the notification in HWNotificationManager, then binds with BIND_AUTO_CREATE. When the
 * binder arrives, the connection either promotes the service to the foreground or, if a stop came
 * first, unbinds it. The waitingStop flag carries a stop request across the gap between
 * bindService and onServiceConnected. Listeners are only stored in a duplicate-free list, and
 * getListeners hands out that live list.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.hwmfoundation.depency.IForegroundServiceHandle;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;
import com.huawei.hwmfoundation.foregroundservice.service.HWForegroundService;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

public class HWForegroundServiceManager implements IForegroundServiceHandle {

    private static final String TAG = HWForegroundServiceManager.class.getSimpleName();

    private static HWForegroundServiceManager mHWForegroundServiceManager = null;

    private boolean hasInit = false;

    private Context mContext;

    private HWForegroundService mService;

    private List<IServiceStatusListener> mListeners = new ArrayList<>();

    /**
     * Set when a stop arrives before the binder. It is read in onServiceConnected and cleared by
     * every start.
     */
    private boolean waitingStop = false;

    private HWForegroundServiceManager() {
    }

    /**
     * The instance is created lazily under the class lock, so concurrent first calls get the same
     * object.
     */
    public static HWForegroundServiceManager getInstance() {
        synchronized (HWForegroundServiceManager.class) {
            if (mHWForegroundServiceManager == null) {
                mHWForegroundServiceManager = new HWForegroundServiceManager();
            }
            return mHWForegroundServiceManager;
        }
    }

    @Override
    public void init(Context context, String meetingNotificationName, String normalNotificationName,
        String meetingChannelId, String normalChannelId) {
        if (hasInit) {
            HCLog.i(TAG, "init : hasInit == " + hasInit);
            return;
        }
        // This context is used by every bindService, unbindService and stopService call, so init
        // must run before any start or stop.
        mContext = context;

        HWNotificationManager.getInstance()
                .init(mContext, meetingNotificationName, normalNotificationName, meetingChannelId, normalChannelId);
    }

    @Override
    public void addStatusChangeListener(IServiceStatusListener listener) {
        // contains compares with equals, so adding an equal listener twice keeps a single entry.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(IServiceStatusListener listener) {
        if (mListeners.contains(listener)) {
            HCLog.i(TAG, "removeListener the listener has been removed !");
            mListeners.remove(listener);
        }
        HCLog.i(TAG, "removeListener no such listener!");
    }

    public void clearListeners() {
        mListeners.clear();
    }

    /**
     * Returns the internal list itself, not a copy, so caller changes affect this manager.
     */
    public List<IServiceStatusListener> getListeners() {
        return mListeners;
    }

    @Override
    public void startForegroundService(int level) {
        HCLog.i(TAG, "startForegroundService only level " + System.currentTimeMillis());
        // A null message makes the stored notification the default one for this level.
        HWNotificationManager.getInstance().setNotification(null, level);
        // Clears any pending stop so that this bind's callback promotes the service instead of
        // undoing it.
        waitingStop = false;
        Intent serviceIntent = new Intent(mContext, HWForegroundService.class);
        // The foreground switch does not happen here but later, in onServiceConnected, once the
        // binder arrives.
        mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void startForegroundService(Message message, int level) {
        HCLog.i(TAG, "startForegroundService notification & level " + System.currentTimeMillis());
        HWNotificationManager.getInstance().setNotification(message, level);
        waitingStop = false;
        Intent serviceIntent = new Intent(mContext, HWForegroundService.class);
        mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void stopForegroundService() {
        HCLog.i(TAG, "stopForegroundService");
        Intent stopServiceIntent = new Intent(mContext, HWForegroundService.class);
        // If the service is bound, it leaves the foreground with its notification removed, then it
        // is unbound and the reference is dropped. If it is not yet bound, the stop is recorded so
        // onServiceConnected undoes the bind.
        if (mService != null) {
            mService.stopForeground(true);
            mContext.unbindService(connection);
            mService = null;
        } else {
            waitingStop = true;
            HCLog.i(TAG, "stopForegroundService mService is null");
        }
        // stopService runs in both branches, so a service started by other means is ended too.
        mContext.stopService(stopServiceIntent);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                // The cast assumes the binder is HWForegroundService.MyBinder, which holds for a
                // local bind within the same process.
                mService = ((HWForegroundService.MyBinder) service).getService();
                if (mService == null) {
                    HCLog.e(TAG, "bind HWForegroundService return null Service");
                    return;
                }
                // Example: start and then stop before this callback leaves waitingStop true, so
                // the service is unbound here and never shows its notification.
                if (waitingStop) {
                    mService.stopForeground(true);
                    mContext.unbindService(connection);
                    mService = null;
                } else {
                    mService.startForegroundNotification();
                }
            } else {
                HCLog.e(TAG, "bind HWForegroundService return null binder");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared; waitingStop keeps its value.
            mService = null;
        }
    };
}
