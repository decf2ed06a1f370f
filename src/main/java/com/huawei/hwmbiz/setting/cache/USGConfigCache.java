/*
 * Caches the service configuration as a Configuration object. forceLoad never fetches anything; it
 * returns the built-in defaults. Real data enters only through setUSGConfig, which stores the
 * given configuration and releases the cache's sync lock. It then posts a sticky ConfigChangeState
 * event. getSwitchConfig reads the cached object and builds fresh defaults when nothing is cached.
 * The getDefault builders put together the switch, address, business and dynamic-resource
 * sections, mostly from UsgDefaultConstant values.
 */
package com.huawei.hwmbiz.setting.cache;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.ConfigChangeState;
import com.huawei.hwmbiz.login.UsgDefaultConstant;
import com.huawei.hwmbiz.login.model.config.AddressConfig;
import com.huawei.hwmbiz.login.model.config.BizConfig;
import com.huawei.hwmbiz.login.model.config.Conf;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.login.model.config.DynamicResConfig;
import com.huawei.hwmbiz.login.model.config.FreeAccountAd;
import com.huawei.hwmbiz.login.model.config.Im;
import com.huawei.hwmbiz.login.model.config.SwitchConfig;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * loadUSGConfig cache
 *
 */
public class USGConfigCache extends AbsCache<Configuration> {
    private static final String TAG = USGConfigCache.class.getSimpleName();

    /**
     * USGConfigCache instance
     *
     * @param application Application
     * @return USGConfigCache
     */
    public static synchronized USGConfigCache getInstance(Application application) {
        // Synchronized, and the instance comes from ApiFactory's cache registry, so callers share
        // one USGConfigCache.
        return ApiFactory.getInstance().getCacheInstane(USGConfigCache.class, application);
    }

    /**
     * constructor
     *
     * @param application Application
     */
    public USGConfigCache(Application application) {
        super("loadUSGConfigCache");
    }

    /**
     * forceLoad
     *
     * @return Observable<Configuration>
     */
    @Override
    protected Observable<Configuration> forceLoad() {
        // A load produces only a freshly built default configuration and never contacts the
        // server.
        return Observable.just(getDefaultConfiguration());
    }

    /**
     * beforeSetNewCacheData
     *
     * @param newConfiguration Configuration
     */
    @Override
    protected void beforeSetNewCacheData(Configuration newConfiguration) {
    }

    /**
     * setUSGConfig
     *
     * @param configuration Configuration
     * @return Observable<Boolean>
     */
    public Observable<Boolean> setUSGConfig(Configuration configuration) {
        // The cache is set directly from the argument, with no forceLoad.
        setCacheData(configuration);
        // The server's configuration counts as loaded, so a later read does not put the defaults
        // of forceLoad in its place.
        getAtomicSyncLock().tryUnlock();
        // Sticky, so listeners that register after this call still learn that the configuration
        // changed. The result is always true.
        EventBus.getDefault().postSticky(new ConfigChangeState());
        return Observable.just(true);
    }

    /**
     * getSwitchConfig
     *
     * @return SwitchConfig
     */
    public SwitchConfig getSwitchConfig() {
        // Before anything is cached, a new default SwitchConfig is built on each call instead of
        // being stored.
        Configuration data = getCacheData();
        if (data != null) {
            return data.getSwitchConfig();
        }
        return getDefaultSwitchConfig();
    }

    /**
     * getDefaultSwitchConfig
     *
     * @return SwitchConfig
     */
    public SwitchConfig getDefaultSwitchConfig() {
        // Returns a new instance on each call, so a caller that changes it does not change later
        // defaults.
        SwitchConfig switchConfig = new SwitchConfig();
        switchConfig.setUploadKeyLogSwitch(UsgDefaultConstant.DEFAULT_UPLOAD_KEY_LOG_SWITCH);
        switchConfig.setIdeahubActivationSwitch(UsgDefaultConstant.DEFAULT_IDEAHUB_ACTIVATION_SWITCH);
        switchConfig.setConfMicrophoneState(UsgDefaultConstant.DEFAULT_CONF_MICROPHONE_STATE);
        switchConfig.setConfCameraState(UsgDefaultConstant.DEFAULT_CONF_CAMERA_STATE);
        switchConfig.setInviteOpenCamera(UsgDefaultConstant.DEFAULT_INVITE_OPEN_CAMERA);
        switchConfig.setForceCloseCamera(UsgDefaultConstant.DEFAULT_FORCE_CLOSE_CAMERA);
        switchConfig.setSharingLocked(UsgDefaultConstant.DEFAULT_SHARING_LOCKED);
        switchConfig.setLagDetection(UsgDefaultConstant.DEFAULT_LAG_DETECTION);
        return switchConfig;
    }

    /**
     * getDefaultAddressConfig
     *
     * @return AddressConfig
     */
    public AddressConfig getDefaultAddressConfig() {
        AddressConfig addressConfig = new AddressConfig();
        // The feedback, both help URLs and the internet and middle addresses default to empty
        // strings. The other fields come from UsgDefaultConstant.
        addressConfig.setFeedbackToOpsAddress("");
        addressConfig.setChineseHelpUrl("");
        addressConfig.setOtherLanguagesHelpUrl("");
        addressConfig.setCastHelpUrl(UsgDefaultConstant.DEFAULT_CAST_HELP_URL);
        addressConfig.setIdeahubActivationAddressCN(UsgDefaultConstant.DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_CN);
        addressConfig.setIdeahubActivationAddressINT(UsgDefaultConstant.DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_INT);
        addressConfig.setPriceAddressCN(UsgDefaultConstant.DEFAULT_PRICE_ADDRESS_CN);
        addressConfig.setPriceAddressEN(UsgDefaultConstant.DEFAULT_PRICE_ADDRESS_EN);
        addressConfig.setSmartCustomerServiceUrlCN(UsgDefaultConstant.DEFAULT_SMART_CUSTOMER_SERVICE_URL_CN);
        addressConfig.setSmartCustomerServiceUrlEN(UsgDefaultConstant.DEFAULT_SMART_CUSTOMER_SERVICE_URL_EN);
        addressConfig.setSmartRoomsActivationAddressCN(UsgDefaultConstant.DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_CN);
        addressConfig.setSmartRoomsActivationAddressINT(UsgDefaultConstant.DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_INT);
        addressConfig.setInternetAddress("");
        addressConfig.setMiddleAddress("");
        addressConfig.setThirdPartyDataShare(UsgDefaultConstant.DEFAULT_THIRD_PARTY_DATA_SHARE);
        return addressConfig;
    }

