// Stands in for com.ainemo.sdk.model.BaseMessage of the outside video-call SDK: an annotation
// message between the call's ends, told apart by its type (1 line, 2 clear all, 3 receipt,
// 9 annotation opened, 10 annotation paused).
package com.ainemo.sdk.model;

public class BaseMessage {

    private int type;

    public BaseMessage() {
    }

    public BaseMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
