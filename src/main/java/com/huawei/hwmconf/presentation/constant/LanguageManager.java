/*
 * Turns a conference language type into a display model holding a name and drawable ids. Each
 * lookup first rebuilds a shared static list of twelve built-in languages, from original audio to
 * Italian, and searches it. If no built-in entry matches, it asks the native SDK for the current
 * conference's interpretation channels and builds a custom model from the matching channel.
 * Built-in names are read from string resources at call time, so a lookup reflects the resources
 * the context gives at that moment.
 */
package com.huawei.hwmconf.presentation.constant;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class LanguageManager {

    /**
     * Shared by every lookup and filled only by getLanguageModelList, so its contents are replaced
     * on each lookup rather than kept between calls.
     */
    private static List<LanguageModel> languageModelList = new ArrayList<>();

    /**
     * Rebuilds the list in place and returns the same static instance, not a copy. Each code
     * appears once, so search order does not change which entry matches.
     */
    private static List<LanguageModel> getLanguageModelList() {
        if (languageModelList == null) {
            languageModelList = new ArrayList<>();
        }
        // Without this clear, every lookup would append twelve more entries and the list would
        // grow without bound.
        languageModelList.clear();
        // The original-audio entry reuses one drawable for all four image slots. The other entries
        // pass separate in-meeting, list, attendee-list and dark variants in that order.
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN, Utils.getResContext().getString(R.string.hwmconf_original_audio), com.huawei.hwmmobileconfui.R.drawable.hwmconf_original_audio, com.huawei.hwmmobileconfui.R.drawable.hwmconf_original_audio_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_original_audio, com.huawei.hwmmobileconfui.R.drawable.hwmconf_original_audio));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_CN, Utils.getResContext().getString(R.string.hwmconf_chinese), com.huawei.hwmmobileconfui.R.drawable.hwmconf_ch_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_ch_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_ch_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_ch_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_EN, Utils.getResContext().getString(R.string.hwmconf_english), com.huawei.hwmmobileconfui.R.drawable.hwmconf_en_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_en_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_en_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_en_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_FR, Utils.getResContext().getString(R.string.hwmconf_french), com.huawei.hwmmobileconfui.R.drawable.hwmconf_fr_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_fr_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_fr_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_fr_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_DE, Utils.getResContext().getString(R.string.hwmconf_german), com.huawei.hwmmobileconfui.R.drawable.hwmconf_de_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_de_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_de_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_de_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_RU, Utils.getResContext().getString(R.string.hwmconf_russian), com.huawei.hwmmobileconfui.R.drawable.hwmconf_ru_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_ru_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_ru_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_ru_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ES, Utils.getResContext().getString(R.string.hwmconf_spanish), com.huawei.hwmmobileconfui.R.drawable.hwmconf_es_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_es_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_es_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_es_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_PT, Utils.getResContext().getString(R.string.hwmconf_portuguese), com.huawei.hwmmobileconfui.R.drawable.hwmconf_pt_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_pt_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_pt_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_pt_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_JA, Utils.getResContext().getString(R.string.hwmconf_japanese), com.huawei.hwmmobileconfui.R.drawable.hwmconf_jp_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_jp_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_jp_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_jp_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_KO, Utils.getResContext().getString(R.string.hwmconf_korean), com.huawei.hwmmobileconfui.R.drawable.hwmconf_kr_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_kr_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_kr_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_kr_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_AR, Utils.getResContext().getString(R.string.hwmconf_arabic), com.huawei.hwmmobileconfui.R.drawable.hwmconf_ar_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_ar_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_ar_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_ar_dark));
        languageModelList.add(new LanguageModel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_IT, Utils.getResContext().getString(R.string.hwmconf_italian), com.huawei.hwmmobileconfui.R.drawable.hwmconf_it_in_meeting, com.huawei.hwmmobileconfui.R.drawable.hwmconf_it_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_it_attendee_list, com.huawei.hwmmobileconfui.R.drawable.hwmconf_it_dark));
        return languageModelList;
    }

    /**
     * Returns a built-in model when one exists, otherwise a new custom model built from a live
     * interpretation channel, otherwise null. The custom model is created fresh on each call and
     * is not stored in the list.
     */
    public static LanguageModel findLanguageByCode(ConfSupportLanguageType code) {
        // The return value is ignored because the loop below reads the static field directly; the
        // call is still needed to fill that field before the search.
        getLanguageModelList();
        for (LanguageModel languageModel : languageModelList) {
            // Compares by identity, so only the exact same language type constant matches.
            if (languageModel.getCode() == code) {
                return languageModel;
            }
        }
        // Fallback for languages outside the built-in twelve. The SDK result may be null, which is
        // checked before iterating.
        List<ConfLanguageChannelInfo> languageChannelInfoList = NativeSDK.getConfStateApi().getConfSimuInterpret();
        if (languageChannelInfoList != null) {
            for (ConfLanguageChannelInfo languageChannelInfo : languageChannelInfoList) {
                // Null channel entries are skipped, and the first channel whose code matches is
                // used.
                if (languageChannelInfo != null && languageChannelInfo.getLanguageCode() == code) {
                    // Uses generic background drawables and the channel's own name. The
                    // attendee-list slot gets 0, which on Android means no resource.
                    LanguageModel languageModel = new LanguageModel(code, languageChannelInfo.getLanguageName(), com.huawei.hwmmobileconfui.R.drawable.hwmconf_language_in_meeting_background, com.huawei.hwmmobileconfui.R.drawable.hwmconf_language_list_background, 0, com.huawei.hwmmobileconfui.R.drawable.hwmconf_language_dark_background);
                    languageModel.setAbbreviation(languageChannelInfo.getAbbreviation());
                    // The custom flag and the abbreviation mark this model as coming from a
                    // conference channel rather than from the built-in table.
                    languageModel.setCustom(true);
                    return languageModel;
                }
            }
        }
        // Reached when the code is in neither the built-in list nor the conference channels, so
        // callers must handle null.
        return null;
    }
}
