/*
 * Outcomes of an image check, each with an index from 0 for RESULT_OK up to 5 for a format failure
 * and a Chinese description. getIndex returns the number and getDescription the text.
 */
package com.huawei.hwmconf.presentation.model;

public enum ImageCheckResult {
    RESULT_OK(0, "图片校验通过"),
    RESULT_PATH_IS_NULL(1, "传入路径不存在"),
    RESULT_IMAGE_DELETED(2, "图片已被用户删除"),
    RESULT_SIZE_MAX_INVALID(3, "图片超过限定尺寸"),
    RESULT_SIZE_MIN_INVALID(4, "图片小于限定尺寸"),
    RESULT_FORMAT_INVALID(5, "图片格式校验不通过");

    private int index;

    private String description;

    ImageCheckResult(int index, String description) {
        this.index = index;
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
}
