/*
 * Declares RxJava Observable-based storage operations for external contact records: reading all of
 * them or looking them up by id, id list or phone, and saving, modifying or deleting them singly
 * or in lists.
 */
package com.huawei.hwmbiz.contact.db;

import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

public interface ExternalContactInfoDB extends UnClearableApi {
    Observable<List<ExternalContactInfoModel>> queryAllExternalContact();

    Observable<ExternalContactInfoModel> queryExternalContactById(String contactID);

    Observable<List<ExternalContactInfoModel>> queryExternalContactByIdList(List<String> contactIDList);

    Observable<Boolean> deleteExternalContact(String contactId);

    /**
     * This overload takes a list of contact ids instead of a single id.
     */
    Observable<Boolean> deleteExternalContact(List<String> contactIdList);

    /**
     * Returns a list rather than one model, unlike the id lookup.
     */
    Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phone);

    Observable<Boolean> saveExternalContact(ExternalContactInfoModel externalContactInfoModel);

    Observable<Boolean> saveExternalContacts(List<ExternalContactInfoModel> externalContactInfoModelList);

    Observable<Boolean> modifyExternalContact(ExternalContactInfoModel externalContactInfoModel);

}
