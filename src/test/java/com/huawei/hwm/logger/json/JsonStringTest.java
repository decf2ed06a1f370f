package com.huawei.hwm.logger.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The logger's JSON streams keep strings unescaped and write them quoted and escaped.
 */
public class JsonStringTest {

    @Test
    public void streamWritesEscapedStrings() {
        JsonOutStream out = new JsonOutStream();
        out.write("msg", "a\"b\n\\");
        assertEquals("{\"msg\":\"a\\\"b\\n\\\\\"}", out.encode(0, 0));

        JsonOutStream chars = new JsonOutStream();
        chars.write("c", Character.valueOf('\t'));
        assertEquals("{\"c\":\"\\t\"}", chars.encode(0, 0));
    }

    @Test
    public void parsedStringsAreUnescapedAndWrittenBackTheSame() throws Exception {
        String json = "{\"na\\\"me\":\"a\\\"b\\n\\u0041\",\"list\":[\"x\",2]}";

        JsonInStream in = new JsonInStream(json);

        assertEquals("a\"b\nA", in.read("na\"me", (String) null));
        assertEquals("[\"x\",2]", in.get("list").toString());
    }

    @Test
    public void controlCharactersNullAndUnescape() {
        assertEquals("\"tab\\there\\u0001\"", JsonString.escape("tab\there\u0001"));
        assertEquals("null", JsonString.escape(null));
        assertEquals("x\"y\nA", JsonString.unescape("\"x\\\"y\\n\\u0041\""));
    }
}
