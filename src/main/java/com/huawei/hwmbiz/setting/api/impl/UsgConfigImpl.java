/*
 * Implements the USG configuration API on top of a configuration cache, the private native SDK and
 * a local database. dealWithUsgConfig is the write path: it registers downloadable AI model
 * descriptions for the capabilities the device reports, then, on a background scheduler, hands the
 * configuration to the cache, sets the key-log upload flag and persists the camera and microphone
 * defaults. Most other public methods are read paths that fetch the cached configuration on the
 * background scheduler. When the cache yields null they fall back to the default configuration,
 * then emit one field, sometimes chosen by UI language or site edition. Every method reads the
 * static application reference set by the constructor, so an instance must exist before any of
 * them runs.
 */
package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelInfo;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.dynamicmodel.USGDynamicModelEnum;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.login.model.config.DynamicResConfig;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmbiz.setting.UsgConfigItem;
import com.huawei.hwmbiz.setting.api.UsgConfigApi;
import com.huawei.hwmbiz.setting.cache.PrivateConfigCache;
import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.model.result.AICapability;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class UsgConfigImpl implements UsgConfigApi {
	/**
	 * Log tag built from the simple class name, so renaming the class changes the tag in every log
	 * line written here.
	 */
	private static final String TAG = UsgConfigImpl.class.getSimpleName();

	/**
	 * Static, so all instances share it: the application passed to the most recently constructed
	 * instance is used by every method, including lambdas that run later on the background
	 * scheduler.
	 */
	private static Application mApplication;

	/**
	 * Only stores the application into the shared static field; every method below depends on this
	 * having run first.
	 */
	public UsgConfigImpl(Application application) {
		mApplication = application;
	}

	/**
	 * Obtains the implementation through ApiFactory instead of constructing it directly, passing
	 * this class, the application and a false flag; how the instance is created or reused is
	 * decided by the factory.
	 */
	public static UsgConfigApi getInstance(Application application) {
		return ApiFactory.getInstance()
				.getApiInstance(UsgConfigImpl.class, application, false);
	}

	/**
	 * Work starts only on subscription. Model registration runs synchronously on the subscribing
	 * thread before config item handling is scheduled, so the dynamic model manager is updated
	 * even if dealWithConfigItem later fails. The boolean from dealWithConfigItem is forwarded
	 * unchanged, and its errors are both forwarded and logged.
	 */
	@Override
	public Observable<Boolean> dealWithUsgConfig(Configuration configuration) {
		return Observable.create(emitter -> {

			dealWithDynamicModelInfo(configuration);
			// Subscribing on the sub-thread scheduler moves the cache hand-off, the log-switch
			// query and the database saves off the caller's thread.
			dealWithConfigItem(configuration)
					.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
					.subscribe(emitter::onNext, throwable -> {
						emitter.onError(throwable);
						HCLog.e(TAG, "dealWithUsgConfig , error=" + throwable.toString());
					});
		});
	}

	/**
	 * 处理体验改进计划配置信息
	 *
	 * @return result
	 */
	private Observable<String> dealExperienceConfIdValue(JSONObject experienceConfId) {
		return Observable.create(emitter -> {

			// list stays null unless strvalue splits into exactly a confid and a non-empty secret;
			// a null list makes the stream emit an empty string instead of JSON.
			String[] list = null;
			// An empty JSON object emits an empty string and returns before any key lookup.
			if (experienceConfId.length() <= 0) { //empty json
				HCLog.i(TAG, "[dealExperienceConfIdValue] length = 0;");
				emitter.onNext("");
				return;
			} else if ((experienceConfId.length() > 0) && !experienceConfId.has("strvalue")) {
				HCLog.i(TAG, "[dealExperienceConfIdValue] empty strvalue");
				emitter.onNext("");
				return;
			} else {
				String value = experienceConfId.getString("strvalue");

				if (value.length() > 0) {
					// "[*]" is a regex character class that matches a literal asterisk. Examples:
					// "c1*pw" gives ["c1","pw"] and is accepted; "c1*" gives ["c1"] because
					// String.split drops trailing empty strings, so it is rejected; "a*b*c" gives
					// three parts and is rejected; "*pw" gives ["","pw"] and is accepted with an
					// empty confid.
					String[] split = value.split("[*]");

					if (split != null && split.length == 2 && split[1].length() > 0) {
						list = split;
					}
				}
			}

			if (list == null) {
				emitter.onNext("");
			} else {

				// A copy is needed because list is assigned more than once and so cannot be
				// captured by the lambda below.
				String[] finalList = list;
				// Only the second part is encrypted through KmcManager. The first part is stored
				// in clear as "confid" beside the cipher, salt and IV taken from the result, and
				// the JSON text is emitted. Encryption errors go to onError, and Observable.create
				// also routes exceptions thrown earlier in this lambda, for example from
				// getString, to onError.
				KmcManager.getInstance(mApplication).encryptPassword(list[1])
						.map(proxyPassword -> {
							JSONObject pwdObj = new JSONObject();
							pwdObj.put("cipher", proxyPassword.getCiperPassword());
							pwdObj.put("salt", proxyPassword.getRandom());
							pwdObj.put("confid", finalList[0]);
							pwdObj.put("useriv", proxyPassword.getIV());
							return pwdObj.toString();
						})
						.subscribe(emitter::onNext, emitter::onError);
			}
		});
	}

	//处理USG配置信息
	public Observable<Boolean> dealWithConfigItem(Configuration configuration) {
		return Observable.create(emitter -> {

			// A null configuration ends the stream with an error, and nothing is handed to the
			// cache or saved.
			if (configuration == null) {
				emitter.onError(new IllegalArgumentException("dealWithConfigItem param is null or length is 0 "));
				return;
			}

			setUSGConfig(configuration);

			//请求是否开启日志收集信息，并赋值
			checkUploadKeyLog(configuration);

			// Camera and microphone states are stored as decimal strings under "cameraState" and
			// "microphoneState", so state 1 becomes "1". Each save is subscribed without handlers.
			// saveSysConfig turns a database failure into false rather than an error, so a failed
			// save does not interrupt this method.
			saveSysConfig("cameraState",
					String.valueOf(configuration.getSwitchConfig().getConfCameraState())).subscribe();
			saveSysConfig("microphoneState",
					String.valueOf(configuration.getSwitchConfig().getConfMicrophoneState())).subscribe();

			// Emits true and completes whatever the saves' outcome, because they run independently
			// of this emission.
			emitter.onNext(true);
			emitter.onComplete();
		});

	}

	/**
	 * Key-log upload is turned on in the native SDK only when the server switch equals 1 and the
	 * public config reports an auto-collect-log user. Switch 1 with a false answer, or switch 0
	 * with a true answer, both set false. If the query fails, the error is logged and the native
	 * flag is not set.
	 */
	private void checkUploadKeyLog(Configuration configuration) {
		HWMBizSdk.getPublicConfigApi()
				.isAutoCollectLogUser()
				.subscribe(isAutoLogEnable -> PrivateNativeSDK.getPrivateConfMgrApi().setUploadKeyLog(configuration.getSwitchConfig().getUploadKeyLogSwitch() == 1 && isAutoLogEnable),
						throwable -> HCLog.e(TAG, throwable.toString()));
	}
	/**
	 * 赋值给ConfigItemCache
	 */
	@Override
	public Observable<Boolean> setUSGConfig(Configuration configuration) {
		// Returns the cache singleton's Observable for this configuration as is, without
		// subscribing to it here.
		return USGConfigCache.getInstance(mApplication).setUSGConfig(configuration);
	}

	private void dealWithDynamicModelInfo(Configuration configuration) {
		// Both guards return before setTotalModels, so when no capability is reported or dynamic
		// download is disabled, the manager's total is not updated by this call.
		AICapability aiCapability = PrivateNativeSDK.getPrivateDeviceMgrApi().getAICapability();
		if (aiCapability == null) {
			HCLog.e(TAG, "dealWithDynamicModelInfo aiCapability == null");
			return;
		}
		if (!HWMBizSdk.getBizSdkConfig().isResourceDynamicDownload()) {
			HCLog.i(TAG, "isResourceDynamicDownload = false, so return. ");
			return;
		}
		// Counts only models actually handed to the manager, meaning supported by the device and
		// with a non-empty download URL.
		int totalModels = 0;
		for (USGDynamicModelEnum modelEnum : USGDynamicModelEnum.values()) {
			boolean isSupport = false;
			// Only these two enum values map to a capability flag; any other value keeps isSupport
			// false and is skipped by the check below.
			if (modelEnum == USGDynamicModelEnum.VIRTUAL_BACKGROUND) {
				isSupport = aiCapability.getSupportBackgroundProcess();
			} else if (modelEnum == USGDynamicModelEnum.SUPER_RESOLUTION) {
				isSupport = aiCapability.getSupportSuperResolution();
			}
			if (!isSupport) {
				HCLog.i(TAG, "Continue because current device doesn't support " + modelEnum.getName());
				continue;
			}
			DynamicModelInfo modelInfo = new DynamicModelInfo();
			modelInfo.setModelName(modelEnum.getName());
			// A missing configuration returns from the whole method, not just this iteration, so
			// setTotalModels is not called. The check runs only after a supported model is found,
			// so when no model is supported a null configuration still ends with
			// setTotalModels(0).
			if (configuration == null || configuration.getDynamicResConfig() == null) {
				HCLog.i(TAG, "read config failed, dynamic config is null:" + configuration);
				return;
			}
			//开始解析配置
			DynamicResConfig dynamicResConfig = configuration.getDynamicResConfig();
			{
				if (modelEnum == USGDynamicModelEnum.VIRTUAL_BACKGROUND) { //虚拟背景的配置
					modelInfo.setUrl(dynamicResConfig.getBackgroudBlurURL());
					modelInfo.setModelVersion(dynamicResConfig.getBackgroudBlurVersion());
					modelInfo.setClientMinVersion(dynamicResConfig.getBackgroudBlurClientMinVersion());
					modelInfo.setModelSHA256(dynamicResConfig.getBackgroudBlurSignature());
				} else {//超分辨配置
					modelInfo.setUrl(dynamicResConfig.getSuperResolutionURL());
					modelInfo.setModelVersion(dynamicResConfig.getSuperResolutionVersion());
					modelInfo.setClientMinVersion(dynamicResConfig.getSuperResolutionClientMinVersion());
					modelInfo.setModelSHA256(dynamicResConfig.getSuperResolutionSignature());
				}
			}
			// Example: both models supported, background URL set, super-resolution URL empty, so
			// only the background model is added and the total becomes 1.
			if (!TextUtils.isEmpty(modelInfo.getUrl())) {
				//只有下载地址不为空时才下载。
				totalModels++;
				DynamicModelManager.getInstance().addDynamicModelInfo(modelInfo);
			}
		}
		DynamicModelManager.getInstance().setTotalModels(totalModels);
	}

	/**
	 * @return 中文帮助文档链接
	 */
	@Override
	public Observable<String> getChineseHelpUrl() {
		// Shared pattern of the single-value getters below: read the cache on the sub-thread
		// scheduler, swap in the default configuration when the read yields null so a value is
		// still emitted, then emit one field. A cache error is only logged, and in that case the
		// returned Observable emits nothing.
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					emitter.onNext(configuration.getAddressConfig().getChineseHelpUrl());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * @return 多语言帮助文档链接
	 */
	@Override
	public Observable<String> getOtherLanguageHelpUrl() {
		// Same flow as getChineseHelpUrl but emits the other-languages URL; the language choice is
		// left to the caller, as this method checks no locale.
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					emitter.onNext(configuration.getAddressConfig().getOtherLanguagesHelpUrl());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * @return 外呼显示号码列表
	 */
	@Override
	public Observable<List<String>> getOutgoingShowNumberList() {

		// Each of the two sources reads the cache on its own, so one subscription reads it twice.
		Observable<String> outgoingShowNumberObservable = Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					emitter.onNext(configuration.getBizConfig().getConf().getOutgoingShowNumber());
				}, throwable -> HCLog.e(TAG, throwable.toString())));

		// Reads the combined Chinese-and-English show number, which becomes the second list entry.
		Observable<String> outgoingShowNumberAllObservable = Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					emitter.onNext(configuration.getBizConfig().getConf().getOutgoingShowNumberCNAndEN());
				}, throwable -> HCLog.e(TAG, throwable.toString())));

		//合并两个 observable
		return Observable.zip(outgoingShowNumberObservable, outgoingShowNumberAllObservable, (showNumber, showNumberAll) -> {
			List<String> outgoingShowNumberList = new ArrayList<>();
			outgoingShowNumberList.add(showNumber);
			outgoingShowNumberList.add(showNumberAll);
			return outgoingShowNumberList;
		});
	}

	/**
	 * @return 禁止共享
	 */
	@Override
	public Observable<Integer> isLockShareAllowed() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {
					if (configuration == null) {   //有获取失败的场景，读取DefaultConfiguration
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// The value is logged before being emitted; the integer is passed through as
					// is, without mapping it to a boolean.
					HCLog.i(TAG, "sharing locked by configuration：" + configuration.getSwitchConfig().getSharingLocked());
					emitter.onNext(configuration.getSwitchConfig().getSharingLocked());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 公网服务器
	 */
	@Override
	public Observable<String> getInternetServer() {
		// Emits the internet address from the address section; getMiddleServer below reads the
		// middle address from the same section.
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					emitter.onNext(configuration.getAddressConfig().getInternetAddress());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 中间服务器
	 */
	@Override
	public Observable<String> getMiddleServer() {
		// Same flow as getInternetServer, differing only in the field read.
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					emitter.onNext(configuration.getAddressConfig().getMiddleAddress());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * castHelpApp地址配置
	 */
	@Override
	public Observable<String> getCastHelpDetailUrl() {
		// Emits the cast help URL with no language selection.
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					emitter.onNext(configuration.getAddressConfig().getCastHelpUrl());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * IM限制信息长度
	 */
	@Override
	public Observable<Integer> getImTextLimit() {
		// The IM text limit is emitted as the raw integer from the business section.
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					emitter.onNext(configuration.getBizConfig().getIm().getLimitText());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * OPS feedback
	 */
	@Override
	public Observable<String> getOpsAddress() {
		// Emits the address used for feedback to OPS, taken from the address section.
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					emitter.onNext(configuration.getAddressConfig().getFeedbackToOpsAddress());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 个人免费会议资源连接
	 */
	@Override
	public Observable<String> getFreePersonConfResources() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					// The language is lowercased before the prefix test, so "ZH", "zh-CN" and
					// "zh_TW" all choose the Chinese value, while "en-US" or an empty string
					// choose English. It is read when the value is emitted, so a language change
					// is picked up by the next subscription.
					String language = LanguageUtil.getLanguage(mApplication).toLowerCase();
					if (language.startsWith("zh")) {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getChineseFreePersonConfResources());
					} else {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getEnglishFreePersonConfResources());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 多方免费会议资源连接
	 */
	@Override
	public Observable<String> getFreeEnterpriseConfResources() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					// Same zh-prefix rule as getFreePersonConfResources, applied to the enterprise
					// resource links.
					String language = LanguageUtil.getLanguage(mApplication).toLowerCase();
					if (language.startsWith("zh")) {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getChineseFreeEnterpriseConfResources());
					} else {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getEnglishFreeEnterpriseConfResources());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 个人免费会议持续时长
	 */
	@Override
	public Observable<String> getFreePersonSingleConfDuration() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					// Same zh-prefix rule; the duration is emitted as the configured string, not
					// parsed into a number.
					String language = LanguageUtil.getLanguage(mApplication).toLowerCase();
					if (language.startsWith("zh")) {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getChineseFreePersonSingleConfDuration());
					} else {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getEnglishFreePersonSingleConfDuration());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 多方免费会议持续时长
	 */
	@Override
	public Observable<String> getFreeEnterpriseSingleConfDuration() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					// Same zh-prefix rule, applied to the enterprise single-conference duration
					// strings.
					String language = LanguageUtil.getLanguage(mApplication).toLowerCase();
					if (language.startsWith("zh")) {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getChineseFreeEnterpriseSingleConfDuration());
					} else {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getEnglishFreeEnterpriseSingleConfDuration());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * priceAddress价格详情界面
	 */
	@Override
	public Observable<String> getPriceAddress(Context context) {
		// Unlike the other localized getters, this one uses the caller's context and the
		// user-selected language instead of the stored application.
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					// Compared with exact language tags: Locale.SIMPLIFIED_CHINESE gives "zh-CN"
					// and Locale.US gives "en-US", and the comparison is case-sensitive. Only an
					// exact "en-US" gets the English price page; "en-GB" or "fr-FR" fall through
					// to the Chinese address.
					if (LanguageUtil.getSelectedLanguage(context)
							.equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag())) {
						emitter.onNext(configuration.getAddressConfig().getPriceAddressCN());
					} else if (LanguageUtil.getSelectedLanguage(context)
							.equals(Locale.US.toLanguageTag())) {
						emitter.onNext(configuration.getAddressConfig().getPriceAddressEN());
					} else {
						emitter.onNext(configuration.getAddressConfig().getPriceAddressCN());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 企业管理条目
	 */
	@Override
	public Observable<List<String>> getEnterpriseManagementItems() {
		// Same zh-prefix rule, with one cache read per item; the two results are zipped below in a
		// fixed order.
		Observable<String> itemFirstObservable = Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					String language = LanguageUtil.getLanguage(mApplication).toLowerCase();
					if (language.startsWith("zh")) {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getChineseEnterpriseManagementFirstItem());
					} else {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getEnglishEnterpriseManagementFirstItem());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));


		Observable<String> itemSecondObservable = Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					String language = LanguageUtil.getLanguage(mApplication).toLowerCase();
					if (language.startsWith("zh")) {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getChineseEnterpriseManagementSecondItem());
					} else {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getEnglishEnterpriseManagementSecondItem());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));

		/**
		 * 合并两个 observable
		 */
		return Observable.zip(itemFirstObservable, itemSecondObservable, (itemFirst, itemSecond) -> {
			List<String> items = new ArrayList<>();
			items.add(itemFirst);
			items.add(itemSecond);
			return items;
		});
	}

	/**
	 * 改进会议体验条目
	 */
	@Override
	public Observable<List<String>> getImprovedMeetingExperienceItems() {
		// Three independent cache reads, one per item, each choosing Chinese or English text by
		// the zh prefix.
		Observable<String> itemFirstObservable = Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					String language = LanguageUtil.getLanguage(mApplication).toLowerCase();
					if (language.startsWith("zh")) {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getChineseImprovedMeetingExperienceFirstItem());
					} else {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getEnglishImprovedMeetingExperienceFirstItem());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));


		Observable<String> itemSecondObservable = Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					String language = LanguageUtil.getLanguage(mApplication).toLowerCase();
					if (language.startsWith("zh")) {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getChineseImprovedMeetingExperienceSecondItem());
					} else {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getEnglishImprovedMeetingExperienceSecondItem());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));

		Observable<String> itemThirdObservable = Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					String language = LanguageUtil.getLanguage(mApplication).toLowerCase();
					if (language.startsWith("zh")) {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getChineseImprovedMeetingExperienceThirdItem());
					} else {
						emitter.onNext(configuration.getBizConfig().getFreeAccountAd().getEnglishImprovedMeetingExperienceThirdItem());
					}
				}, throwable -> HCLog.e(TAG, throwable.toString())));

		/**
		 * 合并三个 observable
		 */
		return Observable.zip(itemFirstObservable, itemSecondObservable, itemThirdObservable, (itemFirst, itemSecond, itemThird) -> {
			List<String> items = new ArrayList<>();
			items.add(itemFirst);
			items.add(itemSecond);
			items.add(itemThird);
			return items;
		});
	}

	/**
	 * 激活页面地址
	 */
	@Override
	public Observable<String> getActivationAddress(ActivationDeviceType activationDeviceType) {
		// The edition is read once when this method is called, not on subscription, so a later
		// change needs a new call. The empty default means a missing preference takes the
		// international branch; only the HEC China site description or the literal "China" selects
		// the CN addresses.
		String app_edition = PreferenceUtils.read("mjet_preferences", "app_edition", "", mApplication);
		if (app_edition.equals(SiteType.SITE_TYPE_HEC_CN.getDescription()) || app_edition.equals("China")) {
			return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
					.getCacheDataAsyncBlock()
					.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
					.subscribe(configuration -> {

						if (configuration == null) {
							configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
						}
						// IDEAHUB gets the IdeaHub activation address; any other device type,
						// including null, gets the smart rooms address.
						emitter.onNext(activationDeviceType == ActivationDeviceType.IDEAHUB ?
								configuration.getAddressConfig().getIdeahubActivationAddressCN() :
								configuration.getAddressConfig().getSmartRoomsActivationAddressCN());
					}, throwable -> HCLog.e(TAG, throwable.toString())));
		} else {
			return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
					.getCacheDataAsyncBlock()
					.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
					.subscribe(configuration -> {

						if (configuration == null) {
							configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
						}
						// Same device-type choice as the CN branch, but with the international
						// addresses.
						emitter.onNext(activationDeviceType == ActivationDeviceType.IDEAHUB ?
								configuration.getAddressConfig().getIdeahubActivationAddressINT() :
								configuration.getAddressConfig().getSmartRoomsActivationAddressINT());
					}, throwable -> HCLog.e(TAG, throwable.toString())));
		}
	}

	/**
	 * 云会议室激活功能开关
	 */

	@Override
	public Observable<Integer> getActivationSwitch() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// Emits the raw IdeaHub activation switch value, without mapping it to a
					// boolean.
					emitter.onNext(configuration.getSwitchConfig().getIdeahubActivationSwitch());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 智能客服系统服务url
	 */
	@Override
	public Observable<String> getSmartCustomerServiceAddress() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}

					// Always emits the CN variant of the customer service URL; no language or
					// edition check is made here.
					emitter.onNext(configuration.getAddressConfig().getSmartCustomerServiceUrlCN());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 本地存储配置信息
	 *
	 * @param keyName key值
	 * @param value   value值
	 * @return observable
	 */
	private Observable<Boolean> saveSysConfig(String keyName, String value) {
		// Turns the database result into a boolean: success logs and emits true, failure logs and
		// emits false, so subscribers never receive an error from this save.
		return Observable.create(emitter ->
				PublicDB.getInstance(mApplication).addSysConfig(keyName, value)
						.subscribe(tupResult -> {
									HCLog.d(TAG, "addSysConfig succeed.");
									emitter.onNext(true);
								}, throwable -> {
									HCLog.e(TAG, "addSysConfig failed.");
									emitter.onNext(false);
								}
						));
	}

	/**
	 * 是否记录日志
	 */
	@Override
	public Observable<Boolean> isUploadConfKeyLog() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {

					if (configuration == null) {
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// True only for a switch value of exactly 1; 0 or 2 both give false. Unlike
					// checkUploadKeyLog, the user's auto-collect setting is not consulted here.
					emitter.onNext(configuration.getSwitchConfig().getUploadKeyLogSwitch() == 1);
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 麦克风从USG服务器获取默认值
	 */
	@Override
	@Deprecated
	public Observable<Integer> getIsMicrophoneAllowed() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {
					if (configuration == null) {   //有获取失败的场景，读取DefaultConfiguration
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// Emits the raw microphone state from the cached configuration, the same value
					// dealWithConfigItem persists under "microphoneState".
					emitter.onNext(configuration.getSwitchConfig().getConfMicrophoneState());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 摄像头从USG服务器获取默认值
	 */
	@Override
	@Deprecated
	public Observable<Integer> getIsCameraAllowed() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {
					if (configuration == null) {   //有获取失败的场景，读取DefaultConfiguration
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// Emits the raw camera state, the same value dealWithConfigItem persists under
					// "cameraState".
					emitter.onNext(configuration.getSwitchConfig().getConfCameraState());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}


	@Override
	@Deprecated
	public Observable<Boolean> getCameraSwitch() {
		return Observable.create(emitter -> {

			// Zips the corporate value with the user's value, both read from the private config
			// cache. The user value is applied second, so it wins whenever it is 0 or 1.
			Observable.zip(
					PrivateConfigCache.getInstance(mApplication).getIntValue(UsgConfigItem.IS_CAMERA_ALLOWED.getKey()),
					PrivateConfigCache.getInstance(mApplication).getIntValue(DBConfigItem.IS_TURN_ON_CAMERA.getKey()),
					(switchSetByCorp, switchSetByUser) -> {
						// Starts from false. Corporate 1 with user -1 gives true; corporate 1 with
						// user 0 gives false; both outside 0 and 1, such as 2 and 2, give false.
						boolean value = false;
						if (switchSetByCorp == 1) {
							value = true;
						} else if (switchSetByCorp == 0) {
							value = false;
						}
						if (switchSetByUser == 1) {
							value = true;
						} else if (switchSetByUser == 0) {
							value = false;
						}
						return value;
					}
			).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
		});
	}

	@Override
	@Deprecated
	public Observable<Boolean> getMicSwitch() {
		return Observable.create(emitter -> {

			// Same corporate-then-user precedence as getCameraSwitch, read from the microphone
			// keys.
			Observable.zip(
					PrivateConfigCache.getInstance(mApplication).getIntValue(UsgConfigItem.IS_MICROPHONE_ALLOWED.getKey()),
					PrivateConfigCache.getInstance(mApplication).getIntValue(DBConfigItem.IS_TURN_ON_MIC.getKey()),
					(switchSetByCorp, switchSetByUser) -> {
						// Starts from true, unlike the camera. Both values outside 0 and 1 give
						// true; corporate 0 with user -1 gives false; corporate 0 with user 1
						// gives true.
						boolean value = true;
						if (switchSetByCorp == 1) {
							value = true;
						} else if (switchSetByCorp == 0) {
							value = false;
						}
						if (switchSetByUser == 1) {
							value = true;
						} else if (switchSetByUser == 0) {
							value = false;
						}
						return value;
					}
			).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
		});
	}

	/**
	 * 获取未激活带区最大参会人数
	 */
	@Override
	public Observable<Integer> getInactiveWebinarMaximumAttendees() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {
					if (configuration == null) {  //有获取失败的场景，读取DefaultConfiguration
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// Emits the attendee limit from the conference section, falling back to the
					// default configuration like the other getters.
					emitter.onNext(configuration.getBizConfig().getConf().getAttendeeNumberLimit());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 获取未激活同传带区最大参会人数
	 */
	@Override
	public Observable<Integer> getInactiveWebinarMaximumAudiences() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {
					if (configuration == null) {  //有获取失败的场景，读取DefaultConfiguration
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// Emits the audience limit from the conference section as an integer.
					emitter.onNext(configuration.getBizConfig().getConf().getAudienceNumberLimit());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 获取未激活会议最大持续时间
	 */
	@Override
	public Observable<Integer> getInactiveConfMaxDuration() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {
					if (configuration == null) {  //有获取失败的场景，读取DefaultConfiguration
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// Emits the maximum conference length for inactive accounts, as stored in the
					// conference section.
					emitter.onNext(configuration.getBizConfig().getConf().getInactiveConfMaxConfLen());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 获取第三方数据分享链接
	 */
	@Override
	public Observable<String> getThirdPartyDataShareUrl() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {
					if (configuration == null) {  //有获取失败的场景，读取DefaultConfiguration
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// Emits the third-party data sharing link from the address section, with no
					// language selection.
					emitter.onNext(configuration.getAddressConfig().getThirdPartyDataShare());
				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}

	/**
	 * 获取未激活申请、续订地址
	 */
	@Override
	public Observable<String> getActivationApplyAddr() {
		return Observable.create(emitter -> USGConfigCache.getInstance(mApplication)
				.getCacheDataAsyncBlock()
				.subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
				.subscribe(configuration -> {
					if (configuration == null) {  //有获取失败的场景，读取DefaultConfiguration
						configuration = USGConfigCache.getInstance(mApplication).getDefaultConfiguration();
					}
					// Emits the apply-or-renew address from the address section, with no language
					// or edition selection.
					emitter.onNext(configuration.getAddressConfig().getActivationApplyAddr());

				}, throwable -> HCLog.e(TAG, throwable.toString())));
	}
}
