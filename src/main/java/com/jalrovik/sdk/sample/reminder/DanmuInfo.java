/*
 * Plain data holder for one danmu entry; the adapter here reads only title and desc, and toString
 * prints all four fields.
 */
package com.jalrovik.sdk.sample.reminder;

public class DanmuInfo {
    //时间戳
    public long timestamp;
    public String title;
    public String desc;
    public boolean expired;

    @Override
    public String toString() {
        return "DanmuInfo{" +
                "timestamp=" + timestamp +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", expired=" + expired +
                '}';
    }
}
