/*
 * Holds cached contact data for one department at two scopes, the current level and all levels,
 * each split into ordinary, terminal and total. Each of the six categories has a count and a list
 * of CorporateContactInfoModel entries. Both are set independently through plain setters, so
 * nothing here keeps a count equal to its list's size or a total equal to its parts.
 */
package com.huawei.hwmbiz.contact.cache.model;

import java.util.ArrayList;
import java.util.List;

public class DepartmentContactInfoModel {
    private String deptCode;
    private int currentLevelOrdinaryCount;
    private int allLevelOrdinaryCount;
    private int currentLevelTerminalCount;
    private int allLevelTerminalCount;
    private int currentLevelTotalCount;
    private int allLevelTotalCount;
    private List<CorporateContactInfoModel> currentLevelOrdinaryList;
    private List<CorporateContactInfoModel> allLevelOrdinaryList;
    private List<CorporateContactInfoModel> currentLevelTerminalList;
    private List<CorporateContactInfoModel> allLevelTerminalList;
    /**
     * The total lists hold their own references; no code here merges the ordinary and terminal
     * lists into them.
     */
    private List<CorporateContactInfoModel> currentLevelTotalList;
    private List<CorporateContactInfoModel> allLevelTotalList;

    /**
     * Counts start at -1, a value no real count can take, so readers can tell a never-set count
     * from zero. Lists start empty rather than null, so a fresh model can be iterated without null
     * checks.
     */
    public DepartmentContactInfoModel() {
        // deptCode starts non-null; setDeptCode stores whatever it is given, including null.
        deptCode = "";
        currentLevelOrdinaryCount = -1;
        allLevelOrdinaryCount = -1;
        currentLevelTerminalCount = -1;
        allLevelTerminalCount = -1;
        currentLevelTotalCount = -1;
        allLevelTotalCount = -1;
        currentLevelOrdinaryList = new ArrayList<>();
        allLevelOrdinaryList = new ArrayList<>();
        currentLevelTerminalList = new ArrayList<>();
        allLevelTerminalList = new ArrayList<>();
        currentLevelTotalList = new ArrayList<>();
        allLevelTotalList = new ArrayList<>();
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public int getCurrentLevelOrdinaryCount() {
        return currentLevelOrdinaryCount;
    }

    /**
     * Count setters take any int, including -1 to mark a count as unset again, and none of them
     * touches the matching list.
     */
    public void setCurrentLevelOrdinaryCount(int currentLevelOrdinaryCount) {
        this.currentLevelOrdinaryCount = currentLevelOrdinaryCount;
    }

    public int getCurrentLevelTerminalCount() {
        return currentLevelTerminalCount;
    }

    public void setCurrentLevelTerminalCount(int currentLevelTerminalCount) {
        this.currentLevelTerminalCount = currentLevelTerminalCount;
    }

    public int getAllLevelOrdinaryCount() {
        return allLevelOrdinaryCount;
    }

    public void setAllLevelOrdinaryCount(int allLevelOrdinaryCount) {
        this.allLevelOrdinaryCount = allLevelOrdinaryCount;
    }

    public int getAllLevelTerminalCount() {
        return allLevelTerminalCount;
    }

    public void setAllLevelTerminalCount(int allLevelTerminalCount) {
        this.allLevelTerminalCount = allLevelTerminalCount;
    }

    public int getCurrentLevelTotalCount() {
        return currentLevelTotalCount;
    }

    public void setCurrentLevelTotalCount(int currentLevelTotalCount) {
        this.currentLevelTotalCount = currentLevelTotalCount;
    }

    public int getAllLevelTotalCount() {
        return allLevelTotalCount;
    }

    public void setAllLevelTotalCount(int allLevelTotalCount) {
        this.allLevelTotalCount = allLevelTotalCount;
    }

    /**
     * List getters return the stored list itself, so adding to or clearing the returned list
     * changes this model's state directly.
     */
    public List<CorporateContactInfoModel> getCurrentLevelOrdinaryList() {
        return currentLevelOrdinaryList;
    }

    /**
     * List setters keep the caller's reference rather than copying it, and they accept null, which
     * replaces the empty default list.
     */
    public void setCurrentLevelOrdinaryList(List<CorporateContactInfoModel> currentLevelOrdinaryList) {
        this.currentLevelOrdinaryList = currentLevelOrdinaryList;
    }

    public List<CorporateContactInfoModel> getAllLevelOrdinaryList() {
        return allLevelOrdinaryList;
    }

    public void setAllLevelOrdinaryList(List<CorporateContactInfoModel> allLevelOrdinaryList) {
        this.allLevelOrdinaryList = allLevelOrdinaryList;
    }

    public List<CorporateContactInfoModel> getCurrentLevelTerminalList() {
        return currentLevelTerminalList;
    }

    public void setCurrentLevelTerminalList(List<CorporateContactInfoModel> currentLevelTerminalList) {
        this.currentLevelTerminalList = currentLevelTerminalList;
    }

    public List<CorporateContactInfoModel> getAllLevelTerminalList() {
        return allLevelTerminalList;
    }

    public void setAllLevelTerminalList(List<CorporateContactInfoModel> allLevelTerminalList) {
        this.allLevelTerminalList = allLevelTerminalList;
    }

    public List<CorporateContactInfoModel> getCurrentLevelTotalList() {
        return currentLevelTotalList;
    }

    public void setCurrentLevelTotalList(List<CorporateContactInfoModel> currentLevelTotalList) {
        this.currentLevelTotalList = currentLevelTotalList;
    }

    public List<CorporateContactInfoModel> getAllLevelTotalList() {
        return allLevelTotalList;
    }

    public void setAllLevelTotalList(List<CorporateContactInfoModel> allLevelTotalList) {
        this.allLevelTotalList = allLevelTotalList;
    }
}
