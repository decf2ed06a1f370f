// Stands in for com.ainemo.sdk.model.ReceiptMessage of the outside video-call SDK: tells the far
// end that the line with this cid was drawn.
package com.ainemo.sdk.model;

public class ReceiptMessage extends BaseMessage {

    public static final int TYPE_RECEIPT = 3;

    private String cid;

    public ReceiptMessage(String cid) {
        super(TYPE_RECEIPT);
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }
}
