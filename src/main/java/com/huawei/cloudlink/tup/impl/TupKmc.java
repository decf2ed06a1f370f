/*
 * Exposes native crypto operations of the support module (module key 0x4) as RxJava Observables.
 * They cover key derivation with or without an IV, a real random value of a given length, starting
 * and stopping the KMC with its key store files, KMC encryption and decryption, and encryption and
 * decryption with a key and IV. Every method follows one pattern inside Observable.create. It
 * builds a TupParam from an ApiKey command number and a native function name, then registers a
 * callback under the param's response key with TupCallbackManager. Finally it sends the command
 * through TupManager. Each reply reaching the callback is emitted as one TupResult through onNext.
 */
package com.huawei.cloudlink.tup.impl;

import android.util.Base64;

import com.huawei.cloudlink.tup.TupKmcApi;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

/**
 * ClassName: TupKmc
 * Description: TupKmc
 */
public class TupKmc implements TupKmcApi {

    /**
     * TUP_MODULE_KEY_SUPPORT = 4
     */
    public static final int TUP_MODULE_KEY_SUPPORT = 0x4;

    /**
     * CRYPT_KEY_LENGTH = 32
     */
    public static final int CRYPT_KEY_LENGTH = 32;

    /**
     * RANDOM_NUM_LENGTH = 16
     */
    public static final int RANDOM_NUM_LENGTH = 16;

    /**
     * TAG = TupKmc.class.getSimpleName()
     */
    static final String TAG = TupKmc.class.getSimpleName();

    /**
     * getInstance
     *
     * @return TupKmcApi
     */
    public static TupKmcApi getInstance() {
        return ApiFactory.getInstance().getApiInstance(TupKmc.class, false);
    }

    @Override
    public Observable<TupResult> getDeriveKey(String salt, int saltLen, int dkLen) {
        // Nothing is sent until subscription; every subscription builds a new param, registers
        // another callback and sends the command again.
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };

                // The JSON field names, including the lower-case "dklen", are sent exactly as
                // written, so renaming one changes the request the native function receives.
                TupParam param = new TupParam(ApiKey.DERIVEKEY,
                        "tup_commonlib_crypt_pkcs5_derive_key", new JSONObject().put("salt", salt)
                        .put("saltLen", saltLen).put("dklen", dkLen));

