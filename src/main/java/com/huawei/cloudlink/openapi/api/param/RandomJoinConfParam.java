/*
 * Join parameters that add a random string to the common JoinConfParam fields.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "RandomJoinConfParam")
public class RandomJoinConfParam extends JoinConfParam<RandomJoinConfParam> {
    private String random;

    public String getRandom() {
        return random;
    }

    public RandomJoinConfParam setRandom(String random) {
        this.random = random;
        return this;
    }

    @Override
    public String toString() {
        // As in the password variant, toString reports only the length, 0 when null.
        return super.toString() + " random length: " + (random == null ? 0 : random.length());
    }
}
