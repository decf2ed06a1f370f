/*
 * Shows a watermark on an in-conference ImageView, but only when the SDK reports that the
 * conference supports watermarks. If a watermark handle is registered, it supplies a bitmap.
 * Otherwise a text watermark is built asynchronously and set as the view's background on the main
 * thread. The text source depends on the join type: an anonymous join uses the stored phone
 * number, country code and nickname, while other joins use the cached own-user profile. Both paths
 * can fall back to the conference ID plus the self name reported by the SDK. Phone numbers pass
 * through formatPhoneNumber, which splits off a country code and groups the remaining digits.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmcommonui.utils.WaterMarkBg;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.NameInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WaterMarkStrategy {

    private final static String TAG = WaterMarkStrategy.class.getSimpleName();

    /**
     * When watermarks are not supported, the view is left untouched, including its visibility.
     */
    public static void setWaterMark(Activity activity, ImageView watermarkImg) {
        if (activity == null || watermarkImg == null) {
            HCLog.e(TAG, " activity or watermarkImg is null ");
            return;
        }
        if (NativeSDK.getConfStateApi().getConfSupportWatermark()) {
            if (ConfUI.getWatermarkHandle() != null) {
                Bitmap bitmap = ConfUI.getWatermarkHandle().getWatermarkBitMap(activity);
                watermarkImg.setImageBitmap(bitmap);
                watermarkImg.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                setDefaultWaterMark(watermarkImg);
            }
            // Made visible in both branches, so in the text path the view is shown before the
            // asynchronous background has arrived.
            watermarkImg.setVisibility(View.VISIBLE);
        }
    }

    private static void setDefaultWaterMark(View waterMarkView) {
        if (waterMarkView == null) {
            HCLog.e(TAG, "setDefaultWaterMark waterMarkView is null");
            return;
        }

        // The result is observed on the main thread because it touches the view. An empty text
        // sets no background and only counts a failure event.
        setDefaultWaterMark()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(waterMark -> {
                HCLog.i(TAG, "show waterMark is empty : " + TextUtils.isEmpty(waterMark));
                if (!TextUtils.isEmpty(waterMark)) {
                    waterMarkView.setBackground(new WaterMarkBg(Utils.getApp()).setWaterMarkTxt(waterMark));
                } else {
                    Foundation.getUTHandle()
                        .addUTActionCounter("ut_event_common_conf_watermark_failed", null);
                }
            }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * Anonymous joins have no cached profile, so they read the values stored for that join
     * instead.
     */
    private static Observable<String> setDefaultWaterMark() {
        if (ConfRouter.ACTION_ANONYMOUS_JOIN_CONF.equals(ConfRouter.getJoinConfType())) {
            return anonymityStrategy();
        } else {
            return commonStrategy();
        }
    }

    private static Observable<String> anonymityStrategy() {
        // The builder is created once per returned Observable and is shared by every emission of
        // the zip below.
        StringBuilder waterMarkText = new StringBuilder();
        return Observable.create(observableEmitter -> {
            // Emits only after all three stored values have arrived; the combined text or any
            // error is forwarded to the outer emitter.
            Observable.zip(ConfSysDaoImpl.getInstance(Utils.getApp()).getPhoneNumber(),
                ConfSysDaoImpl.getInstance(Utils.getApp()).getCountryCode(),
                ConfSysDaoImpl.getInstance(Utils.getApp()).getNickName(), (phoneNumber, countryCode, nickName) -> {
                    // Example: country code 86 and phone 13812345678 are joined into 8613812345678
                    // and then formatted.
                    if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(countryCode)) {
                        waterMarkText.setLength(0);
                        waterMarkText.append(countryCode).append(phoneNumber);
                        return formatPhoneNumber(waterMarkText.toString());
                    }

                    // Fallback text is the conference ID, a space, then the SDK self name or else
                    // the stored nickname. With no conference ID, the text stays empty.
                    MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                    String confId = "";
                    if(meetingInfo != null) {
                        confId = meetingInfo.getConfId();
                    }
                    if (!TextUtils.isEmpty(confId)) {
                        waterMarkText.append(confId).append(" ");
                        NameInfo nameInfo = NativeSDK.getConfStateApi().getSelfName();
                        String cacheSelfNickname = "";
                        if (nameInfo != null) {
                            cacheSelfNickname = nameInfo.getName();
                        }
                        if (!TextUtils.isEmpty(cacheSelfNickname)) {
                            waterMarkText.append(cacheSelfNickname);
                        } else {
                            if (!TextUtils.isEmpty(nickName)) {
                                waterMarkText.append(nickName);
                            }
                        }
                    }
                    return waterMarkText.toString();
                }).subscribe(waterMark -> {
                    observableEmitter.onNext(waterMark);
                }, throwable -> {
                    observableEmitter.onError(throwable);
                });
        });
    }

    /**
     * Priority is mobile, then email, then conference ID plus name. The conference-ID branch is
     * entered only when the profile has a nickname, even though the SDK self name is preferred
     * inside it.
     */
    private static Observable<String> commonStrategy() {
        StringBuilder waterMarkText = new StringBuilder();
        return Observable.create(observableEmitter -> {
            MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                .subscribe(myInfoModel -> {
                    String mobile = myInfoModel.getMobile();
                    String email = myInfoModel.getEmail();
                    String nickName = myInfoModel.getName();
                    // Cleared on each cache emission so that repeated emissions do not accumulate
                    // text.
                    waterMarkText.setLength(0);
                    if (!TextUtils.isEmpty(mobile)) {
                        waterMarkText.append(formatPhoneNumber(mobile));
                    } else if (!TextUtils.isEmpty(email)) {
                        waterMarkText.append(email);
                    } else if (!TextUtils.isEmpty(nickName)) {
                        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                        String confId = "";
                        if(meetingInfo != null) {
                            confId = meetingInfo.getConfId();
                        }
                        if (!TextUtils.isEmpty(confId)) {
                            waterMarkText.append(confId).append(" ");
                            NameInfo nameInfo = NativeSDK.getConfStateApi().getSelfName();
                            String cacheSelfNickname = "";
                            if (nameInfo != null) {
                                cacheSelfNickname = nameInfo.getName();
                            }
                            if (!TextUtils.isEmpty(cacheSelfNickname)) {
                                waterMarkText.append(cacheSelfNickname);
                            } else {
                                waterMarkText.append(nickName);
                            }
                        }
                    }
                    observableEmitter.onNext(waterMarkText.toString());
                }, throwable -> observableEmitter.onError(throwable));
        });
    }

    /**
     * Example, assuming the country list holds code 86: 8613812345678 gives 86, then 138, then the
     * rest grouped in fours, producing "86 138 1234 5678 " with a trailing space.
     */
    private static String formatPhoneNumber(String phoneNumber) {
        if (StringUtil.isEmpty(phoneNumber)) {
            return "";
        }
        StringBuilder phoneNumberBuilder = new StringBuilder();
        String[] countryList = Utils.getApp().getResources().getStringArray(R.array.hwmconf_country_code_list);
        int countryCodeLength = 0;
        String tempCountryCode = "";
        for (String s : countryList) {
            // Each entry carries its dial code after a "*"; entries without one are skipped.
            String[] country = s.split("\\*");
            if (country.length >= 2) {
                String countryCode = country[1].trim();
                // Keeps the longest matching prefix. The strict less-than keeps the first of
                // equal-length matches.
                if (phoneNumber.startsWith(countryCode) && countryCodeLength < countryCode.length()) {
                    tempCountryCode = countryCode;
                    countryCodeLength = countryCode.length();
                }
            }
        }

        // With no match, tempCountryCode is empty, so the whole number stays and the output starts
        // with a space.
        String purePhoneNumber = phoneNumber.substring(tempCountryCode.length());
        if (!TextUtils.isEmpty(tempCountryCode)) {
            phoneNumberBuilder.append(tempCountryCode);
        }

        String subStr;
        // Numbers shorter than three digits are appended unchanged after a single space.
        if (!TextUtils.isEmpty(purePhoneNumber) && purePhoneNumber.length() >= 3) {
            String subStr1 = purePhoneNumber.substring(0, 3);
            phoneNumberBuilder.append(" ").append(subStr1);
            purePhoneNumber = purePhoneNumber.substring(subStr1.length());
            subStr = "(.{4})";
            purePhoneNumber = purePhoneNumber.replaceAll(subStr, "$1 ");
        }
        phoneNumberBuilder.append(" ").append(purePhoneNumber);
        return phoneNumberBuilder.toString();
    }
}
