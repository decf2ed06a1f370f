/*
 * Decides which audio output should be active. Plugged-device routes, meaning any mode above
 * earpiece, are stacked in a list where the last entry wins, and a single speaker/earpiece pair
 * serves as the fallback when the list is empty. init rebuilds both from the currently available
 * modes, devicePlugForChange pushes or pops device entries on insert or extract, and
 * userClickForChange swaps the active entry with its background mode. setDefaultAudioMode fixes
 * whether the fallback prefers speaker or earpiece, and that preference is applied again whenever
 * the stack empties. Each entry is an AudioAction whose current and background modes changeMode
 * swaps.
 */
package com.huawei.allplatform.audiorouter;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AudioDirector Class ， plug in and plug out.
 */
class AudioDirector
{
    private static final String TAG = "AudioDirector";

    /**
     * Stack of device routes; the last element is the active route, and each entry's background
     * mode is speaker.
     */
    private List<AudioAction> mFirstPriorityActions;

    /**
     * Fallback pair; null until init or setDefaultAudioMode builds it.
     */
    private AudioAction mSecondPriorityAction;

    /**
     * -1 means no preference has been set, which every builder below treats as speaker-first.
     */
    private int mDefaultAudioMode;

    public AudioDirector()
    {
        this.mFirstPriorityActions = new ArrayList<>();
        this.mDefaultAudioMode = -1;
    }

    /**
     * function to init audio mode when enter the stream.
     *
     * @param inputs   input audio mode.
     * @return return init audio mode.
     */
    public synchronized int init(List<Integer> inputs)
    {
        Log.i(TAG, "init : mFirstPriorityActions size is " + this.mFirstPriorityActions.size() + " content = " + this.mFirstPriorityActions.toString());
        // Cleared so the state reflects only the new inputs.
        if (this.mFirstPriorityActions.size() > 0)
        {
            this.mFirstPriorityActions.clear();
        }
        this.mSecondPriorityAction = null;
        if (!inputs.isEmpty())
        {
            Log.i(TAG, "init : inputs is " + inputs.toString());
            for (Integer inputMode : inputs)
            {
                // Any mode at or below earpiece, including -1, only chooses the fallback; if
                // several such inputs appear, the last one wins because each overwrites the pair.
                if (inputMode <= AudioRouterConstant.MODE_EARPIECE)
                {
                    if (inputMode == AudioRouterConstant.MODE_EARPIECE)
                    {
                        this.mSecondPriorityAction = new AudioAction(AudioRouterConstant.MODE_EARPIECE, AudioRouterConstant.MODE_SPEAKER);
                    }
                    else
                    {
                        mSecondPriorityAction = new AudioAction(AudioRouterConstant.MODE_SPEAKER, AudioRouterConstant.MODE_EARPIECE);
                    }
                }
                else
                {
                    // Device entries get speaker as the mode a user click swaps to.
                    AudioAction action = new AudioAction(inputMode, AudioRouterConstant.MODE_SPEAKER);
                    this.mFirstPriorityActions.add(action);
                }
            }
        }
        else
        {
            Log.i(TAG, "init : inputs is null!!");
        }

        // Example: inputs [3, 2] build [bluetooth, headset]; the last entry is headset, so
        // swapping indices 0 and 1 gives [headset, bluetooth] and the active route is bluetooth.
        if (this.mFirstPriorityActions.size() > 1)
        {
            Log.i(TAG, "init : mFirstPriorityActions size = " + this.mFirstPriorityActions.size());
            if (this.mFirstPriorityActions.get(this.mFirstPriorityActions.size() - 1).getAudioMode() == AudioRouterConstant.MODE_HEADSET)
            {
                Collections.swap(this.mFirstPriorityActions, 0, 1);
            }
        }

        // No speaker or earpiece input was given, so the stored preference decides the fallback.
        if (this.mSecondPriorityAction == null)
        {
            if (this.mDefaultAudioMode == AudioRouterConstant.MODE_SPEAKER || this.mDefaultAudioMode == -1)
            {
                this.mSecondPriorityAction = new AudioAction(AudioRouterConstant.MODE_SPEAKER, AudioRouterConstant.MODE_EARPIECE);
            }
            else
            {
                this.mSecondPriorityAction = new AudioAction(AudioRouterConstant.MODE_EARPIECE, AudioRouterConstant.MODE_SPEAKER);
            }
        }

        // Passes change=false, so this only reads the active mode without swapping anything.
        int modeInit = getAudioRouter(false);
        Log.i(TAG, "init : getAudioMode is " + modeInit);
        return modeInit;
    }

