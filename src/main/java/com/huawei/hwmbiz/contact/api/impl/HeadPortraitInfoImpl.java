/*
 * Manages contact avatar images: it uploads the user's own portrait, downloads portraits by uuid
 * into a per-user folder under the app's external files directory, and looks up already-downloaded
 * files. Every path has the form external dir + "/" + own user uuid + "/" + uuid + extension, so
 * uploads, downloads and lookups must agree on that layout. Downloads send the stored etag for the
 * requested size as a conditional request, record the returned etag in HeadPortraitInfoDBImpl, and
 * post a HeadPortraitUpdateState event. The getAvatarPath variants answer from local files first
 * and call the download path for a refresh. Public entry points that reach the server first pass a
 * JoinPoint to TokenAspect.authPoint.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.aspect.TokenAspect;
import com.huawei.hwmbiz.contact.HeadPortraitSize;
import com.huawei.hwmbiz.contact.api.HeadPortraitInfoApi;
import com.huawei.hwmbiz.contact.cache.MyHeadportraitCache;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.db.impl.HeadPortraitInfoDBImpl;
import com.huawei.hwmbiz.eventbus.HeadPortraitUpdateState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/**
 * Single instance per application, obtained through getInstance; the private constructor keeps
 * callers from creating it directly.
 */
public class HeadPortraitInfoImpl implements HeadPortraitInfoApi {
    /**
     * Static join point parts filled by ajc$preClinit: index 0 for uploadHeadPortrait, 1 for the
     * sized downloadHeadPortrait, 2 for the call made from the unsized downloadHeadPortrait.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    private static final String TAG = HeadPortraitInfoImpl.class.getSimpleName();

    /**
     * Set once by the constructor and used to reach the caches, the database and the external
     * files directory.
     */
    private Application mApplication = null;

    static {
        // Must run before any method calls Factory.makeJP, because the static parts it fills are
        // read there.
        ajc$preClinit();
    }

    /**
     * Only ApiFactory should construct this, via getInstance.
     */
    private HeadPortraitInfoImpl(Application application) {
        mApplication = application;
    }

