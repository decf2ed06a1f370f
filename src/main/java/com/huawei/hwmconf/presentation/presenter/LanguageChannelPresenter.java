/*
 * Backs the screen where a participant chooses which simultaneous-interpretation channel to listen
 * to. The constructor loads the language rows and registers a conference-state callback. When the
 * conference enables original voice, it also wires a row whose switch mixes the original voice in.
 * The callback keeps the selected row, the switch and the list in step with SDK changes, and
 * closes the screen when interpretation is turned off. onResume pushes the rows and current listen
 * channel to the view, onItemSelected sends the chosen channel to the SDK, and onDestroy
 * unregisters the callback and reports the last chosen language.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.View;
import android.widget.Switch;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.view.LanguageChannelView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.IncludeOriginalVoiceType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageChannelPresenter extends InMeetingBasePresenter implements SelectableItemAdapter.OnItemSelectedListener {

    private static final String TAG = LanguageChannelPresenter.class.getSimpleName();

    /**
     * Set to null in onDestroy; the state callback checks it before use.
     */
    private LanguageChannelView languageChannelView;

    /**
     * Rows in the same order the view shows them, so an adapter position indexes straight into
     * this list; updateLanguageList replaces its contents in place.
     */
    private List<LanguageAdapterModel> languageList = new ArrayList<>();

    /**
     * The row that holds the original-voice switch, looked up in the hosting activity's layout.
     */
    private final View simultOriginContainer;

    private Switch simultOriginSwitch;

    /**
     * Numeric value of the last listen channel picked in onItemSelected that LanguageManager
     * recognises; it stays 0 if none was picked and is reported in onDestroy.
     */
    private int finalLanguage;

    public LanguageChannelPresenter(LanguageChannelView languageChannelView) {
        super(languageChannelView);
        this.languageChannelView = languageChannelView;
        simultOriginContainer = languageChannelView.getActivity()
                .findViewById(R.id.portrait_simul_origin_switch_layout);
        // If the layout lacks the row, the constructor returns before registering the state
        // callback and loading rows, leaving languageList empty and simultOriginSwitch null.
        if (simultOriginContainer == null) {
            HCLog.e(TAG, "simultOriginContainer is null");
            return;
        }
        simultOriginSwitch = (Switch) simultOriginContainer.findViewById(R.id.hwmconf_language_simul_origin_switch);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        // Initial rows come from getLanguageModelList; later SDK changes rebuild them through
        // updateLanguageList.
        languageList.addAll(getLanguageModelList(true));
        // The original-voice row is made visible and given a click handler only when the
        // conference enables original voice.
        if (NativeSDK.getConfStateApi().getEnableOriginVoice()) {
            simultOriginContainer.setVisibility(View.VISIBLE);
            // This snapshot is read once and is reused later by the click handler for the
            // interpreter flags, instead of querying the SDK again.
            final InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();

            if (interpreterInfo != null) {
                simultOriginSwitch.setChecked(interpreterInfo.getIsListenOriginalVoice());
            }

            simultOriginContainer.setOnClickListener(v -> {
                // Clicks are ignored while the row is marked not clickable, which happens whenever
                // the listen channel is the original channel.
                if (simultOriginContainer.isClickable()) {
                    // The switch flips before the request is sent; onFailed flips it back, so a
                    // failed request restores the earlier state.
                    simultOriginSwitch.setChecked(!simultOriginSwitch.isChecked());

                    try {
                        Foundation.getUTHandle().addUTUiUserClick("LanguageChannel", "switch_original_voice",
                            new JSONObject().put("status", simultOriginSwitch.isChecked() ? 1 : 0));
                    } catch (JSONException e) {
                        HCLog.e(TAG, "[addUTUi] json exception :" + e.toString());
                    }

                    boolean isInterpreter = false;
                    if (interpreterInfo != null) {
                        // Only an interpreter who has confirmed the role is sent as an
                        // interpreter; an unconfirmed assignment is treated as a listener.
                        isInterpreter = interpreterInfo.getIsInterpreter() && interpreterInfo.getHasConfirm();
                    }
                    HCLog.i(TAG, "is interpreter set language ? " + isInterpreter);

                    // Both channels are sent as INVALID and only the original-voice value carries
                    // the switch state; for example, a switch that is now checked sends
                    // INCLUDE_ORIGINAL_VOICE_YES.
                    LanguageChannelParam languageChannelParam = new LanguageChannelParam();
                    languageChannelParam.setIsInterpreter(isInterpreter)
                            .setListenChannel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_INVALID)
                            .setSpeakChannel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_INVALID)
                            .setIncludeOriginalVoice(simultOriginSwitch.isChecked()?
                                IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_YES : IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_NO);

                    NativeSDK.getConfCtrlApi().setLanguageChannel(languageChannelParam,
                            new SdkCallback<SetLanguageChannelType>() {
                                @Override
                                public void onFailed(SDKERR retCode) {
                                    HCLog.i(TAG, "setLanguageChannel onFailed");
                                    simultOriginSwitch.setChecked(!simultOriginSwitch.isChecked());
                                }

                                @Override
                                public void onSuccess(SetLanguageChannelType setLanguageChannelType) {
                                    HCLog.i(TAG, "change IncludeOriginalVoice switch status onSuccess");
                                }
                            });
                }
            });

            // Sets the initial disabled look: while listening to the original channel, the switch
            // is drawn at 20% alpha and row clicks are blocked.
            if (interpreterInfo != null && (interpreterInfo.getListenChannel()
                == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN)) {
                simultOriginContainer.setClickable(false);
                simultOriginSwitch.setAlpha(0.2f);
            }
        }
    }

    /**
     * A null list from the SDK keeps the current rows; otherwise the rows are rebuilt, sorted and
     * pushed to the view so positions stay aligned with it.
     */
    private void updateLanguageList() {
        List<ConfLanguageChannelInfo> supportLanguageList = NativeSDK.getConfStateApi().getConfSimuInterpret();
        if (supportLanguageList == null) {
            return;
        }
        languageList.clear();
        languageList.addAll(transformToLanguageModel(supportLanguageList, true));
        sortLanguageList(languageList);
        languageChannelView.updateLanguageList(languageList);
    }

    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfInterpreterChanged(InterpreterInfo selfInterpreterInfo) {
            // Updates are ignored while interpretation is closed or when no self-interpreter info
            // arrives.
            if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened() || selfInterpreterInfo == null) {
                return;
            }

            if (languageChannelView != null) {
                // getPositionByCode gives -1 when the channel has no row, and that value reaches
                // the view unchanged.
                languageChannelView
                        .setSelectedLanguage(getPositionByCode(selfInterpreterInfo.getListenChannel(), languageList));
            }

            simultOriginSwitch.setChecked(selfInterpreterInfo.getIsListenOriginalVoice());

            // Clickability and alpha change together, matching the constructor's initial check, so
            // the row looks disabled exactly when it ignores clicks.
            if (selfInterpreterInfo.getListenChannel() == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN) {
                simultOriginContainer.setClickable(false);
                simultOriginSwitch.setAlpha(0.2f);
            } else {
                simultOriginContainer.setClickable(true);
                simultOriginSwitch.setAlpha(1.0f);
            }
        }

        @Override
        public void onConfIsSimuInterpretOpenedChanged(boolean isSimuInterpretOpened) {
            // Only a change to closed matters: the screen is finished, while opening needs no
            // action here.
            if (languageChannelView != null && !isSimuInterpretOpened) {
                languageChannelView.finishUi();
            }
        }

        @Override
        public void onConfSimuInterpretChanged(SimuInterpretInfo simuInterpretInfo) {
            updateLanguageList();
        }
    };


    @Override
    public void onResume() {
        // The listen channel defaults to the original channel when the SDK has no self-interpreter
        // info, so the original row is then selected.
        languageChannelView.updateLanguageList(languageList);
        ConfSupportLanguageType confSupportLanguageType = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (interpreterInfo != null) {
            confSupportLanguageType = NativeSDK.getConfStateApi().getSelfInterpreter().getListenChannel();
        }
        languageChannelView.setSelectedLanguage(getPositionByCode(confSupportLanguageType, languageList));
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback and dropping the view stop later SDK notifications from updating a
        // destroyed screen.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        languageChannelView = null;
        try {
            // Reports finalLanguage, which is still 0 if no recognised channel was picked during
            // this screen's life.
            Foundation.getUTHandle().addUTUiUserClick("LanguageChannel", "LanguageChannel",
                    new JSONObject().put("language", finalLanguage));
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUi] json exception :" + e.toString());
        }
    }

    @Override
    public void onItemSelected(final int position) {
        try {
            // The position comes from the adapter and is used directly as an index into
            // languageList.
            LanguageAdapterModel model = languageList.get(position);
            HCLog.i(TAG, "user change listen language: " + model.str + " code: " + model.code);
            boolean isInterpreter = false;

            InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
            if (interpreterInfo != null) {
                isInterpreter = interpreterInfo.getIsInterpreter() && interpreterInfo.getHasConfirm();
            }
            HCLog.i(TAG, "is interpreter set language ? " + isInterpreter);

            LanguageChannelParam languageChannelParam = new LanguageChannelParam();
            // Listen and speak channels are both set to the chosen code, and original voice is
            // INVALID, so this request does not carry the switch's setting.
            languageChannelParam.setIsInterpreter(isInterpreter)
                                .setListenChannel(model.code)
                                .setSpeakChannel(model.code).setListenChannel(model.code)
                                .setIncludeOriginalVoice(IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_INVALID);
            NativeSDK.getConfCtrlApi().setLanguageChannel(languageChannelParam,
                    new SdkCallback<SetLanguageChannelType>() {
                        @Override
                        public void onFailed(SDKERR retCode) {
                            HCLog.i(TAG, "setLanguageChannel onFailed");
                            // Only a timeout produces a user-visible toast; other failures are
                            // only logged.
                            if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String msg = Utils.getResContext()
                                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_select_listen_channel_time_out);
                                ToastBuilder.getInstance()
                                        .setmContextReference(Utils.getApp())
                                        .setmText(msg)
                                        .setmDuration(2000)
                                        .showToast();
                            }
                        }

                        @Override
                        public void onSuccess(SetLanguageChannelType setLanguageChannelType) {
                            HCLog.i(TAG, "setLanguageChannel onSuccess");
                        }
                    });

            // finalLanguage is updated right after the request is sent, before the SDK answers,
            // and only for codes LanguageManager can find.
            if (LanguageManager.findLanguageByCode(languageChannelParam.getListenChannel()) != null) {
                finalLanguage = languageChannelParam.getListenChannel().getValue();
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * Linear scan returning the first row whose code matches, or -1; for example, rows [ORIGIN, X]
     * with code X give 1.
     */
    private int getPositionByCode(ConfSupportLanguageType code, List<LanguageAdapterModel> languageList) {
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).code == code) {
                return i;
            }
        }
        return -1;
    }
}
