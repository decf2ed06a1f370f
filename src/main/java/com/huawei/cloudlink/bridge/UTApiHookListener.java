/*
 * Records API calls for usage tracking. onStart opens a native event named after the API and
 * registers the API with the IUTHandle given to the constructor. onSuccess and onFailed each
 * report one result through addUTBizApi, and onFailed first turns the failure result into an error
 * code or message.
 */
package com.huawei.cloudlink.bridge;

import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.hook.ApiHookListener;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;

public class UTApiHookListener implements ApiHookListener {

    private IUTHandle utHandle;

    /**
     * The handle must not be null, since every callback dereferences it.
     */
    public UTApiHookListener(IUTHandle utHandle) {
        this.utHandle = utHandle;
    }


    @Override
    public void onStart(Api api) {
        HCLog.i("UT_api", "name: " + api.getApiName() + " start");
        PrivateNativeSDK.getPrivateUtilsApi().startEvent(api.getApiName());
        utHandle.addUTOpenApi(api);
    }

    @Override
    public void onFailed(Api api, long duration, Object result) {
        String errorCode = "";
        String erroMsg = "";
        // An Integer result becomes the error code with an empty message; for example, 401 gives
        // code "401". Any Throwable gives an empty code and its toString as the message, and any
        // other result, including null, leaves both empty.
        if (result instanceof Integer) {
            errorCode = result.toString();
        } else if (result instanceof Throwable) {
            if (result instanceof ServerException) {
                erroMsg = ((ServerException) result).toString();
            } else if (result instanceof BizException) {
                erroMsg = ((BizException) result).toString();
            } else {
                erroMsg = result.toString();
            }
        } else {
            HCLog.d("UT_api", " onFailed do nothing ");
        }
        utHandle.addUTBizApi(api, errorCode, erroMsg);
        HCLog.i("UT_api",
                "name: " + api.getApiName() + " failed " + "errorCode: " + errorCode + "erroMsg:" + erroMsg);
    }

    @Override
    public void onSuccess(Api api, long duration, Object result) {
        // Success is always reported with the code "success" and an empty message.
        utHandle.addUTBizApi(api, "success", "");
        HCLog.i("UT_api", "name: " + api.getApiName() + " success");
    }
}
