/*
 * Static constants for reporting: two numeric limits, a relative path and a server result code.
 */
package com.huawei.hwmbiz.report.model;

public class ReportConstants {

    public static final int MAX_PIC_COUNT = 3;

    public static final int MAX_ZIP_SIZE = 200;

    public static final String REPORT_RELATIVE_PATH = "/report";

    public static final String REPORT_EXCEED_LIMIT = "OPS.231000008";

}
