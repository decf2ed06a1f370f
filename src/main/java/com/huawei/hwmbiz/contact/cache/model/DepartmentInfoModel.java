/*
 * Describes one node of a department tree: its code and name, self and leaf flags, child codes, a
 * map of child names, and the parent's code, name and model. getJSON serializes only some of these
 * fields. toString and isEqual both build on getJSON, so two nodes count as equal exactly when
 * that JSON text matches.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentInfoModel {

    private static final String TAG = DepartmentInfoModel.class.getSimpleName();

    private String deptCode;
    private String deptName;
    private Boolean isSelfNode;
    private Boolean isLeafNode;
    private List<String> childDeptsCode;
    private Map<String, String> childDeptsNameMap;
    private String parentCode;
    private String parentName;
    /**
     * Left null by the constructor and never written into the JSON, so toString never walks up
     * through parent models.
     */
    private DepartmentInfoModel parentDeptInfoModel;

    public DepartmentInfoModel() {
        deptCode = "";
        deptName = "";
        // Flags default to not-self and leaf; they are boxed Booleans, so a setter may also store
        // null.
        isSelfNode = false;
        isLeafNode = true;
        childDeptsCode = new ArrayList<>();
        childDeptsNameMap = new HashMap<>();
        parentCode = "";
        parentName = "";
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Boolean getLeafNode() {
        return isLeafNode;
    }

    public void setLeafNode(Boolean leafNode) {
        isLeafNode = leafNode;
    }

    public Boolean getSelfNode() {
        return isSelfNode;
    }

    public void setSelfNode(Boolean selfNode) {
        isSelfNode = selfNode;
    }

    public List<String> getChildDeptsCode() {
        return childDeptsCode;
    }

    public void setChildDeptsCode(List<String> childDeptsCode) {
        this.childDeptsCode = childDeptsCode;
    }

    public Map<String, String> getChildDeptsNameMap() {
        return childDeptsNameMap;
    }

    public void setChildDeptsNameMap(Map<String, String> childDeptsNameMap) {
        this.childDeptsNameMap = childDeptsNameMap;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public DepartmentInfoModel getParentDeptInfoModel() {
        return parentDeptInfoModel;
    }

    public void setParentDeptInfoModel(DepartmentInfoModel parentDeptInfoModel) {
        this.parentDeptInfoModel = parentDeptInfoModel;
    }

    /**
     * Because this compares JSON text, childDeptsNameMap, parentName and parentDeptInfoModel play
     * no part. Two nodes whose getJSON both fell back to an empty object also compare equal, and a
     * null argument yields false.
     */
    public Boolean isEqual(DepartmentInfoModel departmentInfoModel) {
        return (departmentInfoModel != null && this.toString().equals(departmentInfoModel.toString()));
    }


    public JSONObject getJSON() {
        JSONObject json = new JSONObject();

        try {
            json.put("deptCode", getDeptCode());
            json.put("deptName", getDeptName());
            json.put("isSelfNode", getSelfNode());
            json.put("isLeafNode", getLeafNode());
            json.put("childDeptsCode", getChildDeptsCode());
            json.put("parentCode", getParentCode());

        } catch (JSONException e) {
            HCLog.w(TAG, "[getJSON] failed: " + e.toString());
            // On a JSONException the partly filled object is discarded and an empty one is
            // returned, so callers never receive a half-built result.
            json = new JSONObject();
            return json;
        }

        return json;

    }

    @Override
    public String toString() {
        // Rebuilds the JSON on every call with no caching, so edits made through setters show up
        // at once.
        return getJSON().toString();
    }

}
