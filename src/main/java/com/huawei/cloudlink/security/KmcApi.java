/*
 * Declares the asynchronous KMC operations: starting the store at the default or a given path,
 * updating the KMC file, and encrypting or decrypting a proxy password. Every result is delivered
 * through an RxJava Observable.
 */
package com.huawei.cloudlink.security;

import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

public interface KmcApi extends UnClearableApi {

    /**
     * 引入KMC密钥托管
     *
     * @param kmcPath kmc路径存储路径
     */
    Observable<TupResult> startKmc(String kmcPath);

    /**
     * 启动KMC
     */
    Observable<TupResult> startKmc();

    /**
     * 更新KMC文件
     */
    Observable<Boolean> updateKmc();

    /**
     * 解密密码
     */
    Observable<String> decryptPassword(String cipherProxyPassword, String random, String iv);

    /**
     * 加密密码
     */
    Observable<ProxyPassword> encryptPassword(String plainPassword);
}
