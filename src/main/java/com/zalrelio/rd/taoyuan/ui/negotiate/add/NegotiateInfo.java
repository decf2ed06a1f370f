package com.zalrelio.rd.taoyuan.ui.negotiate.add;

/**
 * A video meeting provider offered by the backend.
 */
public class NegotiateInfo {
    /**
     * Only type can be changed from code; name has no setter and comes only as received.
     */
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
