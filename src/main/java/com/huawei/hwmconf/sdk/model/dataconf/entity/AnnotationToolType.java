/*
 * The two annotation tools: pen and eraser.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * 标注工具类型
 */
public enum AnnotationToolType {
    ANNO_TOOL_TYPE_PEN,
    ANNO_TOOL_TYPE_ERASER
}
