/*
 * Captures mono 16-bit PCM audio on a dedicated thread and pushes each 20 ms chunk into
 * NativeDataSourceManager under the current source id. setConfig must run first to create the
 * AudioRecord, and an echo canceler when requested. startCapture then launches the reading thread,
 * and stopCapture ends it, waits for it, and releases the recorder and canceler. The caller and
 * the thread share state through the atomic isRecording flag and the volatile muted and sourceId
 * fields. A failure to start or to read sends an application broadcast.
 */
package vulture.module.audio;

import android.content.Context;
import android.content.Intent;
import android.log.L;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Process;
import android.os.SystemClock;
import android.utils.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import vulture.module.call.nativemedia.NativeDataSourceManager;

public class AudioCapture {

    private static final String TAG = "AudioCapture";
    private AudioRecord recorder;
    private AcousticEchoCanceler echoCanceler;
    private Thread recordingThread;
    /**
     * Guards the reading loop; startCapture flips it from false to true so that only one thread
     * runs, and stopCapture clears it to end the loop.
     */
    private AtomicBoolean isRecording = new AtomicBoolean(false);
    private volatile boolean muted = false;
    private volatile String sourceId;
    /**
     * Bytes requested per read, set by createAudioRecord to 20 ms of audio.
     */
    private int bufferSize;
    private int logCount;
    /**
     * Muting replaces the captured samples only when this is true.
     */
    private boolean usingEmbedAec = false;
    private volatile boolean enabled = true;

    private Context context;

    public AudioCapture(Context context) {
        this.context = context;
    }

    /**
     * Replaces the recorder on each call. If creation fails, recorder stays null and a later
     * startCapture only sends the broadcast. The echo canceler is attached to the new recorder's
     * audio session.
     */
    public void setConfig(int audioSource, int sampleRateInHz, boolean usingEmbeddedAEC) {
        usingEmbedAec = usingEmbeddedAEC;
        L.i(TAG, "AudioCapture setConfig: audioSource=" + audioSource + ", sampleRate=" + sampleRateInHz + ", usingEmbedAEC=" + usingEmbeddedAEC);
        recorder = createAudioRecord(audioSource, sampleRateInHz);
        if (recorder == null) {
            L.i(TAG, "AudioCapture getAudioRecord failed");
            return;
        }
        if (usingEmbedAec) {
            initAEC(recorder.getAudioSessionId());
        }
    }

    public boolean hasRecorder() {
        return recorder != null;
    }

    public void setMute(boolean enable) {
        L.i(TAG, "AudioCapture.setMute from " + muted + " to " + enable);
        muted = enable;
    }

