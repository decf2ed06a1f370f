package com.huawei.conflogic;

/**
 * 录制还是没录制信息
 */
public class HwmConfOnRecordWhenEndConf extends HwmConfNotifyBase {
    /**
     * Public and may be null. Readers should check it before reading its flags.
     */
    public Param param;

    /**
     * All flags are ints. The comments give 0 for no and 1 for yes, and recordType takes 0 to 2.
     */
    public static class Param {
        /**
         * 是否已录制
         */
        public int haveRecord;
        /**
         * 是否创建人 0-不是 1-是
         */
        public int isCreator;
        /**
         * 是否主持人 0-不是 1-是
         */
        public int isChairMan;
        /**
         * 是否具备录制权限 0-不是 1-是
         */
        public int hasCreator;
        /**
         * 录制效验方式 0-自由选择 1-云录制 2-本地录制-无录制租赁
         */
        public int recordType;
    }
}
