package com.huawei.hwmsdk.model.param;

/**
 * 修改循环会议信息。
 */
public class ModifyCycleConfParam {

    /**
     * 修改会议信息
     */
    private ModifyConfParam modifyConfParam;

    /**
     * 循环会议
     */
    private CycleConfParam cycleParam;

    /**
     * 设置modify conf param
     *
     * @param confParam 修改会议信息
     * @return ModifyCycleConfParam ModifyCycleConfParam
     */
    public ModifyCycleConfParam setModifyConfParam(ModifyConfParam confParam) {
        // Stores the reference as given; null is accepted for either part.
        this.modifyConfParam = confParam;
        return this;
    }

    /**
     * 获取modify conf param
     *
     * @return ModifyConfParam ModifyConfParam
     */
    public ModifyConfParam getModifyConfParam() {
        return modifyConfParam;
    }

    /**
     * 设置cycle param
     *
     * @param cycleParam 循环会议
     * @return ModifyCycleConfParam ModifyCycleConfParam
     */
    public ModifyCycleConfParam setCycleParam(CycleConfParam cycleParam) {
        // Nothing here checks that the cycle dates agree with the start time in modifyConfParam.
        this.cycleParam = cycleParam;
        return this;
    }

    /**
     * 获取cycle param
     *
     * @return CycleConfParam CycleConfParam
     */
    public CycleConfParam getCycleParam() {
        return cycleParam;
    }
}
