/*
 * Callbacks that a contacts screen's view uses to report user actions: searching and leaving
 * search, switching contact sources, item clicks and scrolling, confirming selected contacts,
 * opening details, and adding or removing one or all attendees.
 */
package com.huawei.contact.view;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactPageType;

import java.util.List;

// 对于View的一些相应事件
public interface ContactViewListener {
    void onClickSearch(ContactPageType type, String info);

    void onClickSearchBack();

    void onClickMyFavourite();

    void onClickHardTerminal();

    void onClickPhoneContact();

    void onClickEnterprise();

    // 点击列表项
    void onItemClicked();

    void onClickAddContactConfirm(List<ContactModel> list);

    void onOpenContactDetail(ContactModel contacts);

    void onScroll();

    void onClickAddAttendee(ContactModel contact);

    void onDeleteAddAttendee(ContactModel contact);

    void onAddAllAttendees(List<ContactModel> contacts);

    void onDeleteAllAttendees(List<ContactModel> contacts);

}
