package com.huawei.hwmbiz.contact.db;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Storage contract for corporate contacts. Every call returns an Observable, so nothing runs until
 * it is subscribed and results or failures arrive through that stream.
 */
public interface CorporateContactInfoDB extends UnClearableApi {
    //Save corporate address book data
    Observable<Boolean> saveCorporateContactInfo(CorporateContactInfoModel corporateContactInfoModel);

    //Save the list of corporate address book data
    Observable<Boolean> saveCorporateContactInfo(List<CorporateContactInfoModel> corporateContactInfoModel);

    //Query corporate address book data by uuid
    Observable<CorporateContactInfoModel> queryCorporateContactInfoByUuid(String uuid);

    //Query corporate contacts by username or phone number
    Observable<CorporateContactInfoModel> queryCorporateContactInfoByText(String keyText);

    //Query corporate contacts by keyword
    Observable<List<CorporateContactInfoModel>> queryCorporateContactInfoByKey(String keyText);

    //Query all company address book information
    Observable<List<CorporateContactInfoModel>> queryAllCorporateContactInfo();

    /**
     * Query all company contact information according to the enterprise id
     */
    Observable<List<CorporateContactInfoModel>> queryAllCorporateContactInfoByUuid(String corpId);

    /**
     * Looks up every record whose account is in the given list and emits them together as one list
     * rather than one item at a time.
     */
    Observable<List<CorporateContactInfoModel>> queryCorporateContactInfoByAccountList(List<String> accountList);

    /**
     * Batch form of the uuid lookup that emits all matches as a single list; the name keeps its
     * own spelling.
     */
    Observable<List<CorporateContactInfoModel>> queryCorporateContactInfoAllbyUuidList(List<String> uuidList);

    /**
     * Looks up a single contact by account; compare with the list form above, which takes several
     * accounts at once.
     */
    Observable<CorporateContactInfoModel> queryCorporateContactInfoByAccount(String account);

    /**
     * Phone lookup that emits one contact; the separate accurate variant below suggests this one
     * may match less strictly.
     */
    Observable<CorporateContactInfoModel> queryCorporateContactInfoByPhone(String phone);

    /**
     * Phone lookup kept apart from the plain one above; callers needing an exact number pick this
     * method.
     */
    Observable<CorporateContactInfoModel> queryCorporateContactInfoByPhoneAccurate(String phone);

    //Query corporate address book data by contact id
    Observable<CorporateContactInfoModel> queryCorporateContactInfoByContactId(String contactId);

    //Delete corporate address book data
    Observable<Integer> deleteAllCorporateContactInfo();

    //Delete corporate address book data by account
    Observable<Integer> deleteCorporateContactInfoByAccount(String account);

    //Delete corporate address book data by uuid
    Observable<Integer> deleteCorporateContactInfoByUuid(String uuid);

    //Delete corporate address book data by uuid list
    Observable<Boolean> deleteCorporateContactInfoByUuids(List<String> uuidList);

    /**
     * Emits the stored hard terminals as one list.
     */
    Observable<List<CorporateContactInfoModel>> queryAllHardTerminal();

    //delete all corp db contact friend
    Observable<Boolean> deleteCorporateContactFriend(String userName);

    //delete all corp db external contact
    Observable<Integer> deleteCorpDbExternalContact();
}
