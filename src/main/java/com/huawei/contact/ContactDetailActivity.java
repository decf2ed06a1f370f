/*
 * Shows one contact's card and turns its numbers into calls or meeting joins. The contact arrives
 * as an intent extra, then refreshData replaces it from the local contact database or a network
 * download. Every result path ends with the same three render steps: initViewData, initAvatar,
 * setSureBtnResAndId. The top-right button opens an edit/delete menu for external contacts or
 * toggles the favourite, and successful changes post a reloadContactList event. Clicks pass
 * through the UiHook around-advice before reaching handleOnClick, and scrolling fades the name and
 * avatar into the navigation bar.
 */
package com.huawei.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.presenter.ContactDetailJoinConfPresenter;
import com.huawei.contact.presenter.ContactDetailSureBtnRes;
import com.huawei.contact.presenter.ExternalContactType;
import com.huawei.contact.util.ContactUtil;
import com.huawei.contact.view.ContactDetailJoinConfView;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.CorporateContactInfoDB;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowViewCallBack;
import com.huawei.hwmcommonui.ui.view.GradationLayout;
import com.huawei.hwmcommonui.ui.view.MScrollView;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.colorpick.ColorPicker;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hcmobileframework.eventbus.SnoRequestEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 联系人详情界面入口
 *
 */
@CloudlinkRouter("cloudlink://hwmeeting/ContactDetailActivity")
public class ContactDetailActivity extends BaseActivity implements View.OnClickListener, ContactDetailJoinConfView {

    /**
     * Request code for the edit screen; onActivityResult does not check it, so any RESULT_OK
     * return closes this screen.
     */
    private static final int EDIT_CONTACT_REQUESTCODE = 100;

    /**
     * onClick 切入点
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * activity TAG
     */
    private static final String TAG = ContactDetailActivity.class.getSimpleName();

    static {
        // The static join point must exist before the first onClick, because onClick passes it to
        // Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Package-private with the head layout so the async avatar callbacks can reach them; both are
     * null-checked there.
     */
    ImageView mContactDetailAvatar;

    GradationLayout mContactDetailHeadLayout;

    /**
     * Taken from the model in initParamsFromIntent and again in initViewData, so it follows
     * whichever model was loaded last.
     */
    private boolean isExternalContact = false;

    /**
     * Chooses the "-" placeholder avatar and the terminal-number title in initAvatar, and disables
     * doShowMyInfo.
     */
    private boolean isHardTerminal = false;

    /**
     * True when the contact has a local favourite record. It selects the heart icon and makes the
     * top-right button ask to cancel rather than collect.
     */
    boolean isFavorites = false;

    /**
     * Set only by doShowMyInfo when the shown account equals the user's own; it blocks both SIP
     * call buttons.
     */
    private boolean isMyself = false;

    /**
     * Created in setPresenter; initData null-checks it before use, while joinConf calls it
     * directly.
     */
    private ContactDetailJoinConfPresenter confDetailJoinconfPresenter;

    /**
     * 联系人的卡片对象
     */
    private ContactDetailModel mContactDetailModel;

    private TextView mContactDetailAddress;

    private View mContactDetailAddressLayout;

    private TextView mContactDetailCorp;

    private View mContactDetailCorpDivider;

    private View mContactDetailCorpLayout;

    private TextView mContactDetailDept;

    private View mContactDetailDeptLayout;

    private TextView mContactDetailEmail;

    private View mContactDetailEmailLayout;

    private TextView mContactDetailExternal;

    private View mContactDetailExternalDivider;

    private View mContactDetailExternalLayout;

    private TextView mContactDetailJob;

    private View mContactDetailJobLayout;

    private TextView mContactDetailMobile;

    private View mContactDetailMobileAudio;

    private View mContactDetailMobileLayout;

    private TextView mContactDetailName;

    private TextView mContactDetailPersonalConfId;

    private View mContactDetailPersonalConfIdAudio;

    private View mContactDetailPersonalConfIdLayout;

    private View mContactDetailPersonalConfIdVideo;

    private View mContactDetailRootView;

    private TextView mContactDetailSipNumber;

    private View mContactDetailSipNumberAudio;

    private View mContactDetailSipNumberLayout;

    private TextView mContactDetailSipNumberTitle;

    private View mContactDetailSipNumberVideo;

    /**
     * Builds the static description of onClick (name, declaring class, one View parameter named v,
     * void return) that each click's join point is made from.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ContactDetailActivity.java", ContactDetailActivity.class);
        // The trailing 738 is passed through to the factory as given.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.ContactDetailActivity", "android.view.View",
                        "v", "", "void"), 738);
    }

    /**
     * 点击事件交由 UiHook 切面处理，再回调 handleOnClick
     */
    @Override
    public void onClick(View v) {
        // Packs the activity, the clicked view and the join point into the closure, so UiHook can
        // wrap the click and then run handleOnClick.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, v, point};
            // The constant passed to linkClosureAndJoinPoint is given to the AspectJ runtime
            // unchanged.
            hook.aroundJoinClickPoint(new ContactDetailActivityClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable escape from onClick without being declared or
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs after the UiHook advice proceeds. It dispatches on the view id, and only the ids
     * registered in initView reach it.
     */
    static final void handleOnClick(ContactDetailActivity activity, View v, JoinPoint point) {
        // The mobile row opens a menu (meeting call or phone dial) rather than calling directly.
        if (v.getId() == R.id.hwmconf_contact_detail_mobile_audio) {
            // 出现菜单栏
            activity.doMobileClicked();
        } else if (v.getId() == R.id.hwmconf_contact_detail_personal_confid_audio ||
                v.getId() == R.id.hwmconf_contact_detail_personal_confid_video) {
            // Any ongoing call or conference stops the join; the check is assumed to show its own
            // message.
            if (ContactUtil.checkCallOrConfConnected(activity)) {
                return;
            }

            // The personal meeting ID (vmrId) is the conference joined; joinConf ignores an empty
            // one.
            activity.joinConf(activity.mContactDetailModel.getVmrId());
        } else if (v.getId() == R.id.hwmconf_contact_detail_sip_number_audio) {
            // Refuses to call your own number; isMyself is only ever true after a database hit ran
            // doShowMyInfo.
            if (activity.isMyself) {
                ContactUtil.showToast(Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_can_not_call_myself_number), activity);
                return;
            }

            // Audio goes through doStartCall, which may switch to a CTD call depending on the
            // configured call type.
            activity.doStartCall(activity.mContactDetailModel.getBindNumber());
        } else if (v.getId() == R.id.hwmconf_contact_detail_sip_number_video) {
            if (activity.isMyself) {
                ContactUtil.showToast(Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_can_not_call_myself_number), activity);
                return;
            }

            // Video always places a direct SIP video call; startCall checks for an empty number or
            // name and for a busy line.
            activity.startCall(true, activity.mContactDetailModel.getBindNumber(),
                    activity.mContactDetailModel.getName());
        } else {
            // Reached only if another view was given this listener.
            HCLog.e(TAG, "unknown clicked");
        }
    }

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        // With no intent the model stays null, and later steps that dereference it will fail.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        try {
            // Two payload types are accepted under the same key: a ready detail model, or a
            // corporate contact record converted by ContactUtil.
            Serializable serializable = intent.getSerializableExtra("contactDetail");
            if (serializable instanceof ContactDetailModel) {


                mContactDetailModel = (ContactDetailModel) serializable;
            } else if (serializable instanceof CorporateContactInfoModel) {


                mContactDetailModel =
                        ContactUtil.transCorpContactInfoToDetailModel((CorporateContactInfoModel) serializable);
            }

            // Failures while reading the extra are logged and swallowed, leaving the fields at
            // their defaults.
            isExternalContact = mContactDetailModel.isExternalContact();
        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_contact_detail_layout;
    }

