package com.huawei.media.data;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the XML body of a data-conference message and answers values by tag name. The first
 * element of a name wins; a missing or unreadable value reads as 0, or null for strings.
 */
public class ConfXmlParser {
    private static final String TAG = "ConfXmlParser";

    /**
     * One flat map: same-named elements anywhere in the document share one entry.
     */
    private final Map<String, String> values = new HashMap<>();

    /**
     * Returns false for a null, empty or malformed document; the values read so far are kept.
     */
    public boolean parser(String xml) {
        values.clear();
        if (xml == null || xml.trim().isEmpty()) {
            return false;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            String tag = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if (!values.containsKey(tag)) {
                        values.put(tag, "");
                    }
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    String text = values.get(tag);
                    // Only an empty value is filled, so an empty first element takes the text of a
                    // later one: "<a/><a>5</a>" gives a = "5". Whitespace between tags counts as
                    // text.
                    if (text != null && text.isEmpty()) {
                        values.put(tag, parser.getText());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // Text after a child's end tag isn't kept for the parent.
                    tag = null;
                }
                event = parser.next();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "parser failed: " + e.getMessage());
            return false;
        }
    }

    public String getStringByTag(String tag) {
        return values.get(tag);
    }

    public long getLongByTag(String tag) {
        String value = values.get(tag);
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            // "1.9" gives 1, since the cast truncates toward zero. A value beyond long range
            // saturates at Long.MAX_VALUE or MIN_VALUE.
            return (long) getDoubleByTag(tag);
        }
    }

    public int getInterByTag(String tag) {
        // The cast keeps the low 32 bits, so 4294967297 gives 1.
        return (int) getLongByTag(tag);
    }

    public double getDoubleByTag(String tag) {
        String value = values.get(tag);
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
