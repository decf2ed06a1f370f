package com.huawei.conflogic;

/**
 * Base for conference callbacks. The code and description have no setters here and stay 0 and null
 * unless something else fills them in.
 */
public class HwmConfNotifyBase {
    private int notify;
    private String description;

    /**
     * Returns the code for this notification          <br>
     * Note: Each functional interface has its own code
     *
     * @return notification code
     */
    public int getNotify() {
        return notify;
    }

    /**
     * String description of the notification          <br>
     * Note: Each function interface has its own description
     *
     * @return description
     */
    public String getDescription() {
        return description;
    }
}
