package com.huawei.hwmchat.util;

import android.text.SpannableString;

public interface EmotionParser {

    /**
     * 解析文本，将其中的表情字符串转成图片
     * @param text 待解析的文本
     * @return 解析后的表情图片字符串spannable
     */
    SpannableString parseEmotion(CharSequence text);
    /**
     * Converts emotion tags in the text to their Chinese labels.
     */
    String parseEmotionToCN(CharSequence text);
}
