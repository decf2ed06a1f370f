/*
 * Exposes a verified flag and a CA path, both supplied by the implementing class.
 */
package com.huawei.hwmbiz.dependency;

public interface IServerCaHandle {
    boolean isVerified();

    String getCaPath();
}
