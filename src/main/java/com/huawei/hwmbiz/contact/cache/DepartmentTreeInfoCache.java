/*
 * Keeps an in-memory model of the corporate department tree and of each department's contacts,
 * built and served through the AbsCache base. forceLoad downloads the department list, indexes it
 * by department code, finds the root and walks down the chain of self-marked departments to fix
 * the my-department code. The public getters read the cached model through getCacheDataAsyncBlock.
 * They either answer from it or download what is missing, writing results back into the model's
 * maps in place. Contacts are fetched page by page for a search scope, with each new page appended
 * to the cached lists and a DepartmentContactUpdateState posted on the default EventBus. Head
 * portraits are then downloaded for that page's contacts.
 */
package com.huawei.hwmbiz.contact.cache;

import android.app.Application;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.impl.DepartmentInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentTreeInfoModel;
import com.huawei.hwmbiz.eventbus.DepartmentContactUpdateState;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The one DepartmentTreeInfoModel it caches holds the department map keyed by code, the root and
 * my-department codes, and the contact map keyed by department code; the methods below share and
 * change these in place.
 */
public class DepartmentTreeInfoCache extends AbsCache<DepartmentTreeInfoModel> {
    private static final String TAG = DepartmentTreeInfoCache.class.getSimpleName();

    /**
     * Used to reach the DepartmentInfoImpl and HeadPortraitInfoImpl instances that every download
     * here goes through.
     */
    private Application application;

    /**
     * Sent to DepartmentInfoImpl.setPageSize before the first department download; contact paging
     * later reads the size back through DepartmentInfoImpl.getPageSize, not from this field.
     */
    private int pageSize = 500;

    /**
     * Private, so callers get the cache through getInstance rather than constructing it.
     */
    private DepartmentTreeInfoCache(Application application) {
        super("MyInfoCache");
        this.application = application;
    }

