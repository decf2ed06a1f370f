/*
 * Key management and crypto calls, each returning an RxJava Observable of TupResult.
 */
package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.annotation.HookNotNeeded;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

public interface TupKmcApi  extends UnClearableApi {

    @HookDisable
    Observable<TupResult> decryptKMC(String encryptedData);

    /**
     * startKmc and stopKmc bracket the service; startKmc takes two paths and a store pass.
     */
    Observable<TupResult> startKmc(String kmcPath, String kmcSubPath, String storePass);

    Observable<TupResult> stopKmc();

    Observable<TupResult> encrypt(@HookNotNeeded String password, String random, String iv);

    /**
     * encrypt and decrypt take a password, a random value and an IV, the same three strings a
     * ProxyPassword holds.
     */
    Observable<TupResult> decrypt(String password, String random, String iv);

    Observable<TupResult> getRealRandom(int length);

    Observable<TupResult> encryptKmc(String password);

    Observable<TupResult> getDeriveKey(String eventId, int keyLen, int randomLen);

    /**
     * Overload of getDeriveKey that adds a ScType argument to the three-argument form.
     */
    Observable<TupResult> getDeriveKey(String eventId, int keyLen, int randomLen, String ScType);
}
