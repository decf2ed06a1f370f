package com.huawei.hwmfoundation.utils;

import android.content.Context;

import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取properties属性配置文件
 *
 */
public class PropertyUtil {
    private static final String TAG = PropertyUtil.class.getSimpleName();
    /**
     * One shared Properties is loaded again on every call, so keys from files read before stay
     * visible for later lookups.
     */
    private final static Properties PROPERTIES = new Properties();

    /**
     * return property's value by resource
     * @param context context used to open the asset
     * @param filePath asset path of the properties file
     * @param propKey property key
     * @return string
     */
    public static String getValue(Context context, String filePath, String propKey) {
        if (null == context) {
            return "";
        }
        // If the asset cannot be opened, the error is logged and whatever was loaded earlier is
        // still searched.
        try (InputStream is = context.getAssets().open(filePath)) {
            PROPERTIES.load(is);
        } catch (IOException e) {
            HCLog.e(TAG, "Exception " + e.toString());
        }
        // Returns null when the key is not present, but an empty string when the context is null.
        return PROPERTIES.getProperty(propKey);
    }

}
