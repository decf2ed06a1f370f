/*
 * Plain holder for what the foreground-service notification shows. Each field stays unset (null
 * strings and intent, icon 0) until its setter is called, and the getters return exactly what was
 * stored.
 */
package com.huawei.hwmfoundation.foregroundservice.entity;

import android.app.PendingIntent;

/**
 * What the foreground-service notification shows: title, text, small icon and the intent it opens.
 */
public class Message {
    private String contentTitle;
    private String contentText;
    private int smallIcon;
    private PendingIntent intent;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public PendingIntent getIntent() {
        return intent;
    }

    public void setIntent(PendingIntent intent) {
        this.intent = intent;
    }

    /**
     * The intent is left out of the text, so logging a Message shows only title, text and icon id.
     */
    @Override
    public String toString() {
        return "Message{contentTitle=" + contentTitle + ", contentText=" + contentText + ", smallIcon=" + smallIcon + "}";
    }
}
