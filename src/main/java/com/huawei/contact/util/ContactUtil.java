/*
 * Static helpers behind the contact screens: they convert corporate, external and phone
 * address-book records into the ContactModel, ContactDetailModel, search-row and AttendeeModel
 * shapes that the lists and conference APIs consume, and they start calls, dial intents and the
 * detail or edit screens. Calling from a contact's mobile runs from the doMobileClicked popup to
 * doCallByMeetingClicked, which reads the configured call type and then either books a two-party
 * callback conference through startCTDCall or places a voice call through startCall. Selecting a
 * department downloads its members, drops those with no usable number or already present, and
 * hands the rest to a ContactViewListener, with a 500-attendee cap when adding. The static
 * department cache map and the single static popup builder are state shared by every caller. The
 * list-layout helpers insert title and "show all" rows into the lists passed to them, so those
 * lists are changed in place.
 */
package com.huawei.contact.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.permission.R;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.contact.ContactDetailActivity;
import com.huawei.contact.EditContactActivity;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.ContactSearchItemContentModel;
import com.huawei.contact.model.ContactSearchItemRootModel;
import com.huawei.contact.model.ContactSearchItemTitleModel;
import com.huawei.contact.model.ContactSearchResultModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.presenter.ExternalContactType;
import com.huawei.contact.view.ContactViewListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.impl.DepartmentInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.contact.db.impl.ExternalContactInfoDBImpl;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowViewCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.AddressBookUtil;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.ActivityUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.contact.Email;
import com.huawei.hwmfoundation.utils.contact.PhoneNumber;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ContactUtil {

    /**
     * EditContact 的请求码
     */
    public static final int REQUEST_CODE_EDIT_CONTACT = 10000;

    /**
     * ContactDetail 的请求码
     */
    public static final int REQUEST_CODE_CONTACT_DETAIL = 10001;

    /**
     * Default dialling prefix: splitCountryCodeAndNumber assumes it for numbers without a leading
     * "+", and getSavedExternalContact prepends it when a number has no recognised country code.
     */
    public static final String CHINA_COUNTRY_CODE = "+86";

    /**
     * 缓存部门信息
     */
    public static Map<String, List<ContactModel>> deptDataCache = new HashMap<>();

    private static final String TAG = ContactUtil.class.getSimpleName();

    /**
     * Holds the popup most recently shown by doMobileClicked, so the next call can dismiss it
     * before it opens a new one; only one such popup is tracked at a time.
     */
    private static PopupWindowBuilder mPopupWindowBuilder;

    /**
     * 开始CTD回拨
     *
     * @param mContactDetailModel detailModel
     * @param mContext            activity
     */
    public static void startCTDCall(ContactDetailModel mContactDetailModel, Activity mContext) {
        // Books a click-to-dial callback conference in which the caller's own callback number is
        // host and the contact's mobile is the second attendee. A null model or activity is logged
        // and ignored.
        if (mContactDetailModel == null || mContext == null) {
            HCLog.e(TAG, " startCTDCall error some Params is empty");
            return;
        }
        String calleeNum;
        String calleeUuid;
        String calleeName;
        calleeNum = mContactDetailModel.getMobile();
        calleeUuid = mContactDetailModel.getAccount();
        calleeName = mContactDetailModel.getName();
        // The contact's mobile is the number the conference dials, so without one nothing is
        // booked; this early return writes no log.
        if (TextUtils.isEmpty(calleeNum)) {
            return;
        }

        // zip waits until both the cached own profile and the configured callback number have been
        // emitted, then the combiner builds the booking parameter from the pair; if either source
        // fails, the error handler at the end only logs the failure.
        Observable.zip(MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock(),
                HWMBizSdk.getCtdConfigApi().getCallbackNumber(), (myInfoModel, number) -> {
                    ArrayList<AttendeeBaseInfo> attendees = new ArrayList<AttendeeBaseInfo>();
                    AttendeeBaseInfo hwmAttendeeInfo = new AttendeeBaseInfo();
                    hwmAttendeeInfo.setIsMute(false);
                    hwmAttendeeInfo.setName(calleeName);
                    hwmAttendeeInfo.setSms("");
                    hwmAttendeeInfo.setNumber(calleeNum);
                    hwmAttendeeInfo.setEmail("");
                    hwmAttendeeInfo.setRole(ConfRole.ROLE_ATTENDEE);
                    hwmAttendeeInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
                    hwmAttendeeInfo.setAccountId("");
                    hwmAttendeeInfo.setUserUuid(calleeUuid);
                    // The own entry is the host and is reached on the callback number from the CTD
                    // config rather than on a profile phone, so the service rings the user back on
                    // that number.
                    AttendeeBaseInfo selfHwmAttendeeInfo = new AttendeeBaseInfo();
                    selfHwmAttendeeInfo.setIsMute(false);
                    selfHwmAttendeeInfo.setName(myInfoModel.getName());
                    selfHwmAttendeeInfo.setSms("");
                    selfHwmAttendeeInfo.setNumber(number);
                    selfHwmAttendeeInfo.setEmail(myInfoModel.getEmail());
                    selfHwmAttendeeInfo.setRole(ConfRole.ROLE_HOST);
                    selfHwmAttendeeInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
                    selfHwmAttendeeInfo.setAccountId(myInfoModel.getAccount());
                    selfHwmAttendeeInfo.setUserUuid("");
                    // Order matters: the success toast reads attendee index 0, so the own entry
                    // must be added first for the toast to show the callback number.
                    attendees.add(selfHwmAttendeeInfo);
                    attendees.add(hwmAttendeeInfo);
                    BookConfParam bookCommonConfParam = new BookConfParam();
                    ConfCommonParam confCommonParam = new ConfCommonParam();
                    // The declared attendee count matches the two entries added just above.
                    confCommonParam.setNumOfAttendee(2);
                    confCommonParam.setAttendees(attendees);

                    bookCommonConfParam.setConfCommonParam(confCommonParam);
                    return bookCommonConfParam;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        hwmBookConfInfo -> PrivateNativeSDK.getPrivateConfMgrApi().bookCtdConf(
                                hwmBookConfInfo, new SdkCallback<CreateConfResult>() {
                                    @Override
                                    public void onFailed(SDKERR retCode) {
                                        HCLog.i(TAG, "bookCtdConf fail,retCode " + retCode);
                                    }

                                    @Override
                                    public void onSuccess(CreateConfResult createConfResult) {
                                        HCLog.i(TAG, "bookCtdConf success");
                                        // The toast string is formatted with the host's callback
                                        // number (attendee 0), telling the user which phone to
                                        // expect the callback on.
                                        String toastText = String.format(Utils.getResContext()
                                                        .getString(R.string.hwmconf_ctd_callbak_toast),
                                                hwmBookConfInfo.getConfCommonParam().getAttendees().get(0).getNumber());
                                        showToast(toastText, mContext);
                                    }
                                }), throwable -> HCLog.e(TAG, " startCTDCall error: " + throwable.toString()));
    }

    /**
     * Toast弹框
     *
     * @param toastStr toast text
     * @param mContext activity
     */
    public static void showToast(String toastStr, Activity mContext) {
        // Shows a toast for the given activity; empty text or a null activity is logged and
        // nothing is shown.
        if (TextUtils.isEmpty(toastStr) || mContext == null) {
            HCLog.e(TAG, "showToast error some Params is empty");
            return;
        }
        // Posting through runOnUiThread lets callers on background or Rx threads use this; the
        // builder receives the application context rather than the activity itself.
        mContext.runOnUiThread(() -> ToastBuilder.getInstance()
                .setmContextReference(mContext.getApplicationContext())
                .setmText(toastStr).showToast());
    }

    /**
     * 点击手机弹框
     *
     * @param isExternal                 是否是外部人员
     * @param rootView                   popWindow需要依附的view
     * @param mContext                   activity
     * @param popupWindowItemCallBack    回调
     * @param mContactDetailModel        详情
     */
    public static void doMobileClicked(boolean isExternal, View rootView, Context mContext,
                                       PopupWindowItemCallBack popupWindowItemCallBack,
                                       ContactDetailModel mContactDetailModel) {
        // Builds and shows the bottom popup that opens when a contact's mobile is tapped. Each
        // item carries a string tag that the supplied callback uses to tell which action was
        // chosen. Any null argument is logged and no popup appears.
        if (rootView == null || mContext == null || popupWindowItemCallBack == null
                || mContactDetailModel == null) {
            HCLog.e(TAG, "doMobileClicked error some Params is empty");
            return;
        }
        List<PopWindowItem> itemList = new ArrayList<>();
        // "Add external contact" is offered only for internal contacts and only on the China site.
        // For example, an external contact on the China site with PSTN enabled and a mobile gets
        // two items: call by meeting and dial by mobile.
        if (!isExternal && HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            PopWindowItem popWindowItemAddExternal = new PopWindowItem(mContext,
                    Utils.getResContext().getString(R.string.hwmconf_app_add_external_contact));
            popWindowItemAddExternal.setTag("CONTACT_DETAIL_ADD_CONTACT");
            itemList.add(popWindowItemAddExternal);
        }

        // The call-by-meeting item stores the mobile as its data so the callback can dial it, but
        // it is added to the list only when the corporate config enables PSTN.
        PopWindowItem popWindowItemCallByMeeting = new PopWindowItem(mContext,
                Utils.getResContext().getString(R.string.hwmconf_contact_detail_call_by_conf));
        popWindowItemCallByMeeting.setTag("CONTACT_DETAIL_DIAL_BY_MEETING");
        popWindowItemCallByMeeting.setStrData(mContactDetailModel.getMobile());
        if (isEnablePstn()) {
            itemList.add(popWindowItemCallByMeeting);
        }

        // The system-dialler item shows the number in its label and is listed only when a mobile
        // exists, so a contact with no mobile and PSTN off gets a popup with at most the
        // add-external item.
        String mobile = mContactDetailModel.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            PopWindowItem popWindowItemCallByMobile = new PopWindowItem(mContext,
                    Utils.getResContext().getString(R.string.hwmconf_contact_detail_dial_by_mobile)
                            + mobile);
            popWindowItemCallByMobile.setTag("CONTACT_DETAIL_DIAL_BY_MOBILE");
            popWindowItemCallByMobile.setStrData(mobile);
            itemList.add(popWindowItemCallByMobile);
        }

        // Dismissing the previous popup first keeps repeated taps from stacking several popups,
        // because only the latest builder is held in the static field.
        if (mPopupWindowBuilder != null) {
            mPopupWindowBuilder.dismissPop();
        }
        // The popup is built on the application context, fills the window, shows the contact name
        // as its header, dims the area outside and is anchored to the bottom of rootView.
        mPopupWindowBuilder = new PopupWindowBuilder(mContext.getApplicationContext());
        mPopupWindowBuilder.setItemList(itemList)
                .setPopupWindowItemCallBack(popupWindowItemCallBack)
                .setmWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setmHeight(WindowManager.LayoutParams.MATCH_PARENT)
                .setHasHeadLayout(true)
                .setHeadStr(mContactDetailModel.getName())
                .setHasRootLayout(true)
                .setOutsideDark(true)
                .showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 根据号码进行呼叫
     *
     * @param isVideo  视频 or 语音
     * @param callNum  phone number
     * @param callName nickName
     * @param callBack result callBack
     */
    public static void startCall(boolean isVideo, String callNum, String callName,
                                 HwmCancelableCallBack callBack) {
        // Places a voice or video call to a number through the open API, passing the nickname
        // along. An empty number or a null callback is logged and the call is not started.
        if (TextUtils.isEmpty(callNum) || callBack == null) {
            HCLog.e(TAG, "startCall error some Params is empty");
            return;
        }
        CallParam callParam = new CallParam().setVideo(isVideo);
        callParam.setNumber(callNum);
        callParam.setNickName(callName);
        HWMSdk.getOpenApi(Utils.getApp()).startCall(callParam, callBack);
    }

    /**
     * 通过系统拨号盘呼叫
     *
     * @param callNumber 需要呼叫的号码
     * @param activity   出流的activity
     */
    public static void doCallByMobileClicked(String callNumber, Activity activity) {
        // An empty number or a null activity is logged and no dialler is opened.
        if (TextUtils.isEmpty(callNumber) || activity == null) {
            HCLog.e(TAG, "doCallByMobileClicked error some Params is empty");
            return;
        }
        // ACTION_DIAL opens the dialler with the number filled in; the user still has to press
        // call, so no call permission is needed here.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callNumber));
        // When no installed app can handle the dial intent, a "not supported" toast is shown
        // instead of starting an activity that has no handler.
        if (!ActivityUtil.isIntentAvailable(activity, intent)) {
            showToast(Utils.getResContext().getString(R.string.hwmconf_contact_dial_not_supported),
                    activity);
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 设置控件的可见属性
     *
     * @param view 需要设置属性的控件
     * @param val  需要设置的属性
     */
    public static void setViewVisibility(View view, int val) {
        // Tolerates a null view so callers can pass optional views without checking them first.
        if (view != null) {
            view.setVisibility(val);
        }
    }

    /**
     * 拆分手机号前的国家码
     *
     * @param mobileNo 需要拆分的手机号
     * @return [国家码, 号码, 国家名]
     */
    public static String[] splitCountryCodeAndNumber(String mobileNo) {
        // Returns three strings: country code, remaining number and country name. Empty input
        // returns three empty strings.
        String[] stringArray = {"", "", ""};
        String countryCode;
        if (TextUtils.isEmpty(mobileNo)) {
            return stringArray;
        }

        // A number without a leading "+" is treated as a Chinese national number: the fixed China
        // code, the number unchanged and the localized China name.
        if (!mobileNo.startsWith("+")) {
            return new String[] {
                CHINA_COUNTRY_CODE, mobileNo, Utils.getResContext().getString(
                R.string.hwmconf_edit_contact_china)
            };
        }

        int maxLength = 0;
        String mobile = "";
        String tempCountryCode = "";
        String tempCountry = "";
        // Each resource entry is split on "*", with the country name in the first part and the
        // dialling code in the second; entries with fewer than two parts are ignored.
        String[] countryList = Utils.getApp().getResources().getStringArray(R.array.hwmconf_country_code_list_js);

        for (String s : countryList) {
            String[] country = s.split("\\*");
            if (country.length >= 2) {
                countryCode = country[1].trim();
                String countryStr = country[0].trim();
                // Keeps the longest matching code, so more specific codes win over shorter ones.
                // For example, if the list held both +1 and +1268, the number +12685551234 would
                // take +1268 and leave 5551234.
                if (mobileNo.startsWith(countryCode) && maxLength < countryCode.length()) {
                    tempCountryCode = countryCode;
                    tempCountry = countryStr;
                    maxLength = countryCode.length();
                }
            }
        }
        // If no code matched, tempCountryCode stays empty; replacing "" with "" leaves the string
        // unchanged, so the result is an empty code, the original input and an empty country name.
        mobile = mobileNo.replace(tempCountryCode, "");
        return new String[] {tempCountryCode, mobile, tempCountry};
    }

    public static String countryCodeToCountryStr(String countryCode) {
        // Maps an exact dialling code back to the country name from the same resource list. Empty
        // input, or a code that is not in the list, yields "chinaPR".
        if (TextUtils.isEmpty(countryCode)) {
            return "chinaPR";
        }

        String[] countryList = Utils.getApp().getResources().getStringArray(R.array.hwmconf_country_code_list_js);

        for (String s : countryList) {
            String[] country = s.split("\\*");
            if (country.length >= 2) {
                String countryCodeStr = country[1].trim();
                String countryStr = country[0].trim();
                if (countryCode.equals(countryCodeStr)) {
                    return countryStr;
                }
            }
        }
        return "chinaPR";
    }

    /**
     * 判断当前是否在通话中
     *
     * @param activity 页面
     * @return true-通话中，false-非通话状态
     */
    public static boolean checkCallOrConfConnected(Activity activity) {
        // Returns true and shows an "in calling" toast when either a point-to-point call or a
        // conference is active, so callers can block starting another one; a null activity returns
        // false and shows nothing.
        if (activity == null) {
            HCLog.e(TAG, "checkCallOrConfConnected empty activity");
            return false;
        }
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        if (isCallExist || isConfExist) {
            showToast(Utils.getResContext().getString(R.string.hwmconf_contact_detail_in_calling),
                    activity);
            return true;
        }
        return false;
    }

    public static BaseActivity getActivity(Context context) {
        // Walks down the chain of ContextWrapper base contexts until it reaches a BaseActivity. It
        // returns null if the chain ends first, for example for an application context or a plain
        // activity that is not a BaseActivity.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 从联系人数据找中转为搜索结果
     *
     * @param corpContactModels 联系人信息
     * @return searchModel
     */
    public static List<ContactModel> transCorpContactToContactModel(boolean isHideDept,
                                                                    List<CorporateContactInfoModel> corpContactModels,
                                                                    boolean isCollection) {
        // Converts corporate directory records into content rows for the list. A null input
        // returns an empty list. With isCollection set, only some records are kept, following the
        // rules below.
        List<ContactModel> searchResult = new ArrayList<>();
        if (corpContactModels == null) {
            HCLog.e(TAG, "transCorpContactToContactModel corpContactModels empty");
            return searchResult;
        }
        for (CorporateContactInfoModel corporateContactInfoModel : corpContactModels) {
            String bindNum = corporateContactInfoModel.getBindNum();
            ContactModel resultModel = new ContactModel();
            resultModel.setId(corporateContactInfoModel.getId());
            resultModel.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            resultModel.setName(corporateContactInfoModel.getName());
            // With isHideDept set the department name is left unset, so the row shows no
            // department line.
            if (!isHideDept) {
                resultModel.setDeptName(corporateContactInfoModel.getDeptName());
            }
            resultModel.setMobileNumber(getMobileNumber(corporateContactInfoModel));
            resultModel.setSipNumber(bindNum);
            resultModel.setAccount(corporateContactInfoModel.getAccount());
            resultModel.setDeptCodes(corporateContactInfoModel.getDeptCodes());
            resultModel.setEmail(corporateContactInfoModel.getEmail());
            // The model stores the hard-terminal flag as an integer, and only 1 counts as true.
            resultModel.setHardTerminal(corporateContactInfoModel.getHardTerminal() == 1);
            resultModel.setContactId(corporateContactInfoModel.getContactId());
            resultModel.setPinYin(corporateContactInfoModel.getPinYin());
            resultModel.setShowAccount(corporateContactInfoModel.getShowAccount());
            resultModel.setExternalContact(corporateContactInfoModel.isExternalContact());
            // The integer external type is stored as text, so for example 0 becomes "0".
            resultModel.setExternalType(corporateContactInfoModel.getExternalType() + "");
            // 联系人增加公司，头衔以及地址
            resultModel.setTitle(corporateContactInfoModel.getTitle());
            resultModel.setAddress(corporateContactInfoModel.getAddress());
            resultModel.setCompany(corporateContactInfoModel.getCorpName());
            // The record's type string picks the attendee type that is used later when the contact
            // is invited.
            CorporateContactInfoModel.Type type = corporateContactInfoModel.getType();
            String typeStr = type.getType();
            resultModel.setHwmAttendeeType(getHwmAttendeeType(typeStr));

            // Outside collection mode every record is kept. In collection mode a record needs a
            // contactId, then passes either of the two checks below.
            if (!isCollection) {
                searchResult.add(resultModel);
            } else {
                if (!TextUtils.isEmpty(corporateContactInfoModel.getContactId())) {
                    MyInfoModel myInfoCache = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
                    // Kept when the own profile is cached and the record has an account different
                    // from the own account, which excludes the user's own entry by this check.
                    if (myInfoCache != null && !TextUtils.isEmpty(corporateContactInfoModel.getAccount())
                            && !corporateContactInfoModel.getAccount().equals(myInfoCache.getAccount())) {
                        searchResult.add(resultModel);
                        continue;
                    }
                    // A record that fails the first check is still kept when it is external with
                    // external type 0.
                    if (corporateContactInfoModel.isExternalContact()
                            && corporateContactInfoModel.getExternalType() == 0) {
                        searchResult.add(resultModel);
                    }
                }
            }
        }
        return searchResult;
    }

    private static HwmAttendeeType getHwmAttendeeType(String typeStr) {
        // Maps "HARD_TERMINAL" to terminal and "HW_VISION_MEMBER" to the vision type; any other
        // string, including null, gives a normal attendee.
        HwmAttendeeType hwmAttendeeType = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;
        if ("HARD_TERMINAL".equals(typeStr)) {
            hwmAttendeeType = HwmAttendeeType.ATTENDEE_TYPE_TERMINAL;
        } else if ("HW_VISION_MEMBER".equals(typeStr)) {
            hwmAttendeeType = HwmAttendeeType.ATTENDEE_TYPE_HWVISION;
        }
        return hwmAttendeeType;
    }

    public static boolean isEnablePstn() {
        // PSTN counts as enabled only when the login has corporate config and that config enables
        // it; missing config means false.
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        return corpConfigParam != null && corpConfigParam.getEnablePstn();
    }

    private static String getMobileNumber(CorporateContactInfoModel corporateContactInfoModel) {
        // Picks the first non-empty number in the order mobile, office phone, short phone; if all
        // three are empty the result is "".
        String mobileNumber = "";
        if (!TextUtils.isEmpty(corporateContactInfoModel.getMobile())) {
            mobileNumber = corporateContactInfoModel.getMobile();
        } else {
            if (!TextUtils.isEmpty(corporateContactInfoModel.getOfficePhone())) {
                mobileNumber = corporateContactInfoModel.getOfficePhone();
            } else if (!TextUtils.isEmpty(corporateContactInfoModel.getShortPhone())) {
                mobileNumber = corporateContactInfoModel.getShortPhone();
            }
        }
        return mobileNumber;
    }

    /**
     * 从外部联系人数据找中转为搜索结果
     *
     * @param externalContactInfoModels 外部联系人信息
     * @return searchModel
     */
    public static List<ContactModel> transCorpExternalToContactModel(
            List<ExternalContactInfoModel> externalContactInfoModels) {
        // Converts saved external contacts into content rows marked external with the outside
        // attendee type. Null or empty input returns an empty list.
        List<ContactModel> contactModels = new ArrayList<>();
        if (externalContactInfoModels == null || externalContactInfoModels.isEmpty()) {
            HCLog.e(TAG, "transExternalToContactModel externalContactInfoModels empty");
            return contactModels;
        }
        isEnablePstn();
        for (ExternalContactInfoModel externalContactInfoModel : externalContactInfoModels) {
            // 跳过类型为"0"的联系人
            if ("0".equals(externalContactInfoModel.getType())) {
                continue;
            }
            ContactModel resultModel = new ContactModel();
            resultModel.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            resultModel.setName(externalContactInfoModel.getName());
            resultModel.setDeptName(externalContactInfoModel.getDeptName());

            if (!TextUtils.isEmpty(externalContactInfoModel.getPhone())) {
                resultModel.setMobileNumber(externalContactInfoModel.getPhone());
            }

            // The custom number becomes the SIP number; whenever StringUtil.isEmptyOrNullStr holds
            // for it, "" is stored instead.
            resultModel.setSipNumber(StringUtil.isEmptyOrNullStr(externalContactInfoModel.getCustomNumber()) ? ""
                    : externalContactInfoModel.getCustomNumber());
            resultModel.setEmail(externalContactInfoModel.getEmail());
            resultModel.setHardTerminal(false);
            resultModel.setContactId(externalContactInfoModel.getId());
            // This overwrites the department name set earlier, storing "" whenever
            // isEmptyOrNullStr holds for it.
            resultModel.setDeptName(StringUtil.isEmptyOrNullStr(externalContactInfoModel.getDeptName()) ? ""
                    : externalContactInfoModel.getDeptName());

            // Every row produced here is flagged external with type "1", whatever the source
            // record's own type was.
            resultModel.setExternalContact(true);
            resultModel.setExternalType("1");
            // 联系人增加公司，头衔以及地址
            resultModel.setTitle(externalContactInfoModel.getPosition());
            resultModel.setAddress(externalContactInfoModel.getAddress());
            resultModel.setCompany(StringUtil.isEmptyOrNullStr(externalContactInfoModel.getCorpName()) ? ""
                    : externalContactInfoModel.getCorpName());
            resultModel.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_OUTSIDE);
            contactModels.add(resultModel);
        }
        return contactModels;
    }

    /**
     * 从外部联系人数据找中转为全部结果页
     *
     * @param externalContactInfoModels 外部联系人信息
     * @return searchModel
     */
    public static List<ContactSearchResultModel> transCorpExternalToSearchModel(
            List<ExternalContactInfoModel> externalContactInfoModels) {
        // Builds the search-result rows for the external section, each carrying a ready
        // ContactDetailModel so the detail screen can open without another lookup. Null or empty
        // input returns an empty list.
        List<ContactSearchResultModel> searchResult = new ArrayList<>();
        if (externalContactInfoModels == null || externalContactInfoModels.isEmpty()) {
            HCLog.e(TAG, "transCorpExternalToSearchModel corpContactModels empty");
            return searchResult;
        }
        for (ExternalContactInfoModel externalContactInfoModel : externalContactInfoModels) {
            ContactSearchItemContentModel resultModel = new ContactSearchItemContentModel();
            resultModel.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            String deptName = externalContactInfoModel.getDeptName();
            String corpName = externalContactInfoModel.getCorpName();
            // The description falls back from department to company to "": with no department and
            // company "Acme", the row shows "Acme".
            if (StringUtil.isEmptyOrNullStr(deptName)) {
                if (StringUtil.isEmptyOrNullStr(corpName)) {
                    deptName = "";
                } else {
                    deptName = corpName;
                }
            }
            resultModel.setName(externalContactInfoModel.getName());
            resultModel.setDescription(deptName);

            // 搜库里保存的外部联系人数据模型转contactDetail
            ContactDetailModel contactDetailModel = new ContactDetailModel();
            // The custom number is used as the bind number, and the resolved department text fills
            // all three department fields, whatever the current language.
            contactDetailModel.setBindNumber(externalContactInfoModel.getCustomNumber());
            contactDetailModel.setHardTerminal(false);
            contactDetailModel.setDeptName(deptName);
            contactDetailModel.setDeptNameEn(deptName);
            contactDetailModel.setDeptNameCN(deptName);
            contactDetailModel.setEmail(externalContactInfoModel.getEmail());
            contactDetailModel.setMobile(externalContactInfoModel.getPhone());
            contactDetailModel.setName(externalContactInfoModel.getName());
            // 包含头衔
            contactDetailModel.setTitle(externalContactInfoModel.getPosition());
            contactDetailModel.setExternalContact(true);
            // Search results from this source are always marked as enterprise-type external
            // contacts.
            contactDetailModel.setExternalType(ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType());
            resultModel.setmContactDetail(contactDetailModel);
            searchResult.add(resultModel);
        }
        return searchResult;
    }

    /**
     * 将手机通讯录数据转内部数据
     *
     * @param contacts 手机通讯录数据
     * @return searchModel
     */
    public static List<ContactModel> transContactToSearchResultModel(List<Contact> contacts) {
        // Converts phone address-book contacts into rows of the phone-contact type. Null or empty
        // input returns an empty list.
        List<ContactModel> searchResult = new ArrayList<>();
        if (contacts == null || contacts.isEmpty()) {
            return searchResult;
        }

        isEnablePstn();

        for (Contact contact : contacts) {
            List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
            List<String> numberList = new ArrayList<>();
            // One row is produced per phone number, so a contact with two numbers appears twice,
            // once with each number; a number that is empty still yields a row, just without a
            // mobile.
            for (PhoneNumber phoneNumber : phoneNumbers) {
                ContactModel resultModel = new ContactModel();
                resultModel.setName(contact.getDisplayName());
                resultModel.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT);
                String number = phoneNumber.getNumber();
                if (!TextUtils.isEmpty(number)) {
                    number = StringUtil.trimPhoneNumber(number);
                    if (TextUtils.isEmpty(resultModel.getMobileNumber())) {
                        resultModel.setMobileNumber(number);
                    }
                    numberList.add(number);
                }
                // Every row of the contact receives that contact's first non-empty email address.
                List<Email> emails = contact.getEmails();
                for (Email email : emails) {
                    if (!TextUtils.isEmpty(email.getAddress())) {
                        resultModel.setEmail(email.getAddress());
                        break;
                    }
                }
                resultModel.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_MOBILE);
                searchResult.add(resultModel);
            }
        }
        return searchResult;
    }

    public static boolean isAddContactList(ContactModel addContactModel, boolean isEnablePstn,
                                           boolean isScheduleAndSmsEnable) {
        // Decides whether a contact can be added to the list. Outside the China site only a SIP
        // number qualifies; a null model returns false.
        if (addContactModel == null) {
            return false;
        }
        boolean hasSipNumber = !TextUtils.isEmpty(addContactModel.getSipNumber());
        boolean hasMobileNumber = !TextUtils.isEmpty(addContactModel.getMobileNumber());
        boolean hasEmail = !TextUtils.isEmpty(addContactModel.getEmail());
        boolean isAdd = hasSipNumber;
        // On the China site, with PSTN or scheduled and SMS meetings enabled, a mobile or email
        // alone is also enough; for example, a contact with only an email qualifies there but not
        // elsewhere.
        if (HWMBizSdk.getPublicConfigApi().isChinaSite() && (isEnablePstn || isScheduleAndSmsEnable)) {
            isAdd = hasSipNumber || hasMobileNumber || hasEmail;
        }
        return isAdd;
    }

    /**
     * 联系人数据模型转AttendeeModel
     *
     * @param addContactModels 内部联系人模型
     * @return AttendeeModel
     */
    public static List<AttendeeModel> tranContactModelToAttendee(List<ContactModel> addContactModels) {
        // Converts selected contacts into auto-invited attendees with the attendee role. The list
        // must be non-null, since it is iterated directly.
        List<AttendeeModel> attendeeModels = new ArrayList<>();
        for (ContactModel addContactModel : addContactModels) {
            AttendeeModel attendeeModel = new AttendeeModel();
            attendeeModel.setNumber(TextUtils.isEmpty(addContactModel.getSipNumber()) ? addContactModel.getMobileNumber()
                    : addContactModel.getSipNumber());
            attendeeModel.setName(addContactModel.getName());
            attendeeModel.setAccountId(addContactModel.getAccount());
            attendeeModel.setEmail(addContactModel.getEmail());
            // The SIP number wins. The mobile is used only when there is no SIP number, and in
            // that case it is also set as the SMS target, so SIP attendees get no SMS number.
            if (!TextUtils.isEmpty(addContactModel.getSipNumber())) {
                attendeeModel.setNumber(addContactModel.getSipNumber());
            } else if (!TextUtils.isEmpty(addContactModel.getMobileNumber())) {
                attendeeModel.setNumber(addContactModel.getMobileNumber());
                attendeeModel.setSms(addContactModel.getMobileNumber());
            }
            // A non-empty account is used both as the account ID and as the user UUID.
            if (!TextUtils.isEmpty(addContactModel.getAccount())) {
                attendeeModel.setAccountId(addContactModel.getAccount());
                attendeeModel.setUserUuid(addContactModel.getAccount());
            }
            attendeeModel.setType(addContactModel.getHwmAttendeeType());
            attendeeModel.setIsAutoInvite(true);
            attendeeModel.setRole(com.huawei.hwmconf.sdk.model.conf.entity.ConfRole.ATTENDEE);
            attendeeModels.add(attendeeModel);
        }
        return attendeeModels;
    }

    /**
     * 添加联系人模型转详情
     *
     * @param addContactModel 添加联系人
     */
    public static ContactDetailModel transAddModelToDetailModel(ContactModel addContactModel) {
        // Copies a list-row contact into the model that the detail screen expects; the input must
        // be non-null.
        ContactDetailModel contactDetailModel = new ContactDetailModel();
        contactDetailModel.setAccount(addContactModel.getAccount());
        contactDetailModel.setBindNumber(addContactModel.getSipNumber());
        contactDetailModel.setContactId(addContactModel.getContactId());
        // The department name also fills the company and both language-specific department fields,
        // because the row model carries no separate company value here.
        contactDetailModel.setCorpName(addContactModel.getDeptName());
        contactDetailModel.setDeptName(addContactModel.getDeptName());
        contactDetailModel.setDeptNameEn(addContactModel.getDeptName());
        contactDetailModel.setDeptNameCN(addContactModel.getDeptName());
        contactDetailModel.setEmail(addContactModel.getEmail());
        contactDetailModel.setMobile(addContactModel.getMobileNumber());
        contactDetailModel.setName(addContactModel.getName());
        contactDetailModel.setPingYing(addContactModel.getPinYin());
        contactDetailModel.setShowAccount(addContactModel.getShowAccount());
        return contactDetailModel;
    }

    /**
     * 内部联系人模型转详情
     *
     * @param corporateContactInfoModel 企业联系人
     */
    public static ContactDetailModel transCorpContactInfoToDetailModel(
            CorporateContactInfoModel corporateContactInfoModel) {
        // A null record yields an empty detail model rather than null, so callers can pass the
        // result straight on.
        ContactDetailModel contactDetailModel = new ContactDetailModel();
        if (corporateContactInfoModel != null) {
            contactDetailModel.setAccount(corporateContactInfoModel.getAccount());
            contactDetailModel.setBindNumber(corporateContactInfoModel.getBindNum());
            contactDetailModel.setContactId(corporateContactInfoModel.getContactId());
            contactDetailModel.setCorpName(corporateContactInfoModel.getDeptName());
            contactDetailModel.setDeptName(corporateContactInfoModel.getDeptName());
            contactDetailModel.setDeptNameEn(corporateContactInfoModel.getDeptName());
            contactDetailModel.setDeptNameCN(corporateContactInfoModel.getDeptName());
            contactDetailModel.setEmail(corporateContactInfoModel.getEmail());
            contactDetailModel.setMobile(corporateContactInfoModel.getMobile());
            contactDetailModel.setName(corporateContactInfoModel.getName());
            contactDetailModel.setPingYing(corporateContactInfoModel.getPinYin());
            contactDetailModel.setShowAccount(corporateContactInfoModel.getShowAccount());
            contactDetailModel.setExternalContact(corporateContactInfoModel.isExternalContact());
            contactDetailModel.setExternalType(corporateContactInfoModel.getExternalType() + "");
        }
        return contactDetailModel;
    }

    /**
     * 启动联系人详情页
     *
     * @param activity      上个页面
     * @param addContactModel     添加联系人
     */
    public static void openContactDetail(Activity activity, ContactModel addContactModel) {
        // A null contact is logged and ignored; otherwise the row is converted into a detail
        // model, which is then shown with doOpenContactDetail.
        if (addContactModel == null) {
            HCLog.e(TAG, "openContactDetail error empty contactDetail");
            return;
        }
        ContactDetailModel contactDetailModel = transAddModelToDetailModel(addContactModel);
        String account = addContactModel.getAccount();
        List<String> list = new ArrayList<>();
        list.add(account);
        CorporateContactInfoDBImpl.getInstance(activity.getApplication())
                .queryCorporateContactInfoByAccountList(list)
                .subscribe(result -> {
                    if (result == null) {
                        return;
                    }
                    for (CorporateContactInfoModel model : result) {
                        if (!TextUtils.isEmpty(model.getContactId())) {
                            return;
                        }
                    }
                }, throwable -> {
                    HCLog.e(TAG, "queryCorporateContactInfoByAccountList failed" + throwable.toString());
                });
        doOpenContactDetail(activity, contactDetailModel);
    }

    public static void doOpenContactDetail(Activity activity, ContactDetailModel contactDetailModel) {
        // Starts the detail screen for a result, with the model in the "contactDetail" extra; the
        // request code lets the caller's onActivityResult tell this result apart from an edit
        // result.
        if (activity == null || contactDetailModel == null) {
            HCLog.e(TAG, "doOpenContactDetail failed activity or contactDetailModel empty");
            return;
        }
        Intent intent = new Intent(activity, ContactDetailActivity.class);
        intent.putExtra("contactDetail", contactDetailModel);
        activity.startActivityForResult(intent, REQUEST_CODE_CONTACT_DETAIL);
    }

    public static void queryPhoneContact(Activity context, String queryStr, boolean hasPhoneNumber,
	                                     HwmCancelableCallBack<List<Contact>> callback) {
        // Searches the phone address book. A null query, callback or activity is logged and
        // nothing runs; an empty query string is allowed through.
        if (queryStr == null || callback == null || context == null) {
            HCLog.e(TAG, "queryPhoneContact failed param is empty");
            return;
        }
        AddressBookUtil addressBookUtil = new AddressBookUtil();
        // Results and failures are forwarded unchanged to the caller's callback, with only the
        // result size or failure logged here.
        addressBookUtil.query(context, queryStr, hasPhoneNumber, true, new HwmCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> results) {
                HCLog.i(TAG, "query contact result size:" + results.size());
                callback.onSuccess(results);
            }

            @Override
            public void onFailed(int code, String desc) {
                HCLog.i(TAG, "query contact fail");
                callback.onFailed(code, desc);
            }
        });
    }

    public static void doCallByMeetingClicked(Activity context, ContactDetailModel contactDetailModel,
                                              HwmCancelableCallBack hwmCallback) {
        // Reads the configured call type on the main thread; type 1 means click-to-dial callback,
        // and any other value places a normal voice call to the contact's mobile.
        HWMBizSdk.getCtdConfigApi().getCallType().observeOn(AndroidSchedulers.mainThread()).subscribe(callType -> {
            boolean isCTDCall = callType == 1;
            if (isCTDCall) {
                // On the callback path the caller's callback gets success as soon as the booking
                // request has been issued; it is not told whether the booking itself later
                // succeeds.
                startCTDCall(contactDetailModel, context);
                hwmCallback.onSuccess(0);
                return;
            }

            // Voice only: isVideo is false. Success, failure and cancel are each passed on to the
            // caller's callback.
            startCall(false, contactDetailModel.getMobile(), contactDetailModel.getName(),
                    new HwmCancelableCallBack<Integer>() {
                        @Override
                        public void onSuccess(Integer result) {
                            HCLog.i(TAG, "startCall onSuccess");
                            hwmCallback.onSuccess(0);
                        }

                        @Override
                        public void onFailed(int retCode, String desc) {
                            HCLog.e(TAG, "startCall onFailed retCode : " + retCode);
                            // A failed call also shows a toast before the failure is passed on, so
                            // the user sees the error even if the caller ignores it.
                            showToast(Utils.getResContext().getString(R.string.hwmconf_sip_disconnect_start_call_error),
                                    context);
                            hwmCallback.onFailed(retCode, desc);
                        }

                        @Override
                        public void onCancel() {
                            HCLog.w(TAG, "startCall onCancel");
                            hwmCallback.onCancel();
                        }
                    });
        }, throwable -> {
            HCLog.e(TAG, "doCallByMeetingClicked failed: " + throwable.toString());
        });
    }

    public static Observable<ExternalContactInfoModel> getSavedExternalContact(String contactName,
                                                                               String contactNumber) {
        // Finds a saved external contact whose name and phone both match. Empty input emits an
        // empty model at once instead of querying the store.
        if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactNumber)) {
            HCLog.e(TAG, "contactName or contactNumber is empty");
            return Observable.just(new ExternalContactInfoModel());
        }

        // The number is reduced to its digits and given a prefix: "+" when it already starts with
        // a known code, otherwise the China code. For example, "138-0000-0000" becomes
        // "+8613800000000", and "+1 555 0100" (with +1 listed) becomes "+15550100".
        boolean isStartCountryCode = contactNumber.startsWith("+")
                && splitCountryCodeAndNumber(contactNumber)[0].length() > 0;
        final String mobileWithCountryCode = (isStartCountryCode ? "+" : CHINA_COUNTRY_CODE)
                + contactNumber.replaceAll("[^\\d]", "");
        // The store query only runs once the Observable is subscribed. Each run emits one model,
        // either the match or an empty ExternalContactInfoModel when nothing matched or the result
        // was null.
        return Observable.create(emitter -> {
            ExternalContactInfoDBImpl.getInstance(Utils.getApp()).queryAllExternalContact()
                    .subscribe(result -> {
                        ExternalContactInfoModel externalContactInfoModel = new ExternalContactInfoModel();
                        if (result == null) {
                            emitter.onNext(externalContactInfoModel);
                            return;
                        }
                        for (ExternalContactInfoModel model : result) {
                            // Both the name and the normalized phone must be equal to the stored
                            // values; the first such match wins.
                            if (contactName.equals(model.getName()) && mobileWithCountryCode.equals(model.getPhone())) {
                                externalContactInfoModel = model;
                                break;
                            }
                        }
                        emitter.onNext(externalContactInfoModel);
                    }, throwable -> {
                        // A failure of the store query reaches subscribers as an error with a
                        // fixed message in place of the original throwable.
                        emitter.onError(new Throwable(" failed to getSavedExternalContact. "));
                    });
        });
    }

    public static void startEditContactActivity(Activity activity,
                                                ContactDetailModel contactDetailModel,
                                                boolean isEditContact) {
        // Opens the edit screen with the contact and a flag telling it whether it edits an
        // existing contact or adds one; the request code lets onActivityResult tell this screen
        // apart from the detail screen. Null arguments are logged and ignored.
        if (activity == null || contactDetailModel == null) {
            HCLog.e(TAG, "activity or contactDetailModel is empty return");
            return;
        }
        Intent intent = new Intent(activity, EditContactActivity.class);
        intent.putExtra("contactDetail", contactDetailModel);
        intent.putExtra("isEditContact", isEditContact);
        activity.startActivityForResult(intent, REQUEST_CODE_EDIT_CONTACT);
    }

    /**
     * 显示添加与会人员的PopupWindow
     *
     * @param relativeAnchorView 依赖的锚点View
     * @param isEnableInvitation 是否支持邀请
     */
    public static void showAddMembersPopupWindow(View relativeAnchorView, boolean isEnableInvitation,
            PopupWindowViewCallBack popupWindowViewCallBack) {
        // The width cap is 714 px on tablets and 238 dp on phones. The starting minimum item width
        // is 450 px on tablets and 150 dp on phones.
        int width = LayoutUtil.isTablet(Utils.getApp())
                ? 714 : DensityUtil.dp2px(Utils.getApp(), 238);
        int minItemWidth = LayoutUtil.isTablet(Utils.getApp())
                ? 450 : DensityUtil.dp2px(Utils.getApp(), 150);
        List<ViewGroup> viewList = new ArrayList<>();
        // The add-external item is always shown; the invite item is added only when invitation is
        // enabled.
        viewList.add(getViewGroupItem(com.huawei.hwmclink.R.id.hwmconf_add_external_contacts,
                com.huawei.hwmclink.R.string.hwmconf_app_add_external_contact, "CONTACT_DETAIL_ADD_CONTACT"));
        if (isEnableInvitation) {
            viewList.add(getViewGroupItem(com.huawei.hwmclink.R.id.hwmconf_invite_enterprise_members,
                    com.huawei.hwmclink.R.string.hwmconf_invite_member,
                    "CONTACT_DETAIL_INVITE_ENTERPRISE_MEMBERS"));
        }
        for (ViewGroup viewGroup : viewList) {
            // Each item is measured unconstrained to get its natural width; the minimum then grows
            // to the widest item plus its start and end padding.
            viewGroup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            minItemWidth = Math.max(viewGroup.getMeasuredWidth() + viewGroup.getPaddingStart()
                    + viewGroup.getPaddingEnd(), minItemWidth);
        }
        // The popup takes the widest item but never exceeds the cap. On a phone at density 3 the
        // cap is 714 px: a widest item of 600 px gives 600, one of 800 px gives 714.
        width = Math.min(width, minItemWidth);
        for (ViewGroup viewGroup : viewList) {
            viewGroup.setMinimumWidth(width);
        }
        // The popup is anchored below the anchor view and closes on an outside tap; clicks reach
        // the view callback, which tells the items apart by their tags.
        new PopupWindowBuilder(Utils.getApp()).setViewList(viewList).setOutsideCancel(true)
                .setPopupWindowViewCallBack(popupWindowViewCallBack).setmWidth(width).showAsDropDown(relativeAnchorView);
    }

    /**
     * 加载需要显示的ViewGroup
     *
     * @param viewId 控件ID
     * @param stringId 需要显示的字符串资源ID
     * @param tag 标识
     * @return viewGroup
     */
    private static ViewGroup getViewGroupItem(int viewId, int stringId, String tag) {
        // Inflates one popup row with the given ID, text and tag. The row is inflated without a
        // parent, so explicit wrap-content layout params are set afterwards.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(Utils.getApp())
                .inflate(com.huawei.hwmmobileconfui.R.layout.hwmconf_more_popwindow_item_default, null);
        // 是否点击过邀请入会的选项
        boolean isClickInviteEnterpriseMembers = PreferenceUtils
                .read("mjet_preferences", "is_click_invite_enterprise_members", false, Utils.getApp());
        // 只有邀请入会的选项会显示小红点
        View mRedPointView = viewGroup.findViewById(com.huawei.hwmclink.R.id.hwmconf_popwindow_item_red_point);
        // The red dot shows only on the invite item, and only while the preference recording a
        // click on it is still false.
        if (!isClickInviteEnterpriseMembers && tag.equals("CONTACT_DETAIL_INVITE_ENTERPRISE_MEMBERS")) {
            mRedPointView.setVisibility(View.VISIBLE);
        } else {
            mRedPointView.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        viewGroup.setLayoutParams(layoutParams);
        // 点击区分使用tag
        viewGroup.setTag(tag);
        viewGroup.setId(viewId);
        TextView viewText = (TextView) viewGroup.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_text);
        viewText.setText(Utils.getResContext().getString(stringId));
        return viewGroup;
    }

    /**
     * 处理选择部门的逻辑
     *
     * @param deptCode        部门id
     * @param isAddDept       是否是添加或删除部门
     * @param mListener       回调
     * @param mAddAttendeeModels 添加的与会人员
     * @param callback        回调结果
     */
    public static void doDeptItemClickedContact(String deptCode, boolean isAddDept, ContactViewListener mListener,
                                                List<ContactModel> mAddAttendeeModels,
                                                HwmCallback callback) {
        // Downloads every member of the department across all levels, then on the main thread
        // filters them and either adds or removes them through the listener. Download errors are
        // only logged, and the callback is not called in that case.
        DepartmentInfoImpl.getInstance(Utils.getApp()).downloadDepartmentContactInfo(deptCode,
                true, 1, CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> checkSelectContact(result, isAddDept, mListener, mAddAttendeeModels, callback),
                        throwable -> HCLog.e(TAG, throwable.toString()));
    }

    private static void checkSelectContact(DepartmentContactInfoModel result,
                                           boolean isAddDept, ContactViewListener mListener, List<ContactModel> mAddAttendeeModels,
                                           HwmCallback callback) {
        // Builds one minimal model per member that has a usable number, skipping null entries.
        List<CorporateContactInfoModel> allContacts = result.getAllLevelTotalList();
        List<ContactModel> contactModels = new ArrayList<>();
        for (int i = 0; i < allContacts.size(); i++) {
            CorporateContactInfoModel corporateContactInfoModel = allContacts.get(i);
            if (corporateContactInfoModel == null) {
                continue;
            }
            ContactModel contactModel = new ContactModel();
            contactModel.setName(corporateContactInfoModel.getName());
            contactModel.setAccount(corporateContactInfoModel.getAccount());
            contactModel.setDeptCodes(corporateContactInfoModel.getDeptCodes());
            // The number is chosen in priority order bind number, mobile, short phone; a short
            // phone is stored as the SIP number, and a member with none of the three is skipped.
            if (!StringUtil.isEmptyOrNullStr(corporateContactInfoModel.getBindNum())) {
                contactModel.setSipNumber(corporateContactInfoModel.getBindNum());
            } else if (!StringUtil.isEmptyOrNullStr(corporateContactInfoModel.getMobile())) {
                contactModel.setMobileNumber(corporateContactInfoModel.getMobile());
            } else if (!StringUtil.isEmptyOrNullStr(corporateContactInfoModel.getShortPhone())) {
                contactModel.setSipNumber(corporateContactInfoModel.getShortPhone());
            } else {
                continue;
            }
            // When adding, members already in the selected list are skipped, so re-selecting a
            // department does not duplicate people.
            if (isAddDept && mAddAttendeeModels.contains(contactModel)) {
                continue;
            }
            // Members whose number or email already matches a current conference attendee are
            // skipped, for both adding and removing.
            List<AttendeeModel> attendeeModels = AddAttendeeData.getAttendeeModels();
            boolean alreadyContain = checkAlreadyContains(contactModel, attendeeModels);
            if (!alreadyContain) {
                contactModels.add(contactModel);
            }
        }
        doAddOrDeleteDept(isAddDept, contactModels, mListener, mAddAttendeeModels, callback);
    }

    /**
     * 处理选择部门和取消选择部门的逻辑
     *
     * @param isAdd      是否是添加部门数据
     * @param models     当前需要添加到列表当中的部门数据
     * @param callback   回调
     */
    private static void doAddOrDeleteDept(boolean isAdd, List<ContactModel> models,
                                          ContactViewListener mListener,
                                          List<ContactModel> mAddAttendeeModels,
                                          HwmCallback callback) {
        // Adds or removes the filtered department members through the listener, then reports
        // success to the callback.
        if (isAdd) {
            // 判断当前的部门数据加上与会人的数量是否超过500人，没超过的话则添加进与会人员列表
            int addAttendeeSize = mAddAttendeeModels.size();
            int allSize = addAttendeeSize + models.size();
            // The total after adding may not exceed 500. For example, 480 selected plus 30 new
            // gives 510, so the callback gets onFailed(0, "") and nothing is added.
            if (allSize > 500) {
                callback.onFailed(0, "");
                return;
            }
            mListener.onAddAllAttendees(models);
        } else {
            // 取消选中部门的特殊处理
            mListener.onDeleteAllAttendees(models);
        }
        // Reached only after the listener has been told, on both the add path and the remove path;
        // the remove path has no size limit.
        callback.onSuccess(0);
    }

    /**
     * 添加部门和数据的缓存
     *
     * @param deptCode           部门id
     * @param deptDataSources 部门树下的联系人信息
     */
    public static void addDeptCache(String deptCode, List<ContactModel> deptDataSources) {
        // Stores a department's contacts under its code; an empty code or an empty or null list is
        // ignored, leaving any existing entry untouched.
        if (TextUtils.isEmpty(deptCode) || deptDataSources == null || deptDataSources.isEmpty()) {
            return;
        }
        // The entries are copied into a new list, so later adds or removes on the caller's list do
        // not change the cached list.
        List<ContactModel> contactModels = new ArrayList<>();
        contactModels.addAll(deptDataSources);
        deptDataCache.put(deptCode, contactModels);
    }

    /**
     * RecyclerView的滑动监听
     *
     * @param mListener        回调
     * @param recyclerView 当前需要滑动的view
     */
    public static void addOnScrollListener(ContactViewListener mListener, RecyclerView recyclerView) {
        if (mListener == null && recyclerView == null) {
            HCLog.e(TAG, "addOnScrollListener failed");
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // onScroll fires only when the user starts dragging, not while a fling is settling
                // or when scrolling is triggered by code.
                if (mListener != null) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        mListener.onScroll();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 这个部门是否包含自己
     *
     * @param deptCode 部门id
     * @return boolean
     */
    public static boolean isDeptContainSelf(String deptCode) {
        // True when the own cached department codes, as JSON text, contain the given code as a
        // substring; with no cached profile or no codes the result is false.
        MyInfoModel myInfoCache = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
        if (myInfoCache != null) {
            JSONArray deptCodes = myInfoCache.getDeptCodes();
            if (deptCodes != null) {
                return deptCodes.toString().contains(deptCode);
            }
        }
        return false;
    }

    /**
     * 是否是自己
     *
     * @param contactId 需要判断的联系人id
     * @return boolean
     */
    public static boolean isSelfContact(String contactId) {
        // Compares the given ID with the own cached account; false when there is no cached profile
        // or the account is empty.
        MyInfoModel myInfoCache = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
        if (myInfoCache != null) {
            String myAccount = myInfoCache.getAccount();
            if (!TextUtils.isEmpty(myAccount)) {
                return myAccount.equals(contactId);
            }
        }
        return false;
    }

    /**
     * 联系人逻辑处理
     *
     * @param contactSearchResultModels       判断后的数据
     * @param contactSearchResultItemType 当前联系人数据的种类
     * @return 处理后的联系人数据结果
     */
    public static List<ContactSearchResultModel> doContactLogic(
            List<ContactSearchResultModel> contactSearchResultModels,
            ContactSearchResultItemType contactSearchResultItemType) {
        // Lays out one search section: a title row, at most three results, then a root row with
        // dividers. Null or empty input returns an empty list.
        List<ContactSearchResultModel> contactSearchResult = new ArrayList<>();
        if (contactSearchResultModels == null || contactSearchResultModels.isEmpty()) {
            return contactSearchResult;
        }
        // 设置标题类型的Model
        ContactSearchItemTitleModel resultModel = new ContactSearchItemTitleModel();
        resultModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
        if (contactSearchResultItemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            resultModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise));
        } else if (contactSearchResultItemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            resultModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_detail_external));
        } else if (contactSearchResultItemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            resultModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_mine));
        }
        // The title is inserted into the caller's list itself, so that list is changed as well as
        // the returned one.
        contactSearchResultModels.add(0, resultModel);
        // 设置查看更多的标识
        ContactSearchItemRootModel rootModel = new ContactSearchItemRootModel();
        rootModel.setType(contactSearchResultItemType);
        rootModel.setShowDividerBottom(true);
        // With more than four rows after the title is added, the section keeps title plus three
        // results and appends a "show all" root row. For example, six results become seven rows,
        // then five returned rows; the root also lands in the caller's list at index 4 through the
        // sublist.
        if (contactSearchResultModels.size() > 4) {
            List<ContactSearchResultModel> contactSearchResults =
                    contactSearchResultModels.subList(0, 4);
            rootModel.setShowDividerTop(true);
            rootModel.setDescription(Utils.getResContext().getString(R.string.hwmconf_contact_search_all));
            contactSearchResults.add(rootModel);
            contactSearchResult.addAll(contactSearchResults);
        } else {
            contactSearchResultModels.add(rootModel);
            contactSearchResult.addAll(contactSearchResultModels);
        }
        return contactSearchResult;
    }

    /**
     * 添加与会人逻辑处理
     *
     * @param contactModels       判断后的数据
     * @param addAttendeeType 当前联系人数据的种类
     * @return 处理后的联系人数据结果
     */
    public static List<ContactModel> doAddContactLogic(
            List<ContactModel> contactModels,
            ContactSearchResultItemType addAttendeeType) {
        // Same layout as doContactLogic for add-attendee lists, with the title and "show all" text
        // held in ContactModel names; null or empty input returns an empty list.
        List<ContactModel> contactSearchResult = new ArrayList<>();
        if (contactModels == null || contactModels.isEmpty()) {
            return contactSearchResult;
        }
        // 设置标题类型的Model
        ContactModel mineContactTitleModel = new ContactModel();
        mineContactTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
        if (addAttendeeType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            mineContactTitleModel.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise));
        } else if (addAttendeeType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            mineContactTitleModel.setName(Utils.getResContext().getString(R.string.hwmconf_contact_detail_external));
        } else if (addAttendeeType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            mineContactTitleModel.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_mine));
        }
        contactModels.add(0, mineContactTitleModel);
        // 设置查看更多的标识
        ContactModel mineRootModel = new ContactModel();
        mineRootModel.setType(addAttendeeType);
        mineRootModel.setShowDividerBottom(true);
        // More than four rows keep the title plus three contacts and a "show all" root; otherwise
        // every row is returned followed by a root row with no text.
        if (contactModels.size() > 4) {
            List<ContactModel> contactSearchResults =
                    contactModels.subList(0, 4);
            mineRootModel.setShowDividerTop(true);
            mineRootModel.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_all));
            contactSearchResults.add(mineRootModel);
            contactSearchResult.addAll(contactSearchResults);
        } else {
            contactModels.add(mineRootModel);
            contactSearchResult.addAll(contactModels);
            HCLog.e(TAG, "get my contact ie empty");
        }
        return contactSearchResult;
    }

    /**
     * 排序自己在列表的最上层
     *
     * @param contactDataModels 需要排序的列表
     */
    public static void reOrderSelfToTop(List<ContactModel> contactDataModels) {
        // Moves the first row whose account equals the own account to index 0; the rest keep their
        // order. Null or empty input is logged and left unchanged.
        if (contactDataModels == null || contactDataModels.isEmpty()) {
            HCLog.e(TAG, "sort");
            return;
        }
        MyInfoModel myInfoCache = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
        for (ContactModel contactModel : contactDataModels) {
            if (myInfoCache != null && contactModel != null
                    && myInfoCache.getAccount().equals(contactModel.getAccount())) {
                // Breaking out right after changing the list is required, because continuing the
                // for-each loop over a list that has just been modified would throw
                // ConcurrentModificationException.
                contactDataModels.remove(contactModel);
                contactDataModels.add(0, contactModel);
                break;
            }
        }
    }

    /**
     * 清除部门的缓存数据
     */
    public static void clearDeptCodeCache() {
        // Empties the shared department cache that addDeptCache fills.
        if (deptDataCache != null) {
            deptDataCache.clear();
        }
    }

    /**
     * 判断要添加的联系人是否已经在列表中
     *
     * @param currentAddData   需要添加的与会人信息
     * @param localAttendeeModels 本地与会人列表
     * @return boolean true -- 已经添加在列表， false--还没添加在列表
     */
    public static boolean checkAlreadyContains(ContactModel currentAddData, List<AttendeeModel> localAttendeeModels) {
        // Tells whether a contact is already among the given attendees; null or empty input counts
        // as not present.
        if (currentAddData == null || localAttendeeModels == null || localAttendeeModels.isEmpty()) {
            return false;
        }
        String mobileNumber = currentAddData.getMobileNumber();
        String sipNumber = currentAddData.getSipNumber();
        String email = currentAddData.getEmail();
        for (int j = 0; j < localAttendeeModels.size(); j++) {
            AttendeeModel attendeeModel = localAttendeeModels.get(j);
            String number = attendeeModel.getNumber();
            String attendeeModelEmail = attendeeModel.getEmail();
            // An attendee matches when its non-empty number equals the contact's mobile or SIP
            // number, or when its non-empty email equals the contact's email; the first match ends
            // the search.
            if (!TextUtils.isEmpty(number) && (number.equals(mobileNumber) || number.equals(sipNumber))) {
                return true;
            } else if (!TextUtils.isEmpty(attendeeModelEmail) && attendeeModelEmail.equals(email)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 构造[(手机号,邮箱)]只要有一项就是有效参会人
     *
     * @param addContactModel      添加与会人或者联系人对象
     * @param addAttendeeModels    真实添加的与会人员列表
     * @param isSchedule           是否只构造手机端跟预约会议跟短信会议
     * @param isScheduleAndSmsEnable 是否只构造手机端跟预约会议跟短信会议
     * @return boolean true--与会人信息无效
     */
    public static boolean buildAddContactModel(ContactModel addContactModel, List<ContactModel> addAttendeeModels,
                                               boolean isSchedule, boolean isScheduleAndSmsEnable) {
        // Reduces the contact to a single reachable channel, clearing the others in place, and
        // returns true when it cannot be added. Null arguments count as invalid.
        if (addContactModel == null || addAttendeeModels == null) {
            return true;
        }
        String sipNumber = addContactModel.getSipNumber();
        String mobileNumber = addContactModel.getMobileNumber();
        String email = addContactModel.getEmail();
        boolean hasSipNumber = !TextUtils.isEmpty(sipNumber);
        boolean hasMobile = !TextUtils.isEmpty(mobileNumber);
        boolean hasEmail = !TextUtils.isEmpty(email);
        // A SIP number wins: mobile and email are cleared and the contact is valid.
        if (hasSipNumber) {
            addContactModel.setMobileNumber("");
            addContactModel.setEmail("");
        } else if (hasMobile) {
            // With only a mobile, PSTN or scheduled and SMS meetings keep the mobile and clear the
            // email; otherwise, for a scheduled meeting with an email, the email is kept and the
            // mobile cleared; anything else is invalid.
            if (isEnablePstn() || isScheduleAndSmsEnable) {
                addContactModel.setEmail("");
            } else if (hasEmail && isSchedule) {
                addContactModel.setMobileNumber("");
            } else {
                return true;
            }
        } else {
            // With neither a SIP number nor a mobile, the contact is valid only for a scheduled
            // meeting with an email, and nothing is cleared.
            if (hasEmail && isSchedule) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 从与会人列表里删除当前选择的号码信息
     *
     * @param addContactModel           添加与会人或者联系人对象
     * @param addAttendeeModels 真实添加的与会人员列表
     */
    public static void deleteContactModel(ContactModel addContactModel, List<ContactModel> addAttendeeModels) {
        // Removes from the selected list every entry that shares a non-empty SIP number, mobile or
        // email with the given contact; null or empty input is ignored.
        if (addContactModel == null || addAttendeeModels == null || addAttendeeModels.isEmpty()) {
            return;
        }
        Iterator<ContactModel> iterator = addAttendeeModels.iterator();
        ContactModel model;
        String mobileNumber = addContactModel.getMobileNumber();
        String sipNumber = addContactModel.getSipNumber();
        String email = addContactModel.getEmail();
        while (iterator.hasNext()) {
            model = iterator.next();
            // Any single shared channel is enough, so one call can remove several entries;
            // removing through the iterator keeps the loop valid while the list shrinks.
            if ((!TextUtils.isEmpty(sipNumber) && sipNumber.equals(model.getSipNumber()))
                    || (!TextUtils.isEmpty(mobileNumber) && mobileNumber.equals(model.getMobileNumber()))
                    || (!TextUtils.isEmpty(email) && email.equals(model.getEmail()))) {
                iterator.remove();
            }
        }
    }
}
