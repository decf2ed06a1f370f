package com.huawei.allplatform.audiorouter;

/**
 * AudioAction Class ， to save AudioMode.
 */
class AudioAction
{
    /**
     * Holds the active mode; mBackgroundAudioMode is the alternative that changeMode swaps in.
     */
    private int mAudioMode;

    private int mBackgroundAudioMode;

    /**
     * Constructor ， set AudioAction mode(only mode).
     *
     * @param audioMode input audio mode.
     */
    public AudioAction(int audioMode)
    {
        this.mAudioMode = audioMode;
    }

    /**
     * Constructor ， set AudioAction mode and background mode.
     *
     * @param audioMode input audio mode.
     * @param backgroundAudioMode input background AudioMode.
     */
    public AudioAction(int audioMode, int backgroundAudioMode)
    {
        this.mAudioMode = audioMode;
        this.mBackgroundAudioMode = backgroundAudioMode;
    }

    /**
     * function to get audio mode.
     *
     * @return return audio mode.
     */
    public int getAudioMode()
    {
        return mAudioMode;
    }

    /**
     * function to swap audio mode and background audio mode.
     *
     * @return return change mode.
     */
    public int changeMode()
    {
        int mode = this.mAudioMode;
        this.mAudioMode = this.mBackgroundAudioMode;
        this.mBackgroundAudioMode = mode;
        return this.mAudioMode;
    }

    /**
     * function to acquire the plugged device audio mode.
     *
     * @return return plugged device audio mode, or 0 if none.
     */
    public int getPluginMode()
    {
        // Modes above 1 are plugged devices (headset 2, bluetooth 3); 0 and 1 are the built-in
        // speaker and earpiece.
        if (this.mAudioMode > AudioRouterConstant.MODE_EARPIECE)
        {
            return this.mAudioMode;
        }
        if (this.mBackgroundAudioMode > AudioRouterConstant.MODE_EARPIECE)
        {
            return this.mBackgroundAudioMode;
        }
        return 0;
    }

    /**
     * function to acquire the audio mode other than the plugged device mode.
     *
     * @return return unplugged audio mode, or 0 if no device mode.
     */
    public int getUnPluginMode()
    {
        // Returns whichever of the pair is not the device mode. For example, (2, 0) gives 0, and
        // (0, 1) gives 0 because neither mode is a device.
        if (this.mAudioMode > AudioRouterConstant.MODE_EARPIECE)
        {
            return this.mBackgroundAudioMode;
        }
        if (this.mBackgroundAudioMode > AudioRouterConstant.MODE_EARPIECE)
        {
            return this.mAudioMode;
        }
        return 0;
    }
}
