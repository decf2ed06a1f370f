/*
 * Holds a foreground mode and a background mode and chooses between them when the modes are
 * swapped or a wired headset is plugged in or out.
 */
package com.huawei.hwrouter.audiorouter.entity;

public class AudioAction {

    private int mAudioMode;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int mBackgroundAudioMode;

    public AudioAction(int audioMode) {
        this.mAudioMode = audioMode;
    }

    public AudioAction(int audioMode, int backgroundAudioMode) {
        this.mAudioMode = audioMode;
        this.mBackgroundAudioMode = backgroundAudioMode;
    }

    public int getAudioMode() {
        return mAudioMode;
    }

    /**
     * 返回当前路由的模式
     */
    public int changeMode(){
        // Swaps the two modes and returns the new foreground one. For example, (1, 3) becomes (3,
        // 1) and the call returns 3.
        int tmpMode = mAudioMode;
        mAudioMode = mBackgroundAudioMode;
        mBackgroundAudioMode = tmpMode;
        return mAudioMode;
    }

    /**
     * 底层插上有线耳机获取对应的路由
     */
    public int getPluginMode(){
        // Prefers whichever mode exceeds 1, checking the foreground mode first. With audio 1 and
        // background 3 it returns 3; if neither mode exceeds 1 it returns 0.
        if (mAudioMode > 1) {
            return mAudioMode;
        } else if(mBackgroundAudioMode > 1){
            return mBackgroundAudioMode;
        } else {
            return 0;
        }
    }

    /**
     * 底层拔出有线耳机获取对应的路由
     */
    public int getUnPluginMode(){
        // Returns the partner of the mode getPluginMode would pick. With audio 1 and background 3
        // it returns 1; if neither mode exceeds 1 it returns 0.
        if (mAudioMode > 1) {
            return mBackgroundAudioMode;
        } else if(mBackgroundAudioMode > 1){
            return mAudioMode;
        } else {
            return 0;
        }
    }
}
