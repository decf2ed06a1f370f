/*
 * Declares the member list view's list callbacks and a presenter whose loadData takes an id, a
 * keyword and a next-page flag.
 */
package com.zalrelio.rd.taoyuan.ui.members;

import com.zalrelio.rd.taoyuan.base.BaseListDataListenner;

import java.util.List;

public interface MemberConract {
    interface IMemberView extends BaseListDataListenner<List<MemberInfo>> {

    }

    interface IMemberPresenter {
        void loadData(int id, String skeyword, boolean loadMore);
    }
}