    /**
     * function to get audio router.
     *
     * @param change True or False.
     * @return audio router main mode.
     */
    public synchronized int getAudioRouter(boolean change)
    {
        int mode;
        if (!this.mFirstPriorityActions.isEmpty())
        {
            Log.i(TAG, "getAudioRouter : mFirstPriorityActions size == " + this.mFirstPriorityActions.size());
            // With change set, a top entry that a user click left on speaker or earpiece is
            // swapped back. Example: a headset entry showing 0 returns to 2.
            if (change)
            {
                if (this.mFirstPriorityActions.get(this.mFirstPriorityActions.size() - 1).getAudioMode() <= AudioRouterConstant.MODE_EARPIECE)
                {
                    this.mFirstPriorityActions.get(this.mFirstPriorityActions.size() - 1).changeMode();
                }
            }
            mode = this.mFirstPriorityActions.get(this.mFirstPriorityActions.size() - 1).getAudioMode();
        }
        else
        {
            // Rebuilt lazily, so the fallback branch always has a pair to read.
            if (this.mSecondPriorityAction == null)
            {
                Log.i(TAG, "getAudioRouter : mSecondPriorityAction == null!! ");
                if (this.mDefaultAudioMode == AudioRouterConstant.MODE_SPEAKER || this.mDefaultAudioMode == -1)
                {
                    this.mSecondPriorityAction = new AudioAction(AudioRouterConstant.MODE_SPEAKER, AudioRouterConstant.MODE_EARPIECE);
                }
                else
                {
                    this.mSecondPriorityAction = new AudioAction(AudioRouterConstant.MODE_EARPIECE, AudioRouterConstant.MODE_SPEAKER);
                }
            }
            // With a preference set, the fallback is realigned to it; with -1 it keeps whatever a
            // user click left.
            if (change && this.mDefaultAudioMode != -1 && this.mSecondPriorityAction.getAudioMode() != this.mDefaultAudioMode)
            {
                this.mSecondPriorityAction.changeMode();
            }
            mode = this.mSecondPriorityAction.getAudioMode();
        }
        Log.i(TAG, "getAudioRouter : getAudioMode is " + mode);
        return mode;
    }

    /**
     * function to set audio mode when user click.
     *
     * @return change audio mode.
     */
    public synchronized int userClickForChange()
    {
        int modeChange;
        if (!this.mFirstPriorityActions.isEmpty())
        {
            // Toggles the top device entry between its device mode and speaker, and returns the
            // new mode.
            modeChange = this.mFirstPriorityActions.get(this.mFirstPriorityActions.size() - 1).changeMode();
        }
        else
        {
            modeChange = this.mSecondPriorityAction.changeMode();
        }
        Log.i(TAG, "userClickForChange : change mode is " + modeChange);
        return modeChange;
    }

    /**
     * function to acquire audio mode when plug in or plug out.
     *
     * @param mode input audio mode.
     * @param state input audio state.
     * @return return change mode.
     */
    public int devicePlugForChange(int mode, int state)
    {
        // Any other state returns MODE_NO_NEED_CHANGE (-1); the handlers synchronize on this
        // object.
        if (state == AudioRouterConstant.PLUGIN_INSERT)
        {
            return handleInsertPlugin(mode);
        }
        if (state == AudioRouterConstant.PLUGIN_EXTRACT)
        {
            return handleExtractPlugin(mode);
        }
        return AudioRouterConstant.MODE_NO_NEED_CHANGE;
    }