    @Override
    public void initView() {

        mContactDetailRootView = findViewById(R.id.hwmconf_contact_detail_container);
        mContactDetailExternalLayout = findViewById(R.id.hwmconf_contact_detail_external_layout);
        mContactDetailExternal = findViewById(R.id.hwmconf_contact_detail_external);
        mContactDetailExternalDivider = findViewById(R.id.hwmconf_contact_detail_external_divider);
        MScrollView mContactDetailScroll = findViewById(R.id.hwmconf_contact_detail_scroll);
        // Every scroll step recomputes the fade of the name and avatar and swaps the navigation
        // bar style.
        mContactDetailScroll.setOnScrollListener((l, t, oldl, oldt) ->
                calculatePosition());


        mContactDetailHeadLayout = findViewById(R.id.hwmconf_contact_detail_head_layout);
        mContactDetailAvatar = findViewById(R.id.hwmconf_contact_detail_head_avatar);
        mContactDetailName = findViewById(R.id.hwmconf_contact_detail_head_name);
        mContactDetailSipNumberLayout = findViewById(R.id.hwmconf_contact_detail_sip_number_layout);

        mContactDetailSipNumberTitle = findViewById(R.id.hwmconf_contact_detail_sip_number_title);
        mContactDetailSipNumber = findViewById(R.id.hwmconf_contact_detail_sip_number);
        mContactDetailSipNumberAudio = findViewById(R.id.hwmconf_contact_detail_sip_number_audio);
        mContactDetailSipNumberVideo = findViewById(R.id.hwmconf_contact_detail_sip_number_video);

        initOnclickListener(mContactDetailSipNumberAudio);
        initOnclickListener(mContactDetailSipNumberVideo);


        mContactDetailPersonalConfIdLayout = findViewById(R.id.hwmconf_contact_detail_personal_confid_layout);
        mContactDetailPersonalConfId = findViewById(R.id.hwmconf_contact_detail_personal_confid);
        mContactDetailPersonalConfIdAudio = findViewById(R.id.hwmconf_contact_detail_personal_confid_audio);
        // The personal-meeting audio button is always hidden, so only the video button joins the
        // meeting.
        ContactUtil.setViewVisibility(mContactDetailPersonalConfIdAudio, View.GONE);
        mContactDetailPersonalConfIdVideo = findViewById(R.id.hwmconf_contact_detail_personal_confid_video);
        initOnclickListener(mContactDetailPersonalConfIdAudio);
        initOnclickListener(mContactDetailPersonalConfIdVideo);


        mContactDetailMobileLayout = findViewById(R.id.hwmconf_contact_detail_mobile_layout);
        mContactDetailMobile = findViewById(R.id.hwmconf_contact_detail_mobile);
        mContactDetailMobileAudio = findViewById(R.id.hwmconf_contact_detail_mobile_audio);
        initOnclickListener(mContactDetailMobileAudio);



        mContactDetailEmailLayout = findViewById(R.id.hwmconf_contact_detail_email_layout);
        mContactDetailEmail = findViewById(R.id.hwmconf_contact_detail_email);


        mContactDetailAddressLayout = findViewById(R.id.hwmconf_contact_detail_address_layout);
        mContactDetailAddress = findViewById(R.id.hwmconf_contact_detail_address);


        mContactDetailCorpDivider = findViewById(R.id.hwmconf_contact_detail_corp_divider);
        mContactDetailCorpLayout = findViewById(R.id.hwmconf_contact_detail_corp_layout);
        mContactDetailCorp = findViewById(R.id.hwmconf_contact_detail_corp);


        mContactDetailDeptLayout = findViewById(R.id.hwmconf_contact_detail_dept_layout);
        mContactDetailDept = findViewById(R.id.hwmconf_contact_detail_dept);


        mContactDetailJobLayout = findViewById(R.id.hwmconf_contact_detail_job_layout);
        mContactDetailJob = findViewById(R.id.hwmconf_contact_detail_job);


    }

