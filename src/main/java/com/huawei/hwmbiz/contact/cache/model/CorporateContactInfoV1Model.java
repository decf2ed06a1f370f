/*
 * Wraps one JSON user entry and turns it into a CorporateContactInfoModel field by field. Keys are
 * read with opt calls, so a missing key gives an empty string or false instead of an exception.
 */
package com.huawei.hwmbiz.contact.cache.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user entry of the USG v1 user APIs (/v1/usg/abs/users...), converted to the cached model.
 */
public class CorporateContactInfoV1Model {
    private int statusCode;

    private JSONObject json;

    public CorporateContactInfoV1Model(JSONObject json) throws JSONException {
        this.json = json;
        // A missing statusCode reads as 0; the conversion never uses it.
        this.statusCode = json.optInt("statusCode", 0);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public CorporateContactInfoModel toCorporateContactInfoModel() {
        CorporateContactInfoModel model = new CorporateContactInfoModel();
        model.setAccount(json.optString("id"));
        model.setShowAccount(json.optString("userAccount"));
        model.setName(json.optString("name"));
        model.setEnglishName(json.optString("englishName"));
        model.setMobile(json.optString("phone"));
        // The single phone value fills both mobile and mobiles.
        model.setMobiles(json.optString("phone"));
        model.setEmail(json.optString("email"));
        // number fills both bindNum and sipNumber.
        model.setBindNum(json.optString("number"));
        model.setSipNumber(json.optString("number"));
        model.setCorpName(json.optString("corpName"));
        model.setDeptName(json.optString("deptName"));
        model.setDeptNameCn(json.optString("deptNameCn"));
        model.setDeptNameEn(json.optString("deptNameEn"));
        // A deptCodes array wins. Otherwise a lone deptCode, if present, becomes a one-element
        // array, e.g. {"deptCode":"D1"} gives ["D1"]; with neither key present the model gets [].
        JSONArray deptCodes = json.optJSONArray("deptCodes");
        if (deptCodes == null) {
            deptCodes = new JSONArray();
            if (json.has("deptCode")) {
                deptCodes.put(json.optString("deptCode"));
            }
        }
        model.setDeptCodes(deptCodes);
        model.setTitle(json.optString("title"));
        model.setSignature(json.optString("signature"));
        model.setAddress(json.optString("address"));
        model.setDescription(json.optString("desc"));
        model.setVmrId(json.optString("vmrId"));
        model.setThirdAccountId(json.optString("thirdAccount"));
        model.setPinYin(json.optString("pinyin"));
        // A missing isHardTerminal counts as false, giving 0.
        model.setHardTerminal(json.optBoolean("isHardTerminal") ? 1 : 0);
        // A missing userType gives "", which Type.fromString maps to NORMAL_USER.
        model.setType(json.optString("userType"));
        return model;
    }
}
