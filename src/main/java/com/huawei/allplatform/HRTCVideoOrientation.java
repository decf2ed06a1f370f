/*
 * Turns raw sensor angles into one of four device directions, combines that direction with the
 * display's current rotation and the chosen layout mode, and hands the resulting camera rotation
 * and local-display rotation to native code through jniSwitchCamera. A single shared instance
 * holds the last direction, the latest raw angle, the camera index and the layout mode. The
 * OrientationEventListener stores each valid angle and calls orientationChanged while at least one
 * event key is registered. addOrientationEvent enables the listener when the first key arrives,
 * and removeOrientationEvent disables it when the last key leaves. switchCamera and callers
 * passing forceSet push a fresh computation even when the direction has not moved.
 */
package com.huawei.allplatform;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据视频旋转模式，重新计算视频流的旋转角度
 */
public final class HRTCVideoOrientation
{
    /**
     * isFrontCamera treats only this index as the front camera, and it is also the starting value
     * of curCameraIndex.
     */
    public static final int FRONT_CAMERA = 1;

    /**
     * Passed as the window type on every native rotation update.
     */
    public static final int WND_TYPE_LOCAL = 1;

    /**
     * The four direction codes 0 to 3 run in quarter-turn steps, and the same codes are returned
     * as the camera rotation and local-display rotation values sent to native code.
     */
    private static final int ORIENTATION_PORTRAIT_UP = 0;

    private static final int ORIENTATION_LANDSCAPE_RIGHT = 1;

    private static final int ORIENTATION_PORTRAIT_DOWN = 2;

    private static final int ORIENTATION_LANDSCAPE_LEFT = 3;

    /**
     * Marks "no direction yet"; it equals the -1 that OrientationEventListener reports when the
     * device lies flat, so the listener can compare against it.
     */
    private static final int ORIENTATION_UNKNOWN = -1;

    // The ordinary table of directions.
    private static final int[][] LANDSCAPETABLE;
    private static final int[][] PORTRAITTABLE;

    // The special table of directions.
    private static final int[][] SENSORTABLE;
    private static final int[][] SENSORLANDSCAPETABLE;

    // Singleton instance
    private static HRTCVideoOrientation instance;

    /**
     * Built once in the constructor and left disabled until the first key is added.
     */
    private OrientationEventListener orientationEventListener;

    /**
     * Keys of registered observers; duplicates are never added, so a single remove clears a key.
     */
    private final List<Object> orientationEventList;

    /**
     * Direction used for the previous update. It stays -1 until the first computation and is reset
     * to -1 on each removal, which turns off the hysteresis in getOrientation and the "same
     * direction" skip in orientationChanged for the next call.
     */
    private int lastDirection;

    /**
     * Index passed to native code; switchCamera cycles it modulo the camera count.
     */
    private int curCameraIndex;

    /**
     * Selects which lookup table getLocalDisplayRotation uses, and decides whether isLandscape
     * pins the direction; it defaults to portrait.
     */
    private HRTCEnums.HRTCOrientationMode layoutDirect;

    // Raw orientation angle reported by the sensor.
    private int curOrientation;