    @Override
    public void initNavigation() {
        // Empty title and sure text; setSureBtnResAndId later puts an icon on the sure button.
        initNavigationBar("", "");


        // A transparent bar with zero root margins lets the header's gradient show behind the
        // navigation bar.
        if (navigationBar != null) {
            setNavigationBackgroundColor(R.color.hwmconf_transparent);

            // Assumes the first child of android.R.id.content has MarginLayoutParams; otherwise
            // the cast throws.
            View contentView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .getChildAt(0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            contentView.setLayoutParams(lp);
        }

    }

    @Override
    public void initData() {

        // The presenter reads its own values from the same intent before the first refresh.
        if (confDetailJoinconfPresenter != null) {
            confDetailJoinconfPresenter.initDataWithIntent(getIntent());
        }


        // Paints the screen from the intent model or from stored and downloaded data.
        refreshData();
    }

    @Override
    public void setPresenter() {
        confDetailJoinconfPresenter = new ContactDetailJoinConfPresenter(this);
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void onSureClicked() {// 扩展联系人  显示菜单


        // External contacts get the edit/delete menu, favourites get a confirm-to-remove dialog,
        // and everyone else is collected immediately.
        if (isExternalContact) {
            doExternalMenuClicked();
        } else if (isFavorites) {
            showDialogCancelCollect();
        } else {
            collectContact();
        }
    }

    /**
     * 显示加载提示框

     */
    @Override
    public void showLoadingDialog() {
        showLoading(true);
    }

    /**
     * 隐藏加载提示框

     */
    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    /**
     * This screen has no conference-history, join-button or ID-input views, so these presenter
     * callbacks do nothing.
     */
    @Override
    public void setConfHistoryBtnVisibility(int visibility) {
    }

    @Override
    public void updateHistoryConfList(List<ConfInfoDaoModel> mConfInfoDaoModelList) {
    }

    @Override
    public void showToast(String message, int duration, int type) {
        // Duration and type are ignored; ContactUtil shows the message in its own style.
        ContactUtil.showToast(message, this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showBaseDialog(String title, String content,
                               ButtonParams.OnDialogButtonClick cancelCallback, String okButtonText,
                               ButtonParams.OnDialogButtonClick confirmCallback) {
        // Nothing to do
    }

    @Override
    public void setJoinConfBtnEnable(boolean enabled) {
    }

    @Override
    public void setClearConfIdBtnVisibility(int visibility) {
    }

    /**
     * 初始化view数据

     */
    private void initViewData() {
        // Re-reads both flags because refreshData may have swapped in a model from the database or
        // the network.
        isExternalContact = mContactDetailModel.isExternalContact();
        isHardTerminal = mContactDetailModel.isHardTerminal();

        setViewText(mContactDetailName, mContactDetailName, mContactDetailModel.getName());
        setViewText(mContactDetailSipNumber, mContactDetailSipNumberLayout, mContactDetailModel.getBindNumber());

        // Skips IDs stored as the literal text "null"; formatConfId regroups the digits for
        // display.
        if (!"null".equals(mContactDetailModel.getVmrId())) {
            setViewText(mContactDetailPersonalConfId, mContactDetailPersonalConfIdLayout,
                    StringUtil.formatConfId(mContactDetailModel.getVmrId()));
        }

        setViewText(mContactDetailEmail, mContactDetailEmailLayout, mContactDetailModel.getEmail());
        setViewText(mContactDetailAddress, mContactDetailAddressLayout, mContactDetailModel.getAddress());

        setViewText(mContactDetailCorp, mContactDetailCorpLayout, mContactDetailModel.getCorpName());
        setViewText(mContactDetailJob, mContactDetailJobLayout, mContactDetailModel.getTitle());

        // Mobile numbers and the native-language department appear only on the China site; other
        // sites show only the English department name.
        if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {

            setViewText(mContactDetailMobile, mContactDetailMobileLayout,
                    PhoneNumUtil.formatPhoneNumber(this, mContactDetailModel.getMobile()));
            setViewText(mContactDetailDept, mContactDetailDeptLayout, mContactDetailModel.getDeptName());
        } else {
            setViewText(mContactDetailDept, mContactDetailDeptLayout, mContactDetailModel.getDeptNameEn());

        }

        // External contacts show a tag row, whose text is overwritten only for the enterprise
        // external type.
        if (isExternalContact) {
            ContactUtil.setViewVisibility(mContactDetailExternalLayout, View.VISIBLE);
            ContactUtil.setViewVisibility(mContactDetailExternalDivider, View.VISIBLE);

            // The final call passes true for non-China sites, which makes doShowDivider test the
            // English department name.
            if (ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType().equals(mContactDetailModel.getExternalType())) {
                mContactDetailExternal.setText(Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_external));
            }
        }

        // 分割线

        doShowDivider(!HWMBizSdk.getPublicConfigApi().isChinaSite());
    }

    /**
     * 设置右上角更多按钮/收藏按钮

     */
    private void setSureBtnResAndId() {
        // Chooses both the icon and the view id of the top-right button. The id follows the icon
        // so the two stay matched.
        int sureBtnRes;
        int sureBtnId;

        // External contacts get the menu icon, except the enterprise type, which gets the empty
        // one.
        if (isExternalContact) { // 扩展联系人，显示更多按钮


            sureBtnRes = ContactDetailSureBtnRes.RESOURCES_ID_MENU.getResourcesId();
            sureBtnId = ContactDetailSureBtnRes.RESOURCES_ID_MENU.getId();

            // 企业类型的扩展联系人不显示更多按钮



            if (ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType().equals(mContactDetailModel.getExternalType())) {
                sureBtnRes = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getResourcesId();
                sureBtnId = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getId();
            }
        } else if (TextUtils.isEmpty(mContactDetailModel.getDeptName())) { // 部门名称为空不能收藏


            // Contacts without a (native-language) department cannot be collected, so no button is
            // shown; this test ignores the site.
            sureBtnRes = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getResourcesId();
            sureBtnId = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getId();
        } else { // 显示爱心部分收藏和没有收藏不同图标


            // Filled heart when a favourite, outline heart otherwise.
            sureBtnRes = isFavorites ? ContactDetailSureBtnRes.RESOURCES_ID_FAVOURTITE.getResourcesId()
                    : ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getResourcesId();
            sureBtnId = isFavorites ? ContactDetailSureBtnRes.RESOURCES_ID_FAVOURTITE.getId()
                    : ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getId();
        }

        // Without a navigation bar the choice is computed but not applied.
        if (null != navigationBar) {
            navigationBar.getSureImgView().setId(sureBtnId);
            navigationBar.setSureTextBgImg(sureBtnRes);
        }
    }

    /**
     * 初始化头像

     */
    private void initAvatar() {

        // Hard terminals get a placeholder drawn from "-" and the name, and their SIP row is
        // retitled as a terminal number.
        if (isHardTerminal) { // 显示硬件图标


            // The drawable's header color also becomes the gradient start of the head layout.
            CircleHeaderDefaultDrawable drawable =
                    new CircleHeaderDefaultDrawable(this, "-", mContactDetailModel.getName());
            setAvatarAndLayoutBg(drawable);


            setViewText(mContactDetailSipNumberTitle, null,
                    getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_hard_terminal_no));
        } else { // 不为硬件终端 自定义头像


            // A default drawable is set only when the avatar is empty, so later refreshes keep a
            // photo already loaded.
            if (mContactDetailAvatar.getDrawable() == null) {
                CircleHeaderDefaultDrawable drawable = new CircleHeaderDefaultDrawable(this,
                        TextUtils.isEmpty(mContactDetailModel.getPingYing()) ?
                                mContactDetailModel.getName() : mContactDetailModel.getPingYing(), mContactDetailModel.getName());
                setAvatarAndLayoutBg(drawable);
            }

            // A downloaded photo needs an account to look up; without one the placeholder stays.
            if (!TextUtils.isEmpty(mContactDetailModel.getAccount())) {
                setHeadPortrait();
            }
        }
    }

    /**
     * 刷新数据

     */
    private void refreshData() {

        // 是否是外部联系人


        if (isExternalContact && !ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType().equals(mContactDetailModel.getExternalType())) {

            // Non-enterprise external contacts are looked up by contact id only. Only a non-null
            // row updates the screen and marks the contact as a favourite; otherwise the intent
            // data stays unrendered.
            CorporateContactInfoDBImpl.getInstance(getApplication())
                    .queryCorporateContactInfoByContactId(mContactDetailModel.getContactId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(corporateContactInfoModel -> {
                        // Any stored row means the contact is saved locally, so the heart shows as
                        // filled.
                        if (corporateContactInfoModel != null) {
                            mContactDetailModel =
                                    new ContactDetailModel(corporateContactInfoModel.getJSON());
                            isFavorites = true;
                            initViewData();
                            initAvatar();
                            setSureBtnResAndId();
                        }
                    }, throwable -> {
                        HCLog.e(TAG, "queryAllCorporateContactInfoByUuid failed" + throwable.toString());
                        // 查询错误不做处理

                    });
            // External contacts skip the account lookup, the download and doShowMyInfo.
            return;
        }

        // Without an account nothing can be looked up, so the intent model is rendered as it is.
        String userUuid = mContactDetailModel.getAccount();
        if (TextUtils.isEmpty(userUuid)) {
            initViewData();

            initAvatar();

            setSureBtnResAndId();
            return;
        }


        // Not read afterwards; the lookup uses userUuid directly.
        List<String> accountList = new ArrayList<>();
        accountList.add(userUuid);

        // 先查数据库 再下载
        CorporateContactInfoDBImpl.getInstance(getApplication())
                .queryAllCorporateContactInfoByUuid(userUuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An empty result or a query error falls through to the network download.
                    if (result != null && result.size() > 0) {
                        // Picks the first row with a non-empty contact id, or else the last row.
                        // For example, rows A (id "") and B (id "123") end with B's model and a
                        // contact id of "123".
                        String contactId = "";
                        for (CorporateContactInfoModel corporateContactInfoModel : result) {
                            contactId = corporateContactInfoModel.getContactId();
                            mContactDetailModel =
                                    new ContactDetailModel(corporateContactInfoModel.getJSON());
                            if (!TextUtils.isEmpty(contactId)) {
                                break;
                            }
                        }

                        // A favourite when the model says collected, or when a real contact id was
                        // found. An id of "" or "null" alone does not count.
                        isFavorites = mContactDetailModel.isCollected() ||
                                (!TextUtils.isEmpty(contactId) && !"null".equals(contactId));
                        initViewData();
                        initAvatar();
                        setSureBtnResAndId();
                        doShowMyInfo();
                    } else {
                        // Nothing stored locally, so the details are fetched from the server.
                        downloadUserDetail(userUuid);
                    }
                }, throwable -> {
                    HCLog.e(TAG, "queryAllCorporateContactInfoByUuid failed" + throwable.toString());

                    downloadUserDetail(userUuid);
                });
    }

    private void downloadUserDetail(String userUuid) {
        // Fetches the user's details by account and renders them; the favourite state comes only
        // from the downloaded collected flag.
        CorporateContactInfoImpl.getInstance(getApplication()).downloadUserDetail(userUuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(corporateContactInfoModel -> {
                    mContactDetailModel =
                            new ContactDetailModel(corporateContactInfoModel.getJSON());
                    isFavorites = mContactDetailModel.isCollected();
                    initViewData();

                    initAvatar();
                    setSureBtnResAndId();
                }, ex -> {
                    // On failure the current model is still rendered, so the screen never stays
                    // blank.
                    initViewData();
                    initAvatar();
                    setSureBtnResAndId();
                    HCLog.e(TAG, "downloadUserDetail failed" + ex.toString());
                });
    }

    /**
     * 收藏联系人

     */
    private void collectContact() {
        // Collecting re-downloads the full record, gives it a fresh sequence number as contact id,
        // marks it collected and saves it. The save's boolean reaches the subscriber.
        CorporateContactInfoImpl.getInstance(getApplication()).downloadUserDetail(mContactDetailModel.getAccount())
                .flatMap((Function<CorporateContactInfoModel, ObservableSource<Boolean>>) corporateContactInfoModel -> {
                    if (corporateContactInfoModel != null) {

                        // Sno.buildSno() produces a new number, so a contact collected twice gets
                        // a different contact id each time.
                        corporateContactInfoModel.setContactId(Sno.buildSno() + "");

                        corporateContactInfoModel.setCollected(true);
                        return CorporateContactInfoDBImpl.getInstance(getApplication())
                                .saveCorporateContactInfo(corporateContactInfoModel);
                    }
                    // A null download becomes false, which shows the failure toast.
                    return Observable.just(false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On success the contact list is told to reload; either way refreshData
                    // repaints the heart from storage.
                    if (result) {
                        EventBus.getDefault().post(new SnoRequestEvent("reloadContactList", Sno.buildSno(), null));
                        ContactUtil.showToast(Utils.getResContext().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_already_collect), this);
                    } else {
                        ContactUtil.showToast(Utils.getResContext().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_toast_operation_fail), this);
                    }

                    // Errors are only logged: no toast and no refresh.
                    refreshData();
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * 设置头像以及背景

     */
    private void setHeadPortrait() {

        // Resolves the avatar file path, decodes it on a worker thread, then extracts a theme
        // color on the main thread before showing bitmap and gradient together.
        HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPath(mContactDetailModel.getAccount())
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .map(BitmapFactory::decodeFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> ColorPicker.pickThemeColor(bitmap, new HwmCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer rgb) {
                        // The null checks keep late callbacks harmless once the views are gone.
                        if (mContactDetailAvatar != null) {
                            mContactDetailAvatar.setImageBitmap(bitmap);
                        }
                        if (mContactDetailHeadLayout != null) {
                            mContactDetailHeadLayout.setColorStart(rgb);
                            mContactDetailHeadLayout.postInvalidate();
                        }
                    }

                    // If color picking fails, the avatar and background stay as they were.
                    @Override
                    public void onFailed(int i, String s) {

                    }
                }), throwable -> {
                    // RxJava 2 routes a null from decodeFile here as an error, so an unreadable
                    // file also falls back to the letter drawable.
                    HCLog.e(TAG, "setHeadPortrait : " + throwable.toString());
                    CircleHeaderDefaultDrawable drawable = new CircleHeaderDefaultDrawable(this,
                            TextUtils.isEmpty(mContactDetailModel.getPingYing()) ?
                                    mContactDetailModel.getName() : mContactDetailModel.getPingYing(), mContactDetailModel.getName());
                    setAvatarAndLayoutBg(drawable);
                });
    }

    private void setAvatarAndLayoutBg(CircleHeaderDefaultDrawable drawable) {

        // Each target is updated only when both it and the drawable exist.
        if (drawable != null && mContactDetailAvatar != null) {

            mContactDetailAvatar.setImageDrawable(drawable);

        }
        // The head gradient starts at the drawable's color so header and avatar match.
        if (drawable != null && mContactDetailHeadLayout != null) {
            mContactDetailHeadLayout.setColorStart(drawable.getHeaderColor());
            mContactDetailHeadLayout.postInvalidate();
        }
    }

    /**
     * 外部联系人删除联系人

     */
    private void deleteExternalContact(String account) {
        HCLog.i(TAG, "deleteExternalContact ");

        // Takes the contact id (showDialogDelete passes getContactId), not the account.
        ExternalContactInfoImpl.getInstance(getApplication()).deleteExternalContact(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On success the contact list reloads, the button switches to the outline
                    // heart and the screen closes.
                    EventBus.getDefault().post(new SnoRequestEvent("reloadContactList", Sno.buildSno(), null));

                    if (navigationBar != null) {
                        navigationBar.getSureImgView().setId(ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getId());
                        navigationBar.setSureTextBgImg(ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getResourcesId());
                    }

                    isFavorites = false;

                    // 展示删除结果



                    ContactUtil.showToast(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_delete_contact_success_tips), this);
                    // Closing goes through the overridden finish, so the caller receives
                    // RESULT_OK.
                    finish();
                }, throwable -> {
                    ContactUtil.showToast(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_delete_contact_fail_tips), this);
                    HCLog.e(TAG, "deleteExternalContact failed : " + throwable);
                });
    }

