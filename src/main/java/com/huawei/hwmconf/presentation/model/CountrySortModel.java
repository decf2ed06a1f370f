/*
 * Public-field holder for a country name, country code and sort letters. The constructor takes
 * sortLetters first, then the name, then the code.
 */
package com.huawei.hwmconf.presentation.model;

/**
 * 国家数据模型
 */
public class CountrySortModel {
    public String countryName; // 国家名

    public String countryNumber; // 国家码

    public String sortLetters; // 排序字母

    public CountrySortModel(String sortLetters,String name,String countryNumber) {
        this.countryName = name;
        this.countryNumber = countryNumber;
        this.sortLetters = sortLetters;
    }
}
