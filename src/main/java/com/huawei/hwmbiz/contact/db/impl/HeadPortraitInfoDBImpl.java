/*
 * Stores and reads avatar tag records in the per-user PrivateDB, and wraps each call in an RxJava
 * Observable. A record holds an account plus small, medium and large etags. getInstance saves the
 * Application in a static field that every method reads later, so it must run before any method is
 * used. Each method first gets the logged-in user's uuid from LoginInfoCache, opens that user's
 * PrivateDB, runs one avatar-tag operation and passes the outcome to its own emitter through
 * onNext or onError, never calling onComplete. The single-record query also checks each record
 * against image files on external storage and deletes records whose file is gone.
 */
package com.huawei.hwmbiz.contact.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.db.HeadPortraitInfoDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeadPortraitInfoDBImpl implements HeadPortraitInfoDB {
    private static final String TAG = HeadPortraitInfoDBImpl.class.getSimpleName();

    /**
     * Shared by every instance and overwritten on each getInstance call; it stays null until
     * getInstance has run.
     */
    private static Application mApplication;

    /**
     * Synchronized, so setting the Application and fetching the ApiFactory instance happen as one
     * step for concurrent callers.
     */
    public static synchronized HeadPortraitInfoDB getInstance(Application application) {
        mApplication = application;
        return ApiFactory.getInstance().getApiInstance(HeadPortraitInfoDBImpl.class, false);
    }

    @Override
    public Observable<Boolean> saveHeadPortraitInfo(final HeadPortraitInfoModel headPortraitInfoModel) {
        HCLog.i(TAG, "[saveHeadPortraitInfo] " + headPortraitInfoModel.getUuid());
        return Observable
                .create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                        .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid).addAvatarTag(
                                headPortraitInfoModel.getUuid(),
                                headPortraitInfoModel.getEtagSmall(),
                                headPortraitInfoModel.getEtagMiddle(),
                                headPortraitInfoModel.getEtagLarge()
                        ))
                        .subscribe(tupResult -> {
                            // A result of zero or below counts as a failure: the reason string is
                            // logged and false is emitted instead of an error.
                            if (tupResult.getInt("result") <= 0) {
                                HCLog.w(TAG, "[saveHeadPortraitInfo] failed: " + tupResult.getString("reason"));
                                emitter.onNext(false);
                            } else {
                                HCLog.i(TAG, "[saveHeadPortraitInfo] succeed.");
                                emitter.onNext(true);
                            }
                        }, throwable -> {
                            // Errors also become false rather than onError, so subscribers see a
                            // thrown failure the same way as a rejected write.
                            HCLog.e(TAG, "[saveHeadPortraitInfo] failed: " + throwable.toString());
                            emitter.onNext(false);
                        }));

    }

    @Override
    public Observable<Integer> deleteHeadPortraitInfo(final String uuid) {
        HCLog.i(TAG, "[deleteHeadPortraitInfo] " + uuid);
        // Uses selector 1 with the given uuid, the same pairing queryHeadPortraitInfo uses for one
        // account; the integer from getResult is passed on without being checked.
        return Observable
                .create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                        .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid).delAvatarTag(
                                1, uuid))
                        .subscribe(tupResult -> {
                            HCLog.i(TAG, "[deleteHeadPortraitInfo] succeed.");
                            emitter.onNext(tupResult.getResult());
                        }, throwable -> {
                            HCLog.e(TAG, "[deleteHeadPortraitInfo] failed: " + throwable.toString());
                            // Unlike saveHeadPortraitInfo, failures reach subscribers as errors,
                            // so callers need an error handler.
                            emitter.onError(throwable);
                        }));
    }


    @Override
    public Observable<Integer> deleteAllHeadPortraitInfo() {
        HCLog.i(TAG, "[deleteAllHeadPortraitInfo] start.");
        // Selector 2 with an empty account is the same pairing queryAllHeadPortraitInfo uses to
        // cover every record.
        return Observable
                .create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                        .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid).delAvatarTag(
                                2, ""))
                        .subscribe(tupResult -> {
                            HCLog.i(TAG, "[deleteAllHeadPortraitInfo] succeed.");
                            emitter.onNext(tupResult.getResult());
                        }, throwable -> {
                            HCLog.e(TAG, "[deleteAllHeadPortraitInfo] failed: " + throwable.toString());
                            emitter.onError(throwable);
                        }));
    }

    @Override
    public Observable<HeadPortraitInfoModel> queryHeadPortraitInfo(final String uuid) {
        HCLog.d(TAG, "[queryHeadPortraitInfo] " + uuid);
        // Holds the current user's uuid so the subscriber can build the avatar paths
        final String[] userUuid = new String[1];
        return Observable
                .create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                        .flatMap(currentUserUuid -> {
                            // This is set before queryAvatarTag runs, so the subscriber reads this
                            // call's user uuid; a one-element array is used because a lambda
                            // cannot reassign a captured local.
                            userUuid[0] = currentUserUuid;
                            return PrivateDB.getInstance(mApplication, userUuid[0]).queryAvatarTag(
                                    1, uuid);
                        })
                        .subscribe(tupResult -> {
                            // The model is emitted with no fields set when the lookup returns zero
                            // rows, several rows or no image file, so callers must check for empty
                            // fields.
                            HeadPortraitInfoModel headPortraitInfoModel = new HeadPortraitInfoModel();
                            JSONObject param = tupResult.getParam();
                            if (param.getInt("_retlen") == 0) {
                                HCLog.i(TAG, "[queryHeadPortraitInfo] failed: No Result.");
                            } else if (param.getInt("_retlen") > 1) {
                                HCLog.w(TAG, "[queryHeadPortraitInfo] failed: reduplicated Result: " + param.getInt(
                                        "_retlen"));
                            } else {
                                // Candidate files sit under the app's external files directory,
                                // then the user uuid, then the contact uuid; for example, user u1
                                // and contact c9 give .../u1/c9.png, .../u1/c9.jpg and
                                // .../u1/c9.jpeg.
                                String imagePath = FileUtil.getExternalFilesDir(mApplication) + "/" + userUuid[0] + "/" + uuid + ".png";
                                String imagePath1 = FileUtil.getExternalFilesDir(mApplication) + "/" + userUuid[0] + "/" + uuid + ".jpg";
                                String imagePath2 = FileUtil.getExternalFilesDir(mApplication) + "/" + userUuid[0] + "/" + uuid + ".jpeg";
                                if (!(new File(imagePath).exists() || new File(imagePath1).exists()
                                        || new File(imagePath2).exists())) {
                                    HCLog.i(TAG, "[queryHeadPortraitInfo] headportrait not exist: " + uuid);
                                    // The record is removed because its image is gone; the delete
                                    // runs on its own subscription, and the empty model is emitted
                                    // without waiting for it.
                                    deleteHeadPortraitInfo(uuid)
                                            .subscribe(result -> HCLog.i(TAG, "deleteHeadPortraitInfo"),
                                                    throwable -> HCLog.e(TAG, throwable.toString()));
                                } else {
                                    HCLog.i(TAG, "[queryHeadPortraitInfo] succeed.");
                                    JSONArray array = param.getJSONArray("_avatartaglist");
                                    // Exactly one row exists here, so index 0 is the match; a
                                    // missing key makes getString throw JSONException, which
                                    // RxJava sends to the error lambda below.
                                    JSONObject headportraitInfo = (JSONObject) array.get(0);
                                    headPortraitInfoModel.setUuid(headportraitInfo.getString("account"));
                                    headPortraitInfoModel.setEtagLarge(headportraitInfo.getString("etag_large"));
                                    headPortraitInfoModel.setEtagMiddle(headportraitInfo.getString("etag_medium"));
                                    headPortraitInfoModel.setEtagSmall(headportraitInfo.getString("etag_small"));
                                    // The path is the first of the png, jpg or jpeg files that
                                    // exists.
                                    headPortraitInfoModel.setPath(new File(imagePath).exists() ? imagePath
                                            : (new File(imagePath1).exists() ? imagePath1 : imagePath2));
                                }
                            }
                            emitter.onNext(headPortraitInfoModel);
                        }, throwable -> {
                            HCLog.e(TAG, "[queryHeadPortraitInfo] failed: " + throwable.toString());
                            emitter.onError(throwable);
                        }));
    }

    @Override
    public Observable<List<HeadPortraitInfoModel>> queryAllHeadPortraitInfo() {
        HCLog.d(TAG, "[queryAllHeadPortraitInfo]");
        // Returns every stored record without checking image files, so path is left unset on each
        // model.
        return Observable
                .create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                        .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid).queryAvatarTag(
                                2, ""))
                        .subscribe(tupResult -> {
                            HCLog.i(TAG, "[queryAllHeadPortraitInfo] got response.");
                            List<HeadPortraitInfoModel> headPortraitInfoModelList = new ArrayList<>();
                            JSONObject param = tupResult.getParam();
                            // A count of zero still emits an empty list.
                            if (param.getInt("_retlen") > 0) {
                                HCLog.i(TAG, "[queryAllHeadPortraitInfo] got results: " + param.getInt("_retlen"));
                                JSONArray array = param.getJSONArray("_avatartaglist");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject headportraitInfo = (JSONObject) array.get(i);
                                    HeadPortraitInfoModel headPortraitInfoModel = new HeadPortraitInfoModel();
                                    headPortraitInfoModel.setUuid(headportraitInfo.getString("account"));
                                    headPortraitInfoModel.setEtagLarge(headportraitInfo.getString("etag_large"));
                                    headPortraitInfoModel.setEtagMiddle(headportraitInfo.getString("etag_medium"));
                                    headPortraitInfoModel.setEtagSmall(headportraitInfo.getString("etag_small"));
                                    headPortraitInfoModelList.add(headPortraitInfoModel);
                                }
                            } else {
                                HCLog.i(TAG, "[queryAllHeadPortraitInfo] got no result.");
                            }
                            // Lookup failures are only logged by the handler below; the emitter
                            // gets neither a value nor an error, so a subscriber receives nothing
                            // at all.
                            emitter.onNext(headPortraitInfoModelList);
                        }, throwable -> HCLog.e(TAG, "[queryAllHeadPortraitInfo] failed: " + throwable.toString())));
    }
}
