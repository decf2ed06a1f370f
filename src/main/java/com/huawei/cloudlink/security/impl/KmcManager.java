/*
 * Implements KmcApi by chaining calls on the TupKmc singleton into RxJava pipelines, moving to the
 * Foundation sub-thread scheduler after most steps. startKmc builds the store, backup and log
 * paths and opens TupKmc with them. updateKmc uses startKmc to decrypt the bundled p4bfcp asset,
 * re-encrypt it under the default store and write the result to the KMC directory. encryptPassword
 * draws two randoms, derives a key from them, encrypts the plaintext and then KMC-encrypts the IV;
 * decryptPassword runs those steps in reverse. updateKmc and both password methods wrap their
 * pipelines in Observable.create, so their TupKmc work starts only on subscription.
 */
package com.huawei.cloudlink.security.impl;

import android.app.Application;

import com.huawei.cloudlink.security.KmcApi;
import com.huawei.cloudlink.security.KmcConfig;
import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.cloudlink.tup.impl.TupKmc;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class KmcManager implements KmcApi {
    static final String TAG = KmcManager.class.getSimpleName();

    private final Application application;

    /**
     * Delegates to ApiFactory with this class and the application. The method is synchronized on
     * the class, so concurrent first calls pass through the factory one at a time.
     */
    public synchronized static KmcApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(KmcManager.class, application, true);
    }

    public KmcManager(Application application) {
        this.application = application;
    }

    @Override
    public Observable<TupResult> startKmc() {
        // Uses the default kmc directory under the app files dir. kmcStore.dat and its backup
        // kmcStore_bak.dat sit side by side there, while the log goes to kmc.txt under the
        // logger's log path.
        String kmcPath = KmcConfig.getKmcPath(application);
        String logPath = KmcConfig.getKmcLogPath(application);
        String storePath = kmcPath + "/kmcStore.dat";
        String backupStorePath = kmcPath + "/kmcStore_bak.dat";
        return TupKmc.getInstance().startKmc(logPath, storePath, backupStorePath)
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> startKmc(String kmcPath) {
        // Same as startKmc(), but rooted at a caller-chosen directory. kmcPath is concatenated
        // exactly as given, with "/" and the file name appended.
        String logPath = KmcConfig.getKmcLogPath(application);
        String storePath = kmcPath + "/kmcStore.dat";
        String backupStorePath = kmcPath + "/kmcStore_bak.dat";
        return TupKmc.getInstance().startKmc(logPath, storePath, backupStorePath)
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public Observable<Boolean> updateKmc() {
        return Observable.create(emitter -> {
            final String kmcPath = KmcConfig.getKmcPath(application);
            String newP4bfcpFile = kmcPath + "/p4bfcp.txt";
            //KMC文件已经存在
            if (FileUtil.isFileExist(newP4bfcpFile)) {
                // An existing p4bfcp.txt in the kmc directory counts as already updated. True is
                // emitted without any TupKmc call.
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            // The first pass opens a store rooted at the files dir itself, not its kmc
            // subdirectory. The p4bfcp.txt asset is decrypted with that store.
            final String apkPath = KmcConfig.getKmcApkPath(application);
            // Order matters: stopKmc must finish before startKmc() opens the default store. The
            // plaintext travels through the static KmcConfig.Temp field because the stop and start
            // steps replace the stream value with their own TupResult.
            Observable.just(apkPath)
                    .flatMap(this::startKmc)
                    .flatMap(tupResult -> {
                        String p4bfcpContent = FileUtil.readAssetsFileContent(application, "p4bfcp.txt");
                        return TupKmc.getInstance().decryptKMC(p4bfcpContent)
                                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                    })
                    .map(decryptResult -> {
                        // A missing result, param or PlainText key gives an empty plaintext. That
                        // empty value is still stored and re-encrypted, not treated as an error.
                        String plaintext = "";
                        if (decryptResult != null && decryptResult.getParam() != null &&
                                decryptResult.getParam().has("PlainText")) {
                            plaintext = decryptResult.getParam().getString("PlainText");
                        }

                        KmcConfig.Temp.sKmcPlaintext = plaintext;
                        return plaintext;
                    })
                    //销毁实例
                    .flatMap(s -> TupKmc.getInstance().stopKmc()
                            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule()))
                    .flatMap(tupResult -> startKmc())
                    //使用新密钥进行加密
                    .flatMap(tupResult -> TupKmc.getInstance().encryptKmc(KmcConfig.Temp.sKmcPlaintext)
                            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule()))
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .map(encryptResult -> {
                        // The file is written only when the result has a CiperText key. Without it
                        // nothing is stored, but the chain still stops the store and emits true.
                        String cipherText = "";
                        if (encryptResult != null && encryptResult.getParam() != null &&
                                encryptResult.getParam().has("CiperText")) {
                            cipherText = encryptResult.getParam().getString("CiperText");
                            //新密文存储在文件中
                            String p4bfcpFile = KmcConfig.getKmcPath(application)
                                    + File.separator + "p4bfcp.txt";
                            File file = new File(p4bfcpFile);
                            if (file.exists()) {
                                file.deleteOnExit();
                            }
                            FileUtil.writeStringToFile(KmcConfig.getKmcPath(application),
                                    "p4bfcp.txt", cipherText);
                        }

                        // The returned string is not used; the next step only needs a value to
                        // trigger the final stopKmc.
                        return "";
                    })
                    .flatMap(s -> TupKmc.getInstance().stopKmc())
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(stopResult -> {
                        // Success is reported only after the final stopKmc emits. The emitter
                        // completes right after its single true value.
                        emitter.onNext(true);
                        emitter.onComplete();
                    }, throwable -> {
                        // Errors from any step end up here, including JSONException from getString
                        // or a failed TupKmc call. They are logged and forwarded to the
                        // subscriber.
                        HCLog.i(TAG, throwable.getMessage());
                        emitter.onError(throwable);
                    });
        });
    }

    /**
     * 解密密码
     */
    @Override
    public Observable<String> decryptPassword(String cipherProxyPassword, String random, String iv) {
        // Reverses encryptPassword. The iv argument goes to decryptKMC, just as encryptPassword
        // hands out the KMC-encrypted IV. The key is then derived from random and the recovered
        // IV, and cipherProxyPassword is decrypted with that key and random.
        return Observable.create(
                emitter ->
                        TupKmc.getInstance()
                                .decryptKMC(iv)
                                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                                .flatMap(
                                        decryptIVResult -> {
                                            Observable<TupResult> deriveObservable;
                                            // When decryptKMC gives no PlainText, the key comes
                                            // from random alone through the three-argument
                                            // getDeriveKey. random.length() is used as the length;
                                            // a null random throws inside this lambda and reaches
                                            // the error callback.
                                            if (decryptIVResult != null
                                                    && decryptIVResult.getParam() != null
                                                    && decryptIVResult.getParam().has("PlainText")) {

                                                final String plaintext =
                                                        decryptIVResult.getParam().getString("PlainText");
                                                HCLog.i(TAG, "<encryptPassword> iv exist!");
                                                deriveObservable =
                                                        TupKmc.getInstance()
                                                                .getDeriveKey(
                                                                        random, random.length(), 32, plaintext)
                                                                .observeOn(
                                                                        Foundation.getThreadHandle()
                                                                                .getSubThreadSchedule());
                                            } else {
                                                HCLog.i(TAG, "<encryptPassword> no iv!");
                                                deriveObservable =
                                                        TupKmc.getInstance()
                                                                .getDeriveKey(random, random.length(), 32)
                                                                .observeOn(
                                                                        Foundation.getThreadHandle()
                                                                                .getSubThreadSchedule());
                                            }

                                            return deriveObservable;
                                        })
                                .flatMap(
                                        deriveResult -> {
                                            Observable<TupResult> decryptObservable;
                                            JSONObject deriveParam = deriveResult.getParam();
                                            // Without a derivedkey the inner chain completes
                                            // empty. No value then reaches the subscriber below,
                                            // and the returned Observable emits nothing.
                                            if (deriveParam != null && deriveParam.has("derivedkey")) {
                                                HCLog.i(TAG, "<encryptPassword> derive key created");
                                                final String key = deriveParam.getString("derivedkey");
                                                decryptObservable =
                                                        TupKmc.getInstance()
                                                                .decrypt(cipherProxyPassword, key, random)
                                                                .observeOn(
                                                                        Foundation.getThreadHandle()
                                                                                .getSubThreadSchedule());
                                            } else {
                                                decryptObservable = Observable.empty();
                                            }

                                            return decryptObservable;
                                        })
                            .subscribe(
                                decryptResult -> {
                                    // Results reach the caller only through onNext. A missing or
                                    // JSON-null PlainText gives an empty string, while stream
                                    // errors are logged and not passed to the emitter.
                                    if (decryptResult != null
                                            && decryptResult.getParam() != null
                                            && decryptResult.getParam().has("PlainText")
                                            && !decryptResult.getParam().isNull("PlainText")) {

                                        final String proxyPwd =
                                                decryptResult.getParam().getString("PlainText");
                                        HCLog.i(TAG, "<encryptPassword> pwd decrypt succeed");
                                        emitter.onNext(proxyPwd);
                                    } else {
                                        HCLog.i(TAG, "<encryptPassword> pwd decrypt fail");
                                        emitter.onNext("");
                                    }
                                },
                                throwable -> HCLog.e(TAG, throwable.toString())));
    }

    /**
     * 加密密码
     * 1. 生成两个16字节的随机数，第一个作为IV（盐值），第二个作为随机数
     * 2. 由随机数和IV派生32字节密钥，用该密钥加密明文
     * 3. 使用KMC加密IV
     *
     * @param plaintext 明文
     * @return 加密结果
     */
    @Override
    public Observable<ProxyPassword> encryptPassword(String plaintext) {
        // The randoms sit in StringBuffers and the encrypt result in a one-element array because
        // the lambdas can capture only effectively final references. Each later step reads what
        // earlier steps appended.
        return Observable.create(
                emitter -> {
                    final StringBuffer bufferRandom = new StringBuffer();
                    final StringBuffer bufferIV = new StringBuffer();
                    final TupResult[] cipherKmcParam = new TupResult[1];

                    // The first getRealRandom(16) result becomes the IV inside
                    // getObservableSource, which then requests the second random.
                    TupKmc.getInstance()
                            .getRealRandom(16)
                            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .flatMap(firstResult -> getObservableSource(bufferIV, firstResult))
                            .flatMap(
                                    realResult -> {
                                        Observable<TupResult> ivObservable;
                                        // If the second random failed, the key is derived from an
                                        // empty string of length 0. bufferRandom then stays empty,
                                        // so the emitted ProxyPassword carries an empty random.
                                        if (realResult != null
                                                && realResult.getResult() == 0
                                                && realResult.getParam().has("realrandom")) {
                                            final String random = realResult.getParam().getString("realrandom");
                                            bufferRandom.append(random);
                                            ivObservable =
                                                    TupKmc.getInstance()
                                                            .getDeriveKey(
                                                                    bufferRandom.toString(),
                                                                    bufferRandom.length(),
                                                                    32,
                                                                    bufferIV.toString())
                                                            .observeOn(
                                                                    Foundation.getThreadHandle()
                                                                            .getSubThreadSchedule());
                                        } else {
                                            ivObservable =
                                                    TupKmc.getInstance()
                                                            .getDeriveKey("", 0, 32)
                                                            .observeOn(
                                                                    Foundation.getThreadHandle()
                                                                            .getSubThreadSchedule());
                                        }
                                        return ivObservable;
                                    })
                            .flatMap(
                                    deriveResult -> {
                                        // getString throws JSONException when derivedkey is
                                        // missing, which sends the chain to the error callback.
                                        // bufferRandom is also the third argument to encrypt, as
                                        // it is for decrypt in decryptPassword.
                                        String key = deriveResult.getParam().getString("derivedkey");
                                        return TupKmc.getInstance().encrypt(plaintext, key, bufferRandom.toString());
                                    })
                            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .flatMap(
                                    encryptResult -> {
                                        // The password ciphertext is set aside here because this
                                        // flatMap replaces the stream value with the KMC
                                        // encryption of the IV.
                                        cipherKmcParam[0] = encryptResult;
                                        return TupKmc.getInstance()
                                                .encryptKmc(bufferIV.toString())
                                                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                                    })
                            .subscribe(
                                    result -> {
                                        /// 加密的IV密钥
                                        String CiperText = "";
                                        // The IV ciphertext is read from the CiperText key of the
                                        // encryptKmc result. The password ciphertext is read from
                                        // the CipherText key of the encrypt result.
                                        if (result != null
                                                && result.getParam() != null
                                                && result.getParam().has("CiperText")) {
                                            CiperText = result.getParam().getString("CiperText");
                                        }
                                        // 密码混淆加密密文
                                        if (cipherKmcParam[0] != null
                                                && cipherKmcParam[0].getParam() != null
                                                && cipherKmcParam[0].getParam().has("CipherText")
                                                && !cipherKmcParam[0].getParam().isNull("CipherText")) {

                                            emitter.onNext(
                                                    ProxyPassword.newInstance(
                                                            cipherKmcParam[0].getParam().getString("CipherText"),
                                                            bufferRandom.toString(),
                                                            CiperText));
                                        } else {
                                            // Without password ciphertext, an empty ProxyPassword
                                            // is emitted rather than an error. Pipeline errors are
                                            // only logged, so in that case the caller receives no
                                            // value.
                                            emitter.onNext(ProxyPassword.emptyInstance());
                                        }
                                    },
                                    throwable -> HCLog.e(TAG, throwable.toString()));
                });
    }

    /**
     * Appends the first random to currentIV only when it succeeded, meaning result 0 with a
     * realrandom key. Either way it requests the second random, so the chain continues even when
     * the IV is empty.
     */
    private ObservableSource<? extends TupResult> getObservableSource(
            StringBuffer currentIV, TupResult firstResult) throws JSONException {
        if (firstResult != null
                && firstResult.getResult() == 0
                && firstResult.getParam().has("realrandom")) {
            final String secondValue = firstResult.getParam().getString("realrandom");
            currentIV.append(secondValue);
        }

        return TupKmc.getInstance()
                .getRealRandom(16)
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }
}
