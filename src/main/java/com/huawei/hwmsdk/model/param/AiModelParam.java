package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AiModelLoadType;
import com.huawei.hwmsdk.enums.AiModelType;

/**
 * AI模型参数
 */
public class AiModelParam {

    /**
     * AI模型加载方式
     */
    private AiModelLoadType loadType;

    /**
     * AI模型类型
     */
    private AiModelType aiModelType;

    /**
     * AI模型路径
     */
    private String modelPath;

    /**
     * 设置AI模型加载方式
     * @param loadType AI模型加载方式
     * @return AiModelParam
     */
    public AiModelParam setLoadType(AiModelLoadType loadType) {
        // No check is made here. Null is stored as given, and a field that is never set also stays
        // null.
        this.loadType = loadType;
        return this;
    }

    /**
     * 返回AI模型加载方式
     * @return AiModelLoadType
     */
    public AiModelLoadType getLoadType() {
        return loadType;
    }

    /**
     * 设置AI模型类型
     * @param aiModelType AI模型类型
     * @return AiModelParam
     */
    public AiModelParam setAiModelType(AiModelType aiModelType) {
        this.aiModelType = aiModelType;
        return this;
    }

    /**
     * 返回AI模型类型
     * @return AiModelType
     */
    public AiModelType getAiModelType() {
        return aiModelType;
    }

    /**
     * 设置AI模型路径
     * @param modelPath AI模型路径
     * @return AiModelParam
     */
    public AiModelParam setModelPath(String modelPath) {
        // The path is kept as a plain string. Nothing here checks that it exists or matches
        // loadType.
        this.modelPath = modelPath;
        return this;
    }

    /**
     * 返回AI模型路径
     * @return modelPath
     */
    public String getModelPath() {
        return modelPath;
    }
}
