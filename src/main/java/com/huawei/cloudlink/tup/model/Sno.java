/*
 * Synchronized counter yielding 1, 2, 3 and so on; once it reaches Integer.MAX_VALUE it restarts
 * and returns 2 next.
 */
package com.huawei.cloudlink.tup.model;

public class Sno {

    private static int sno = 0;

    public static synchronized int buildSno() {
        if (sno >= Integer.MAX_VALUE) {
            sno = 1;
        }
        return ++sno;
    }
}
