/*
 * Applies capture settings to a legacy android.hardware.Camera that subclasses open and store in
 * the camera field. Both setParam and controlFlashLight read the camera's current parameters,
 * change them and write them back while holding captureSysLock. That lock is static, so calls from
 * every instance are serialized against each other. Each method returns 0 on success, and -1 when
 * the camera is null or any step throws, and the lock is released in finally on every path.
 */
package com.huawei.media.video.capture;

import android.hardware.Camera;
import android.os.Build;

import com.huawei.media.video.LogUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class VideoCaptureBase {

 
	 protected boolean isRunning = false;
	  
	 protected Camera camera = null;
	 protected int captureID = 0;
	 /**
	  * Static, so one lock covers every capture object in the process rather than one lock per
	  * instance.
	  */
	 static final ReentrantLock captureSysLock = new ReentrantLock();
	 protected static final String model = android.os.Build.MODEL;
	 private static final String TAG = "hme_engine_java[CamB]";
	 protected long nativeContext = 0L;

	 VideoCaptureBase() {
	 }

	 /**
	  * Sets the pixel format, the preview size, continuous-video focus when it is offered, and a
	  * preview fps range chosen against captureFps scaled by 1000, then commits them all in one
	  * setParameters call.
	  */
	 int setParam(int pixelFormat , int captureWidth, int captureHeight, int captureFps) {
		int returnvalue;
		Camera.Parameters mParameters = null;
		captureSysLock.lock();
		try {
			mParameters = camera.getParameters();
			mParameters.setPreviewFormat(pixelFormat);
			mParameters.setPreviewSize(captureWidth, captureHeight);
			List<String> focusmodes = mParameters.getSupportedFocusModes();
			if (focusmodes == null || 0 == focusmodes.size()) {
				LogUtils.i(TAG, "focusmodes is null");
			} else {
				if (focusmodes.contains("continuous-video")) {
					mParameters.setFocusMode("continuous-video");
				}
			}

			int wantedFPS = 1000 * captureFps; // wanted frame rate in 1000 format

			int desiredMinDiff = 30 * 1000;
			int desiredMinFps = 0;
			int desiredMaxFps = 0;

			List<int[]> supportedFpsRanges = mParameters
					.getSupportedPreviewFpsRange();
			if (null != supportedFpsRanges) {
				// The first pass takes the first fixed range (min equals max) at or above the
				// wanted rate; e.g. 15 fps wants 15000, and [15000,15000] or [20000,20000] would
				// match, whichever is listed first.
				int i = 0;
				for (i = 0; i < supportedFpsRanges.size(); i++) {
					int[] aSupportedFpsRanges = supportedFpsRanges.get(i);
					if (aSupportedFpsRanges[0] == aSupportedFpsRanges[1]) {
						if (aSupportedFpsRanges[0] >= wantedFPS) {
							desiredMinFps = aSupportedFpsRanges[0];
							desiredMaxFps = aSupportedFpsRanges[1];
							break;
						}
					}
				}

				// Reached only when the first loop ran to the end without a break; an empty list
				// makes get(0) throw, which ends in the catch with -1.
				if (i >= supportedFpsRanges.size()) {
					desiredMinFps = supportedFpsRanges.get(0)[0];
					desiredMaxFps = supportedFpsRanges.get(0)[1];
					// Falls back to the first listed range, then keeps the range that contains the
					// wanted rate and whose max is nearest above it and within 30000; e.g. wanted
					// 15000 with [7000,30000] and [15000,20000] gives diffs 15000 and 5000, so
					// [15000,20000] wins.
					for (i = 0; i < supportedFpsRanges.size(); i++) {
						int[] fpsRanges = supportedFpsRanges.get(i);
						if (wantedFPS >= fpsRanges[0]) {
							if (wantedFPS <= fpsRanges[1]) {
								if ((fpsRanges[1] - wantedFPS) < desiredMinDiff) {
									desiredMinDiff = fpsRanges[1] - wantedFPS;
									desiredMinFps = fpsRanges[0];
									desiredMaxFps = fpsRanges[1];
								}
							}
						}
					}
				}
				LogUtils.i(TAG, "setCaptureFps minFps:" + desiredMinFps
						+ " maxFps:" + desiredMaxFps);
				mParameters.setPreviewFpsRange(desiredMinFps, desiredMaxFps);
			} else {
				LogUtils.i(TAG, "setPreviewFrameRate(" + 30 + ")");
				mParameters.setPreviewFrameRate(30);
			}

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				int[] range = new int[2];
				mParameters.getPreviewFpsRange(range);
				int minFps = range[0];
				int maxFps = range[1];
				String modle = model; // android.os.Build.MODEL;
				LogUtils.d(TAG, "minFps:" + minFps + " maxFps:" + maxFps
						+ " model:" + modle);
				// These two model strings get a fixed 5000 to 20000 range whatever was chosen
				// above.
				if (modle.equals("XT910") || modle.equals("XT928")) {
					mParameters.setPreviewFpsRange(5000, 20000);
				}
			}

			camera.setParameters(mParameters);

			returnvalue = 0;
		} catch (Exception e) {

			returnvalue = -1;
			LogUtils.e(TAG, "[ERR] " + e + "\n");
			// Logs each key=value pair of the rejected parameter set on its own line by splitting
			// the flattened string on semicolons.
			if (null != mParameters) {
				String arraySummary;
				String flattened = mParameters.flatten();
				String delims = "[;]";// 或是","，也可以是其他字元，作為切割時判斷依據
				String[] tokens = flattened.split(delims);
				int cnt = 0;
				int max = tokens.length;
				for (cnt = 0; cnt < max; cnt++) {
					arraySummary = tokens[cnt];
					LogUtils.e(TAG, arraySummary);
				}
			}
			return -1;
		} finally {
			captureSysLock.unlock();
		}
		return returnvalue;
	}

	 /**
	  * Switches torch mode on or off; finally unlocks even on the early null-camera return, and
	  * the leave message is logged only on success.
	  */
	 int controlFlashLight(boolean open) {
		LogUtils.i(TAG, "enter OpenFlashLight:" + open);
		captureSysLock.lock();
		try {

			if (null == camera) {
				LogUtils.e(TAG, "Camera not initialized!!!captureID: "
						+ captureID);
				return -1;
			}
			Camera.Parameters parameters = camera.getParameters();
			if (true == open) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				LogUtils.i(TAG, "open device FlashLight!");
			} else {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				LogUtils.i(TAG, "close device FlashLight!");
			}
			camera.setParameters(parameters);
		} catch (Exception e) {
			LogUtils.e(TAG, "Failed to OpenFlashLight: " + e.getMessage());
			return -1;
		} finally {
			captureSysLock.unlock();

		}
		LogUtils.i(TAG, "leave OpenFlashLight");
		return 0;
	}   
	 
	 
}