    /**
     * 初始化各布局方式的方向计算表：{设备方向, 窗口旋转方向, 本地显示旋转方向}
     */
    static
    {
        // Rows are searched first-match by calLocalDisplayRotation, and any pair not listed falls
        // back to PORTRAIT_UP. Example: portrait-up with the display at ROTATION_90 gives
        // LANDSCAPE_LEFT (3), while portrait-up at ROTATION_0 has no row and yields 0.
        SENSORLANDSCAPETABLE = new int[][] {
                { ORIENTATION_PORTRAIT_UP,
                        Surface.ROTATION_90, ORIENTATION_LANDSCAPE_LEFT },
                { ORIENTATION_PORTRAIT_UP,
                        Surface.ROTATION_270, ORIENTATION_LANDSCAPE_RIGHT },

                { ORIENTATION_LANDSCAPE_RIGHT,
                        Surface.ROTATION_90, ORIENTATION_PORTRAIT_UP },
                { ORIENTATION_LANDSCAPE_RIGHT,
                        Surface.ROTATION_270, ORIENTATION_PORTRAIT_UP },

                { ORIENTATION_PORTRAIT_DOWN,
                        Surface.ROTATION_90, ORIENTATION_LANDSCAPE_RIGHT },
                { ORIENTATION_PORTRAIT_DOWN,
                        Surface.ROTATION_270, ORIENTATION_LANDSCAPE_LEFT },

                { ORIENTATION_LANDSCAPE_LEFT,
                        Surface.ROTATION_90, ORIENTATION_PORTRAIT_UP },
        };

        // Every landscape device direction maps to PORTRAIT_UP whatever the display rotation.
        // Portrait-down keeps PORTRAIT_DOWN only at ROTATION_0 and becomes a landscape value at 90
        // or 270.
        SENSORTABLE = new int[][] {
                { ORIENTATION_PORTRAIT_UP,
                        Surface.ROTATION_90, ORIENTATION_PORTRAIT_UP },
                { ORIENTATION_PORTRAIT_UP,
                        Surface.ROTATION_270, ORIENTATION_PORTRAIT_UP },

                { ORIENTATION_LANDSCAPE_RIGHT,
                        Surface.ROTATION_0, ORIENTATION_PORTRAIT_UP },
                { ORIENTATION_LANDSCAPE_RIGHT,
                        Surface.ROTATION_270, ORIENTATION_PORTRAIT_UP },
                { ORIENTATION_LANDSCAPE_RIGHT,
                        Surface.ROTATION_90, ORIENTATION_PORTRAIT_UP },

                { ORIENTATION_PORTRAIT_DOWN,
                        Surface.ROTATION_0, ORIENTATION_PORTRAIT_DOWN },
                { ORIENTATION_PORTRAIT_DOWN,
                        Surface.ROTATION_90, ORIENTATION_LANDSCAPE_RIGHT },
                { ORIENTATION_PORTRAIT_DOWN,
                        Surface.ROTATION_270, ORIENTATION_LANDSCAPE_LEFT },

                { ORIENTATION_LANDSCAPE_LEFT,
                        Surface.ROTATION_0, ORIENTATION_PORTRAIT_UP },
                { ORIENTATION_LANDSCAPE_LEFT,
                        Surface.ROTATION_90, ORIENTATION_PORTRAIT_UP },
                { ORIENTATION_LANDSCAPE_LEFT,
                        Surface.ROTATION_270, ORIENTATION_PORTRAIT_UP },
        };

        // Has rows only for ROTATION_0, and the result is (4 - direction) % 4, so right and left
        // swap: LANDSCAPE_RIGHT (1) gives LANDSCAPE_LEFT (3). Any other display rotation falls
        // back to PORTRAIT_UP.
        PORTRAITTABLE = new int[][] {
                { ORIENTATION_PORTRAIT_UP,
                        Surface.ROTATION_0, ORIENTATION_PORTRAIT_UP },
                { ORIENTATION_LANDSCAPE_RIGHT,
                        Surface.ROTATION_0, ORIENTATION_LANDSCAPE_LEFT },
                { ORIENTATION_PORTRAIT_DOWN,
                        Surface.ROTATION_0, ORIENTATION_PORTRAIT_DOWN },
                { ORIENTATION_LANDSCAPE_LEFT,
                        Surface.ROTATION_0, ORIENTATION_LANDSCAPE_RIGHT },
        };

        // Has rows only for ROTATION_90, and the result is 3 - direction: PORTRAIT_UP (0) gives
        // LANDSCAPE_LEFT (3), and LANDSCAPE_LEFT (3) gives PORTRAIT_UP (0).
        LANDSCAPETABLE = new int[][] {
                { ORIENTATION_PORTRAIT_UP,
                        Surface.ROTATION_90, ORIENTATION_LANDSCAPE_LEFT },
                { ORIENTATION_LANDSCAPE_RIGHT,
                        Surface.ROTATION_90, ORIENTATION_PORTRAIT_DOWN },
                { ORIENTATION_PORTRAIT_DOWN,
                        Surface.ROTATION_90, ORIENTATION_LANDSCAPE_RIGHT },
                { ORIENTATION_LANDSCAPE_LEFT,
                        Surface.ROTATION_90, ORIENTATION_PORTRAIT_UP },
        };
    }

    /**
     * Private so that getInstance is the only way in; the platform context must already be
     * available, because initVideoRotation builds the listener from it.
     */
    private HRTCVideoOrientation()
    {
        this.curCameraIndex = FRONT_CAMERA;
        this.orientationEventList = new ArrayList<Object>();
        this.lastDirection = ORIENTATION_UNKNOWN;
        this.layoutDirect = HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT;
        // Building the listener here does not enable it; sensor updates start only with the first
        // addOrientationEvent.
        initVideoRotation();
    }

    /**
     * 设置单例
     * 
     * @return HRTCVideoOrientation实例
     */
    public static HRTCVideoOrientation getInstance()
    {
        // Created on the first call and shared by every later caller.
        if (null == instance)
        {
            instance = new HRTCVideoOrientation();
        }
        return instance;
    }

