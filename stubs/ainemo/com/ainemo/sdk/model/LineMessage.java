// Stands in for com.ainemo.sdk.model.LineMessage of the outside video-call SDK: one annotation
// stroke, or a part of one (parts of a stroke share seq), with its points in thousandths of the
// drawing area.
package com.ainemo.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class LineMessage extends BaseMessage {

    private String id;
    private long seq;
    private String cid;
    private List<PointInfo> p = new ArrayList<>();

    public LineMessage() {
        super(1);
    }

    public String getId() {
        return id;
    }

    public long getSeq() {
        return seq;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public List<PointInfo> getP() {
        if (p == null) {
            p = new ArrayList<>();
        }
        return p;
    }

    /**
     * One point; the first of a stroke carries the colour "#RRGGBBAA" and a positive width, a
     * continuation part starts with a negative width, and width 0 ends the stroke.
     */
    public static class PointInfo {
        private int x;
        private int y;
        private String c;
        private int w;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }
    }
}
