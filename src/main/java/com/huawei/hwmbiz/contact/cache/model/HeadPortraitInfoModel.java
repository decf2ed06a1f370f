/*
 * Holds a uuid, three etags (small, middle and large) and a path, all set to "" by the default
 * constructor. isEqual compares all five fields one by one. getJSON turns them into a JSON object,
 * and getString returns that object's text.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadPortraitInfoModel {

    private static final String TAG = HeadPortraitInfoModel.class.getSimpleName();

    private String uuid;

    private String etagSmall;
    private String etagMiddle;
    private String etagLarge;

    private String path;


    public HeadPortraitInfoModel() {
        uuid = "";
        etagSmall = "";
        etagMiddle = "";
        etagLarge = "";
        path = "";
    }


    /**
     * Copies the five field references from the source. Strings are immutable, so later setter
     * calls on either model do not affect the other. A null source throws NullPointerException.
     */
    public HeadPortraitInfoModel(HeadPortraitInfoModel headPortraitInfoModel) {
        uuid = headPortraitInfoModel.uuid;
        etagSmall = headPortraitInfoModel.etagSmall;
        etagMiddle = headPortraitInfoModel.etagMiddle;
        etagLarge = headPortraitInfoModel.etagLarge;
        path = headPortraitInfoModel.path;
    }

    /**
     * Stores the arguments as given, without null checks.
     */
    public HeadPortraitInfoModel(String uuid, String etagSmall, String etagMiddle, String etagLarge,
            String path) {
        this.uuid = uuid;
        this.etagSmall = etagSmall;
        this.etagMiddle = etagMiddle;
        this.etagLarge = etagLarge;
        this.path = path;
    }

    /**
     * Calls equals on each field of the argument, so the argument's five fields must be non-null.
     * A null argument returns false, and the chain stops at the first mismatch. Example: the same
     * uuid and etags but a different path give false.
     */
    public Boolean isEqual(HeadPortraitInfoModel headPortraitInfoModel) {
        Boolean isEqual = false;
        if (headPortraitInfoModel != null) {
            // The leading true does not change the result.
            isEqual = true
                    && headPortraitInfoModel.getUuid().equals(uuid)
                    && headPortraitInfoModel.getEtagSmall().equals(etagSmall)
                    && headPortraitInfoModel.getEtagMiddle().equals(etagMiddle)
                    && headPortraitInfoModel.getEtagLarge().equals(etagLarge)
                    && headPortraitInfoModel.getPath().equals(path);

        }

        return isEqual;
    }

    /**
     * 以下是 getter/setter 方法
     */

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEtagSmall() {
        return etagSmall;
    }

    public void setEtagSmall(String etagSmall) {
        this.etagSmall = etagSmall;
    }

    public String getEtagMiddle() {
        return etagMiddle;
    }

    public void setEtagMiddle(String etagMiddle) {
        this.etagMiddle = etagMiddle;
    }

    public String getEtagLarge() {
        return etagLarge;
    }

    public void setEtagLarge(String etagLarge) {
        this.etagLarge = etagLarge;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the text of getJSON's object, which is "{}" when building it failed.
     */
    public String getString() {
        return getJSON().toString();
    }

    /**
     * 获取 JSON 对象
     */
    public JSONObject getJSON() {
        JSONObject json = new JSONObject();

        try {
            json.put("uuid", getUuid());
            json.put("etagSmall", getEtagSmall());
            json.put("etagMiddle", getEtagMiddle());
            json.put("etagLarge", getEtagLarge());
            json.put("path", getPath());

        } catch (JSONException e) {
            HCLog.e(TAG, "[getJSON] failed.");
            HCLog.d(TAG, "[getJSON] failed: " + e.toString());
            // On failure any fields already put are dropped, so the result is either complete or
            // empty.
            json = new JSONObject();

        }

        return json;

    }
}