    /**
     * 设置布局方式
     * 
     * @param mode 视频旋转模式
     */
    public void setLayoutDirect(HRTCEnums.HRTCOrientationMode mode)
    {
        this.layoutDirect = mode;
    }

    /**
     * 添加方向变化监听事件
     * 
     * @param event 方向变化监听事件
     */
    public void addOrientationEvent(String event)
    {
        // Checked before adding, so only the first key turns the sensor on; later keys find the
        // list non-empty and leave it as is.
        if (this.orientationEventList.isEmpty())
        {
            orientationEventListener.enable();
        }
        if (!this.orientationEventList.contains(event))
        {
            this.orientationEventList.add(event);
        }
    }

    /**
     * 移除方向变化监听事件
     * 
     * @param event 方向变化监听事件
     */
    public void removeOrientationEvent(String event)
    {
        // Reset even when the key is unknown, so the next orientationChanged cannot be skipped as
        // unchanged.
        lastDirection = ORIENTATION_UNKNOWN;
        this.orientationEventList.remove(event);
        if (this.orientationEventList.isEmpty())
        {
            // The sensor stays on while any key remains.
            orientationEventListener.disable();
        }
    }

    /**
     * 手机方向变化，重新计算视频旋转角度
     * 
     * @param isLandscape 是否为横屏
     * @param forceSet 是否强制刷新
     * @return 视频旋转角度
     */
    public int orientationChanged(boolean isLandscape, boolean forceSet)
    {
        // Uses the last angle the listener stored. Before any sensor event it is 0, which with
        // lastDirection -1 resolves to PORTRAIT_UP.
        int direction = getOrientation(curOrientation);

        // If not the first time and the direction is the same as the previous time, no processing is performed.
        if (!isLandscape && direction == lastDirection && !forceSet)
        {
            // Returns the fixed code 90000005 without calling native code, and lastDirection keeps
            // its value.
            return 90000005;
        }

        //如果是横屏，则强制设置direction为LANDSCAPE_LEFT
        if (isLandscape)
        {
            // Only the two landscape layouts pin the direction. In portrait or sensor layouts,
            // isLandscape only bypasses the skip check above.
            switch (layoutDirect)
            {
                case HRTC_ORIENTATION_MODE_LANDSCAPE:
                case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                    direction = ORIENTATION_LANDSCAPE_LEFT;
                    break;
                default:
                    break;
            }
        }

        // Stored before the lookups, so the next getOrientation applies hysteresis around the
        // direction actually used, including a pinned one.
        lastDirection = direction;
        //获取窗口转动角度
        WindowManager wm = (WindowManager)HRTCPlatFormAndroid.getContext().getSystemService(Context.WINDOW_SERVICE);
        // One of the Surface.ROTATION_0..270 codes (0 to 3), matched against each table's second
        // column.
        int viewRotation = wm.getDefaultDisplay().getRotation();
        //根据相机方向、角度、布局方式计算视频最终旋转的角度
        int localDisplayRotation = getLocalDisplayRotation(direction, viewRotation);
        //计算相机旋转角度
        int cameraRotation = getCameraRotation(direction);

        Log.d("HRTCEngine", "orientationChanged, deviceDir:" + direction + ", viewRot:" + viewRotation
                + ", layoutDir:" + layoutDirect + ", localDispRot:" + localDisplayRotation);

        //jni调用，修改视频旋转角度
        return jniSwitchCamera(curCameraIndex, cameraRotation, WND_TYPE_LOCAL,
                localDisplayRotation);
    }

    /**
     * 初始化视频旋转方向
     */
    private void initVideoRotation()
    {
        // SENSOR_DELAY_NORMAL sets how often the sensor delivers angles to the callback below.
        this.orientationEventListener = new OrientationEventListener(HRTCPlatFormAndroid.getContext(),
                SensorManager.SENSOR_DELAY_NORMAL)
        {
            @Override
            public void onOrientationChanged(int orientation)
            {
                // A flat device (-1) is ignored, so curOrientation keeps the last real angle.
                if (orientation != ORIENTATION_UNKNOWN)
                {
                    HRTCVideoOrientation.this.curOrientation = orientation;
                    if (!HRTCVideoOrientation.this.orientationEventList.isEmpty())
                    {
                        // forceSet is false, so angles that stay inside the current direction
                        // return early without reaching native code.
                        orientationChanged(false, false);
                    }
                }
            }
        };
    }

