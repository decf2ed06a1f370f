package com.huawei.hwmpinyin;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/**
 * Names are sorted and searched by the pinyin the GBK code tables give.
 */
public class HWMPinYinTest {

    @After
    public void tearDown() {
        // Upper-case mode is static, so it is restored here to keep lower-case mode from reaching
        // other tests.
        HWMPinYin.setUseUpperCase(true);
    }

    @Test
    public void chineseNamesBecomePinyin() {
        assertEquals("ZHANGSAN", HWMPinYin.toPinyin("张三"));
        // Latin letters and digits are upper-cased too, and each gets its own separator: "绿a1"
        // becomes "LV-A-1".
        assertEquals("LV-A-1", HWMPinYin.toPinyin("绿a1", "-"));
    }

    @Test
    public void lowerCaseModeAndRareCharacters() {
        HWMPinYin.setUseUpperCase(false);
        assertEquals("huiyi", HWMPinYin.toPinyin("会议"));
        // An empty separator adds nothing between syllables, and the space comes from the input.
        assertEquals("zhao li", HWMPinYin.toPinyin("赵 李", ""));
        // U+4E02 is outside GBK's common range and comes from the rare table
        assertEquals(true, HWMPinYin.toPinyin('\u4e02').matches("[a-z]+"));
    }
}