    /**
     * Static and synchronized, so concurrent callers ask ApiFactory for the cache one at a time.
     */
    public static synchronized DepartmentTreeInfoCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(DepartmentTreeInfoCache.class, application);
    }

    /**
     * Sets the page size first and only in the following flatMap downloads the department list
     * with a null code, so the download starts after setPageSize has emitted. The result becomes a
     * fresh DepartmentTreeInfoModel emitted once; a failure of either step is logged and handed to
     * the emitter as onError.
     */
    @Override
    protected Observable<DepartmentTreeInfoModel> forceLoad() {
        return Observable.create(emitter ->
                DepartmentInfoImpl.getInstance(application).setPageSize(pageSize)
                        .flatMap(aBoolean -> DepartmentInfoImpl.getInstance(application).downloadDepartmentInfo(null))
                        .subscribe(departmentInfoModels -> {
                                    // init my department tree info
                                    HCLog.i(TAG, "start to init department tree info.");
                                    DepartmentTreeInfoModel departmentTreeInfoModel = new DepartmentTreeInfoModel();

                                    // Stays empty unless some department has an empty parent code;
                                    // getDepartmentCode then treats the empty code as no root
                                    // found.
                                    String rootDepartmentCode = "";
                                    Map<String, DepartmentInfoModel> departmentInfoModelHashMap = new HashMap<>();

                                    // Indexes every department by its code. A department with an
                                    // empty parent code is taken as root, and if several have one
                                    // the last in the list wins; a repeated code keeps the later
                                    // model.
                                    for (DepartmentInfoModel departmentInfoModel : departmentInfoModels) {
                                        if (departmentInfoModel.getParentCode().equals("")) {
                                            rootDepartmentCode = departmentInfoModel.getDeptCode();
                                            departmentTreeInfoModel.setRootDepartmentCode(rootDepartmentCode);
                                        }
                                        departmentInfoModelHashMap.put(departmentInfoModel.getDeptCode(), departmentInfoModel);
                                    }
                                    departmentTreeInfoModel.setDepartmentInfoModelHashMap(departmentInfoModelHashMap);

                                    // Starts from the root, so when no self-marked child is found
                                    // below it, the root itself is stored as my department.
                                    String myDepartmentCode = rootDepartmentCode;
                                    myDepartmentCode = getDepartmentCode(rootDepartmentCode, departmentInfoModelHashMap, myDepartmentCode);

                                    departmentTreeInfoModel.setMyDepartmentCode(myDepartmentCode);

                                    HCLog.i(TAG, "Succeed to init Department Tree.");

                                    emitter.onNext(departmentTreeInfoModel);
                                }
                                , throwable -> {
                                    HCLog.e(TAG, "Failed to init Department Tree: " + throwable.toString());
                                    emitter.onError(throwable);
                                }));
    }

    /**
     * Walks down from the root, at each level taking the first child in list order whose selfNode
     * flag is set, and returns the deepest code reached; the walk stops at a leaf or at a level
     * with no self-marked child. If the root code is empty or the root is not self-marked, it logs
     * an error and returns myDepartmentCode as passed in. Example: root R (self) has children A
     * (not self) and B (self, not leaf), and B has child C (self, leaf); the walk returns C.
     */
    private String getDepartmentCode(String rootDepartmentCode, Map<String, DepartmentInfoModel> departmentInfoModelHashMap, String myDepartmentCode) {
        if (rootDepartmentCode.equals("")) {
            HCLog.e(TAG, "Failed to get Root Department Code.");
        } else {
            if (departmentInfoModelHashMap.get(rootDepartmentCode).getSelfNode()) {
                List<String> deptCodes = departmentInfoModelHashMap.get(rootDepartmentCode).getChildDeptsCode();
                while (deptCodes.size() > 0) {
                    // Snapshot of the code before this level, compared below to tell whether the
                    // level found a self-marked child.
                    String tempMyDepartmentCode = myDepartmentCode;
                    for (String code : deptCodes) {
                        DepartmentInfoModel departmentInfoModel = departmentInfoModelHashMap.get(code);

                        if (!departmentInfoModel.getSelfNode()) continue;

                        myDepartmentCode = departmentInfoModel.getDeptCode();
                        // A leaf ends the walk by emptying deptCodes; otherwise its children
                        // become the next level.
                        if (departmentInfoModel.getLeafNode()) {
                            deptCodes = new ArrayList<>();
                        } else {
                            deptCodes = departmentInfoModel.getChildDeptsCode();
                        }
                        // Only the first self-marked child per level is followed; later siblings
                        // are ignored.
                        break;
                    }
                    // With no self-marked child at this level, deptCodes is unchanged, so without
                    // this exit the while loop would never end.
                    if (myDepartmentCode.equals(tempMyDepartmentCode)) {
                        break;
                    }
                }
            } else {
                HCLog.e(TAG, "Failed to get My Department Code.");
            }
        }
        return myDepartmentCode;
    }

    /**
     * Empty override of the AbsCache hook, so nothing extra is done with newData here.
     */
    @Override
    protected void beforeSetNewCacheData(DepartmentTreeInfoModel newData) {
    }

    /**
     * Emits the department stored under the my-department code, or an error Throwable when the map
     * has no entry for that code.
     */
    public Observable<DepartmentInfoModel> getMyDepartment() {
        return Observable.create(emitter -> getCacheDataAsyncBlock().subscribe(departmentTreeInfoModel -> {
            String myDepartmentCode = departmentTreeInfoModel.getMyDepartmentCode();
            Map<String, DepartmentInfoModel> departmentInfoModelHashMap = departmentTreeInfoModel.getDepartmentInfoModelHashMap();
            if (departmentInfoModelHashMap.containsKey(myDepartmentCode)) {
                emitter.onNext(departmentInfoModelHashMap.get(myDepartmentCode));
            } else {
                emitter.onError(new Throwable("failed to get my Department."));
            }
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
            emitter.onError(throwable);
        }));
    }

    /**
     * Emits the stored code without a map lookup, so it is an empty string when forceLoad found no
     * root.
     */
    public Observable<String> getMyDepartmentCode() {
        return Observable.create(emitter -> getCacheDataAsyncBlock().subscribe(departmentTreeInfoModel -> {
            emitter.onNext(departmentTreeInfoModel.getMyDepartmentCode());
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
            emitter.onError(throwable);
        }));
    }

    /**
     * Same lookup as getMyDepartment, keyed by the root code instead.
     */
    public Observable<DepartmentInfoModel> getRootDepartment() {
        return Observable.create(emitter -> getCacheDataAsyncBlock().subscribe(departmentTreeInfoModel -> {
            String myDepartmentCode = departmentTreeInfoModel.getRootDepartmentCode();
            Map<String, DepartmentInfoModel> departmentInfoModelHashMap = departmentTreeInfoModel.getDepartmentInfoModelHashMap();
            if (departmentInfoModelHashMap.containsKey(myDepartmentCode)) {
                emitter.onNext(departmentInfoModelHashMap.get(myDepartmentCode));
            } else {
                emitter.onError(new Throwable("failed to get root Department."));
            }
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
            emitter.onError(throwable);
        }));
    }

    /**
     * Emits the stored root code directly, empty when forceLoad saw no department with an empty
     * parent code.
     */
    public Observable<String> getRootDepartmentCode() {
        return Observable.create(emitter -> getCacheDataAsyncBlock().subscribe(departmentTreeInfoModel -> {
            emitter.onNext(departmentTreeInfoModel.getRootDepartmentCode());
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
        }));
    }

    /**
     * Answers from the cache only when the department is cached and marked as a leaf; any other
     * department, cached or not, is downloaded again with its code and the results are merged into
     * the cached map.
     */
    public Observable<DepartmentInfoModel> getDepartmentInfo(String deptCode) {
        return Observable.create(emitter -> getCacheDataAsyncBlock().subscribe(departmentTreeInfoModel -> {
            DepartmentInfoModel departmentInfoModel = departmentTreeInfoModel.getDepartmentInfoModelHashMap().get(deptCode);
            if (departmentInfoModel != null && departmentInfoModel.getLeafNode()) {
                emitter.onNext(departmentInfoModel);
            } else {
                // Each downloaded model that replaces a cached one takes over the cached parent
                // code, parent name and parent model, so the upward links from the earlier load
                // survive the replacement; new codes are simply added. The map is the cached
                // tree's own, so later readers see the merged entries.
                DepartmentInfoImpl.getInstance(application).downloadDepartmentInfo(deptCode)
                        .subscribe(departmentInfoModels -> {
                            Map<String, DepartmentInfoModel> departmentInfoModelHashMap = departmentTreeInfoModel.getDepartmentInfoModelHashMap();
                            for (DepartmentInfoModel model : departmentInfoModels) {
                                if (departmentInfoModelHashMap.containsKey(model.getDeptCode())) {
                                    model.setParentCode(departmentInfoModelHashMap.get(model.getDeptCode()).getParentCode());
                                    model.setParentName(departmentInfoModelHashMap.get(model.getDeptCode()).getParentName());
                                    model.setParentDeptInfoModel(departmentInfoModelHashMap.get(model.getDeptCode()).getParentDeptInfoModel());
                                }
                                departmentInfoModelHashMap.put(model.getDeptCode(), model);
                            }
                            // Emits what the merged map now holds for deptCode, which is the
                            // downloaded model when the download returned that code.
                            DepartmentInfoModel departmentInfoModel1 = departmentInfoModelHashMap.get(deptCode);
                            emitter.onNext(departmentInfoModel1);
                        }, throwable -> {
                            HCLog.e(TAG, throwable.toString());
                            emitter.onError(throwable);
                        });
            }
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
        }));
    }

    /**
     * Delegates with scope ALL and forwards each model that the scoped call emits.
     */
    public Observable<DepartmentContactInfoModel> getDepartmentContact(String deptCode) {
        return Observable.create(emitter -> getDepartmentContact(deptCode, CorporateContactSearchConstant.CorporateContactSearchScope.ALL).subscribe(
                Model -> {
                    emitter.onNext(Model);
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                }));
    }

    /**
     * Serves the first page of a department's contacts. A cached entry is reused only when its
     * count for the chosen scope is not -1; otherwise page 1 is downloaded for that scope and
     * stored in the contact map under the downloaded model's code. Any scope other than
     * NORMAL_USER and HARD_TERMINAL, such as ALL, uses the total count and list.
     */
    public Observable<DepartmentContactInfoModel> getDepartmentContact(String deptCode, CorporateContactSearchConstant.CorporateContactSearchScope searchScope) {
        // One-element holder so the lambdas below can store and reuse the tree model; assigning a
        // plain local inside a lambda would not compile.
        DepartmentTreeInfoModel[] departmentTreeInfoModels = new DepartmentTreeInfoModel[1];
        return Observable.create(emitter -> getCacheDataAsyncBlock().subscribe(departmentTreeInfoModel -> {
            departmentTreeInfoModels[0] = departmentTreeInfoModel;
            // -1 means no usable count; it stays -1 when nothing is cached for deptCode or the
            // cached entry is null, and a cached count that is itself -1 also leads to a download.
            int count = -1;
            if (departmentTreeInfoModel.getContactMap().containsKey(deptCode)) {
                DepartmentContactInfoModel model = departmentTreeInfoModel.getContactMap().get(deptCode);
                if (model != null) {
                    if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER) {
                        count = model.getAllLevelOrdinaryCount();
                    } else if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL) {
                        count = model.getAllLevelTerminalCount();
                    } else {
                        count = model.getAllLevelTotalCount();
                    }
                }
            }
            if (count != -1) {
                emitter.onNext(departmentTreeInfoModel.getContactMap().get(deptCode));
            } else {
                // Emits the downloaded model and posts DepartmentContactUpdateState before any
                // head portrait starts, then turns the scope's list into one head-portrait
                // download per account. Example: with HARD_TERMINAL and 3 terminal contacts on the
                // page, three downloads run, and a failure in any of them reaches the emitter as
                // onError after the model was already emitted.
                DepartmentInfoImpl.getInstance(application).downloadDepartmentContactInfo(deptCode, 1, searchScope)
                        .map(departmentContactInfoModel -> {
                            Map<String, DepartmentContactInfoModel> departmentContactInfoModelHashMap = departmentTreeInfoModel.getContactMap();
                            departmentContactInfoModelHashMap.put(departmentContactInfoModel.getDeptCode(), departmentContactInfoModel);
                            // Sets back the same map object; the put above has already changed it
                            // in place.
                            departmentTreeInfoModels[0].setContactMap(departmentContactInfoModelHashMap);
                            emitter.onNext(departmentContactInfoModel);
                            EventBus.getDefault().post(new DepartmentContactUpdateState(deptCode));
                            if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER) {
                                return departmentContactInfoModel.getAllLevelOrdinaryList();
                            } else if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL) {
                                return departmentContactInfoModel.getAllLevelTerminalList();
                            } else {
                                return departmentContactInfoModel.getAllLevelTotalList();
                            }
                        })
                        .flatMap(Observable::fromIterable)
                        // 下载头像
                        .flatMap(corporateContactInfoModel -> HeadPortraitInfoImpl.getInstance(application).downloadHeadPortrait(corporateContactInfoModel.getAccount()))
                        .subscribe(result -> {
                                    // Each finished head-portrait download is only logged.
                                    HCLog.i(TAG, "downloadHeadPortrait");
                                }
                                , throwable -> {
                                    HCLog.e(TAG, throwable.toString());
                                    emitter.onError(throwable);
                                });
            }
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
        }));
    }

    /**
     * This is the same as calling the scoped version with scope ALL.
     */
    public Observable<DepartmentContactInfoModel> getMoreDepartmentContact(String deptCode) {
        // Unlike the one-argument getDepartmentContact, errors from the scoped call are passed on
        // to the emitter as well as logged.
        return Observable.create(emitter -> getMoreDepartmentContact(deptCode, CorporateContactSearchConstant.CorporateContactSearchScope.ALL).subscribe(
                Model -> {
                    emitter.onNext(Model);
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    /**
     * Emits false only when the scope's cached count is known (not -1) and the cached list already
     * holds at least that many contacts; every other case, including no cached entry, emits true.
     * Example: a count of 1200 with 500 listed gives true; a count of 500 with 500 listed gives
     * false.
     */
    private Observable<Boolean> needDownloadDepartmentContact(String deptCode, CorporateContactSearchConstant.CorporateContactSearchScope searchScope) {
        return Observable.create(emitter -> getCacheDataAsyncBlock().subscribe(departmentTreeInfoModel -> {
            boolean needDownload = true;
            if (departmentTreeInfoModel.getContactMap().containsKey(deptCode)) {
                DepartmentContactInfoModel model = departmentTreeInfoModel.getContactMap().get(deptCode);
                if (model != null) {
                    if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER) {
                        if (model.getAllLevelOrdinaryCount() != -1 && model.getAllLevelOrdinaryCount() <= model.getAllLevelOrdinaryList().size()) {
                            needDownload = false;
                        }
                    } else if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL) {
                        if (model.getAllLevelTerminalCount() != -1 && model.getAllLevelTerminalCount() <= model.getAllLevelTerminalList().size()) {
                            needDownload = false;
                        }
                    } else {
                        if (model.getAllLevelTotalCount() != -1 && model.getAllLevelTotalCount() <= model.getAllLevelTotalList().size()) {
                            needDownload = false;
                        }
                    }
                }
            }
            emitter.onNext(needDownload);

        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
        }));
    }

    /**
     * Fetches the next page for the scope and appends it to the cached entry. The tree model is
     * kept in models[0] because the next step in the chain receives only the page size. Merging
     * changes the cached count and list in place; then the entry is emitted, the update event is
     * posted and head portraits are fetched for the new page's contacts.
     */
    private Observable<DepartmentContactInfoModel> downloadMoreDepartmentContact(String deptCode, CorporateContactSearchConstant.CorporateContactSearchScope searchScope) {
        DepartmentTreeInfoModel[] models = new DepartmentTreeInfoModel[1];
        return Observable.create(emitter -> getCacheDataAsyncBlock().flatMap(departmentTreeInfoModel -> {
            {
                models[0] = departmentTreeInfoModel;
                // The page size comes from DepartmentInfoImpl; the lambda parameter below shadows
                // this class's own pageSize field.
                return DepartmentInfoImpl.getInstance(application).getPageSize();
            }
        }).map(pageSize -> {
            DepartmentContactInfoModel infoModel = models[0].getContactMap().get(deptCode);
            // Page numbers start at 1, and a missing cached entry asks for page 1. Otherwise the
            // page is the cached list size divided by the page size, in integer division, plus
            // one: with 500 per page, 0 cached contacts give page 1 and 1000 give page 3.
            int pageNo = 1;
            if (infoModel != null) {
                if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER) {
                    pageNo = (infoModel.getAllLevelOrdinaryList().size() / pageSize) + 1;
                } else if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL) {
                    pageNo = infoModel.getAllLevelTerminalList().size() / pageSize + 1;
                } else {
                    pageNo = infoModel.getAllLevelTotalList().size() / pageSize + 1;
                }
            }
            return pageNo;
        }).flatMap(pageNo -> DepartmentInfoImpl.getInstance(application).downloadDepartmentContactInfo(deptCode, pageNo, searchScope)
        ).map(departmentContactInfoModel -> {
            Map<String, DepartmentContactInfoModel> departmentContactInfoModelHashMap = models[0].getContactMap();
            DepartmentContactInfoModel contactInfoModel = departmentContactInfoModelHashMap.get(deptCode);
            if (contactInfoModel != null) {
                if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER) {
                    // The count is taken from the new page, so the cached count follows the latest
                    // download, while the page's contacts are appended to the cached list, which
                    // is then set back on the same model.
                    contactInfoModel.setAllLevelOrdinaryCount(departmentContactInfoModel.getAllLevelOrdinaryCount());
                    List<CorporateContactInfoModel> corporateContactInfoModels = contactInfoModel.getAllLevelOrdinaryList();
                    corporateContactInfoModels.addAll(departmentContactInfoModel.getAllLevelOrdinaryList());
                    contactInfoModel.setAllLevelOrdinaryList(corporateContactInfoModels);
                } else if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL) {
                    contactInfoModel.setAllLevelTerminalCount(departmentContactInfoModel.getAllLevelTerminalCount());
                    List<CorporateContactInfoModel> corporateContactInfoModels = contactInfoModel.getAllLevelTerminalList();
                    corporateContactInfoModels.addAll(departmentContactInfoModel.getAllLevelTerminalList());
                    contactInfoModel.setAllLevelTerminalList(corporateContactInfoModels);
                } else {
                    contactInfoModel.setAllLevelTotalCount(departmentContactInfoModel.getAllLevelTotalCount());
                    List<CorporateContactInfoModel> corporateContactInfoModels = contactInfoModel.getAllLevelTotalList();
                    corporateContactInfoModels.addAll(departmentContactInfoModel.getAllLevelTotalList());
                    contactInfoModel.setAllLevelTotalList(corporateContactInfoModels);
                }
            } else {
                HCLog.i(TAG, "failed to get contactInfoModel.");
            }
            // Emits the merged cached entry rather than the page alone, so subscribers see every
            // contact loaded so far.
            emitter.onNext(contactInfoModel);
            EventBus.getDefault().post(new DepartmentContactUpdateState(deptCode));
            // Only the newly downloaded page's list feeds the head-portrait downloads, so contacts
            // from earlier pages are not requested again.
            if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER) {
                return departmentContactInfoModel.getAllLevelOrdinaryList();
            } else if (searchScope == CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL) {
                return departmentContactInfoModel.getAllLevelTerminalList();
            } else {
                return departmentContactInfoModel.getAllLevelTotalList();
            }
        })
                .flatMap(Observable::fromIterable)
                // 下载头像
                .flatMap(corporateContactInfoModel -> HeadPortraitInfoImpl.getInstance(application).downloadHeadPortrait(corporateContactInfoModel.getAccount()))
                .subscribe(
                        result -> {
                            HCLog.i(TAG, "");
                        }, throwable -> {
                            HCLog.e(TAG, throwable.toString());
                            emitter.onError(throwable);
                        })
        );
    }

    /**
     * Entry point for paging. A department not yet in the contact map gets its first page through
     * getDepartmentContact. A cached one is downloaded further only when
     * needDownloadDepartmentContact reports the list short of the scope's count; otherwise the
     * cached entry is emitted as is. The synchronized modifier covers only building the
     * Observable; the lookups and downloads run later, when it is subscribed.
     */
    public synchronized Observable<DepartmentContactInfoModel> getMoreDepartmentContact(String deptCode, CorporateContactSearchConstant.CorporateContactSearchScope searchScope) {
        return Observable.create(emitter -> getCacheDataAsyncBlock().flatMap(departmentTreeInfoModel -> {
            {
                if (departmentTreeInfoModel.getContactMap().containsKey(deptCode)) {
                    return needDownloadDepartmentContact(deptCode, searchScope)
                            .flatMap(aBoolean -> {
                                if (aBoolean) {
                                    return downloadMoreDepartmentContact(deptCode, searchScope);
                                } else {
                                    return Observable.just(departmentTreeInfoModel.getContactMap().get(deptCode));
                                }
                            });
                } else {
                    return getDepartmentContact(deptCode, searchScope);
                }
            }
        }).subscribe(
                Model -> {
                    emitter.onNext(Model);
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    emitter.onError(throwable);
                }));
    }
}
