/*
 * Parses a conference list out of the parameter object of a TupResult and can turn it back into a
 * small JSON array. newInstance(TupResult) picks a configuration array and hands it to
 * newInstance(JSONArray), which finds a strkey/strvalue entry and passes it to
 * getConfListDaoModel. Only the "confInfoList" key is decoded, with each element mapped by Gson
 * into a ConfInfoDaoModel. Any failure on the TupResult path yields an empty model whose list is
 * null instead of an exception. toJSONArray then emits only confName and confId for each
 * conference.
 */
package com.huawei.hwmconf.sdk.dao.model;

import com.google.gson.Gson;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfListDaoModel extends BaseModel {
    private static final String TAG = ConfListDaoModel.class.getSimpleName();

    private List<ConfInfoDaoModel> confInfoDaoModels;

    public List<ConfInfoDaoModel> getConfInfoDaoModels() {
        return confInfoDaoModels;
    }

    public void setConfInfoDaoModels(List<ConfInfoDaoModel> confInfoDaoModels) {
        this.confInfoDaoModels = confInfoDaoModels;
    }

    public static ConfListDaoModel newInstance(TupResult tupResult) {
        try {
            // A null result, a null param or a _retlen of 0 gives an empty model. A missing
            // _retlen makes getInt throw JSONException, which the catch below turns into an empty
            // model as well.
            if (tupResult == null || tupResult.getParam() == null
                || tupResult.getParam().getInt("_retlen") == 0) {
                return new ConfListDaoModel();
            }
            // The user list wins: the system list below is consulted only when _userconfiglist is
            // absent, null or empty.
            if (tupResult != null && tupResult.getParam() != null && !tupResult.getParam().isNull("_userconfiglist")) {
                if (tupResult.getParam().getJSONArray("_userconfiglist") != null
                    && tupResult.getParam().getJSONArray("_userconfiglist").length() > 0 ) {
                    JSONArray jsonArray = tupResult.getParam().getJSONArray("_userconfiglist");
                    return newInstance(jsonArray);
                }
            }
            if (tupResult != null && tupResult.getParam() != null
                && !tupResult.getParam().isNull("_sysconfiglist")) {
                if (tupResult.getParam().getJSONArray("_sysconfiglist") != null
                    && tupResult.getParam().getJSONArray("_sysconfiglist").length() > 0 ) {
                    JSONArray jsonArray = tupResult.getParam().getJSONArray("_sysconfiglist");
                    return newInstance(jsonArray);
                }
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "ConfListDaoModel newInstance " + e.toString());
        }
        // Reached when neither list has entries or parsing failed; confInfoDaoModels stays null.
        return new ConfListDaoModel();
    }

    /**
     * Unlike the TupResult overload, this one lets JSONException reach the caller, for instance
     * when an element is not a JSONObject.
     */
    public static ConfListDaoModel newInstance(JSONArray jsonArray) throws JSONException {
        ConfListDaoModel confListDaoModel = new ConfListDaoModel();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return confListDaoModel;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null
                && jsonObject.has("strkey")
                && !jsonObject.isNull("strkey")
                && jsonObject.has("strvalue")
                && !jsonObject.isNull("strvalue")) {
                String strkey = jsonObject.getString("strkey");
                String strvalue = jsonObject.getString("strvalue");
                // Returns on the first entry that has both strkey and strvalue, whatever its key,
                // so later entries are never examined. For
                // [{strkey:"a",strvalue:"x"},{strkey:"confInfoList",...}] the result is an empty
                // model.
                return getConfListDaoModel(confListDaoModel, strkey, strvalue);
            }
        }
        return confListDaoModel;
    }

    private static ConfListDaoModel getConfListDaoModel(ConfListDaoModel confListDaoModel, String strkey,
                                                        String strvalue) throws JSONException {
        // Any other key returns the model untouched, with a null list.
        if (strkey.equals("confInfoList")) {
            JSONArray strvalueJson = new JSONArray(strvalue);
            // An empty "[]" value also leaves the list null rather than setting an empty list.
            if (strvalueJson.length() > 0) {
                List<ConfInfoDaoModel> confInfoDaoModels = new ArrayList<>();
                for (int j = 0; j < strvalueJson.length(); j++) {
                    // Each element is turned back into text and decoded by a new Gson instance;
                    // fields Gson cannot match are left at their defaults in ConfInfoDaoModel.
                    ConfInfoDaoModel confInfoDaoModel = new Gson().
                        fromJson(String.valueOf(strvalueJson.getJSONObject(j)), ConfInfoDaoModel.class);
                    confInfoDaoModels.add(confInfoDaoModel);
                }
                confListDaoModel.setConfInfoDaoModels(confInfoDaoModels);
            }
            if (confListDaoModel.getConfInfoDaoModels() != null) {
                HCLog.i(TAG, " confListDaoModel size: " + confListDaoModel.getConfInfoDaoModels().size());
            }
            return confListDaoModel;
        }
        return confListDaoModel;
    }

    @Override
    public String toString() {
        return "ConfListDaoModel{confInfoDaoModels=" + confInfoDaoModels + '}';
    }

    /**
     * Returns an empty array when the list is null. Otherwise it returns one {confName, confId}
     * object per conference, in list order; an element whose put throws JSONException is logged
     * and left out, so the array can be shorter than the list.
     */
    public JSONArray toJSONArray() {
        JSONArray data = new JSONArray();
        if (confInfoDaoModels == null) {
            return data;
        }
        for (int i = 0; i < confInfoDaoModels.size(); i++) {
            try {
                data.put(new JSONObject().put("confName", confInfoDaoModels.get(i).getConfName())
                    .put("confId", confInfoDaoModels.get(i).getConfId()));
            } catch (JSONException e) {
                HCLog.e(TAG, " toJSONArray err " + e.toString());
            }
        }
        return data;
    }
}
