/*
 * Adds nothing to CorporateContactInfoModel; its second constructor passes a model straight to the
 * parent constructor.
 */
package com.huawei.hwmbiz.contact.cache.model;

public class MyInfoModel extends CorporateContactInfoModel {
    public MyInfoModel() {
    }

    public MyInfoModel(CorporateContactInfoModel corporateContactInfoModel) {
        super(corporateContactInfoModel);
    }
}
