/*
 * Phone number entry screen contract: callers read the entered country code and number, enable the
 * next button, switch between the number page and the country code page, then move on with
 * goRoutePhoneVerifyInputActivity.
 */
package com.huawei.hwmconf.presentation.view;

public interface  PhoneVerificationView extends PhoneVerificationBaseView {

    String getCountryCode();

    String getPhoneNumber();

    void setNextBtnEnable(boolean enable);

    void getCountryList();

    void setCountryCode(String countryCode);

    void setPhoneNumber(String phoneNumber);

    void setPhoneNumberUnderlineBackground(boolean hasFocus);

    void setPhoneVerificationPageVisibility(int visibility);

    void setCountryCodePageVisibility(int visibility);

    void hideSoftInput();

    void goRoutePhoneVerifyInputActivity(String phoneNum, String countryCodeNum, String type, boolean hasDatacast, boolean isLogin);

}
