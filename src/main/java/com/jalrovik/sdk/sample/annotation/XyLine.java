/*
 * One drawn stroke: its width, color, cid and an ordered list of points, with JSON output through
 * JsonUtil. copy() builds a new point list holding the same Point objects, and leaves isComplete
 * false and drewTime 0 instead of copying them.
 */
package com.jalrovik.sdk.sample.annotation;

import android.graphics.Point;

import com.ainemo.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class XyLine {

    public boolean isComplete = false;
    public int width;
    public int color;
    public String cid;
    public List<Point> points;
    public long drewTime;

    public XyLine(int width, int color, String cid) {
        this.width = width;
        this.color = color;
        this.cid = cid;

        points = new ArrayList<>();

    }

    public void addPoint(Point p) {
        points.add(p);
    }

    public String toJSON() {
        return JsonUtil.toJson(this);
    }

    public XyLine copy(){
        XyLine line = new XyLine(this.width, this.color, this.cid);
        line.points.addAll(this.points);
        return line;
    }
}
