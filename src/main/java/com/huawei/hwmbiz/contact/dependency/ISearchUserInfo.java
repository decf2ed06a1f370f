/*
 * Looks up corporate contact details for a list of user ids and delivers the models asynchronously
 * as an RxJava Observable.
 */
package com.huawei.hwmbiz.contact.dependency;

import android.app.Application;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;

import io.reactivex.Observable;

import java.util.List;

public interface ISearchUserInfo {
    Observable<List<CorporateContactInfoModel>> queryUserDetailById(Application application, List<String> userIds);
}