    /**
     * getDefaultBizConfig
     *
     * @return BizConfig
     */
    public BizConfig getDefaultBizConfig() {
        Conf conf = new Conf();
        // Both outgoing show numbers are fixed string literals, not UsgDefaultConstant values. The
        // limits below come from the constants.
        conf.setOutgoingShowNumber("000-55500001");
        conf.setOutgoingShowNumberCNAndEN("000-55500002");
        conf.setAttendeeNumberLimit(UsgDefaultConstant.DEFAULT_ATTENDEE_NUMBER_LIMIT);
        conf.setAudienceNumberLimit(UsgDefaultConstant.DEFAULT_AUDIENCE_NUMBER_LIMIT);
        conf.setInactiveConfMaxConfLen(UsgDefaultConstant.DEFAULT_INACTIVE_CONF_MAX_CONF_LEN);
        Im im = new Im();
        im.setLimitText(UsgDefaultConstant.DEFAULT_IM_LIMIT_TEXT);
        FreeAccountAd freeAccountAd = new FreeAccountAd();
        // The ad texts are set in pairs, one through a Chinese setter and one through an English
        // setter, and all are literals.
        freeAccountAd.setChineseFreePersonConfResources("50\u65b9\u4e91\u4f1a\u8bae\u5ba4");
        freeAccountAd.setChineseFreeEnterpriseConfResources("50\u65b9\u4e91\u4f1a\u8bae\u5ba4");
        freeAccountAd.setEnglishFreePersonConfResources("50 in cloud meeting room");
        freeAccountAd.setEnglishFreeEnterpriseConfResources("50 in cloud meeting room");
        freeAccountAd.setChineseFreePersonSingleConfDuration("\u9650\u65f645\u5206\u949f");
        freeAccountAd.setEnglishFreePersonSingleConfDuration("45 min");
        freeAccountAd.setChineseFreeEnterpriseSingleConfDuration("\u9650\u65f645\u5206\u949f");
        freeAccountAd.setEnglishFreeEnterpriseSingleConfDuration("45 min");
        freeAccountAd.setChineseEnterpriseManagementFirstItem("\u5f00\u901a\u4f01\u4e1a\u901a\u8baf\u5f55");
        freeAccountAd.setEnglishEnterpriseManagementFirstItem("Corporate directory");
        freeAccountAd.setChineseEnterpriseManagementSecondItem("\u53ef\u6dfb\u52a0\u548c\u7ba1\u7406\u6210\u5458");
        freeAccountAd.setEnglishEnterpriseManagementSecondItem("Member management");
        freeAccountAd.setChineseImprovedMeetingExperienceFirstItem("\u7075\u6d3b\u7ec4\u4f1a\uff0c\u6700\u9ad8\u53ef\u8fbe50\u540d\u53c2\u4f1a\u8005\uff08\u5355\u6b2145\u5206\u949f\uff09");
        freeAccountAd.setEnglishImprovedMeetingExperienceFirstItem("Flexible meetings with up to 50 participants and 45 minutes per meeting");
        freeAccountAd.setChineseImprovedMeetingExperienceSecondItem("\u591a\u79cd\u65b9\u5f0f\u7ec4\u7ec7\u4f1a\u8bae\uff0c\u8f7b\u677e\u53c8\u4fbf\u6377");
        freeAccountAd.setEnglishImprovedMeetingExperienceSecondItem("Plenty of ways to easily organize meetings");
        freeAccountAd.setChineseImprovedMeetingExperienceThirdItem("\u5168\u65b9\u4f4d\u9690\u79c1\u4fdd\u62a4\uff0c\u4f1a\u8bae\u66f4\u5b89\u5168");
        freeAccountAd.setEnglishImprovedMeetingExperienceThirdItem("Comprehensive privacy protection");
        // The business defaults are the conference, IM and free-account ad parts built above.
        BizConfig bizConfig = new BizConfig();
        bizConfig.setConf(conf);
        bizConfig.setIm(im);
        bizConfig.setFreeAccountAd(freeAccountAd);
        return bizConfig;
    }

    /**
     * getDefaultDynamicConfig
     *
     * @return DynamicResConfig
     */
    public DynamicResConfig getDefaultDynamicConfig() {
        // Returns a DynamicResConfig with no fields set.
        return new DynamicResConfig();
    }

    /**
     * getDefaultConfiguration
     *
     * @return Configuration
     */
    public Configuration getDefaultConfiguration() {
        // Combines four fresh default sections. forceLoad relies on this, so every field is
        // populated even before a server configuration arrives.
        Configuration configuration = new Configuration();
        configuration.setAddressConfig(getDefaultAddressConfig());
        configuration.setBizConfig(getDefaultBizConfig());
        configuration.setDynamicResConfig(getDefaultDynamicConfig());
        configuration.setSwitchConfig(getDefaultSwitchConfig());
        return configuration;
    }
}
