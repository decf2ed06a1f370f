/*
 * Holds one process-wide helper that requests and abandons transient audio focus for the
 * voice-call stream and registers a media-button receiver alongside it. A focused flag keeps
 * requestFocus and releaseFocus paired, and focus changes reported by the system are passed on to
 * the listener set through setListener.
 */
package vulture.module.audio;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.log.L;
import android.media.AudioManager;

public class AudioFocusManager {
    private static AudioFocusManager instance = null;

    private AudioFocusListener listener = null;
    private ComponentName mediaButtonReceiver = null;
    private AudioManager audioManager = null;

    private boolean focused = false;

    public interface AudioFocusListener {
        void onFocusChanged(int focusChange);
    }

    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            L.i("AudioFocusManager", "audio focus changed to " + focusChange);
            if (listener != null) {
                listener.onFocusChanged(focusChange);
            }
        }
    };

    private AudioFocusManager(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The receiver component is named after the base BroadcastReceiver class within this app's
        // package.
        this.mediaButtonReceiver = new ComponentName(context.getPackageName(), BroadcastReceiver.class.getName());
    }

    /**
     * The context from the first call creates the single instance; contexts passed on later calls
     * are ignored.
     */
    public static AudioFocusManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioFocusManager(context);
        }

        return instance;
    }

    public void setListener(AudioFocusListener listener) {
        this.listener = listener;
    }

    public void requestFocus() {
        if (focused) {
            L.w("AudioFocusManager", "requestFocus, current state is focused");
            return;
        }

        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        // AUDIOFOCUS_GAIN_TRANSIENT asks for temporary focus; focused becomes true only when the
        // request is granted, so a refused request can be tried again.
        int status = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            L.i("AudioFocusManager", "requestFocus, request focus success");
            focused = true;
        } else {
            L.i("AudioFocusManager", "requestFocus, request focus failed");
        }
    }

    public void releaseFocus() {
        if (!focused) {
            L.w("AudioFocusManager", "releaseFocus, current state isn't focused");
            return;
        }

        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        int status = audioManager.abandonAudioFocus(focusListener);
        // focused is cleared only when abandoning is granted; otherwise it stays true and a later
        // releaseFocus call goes through this path again.
        if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            L.i("AudioFocusManager", "releaseFocus, request focus success");
            focused = false;
        } else {
            L.i("AudioFocusManager", "releaseFocus, request focus failed");
        }
    }
}
