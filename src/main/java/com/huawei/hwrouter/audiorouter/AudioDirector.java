/*
 * Decides the active audio route from an ordered list of plugged-in device actions plus one
 * fallback action. init clears both and rebuilds them from connection codes. getAudioRouter reads
 * the mode of the last list entry, or of the fallback when the list is empty. userClickForChange
 * toggles that same active action, and devicePlugForChange adds or removes list entries as devices
 * come and go. All state lives in the two fields, and each method that touches them is
 * synchronized on the instance.
 */
package com.huawei.hwrouter.audiorouter;

import com.huawei.hwrouter.audiorouter.entity.AudioAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioDirector {
    private static String TAG = "audioDirector ";
    /**
     * Entries are kept in arrival order, and the last one decides the route; inserting a plugin
     * first removes any entry with the same plugin code before appending.
     */
    private List<AudioAction> mFirstPriorityActions = new ArrayList<>();
    /**
     * Fallback consulted only while the list is empty; it is built from connection codes 0 or 1
     * rather than listed, and is recreated with the headset-connected arguments wherever it is
     * found null.
     */
    private AudioAction mSecondPriorityAction;

    /**
     * 取到inputs的最后一个元素作为当前的模式,如果没有插入,则播放模式作为A给出
     */
    public synchronized int init(List<Integer> inputs) {
        LogUI.i(TAG, "init : mFirstPriorityActions size is " + mFirstPriorityActions.size() + " content = " + mFirstPriorityActions.toString());
        if (mFirstPriorityActions.size() > 0) {
            mFirstPriorityActions.clear();
        }
        mSecondPriorityAction = null;
        // Codes up to HEADSET_CONNECTED (0, 1 or any negative) only replace the fallback, so the
        // last such code wins; larger codes such as BLUETOOTH_CONNECTED (2) are appended to the
        // list. Example: inputs [2, 0] give a list holding one action for 2 and a fallback built
        // as (0, 1).
        if (!CustomUtil.isListEmpty(inputs)) {
            LogUI.i(TAG, "init : inputs is " + inputs.toString());
            for (Integer input : inputs) {
                if (input <= AudioRouterConstant.HEADSET_CONNECTED) {
                    if (input == AudioRouterConstant.HEADSET_CONNECTED) {
                        mSecondPriorityAction = new AudioAction(AudioRouterConstant.HEADSET_CONNECTED, AudioRouterConstant.NO_PLUGIN_CONNECTED);
                    } else {
                        mSecondPriorityAction = new AudioAction(AudioRouterConstant.NO_PLUGIN_CONNECTED, AudioRouterConstant.HEADSET_CONNECTED);
                    }
                } else {
                    AudioAction action = new AudioAction(input, AudioRouterConstant.NO_PLUGIN_CONNECTED);
                    mFirstPriorityActions.add(action);
                }
            }
        } else {
            LogUI.i(TAG, "init : inputs is null!!");
        }
        // With two or more entries whose last one reports MODE_HEADSET (2), positions 0 and 1 are
        // exchanged; in a two-entry list this moves the headset entry to the front, so the other
        // entry becomes the active one.
        if (mFirstPriorityActions.size() > 1) {
            LogUI.i(TAG, "init : mFirstPriorityActions size = " + mFirstPriorityActions.size());
            AudioAction lastAction = mFirstPriorityActions.get(mFirstPriorityActions.size() - 1);
            if (lastAction.getAudioMode() == AudioRouterConstant.MODE_HEADSET) {
                Collections.swap(mFirstPriorityActions, 0, 1);
            }
        }
        // Input with no code 0 or 1 leaves the fallback unset, so it defaults to the
        // headset-connected arguments.
        if (mSecondPriorityAction == null) {
            mSecondPriorityAction = new AudioAction(AudioRouterConstant.HEADSET_CONNECTED, AudioRouterConstant.NO_PLUGIN_CONNECTED);
        }
        int audioMode = getAudioRouter();
        LogUI.i(TAG, "init : getAudioMode is " + audioMode);
        return audioMode;
    }

    public synchronized int getAudioRouter() {
        int mAudioMode;
        if (!CustomUtil.isListEmpty(mFirstPriorityActions)) {
            LogUI.i(TAG, "getAudioRouter : mFirstPriorityActions size == " + mFirstPriorityActions.size());
            mAudioMode = mFirstPriorityActions.get(mFirstPriorityActions.size() - 1).getAudioMode();
        } else {
            if (mSecondPriorityAction == null) {
                LogUI.i(TAG, "getAudioRouter : mSecondPriorityAction == null!! ");
                mSecondPriorityAction = new AudioAction(AudioRouterConstant.HEADSET_CONNECTED, AudioRouterConstant.NO_PLUGIN_CONNECTED);
            }
            mAudioMode = mSecondPriorityAction.getAudioMode();
        }
        LogUI.i(TAG, "getAudioRouter : getAudioMode is " + mAudioMode);
        return mAudioMode;
    }

    public synchronized int userClickForChange() {
        int audioMode;
        // Toggles exactly the action getAudioRouter reads and returns changeMode's result
        // directly.
        if (!CustomUtil.isListEmpty(mFirstPriorityActions)) {
            audioMode = mFirstPriorityActions.get(mFirstPriorityActions.size() - 1).changeMode();
        } else {
            audioMode = mSecondPriorityAction.changeMode();
        }
        LogUI.i(TAG, "userClickForChange : change mode is " + audioMode);
        return audioMode;
    }

    /**
     * Not synchronized itself; each branch enters a synchronized helper. Any isPlug other than
     * PLUGIN_INSERT (1) or PLUGIN_EXTRACT (0) returns MODE_NO_NEED_CHANGE (-1) without touching
     * state.
     */
    public int devicePlugForChange(int plugin, int isPlug) {
        if (isPlug == AudioRouterConstant.PLUGIN_INSERT) {
            return handleInsertPlugin(plugin);
        } else if (isPlug == AudioRouterConstant.PLUGIN_EXTRACT) {
            return handleExtractPlugin(plugin);
        }
        return AudioRouterConstant.MODE_NO_NEED_CHANGE;
    }


    private synchronized int handleExtractPlugin(int plugin) {
        int index = indexOf(plugin);
        LogUI.i(TAG, "handleExtractPlugin : mFirstPriorityActions = " + mFirstPriorityActions.toString() + " index = " + index + " mode  = " + plugin);
        // Removing a plugin that was never inserted changes nothing and reports
        // MODE_NO_NEED_CHANGE.
        if (index == -1) {
            LogUI.i(TAG, "handleExtractPlugin : index = " + index + " must return!!!! ");
            return AudioRouterConstant.MODE_NO_NEED_CHANGE;
        }
        if (mSecondPriorityAction == null) {
            mSecondPriorityAction = new AudioAction(AudioRouterConstant.HEADSET_CONNECTED, AudioRouterConstant.NO_PLUGIN_CONNECTED);
        }
        if (mFirstPriorityActions.size() > 1) {
            // Entry behind the front: above MODE_PLAY (1) it is dropped and the mode of the new
            // last entry is returned; otherwise it is dropped, and the entry that preceded it,
            // still at index - 1 after removal, is toggled if its mode is above MODE_PLAY.
            if (index > 0) {
                if (mFirstPriorityActions.get(index).getAudioMode() > AudioRouterConstant.MODE_PLAY) {
                    mFirstPriorityActions.remove(index);
                    int actionMode = mFirstPriorityActions.get(mFirstPriorityActions.size() - 1).getAudioMode();
                    LogUI.i(TAG, "handleExtractPlugin : actionMode1 = " + actionMode);
                    return actionMode;
                } else {
                    mFirstPriorityActions.remove(index);
                    if (mFirstPriorityActions.get(index - 1).getAudioMode() > AudioRouterConstant.MODE_PLAY) {
                        mFirstPriorityActions.get(index - 1).changeMode();
                    }
                    LogUI.i(TAG, "handleExtractPlugin : actionMode2 = " + AudioRouterConstant.MODE_NO_NEED_CHANGE);
                    return AudioRouterConstant.MODE_NO_NEED_CHANGE;
                }
            } else {
                // Front entry of several: the fallback is toggled when its mode differs from this
                // entry's unplug mode, and -1 is returned because entries remain and the last of
                // them still decides the route.
                if (mFirstPriorityActions.get(index).getUnPluginMode() != mSecondPriorityAction.getAudioMode()) {
                    mSecondPriorityAction.changeMode();
                }
                mFirstPriorityActions.remove(index);
                LogUI.i(TAG, "handleExtractPlugin : actionMode3 = " + AudioRouterConstant.MODE_NO_NEED_CHANGE);
                return AudioRouterConstant.MODE_NO_NEED_CHANGE;
            }
        } else if (mFirstPriorityActions.get(index).getAudioMode() > AudioRouterConstant.MODE_PLAY) {
            mFirstPriorityActions.remove(index);
            int actionMode = mSecondPriorityAction.getAudioMode();
            LogUI.i(TAG, "handleExtractPlugin : actionMode4 = " + actionMode);
            return actionMode;
        } else {
            mFirstPriorityActions.remove(index);
            if (mSecondPriorityAction.getAudioMode() != AudioRouterConstant.MODE_CALL) {
                mSecondPriorityAction.changeMode();
            }
            LogUI.i(TAG, "handleExtractPlugin : actionMode5 = " + AudioRouterConstant.MODE_NO_NEED_CHANGE);
            return AudioRouterConstant.MODE_NO_NEED_CHANGE;
        }
    }

    private synchronized int handleInsertPlugin(int plugin) {
        int index = indexOf(plugin);
        LogUI.i(TAG, "handleInsertPlugin : mFirstPriorityActions size = " + mFirstPriorityActions.toString() + " index = " + index + " mode  = " + plugin);
        // Re-inserting a plugin already listed moves it to the end, making it active; the value
        // returned is the plugin code itself, not one read back from the action.
        if (index != -1) {
            try {
                mFirstPriorityActions.remove(index);
            } catch (Exception e) {
                LogUI.i(TAG, "handleInsertPlugin : error == " + e.getMessage());
            }
        }
        AudioAction action = new AudioAction(plugin, AudioRouterConstant.NO_PLUGIN_CONNECTED);
        mFirstPriorityActions.add(action);
        return plugin;
    }

    private synchronized int indexOf(int plugin) {
        // Linear search comparing getPluginMode with the code; returns the first match, or -1 when
        // nothing matches or the list is empty.
        if (CustomUtil.isListEmpty(mFirstPriorityActions)) {
            LogUI.i(TAG, "indexOf : List is Empty !!");
            return -1;
        }
        for (int i = 0; i < mFirstPriorityActions.size(); i++) {
            AudioAction action = mFirstPriorityActions.get(i);
            if (action.getPluginMode() == plugin) {
                return i;
            }
        }
        return -1;
    }
}
