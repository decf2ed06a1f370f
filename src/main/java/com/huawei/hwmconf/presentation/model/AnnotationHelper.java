package com.huawei.hwmconf.presentation.model;

import android.graphics.Color;
import android.util.SparseIntArray;

import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标注颜色: 可选颜色列表, 显示颜色 (ARGB) 到数据会议画笔颜色 (RGBA) 的映射, 以及颜色对应的按钮图标
 */
public class AnnotationHelper {
    private static final int COLOR_RED = Color.rgb(0xF3, 0x4B, 0x4B);

    private static final int COLOR_YELLOW = Color.rgb(0xFF, 0xC3, 0x00);

    private static final int COLOR_BLUE = Color.rgb(0x0D, 0x94, 0xFF);

    private static final int COLOR_GREEN = Color.rgb(0x2D, 0xC2, 0x6B);

    private static final int COLOR_BLACK = Color.rgb(0x00, 0x00, 0x00);

    private final List<Integer> colorList = new ArrayList<>();

    private final SparseIntArray colorMap = new SparseIntArray();

    public void initColorList() {
        colorList.clear();
        colorMap.clear();
        int[] colors = {COLOR_RED, COLOR_YELLOW, COLOR_BLUE, COLOR_GREEN, COLOR_BLACK};
        for (int color : colors) {
            colorList.add(color);
            // RGBA, the pen colour format of the data conference
            colorMap.put(color, (Color.red(color) << 24) | (Color.green(color) << 16) | (Color.blue(color) << 8) | 0xFF);
        }
    }

    public List<Integer> getColorList() {
        return colorList;
    }

    public SparseIntArray getColorMap() {
        return colorMap;
    }

    public int getAnnoColorImg(int color) {
        if (color == COLOR_YELLOW) {
            return R.drawable.hwmconf_anno_color_yellow_selector;
        } else if (color == COLOR_BLUE) {
            return R.drawable.hwmconf_anno_color_blue_selector;
        } else if (color == COLOR_GREEN) {
            return R.drawable.hwmconf_anno_color_green_selector;
        } else if (color == COLOR_BLACK) {
            return R.drawable.hwmconf_anno_color_black_selector;
        }
        return R.drawable.hwmconf_anno_color_red_selector;
    }

    public int getAnnoPenImg(int color) {
        if (color == COLOR_YELLOW) {
            return R.drawable.hwmconf_anno_pen_yellow_selector;
        } else if (color == COLOR_BLUE) {
            return R.drawable.hwmconf_anno_pen_blue_selector;
        } else if (color == COLOR_GREEN) {
            return R.drawable.hwmconf_anno_pen_green_selector;
        } else if (color == COLOR_BLACK) {
            return R.drawable.hwmconf_anno_pen_black_selector;
        }
        return R.drawable.hwmconf_anno_pen_red_selector;
    }
}
