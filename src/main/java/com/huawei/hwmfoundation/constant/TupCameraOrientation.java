/*
 * Maps camera rotations to int codes 0 to 3, where 270 degrees is 1 and 90 degrees is 3.
 */
package com.huawei.hwmfoundation.constant;

public class TupCameraOrientation {

    public static final int ROTATION_0 = 0;

    public static final int ROTATION_270 = 1;

    public static final int ROTATION_180 = 2;

    public static final int ROTATION_90 = 3;
}