    /**
     * Delegates creation and reuse to ApiFactory; synchronized so concurrent first calls are
     * serialized.
     */
    public static synchronized HeadPortraitInfoApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(HeadPortraitInfoImpl.class,
                application, true);
    }

    @Override
    @CheckToken
    public Observable<Integer> uploadHeadPortrait(String path) {
        // token check woven in by TokenAspect
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, path);
        // authPoint runs when the method is called, not when the returned Observable is
        // subscribed.
        TokenAspect.aspectOf().authPoint(point);
        HCLog.i(TAG, "[uploadHeadPortrait] start.");
        // Nothing is sent until subscription; the subscriber then sees progress integers, then
        // onComplete or one mapped error.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> subscribe) throws Exception {
                    ContactRequestDepency.waitContactRequestDepency(mApplication)
                            .subscribe(contactRequestDepency -> {
                                String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/profile-images",
                                        contactRequestDepency.getHost(), contactRequestDepency.getPort());

                                // The type is chosen from the path suffix only: "a/b.png" becomes
                                // image/png, while "a/b.jpg" or any other suffix stays image/jpeg.
                                String contentType = "image/jpeg";
                                if (path.endsWith("png")) {
                                    contentType = "image/png";
                                } else {
                                    HCLog.e(TAG, "uploadHeadPortrait, path not end with png");
                                }

                                HCLog.d(TAG,"[uploadHeadPortrait] url " + url);
                                RxHttp
                                        .postStream(url)
                                        .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                        .addHeader("Content-Type", contentType)
                                        .add("file_path", new File(path))
                                        .asUpload((progress) -> {
                                            // Progress callbacks are delivered on the main thread,
                                            // and each one is forwarded as onNext.
                                            int realProgress = progress.getProgress();
                                            subscribe.onNext(realProgress);
                                        }, AndroidSchedulers.mainThread())
                                        .subscribe(s -> {
                                            // Completion is signalled before the own portrait is
                                            // reloaded; the reload runs on its own and its outcome
                                            // is only logged, so a failed reload cannot reach this
                                            // subscriber.
                                            subscribe.onComplete();
                                            MyHeadportraitCache.getInstance(mApplication).loadMyHeadportraitFromUSG()
                                                    .subscribe(headPortraitInfoModel ->
                                                                    HCLog.i(TAG, "loadMyHeadportraitFromUSG"),
                                                            error -> HCLog.e(TAG, error.toString()));
                                            HCLog.i(TAG, "[uploadHeadPortrait] succeed.");
                                        }, throwable -> {
                                            HCLog.e(TAG, "[uploadHeadPortrait] failed: " + throwable.toString());

                                            // Errors are mapped for callers: an HTTP status
                                            // becomes a ServerException carrying the status and
                                            // the x-request-id header; timeouts and refused
                                            // connections become the matching network
                                            // BizException; anything else becomes the
                                            // unknown-server-error BizException.
                                            if (throwable instanceof HttpStatusCodeException) {
                                                HttpStatusCodeException error =
                                                        (HttpStatusCodeException) throwable;
                                                subscribe.onError(new ServerException(error.getStatusCode(),
                                                        error.getResponseHeaders().get("x-request-id")));
                                            } else if (throwable instanceof SocketTimeoutException) {
                                                HCLog.e(TAG, "[uploadHeadPortrait] timeout");
                                                subscribe.onError(new BizException(
                                                        com.huawei.hwmbiz.exception.Error.Common_Network_Timeout));
                                            } else if (throwable instanceof ConnectException) {
                                                HCLog.e(TAG, "[uploadHeadPortrait] network error");
                                                subscribe.onError(new BizException(
                                                        com.huawei.hwmbiz.exception.Error.Common_Network_Disconnected));
                                            } else {
                                                subscribe.onError(new BizException(
                                                        com.huawei.hwmbiz.exception.Error.Common_Api_ServerUnknowError));
                                            }
                                        });
                            }, error -> {
                                // If the request dependency cannot be obtained, the failure is
                                // logged and passed on to the subscriber.
                                HCLog.e(TAG, "[uploadHeadPortrait]: " + error.toString());
                                subscribe.onError(error);
                            });
                }
            });
    }

    @Override
    public Observable<HeadPortraitInfoModel> downloadHeadPortrait(String uuid) {
        // Unsized variant: reads the stored record, takes its large etag, and waits for login
        // info. Those values only sequence the chain, and a failure in either step reaches
        // onError; it then always requests the LARGE size.
        HCLog.i(TAG, "[downloadHeadPortrait], start: " + uuid);
        final Application application = mApplication;
        return Observable.create(subscribe -> HeadPortraitInfoDBImpl.getInstance(application)
                .queryHeadPortraitInfo(uuid).map(head -> {
                    return head.getEtagLarge();
                }).map(etag -> {
                    return LoginInfoCache.getInstance(mApplication).getCacheDataAsyncBlock();
                }).flatMap(loginInfoModel -> {
                    HeadPortraitSize size = HeadPortraitSize.LARGE;
                    // This internal call is a method-call join point (ajc$tjp_2), so authPoint
                    // runs here in addition to the check inside the sized method.
                    JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, uuid, size);
                    TokenAspect.aspectOf().authPoint(point);
                    return downloadHeadPortrait(uuid, size);
                }).subscribe(subscribe::onNext, subscribe::onError));
    }

    @Override
    @CheckToken
    public Observable<HeadPortraitInfoModel> downloadHeadPortrait(String uuid, HeadPortraitSize size) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, uuid, size);
        TokenAspect.aspectOf().authPoint(point);
        HCLog.i(TAG, "[downloadHeadPortrait] with size, start: " + uuid);

        // One-element arrays let earlier stages store values that the final subscribe lambda
        // reads, because captured locals must be effectively final; each subscription overwrites
        // them.
        final String[] token = new String[1];
        final String[] url = new String[1];
        final String[] selfUri = new String[1];
        final HeadPortraitSize[] selfSize = new HeadPortraitSize[1];
        return Observable.create(subscribe -> {

            ContactRequestDepency.waitContactRequestDepency(mApplication)
                    .filter(contactRequestDepency -> {
                        boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                        HCLog.i(TAG, "downloadHeadPortrait getSelfIsAnonymous " + isAnonymous);

                        // When the user is anonymous the chain ends without a value, so the
                        // subscriber gets no onNext and no onError.
                        return !isAnonymous;
                    })
                    .flatMap(contactRequestDepency -> {
                        // token,hosturl
                        token[0] = contactRequestDepency.getToken();
                        url[0] = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/profile-images?id=%s&size=%s",
                                contactRequestDepency.getHost(), contactRequestDepency.getPort(),
                                uuid, size.getDescribe());

                        return LoginInfoCache.getInstance(mApplication).getUserUuidBlock();

                    }).flatMap(user -> {
                        // relative path of the cached avatar
                        selfUri[0] = "/" + user + "/" + uuid + ".png";

                        return HeadPortraitInfoDBImpl.getInstance(mApplication).queryHeadPortraitInfo(uuid);

                    }).map(head -> {
                        // get etag
                        return handleEtag(size, selfUri, selfSize, head);

                    }).subscribe(etag -> {
                       // http
                        httpGetHeadPortraitInfo(uuid, size, token[0], url[0], selfUri[0], subscribe, etag);

                    }, error -> {
                        HCLog.e(TAG, error.toString());
                        subscribe.onError(error);
                    });
        });
    }

    /**
     * Performs a conditional GET with if-none-match set to the given etag, writes the body to the
     * external files dir plus the relative path, and emits one model per response.
     */
    private Disposable httpGetHeadPortraitInfo(String uuid, HeadPortraitSize size, String accessToken, String hostUrl,
                                               String path, ObservableEmitter<HeadPortraitInfoModel> subscribe,
                                               String etag) {
        /* check valid of etag and  get head portrait information*/
        String downLoadPath = FileUtil.getExternalFilesDir(mApplication) + path;
        return RxHttp
                .get(hostUrl)
                .addHeader("X-Auth-Token", accessToken)
                .addHeader("if-none-match", etag)
                .asDownloadFull(downLoadPath).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .map(response ->  {
                    HCLog.i(TAG, "[downloadHeadPortrait] with size,  get response: " + response.code());
                    HeadPortraitInfoModel headPortraitInfo = new HeadPortraitInfoModel();
                    headPortraitInfo.setUuid(uuid);
                    // Both 200 and 304 count as success: the path is set and the Etag header goes
                    // into the slot for the requested size, and sizes other than SMALL and MIDDLE
                    // use the large slot. Any other code emits a model with only the uuid set.
                    if (response.code() == 200 || response.code() == 304) {
                        HCLog.i(TAG, "[downloadHeadPortrait] with size,  succeed.");
                        headPortraitInfo.setPath(downLoadPath);
                        // Get Etag information
                        if (size.getCode() == HeadPortraitSize.SMALL.getCode()) {
                            headPortraitInfo.setEtagSmall(response.header("Etag"));
                        } else if (size.getCode() == HeadPortraitSize.MIDDLE.getCode()) {
                            headPortraitInfo.setEtagMiddle(response.header("Etag"));
                        } else {
                            headPortraitInfo.setEtagLarge(response.header("Etag"));
                        }
                    } else {
                        HCLog.e(TAG, "response code not 200 or 304");
                    }
                    // The model is emitted inside map, so the subscriber receives it before the
                    // database save below begins.
                    subscribe.onNext(headPortraitInfo);

                    return headPortraitInfo;
                })
                .subscribe(headPortraitInfoModel -> {
                    // save headpotrait information to db
                    saveHeadProtraitInfoToDB(uuid, downLoadPath, headPortraitInfoModel);
                }, throwable -> {
                    HCLog.i(TAG, "[downloadHeadPortrait] with size,  failed: " + throwable.toString());

                    // HTTP status failures are wrapped as ServerException with the x-request-id
                    // header; all other failures pass through unchanged.
                    if (throwable instanceof HttpStatusCodeException) {
                        HttpStatusCodeException error = (HttpStatusCodeException) throwable;
                        subscribe.onError(new ServerException(error.getStatusCode(),
                                error.getResponseHeaders().get("x-request-id")));
                    } else {
                        subscribe.onError(throwable);
                    }
                });
    }

    /**
     * Persists a download only when the file exists with length above zero and the model's uuid is
     * not empty; it stores a copy with the path set, and the update event is posted before the
     * asynchronous save completes.
     */
    private void saveHeadProtraitInfoToDB(String uuid, String downLoadPath, HeadPortraitInfoModel headPortraitInfoModel) {
        File file = new File(downLoadPath);
        if (!file.exists() || file.length() <= 0L) {
            HCLog.e(TAG, "downloadHeadPortrait file not existed, or file length 0");
        } else if (!headPortraitInfoModel.getUuid().equals("")) {
            HeadPortraitInfoModel headPortraitInfo = new HeadPortraitInfoModel(headPortraitInfoModel);
            headPortraitInfo.setPath(downLoadPath);
            EventBus.getDefault().post(new HeadPortraitUpdateState(uuid, downLoadPath));

            HeadPortraitInfoDBImpl.getInstance(mApplication)
                    .saveHeadPortraitInfo(headPortraitInfo)
                    .subscribe(boolValue -> HCLog.i(TAG, "saveHeadPortraitInfo"),
                            throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * Returns the stored etag matching the requested size and records that size in selfSize[0]. If
     * the cached file is missing or empty, it returns "" instead, so a missing file is never
     * paired with a stored etag; for example, a record with a small etag but no file on disk
     * yields "".
     */
    private String handleEtag(HeadPortraitSize size, String[] selfUri,
                              HeadPortraitSize[] selfSize, HeadPortraitInfoModel head) {
        File file = new File(FileUtil.getExternalFilesDir(mApplication) + selfUri[0]);
        String etag;
        // get etagsize with different usg Etag
        if (size.getCode() == HeadPortraitSize.SMALL.getCode()) {
            selfSize[0] = HeadPortraitSize.SMALL;
            etag = head.getEtagSmall();
        } else if (size.getCode() == HeadPortraitSize.MIDDLE.getCode()) {
            selfSize[0] = HeadPortraitSize.MIDDLE;
            etag = head.getEtagMiddle();
        } else {
            selfSize[0] = HeadPortraitSize.LARGE;
            etag = head.getEtagLarge();
        }
        //check if head portrait has existed or not
        if (!file.exists() || file.length() == 0L) {
            etag = "";
            HCLog.i(TAG, "file not exist !");
        }
        return etag;
    }

    @Override
    public Observable<HeadPortraitInfoModel> getHeadportrait(String uuid) {
        // Looks only at local files and does no network access.
        HCLog.i(TAG, "[getHeadportrait] start: " + uuid);

        return Observable.create(emitter -> {

            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .subscribe(account -> {
                        String pngPath = FileUtil.getExternalFilesDir(mApplication) + "/" + account + "/"
                                + uuid + ".png";
                        String jpgPath = FileUtil.getExternalFilesDir(mApplication) + "/" + account + "/"
                                + uuid + ".jpg";
                        String jpegPath = FileUtil.getExternalFilesDir(mApplication) + "/" + account + "/"
                                + uuid + ".jpeg";
                        HeadPortraitInfoModel headPortraitInfo = new HeadPortraitInfoModel();
                        headPortraitInfo.setUuid(uuid);
                        // The order png, jpg, jpeg decides which file wins when several exist for
                        // the same uuid.
                        if (new File(pngPath).exists()) {
                            headPortraitInfo.setPath(pngPath);
                            HCLog.i(TAG, "[getHeadportrait] png succeed: " + uuid);
                        } else if (new File(jpgPath).exists()) {
                            headPortraitInfo.setPath(jpgPath);
                            HCLog.i(TAG, "[getHeadportrait] jpg succeed: " + uuid);
                        } else if (new File(jpegPath).exists()) {
                            headPortraitInfo.setPath(jpegPath);
                            HCLog.i(TAG, "[getHeadportrait] jpeg succeed: " + uuid);
                        } else {
                            // An empty uuid with no path marks "not found"; the model is still
                            // emitted, not turned into an error.
                            headPortraitInfo.setUuid("");
                            HCLog.i(TAG, "[getHeadportrait] failed: " + uuid);
                        }
                        emitter.onNext(headPortraitInfo);
                    }, throwable -> {
                        HCLog.i(TAG, "[getHeadportrait] failed: " + throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }

    @Override
    public Observable<List<HeadPortraitInfoModel>> getAllHeadportrait() {
        HCLog.i(TAG, "[getAllHeadportrait] start.");
        // Errors while resolving the user uuid are only logged, so in that case the emitter
        // receives no signal at all.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .subscribe(account -> {
                    String selfDir = FileUtil.getExternalFilesDir(mApplication) + "/" + account;
                    File headportraitDir = new File(selfDir);
                    File[] headportraits = headportraitDir.listFiles();
                    List<HeadPortraitInfoModel> headPortraitInfoModelList = new ArrayList<>();
                    // listFiles returns null when the folder does not exist, which gives an empty
                    // list.
                    if (headportraits != null) {
                        getPortraitInfo(headportraits, headPortraitInfoModelList);
                    }
                    HCLog.i(TAG, "[getAllHeadportrait] succeed, already downloaded count: "
                            + headPortraitInfoModelList.size());
                    emitter.onNext(headPortraitInfoModelList);
                }, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    /**
     * Adds one model per .png, .jpeg or .jpg file: the name without its last extension is the
     * first constructor argument ("u1.png" gives "u1") and the canonical path is the last. It
     * leaves the path "" when resolution throws, and logs and skips other files.
     */
    private void getPortraitInfo(File[] headportraits, List<HeadPortraitInfoModel> headPortraitInfoModelList) {
        for (File portrait : headportraits) {
            if (portrait.getName().endsWith(".png")
                    || portrait.getName().endsWith(".jpeg")
                    || portrait.getName().endsWith(".jpg")) {
                String path = "";
                try {
                    path = portrait.getCanonicalPath();
                } catch (IOException e) {
                    HCLog.e(TAG, e.toString());
                }

                String user = portrait.getName();
                if (user != null) {
                    int index = user.lastIndexOf(".");
                    if (index != -1) {
                        user = user.substring(0, index);
                    }
                }
                headPortraitInfoModelList.add(new HeadPortraitInfoModel(user, "", "", "", path));
            } else {
                HCLog.e(TAG, "[getAllHeadportrait] error, invalid headportrait file: " + portrait.getName());
            }
        }
    }

    @Override
    public Observable<String> getAvatarPath(String uuid) {
        // Stays true until a local path has been emitted, and decides whether the downloaded path
        // is emitted as well.
        AtomicReference<Boolean> needUSG = new AtomicReference<>(true);
        // The local path is emitted at once if present, and a download is requested in every case.
        // When a local file exists the refreshed result is not emitted again, and when none exists
        // the downloaded path is emitted. Any failure becomes an onNext of "" rather than onError.
        return Observable.create(emitter -> getHeadportrait(uuid).map(headportraitModel -> {
            String path = headportraitModel.getPath();
            if (StringUtil.isNotEmpty(path)) {
                needUSG.set(false);
                emitter.onNext(path);
            }
            return path;
        }).flatMap(path -> downloadHeadPortrait(uuid)).map(headportraitModelRead -> headportraitModelRead.getPath()).subscribe(path -> {
            if (needUSG.get()) {
                emitter.onNext(path);
            }
        }, throwable -> {
            HCLog.i(TAG, "failed to get avatar path: " + throwable.toString());
            emitter.onNext("");
        }));
    }

    @Override
    public Observable<HeadPortraitInfoModel> getAvatarPathModel(String uuid) {
        // Same flow as getAvatarPath but emits models; a local model is emitted first when its
        // path is non-empty, and any failure becomes an empty model.
        AtomicReference<Boolean> needUSG = new AtomicReference<>(true);
        return Observable.create(emitter -> getHeadportrait(uuid).map(headportraitModel -> {
            String path = headportraitModel.getPath();
            if (StringUtil.isNotEmpty(path)) {
                needUSG.set(false);
                emitter.onNext(headportraitModel);
            }
            return path;
        }).flatMap(path -> downloadHeadPortrait(uuid)).subscribe(path -> {
            if (needUSG.get()) {
                emitter.onNext(path);
            }
        }, throwable -> {
            HCLog.i(TAG, "failed to get avatar path: " + throwable.toString());
            emitter.onNext(new HeadPortraitInfoModel());
        }));
    }

    @Override
    public Observable<String> getAvatarPathLocal(String uuid) {
        // Local-only lookup that emits whatever path getHeadportrait set, and turns a failure into
        // "".
        return Observable.create(emitter -> getHeadportrait(uuid).subscribe(headportraitModel -> {
            String path = headportraitModel.getPath();
            emitter.onNext(path);
        }, throwable -> {
            HCLog.i(TAG, "failed to get avatar path: " + throwable.toString());
            emitter.onNext("");
        }));
    }

    @Override
    public String getAvatarPathSyn(String uuid) {
        String selfUuid = LoginInfoCache.getInstance(mApplication).getUserUuidSyn();
        if (TextUtils.isEmpty(selfUuid)) {
            return "";
        }

        String pngPath = FileUtil.getExternalFilesDir(mApplication) + "/" + selfUuid + "/" + uuid + ".png";
        String jpgPath = FileUtil.getExternalFilesDir(mApplication) + "/" + selfUuid + "/" + uuid + ".jpg";
        String jpegPath = FileUtil.getExternalFilesDir(mApplication) + "/" + selfUuid + "/" + uuid + ".jpeg";
        return new File(pngPath).exists() ? pngPath : new File(jpgPath).exists() ? jpgPath : new File(jpegPath).exists() ? jpegPath : "";
    }

    /**
     * Builds the three static parts from method signatures: execution of uploadHeadPortrait and of
     * the sized downloadHeadPortrait, plus the call to the sized variant.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HeadPortraitInfoImpl.java", HeadPortraitInfoImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "uploadHeadPortrait", "com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl", "java.lang.String", "path", "", "io.reactivex.Observable"), 58);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "downloadHeadPortrait", "com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl", "java.lang.String:com.huawei.hwmbiz.contact.HeadPortraitSize", "uuid:size", "", "io.reactivex.Observable"), 118);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("1", "downloadHeadPortrait", "com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl", "java.lang.String:com.huawei.hwmbiz.contact.HeadPortraitSize", "uuid:size", "", "io.reactivex.Observable"), 111);
    }
}
