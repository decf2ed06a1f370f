/*
 * Finds URLs and emotion codes in chat text with regular expressions and turns text into spans for
 * display. getTags scans a string with one of the two patterns and records each match's range and
 * text in Tag objects, which isSingleUrl and getLastEmotion then inspect. parseSpan chains
 * emotion, URL and number passes, feeding each the previous SpannableString and a list of existing
 * emotion span ranges. It returns the plain source whenever the chain yields null.
 */
package com.huawei.hwmchat.util;

import android.text.SpannableString;
import android.text.TextUtils;

import com.huawei.hwmchat.view.widget.EmotionImageSpan;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableStringParser implements EmotionParser {

    private static final String TAG = SpannableStringParser.class.getSimpleName();

    private static final String URL_RE = "(http://|https://|ftp://|www\\.)"
            + "[\\w$\\-_+*'=\\|\\/\\\\(){}\\[\\]^%@&#~,:;.!?]{2,}"
            + "[\\w$\\-_+*=\\|\\/\\\\({^%@&#~]";

    private static final Pattern URL_PATTERN = Pattern.compile(URL_RE, Pattern.CASE_INSENSITIVE);

    /**
     * Matches one code from a fixed list of slash-prefixed tokens, optionally preceded by any run
     * of U+2060 characters, which become part of the match.
     */
    private static final String EMOTION_RE = "(\u2060)*(/:D|/:\\)|/:\\*|/:8|/D~|/\\-\\(|/\\-O|" +
            "/:\\$|/YD|/;\\)|/;P|/:!|/:0|/GB|/:S|/:\\?|/:Z|/88|/SX|/TY|/OT|/NM|/\\:X|/DR|" +
            "/:<|/ZB|/BH|/HL|/XS|/YH|/KI|/DX|/KF|/KL|/LW|/PG|/XG|/CF|/TQ|/DH|/\\*\\*|" +
            "/@@|/:\\{|/FN|/0\\(|/;>|/FD|/ZC|/JC|/ZK|/:\\(|/LH|/SK|/\\$D|/CY|/\\%S|" +
            "/LO|/PI|/DB|/MO|/YY|/FF|/ZG|/;I|/XY|/MA|/GO|/\\%@|/ZD|/SU|/MI|/BO|/GI|" +
            "/DS|/YS|/DY|/SZ|/DP|/KB|/NL|/SA|/GZ|/OK|/WS|/SL|/JB|/JJ|/LP|/XL|/BS|/PT|" +
            "/TS|/LI|/KJ|/SW|/WY|/HH|/WL|/JX|/JZ|/ZM|/YE|/GH|/HS|/QZ|/QU|/LU|/BQ|/:\\\\)";

    private static final Pattern EMOTION_PATTERN = Pattern.compile(EMOTION_RE);

    public SpannableStringParser() {
        this(true);
    }

    public SpannableStringParser(boolean showUnderLine) {
        this(showUnderLine, false);
    }

    public SpannableStringParser(boolean showUnderLine, boolean checkDoubleClick) {
    }

    public static String parseEmojiToCN(CharSequence str) {

        return "";
    }

    /**
     * Returns null for empty text but an empty list when the text has no match; callers check for
     * both.
     */
    private static List<Tag> getTags(CharSequence text, Pattern pattern) {
        List<Tag> listTag = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        Matcher matcher = pattern.matcher(text);
        String input = text.toString();
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Tag t = new Tag();
            t.setIndexBegin(start);
            t.setIndexEnd(end);
            t.setTagStr(input.length() > 0 ? input.substring(start, end) : input);
            listTag.add(t);
        }

        return listTag;
    }

    /**
     * Match String type emotion, number hyperlink to SpannableString
     *
     * @param source
     * @return Span text
     */
    public CharSequence parseSpan(String source, boolean isSend) {
        return parseSpan(source, isSend, false);
    }

    /**
     * Match String type emotion, number hyperlink to SpannableString
     *
     * @param source
     * @return Span text
     */
    public CharSequence parseSpan(String source, boolean isSend,
            boolean needReGenNumberSpans) {
        // Empty or null input comes back as is, with no spans built.
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        SpannableString result = null;
        List<Tag> filter = new ArrayList<>();
        try {
            result = parseEmotion(source);
            // Ranges of existing emotion spans are gathered into filter, which is then handed to
            // the URL and number passes.
            collectTag(result, filter, EmotionImageSpan.class);
            result = parseUrl(result, source, isSend, filter);
            result = parseNumber(result, source, isSend, filter);
        } catch (Exception e) {
            HCLog.e(TAG, " ");
        }
        if (result == null) {
            return source;
        }
        return result;
    }

    private SpannableString parseNumber(SpannableString source,
            String content, boolean isSelf,
            List<Tag> filter) {
        return source;
    }

    /**
     * Collect special location(if is Span)
     */
    private void collectTag(SpannableString source, List<Tag> filter, Class<?> kind) {
        if (source == null || source.length() == 0) {
            return;
        }
        int count = source.length() - 1;
        Object[] spans = source.getSpans(0, count, kind);
        if (spans != null && spans.length > 0) {
            for (Object span : spans) {
                Tag tag = new Tag();
                tag.setIndexBegin(source.getSpanStart(span));
                tag.setIndexEnd(source.getSpanEnd(span));
                filter.add(tag);
            }
        }
    }

    private SpannableString parseUrl(SpannableString source, String content,
            boolean isSelf,
            List<Tag> filters) {
        return source;
    }

    @Override
    public SpannableString parseEmotion(CharSequence str) {
        return null;
    }

    /**
     * Returns the converted text when it is non-empty, otherwise String.valueOf of the input, so a
     * null input yields "null".
     */
    public String getContent(CharSequence str) {
        String content = parseEmotionToCN(str);
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        return String.valueOf(str);
    }

    @Override
    public String parseEmotionToCN(CharSequence str) {
        return parseEmojiToCN(str);
    }

    public SpannableString parseEmotionSpan(CharSequence str) {
        return null;
    }

    public boolean isSingleUrl(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        List<Tag> tags = getTags(content, URL_PATTERN);
        if (tags == null) {
            return false;
        }
        if (tags.size() == 1) {
            Tag t = tags.get(0);
            return t.getIndexBegin() == 0 && content.length() == t.getIndexEnd();
        }
        return false;
    }

    /**
     * Returns the text of the last emotion match, including any leading U+2060 characters, or null
     * when there is no match or the content is empty.
     */
    public String getLastEmotion(String content) {
        List<Tag> tags = getTags(content, EMOTION_PATTERN);
        if (tags != null && !tags.isEmpty()) {
            return tags.get(tags.size() - 1).getTagStr();
        }

        return null;
    }

    /**
     * Range of a match or span, with indexBegin inclusive and indexEnd exclusive, as Matcher and
     * Spanned report them.
     */
    private static class Tag {

        int indexBegin;
        int indexEnd;
        String tagStr;

        public int getIndexBegin() {
            return indexBegin;
        }

        public void setIndexBegin(int indexBegin) {
            this.indexBegin = indexBegin;
        }

        public int getIndexEnd() {
            return indexEnd;
        }

        public void setIndexEnd(int indexEnd) {
            this.indexEnd = indexEnd;
        }

        public String getTagStr() {
            return tagStr;
        }

        public void setTagStr(String tagStr) {
            this.tagStr = tagStr;
        }
    }
}
