/*
 * Plays ringtones and vibration patterns for incoming calls and conferences using one shared
 * MediaPlayer, a single-thread executor and the system vibrator. The entry points turn app and
 * system ringer settings into ring and vibrate flags. playRing then starts the vibration pattern
 * directly and queues a PlayAction on the executor, which requests transient exclusive audio focus
 * and prepares and starts the player. stopPlayer undoes all of this: it cancels vibration,
 * abandons focus, releases the player and shuts the executor down, and getExecutorService
 * recreates the executor on next use. Access to the player is synchronized on the MediaUtil
 * instance.
 */
package com.huawei.hwmconf.presentation.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class MediaUtil {

    private static final String TAG = MediaUtil.class.getSimpleName();

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static MediaUtil instance;

    private MediaPlayer mediaPlayer;

    /**
     * Ignores focus changes. The same instance is passed to both the request and the abandon
     * calls, so they match.
     */
    private AudioManager.OnAudioFocusChangeListener mListener = new OnListener();

    private Context context;

    private final AudioManager manager;

    private Vibrator vib;

    /**
     * Created on demand and discarded on every release, so each playback after a stop gets a fresh
     * thread.
     */
    private ExecutorService executorService;

    /**
     * Only these two file names resolve to raw resources in playRing.
     */
    private static Map<String, Integer> ringResoures = new HashMap<>();
    static {
        ringResoures.put("conf_in.wav", R.raw.conf_in);
        ringResoures.put("conf_ring.wav", R.raw.conf_ring);
    }

    private MediaUtil() {
        context = Utils.getApp();
        manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static MediaUtil getInstance() {
        synchronized (MediaUtil.class) {
            if (instance == null) {
                instance = new MediaUtil();
            }
            return instance;
        }
    }

    /**
     * Silent mode clears both flags, vibrate mode clears only ring, and normal mode keeps the app
     * settings. For example, ring and shock both on in vibrate mode gives looping vibration with
     * no sound. It always uses conf_in.wav, which plays on the ring stream.
     */
    public void playCallRingNoticeBySystemAndAppSetting(boolean isRing, boolean isShock) {
        HCLog.i(TAG, " app setting: " + isRing + ", " + isShock);
        int sceneMode = getSceneMode();
        switch (sceneMode) {
            case AudioManager.RINGER_MODE_SILENT:
                isShock = false;
                isRing = false;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                isRing = false;
                break;
            default:
                break;
        }
        playCallRing(isRing, isShock, false, "conf_in.wav", true);
    }

    /**
     * Falls back to normal mode when there is no AudioManager, so the app settings then apply as
     * they are.
     */
    private int getSceneMode() {
        int sceneModle = AudioManager.RINGER_MODE_NORMAL;
        if (manager != null) {
            sceneModle = manager.getRingerMode();
        }
        HCLog.i(TAG, " system setting: " + sceneModle);
        return sceneModle;
    }

    /**
     * A times value of 0 loops the sound; any other value plays it once. Stream type 0 equals
     * AudioManager.STREAM_VOICE_CALL. Vibration only happens for conf_in names.
     */
    public void playResponseRing(int times, String resName) {
        playRing(true, true, resName, times == 0, true, 0);
    }

    /**
     * The isDefault path plays the system ringtone and ignores isVibrate. Otherwise, conf_in names
     * go to the ring stream and every other name goes to the voice call stream.
     */
    public void playCallRing(boolean isRing, boolean isVibrate, boolean isDefault, String audioFileName, boolean isVibrateLoop) {
        if (isRing) {
            pausePlayer();
        }

        HCLog.i(TAG, "play call ring isRing:" + isRing + ", isVibrate:" + isVibrate);

        if (isDefault) {
            if (isRing) {
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
                playSystemDefaultRing(context, uri);
            }
        } else {
            if (audioFileName.contains("conf_in")) {
                playRing(isRing, isVibrate, audioFileName, isVibrateLoop, true, AudioManager.STREAM_RING);
            } else {
                playRing(isRing, isVibrate, audioFileName, isVibrateLoop, true, AudioManager.STREAM_VOICE_CALL);
            }
        }
    }

    /**
     * Runs on the executor, holds ring-stream focus, and loops the system ringtone until
     * stopPlayer releases it.
     */
    synchronized private void playSystemDefaultRing(Context context, Uri uri) {
        getExecutorService().execute(() -> {
            try {
                requestAudioFocus(AudioManager.STREAM_RING);
                synchronized (MediaUtil.this) {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(context, uri);
                    mediaPlayer.prepare();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                }
            } catch (IllegalStateException | IOException e) {
                HCLog.e(TAG, e.toString());
            }
        });
    }

    /**
     * Despite its name, this stops and releases the player (and cancels vibration), but only when
     * something is currently playing.
     */
    public void pausePlayer() {
        if (isPlaying()) {
            stopPlayer();
        }
    }

    /**
     * An IllegalStateException from the player counts as not playing.
     */
    synchronized private boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }

        boolean isPlaying = false;
        try {
            isPlaying = mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            HCLog.e(TAG, e.toString());
        }
        return isPlaying;
    }

    public void stopPlayer() {
        if (vib != null) {
            vib.cancel();
        }

        releaseMediaPlayer();
    }

    /**
     * shutdownNow interrupts queued or running play tasks. Clearing the field makes the next
     * getExecutorService call build a new executor.
     */
    synchronized private void releaseMediaPlayer() {
        releaseAudioFocus();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        getExecutorService().shutdownNow();
        executorService = null;
    }

    /**
     * The vibration pattern is 0 ms delay, 600 on, 200 off, 600 on, 600 off. With repeat index 0
     * it repeats until the vibrator is cancelled. isVibrateLoop controls only audio looping, not
     * this pattern.
     */
    private void playRing(boolean isRing, boolean isVibrate, String audioFileName, boolean isVibrateLoop, boolean audioFocus, int streamType) {

        AssetFileDescriptor afd = null;
        if (isVibrate) {
            if (audioFileName.contains("conf_in")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build();
                    vib.vibrate(new long[]{0, 600, 200, 600, 600} , 0, audioAttributes);
                } else {
                    vib.vibrate(new long[]{0, 600, 200, 600, 600}, 0);
                }
            }
        }

        if (isRing) {

            int ringerMode = manager.getRingerMode();
            // For conf_in sounds, vibrate mode skips audio even if the caller asked for ring.
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE && audioFileName.contains("conf_in")) {
                return;
            }

            try {
                Resources resources = context.getResources();
                // If the resource is missing, afd stays null and PlayAction returns without
                // playing.
                afd = resources.openRawResourceFd(ringResoures.get(audioFileName));
            } catch (Resources.NotFoundException e) {
                HCLog.e(TAG, e.toString());
            }
            // If a player is still playing, this releases it and shuts the executor down, so the
            // task below goes to a newly created executor.
            pausePlayer();
            try {
                getExecutorService().execute(new PlayAction(afd, isVibrateLoop, audioFocus, streamType));
            } catch (RejectedExecutionException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * Carries one playback request from playRing to the executor thread.
     */
    private class PlayAction implements Runnable {

        private AssetFileDescriptor afd;

        private boolean looping;

        private boolean focus;

        private int type;

        public PlayAction(AssetFileDescriptor afd, boolean looping, boolean focus, int type) {
            this.afd = afd;
            this.looping = looping;
            this.focus = focus;
            this.type = type;
        }

        @Override
        synchronized public void run() {
            if (afd == null) {
                return;
            }

            try {
                // Focus is not requested for the notification stream.
                if (focus && AudioManager.STREAM_NOTIFICATION != type) {
                    requestAudioFocus(type);
                }

                // Locks the outer instance, the same lock that isPlaying and releaseMediaPlayer
                // use, so a release cannot interleave with setup.
                synchronized (MediaUtil.this) {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    mediaPlayer.reset();
                    if (type == AudioManager.STREAM_VOICE_CALL) {
                        HCLog.i(TAG,  "debug info STREAM_VOICE_CALL set stream type");
                        mediaPlayer.setAudioStreamType(type);
                    }
                    if (type == AudioManager.STREAM_RING) {
                        // On MIUI without a wired headset, the audio mode is set to normal before
                        // playing on the ring stream.
                        if (!manager.isWiredHeadsetOn() && RomUtils.checkIsMiuiRom()) {
                            manager.setMode(AudioManager.MODE_NORMAL);
                        }
                        mediaPlayer.setAudioStreamType(type);
                    }
                    // getFileDescriptor(), getStartOffset(),getLength()因始终传入的固定值，没有安全隐患
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    mediaPlayer.prepare();
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.start();
                }
            } catch (IllegalArgumentException e) {
                HCLog.e(TAG, e.toString());
            } catch (IllegalStateException e) {
                HCLog.e(TAG, e.toString());
            } catch (IOException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * The field is checked and set under the class lock. It is read again outside the lock, so it
     * can be null if a release runs in between.
     */
    private ExecutorService getExecutorService() {
        synchronized (MediaUtil.class) {
            if (executorService == null) {
                executorService = Executors.newSingleThreadExecutor();
            }
        }

        return executorService;
    }

    static class OnListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    }

    /**
     * Returns true only when focus is granted; playback goes ahead whatever the result.
     */
    public boolean requestAudioFocus(int type) {
        int ret = manager.requestAudioFocus(mListener, type, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == ret;
    }

    public boolean releaseAudioFocus() {
        int ret = manager.abandonAudioFocus(mListener);
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == ret;
    }
}
