/*
 * Unchecked exception that carries an SDKERR code and formats its numeric value and description in
 * toString.
 */
package com.huawei.hwmbiz.exception;

import com.huawei.hwmsdk.enums.SDKERR;

public class SDKException extends RuntimeException {

    private static final long serialVersionUID = 7581391420172373502L;

    SDKERR sdkerr;

    public SDKException(SDKERR error)
    {
        sdkerr = error;
    }

    public SDKERR getSDKERR()
    {
        return sdkerr;
    }

    @Override
    public String toString()
    {
        // A null code yields an empty string instead of throwing.
        if(sdkerr!=null)
            return "error code: "+sdkerr.getValue()+" error message: "+sdkerr.getDescription();

        return "";
    }
}
