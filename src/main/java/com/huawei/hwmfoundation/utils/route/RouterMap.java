/*
 * Keeps a static table from URL keys to target names and answers lookups against it. init must run
 * first. When the app version is new, init builds the table by reflectively calling bind() on each
 * class name that ClassUtils.getFileNameByPackageName returns, and caches the merged result as
 * JSON in preferences. Otherwise it reloads that cached JSON. getActivityPackageName then finds
 * the first key that is a prefix of the URL, or has the URL as its prefix, and handles keys that
 * carry a hasBoardPage marker specially.
 */
package com.huawei.hwmfoundation.utils.route;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PackageUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouterMap {

    private static final String TAG = RouterMap.class.getSimpleName();

    /**
     * Holder is loaded, and the instance created, only on the first getInstance call; class
     * initialization in the JVM makes that creation happen once.
     */
    private static class Holder {
        public static RouterMap instance = new RouterMap();
    }

    /**
     * 获取单例
     *
     * @return 结果
     */
    public static RouterMap getInstance() {
        return Holder.instance;
    }

    static final String ROUTER_MAP_KEY = "ROUTER_MAP_KEY";

    /**
     * Shared by every caller and replaced as a whole by init; it is null when the reflective scan
     * fails.
     */
    static Map<String, String> map = new HashMap<>();

    static final String ROOT_PACKAGE = "com.huawei.cloudlink.router.routermap";

    /**
     * Set by init; getActivityPackageName needs it for the large-screen check, so init must run
     * before lookups.
     */
    private Context mContext;

    public String getActivityPackageName(String url) {
        if (map == null) {
            return null;
        }
        String ret = null;
        if (TextUtils.isEmpty(url)) {
            HCLog.e(TAG, "getActivityPackageName error. url is empty");
            return ret;
        }

        // HashMap keys come in no defined order, so when several keys match the URL, which one is
        // used is not fixed; the loop stops at the first match.
        for (String urlFromMap : map.keySet()) {
            HCLog.i(TAG, "urlFromMap:" + urlFromMap);
            String newUrl = "";
            if (!TextUtils.isEmpty(urlFromMap) && urlFromMap.contains("hasBoardPage")) {
                if (urlFromMap.charAt(urlFromMap.indexOf("hasBoardPage") - 1) == '?') {
                    newUrl = urlFromMap.substring(0, urlFromMap.indexOf("hasBoardPage") - 1);
                } else if (urlFromMap.charAt(urlFromMap.indexOf("hasBoardPage") - 1) == '&') {
                    // After '&' this cuts only the '&' itself. For "x=1&hasBoardPage" this
                    // gives "x=1".
                    newUrl = urlFromMap.substring(0, urlFromMap.indexOf("hasBoardPage") - 1);
                }
                HCLog.i(TAG, "newUrl:" + newUrl);
            }
            if (isUrlMatched(url, TextUtils.isEmpty(newUrl) ? urlFromMap : newUrl)) {
                if (!TextUtils.isEmpty(newUrl)) {
                    if (LayoutUtil.isLargeScreen(mContext) && newUrl.startsWith("cloudlink")) {
                        HCLog.i(TAG, "redirect to board page");
                        newUrl = newUrl.replace("cloudlink", "cloudlinkBoard");
                        ret = map.get(newUrl);
                    } else {
                        ret = map.get(urlFromMap);
                    }
                } else {
                    ret = map.get(urlFromMap);
                }
                break;
            }
        }
        return ret;
    }

    private boolean isUrlMatched(String url1, String url2) {
        boolean ret = false;
        if (url2.startsWith(url1) || url1.startsWith(url2)) {
            ret = true;
        }
        return ret;
    }

    public void init(Application application) {
        mContext = application;
        if (PackageUtil.isNewVersion(application)) {
            HCLog.i(TAG, "init router from dex");
            map = bind(application);
            if (map != null && !map.isEmpty()) {
                // An empty or failed scan is not cached. The version is then not updated, so the
                // next start scans again.
                saveHashMapData(application, map);
                PackageUtil.updateVersion(application);
            }
        } else {
            HCLog.i(TAG, "init router from shareprefrence");
            map = getHashMapData(application);
        }

        if (map != null) {
            for (String key : map.keySet()) {
                Foundation.getJavaLoggerHandler().i(TAG, "key : " + key + "; value: " + map.get(key));
            }
        }
    }

    private Map<String, String> bind(Application application) {
        try {
            HashMap<String, String> map = new HashMap<>();
            Set<String> classNames = ClassUtils.getFileNameByPackageName(application);
            // Each listed class needs an accessible no-argument constructor and a public bind()
            // method, and results that are not a HashMap are ignored. Any listed exception from
            // any class abandons the whole scan and returns null. On duplicate keys, putAll lets
            // the class scanned later win.
            for (String className : classNames) {
                Class<?> cls = Class.forName(className);
                Method method = cls.getMethod("bind");
                Object o = method.invoke(cls.newInstance());
                if (o instanceof HashMap) {
                    HashMap<String, String> tempMap = (HashMap<String, String>) o;
                    map.putAll(tempMap);
                }
            }
            return map;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException | IOException
                | InterruptedException | NoSuchMethodException | IllegalAccessException
                | InstantiationException | InvocationTargetException e) {
            Foundation.getJavaLoggerHandler().i(TAG, " bind failed: " + e.toString());
        }
        return null;
    }

    private void saveHashMapData(Context context, Map<String, String> datas) {
        JSONArray mJsonArray = new JSONArray();

        Iterator<Map.Entry<String, String>> iterator = datas.entrySet().iterator();
        // All entries go into one JSON object, stored as the single element of an array; an entry
        // whose put throws is logged and left out.
        JSONObject object = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                object.put(entry.getKey(), entry.getValue());
            }catch (JSONException e){
                HCLog.e(TAG, "putHashMapData failed : " + e.toString());
            }
        }
        mJsonArray.put(object);

        PreferenceUtils.save("SP_VERSION", ROUTER_MAP_KEY, mJsonArray.toString(), context);
    }

    private Map<String, String> getHashMapData(Context context) {
        Map<String, String> datas = new HashMap<>();
        // Reads back what saveHashMapData wrote and merges the names of every object in the array.
        // If the text cannot be parsed, the JSONException is logged and the entries read so far
        // are returned, so the result is never null.
        String result = PreferenceUtils.read("SP_VERSION", ROUTER_MAP_KEY, "", context);
        try {
            JSONArray array = new JSONArray(result);
            JSONObject itemObject;
            for (int i = 0; i < array.length(); i++) {
                itemObject = array.getJSONObject(i);
                JSONArray names = itemObject.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String name = names.getString(j);
                        String value = itemObject.getString(name);
                        datas.put(name, value);
                    }
                }
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "getHashMapData failed : " + e.toString());
        }

        return datas;
    }

}
