/*
 * Initializes the public database as one chained Observable. The chain sets the paths, starts KMC,
 * loads or creates the database salt key, and then opens the database. A stored secvalue is reused
 * when it can be recovered; if neither recovery helper sets DBConfig.Temp.hasDecrypt to true,
 * initDbRandm generates a fresh key. The steps pass values through the static DBConfig.Temp
 * fields, so concurrent chains would share them; the lock check in initPublicDb gates each run.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.cloudlink.tup.impl.TupKmc;
import com.huawei.cloudlink.tup.impl.TupPublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

public class AbsPublicDB {

    public Application application;

    static final String TAG = AbsPublicDB.class.getSimpleName();
    AtomicSyncLock initPublicDbLock = new AtomicSyncLock("initPublicDb");

    Observable<Boolean> initPublicDbObservable;

    public AbsPublicDB(Application application) {
        this.application = application;
        initPublicDbObservable = initPublicDb();
    }

    void releaseLock() {
        if (initPublicDbLock != null) {
            HCLog.i(TAG, "<initPublicDb> ---- : releaseLock ======");
            initPublicDbLock.tryUnlock();
        }
    }

    public Observable<Boolean> getInitPublicDbObservable() {
        return initPublicDbObservable;
    }

    /**
     * Starts initialization without returning a result; errors are logged without the throwable's
     * details.
     */
    public void checkInitPublicDb() {
        initPublicDbObservable.subscribe(aBoolean -> {
                    HCLog.i(TAG, "init public success: " + aBoolean);
                },
                throwable -> {
                    HCLog.e(TAG, "checkInitPublicDb exception");
                });
    }

    /**
     * Cold Observable, so each subscription re-enters this body. An error in any step skips the
     * remaining steps, including initPublicDB, and goes to the lock's onError.
     */
    private Observable<Boolean> initPublicDb() {
        return Observable.create(emitter -> {
            HCLog.i(TAG, "<initPublicDb>0: check start ======" + this.toString());
            if (initPublicDbLock.shouldDoAndTryLockWhenAction()) {
                HCLog.i(TAG, "<initPublicDb>4 initPublicDB start");
                TupPublicDB.getInstance()
                        .initDBPath(DBConfig.getDbPath(application), DBConfig.getDbLogPath(application))
                        .flatMap(result -> KmcManager.getInstance(application).startKmc())
                        .flatMap(result -> TupPublicDB.getInstance().getDbSaltKey())
                        .flatMap(tupResult -> {
                            // Reset on each run so a value left from an earlier run cannot skip
                            // key generation; only the two recovery helpers set it to true.
                            DBConfig.Temp.hasDecrypt = false;
                            if (tupResult != null &&
                                    tupResult.getParam() != null &&
                                    tupResult.getParam().has("secvalue") &&
                                    !TextUtils.isEmpty(tupResult.getParam().getString("secvalue"))) {
                                String localrandom = tupResult.getParam().getString("secvalue");
                                // A 70-character value goes to oldDbRandomLarge60 and a
                                // 32-character one goes to oldDbRandomSmall60. A value of exactly
                                // 60 matches neither branch, so it falls through to the empty
                                // result and a new key is generated.
                                if (localrandom.length() > 60) { //this is old dbrandom and secrandom
                                    return oldDbRandomLarge60(localrandom);
                                } else if (localrandom.length() < 60 && localrandom.length() > 0) {
                                    return oldDbRandomSmall60(localrandom);
                                }
                            }
                            // Empty placeholder result keeps the chain going; hasDecrypt stays
                            // false, so the next step creates a new key.
                            return Observable.create(observeralbe -> observeralbe.onNext(TupResult.newInstance("{}")));
                        })

                        .flatMap(tupResult -> {
                            if (!DBConfig.Temp.hasDecrypt) { //has not decrypt first time dbrandom
                                return initDbRandm();
                            } else {
                                return Observable.create(observeralbe -> observeralbe.onNext(TupResult.newInstance("{}")));
                            }
                        })
                        .flatMap(tupResult -> TupPublicDB.getInstance().initPublicDB(DBConfig.getDbPath(application)))
                        .subscribe(tupResult -> {
                            initPublicDbLock.onNext(emitter, true);
                        }, throwable -> {
                            initPublicDbLock.onError(emitter, throwable);
                            HCLog.e(TAG, "<initPublicDb>10 error : " + throwable.toString());
                        });
            } else {
                HCLog.i(TAG, "<initPublicDb>3: already inited");
                initPublicDbLock.onNext(emitter, true);
            }
        });
    }

    /**
     * Reads the stored "ciphertext|vector" form. For example, "C|V" splits into C and V; if C
     * decrypts to a non-empty P, the call is setDbSaltKey(P, "V", "C|V"), which writes the whole
     * stored string back as the third argument.
     */
    private Observable<TupResult> oldDbRandomLarge60(String localrandom) {
        return Observable.create(observable -> {
            String dbrandom;
            String secrandom;
            String vecrandom;
            String oldConcateSaltKey = localrandom;
            String[] arrText = oldConcateSaltKey.split("\\|");
            dbrandom = arrText[0];

            // With no pipe or more than one, the code emits an empty result and hasDecrypt stays
            // false, so initDbRandm generates a new key afterwards.
            if (arrText.length != 2) {
                HCLog.i(TAG, "local random length is not 2");
                observable.onNext(TupResult.newInstance("{}"));
                return;
            }
            secrandom = oldConcateSaltKey;
            vecrandom = arrText[1];
            // Steps after decryption move to the sub-thread scheduler, and the inner chain's
            // results and errors are forwarded to this Observable's subscriber.
            TupKmc.getInstance().decryptKMC(dbrandom).observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(plainobj -> {
                        if (plainobj != null &&
                                plainobj.getParam() != null &&
                                plainobj.getParam().has("PlainText") &&
                                !TextUtils.isEmpty(plainobj.getParam().getString("PlainText"))) {
                            HCLog.i(TAG, "[decrypt] localrandom success ");
                            DBConfig.Temp.hasDecrypt = true;
                            return TupPublicDB.getInstance().setDbSaltKey(plainobj.getParam().getString("PlainText"), vecrandom, secrandom);
                        } else {
                            HCLog.i(TAG, "[decrypt] localrandom fail");
                            return Observable.create(observeralbe -> observeralbe.onNext(TupResult.newInstance("{}")));
                        }
                    }).subscribe(
                    observable::onNext,
                    observable::onError);
        });
    }

    /**
     * For a stored plain salt, encrypts it with KMC, then stores the plain value, an empty vector
     * and the ciphertext.
     */
    private Observable<TupResult> oldDbRandomSmall60(String localrandom) {
        return Observable.create(observable -> {
            HCLog.i(TAG, "local random length less than 60");
            TupKmc.getInstance().encryptKmc(localrandom).observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(tupResult -> {
                        // Set before the result is checked, so initDbRandm is skipped even when no
                        // CiperText comes back and only the empty result is passed on.
                        DBConfig.Temp.hasDecrypt = true;
                        if (tupResult != null &&
                                tupResult.getParam() != null &&
                                tupResult.has("CiperText")) {
                            return TupPublicDB.getInstance().setDbSaltKey(localrandom, "", tupResult.getParam().getString("CiperText"));
                        } else {
                            return Observable.create(observeralbe -> observeralbe.onNext(TupResult.newInstance("{}")));
                        }
                    }).subscribe(
                    observable::onNext,
                    observable::onError);
        });
    }

    /**
     * A getRealRandom(16) value becomes the plain key, its KMC encryption the ciphertext, and a
     * second getRealRandom(16) value the vector. These are stored as setDbSaltKey(plain, vec,
     * cipher + "|" + vec), the form oldDbRandomLarge60 reads back on a later start.
     */
    private Observable<TupResult> initDbRandm() {
        return Observable.create(observable -> {
            TupKmc.getInstance().getRealRandom(16).observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(randomobj -> {
                        if (randomobj != null &&
                                randomobj.getResult() == 0 &&
                                randomobj.getParam().has("realrandom")) { //get random success
                            DBConfig.Temp.dbrandom = randomobj.getParam().getString("realrandom");
                            return TupKmc.getInstance().encryptKmc(randomobj.getParam().getString("realrandom"))
                                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                        } else {
                            // After a failed first random, an empty string is still encrypted so
                            // the chain continues; the empty dbrandom then fails the final check.
                            DBConfig.Temp.dbrandom = "";
                            return TupKmc.getInstance().encryptKmc("").observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                        }
                    }).flatMap(secresult -> {
                        DBConfig.Temp.secrandom = secresult;
                        return TupKmc.getInstance().getRealRandom(16)
                                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                    }
            ).flatMap(vecresult -> {
                HCLog.i(TAG, "initial dbrandwom ");
                // Unless every condition holds, an empty result is emitted and the outer chain
                // goes on to initPublicDB without calling setDbSaltKey.
                if (vecresult != null &&
                        vecresult.getResult() == 0 &&
                        vecresult.getParam().has("realrandom") &&
                        !TextUtils.isEmpty(DBConfig.Temp.dbrandom) &&
                        DBConfig.Temp.secrandom != null &&
                        DBConfig.Temp.secrandom.getParam() != null &&
                        DBConfig.Temp.secrandom.getParam().has("CiperText")) { //success to get randum and encrypt randwom
                    String plainText = DBConfig.Temp.dbrandom;
                    String ciphertext = DBConfig.Temp.secrandom.getParam().getString("CiperText");
                    String vec = vecresult.getParam().getString("realrandom");
                    String concateSaltKey = ciphertext + "|" + vec;
                    return TupPublicDB.getInstance().setDbSaltKey(plainText, vec, concateSaltKey);
                } else {
                    return Observable.create(observeralbe -> observeralbe.onNext(TupResult.newInstance("{}")));
                }
            }).subscribe(
                    observable::onNext,
                    observable::onError);
        });
    }
}
