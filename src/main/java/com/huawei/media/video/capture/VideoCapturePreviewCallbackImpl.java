/*
 * Drives an android.hardware.Camera preview and hands each preview frame to native code through
 * JNIBridge.provideCameraFrame, optionally passing it first through a GL beauty processor that
 * returns frames via onOutputBeautifiedFrame. startCapture negotiates preview size, format, fps
 * range and focus mode, then registers this object as a callback on the local render surface.
 * surfaceCreated queues three reusable frame buffers and attaches the surface, and surfaceChanged
 * starts the preview and sets isRunning. stopCapture and destroyCapture undo these steps, and
 * destroyCapture also releases the camera. Every public entry point, including the camera and
 * surface callbacks, takes the inherited captureSysLock, so configuration and frame delivery never
 * interleave.
 */
package com.huawei.media.video.capture;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogFile;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.gip.GLBeautyProcessNv21ToNv21;

import java.util.List;
import java.util.Locale;

public class VideoCapturePreviewCallbackImpl extends VideoCaptureBase implements
		VideoCapture, Camera.PreviewCallback, SurfaceHolder.Callback,
		GLBeautyProcessNv21ToNv21.OutputCallback {
	private static String TAG = "hme_engine_java[CamP]";
	/**
	 * Beauty support cache shared by all instances: -1 means not yet checked, 0 unsupported, 1
	 * supported.
	 */
	private static int isSupportBeautyFlag = -1;
	private static int LOGLEVEL = 2;
	private static boolean VERBOSE = false;
	private static boolean DEBUG = true;
	private static final String java_version = "LOG-iMedia Video BUSINESS 1.2.3.B010";
	/**
	 * Count of preview buffers cycled through the camera. addCallbackBuffersForCamera maps index 0
	 * and 1 to their own arrays and every later index to g_buffer3.
	 */
	private static final int numCaptureBuffers = 3;
	/**
	 * Shared frame counter across instances, used only to throttle the frame-length log.
	 */
	private static int cameraCnt = 0;
	/**
	 * Device description whose front camera type decides how setPreviewRotation adjusts the
	 * requested rotation.
	 */
	private VideoCaptureDeviceInfo.AndroidVideoCaptureDevice currentDevice = null;
	/**
	 * Requested width, height and fps, set in startCapture and read again when sizing buffers and
	 * configuring the beauty processor.
	 */
	protected CaptureCapabilityAndroid currentCapability = null;
	/**
	 * Reused output of PixelFormat.getPixelFormatInfo, so bitsPerPixel reflects whichever format
	 * was checked last.
	 */
	PixelFormat pixelFormat = null;
	private int PIXEL_FORMAT = 17;
	private boolean captureSystemRunFlag = false;
	/**
	 * Byte length a preview frame must have to be forwarded: width * height * bitsPerPixel / 8.
	 */
	protected int expectedFrameSize = 0;
	private int outputPixelForamt = 12;
	/**
	 * Set while surfaceCreated has prepared the preview and surfaceChanged has not yet started it,
	 * so a repeated surfaceCreated does not redo the setup.
	 */
	private boolean isStartPreviewFlag = false;
	private SurfaceHolder localPreview = null;
	private byte[] g_buffer1;
	private byte[] g_buffer2;
	private byte[] g_buffer3;
	/**
	 * Set once buffers are registered with the camera, telling onPreviewFrame to hand each
	 * consumed buffer back.
	 */
	private boolean ownsBuffers = false;
	/**
	 * Size of the currently allocated buffers. New arrays are allocated only when a different size
	 * is requested.
	 */
	private int capMemorySize = 0;
	protected boolean enablePreProcess = false;
	protected GLBeautyProcessNv21ToNv21 beautyProcess = null;

	// Picks the supported fps range containing configFps whose lower bound is closest to it
	private static class MatchPreviewFpsRange {
		public MatchPreviewFpsRange(int configFps, List<int[]> fpsRange) {
			this.configFps = configFps;
			this.fpsRange = fpsRange;
		}

		public int getMinFps() {
			return minFps;
		}

		public int getMaxFps() {
			return maxFps;
		}

		private int configFps;
		private List<int[]> fpsRange;
		private int minFps, maxFps;

		/**
		 * Keeps the first range that contains configFps and has the smallest gap to its lower
		 * bound. Example with configFps 15000 and ranges [7000,30000], [15000,15000],
		 * [10000,30000]: gaps are 8000, 0 and 5000, so [15000,15000] wins. If no range contains
		 * configFps, both bounds stay 0.
		 */
		public MatchPreviewFpsRange invoke() {
			int matchMinFps = 0;
			int matchMaxFps = 0;
			// Initial limit, so a range whose lower bound lies 30000 or more below configFps is
			// never chosen.
			int closestDistance = 30 * 1000;
			for (int i = 0; i < fpsRange.size(); i++) {
				int[] candidateRange = fpsRange.get(i);
				if (configFps < candidateRange[0] || configFps > candidateRange[1])
					continue;
				// Uses >= so that on equal gaps the earlier range in the list is kept.
				if (configFps - candidateRange[0] >= closestDistance)
					continue;
				closestDistance = configFps - candidateRange[0];
				matchMinFps = candidateRange[0];
				matchMaxFps = candidateRange[1];
			}

			minFps = matchMinFps;
			maxFps = matchMaxFps;
			return this;
		}
	}

	public VideoCapturePreviewCallbackImpl(int captureID, long context,
			Camera cameraId, VideoCaptureDeviceInfo.AndroidVideoCaptureDevice device) {
		LogUtils.i(TAG, "enter VideoCapturePreviewCallbackImpl! java version:"
				+ java_version);

		captureSysLock.lock();
		try {
			currentCapability = new CaptureCapabilityAndroid();
			pixelFormat = new PixelFormat();

			this.captureID = captureID;
			this.nativeContext = context;
			this.camera = cameraId;
			this.currentDevice = device;

			// Fills pixelFormat with the bit depth of the default format. A result of -1 is only
			// logged, and construction still succeeds.
			PixelFormat.getPixelFormatInfo(PIXEL_FORMAT, pixelFormat);
			captureSystemRunFlag = true;

			if (pixelFormat.bitsPerPixel == -1) {
				LogUtils.e(TAG,
						"VideoCapturePreviewCallbackImpl fail! not support format:"
								+ PIXEL_FORMAT);
			}
		} finally {
			captureSysLock.unlock();
		}
		LogUtils.i(TAG,
				"VideoCapturePreviewCallbackImpl.java! leave VideoCapturePreviewCallbackImpl!");

	}

	@Override
	public int initCapture(int streamType, Context context) {
		return 0;
	}

	@Override
	public int startCapture(int width, int height, int frameRate,
			int picFormat) {
		LogUtils.i(TAG, "StartCapture " + width + "x" + height + "@"
				+ frameRate + " previewImageType:" + picFormat);
		captureSysLock.lock();
		try {
			// The processor is reused across calls and always gets the new output size. It is
			// started here only if enableBeauty has already turned preprocessing on.
			if (beautyProcess == null) {
				beautyProcess = new GLBeautyProcessNv21ToNv21();
			}

			beautyProcess.setOutputCallback(this);
			beautyProcess.configureOutputSize(width, height);
			if (enablePreProcess) {
				beautyProcess.enableBeauty(true);
				beautyProcess.start();
			}

			if (camera == null) {
				LogUtils.e(TAG, "Camera not initialized camera"
						+ captureID);
				return -1;
			}
			if (null == currentCapability) {
				LogUtils.e(TAG,
						"null == currentCapability in StartCapture!");
				return -1;
			}

			// The requested capability is recorded before any support checks, so it is kept even
			// when this method later returns -1.
			currentCapability.width = width;
			currentCapability.height = height;
			currentCapability.maxFPS = frameRate;
			List<Integer> formats = camera.getParameters()
					.getSupportedPreviewFormats();
			int num = formats.size();
			if (num <= 0) {
				LogUtils.e(TAG,
						"StartCapture: suport format num: " + num + "is invalid");
				return -1;
			}
			// Chooses the requested format if the camera lists it, otherwise the default,
			// otherwise the last listed format.
			int checkSupportFormat = checkLocalSupportedFormat(picFormat,
					formats);
			LogUtils.i(TAG, "StartCapture: current format:"
					+ checkSupportFormat);
			// Also loads the bit depth of the chosen format into pixelFormat, which the frame size
			// below depends on. A result of 0 means neither the chosen format nor NV21 has a known
			// bit depth.
			int currentPicFormat = checkFormatBits(checkSupportFormat);
			if(0 == currentPicFormat){
				return -1;
			}

			Camera.Parameters parameters = camera.getParameters();
			if (null == parameters) {
				LogUtils.e(TAG, "start capture! null == parameters!");
				return -1;
			}
			parameters.setPreviewSize(currentCapability.width,
					currentCapability.height);
			parameters.setPreviewFormat(currentPicFormat);

			// The nearest discrete frame rate, used only if no fps range contains the request.
			int configFps = checkSupportedFps(frameRate, parameters);
			List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
			// fps ranges are expressed in frames per 1000 seconds
			int inputFrameFps = frameRate * 1000;

			// With frameRate 15 the value matched against the ranges is 15000.
			MatchPreviewFpsRange match = (null == fpsRanges) ? null
					: new MatchPreviewFpsRange(inputFrameFps, fpsRanges).invoke();
			// A maxFps above 0 means some range contained the request, and a range takes priority
			// over a single frame rate.
			if (null != match && match.getMaxFps() > 0) {
				parameters.setPreviewFpsRange(match.getMinFps(), match.getMaxFps());
			} else if (configFps > 0) {
				LogUtils.i(TAG, "configFps:" + configFps + ", InputFrameFps:"
						+ inputFrameFps);
				parameters.setPreviewFrameRate(configFps);
			} else {
				LogUtils.i(TAG, "configFps <= 0");
			}

			setFocusMode(parameters);

			LogUtils.i(TAG, "StartCapture! PIXEL_FORMAT:" + PIXEL_FORMAT
					+ " Config PicFormat: " + picFormat + "current PicFormat:"
					+ currentPicFormat + " pixelFormat.bitsPerPixel:"
					+ pixelFormat.bitsPerPixel);
			// Runtime failures from the camera propagate to the caller, while checked exceptions
			// make the method return -2.
			camera.setParameters(parameters);
			// The preview is not started here: it starts from surfaceCreated and surfaceChanged
			// once the renderer's surface reports to this callback.
			localPreview = ViERenderer.getLocalRenderer();
			if (localPreview != null)
				localPreview.addCallback(this);
			else {
				LogUtils.e(TAG, "localPreview null!!");
			}
			// Example: if bitsPerPixel is 12, a 640x480 preview gives 640 * 480 * 12 / 8 = 460800
			// bytes.
			int size = width * height * pixelFormat.bitsPerPixel / 8;
			// Cleared so that the next surfaceCreated performs the preview setup again.
			isStartPreviewFlag = false;
			expectedFrameSize = size;
			LogUtils.i(TAG, "StartCapture success!");
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			LogUtils.e(TAG, "Failed to start camera");
			return -2;
		} finally {
			captureSysLock.unlock();
		}
		return 0;

	}

	private boolean isSupportBeauty(Context context) {
		int sdkInt = 0;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			LogUtils.e(TAG, "[Err] Get ACManager failed");
			return false;
		}

		ConfigurationInfo ci = am.getDeviceConfigurationInfo();
		if (ci == null) {
			LogUtils.e(TAG, "[Err] Get Info failed!");
			return false;
		}

		try {
			// If parsing fails, sdkInt stays 0 and the method reports no support.
			sdkInt = Integer.parseInt(android.os.Build.VERSION.SDK);
		} catch (Exception e) {
			LogUtils.e(TAG, "" + e);
		}
		// requires OpenGL ES 3.0 on API 23
		if (sdkInt > 23 || (sdkInt == 23 && ci.reqGlEsVersion >= 0x30000)) {
			return true;
		}

		return false;
	}

	@Override
	public int stopCapture() {
		LogUtils.i(TAG, "Enter java StopCapture! isRunning:" + isRunning);
		captureSysLock.lock();
		try {
			// The processor is discarded, not just stopped, so a later startCapture or
			// enableBeauty creates a new one.
			if (beautyProcess != null){
				beautyProcess.stop();
				beautyProcess = null;
			}

			// Three cases: a running preview is fully torn down, a missing camera is an error, and
			// an idle camera only drops the surface callback.
			if (camera != null && isRunning) {
				try {
					openFlashLight(false);
					camera.stopPreview();
					isRunning = false;

					// Clears whichever preview callback API matches the one available on this
					// platform level.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
						camera.setPreviewCallbackWithBuffer(null);
					} else {
						camera.setPreviewCallback(null);
					}
					if (localPreview != null) {
						localPreview.removeCallback(this);
					}
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					LogUtils.e(TAG, "Failed to stop camera");
					return -1;
				}
			} else if (camera == null) {
				LogUtils.e(
						TAG,
						"camera==null or camera flag not true in StopCapture! flag: "
								+ isRunning);
				return -1;
			} else if (camera != null && false == isRunning) {
				try {
					if (localPreview != null) {
						localPreview.removeCallback(this);
					}
				} catch (Exception e) {
					LogUtils.e(TAG, "Failed to removeCallback!");
					return -1;
				}
			}
		} catch (RuntimeException e) {
			LogUtils.e(TAG, "stop camera RuntimeException");
			throw e;
		} catch (Exception e) {
			LogUtils.e(TAG, "Failed to stop camera");
			Log.e(TAG, "Message" + e.getMessage());
		} finally {
			captureSysLock.unlock();
		}
		LogUtils.i(TAG, "leave java StopCapture! isRunning:" + isRunning);
		return 0;
	}

	@Override
	public int destroyCapture() {
		LogUtils.i(TAG, "enter destroyCapture!");
		captureSysLock.lock();
		try {
			LogUtils.i(TAG, "CaptureSystemRunFlag:" + captureSystemRunFlag
					+ " isRunningFlag:" + isRunning);
			// The flag makes a second destroyCapture skip the release step. The nested stopCapture
			// call re-enters captureSysLock from the same thread.
			if (captureSystemRunFlag) {
				if (isRunning) {
					stopCapture();
				}
				try {
					LogUtils.d(TAG, "before camera.release");
					if(camera != null) {
						camera.release();
						camera = null;
						nativeContext = 0;
					}
					else {
						LogUtils.d(TAG, "camera already free!");
					}
					LogUtils.d(TAG, "after camera.release");
				} catch (Exception e) {
					LogUtils.e(TAG,
							"Failed to delete camera android! Msg: "
									+ e.getMessage());
					// On a failed release the flag is still cleared, but freeResource is skipped
					// and -1 is returned.
					captureSystemRunFlag = false;
					return -1;
				}
				captureSystemRunFlag = false;
			}
			// After this, camera is null, so later startCapture or setPreviewRotation calls return
			// -1.
			freeResource();
		} finally {
			captureSysLock.unlock();
		}
		LogUtils.i(TAG, "leave destroyCapture!");
		return 0;
	}

	@Override
	public int resetCaptureFormat(int width, int height, int frameRate) {
		return 0;
	}

	@Override
	public int openFlashLight(boolean isOpenFlashLight) {
		return controlFlashLight(isOpenFlashLight);
	}

	@Override
	public int restartCapture() {
		return 0;
	}

	@Override
	public int setPreviewRotation(int rotation) {
		LogUtils.i(TAG, "SetPreviewRotation start, rotation=" + rotation);
		captureSysLock.lock();
		try {
			if (null != camera) {
				boolean isCapturerRunning = isRunning;
				int mPreviewRotation = rotation;
				// For this front camera type the rotation is mirrored. Example: rotation 90
				// becomes (360 - 90) % 360 = 270, or (360 - 90 + 180) % 360 = 90 on the two listed
				// models.
				if (currentDevice.frontCameraType == VideoCaptureDeviceInfo.FrontFacingCameraType.Android23) {
					if (model.equals("GT-I9001")) {
						mPreviewRotation = (360 - rotation + 180) % 360;
					} else if (model.equals("LG-E730")) {
						mPreviewRotation = (360 - rotation + 180) % 360;
					} else {
						mPreviewRotation = (360 - rotation) % 360;
					}
				}
				if (LogFile.isOpenLogcat())
					Log.i(TAG, "SetPreviewRotation 3");
				camera.setDisplayOrientation(mPreviewRotation);
			} else {
				LogUtils.e(TAG, "Camera not initialized in SetPreviewRotation!");
				return -1;
			}
		} catch (Exception e) {
			if (LogFile.isOpenLogcat())
				Log.e(TAG, "Failed in setPreviewCallback!");
			if (LogFile.isOpenLogcat())
				Log.e(TAG, "Message" + e.getMessage());
			return -1;
		} finally {
			captureSysLock.unlock();
		}

		LogUtils.i(TAG, "SetPreviewRotation end, rotation=" + rotation);

		return 0;

	}

	@Override
	public int enableBeauty(boolean isEnable, Context activity) {
		LogUtils.i(TAG, "enable beauty: " + isEnable);
		// After a failed first check the cached 0 makes later calls return 0 without enabling
		// anything, while the first call returned -1.
		if(isSupportBeautyFlag == 0) {
			LogUtils.i(TAG, "System Not Support Beauty!");
			return 0;
		}

		if(isSupportBeautyFlag == -1) {
			// Set to 0 before the check so that a failed check is remembered.
			isSupportBeautyFlag = 0;
			if(!isSupportBeauty(activity)) {
				LogUtils.i(TAG, "System Not Support Beauty!");
				return -1;
			}else {
				isSupportBeautyFlag = 1;
			}
		}

		captureSysLock.lock();
		try {
			enablePreProcess = isEnable;

			// Disabling stops and discards the processor, and frames then go straight to native
			// code.
			if (beautyProcess != null && false == enablePreProcess) {
				beautyProcess.stop();
				beautyProcess = null;
			}

			if (enablePreProcess) {
				// A processor created here takes its output size from the last startCapture
				// request.
				if (beautyProcess == null) {
					beautyProcess = new GLBeautyProcessNv21ToNv21();
					beautyProcess.setOutputCallback(this);
					beautyProcess.configureOutputSize(
							currentCapability.width, currentCapability.height);
				}
				beautyProcess.enableBeauty(true);
				beautyProcess.start();
			}
		} finally {
			captureSysLock.unlock();
		}
		return 0;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		captureSysLock.lock();
		try {
			// Frames arriving while the render surface is invalid are dropped before any other
			// processing.
			if (localPreview != null && localPreview.getSurface().isValid() == false) {
				LogUtils.d(TAG, "Invalid preview surface!");
				return;
			}
			// Logs the frame length once every 1800 frames, about once a minute at 30 fps.
			if ((cameraCnt % (30 * 60)) == 0) {
				cameraCnt = 0;
				LogUtils.i(TAG, "preview frame length" + data.length);
			}
			cameraCnt++;
			if (VERBOSE)
				LogUtils.d(TAG, "preview frame length " + data.length
						+ " nativeContext=" + nativeContext);

			// This checks the camera passed in by the callback, which shadows the field of the
			// same name.
			if (!isRunning || (data == null) || (camera == null)) {
				return;
			}

			try {
				// Only frames of exactly the negotiated size are used. They go straight to native
				// code unless the beauty processor is active, in which case it delivers the result
				// later through onOutputBeautifiedFrame.
				if (data.length == expectedFrameSize) {
					if(enablePreProcess == false || beautyProcess == null) {
						JNIBridge.provideCameraFrame(data, expectedFrameSize,
								outputPixelForamt, nativeContext);
					}else {
						beautyProcess.processNV21(data, data.length);
					}
					if(VERBOSE) LogUtils.d(TAG, "frame delivered");

					// Returning the buffer lets the camera fill it again. With three buffers, at
					// most three frames are out at a time.
					if (ownsBuffers) {
						camera.addCallbackBuffer(data);
					}
				} else {
					LogUtils.d(TAG, "err! frame delivered  length "
							+ data.length + " expectedFrameSize="
							+ expectedFrameSize);
				}
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				LogUtils.e(TAG, "Failed in onPreviewFrame!");
			}
		} finally {
			captureSysLock.unlock();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		captureSysLock.lock();
		try {
			LogUtils.i(TAG, "enter surfaceCreated! isRunning:" + isRunning
					+ " isStartPreviewFlag:" + isStartPreviewFlag + " holder:"
					+ holder);
			// Runs the setup only while the capture system is alive and no setup is pending. A
			// running preview is stopped first so that buffers and the display can be replaced.
			if (captureSystemRunFlag && false == isStartPreviewFlag) {
				if (camera != null) {
					if (isRunning) {
						camera.stopPreview();
						isRunning = false;
						LogUtils.i(TAG, "stop preview!");
					}
					isStartPreviewFlag = true;
					setPreviewCallback();
					// Only attaches the surface; surfaceChanged calls startPreview afterwards.
					camera.setPreviewDisplay(holder);
					LogUtils.i(TAG, "setPreviewDisplay ok!");
				}
			} else {
				if(isStartPreviewFlag) {
					LogUtils.i(TAG, "now is starting preview, can't repeat start preview!");
				}
				else{
					LogUtils.e(TAG, "camera has destroyed in surfaceCreated");
				}
			}
		} catch (Throwable e) {
			LogUtils.e(TAG, "Exception in surfaceCreated()");
			return;
		} finally {
			captureSysLock.unlock();
		}

		try {
			// Short pause taken after the lock is released, before the method returns to the
			// surface machinery.
			Thread.sleep(20);
		} catch (InterruptedException e) {
		}
		LogUtils.i(TAG, "leave surfaceCreated! ");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		captureSysLock.lock();
		try {
			LogUtils.i(TAG, "enter surfaceChanged, format=" + format + ", widht=" + width + ", height=" + height);
			LogUtils.i(TAG, "isStartPreviewFlag:" + isStartPreviewFlag
					+ " CaptureSystemRunFlag:" + captureSystemRunFlag);
			if (captureSystemRunFlag) {
				try {
					if (null != camera) {
						// Starts the preview only once. Clearing isStartPreviewFlag lets a later
						// surfaceCreated prepare the preview again.
						if (!isRunning) {
							LogUtils.i(TAG,
									"before start preview in surfaceChanged!");
							camera.startPreview();
							LogUtils.i(TAG,
									"after  start preview in surfaceChanged!");
							isRunning = true;
							isStartPreviewFlag = false;
						}
					} else {
						LogUtils.i(TAG, "capture has destory in surfaceChanged!");
					}
				} catch (Exception e) {
					LogUtils.e(TAG, "startPreview Failed in surfaceChanged!");
					if (LogFile.isOpenLogcat())
						Log.e(TAG, "Message" + e.getMessage());
					return;
				}
			} else {
				LogUtils.i(TAG, "capture system had destroy in surfaceChanged!");
			}
		} finally {
			captureSysLock.unlock();
		}
		LogUtils.i(TAG, "leave surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only logs: the preview keeps running until stopCapture is called.
		LogUtils.i(TAG, "surfaceDestroyed! surface:" + this + " holder:"
				+ holder);
	}

	private void setPreviewCallback() {
		LogUtils.i(TAG, "setPreviewCallback, sdk version:"
				+ Build.VERSION.SDK_INT);
		try {
			if (camera != null) {
				// Relies on currentCapability and pixelFormat having been set by startCapture.
				int size = currentCapability.width
						* currentCapability.height * pixelFormat.bitsPerPixel / 8;
				addCallbackBuffersForCamera(size);

				// Recorded only after allocation, so addCallbackBuffersForCamera compares against
				// the previous size and reuses the arrays when the size is unchanged.
				capMemorySize = size;
				ownsBuffers = true;
				camera.setPreviewCallbackWithBuffer(this);
			} else {
				LogUtils.e(TAG, String.format(Locale.US,
						"Camera not initialized in setPreviewCallback!"));
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "Failed in setPreviewCallback!");
			if (LogFile.isOpenLogcat())
				Log.e(TAG, "Message" + e.getMessage());
		}
	}

	private void addCallbackBuffersForCamera(int size) {
		for (int i = 0; i < numCaptureBuffers; i++) {
			byte[] buffer = null;
			switch (i) {
			case 0:
				// Example: the first call sees capMemorySize 0 and allocates all three arrays. A
				// later call with the same size re-queues the existing arrays.
				if (capMemorySize != size) {
					g_buffer1 = new byte[size];
				}
				buffer = g_buffer1;
				break;
			case 1:
				if (capMemorySize != size) {
					g_buffer2 = new byte[size];
				}
				buffer = g_buffer2;
				break;
			default:
				if (capMemorySize != size) {
					g_buffer3 = new byte[size];
				}
				buffer = g_buffer3;
				break;
			}
			if (null == buffer) {
				LogUtils.e(TAG,
						"null == buffer in local setPreviewCallback!");
				continue;
			}

			LogUtils.d(TAG, "start malloc buf! bufSize: " + size + " i: " + i);
			camera.addCallbackBuffer(buffer);
		}
	}

	private void freeResource() {
		// Drops every reference after destroyCapture has released the camera. It does not release
		// the camera itself.
		currentCapability = null;
		localPreview = null;
		captureID = 0;
		nativeContext = 0;
		currentDevice = null;
		pixelFormat = null;
		camera = null;
		g_buffer1 = null;
		g_buffer2 = null;
		g_buffer3 = null;
		capMemorySize = 0;
		return;
	}

	private void setFocusMode(Camera.Parameters parameters) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
			// Focus mode is left untouched for this model.
			if (model.equals("Full Android on exynos4412")) {
				return;
			}
			// If the camera already defaults to continuous-picture, nothing is changed.
			if(parameters.getFocusMode().equalsIgnoreCase("continuous-picture")) {
				LogUtils.d(TAG, "Default mode is continuous-picture!");
				return;
			}

			List<String> focesModes =  parameters.getSupportedFocusModes();
			// Switches to continuous-picture if the camera lists it; otherwise the focus mode
			// stays as it is.
			for(String focesMode: focesModes) {
				LogUtils.e(TAG, "focesMode:" + focesMode);
				if(focesMode.equals("continuous-picture")) {
					LogUtils.i(TAG, "Support continuous-picture mode!");
					parameters.setFocusMode("continuous-picture");
					return;
				}
			}
		}
	}

	// Returns the supported frame rate closest to frameRate
	private Integer checkSupportedFps(int frameRate, Camera.Parameters parameters) {
		Integer tmpFps = frameRate;
		// Smallest difference seen so far, where 0 means none yet. An exact match returns earlier,
		// so a real difference of 0 never reaches this test.
		Integer num = 0;
		List<Integer> supportFps = parameters.getSupportedPreviewFrameRates();
		// -1 tells startCapture that no discrete frame rate is available.
		if (null == supportFps) return -1;
		for (Integer fps : supportFps) {
			if (frameRate == fps) {
				return frameRate;
			}
			// Example: frameRate 25 with [15, 24, 30] gives differences 10, 1 and 5, so 24 is
			// returned.
			Integer diff = Math.abs(frameRate - fps);
			if (0 == num) {
				tmpFps = fps;
				num = diff;
			}
			if (num > diff) {
				tmpFps = fps;
				num = diff;
			}
		}
		return tmpFps;
	}

	private int checkLocalSupportedFormat(int configFormat,
			List<Integer> formats) {
		LogUtils.d(TAG, "checkLocalSupportedFormat: support format num:" + formats.size());
		boolean have = false;
		int currentFormat = PIXEL_FORMAT;
		for (Integer format : formats) {
			LogUtils.d(TAG, "checkLocalSupportedFormat: suport format:" + format);
			// Compares Integer with int by unboxing, so values are matched, not object identities.
			if (format == configFormat) {
				have = true;
			}
		}
		if (!have) {
			LogUtils.e(TAG, "checkLocalSupportedFormat: not support config format: " + configFormat);
			for (Integer format : formats) {
				LogUtils.d(TAG, "checkLocalSupportedFormat: suport format:" + format);
				// currentFormat ends as the last listed format. That value is returned only when
				// the default format is also missing.
				currentFormat = format;
				if (format == PIXEL_FORMAT) {
					have = true;
				}
			}
			if (!have) {
				LogUtils.e(TAG, "checkLocalSupportedFormat: not support default format: " + PIXEL_FORMAT);
				return currentFormat;
			}
			return PIXEL_FORMAT;
		}
		return configFormat;
	}

	private int checkFormatBits(int currentPicFormat) {
		int checkFormat = currentPicFormat;
		// Overwrites pixelFormat as a side effect; startCapture uses it for the frame size.
		PixelFormat.getPixelFormatInfo(currentPicFormat, pixelFormat);
		if (pixelFormat.bitsPerPixel == -1) {
			LogUtils.i(TAG, "start capture! not support format:"
					+ currentPicFormat);
			checkFormat = ImageFormat.NV21;
			PixelFormat.getPixelFormatInfo(checkFormat, pixelFormat);

			if (pixelFormat.bitsPerPixel == -1) {
				LogUtils.e(
						TAG,
						"start capture! not support format:NV21");
				// 0 signals to startCapture that no usable format was found.
				return 0;
			}
		}
		return checkFormat;
	}

	@Override
	public void onOutputBeautifiedFrame(byte[] data, int size, int outputPixelFormat) {
		captureSysLock.lock();
		try {
			// Forwards processed frames only while beauty is enabled and the preview is running,
			// using the pixel format reported by the processor.
			if(enablePreProcess && isRunning) {
				JNIBridge.provideCameraFrame(data, size, outputPixelFormat, nativeContext);
			}
		} finally {
			captureSysLock.unlock();
		}

	}
}
