/*
 * Holds conference constants: media type values, each a distinct power of two, and an option key
 * used when creating a conference.
 */
package com.huawei.hwmconf.sdk.constant;

public class ConfConstants {
    public static class ConfMediaType {
        /**
         * Each value is a single bit, so types can be combined without overlap; audio plus video,
         * for example, gives 1 | 2 = 3.
         */
        public static final int CONF_MEDIA_TYPE_AUDIO = 1;

        public static final int CONF_MEDIA_TYPE_VIDEO = 2;

        public static final int CONF_MEDIA_TYPE_HDVIDEO = 4;

        public static final int CONF_MEDIA_TYPE_TELEPRESENCE = 8;

        public static final int CONF_MEDIA_TYPE_DATA = 16;
    }


    public static class CreateConfCons {
        /// <summary>
        ///     业务内部设置此项，以去除免登时的敏感匿名信息， 转码为false后则用户可查敏感匿名信息\n
        ///     bool
        /// </summary>
        public static final String IS_DISABLE_SECURE_MESSGE = "IS_DISABLE_SECURE_MESSGE";
    }
}
