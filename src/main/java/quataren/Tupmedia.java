/*
 * Holds one lazily created instance that forwards the Android Context to native video code.
 */
package quataren;

import android.content.Context;

public class Tupmedia {
    private static final String TAG = "Tupmedia";
    private static final String TUPMEDIA_VERSION = "V1.0.1";
    private static Tupmedia instance;

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized Tupmedia getInstance()
    {
        if (instance == null)
        {
            instance = new Tupmedia();
        }
        return instance;
    }

    public native int SetAndroidObjectsForVideo(Context context);
}
