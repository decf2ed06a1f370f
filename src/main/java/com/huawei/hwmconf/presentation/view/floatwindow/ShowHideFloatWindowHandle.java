/*
 * Decides, from EventBus events, when the conference float window is shown or removed as the app
 * goes to background or foreground, the screen turns off or is unlocked, or an image picker is
 * entered, and shows the end-of-recording prompt once a non-meeting activity is current. init must
 * run before any event is received, and release stops delivery. The three flags carry screen,
 * picker and pending-prompt state between events, all of which are handled on the main thread.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.conflogic.HwmConfOnRecordWhenEndConf;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.ImagePickerState;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.eventbus.ScreenState;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowHideFloatWindowHandle {
    static final String TAG = ShowHideFloatWindowHandle.class.getSimpleName();
    /**
     * Set by screen-off and cleared by unlock; while set, going to background does not show the
     * float window.
     */
    public boolean isScreenOff = false;
    /**
     * Pending-prompt flag: the first tick that finds a non-meeting activity clears it, so each
     * record-end event shows the dialog at most once.
     */
    private boolean isOpenedRecord = false;
    private boolean isEnterImagePicker = false;

    /**
     * The check keeps a second init call from registering twice, which EventBus rejects with an
     * exception.
     */
    public void init(){
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public void release(){
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState applicationState) {
        // The foreground flag is stored before the handlers run, so later screen events read the
        // current state.
        ConfUIConfig.getInstance().setForeground(applicationState.getState() == ApplicationState.State.FOREGROUND);
        if (applicationState.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    private void handleEnterBackground() {
        HCLog.i(TAG, " handleEnterBackground ");
        FloatWindowsManager.getInstance().setBackgroundStartTime();
        // The float window appears only when the current activity is not the meeting view, the
        // screen is on and no image picker is open.
        if( !(HCActivityManager.getInstance().getCurActivity() instanceof  InMeetingView) && ! isScreenOff && !isEnterImagePicker) {
            FloatWindowsManager.getInstance().showFloatWindow();
        }
    }

    private void handleEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");
        if (ConfUIConfig.getInstance().isForegroundHideFloatView()) {
            FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEndRecordDialog(HwmConfOnRecordWhenEndConf.Param param) {
        isOpenedRecord = true;
        // Emits 10 ticks, the first after 200 ms and then every 100 ms, so it polls until about
        // 1100 ms. If the meeting view stays current for that whole time, no dialog is shown.
        Observable.intervalRange(0, 10, 200, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    Activity activity = HCActivityManager.getInstance().getCurActivity();
                    if( !(activity instanceof  InMeetingView) && isOpenedRecord) {
                        isOpenedRecord = false;
                        String title = Utils.getResContext().getString(R.string.hwmconf_record_prompt);
                        // isCreator equal to 1 selects the scheduler's message; any other value
                        // selects the other one.
                        String msg = Utils.getResContext().getString((param.isCreator == 1) ?
                                R.string.hwmconf_record_end_show_msg : R.string.hwmconf_record_end_show_msg_not_scheduer);
                        ConfUI.getInstance().getiBaseDailogHandle().promptDialog(title, msg,
                                Utils.getResContext().getString(R.string.hwmconf_record_end_i_know),
                                (dialog, button, which) -> {
                                    dialog.dismiss();
                                }, activity);
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeScreenState(ScreenState state){
        if(state == null || TextUtils.isEmpty(state.action)){
            return;
        }
        if(Intent.ACTION_SCREEN_OFF.equals(state.action)){
            isScreenOff = true;
        }
        if(Intent.ACTION_USER_PRESENT.equals(state.action)){
            isScreenOff = false;
            //点亮屏幕之前状态为后台，点亮屏幕状态还是后台
            if( !ConfUIConfig.getInstance().isForeground()){
                HCLog.i(TAG,"ACTION_USER_PRESENT in background");
                FloatWindowsManager.getInstance().showFloatWindow();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeScreenState(ImagePickerState state){
        if(state == null){
            return;
        }
        // While this flag is true, going to background does not show the float window.
        isEnterImagePicker = state.isEnterImagePicker();
    }
}
