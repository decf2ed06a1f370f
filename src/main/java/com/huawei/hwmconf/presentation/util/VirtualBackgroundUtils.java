/*
 * Manages the camera's virtual background. It applies the stored background choice to the private
 * SDK once per init cycle, reads and writes that choice through ConfUIConfig, checks a user image
 * against format and size limits, maps each check result to a user-facing message, and decides
 * whether the feature can be offered. initVirtualBackground does nothing after its first run until
 * resetInitStatus clears the flag.
 */
package com.huawei.hwmconf.presentation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ImageCheckResult;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;

import java.io.File;

public class VirtualBackgroundUtils {
    public static final String TAG = VirtualBackgroundUtils.class.getSimpleName();

    /**
     * Mode handed to the SDK for any custom image background, which is the only case that also
     * passes an image path.
     */
    private static final int VIRTUAL_MODE_BACKGROUND_INSTEAD = 2;

    /**
     * Set by initVirtualBackground and cleared only by resetInitStatus.
     */
    private static boolean isInit = false;

    public static void initVirtualBackground() {
        HCLog.i(TAG, " initVirtualBackground start. ");
        if (isInit) {
            HCLog.i(TAG, " initVirtualBackground has init, return.");
            return;
        }
        // The flag is set before the SDK call, so a later run is skipped even if the steps below
        // throw.
        isInit = true;

        VirtualBackgroundItem itemVirtual = getBackgroundStatus();
        // With nothing stored, the background defaults to BACKGROUND_NULL with no image.
        if (itemVirtual == null) {
            itemVirtual = new VirtualBackgroundItem();
            itemVirtual.setType(VirtualBackgroundType.BACKGROUND_NULL.getType());
            itemVirtual.setPath(null);
        }

        int type;
        String imagePath;
        // 说明是内置背景中的type，否则为自定义背景的type
        if (itemVirtual.getType() <= VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            // The built-in type number is used unchanged as the SDK mode, so built-in type values
            // must line up with VirtualBackgroundMode.
            type = itemVirtual.getType();
            imagePath = null;
        } else {
            // 自定义背景时，图片路径必须设置
            type = VIRTUAL_MODE_BACKGROUND_INSTEAD;
            imagePath = itemVirtual.getPath();
        }

        VirtualBackgroundInfo config = new VirtualBackgroundInfo();
        config.setImagePath(imagePath);
        config.setMode(VirtualBackgroundMode.enumOf(type));
        PrivateNativeSDK.getPrivateDeviceMgrApi().setVirtualBackground(config);
    }

    public static VirtualBackgroundItem getBackgroundStatus() {
        HCLog.i(TAG, " getBackgroundStatus start.");
        return ConfUIConfig.getInstance().getBackgroundStatus();
    }

    public static void setBackgroundStatus(VirtualBackgroundItem itemVirtual) {
        HCLog.i(TAG, " setBackgroundStatus to config start.");
        ConfUIConfig.getInstance().setBackgroundStatus(itemVirtual);
    }

    /**
     * Accepted pixel bounds, inclusive at both ends; the same numbers are inserted into the size
     * error messages.
     */
    private static final int MIN_WIDTH = 360;

    private static final int MAX_WIDTH = 8192;

    private static final int MIN_HEIGHT = 640;

    private static final int MAX_HEIGHT = 6144;

