/*
 * Finds emoticon tags in text with one regex built from EmotionDrawable's tag table. The pattern
 * is then used to overlay image spans on the tags, to split text into tag and non-tag runs, or to
 * replace each tag with a localized label. The pattern is compiled once when the class loads, so
 * it reflects the tag table at that time. The table only has tags from EMOTION_STRINGS, so the
 * alternate tags are never matched here.
 */
package com.huawei.hwmchat.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmchat.view.widget.EmotionImageSpan;
import com.huawei.hwmconf.sdk.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionParseUtil {
    private static final Pattern M_PATTERN = buildPattern();

    private static final SpannableStringParser S_PARSER = new SpannableStringParser(false);

    /**
     * 构建表情匹配的正则表达式
     * @return 表情匹配的正则表达式
     */
    private static Pattern buildPattern() {
        String[] strings = EmotionDrawable.getAllEmotion();
        // The capacity is only a starting size; the builder grows as needed.
        StringBuilder patternString = new StringBuilder(strings.length * 3);

        patternString.append('(');
        for (String s : strings) {
            // Pattern.quote makes characters such as '(', '*', '$' and '?' in the tags match
            // literally.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Replaces the last '|' with ')', closing the group. Alternation tries tags in table order
        // at each position, so a tag that is a prefix of a later one would win.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    public static CharSequence strToEmotions(CharSequence text) {
        // Copying into a builder keeps any spans already on the input and adds the emoticon spans
        // on top.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = M_PATTERN.matcher(text);
        EmotionImageSpan emotionImageSpan;
        while (matcher.find()) {
            emotionImageSpan = EmotionDrawable.getEmotionSpan(matcher.group());
            // A tag whose icon was not decoded stays as plain text.
            if (emotionImageSpan == null) {
                continue;
            }
            builder.setSpan(emotionImageSpan, matcher.start(), matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static class TextItem {
        public CharSequence text;

        public boolean isFace;

        public TextItem(CharSequence text, boolean isFace) {
            this.text = text;
            this.isFace = isFace;
        }

        /**
         * Emoticons, empty text and whitespace-only text are skipped for translation.
         */
        public boolean isUntranslatable() {
            // 当表情或者空格全部过滤一下，文本不去翻译
            return isFace || TextUtils.isEmpty(text)
                || TextUtils.isEmpty(text.toString().trim());
        }
    }

    /**
     * Each emoticon becomes the same localized placeholder string and other text is kept as is; a
     * null input returns null.
     */
    public static String strToEmotionsType(CharSequence text) {
        if (text == null) {
            return null;
        }
        List<TextItem> list = parseEmotionList(text);
        StringBuilder sb = new StringBuilder();
        for (TextItem e : list) {
            if (e.isFace) {
                sb.append(Utils.getResContext().getString(R.string.hwmconf_chat_contain_emotion));
            } else {
                sb.append(e.text);
            }
        }
        return sb.toString();
    }

    /**
     * Splits text into runs in order; "a" + tag + "b" gives [a, text], [tag, emoticon], [b, text].
     * Adjacent tags produce no empty text item between them, and empty input gives an empty list.
     */
    public static List<TextItem> parseEmotionList(CharSequence text) {
        List<TextItem> list = new ArrayList<>();

        Matcher matcher = M_PATTERN.matcher(text);
        int end = 0;
        while (matcher.find()) {
            // end marks where the previous match stopped, so this slice is the plain text between
            // two tags.
            if (matcher.start() > end) {
                CharSequence content = text.subSequence(end, matcher.start());
                list.add(new TextItem(content, false));
            }
            CharSequence emotion = text.subSequence(matcher.start(), matcher.end());
            list.add(new TextItem(emotion, true));
            end = matcher.end();
        }

        if (end < text.length()) {
            list.add(new TextItem(text.subSequence(end, text.length()), false));
        }

        return list;
    }

    /**
     * Delegates to the one shared parser, which is built once with false.
     */
    public static SpannableString parseStringToEmotion(String text) {
        return S_PARSER.parseEmotion(text);
    }
}