    public void startCapture() {
        // Without a recorder, because setConfig was not called or failed, the broadcast is sent
        // and nothing starts.
        if (recorder == null) {
            sendAudioBroadcast();
            L.w(TAG, "AudioCapture.startCapture failed: recorder is null");
            return;
        }

        L.i(TAG, "AudioCapture.startCapture: sourceId: " + sourceId + ", state: " + recorder.getState() + ", sampleRate: "
                + recorder.getSampleRate() + ", audioSource: " + recorder.getAudioSource());

        // A second call while a thread is already running is refused here, before any new thread
        // is created.
        if (!isRecording.compareAndSet(false, true)) {
            L.w(TAG, "AudioCapture.startCapture: isRecording value is not expected");
            return;
        }

        recordingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                L.i(TAG, "AudioCapture.startCapture: Recorder Thread Enter, id: " + recordingThread.getId());
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                try {
                    // If the recorder cannot start, the thread ends without entering the loop, and
                    // isRecording stays true until stopCapture clears it.
                    recorder.startRecording();
                } catch (Exception e) {
                    L.w(TAG, "AudioCapture.startCapture: startRecording failed, message is " + e.getMessage());
                    setEnabled(false);
                    sendAudioBroadcast();
                    return;
                }

                L.i(TAG, "AudioCapture.startCapture: recoder is started");
                byte[] data = new byte[bufferSize];
                // This buffer is never written, so it stays all zeros; it is sent in place of data
                // when muted with the embedded canceler, so the stream keeps flowing as silence of
                // the same size.
                byte[] dataNoise = new byte[bufferSize];
                int readResult;
                L.i("AUDIO_SEND", "mSourceId: " + sourceId + " data.length: " + (muted && usingEmbedAec ? dataNoise : data).length
                        + " sampleRate: " + bufferSize);

                while (isRecording.get()) {
                    readResult = recorder.read(data, 0, bufferSize);
                    // Every read updates enabled. Any result of zero or below sets it false and
                    // sends the broadcast, and such a result is skipped next.
                    if (!handleReadResult(readResult)) {
                        L.i(TAG, "AudioCapture.startCapture: Recording Thread read data error, ret=" + readResult);
                        SystemClock.sleep(5);
                        continue;
                    }

                    // Chunks read before a source id is set are dropped.
                    if (!StringUtils.isNotEmpty(sourceId)) {
                        continue;
                    }

                    logCount++;
                    NativeDataSourceManager.putAudioData(sourceId, muted && usingEmbedAec ? dataNoise : data, bufferSize, recorder.getSampleRate(),
                            System.nanoTime() / 100, -1);
                    // Logs every 50th chunk while the count is under 1000, then every 100th; at 20
                    // ms per chunk that is once a second, then once every two seconds. The
                    // timestamps are System.nanoTime divided by 100, that is, in 100-nanosecond
                    // units.
                    if (logCount % 50 == 0 && logCount < 1000) {
                        L.i("AUDIO_SEND", "logCount: " + logCount + " timestamp: " + System.nanoTime() / 100);
                    } else if (logCount % 100 == 0) {
                        L.i("AUDIO_SEND", "logCount: " + logCount + " timestamp: " + System.nanoTime() / 100);
                    }
                }

                try {
                    // The recorder is stopped on the reading thread after the loop, before
                    // stopCapture's join returns, so in the normal path release follows stop.
                    recorder.stop();
                } catch (Exception e) {
                    L.w(TAG, "AudioCapture.startCapture: stop recoder failed");
                }

                L.i(TAG, "AudioCapture.startCapture: Recorder Thread Exit");
            }
        }, "Audio Recorder");

        recordingThread.start();
    }

    /**
     * Returns true only for a positive byte count; zero or a negative error code counts as a
     * failure.
     */
    private boolean handleReadResult(int readResult) {
        boolean success = readResult > 0;
        setEnabled(success);

        if (!success) { // 异常断开通知
            sendAudioBroadcast();
        }

        return success;
    }

    private void sendAudioBroadcast() {
        Intent intent = new Intent("com.dragoon.android.broadcast.audio");
        context.sendBroadcast(intent);
    }


    public void stopCapture() {
        L.i(TAG, "AudioCapture.stopCapture enter");
        // Muting is reset so that the next capture starts unmuted.
        muted = false;
        if (recorder == null) {
            L.w(TAG, "AudioCapture.stopCapture failed: recorder is null");
            return;
        }

        // Clearing the flag ends the loop; the join then waits for the thread to stop the recorder
        // before it is released below.
        isRecording.set(false);
        if (recordingThread != null) {
            try {
                recordingThread.join();    //等待录音线程执行完毕。
            } catch (InterruptedException e) {
                L.w(TAG, "AudioCapture.stopCapture: recordingThread join failed, message is " + e.getMessage());
            } finally {
                recordingThread = null;
            }
        }

        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception e) {
                L.w(TAG, "AudioCapture.startCapture: release recoder failed, message is " + e.getMessage());
            } finally {
                recorder = null;
            }
        }
        releaseAEC();
        L.i(TAG, "AudioCapture.stopCapture exit");
    }

    private AudioRecord createAudioRecord(int dstAudioSource, int sampleRateInHz) {
        AudioRecord dstAudioRecord = null;

        try {
            // The minimum buffer is computed for the same mono 16-bit format that is used to build
            // the recorder.
            final int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                L.w(TAG, "AudioRecord.getAudioRecord: getMinBufferSize failed, audioSource=" + dstAudioSource + ", sampleRate = " + sampleRateInHz);
                return null;
            }

            // 每次读取20ms的数据
            bufferSize = 2 * sampleRateInHz * 1 * 20 / 1000;    // 16b --> 2B
            // Example: at 16000 Hz, bufferSize is 2 × 16000 × 20 / 1000 = 640 bytes. With a
            // minimum of 1280, 640 is not larger, so the recorder is declared with 2560; at 48000
            // Hz (1920 bytes) with a minimum of 1000 it would be 2920.
            int declaredBufferSize = 0;
            if (bufferSize > minBufferSize) {
                declaredBufferSize = (bufferSize + minBufferSize);
            } else {
                declaredBufferSize = 2 * minBufferSize;
            }

            dstAudioRecord = new AudioRecord(dstAudioSource, sampleRateInHz, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, declaredBufferSize);

            // A recorder that did not initialise is released at once and null is returned, just as
            // when an exception is caught below.
            if (dstAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                L.w(TAG, "AudioRecord.getAudioRecord: try audioSource (" + dstAudioSource + "),  sampleRate ("+ sampleRateInHz +") failed.");
                dstAudioRecord.release();
                return null;
            } else {
                L.i(TAG, "AudioCapture.getAudioRecord successful, sampleRate = " + sampleRateInHz + ", audioSource = "
                        + dstAudioSource + ", bufferSize = " + declaredBufferSize);
                return dstAudioRecord;
            }
        } catch (Exception e) {
            L.w(TAG, "AudioCapture.getAudioRecord failed, sampleRate = " + sampleRateInHz + ", audioSource = "
                    + dstAudioSource + ", error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns whether the canceler ended up enabled; a negative session id, a device without echo
     * cancellation, or a failed create each return false.
     */
    private boolean initAEC(int audioSession) {
        if (audioSession < 0) {
            L.w(TAG, "AudioCapture.initAEC: bad audioSession " + audioSession);
            return false;
        }

        if (!AcousticEchoCanceler.isAvailable()) {
            L.w(TAG, "AudioCapture.initAEC: AcousticEchoCanceler.isAvailable() false");
            return false;
        }

        try {
            echoCanceler = AcousticEchoCanceler.create(audioSession);
            if (echoCanceler == null) {
                L.w(TAG, "AudioCapture.initAEC: canceler create fail");
                return false;
            }
        } catch (Exception e) {
            L.w(TAG, "AudioCapture.initAEC: create aec exception, " + e.getMessage());
            return false;
        }

        echoCanceler.setEnabled(true);
        L.i(TAG, "AudioCapture.initAEC: canceler Enabled = " + echoCanceler.getEnabled());
        return echoCanceler.getEnabled();
    }

    /**
     * Disables and releases the canceler, then clears the field; returns false when there was no
     * canceler.
     */
    private boolean releaseAEC() {
        if (echoCanceler == null) {
            return false;
        }

        L.i(TAG, "AudioCapture.releaseAEC");
        echoCanceler.setEnabled(false);
        echoCanceler.release();
        echoCanceler = null;
        return true;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
