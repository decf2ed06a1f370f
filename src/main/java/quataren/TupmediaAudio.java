/*
 * Keeps one lazily created instance whose native method receives the Android Context and a device
 * model string.
 */
package quataren;

import android.content.Context;

public class TupmediaAudio {
    private static final String TAG = "TupmediaAudio";
    private static final String TUPMEDIAAUDIO_VERSION = "V1.0.1";
    private static TupmediaAudio instance;

    /**
     * Synchronized, so racing first calls share one instance.
     */
    public static synchronized TupmediaAudio getInstance()
    {
        if (instance == null)
        {
            instance = new TupmediaAudio();
        }
        return instance;
    }

    public native int SetAndroidObjectsAndDeviceModel(Context context, String deviceModel);
}
