// Stands in for the Pgyer SDK's version-check callback.
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

public interface CheckoutCallBack {
    void onNewVersionExist(CheckSoftModel model);

    void onNonentityVersionExist(String responseData);

    void onFail(String errorMsg);
}
