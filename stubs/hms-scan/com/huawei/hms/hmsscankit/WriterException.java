/*
 * Stands in for HMS Scan Kit's com.huawei.hms.hmsscankit.WriterException: a barcode could not be generated.
 */
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
