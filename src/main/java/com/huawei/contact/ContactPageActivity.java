/*
 * Shows a grouped contact list whose page type comes from the launching bundle's "contactType"
 * string, defaulting to my favourites when no bundle is given. The page type, a close callback and
 * the side letter bar are handed to the ContactPageView, and touching a letter scrolls the list to
 * it. Data is loaded and the activity joins EventBus in initData; destroy leaves it. A
 * favourite-contact change refreshes the list only on the my-favourite and phone-contact pages. A
 * back press goes to the view first and closes the activity only when the view returns true.
 */
package com.huawei.contact;

import android.os.Bundle;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.view.ContactPageView;
import com.huawei.hwmbiz.contact.eventbus.MyFavouriteContactChange;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.view.component.SideBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分组联系人列表页面。
 *
 */
@CloudlinkRouter("cloudlink://hwmeeting/ContactPageActivity")
public class ContactPageActivity extends BaseActivity {
    private ContactPageType pageType = ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE;

    private ContactPageView contactPageView;

    private SideBar mSideBar;

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The stored type is replaced by whatever valueOfDesc maps the string to, so the default
        // only survives a null bundle.
        pageType = ContactPageType.valueOfDesc(bundle.getString("contactType"));
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_contact_page_layout;
    }

    @Override
    public void initView() {
        mSideBar = (SideBar) findViewById(R.id.hwmconf_sidebar);
        contactPageView = findViewById(R.id.hwmconf_activity_contact_page_view_layout);
        contactPageView.setPageType(pageType);
        // The view calls this when it wants the page closed, so closing is the view's decision
        // rather than a button's.
        contactPageView.setmCloseCallback(() -> {
            finish();
        });
        contactPageView.setSideBar(mSideBar);
        mSideBar.setOnTouchingLetterChangedListener(letter -> {
            contactPageView.scrollToLetter(letter);
        });
    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_navigation_background);
    }

    @Override
    public void initData() {
        if(contactPageView != null) {
            contactPageView.refreshData();
        }
        // Registration happens after the first refresh, so an event posted earlier is not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread, so the view can be refreshed directly inside the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyFavouriteContactChange(MyFavouriteContactChange event) {
        // The view check covers events that arrive before initView has run.
        if (contactPageView != null
                && (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE
                || pageType == ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT)) {
            contactPageView.refreshData();
        }
    }

    @Override
    public void onBackPressed() {
        if (contactPageView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