    /**
     * 取消收藏联系人



     */
    private void cancelCollectContact() {
        HCLog.i(TAG, "cancelCollectContact ");

        CorporateContactInfoDB impl = CorporateContactInfoDBImpl.getInstance(getApplication());


        // Removes the favourite by account; true means the removal succeeded.
        impl.deleteCorporateContactFriend(mContactDetailModel.getAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {


                    // Only a successful removal notifies the list, but both outcomes refresh to
                    // repaint the heart.
                    if (result) {
                        EventBus.getDefault().post(new SnoRequestEvent("reloadContactList", Sno.buildSno(), null));
                    } else {
                        ContactUtil.showToast(Utils.getResContext().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_toast_operation_fail), this);
                    }

                    // Unlike collectContact, a failed stream here also shows a toast.
                    refreshData();
                }, throwable -> {
                    ContactUtil.showToast(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_toast_operation_fail), this);
                    HCLog.e(TAG, throwable.toString());
                });
    }

    /**
     * 处理扩展联系人更多菜单点击事件

     */
    private void doExternalMenuClicked() {

        // Edit is offered only on the China site; delete is always offered.
        List<ViewGroup> itemList = new ArrayList<>();


        // Tags, not positions, tell the items apart, so the order can change safely.
        if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            ViewGroup contactDetailEdit = initItemViewGroup("CONTACT_DETAIL_EDIT",
                    R.drawable.hwmconf_contact_detail_edit,
                    getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_edit));
            itemList.add(contactDetailEdit);
        }


        ViewGroup contactDetailDelete = initItemViewGroup("CONTACT_DETAIL_DELETE",
                R.drawable.hwmconf_contact_detail_delete,
                getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_delete));
        itemList.add(contactDetailDelete);

        // Any tag other than edit opens the delete dialog.
        PopupWindowViewCallBack callBack = (tag, position) -> {
            if ("CONTACT_DETAIL_EDIT".equals(tag)) {
                doEditExternalContact();
            } else {
                showDialogDelete();
            }
        };


        // Sizes every item to one shared width: at least a floor, widened to fit the widest item,
        // never over a cap.
        int maxPopLayoutWidth = 0;
        int minPopLayoutWidth = 0;

        // Tablet bounds (400 and 700) are used as raw pixels; phone bounds are converted from 120
        // dp and 200 dp.
        minPopLayoutWidth = LayoutUtil.isTablet(this) ? 400 :
                LayoutUtil.dip2px(this,
                120.0F);
        maxPopLayoutWidth = LayoutUtil.isTablet(this) ? 700 :
                LayoutUtil.dip2px(this,
                200.0F);

        // Unspecified measure specs give each item its natural width. Padding is added on top, and
        // the widest item raises the floor.
        for (ViewGroup viewGroup : itemList) {
            viewGroup.measure(0, 0);
            int itemLayoutWidth = viewGroup.getMeasuredWidth() + viewGroup.getPaddingStart() + viewGroup.getPaddingEnd();

            minPopLayoutWidth = Math.max(itemLayoutWidth, minPopLayoutWidth);
        }

        // Caps the result. For example, on a tablet with items measuring 450 and 380, the width
        // becomes max(450, 400) = 450, and min(700, 450) leaves 450.
        minPopLayoutWidth = Math.min(maxPopLayoutWidth, minPopLayoutWidth);

        for (ViewGroup viewGroup : itemList) {
            viewGroup.setMinimumWidth(minPopLayoutWidth);
        }

        // Anchored under the top-right button, which must already exist in the navigation bar.
        new PopupWindowBuilder(this).setViewList(itemList)
                .setRightMark(true)
                .setPopupWindowViewCallBack(callBack)
                .setmWidth(minPopLayoutWidth)
                .showAsDropDown(navigationBar.getSureImgView());
    }

    private ViewGroup initItemViewGroup(String tag, int imgResource, String itemTitleDesc) {

        // Inflates with the current foreground activity from HCActivityManager rather than this
        // one.
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.hwmconf_contact_detail_popupwindow_item, null);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        viewGroup.setLayoutParams(mParams);
        // The tag is what the popup callback compares against.
        viewGroup.setTag(tag);

        TextView textView = viewGroup.findViewById(R.id.text);
        textView.setText(itemTitleDesc);
        ImageView imageView = viewGroup.findViewById(R.id.image);
        imageView.setBackgroundResource(imgResource);

        return viewGroup;
    }

    /**
     * 展示删除对话框

     */
    private void showDialogDelete() {

        // Cancel only dismisses; confirm dismisses and then deletes by contact id.
        new BaseDialogBuilder(this)
                .setMessage(Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_call_delete_contact))
                .setMessagePosition(Gravity.CENTER)
                .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_mine_cancel),
                        R.style.hwmconf_ClBtnGrayNoBg, (cdialog, button, index) -> cdialog.dismiss())
                .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_delete),
                        R.style.hwmconf_ClBtnBlueNoBg, (cdialog , button, index) -> {
                            cdialog.dismiss();
                            deleteExternalContact(mContactDetailModel.getContactId());
                        })
                .show();
    }

    /**
     * 显示取消收藏对话框

     */
    private void showDialogCancelCollect() {
        // Cancel only dismisses; confirm dismisses and then removes the favourite.
        new BaseDialogBuilder(this)
                .setMessage(Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_contact_detail_sure_cancel_collect))
                .setMessagePosition(Gravity.CENTER)
                .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_mine_cancel),
                        R.style.hwmconf_ClBtnGrayNoBg, (cdialog, button, index) -> cdialog.dismiss())
                .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_confirm),
                        R.style.hwmconf_ClBtnBlueNoBg, (cdialog , button, index) -> {
            cdialog.dismiss();
            // cancelCollectContact refreshes afterwards, so the heart updates from storage.
            cancelCollectContact();
        })
                .show();
    }

    private void doMobileClicked() {
        // The popup items are identified by view tag: a meeting call or a native dial of the
        // mobile number.
        PopupWindowItemCallBack mFragmentCallback =
                (view, position) -> {
                    if ("CONTACT_DETAIL_DIAL_BY_MEETING".equals(view.getTag())) {
                        doCallByMeetingClicked();
                    } else if ("CONTACT_DETAIL_DIAL_BY_MOBILE".equals(view.getTag())) {
                        ContactUtil.doCallByMobileClicked(mContactDetailModel.getMobile(), this);
                    } else {
                        HCLog.d(TAG, "no matched item clicked");
                    }
                };

        // ContactUtil builds and shows the popup over the root view with this model's data.
        ContactUtil.doMobileClicked(true, mContactDetailRootView, this,
                mFragmentCallback, mContactDetailModel);
    }

    /**
     * 入会操作



     */
    private void joinConf(String mInputConfId) {

        // Contacts without a personal meeting ID log and do nothing.
        if (TextUtils.isEmpty(mInputConfId)) {
            HCLog.i(TAG, "joinConf error confId is empty");
            return;
        }

        // The second argument is passed as an empty string.
        confDetailJoinconfPresenter.startJoinconfById(mInputConfId, "");


    }

    /**
     * 通过会议拨打点击事件

     */
    private void doCallByMeetingClicked() {
        // Blocks a new call while a call or conference is active, then calls the mobile number
        // through doStartCall.
        if (ContactUtil.checkCallOrConfConnected(this)) {
            return;
        }

        // The mobile goes through the same CTD-or-SIP choice as the SIP audio button.
        doStartCall(mContactDetailModel.getMobile());
    }

    /**
     * 更新元素展示

     */
    private void setViewText(TextView textView, View layoutView, String info) {
        // Fills the text and shows the row only for real values. Empty or "null" changes nothing,
        // and no row is ever hidden here, so an earlier value stays visible.
        if (textView != null && !TextUtils.isEmpty(info) && !info.equals("null")) {
            textView.setText(info);
            ContactUtil.setViewVisibility(layoutView, View.VISIBLE);
        }
    }

    /**
     * Views missing from the layout are skipped instead of throwing.
     */
    private void initOnclickListener(View v) {
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void clearConfIdText() {

    }

    /**
     * 发起呼叫

     *
     * @param phoneNum 号码
     */
    private void doStartCall(String phoneNum) {
        // The call type is read asynchronously each time. A value of 1 starts a CTD call, and
        // anything else starts a SIP audio call.
        HWMBizSdk.getCtdConfigApi().getCallType().observeOn(AndroidSchedulers.mainThread())
                .subscribe(callTyp -> {
                    // The CTD model is a fresh copy carrying only number, name and account.
                    boolean isCtdCall = callTyp.intValue() == 1;
                    if (isCtdCall) {
                        ContactDetailModel model = new ContactDetailModel();
                        model.setMobile(phoneNum);
                        model.setName(mContactDetailModel.getName());
                        model.setAccount(mContactDetailModel.getAccount());
                        ContactUtil.startCTDCall(model, this);
                    } else {
                        startCall(false, phoneNum, mContactDetailModel.getName());
                    }
                }, e -> HCLog.e(TAG, "start call failed: " + e.toString()));
    }

    /**
     * 启动呼叫

     */
    private void startCall(boolean isVideo, String callNumber, String callName) {
        // Both number and name are required; contacts without a name cannot be called from here.
        if (TextUtils.isEmpty(callNumber) || TextUtils.isEmpty(callName)) {
            HCLog.e(TAG, "startCall error callNumber or callName is empty");
            return;
        }

        // A call or conference already in progress stops a second one.
        if (ContactUtil.checkCallOrConfConnected(this)) {
            return;
        }

        // Loading stays up until one of the three callbacks hides it.
        showLoading(true);

        // Success, failure and cancel each hide the loading; only failure shows a toast.
        ContactUtil.startCall(isVideo, callNumber, callName, new HwmCancelableCallBack<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                HCLog.i(TAG, "startCall onSuccess");
                hideLoading();
            }

            @Override
            public void onFailed(int retCode, String desc) {
                HCLog.e(TAG, "startCall onFailed retCode : " + retCode);
                ContactUtil.showToast(Utils.getResContext().getString(
                        com.huawei.cloudlink.permission.R.string.hwmconf_sip_disconnect_start_call_error),
                        ContactDetailActivity.this);
                hideLoading();
            }

            @Override
            public void onCancel() {
                HCLog.w(TAG, "startCall onCancel");
                hideLoading();
            }
        });
    }

    /**
     * isAPEdition means a non-China site and picks which department name counts.
     */
    private void doShowDivider(boolean isAPEdition) {
        if (isExternalContact) {
            ContactUtil.setViewVisibility(mContactDetailExternalDivider, View.VISIBLE);
        }

        // The department check must match the name initViewData displayed for this site.
        boolean isDeptValid = isAPEdition ? !TextUtils.isEmpty(mContactDetailModel.getDeptNameEn()) :
                !TextUtils.isEmpty(mContactDetailModel.getDeptName());

        // The corp divider appears only when both groups are present: an organisation field (corp,
        // department or title) and a contact field (bind number, mobile, email, address or meeting
        // ID).
        if ((!TextUtils.isEmpty(mContactDetailModel.getCorpName())
                || isDeptValid || !TextUtils.isEmpty(mContactDetailModel.getTitle()))) {
            // Like setViewText, this never hides the divider again.
            if (!TextUtils.isEmpty(mContactDetailModel.getBindNumber()) ||
                    !TextUtils.isEmpty(mContactDetailModel.getMobile()) ||
                    !TextUtils.isEmpty(mContactDetailModel.getEmail()) ||
                    !TextUtils.isEmpty(mContactDetailModel.getAddress())
                    || !TextUtils.isEmpty(mContactDetailModel.getVmrId())) {
                ContactUtil.setViewVisibility(mContactDetailCorpDivider, View.VISIBLE);
            }
        }
    }

    /**
     * Runs only after a database hit. It asks the cached profile whether the shown contact is the
     * signed-in user.
     */
    private void doShowMyInfo() {
        // Hard terminals and external contacts cannot be the user, so no lookup is made.
        if (isHardTerminal || isExternalContact) {
            HCLog.e(TAG, "do not doShowMyInfo return");
            return;
        }

        // The cache read is asynchronous and its result arrives on the main thread.
        MyInfoCache myInfoCache = MyInfoCache.getInstance(Utils.getApp());
         myInfoCache.getCacheDataAsyncBlock().observeOn(AndroidSchedulers.mainThread())
                .subscribe(myInfoModel -> {
                    if (myInfoModel != null) {
                        String myAcount = myInfoModel.getAccount();
                        String otherAcount = mContactDetailModel.getAccount();
                        // A match sets isMyself and hides the button, so users cannot collect
                        // themselves or call their own SIP number; no navigation bar means no
                        // match.
                        if (!TextUtils.isEmpty(otherAcount) && otherAcount.equals(myAcount)&& navigationBar != null) {
                            isMyself= true;
                            navigationBar.getSureImgView().setId(ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getId());
                            navigationBar.setSureTextBgImg(ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getResourcesId());
                        }
                    }
                }, e -> HCLog.e(TAG, e.toString()));
    }

    /**
     * Opens the editor with the current model; a RESULT_OK reply closes this screen through
     * onActivityResult.
     */
    private void doEditExternalContact() {
        Intent intent = new Intent(this, EditContactActivity.class);
        intent.putExtra("contactDetail", mContactDetailModel);
        intent.putExtra("isEditContact", true);
        // Request code 100 is not checked on return.
        startActivityForResult(intent, EDIT_CONTACT_REQUESTCODE);
    }

    /**
     * 计算位置透明度变化

     */
    private void calculatePosition() {

        // The name is faded first so its alpha can decide the navigation bar style.
        doCalculatePosition(mContactDetailName);
        if (navigationBar != null) {

            float alpha = mContactDetailName.getAlpha();

            // Once the name has fully faded, its text moves into the white bar; otherwise the bar
            // stays transparent and untitled.
            if (0.0F == alpha) {

                navigationBar.setBackTextView(mContactDetailModel.getName());
                navigationBar.setBackgroundColor(R.color.hwmconf_white);
            } else {

                navigationBar.setBackgroundColor(R.color.hwmconf_transparent);
                navigationBar.setBackTextView("");
            }
        }

        // The avatar is faded by the same screen-position rule.
        doCalculatePosition(mContactDetailAvatar);
    }

    /**
     * Fades a view by its on-screen top edge: 0 px or less is invisible, 100 px or more is opaque,
     * and values between scale linearly. For example, a top edge at 40 px gives alpha 0.4.
     */
    private void doCalculatePosition(View view) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // The bounds are raw pixels, not dp, so the fade distance changes with screen density.
        if (location[1] < 100 && location[1] >= 0) {
            view.setAlpha(location[1] / 100.F);
        } else if (location[1] < 0) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(1.0f);
        }
    }

    /**
     * Any RESULT_OK, such as after a saved edit, closes this screen too, and the overridden finish
     * passes OK further up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Other results leave the screen open.
        if (resultCode == RESULT_OK) {


            finish();
        }
    }

    /**
     * Every exit, including back, reports RESULT_OK with an empty intent, so callers cannot tell
     * how the screen was closed.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        // Must be set before super.finish() for the caller to receive it.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Unchecked cast of a generic throw: the compiler treats T as unchecked, so any Throwable
     * escapes undeclared. The return type lets callers write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