    /**
     * 检查图片是否合法
     * @param path 图片路径
     * @return 合法性
     */
    public static ImageCheckResult validateImage(String path) {
        HCLog.i(TAG, " checkImage path == " + path);
        if (TextUtils.isEmpty(path)) {
            return ImageCheckResult.RESULT_PATH_IS_NULL;
        }
        // A null bitmap covers both a missing file and one that cannot be decoded, so both are
        // reported as deleted.
        Bitmap b = BitmapFactory.decodeFile(path);
        if (b == null) {
            HCLog.i(TAG, " checkImage image has been deleted! ");
            return ImageCheckResult.RESULT_IMAGE_DELETED;
        }

        int lastSpilt = path.lastIndexOf(".");
        if (lastSpilt < 0) {
            HCLog.i(TAG, " checkImage format is invalid! ");
            return ImageCheckResult.RESULT_FORMAT_INVALID;
        }
        String imageFormat = path.substring(lastSpilt + 1);
        // Only a .jpg extension passes, in any letter case, such as photo.JPG; a path without a
        // dot or ending in .jpeg is rejected.
        if (!"jpg".equalsIgnoreCase(imageFormat)) {
            HCLog.i(TAG, " checkImage format is invalid! ");
            return ImageCheckResult.RESULT_FORMAT_INVALID;
        }

        int width = b.getWidth();
        int height = b.getHeight();
        // The upper bounds are checked first, so a 9000 x 500 image reports the maximum error even
        // though its height is also too small.
        if (width > MAX_WIDTH || height > MAX_HEIGHT) {
            HCLog.i(TAG, " checkImage size max invalid! ");
            return ImageCheckResult.RESULT_SIZE_MAX_INVALID;
        }
        if (width < MIN_WIDTH || height < MIN_HEIGHT) {
            HCLog.i(TAG, " checkImage size min invalid! ");
            return ImageCheckResult.RESULT_SIZE_MIN_INVALID;
        }
        return ImageCheckResult.RESULT_OK;
    }

    /**
     * 根据检查结果生成提示
     * @param result 图片检查结果
     * @return 提示字符串
     */
    public static String getDescriptionFromResult(ImageCheckResult result) {
        HCLog.i(TAG, " getDescriptionFromResult start. result = " + new Gson().toJson(result));
        if (result == null) {
            HCLog.i(TAG, " getDescriptionFromResult result == null! ");
            return null;
        }
        String description;
        // RESULT_OK and any value without its own case fall to the default success text.
        switch (result) {
            case RESULT_PATH_IS_NULL:
                description = "the import path is null";
                break;
            case RESULT_IMAGE_DELETED:
                description = Utils.getResContext().getString(R.string.hwmconf_virtual_image_already_deleted);
                break;
            case RESULT_SIZE_MAX_INVALID:
                description = String.format(Utils.getResContext().getString(R.string.hwmconf_virtual_add_image_max_failed), MAX_WIDTH, MAX_HEIGHT);
                break;
            case RESULT_SIZE_MIN_INVALID:
                description = String.format(Utils.getResContext().getString(R.string.hwmconf_virtual_add_image_min_failed), MIN_WIDTH, MIN_HEIGHT);
                break;
            case RESULT_FORMAT_INVALID:
                description = Utils.getResContext().getString(R.string.hwmconf_virtual_add_image_format_failed);
                break;
            default:
                description = "the process is success.";
                break;
        }
        HCLog.i(TAG, " getDescriptionFromResult description = " + description);
        return description;
    }

    /**
     * 判断是否支持虚拟背景
     * @return 支持虚拟背景
     */
    public static boolean isSupportVirtualBackground(){
        HCLog.i(TAG, " isSupportVirtualBackground start. ");
        // Four conditions must all hold: AI background processing support, a non-empty model
        // directory, an MCU conference, and a camera that is on.
        boolean isSupportVirtual = false;
        AICapability aiCapability = PrivateNativeSDK.getPrivateDeviceMgrApi().getAICapability();
        // A null capability counts as unsupported.
        if (aiCapability != null) {
            isSupportVirtual = aiCapability.getSupportBackgroundProcess();
        }
        //判断虚拟背景模型是否存在
        String path = DynamicModelManager.getVirtualBackgroundModelPath();
        boolean isVirtualBackgroundModelExist = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // listFiles returns null when the path is not a directory or cannot be read, which is
            // treated like an empty directory.
            File[] fileList = file.listFiles(); // 防止目录为空
            isVirtualBackgroundModelExist = (fileList != null && fileList.length > 0);
            HCLog.i(TAG, "<DynamicModel> isVirtualBackgroundModelExist:" + isVirtualBackgroundModelExist);
        }

        // Starts true, so with no meeting info the server type does not block support.
        boolean isMCU = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isMCU = (meetingInfo.getConfServerType() == ConfServerType.MCU);
        }
        // 判断摄像头是否打开
        boolean isOpenCamera = NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;

        return isOpenCamera && isSupportVirtual && isVirtualBackgroundModelExist && isMCU;
    }

    public static void resetInitStatus() {
        isInit = false;
    }
}
