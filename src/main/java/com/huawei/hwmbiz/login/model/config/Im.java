/*
 * Carries one chat text limit, which stays 3000 until the setter stores a replacement. The setter
 * accepts any int unchecked.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

public class Im implements Serializable
{
    private static final long serialVersionUID = 902037669077831701L;

    private int limitText = 3000;

    public void setLimitText(int LimitText)
    {
        limitText = LimitText;
    }

    public int getLimitText()
    {
        return limitText;
    }

}
