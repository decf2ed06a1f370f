/*
 * Stands in for HMS Scan Kit's com.huawei.hms.ml.scan.HmsScan: only the barcode type constants that
 * ScanUtil.buildBitmap takes.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;

    private HmsScan() {
    }
}