    /**
     * 将手机陀螺仪角度转换成四个方向之一。
     * <p>
     * 如果当前角度仍处于上次方向的保持范围内，则保持上次的方向，反之返回最近的方向。
     * 
     * @param rawDirection 手机陀螺仪角度
     * @return 手机的方向
     */
    private int getOrientation(int rawDirection)
    {
        // Hysteresis: a direction is kept until the angle moves well past the 45-degree band edge.
        // Example: last PORTRAIT_UP and raw 60 stays PORTRAIT_UP even though 60 lies in the right
        // band, because a change needs at least 70.
        boolean isDirectionChanged;

        //判断角度变化是否超出上次方向的保持范围，如果没有，不更新方向
        if (lastDirection == ORIENTATION_PORTRAIT_UP)
        {
            // If lastDirection is natural orientation, set changed if
            // between 70 to 290.
            if (rawDirection >= 70 && rawDirection <= 290)
            {
                isDirectionChanged = true;
            }
            else
            {
                isDirectionChanged = false;
            }
        }
        else if (lastDirection == ORIENTATION_LANDSCAPE_RIGHT)
        {
            // If lastDirection is right handed landscape, set changed if
            // not between 20 to 160.
            if (rawDirection <= 20 || rawDirection >= 160)
            {
                isDirectionChanged = true;
            }
            else
            {
                isDirectionChanged = false;
            }
        }
        else if (lastDirection == ORIENTATION_PORTRAIT_DOWN)
        {
            // If lastDirection is upside down orientation, set changed if
            // not between 110 to 250.
            if (rawDirection <= 110 || rawDirection >= 250)
            {
                isDirectionChanged = true;
            }
            else
            {
                isDirectionChanged = false;
            }
        }
        else if (lastDirection == ORIENTATION_LANDSCAPE_LEFT)
        {
            // If lastDirection is left handed landscape, set changed if
            // not between 200 to 340.
            if (rawDirection >= 340 || rawDirection <= 200)
            {
                isDirectionChanged = true;
            }
            else
            {
                isDirectionChanged = false;
            }
        }
        else
        {
            // lastDirection is not set
            isDirectionChanged = true;
        }

        if (!isDirectionChanged)
        {
            // Still inside the hold range, so the previous direction is returned unchanged.
            return lastDirection;
        }

        //角度变换超出范围，返回最近的方向
        int direction;
        // Nearest-direction bands: [0,45) or [315,360] is up, [45,135) right, [135,225) down, and
        // [225,315) left. Example: last PORTRAIT_UP and raw 100 pass the 70 to 290 test, and 100 <
        // 135 gives LANDSCAPE_RIGHT.
        if (rawDirection < 45 || (rawDirection >= 315 && rawDirection <= 360))
        {
            direction = ORIENTATION_PORTRAIT_UP;
        }
        else if (rawDirection < 135)
        {
            direction = ORIENTATION_LANDSCAPE_RIGHT;
        }
        else if (rawDirection < 225)
        {
            direction = ORIENTATION_PORTRAIT_DOWN;
        }
        else if (rawDirection < 315)
        {
            direction = ORIENTATION_LANDSCAPE_LEFT;
        }
        else
        {
            // Only angles above 360 reach this branch; the listener's 0 to 359 values never do.
            direction = ORIENTATION_UNKNOWN;
        }

        return direction;
    }

    /**
     * 计算视频当前采集的本地旋转角度 caltable 表
     *
     * @param caltable 旋转计算表
     * @param rotation 相机采集方向
     * @param viewRotation 当前窗口的旋转方向
     * @return 当前旋转角度
     */
    private int calLocalDisplayRotation(int[][] caltable, int rotation, int viewRotation)
    {
        // Linear scan in which the first row matching both the direction and the display rotation
        // wins.
        for (int i = 0; i < caltable.length; i++)
        {
            // A malformed row ends the whole lookup with PORTRAIT_UP instead of skipping that row.
            if (caltable[i].length != 3)
            {
                Log.e("HRTCEngine", "internal error, local display rotation table is not correctly set!");
                return ORIENTATION_PORTRAIT_UP;
            }
            if (rotation == caltable[i][0] && viewRotation == caltable[i][1])
            {
                return caltable[i][2];
            }
        }
        Log.e("HRTCEngine", "no suitable display rotation found! deviceDirection:" + rotation + ", viewRotation:"
                + viewRotation);
        // A pair not listed in the table yields PORTRAIT_UP.
        return ORIENTATION_PORTRAIT_UP;
    }
    
