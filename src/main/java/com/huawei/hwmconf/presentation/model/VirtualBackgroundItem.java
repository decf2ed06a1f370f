package com.huawei.hwmconf.presentation.model;

import android.graphics.Bitmap;

/**
 * 虚拟背景项: 类型(VirtualBackgroundType), 名称, 图片路径, 资源 id 与缩略图
 */
public class VirtualBackgroundItem {
    private int id;

    private int type;

    private String name;

    private String path;

    // the thumbnail is made at run time and is not saved or logged with the item (Gson skips it)
    private transient Bitmap backgroundBitmap;

    public VirtualBackgroundItem() {
    }

    public VirtualBackgroundItem(int type, String name, String path, int id) {
        this.type = type;
        this.name = name;
        this.path = path;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }
}
