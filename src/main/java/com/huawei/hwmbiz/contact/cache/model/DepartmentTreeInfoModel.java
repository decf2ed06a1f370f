/*
 * Holds a department tree as two string-keyed maps, one of DepartmentInfoModel nodes and one of
 * DepartmentContactInfoModel contact data, plus two department codes, rootDepartmentCode and
 * myDepartmentCode. All four start empty. Getters hand out the live maps and setters replace them
 * by reference, so callers fill the tree in place.
 */
package com.huawei.hwmbiz.contact.cache.model;

import java.util.HashMap;
import java.util.Map;

public class DepartmentTreeInfoModel {
    private String rootDepartmentCode;
    private String myDepartmentCode;
    private Map<String, DepartmentInfoModel> departmentInfoModelHashMap;
    private Map<String, DepartmentContactInfoModel> contactMap;


    public DepartmentTreeInfoModel() {
        rootDepartmentCode = "";
        myDepartmentCode = "";
        // Nothing here ties a map key to the deptCode stored inside its value; the code that fills
        // the maps must keep them consistent.
        departmentInfoModelHashMap = new HashMap<>();
        contactMap = new HashMap<>();
    }

    public String getRootDepartmentCode() {
        return rootDepartmentCode;
    }

    public void setRootDepartmentCode(String rootDepartmentCode) {
        this.rootDepartmentCode = rootDepartmentCode;
    }

    public String getMyDepartmentCode() {
        return myDepartmentCode;
    }

    public void setMyDepartmentCode(String myDepartmentCode) {
        this.myDepartmentCode = myDepartmentCode;
    }

    public Map<String, DepartmentInfoModel> getDepartmentInfoModelHashMap() {
        return departmentInfoModelHashMap;
    }

    public void setDepartmentInfoModelHashMap(Map<String, DepartmentInfoModel> departmentInfoModelHashMap) {
        this.departmentInfoModelHashMap = departmentInfoModelHashMap;
    }

    public Map<String, DepartmentContactInfoModel> getContactMap() {
        return contactMap;
    }

    public void setContactMap(Map<String, DepartmentContactInfoModel> contactMap) {
        this.contactMap = contactMap;
    }
}