    /**
     * 获取相机旋转角度
     * 
     * @param direction 相机采集方向
     * @return 相机旋转角度
     */
    private int getCameraRotation(int direction)
    {
        int cameraRotation;
        // Front and back cameras differ only for the portrait directions. Example: portrait-up
        // gives 3 on the front camera and 1 on the back; landscape-right gives 2 on either.
        switch (direction)
        {
            case ORIENTATION_PORTRAIT_UP:
                if (isFrontCamera())
                {
                    cameraRotation = ORIENTATION_LANDSCAPE_LEFT;
                }
                else
                {
                    cameraRotation = ORIENTATION_LANDSCAPE_RIGHT;
                }
                break;

            case ORIENTATION_LANDSCAPE_RIGHT:
                cameraRotation = ORIENTATION_PORTRAIT_DOWN;
                break;

            case ORIENTATION_PORTRAIT_DOWN:
                if (isFrontCamera())
                {
                    cameraRotation = ORIENTATION_LANDSCAPE_RIGHT;
                }
                else
                {
                    cameraRotation = ORIENTATION_LANDSCAPE_LEFT;
                }
                break;

            case ORIENTATION_LANDSCAPE_LEFT:
                cameraRotation = ORIENTATION_PORTRAIT_UP;
                break;

            default:
                // Any other direction, such as -1, yields 0.
                Log.e("HRTCEngine", "layout direct not supported:" + direction);
                cameraRotation = ORIENTATION_PORTRAIT_UP;
        }

        return cameraRotation;
    }
    
    /**
     * 获取视频当前采集的本地旋转角度
     * 
     * @param direction 相机当前采集方向
     * @param viewRotation 当前窗口的旋转方向
     * @return 当前旋转角度
     */
    private int getLocalDisplayRotation(int direction, int viewRotation)
    {
        int localDisplayRotation;
        // Each of the four modes picks its own table; any other mode yields 0 without a lookup.
        switch (layoutDirect)
        {
            case HRTC_ORIENTATION_MODE_LANDSCAPE:
                localDisplayRotation = calLocalDisplayRotation(LANDSCAPETABLE, direction,
                        viewRotation);
                break;

            case HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE:
                localDisplayRotation = calLocalDisplayRotation(SENSORLANDSCAPETABLE, direction, viewRotation);
                break;

            case HRTC_ORIENTATION_MODE_PORTRAIT:
                localDisplayRotation = calLocalDisplayRotation(PORTRAITTABLE, direction, viewRotation);
                break;

            case HRTC_ORIENTATION_MODE_SENSOR:
                localDisplayRotation = calLocalDisplayRotation(SENSORTABLE, direction, viewRotation);
                break;

            default:
                localDisplayRotation = 0;
                Log.e("HRTCEngine", "layout direct not supported:" + layoutDirect);
        }
        return localDisplayRotation;
    }

    /**
     * 判断布局方式是否为竖屏
     * 
     * @return 判断结果
     */
    private boolean isLayoutPortrait()
    {
        return layoutDirect == HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT;
    }

    /**
     * 判断是否为前置行摄像头
     * 
     * @return 判断结果
     */
    private boolean isFrontCamera()
    {
        // Only index 1 counts as front, so 0 and any higher index are treated as back.
        return FRONT_CAMERA == curCameraIndex;
    }
    
    /**
     * 获取当前Camera索引
     * 0 后置
     * 1 前置
     * @return Camera 索引
     */
    public int getCurCameraIndex()
    {
        return curCameraIndex;
    }

    /**
     * 设置当前Camera索引
     * 
     * @param curCameraIndex Camera 索引
     */
    public void setCurCameraIndex(int curCameraIndex)
    {
        // No range check; the value reaches native code on the next update.
        this.curCameraIndex = curCameraIndex;
    }
    
    /**
     * 切换Camera前后置
     * 
     * @return 返回切换结果
     */
    public int switchCamera()
    {
        // Camera.getNumberOfCameras counts every camera the device exposes.
        int numberofCamere = Camera.getNumberOfCameras();
        if (numberofCamere == 0)
        {
            Log.e("HRTCEngine", "switchCamera fail: this device has no camera!");
            // With no camera, the index stays unchanged and native code is not called.
            return 0;
        }
        // Cycles through all cameras. With two cameras, 1 goes to 0 and back to 1; with three, 0
        // goes to 1, then 2, then 0.
        setCurCameraIndex((curCameraIndex + 1) % numberofCamere);
        // Forced so native code receives the new camera index even though the device direction has
        // not changed.
        return orientationChanged(false, true);
    }

    /**
     * Implemented natively; its return value becomes the result of orientationChanged.
     */
    private native int jniSwitchCamera(int cameraIndex, int cameraRotation, int wndType, int displayRotation);
}
