/*
 * Holds a CA certificate path string supplied at construction and returns it unchanged from
 * getCaCertPath.
 */
package com.huawei.hwmbiz.eventbus;

public class CaCertPathState {

    String caCertPath;

    public CaCertPathState(String caCertPath) {
        this.caCertPath = caCertPath;
    }

    public String getCaCertPath() {
        return caCertPath;
    }
}
