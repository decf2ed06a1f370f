/*
 * Invisible helper activity that asks the user for screen-capture permission and passes the
 * outcome to HRTCScreenCaptureManager. On API 29+ for apps targeting 29+, a granted result is
 * forwarded to HRTCScreenCaptureService, which turns it into a MediaProjection while running in
 * the foreground. Otherwise the projection is created here. Refusal or any failure hands null to
 * setMediaProjection, which reports the error. The activity finishes itself once it has a result
 * for its request code.
 */
package com.huawei.allplatform.screencapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

public class HRTCScreenCaptureAssistantActivity extends Activity {
    private static final String TAG = "ScreenCaptureActivity";
    /**
     * Request code used to recognise the permission dialog's result in onActivityResult.
     */
    private static final int PERMISSION_CODE = 100;
    private MediaProjectionManager mMediaProjectionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any content is attached, which is why it follows super.onCreate and
        // precedes the permission request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mMediaProjectionManager =
                (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = mMediaProjectionManager.createScreenCaptureIntent();
        try {
            startActivityForResult(captureIntent, PERMISSION_CODE);
        } catch (Exception exception) {
            // maybe start activity not allow.
            Log.e(TAG, "onCreate: " + exception.toString());
            // Passing null makes the manager report a start error and clear its in-capture flag,
            // so the caller can try again.
            HRTCScreenCaptureManager.getInstance().setMediaProjection(null);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSION_CODE) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    // Both conditions matter: the runtime requires a foreground service for media
                    // projection only when the app targets Q or later on a Q or later device.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            && getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                        // The service reads the "code" and "data" extras back to build the
                        // MediaProjection, so these keys must match those in
                        // HRTCScreenCaptureService.
                        Intent mServiceIntent = new Intent(getApplicationContext(), HRTCScreenCaptureService.class);
                        mServiceIntent.putExtra("code", resultCode);
                        mServiceIntent.putExtra("data", data);
                        startForegroundService(mServiceIntent);
                    } else {
                        HRTCScreenCaptureManager.getInstance()
                                .setMediaProjection(mMediaProjectionManager.getMediaProjection(resultCode, data));
                    }
                } else {
                    HRTCScreenCaptureManager.getInstance().setMediaProjection(null);
                }
            } catch (Exception exception) {
                Log.e(TAG, "onActivityResult: " + exception.toString());
                HRTCScreenCaptureManager.getInstance().setMediaProjection(null);
            }
            // Runs for granted, denied and failed results alike, so the transparent activity never
            // lingers over the captured screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
