package com.huawei.contact.view;

import com.huawei.hwmconf.presentation.view.BaseJoinConfView;

/**
 * join page view
 *
 */
public interface ContactDetailJoinConfView extends BaseJoinConfView {
}