                // The callback must be in TupCallbackManager before the send, or a quick reply
                // would find no callback under its response key.
                TupCallbackManager.getInstance().addApiCallback(param.getRspKey(), tupCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, param);
            }
        });
    }

    @Override
    public Observable<TupResult> getDeriveKey(final String salt, final int saltLen, final int dkLen,
                                               final String iv) {
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };

                // Same request as the three-argument getDeriveKey plus an "iv" field, sent as
                // DERIVEKEY_EX to a separate native function.
                TupParam param =
                        new TupParam(ApiKey.DERIVEKEY_EX,
                                "tup_commonlib_crypt_pkcs5_derive_key_ex",
                                new JSONObject().put("salt", salt)
                                        .put("saltLen", saltLen).put("dklen", dkLen).put("iv", iv));

                TupCallbackManager.getInstance().addApiCallback(param.getRspKey(), tupCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, param);
            }
        });
    }

    @Override
    public Observable<TupResult> getRealRandom(final int randLen) {
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                // randLen is sent unchecked, so a zero or negative length reaches the native side
                // as given; a JSONException from put goes to onError.
                TupParam param =
                        TupParam.newInstance(ApiKey.GET_REAL_RANDOM, "tup_commonlib_crypt_realrandom",
                                new JSONObject().put("RandLen", randLen));
                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };

                TupCallbackManager.getInstance().addApiCallback(param.getRspKey(), tupCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, param);
            }
        });
    }

    @Override
    public Observable<TupResult> startKmc(final String logFile, final String keyStoreFile,
                                           final String keyStoreFileBak) {
        // Logged when the Observable is built, not when it is subscribed; the matching end line is
        // logged for each reply inside the callback.
        HCLog.i(TAG,  " startKmc start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                // The three paths are sent as given; org.json drops a null value from the object
                // rather than sending it as null.
                TupParam param = TupParam.newInstance(ApiKey.STARTKMC, "tup_kmc_start",
                        new JSONObject().put("LogFile", logFile)
                                .put("KeyStoreFile", keyStoreFile)
                                .put("KeyStoreFileBak", keyStoreFileBak));

                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " startKmc end ");
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };

                TupCallbackManager.getInstance().addApiCallback(param.getRspKey(), tupCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, param);
            }
        });
    }

    @Override
    public Observable<TupResult> stopKmc() {
        HCLog.i(TAG,  " stopKmc start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " stopKmc end ");
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };

                // The stop command carries no parameters, so null is passed as the JSON body.
                TupParam param = TupParam.newInstance(ApiKey.STOP_KMC, "tup_kmc_stop", null);
                TupCallbackManager.getInstance().addApiCallback(param.getRspKey(), tupCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, param);
            }
        });
    }

    @Override
    public Observable<TupResult> encryptKmc(final String plainText) {
        HCLog.i(TAG,  " encryptKmc start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " encryptKmc end ");
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };
                // String.getBytes uses the platform default charset, and Base64.DEFAULT wraps
                // lines every 76 output characters and ends with a newline. For example, "abc" is
                // sent as "YWJj" followed by a newline. A null plainText throws here, and
                // Observable.create reports that throw through onError.
                String base64 = Base64.encodeToString(plainText.getBytes(),  Base64.DEFAULT);
                TupParam param = TupParam.newInstance(ApiKey.ENCRYPTKMC, "tup_kmc_encrypt",
                        new JSONObject().put("PlainText", base64));
                TupCallbackManager.getInstance().addApiCallback(param.getRspKey(), tupCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, param);
            }
        });
    }

    @Override
    public Observable<TupResult> decryptKMC(String ciperText) {
        HCLog.i(TAG,  " decryptKMC start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                // The ciphertext goes into "CiperText" unchanged; unlike encryptKmc, no Base64
                // step is applied before sending.
                TupParam param =
                        TupParam.newInstance(ApiKey.DECRYPTKMC, "TUP_KMC_DECRYPT",
                                new JSONObject().put("CiperText", ciperText));
                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " decryptKMC end ");
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };

                TupCallbackManager.getInstance().addApiCallback(param.getRspKey(), tupCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, param);
            }
        });
    }

    @Override
    public Observable<TupResult> encrypt(String plainText, String key, String iv) {
        HCLog.i(TAG,  " encrypt start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                // Key, IV and plaintext are sent unchanged, without the Base64 step that
                // encryptKmc applies.
                TupParam param = TupParam.newInstance(ApiKey.ENCRYPT,
                        "tup_commonlib_crypt_encrypt", new JSONObject().put("Key", key)
                                .put("IV", iv)
                                .put("PlainText", plainText));
                TupCallback tupCallback = new TupCallback() {
                    // This int parameter named key hides the method's String key inside the
                    // callback, so the key argument cannot be reached by that name here.
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " encrypt end ");
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };

                TupCallbackManager.getInstance().addApiCallback(param.getRspKey(), tupCallback);
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, param);
            }
        });
    }

    @Override
    public Observable<TupResult> decrypt(String cipherText, String key, String iv) {
        HCLog.i(TAG,  " decrypt start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Exception {
                // Here the ciphertext goes under the field "cipher", a different name from the
                // "CiperText" field that decryptKMC uses.
                TupParam param = TupParam.newInstance(ApiKey.DECRYPT,
                        "tup_commonlib_crypt_decrypt",
                        new JSONObject().put("Key", key).put("IV", iv)
                                .put("cipher", cipherText));
                TupCallback tupCallback = new TupCallback() {
                    @Override
                    public void onCallback(int key, String callback) {
                        HCLog.i(TAG,  " decrypt end ");
                        emitter.onNext(TupResult.newInstance(callback));
                    }
                };
                TupCallbackManager.getInstance().addApiCallback(param.getRspKey(), tupCallback);
                // A reply for this response key is delivered once, because trigeCallback removes
                // the whole callback list before calling its first entry.
                TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_SUPPORT, param);
            }
        });
    }

    /**
     * API-KEY
     */
    public static class ApiKey {
        /**
         * DERIVEKEY = 0x40001
         */
        public final static int DERIVEKEY = 0x40001;

        /**
         * ENCRYPT = 0x40002
         */
        public final static int ENCRYPT = 0x40002;

        /**
         * DECRYPT = 0x40003
         */
        public final static int DECRYPT = 0x40003;

        /**
         * GET_REAL_RANDOM = 0x40004
         */
        public final static int GET_REAL_RANDOM = 0x40004;

        /**
         * STARTKMC = 0x40005
         */
        public final static int STARTKMC = 0x40005;

        /**
         * STOP_KMC = 0x40006
         */
        public final static int STOP_KMC = 0x40006;

        /**
         * ENCRYPTKMC = 0x40007
         */
        public final static int ENCRYPTKMC = 0x40007;

        /**
         * DECRYPTKMC = 0x40008
         */
        public final static int DECRYPTKMC = 0x40008;

        /**
         * DERIVEKEY_EX = 0x40009
         */
        public final static int DERIVEKEY_EX = 0x40009;

        /**
         * IS_PLAIN_PRIVATE_PEM = 0x4000A
         */
        public final static int IS_PLAIN_PRIVATE_PEM = 0x4000A;

        /**
         * IS_CIPHER_VALID = 0x4000B
         */
        public final static int IS_CIPHER_VALID = 0x4000B;

        /**
         * ENCRYPT_PRIVATE_KEY = 0x4000C
         */
        public final static int ENCRYPT_PRIVATE_KEY = 0x4000C;
    }
}
