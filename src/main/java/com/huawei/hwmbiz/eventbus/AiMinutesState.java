/*
 * Carries one boolean, fixed at construction, telling whether AI minutes are available.
 */
package com.huawei.hwmbiz.eventbus;

public class AiMinutesState {

    private boolean isHasAiMinutes;
    public AiMinutesState(boolean isHasAiMinutes){
        this.isHasAiMinutes = isHasAiMinutes;
    }

    public boolean isHasAiMinutes() {
        return isHasAiMinutes;
    }
}
