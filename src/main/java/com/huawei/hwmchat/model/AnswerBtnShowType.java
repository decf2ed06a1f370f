/*
 * Chooses which answer buttons are shown: both audio and video, audio only, or video only. Each
 * choice has a fixed numeric id and a Chinese description.
 */
package com.huawei.hwmchat.model;

public enum AnswerBtnShowType {
    AnswerBtnShowTypeAll(0, "语音接听视频接听都显示"),
    AnswerBtnShowTypeOnlyAudio(1, "只显示语音接听"),
    AnswerBtnShowTypeOnlyVideo(2, "只显示视频接听");

    private int id;
    private String description;

    AnswerBtnShowType(int id, String description) {
        this.id = id;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
