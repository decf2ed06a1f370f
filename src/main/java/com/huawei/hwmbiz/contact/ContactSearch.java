/*
 * Keeps one shared ContactSearch instance and a replaceable ISearchUserInfo for looking up
 * corporate users by uuid. If setSearchUserInfo was not called before getSearchUserInfo, a default
 * implementation backed by CorporateContactInfoImpl is created and kept until it is replaced.
 */
package com.huawei.hwmbiz.contact;

import android.app.Application;

import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.dependency.ISearchUserInfo;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;

public class ContactSearch {

    private static final String TAG = ContactSearch.class.getSimpleName();

    private static volatile ContactSearch mInstance = null;

    private static ISearchUserInfo searchUserInfo;

    /**
     * All three static methods lock on the class, so installing an implementation and lazily
     * creating the default cannot interleave.
     */
    public static synchronized void setSearchUserInfo(ISearchUserInfo searchUser) {
        searchUserInfo = searchUser;
    }

    public static synchronized ContactSearch getInstance() {
        if (mInstance == null) {
            mInstance = new ContactSearch();
        }
        return mInstance;
    }

    public static synchronized ISearchUserInfo getSearchUserInfo() {
        if (searchUserInfo == null) {
            searchUserInfo = new ISearchUserInfo() {
                @Override
                public Observable<List<CorporateContactInfoModel>> queryUserDetailById(Application application, List<String> uuids) {
                    Observable<List<CorporateContactInfoModel>> models = null;
                    try {
                        models = CorporateContactInfoImpl.getInstance(application).downloadUserDetailList(uuids);
                    } catch (JSONException ex) {
                        // The exception is only logged, and the method then returns null instead
                        // of an Observable.
                        HCLog.i(TAG, "down load user detail" + ex.toString());
                    }
                    return models;
                }
            };
        }
        return searchUserInfo;
    }
}
