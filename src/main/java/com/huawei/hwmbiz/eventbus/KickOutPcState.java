/*
 * Carries whether kicking out a PC succeeded; kickOutPc returns the flag set at construction.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * kick out pc state
 *
 */
public class KickOutPcState {

    boolean kickOutPcSuccess;

    public KickOutPcState(boolean kickOutPcSuccess) {
        this.kickOutPcSuccess = kickOutPcSuccess;
    }

    public boolean kickOutPc(){
        return kickOutPcSuccess;
    }
}
