/*
 * Constant holder for permission scenario names and for the request codes paired with permission
 * requests.
 */
package com.huawei.clpermission;

public class CLPermConstant {

    /**
     * String labels for permission scenarios; the values are plain identifiers, not Android
     * permission names.
     */
    public static final class Type {
        public static final String STORAGE = "STORAGE_PERMISSION";
        public static final String AUDIO_CAMERA = "AUDIO_AND_CAMERA_PERMISSION";
        public static final String AUDIO = "AUDIO_PERMISSION";
        public static final String FRONT_CAMERA = "FRONT_CAMERA_PERMISSION";
        public static final String CAMERA = "CAMERA_PERMISSION";
        public static final String PHONE_STATE = "PHONE_PERMISSION";
        public static final String SDK_LAUNCH = "SDK_LAUNCH_PERMISSION";
        public static final String LAUNCH = "LAUNCH_PERMISSION";
        public static final String TAKE_CAMERA = "TAKE_CAMERA_PERMISSION";
        public static final String TAKE_PICTURE = "TAKE_PICTURE_PERMISSION";
        public static final String AUDIO_PHONE_STATE = "AUDIO_PHONE_STATE_PERMISSION";
        public static final String HICAR_ACCESS = "HICAR_ACCESS_PERMISSION";
        public static final String AUDIO_CAMERA_PHONE_STATE = "AUDIO_CAMERA_PHONE_STATE_PERMISSION";
    }


    /**
     * Request codes run from 101 to 116 without gaps, and each is distinct except for the alias
     * below.
     */
    public static final class RequestCode {
        public static final int DEFAULT_CAMERA = 101;
        public static final int DEFAULT_AUDIO = 102;
        public static final int DEFAULT_PHONE = 103;
        public static final int DEFAULT_STORAGE = 104;
        public static final int DEFAULT_AUDIO_CAMERA = 105;
        public static final int DEFAULT_TAKE_CAMERA = 106;
        public static final int DEFAULT_LAUNCH = 107;
        public static final int STORAGE_VIDEO = 108;
        public static final int STORAGE_BFCP = 109;
        public static final int STORAGE = 110;
        public static final int QR_SCAN = 111;
        public static final int DEFAULT_AUDIO_PHONE_STATE = 112;
        public static final int DEFAULT_AUDIO_CAMERA_PHONE_STATE = 113;
        public static final int DEFAULT_TAKE_PICTURE = 114;
        public static final int DEFAULT_HICAR_ACCESS = 115;
        public static final int FRONT_CAMERA = 116;

        /**
         * Same value as DEFAULT_LAUNCH, so a result carrying 107 cannot tell the two apart, and
         * the two cannot both appear as case labels in one switch.
         */
        public static final int DEFAULT_OPENSDK_LAUNCH = 107;
    }
}