    private synchronized int handleExtractPlugin(int mode)
    {
        // indexOf matches on plugin mode, so an entry a user toggled to speaker is still found.
        int index = indexOf(mode);
        int actionMode = AudioRouterConstant.MODE_NO_NEED_CHANGE;
        AudioAction action;
        Log.i(TAG, "handleExtractPlugin : mFirstPriorityActions = " + mFirstPriorityActions.toString() + " index = " + index + " mode  = " + mode);
        // Extracting a device that has no entry leaves all state untouched.
        if (index == -1)
        {
            Log.i(TAG, "handleExtractPlugin : index = " + index + " must return!!!! ");
            return AudioRouterConstant.MODE_NO_NEED_CHANGE;
        }
        // Another device remains underneath. After removal, the newly exposed entry is swapped
        // back to its device mode if it was showing speaker or earpiece, and that mode is
        // returned.
        if (this.mFirstPriorityActions.size() > 1)
        {
            this.mFirstPriorityActions.remove(index);
            if (this.mFirstPriorityActions.get(this.mFirstPriorityActions.size() - 1).getAudioMode() <= AudioRouterConstant.MODE_EARPIECE)
            {
                this.mFirstPriorityActions.get(this.mFirstPriorityActions.size() - 1).changeMode();
            }
            actionMode = this.mFirstPriorityActions.get(this.mFirstPriorityActions.size() - 1).getAudioMode();
            Log.i(TAG, "handleExtractPlugin : actionMode1 = " + actionMode);
            return actionMode;
        }
        // Last device removed; the route falls back to the speaker/earpiece pair.
        action = this.mFirstPriorityActions.remove(index);
        if (this.mSecondPriorityAction == null)
        {
            this.mSecondPriorityAction = (this.mDefaultAudioMode == AudioRouterConstant.MODE_SPEAKER || this.mDefaultAudioMode == -1) ? new AudioAction(AudioRouterConstant.MODE_SPEAKER, AudioRouterConstant.MODE_EARPIECE) : new AudioAction(AudioRouterConstant.MODE_EARPIECE, AudioRouterConstant.MODE_SPEAKER);
        }
        if (this.mDefaultAudioMode != -1 && this.mSecondPriorityAction.getAudioMode() != this.mDefaultAudioMode)
        {
            this.mSecondPriorityAction.changeMode();
        }
        Log.d(TAG, "handleExtractPlugin mDefaultAudioMode : " + mDefaultAudioMode);
        Log.d(TAG, "handleExtractPlugin mSecondPriorityAction : " + mSecondPriorityAction.getAudioMode());
        // Returns the fallback mode when the removed entry was showing its device mode or the
        // fallback is not speaker. Example: a headset toggled to speaker, then unplugged with a
        // speaker fallback, returns -1 because speaker is already active.
        if (action.getAudioMode() > AudioRouterConstant.MODE_EARPIECE || this.mSecondPriorityAction.getAudioMode() != AudioRouterConstant.MODE_SPEAKER)
        {
            actionMode = this.mSecondPriorityAction.getAudioMode();
            Log.i(TAG, "handleExtractPlugin : actionMode3 = " + actionMode);
            return actionMode;
        }
        Log.i(TAG, "handleExtractPlugin : actionMode2 = " + actionMode);
        return actionMode;
    }

    private synchronized int handleInsertPlugin(int mode)
    {
        int index = indexOf(mode);
        Log.i(TAG, "handleInsertPlugin : mFirstPriorityActions size = " + this.mFirstPriorityActions.toString() + " index = " + index + " mode  = " + mode);
        // An existing entry for the same device is dropped, so reinserting moves it to the top
        // instead of duplicating it.
        if (index != -1)
        {
            try
            {
                this.mFirstPriorityActions.remove(index);
            }
            catch (Exception e)
            {
                Log.i(TAG, "handleInsertPlugin : error == " + e.getMessage());
            }
        }
        // The new entry becomes the active route, and the inserted mode is returned as the route
        // to apply.
        AudioAction action = new AudioAction(mode, AudioRouterConstant.MODE_SPEAKER);
        this.mFirstPriorityActions.add(action);
        return mode;
    }

    /**
     * function to set default audio mode.
     *
     * @param mode input audio mode.
     */
    public void setDefaultAudioMode(int mode)
    {
        // Any value other than speaker, including -1, builds an earpiece-first pair.
        if (mode == AudioRouterConstant.MODE_SPEAKER)
        {
            this.mSecondPriorityAction = new AudioAction(AudioRouterConstant.MODE_SPEAKER, AudioRouterConstant.MODE_EARPIECE);
        }
        else
        {
            this.mSecondPriorityAction = new AudioAction(AudioRouterConstant.MODE_EARPIECE, AudioRouterConstant.MODE_SPEAKER);
        }
        this.mDefaultAudioMode = mode;
    }

    /**
     * Linear scan returning the first entry whose plugin mode matches, or -1.
     */
    private synchronized int indexOf(int mode)
    {
        if (this.mFirstPriorityActions.isEmpty())
        {
            Log.i(TAG, "indexOf : List is Empty !!");
            return -1;
        }
        for (int i = 0; i < this.mFirstPriorityActions.size(); i++)
        {
            if (this.mFirstPriorityActions.get(i).getPluginMode() == mode)
            {
                return i;
            }
        }
        return -1;
    }
}
