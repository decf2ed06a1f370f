package com.huawei.hwmfoundation.utils;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StringUtil {
    public static final String EMPTY = "";

    private static final String TAG = StringUtil.class.getSimpleName();

    //16进制分隔符
    private static final String HEXSTRING = "0x";

    private StringUtil() {
    }

    /**
     * This method used to judge string is isempty of not
     *
     * @param value param
     * @return boolean result
     */
    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * This method used to judge string is isempty of not
     *
     * @param value param
     * @return boolean result
     */
    public static boolean isEmpty(String value) {
        if (value == null || value.length() == 0 || value.trim().length() == 0
                || "null".equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为空或仅含空白字符
     *
     * @param value string
     * @return boolean
     */
    public static boolean isBlank(String value) {
        return value == null || value.length() == 0 || "".equals(value.trim());
    }

    public static byte stringToByte(String str) {
        return stringToByte(str, (byte) -1);
    }

    public static byte stringToByte(String str, byte def) {
        byte ret = def;
        if (str == null) {
            ret = def;
        } else {
            try {
                ret = Byte.parseByte(str);
            } catch (NumberFormatException e) {
                ret = def;
            }
        }
        return ret;
    }

    /**
     * @param s
     * @return String
     * @Description: 运用循环来拼串
     */
    public static String join(Collection<?> s, String delimiter) {
        if (null == s) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        Iterator<?> iter = s.iterator();
        while (iter.hasNext()) {
            buffer.append(iter.next());
            if (iter.hasNext()) {
                buffer.append(delimiter);
            }
        }
        return buffer.toString();
    }


    public static String join(int[] array, String delimeter) {
        StringBuilder builder = new StringBuilder();
        int length = array.length;
        for (int i = 0; i < length; i++) {
            builder.append(array[i]);
            if (i != length - 1) {
                builder.append(delimeter);
            }
        }
        return builder.toString();
    }

    public static String join(String[] array, String delimeter) {
        StringBuilder builder = new StringBuilder();
        int length = array.length;
        for (int i = 0; i < length; i++) {
            builder.append(array[i]);
            if (i != length - 1) {
                builder.append(delimeter);
            }
        }
        return builder.toString();
    }

    public static int stringToInt(String str, int def) {
        int ret = def;
        try {
            if (str != null && !"".equals(str)) {
                if (str.contains(HEXSTRING)) {
                    str = str.substring(str.indexOf(HEXSTRING) + HEXSTRING.length());
                    ret = Integer.valueOf(str, 16);
                } else {
                    ret = Integer.parseInt(str);
                }
            }
        } catch (Exception e) {
            HCLog.e(TAG, "stringToInt failed excp.");
        }
        return ret;
    }

    /**
     * 将每个id字符串数组
     *
     * @param value value
     * @return String[]
     */
    public static String[] splitString(String value) {
        if (isEmpty(value)) {
            return null;
        }
        if (value.contains(",")) {
            value = value.replaceAll(",", ";");
        } else {
            HCLog.i(TAG, "value not contains ,");
        }
        return value.split(";");
    }

    /**
     * this method is used to find the element's int value from the given string
     * if not found return the default value
     *
     * @param source source string
     * @param str1   The start string for find element, e.g.,
     *               <Data "start string for find element">value</Data> will get "value"
     * @param defval default value if not found.
     * @return int value
     */
    public static int findIntElement(String source, String str1,
                                     String str2, int defval) {
        String element = findStringElement(source, str1, str2);
        return stringToInt(element, defval);
    }

    /**
     * this method is used to find the element's string value from the given
     * string, if not found return the default value null
     *
     * @param source source string
     * @param str1   The start string for find element, e.g.,
     *               <Data "start string for find element">value</Data> will get "value"
     * @return string value
     */
    public static String findStringElement(String source, String str1,
                                           String str2) {
        return findStringElement(source, str1, str2, null);
    }

    /**
     * this method is used to find the element's string value from the given
     * string, if not found return the default value
     *
     * @param source source string
     * @param str1   The start string for find element, e.g.,
     *               <Data "start string for find element">value</Data> will get "value"
     * @param defval default value if not found.
     * @return string value
     */
    public static String findStringElement(String source, String str1,
                                           String str2, String defval) {
        // check the params
        if (source == null || str1 == null || str2 == null) {
            return defval;
        }
        int i = source.indexOf(str1);
        int j = source.indexOf(str2, i); // find the second pos where start
        // find str2
        if (-1 == i || -1 == j || j <= i) {
            return defval;
        }
        return source.substring(i + str1.length(), j);
    }

    /**
     * 正则匹配检测.
     *
     * @param s       param
     * @param pattern param
     * @return boolean
     */
    private static boolean isMatch(String s, String pattern) {
        Pattern patt = Pattern.compile(pattern);
        Matcher matcher = patt.matcher(s);
        return matcher.matches();
    }

    /**
     * this method is used to valid the special project pck, if match return yes.
     *
     * @param data     data
     * @param partRule partRule
     * @return boolean true
     */
    public static boolean validStrByRule(String data, String partRule) {
        if (isEmpty(data) || isEmpty(partRule)) {
            return false;
        }
        String rule = "^(" + partRule + ").*$";
        return isMatch(data, rule);
    }

    /**
     * 将IDCARD_NUMBER、PHONE_NUMBER转换成显示的字符串，kddd*****sdeeers
     *
     * @param str str
     * @return String
     */
    public static String formatString(String str) {
        if (TextUtils.isEmpty(str)) {
            return EMPTY;
        }
        //获取字符串长度
        int lenNum = str.length();
        StringBuffer sbf = new StringBuffer();
        sbf.append(str);
        if (lenNum > 0 && lenNum < 3) {
            int pos = lenNum - 1;
            sbf.deleteCharAt(pos);
            sbf.insert(pos, '*');
        } else if (lenNum > 2 && lenNum < 6) {
            int pos = lenNum - 2;
            sbf.deleteCharAt(pos);
            sbf.insert(pos, '*');
        } else if (lenNum > 5 && lenNum < 8) {
            int start = lenNum - 5;
            int end = lenNum - 2;
            sbf.delete(start, end);
            sbf.insert(start, "***");
        } else if (lenNum > 7 && lenNum < 11) {
            int start = lenNum - 6;
            int end = lenNum - 2;
            sbf.delete(start, end);
            sbf.insert(start, "****");
        } else if (lenNum > 10) {
            int start = 3;
            int end = lenNum - 2;
            StringBuffer sbf1 = new StringBuffer();
            for (int i = 0; i < lenNum - 5; i++) {
                sbf1.append('*');
            }
            sbf.delete(start, end);
            sbf.insert(start, sbf1.toString());
        } else {
            HCLog.i(TAG, "lenNum: " + lenNum);
        }
        return sbf.toString();

    }

    /**
     * 将confId转换成使用空格三位为间隔的形式
     *
     * @param confId confId
     * @return String
     */
    public static String formatConfId(String confId) {
        if (TextUtils.isEmpty(confId)) {
            return EMPTY;
        }
        String regex = "(.{3})";
        confId = confId.replaceAll(regex, "$1 ");
        return confId;
    }

    /**
     * 将时区名称如(UTC +08:00)Beijing
     * 转换成UTC +08:00Beijing的形式
     *
     * @param timeZone timeZone
     * @return string
     */
    public static String formatTimeZoneStr(String timeZone) {
        if (TextUtils.isEmpty(timeZone)) {
            return EMPTY;
        }

        return timeZone.replace("(", "").replace(")", "");

    }

    /**
     * 检查参数是否只有数字组成
     *
     * @param value 参数
     * @return true表示仅包含数字
     */
    public static boolean onlyContainNum(String value) {
        if (value == null || "".equals(value.trim())) {
            return false;
        }
        return value.matches("[0-9]*");
    }

    /**
     * 检查参数是否只有数字或字母
     *
     * @param value 参数
     * @return true表示仅包含数字或字母
     */
    public static boolean onlyContainNumOrLetter(String value) {
        if (value == null || "".equals(value.trim())) {
            return false;
        }
        return value.matches("([a-z]|[A-Z]|[0-9])*");
    }

    /**
     * 保留姓名的第一个字符，其余字符用*替代
     *
     * @param name name
     * @return newName
     */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String reg = ".{1}";
        StringBuffer sb = new StringBuffer();

        Pattern patten = Pattern.compile(reg);
        Matcher matcher = patten.matcher(name);

        int i = 0;
        while (matcher.find()) {
            i++;
            if (i == 1) {
                continue;
            }
            matcher.appendReplacement(sb, "*");
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 将IP地址为空时显示空串，否则将IP地址末尾三位替换为***，端口保留
     *
     * @param ip ip
     * @return ip
     */
    public static String formatIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return "";
        }

        String ipStr = ip;
        String portStr = "";
        if (ip.contains(":")) {
            String[] split = ip.split(":");
            ipStr = split[0];
            if (split.length > 1) {
                portStr = ":" + split[1];
            }
        }
        int len = ipStr.length();
        if (len > 3) {
            return ipStr.substring(0, len - 3) + "***" + portStr;
        }
        return ipStr.substring(0, 1) + "**" + portStr;
    }

    public static String formatSignature(String signature) {
        if (TextUtils.isEmpty(signature)) {
            return "";
        }

        int len = signature.length();

        //1-5字符
        if (len > 0 && len < 6) {
            return signature.substring(0, 1) + "**";
        }

        //6字符以上
        return signature.substring(0, 2) + "**" + signature.substring(len - 3);
    }

    public static int getUnicode(String string) {
        int sum = 0;
        if (TextUtils.isEmpty(string)) {
            return sum;
        }

        int j = string.length();
        for (int i = 0; i < j; i++) {
            int typeUnicode = string.codePointAt(i);
            sum += typeUnicode;
        }

        return sum;
    }

    /**
     * 去除字符串里的表情字符，表情要么占两个字节，要么占4个字节
     *
     * @param string param
     * @return String
     */
    public static String filterEmoji(String string) {

        if (TextUtils.isEmpty(string)) {
            return "";
        }

        String specialNumerReg = "[\u24EA\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469"
                + "\u2474\u2475\u2476\u2477\u2478\u2479\u247A\u247B\u247C\u247D"
                + "\u2488\u2489\u248A\u248B\u248C\u248D\u248E\u248F\u2490\u2491"
                + "\u2160\u2161\u2162\u2163\u2164\u2165\u2166\u2167\u2168\u2169"
                + "\u3220\u3221\u3222\u3223\u3224\u3225\u3226\u3227\u3228\u3229"
                + "\u3280\u3281\u3282\u3283\u3284\u3285\u3286\u3287\u3288\u3289]{1,}";

        String tempStr = string.replaceAll(specialNumerReg, "");

        String emojiReg = "[^\\u0000-\\uFFFF]";
        tempStr = tempStr.replaceAll(emojiReg, "");

        return tempStr.replaceAll("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]"
                , "");
    }

    /*
     * String转换Int,转不了返回default
     */
    public static int string2Int(String str, int dfault) {
        if (TextUtils.isEmpty(str)) {
            return dfault;
        }

        int ret = 0;
        try {
            ret = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            ret = dfault;
        }

        return ret;
    }

    /*
     * 去除字符串中的字母+其它非数字字符
     */
    public static int getNumberFromString(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String code = m.replaceAll("");

        if (!TextUtils.isEmpty(code)) {
            return string2Int(code.trim(), 0);
        }

        return 0;
    }

    public static long string2Long(String str, long dfault) {
        if (TextUtils.isEmpty(str)) {
            return dfault;
        }

        long ret = 0;
        try {
            ret = Long.parseLong(str);
        } catch (NumberFormatException e) {
            ret = dfault;
        }

        return ret;
    }

    /*
     * 判断是否中国大陆国家码
     */
    public static boolean isChineseCountryCode(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }

        return "+86".equals(countryCode);
    }

    /*
     * 判断是否中国大陆手机号码
     */
    public static boolean isChinesePhoneNumber(String countryCode, String phoneNumber) {
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        return isChineseCountryCode(countryCode) && (11 == phoneNumber.length());
    }

    public static String replaceEscapeChar(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        //如果content中含\，需要替换成两个\
        if (content.contains("\\")) {
            content = content.replace("\\", "\\\\");
        }

        if (content.contains("'")) {
            content = content.replace("'", "\\'");
        }

        if (content.contains("\"")) {
            content = content.replace("\"", "\\\"");
        }

        //过滤掉换行符
        content = content.replaceAll("\n\r", "");
        return content.trim();
    }

    /**
     * 判断字符串为null或为空
     *
     * @param strValue 字符串
     * @return boolean的值
     */
    public static boolean isEmptyOrNullStr(String strValue) {
        boolean isEmpty = isEmpty(strValue);
        if (isEmpty) {
            return true;
        } else if ("null".equals(strValue)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get random Num
     *
     * @param length length
     * @return String
     */
    public static String getRandomNum(int length) {
        StringBuilder randomNum = new StringBuilder();
        if (length <= 0) {
            return "";
        }
        for (int i = 0; i < length; i++) {
            randomNum.append(new SecureRandom().nextInt(10));
        }
        return randomNum.toString();
    }

    /**
     * Get the value of the specified key in the JSONObject, if not available, return the defult string
     *
     * @param json    json
     * @param key     key
     * @param defalut defalut
     * @return String
     */
    public static String optJsonString(JSONObject json, String key, String defalut) {
        if (json == null) {
            return defalut;
        }
        String value = json.optString(key, defalut);
        if (isEmpty(value)) {
            value = defalut;
        }
        return value;
    }

    /**
     * 检查邮箱是否合规
     *
     * @param emailStr emailStr
     * @return boolean的值
     */
    public static boolean checkEmail(String emailStr) {
        if (TextUtils.isEmpty(emailStr)) {
            return true;
        }

        String reg = "\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}";
        return Pattern.matches(reg, emailStr);
    }


    /**
     * 长度超过5位时保留前三位和最后两位，中间替换为...；否则原样返回
     *
     * @param content 字符串
     * @return String 字符串
     */
    public static String formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return EMPTY;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(content);
        if (content.length() > 5) {
            //需要替换的字符串位置的起始位置
            int start = 3;
            //需要替换的字符串位置的结束位置
            int end = content.length() - 2;
            //替换成的字符串内容
            String replace = "...";
            //构建新字符串
            return builder.replace(start, end, replace).toString();
        }
        return content;
    }

    /**
     * this method is use for given a email print with '*'
     *
     * @param email email
     * @return String
     */
    public static String formatEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }

        String str1 = ".";
        StringBuffer sb = new StringBuffer();
        Pattern pattern = Pattern.compile(str1);
        Matcher matcher = pattern.matcher(email);

        int i = 0;
        while (matcher.find()) {
            if ("@".equals(email.substring(i, i + 1))) {
                i++;
                continue;
            } else {
                matcher.appendReplacement(sb, "*");
                i++;
            }
        }
        matcher.appendTail(sb);

        return sb.toString();
    }

    public static String formatPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(phoneNum);
        if (phoneNum.length() >= 7) {
            //替换成的字符串内容
            String replace = "****";
            //需要替换的字符串位置的起始位置
            int start = 3;
            //需要替换的字符串位置的结束位置
            int end = 7;
            //构建新字符串
            return sb.replace(start, end, replace).toString();
        }
        return formatString(phoneNum);
    }

    public static String formatAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return EMPTY;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(account);
        if (StringUtil.checkEmail(account)) {
            return StringUtil.formatEmail(account);
        } else if (PhoneNumUtil.checkFormat(account)) {
            return StringUtil.formatPhoneNum(account);
        } else {
            return formatName(account);
        }
    }

    public static String trimPhoneNumber(String string) {
        if (TextUtils.isEmpty(string)) {
            return EMPTY;
        }

        String replacedStr = string.replaceAll("[^\\d]", "");
        if (string.trim().startsWith("+")) {
            return "+" + replacedStr;
        }
        return replacedStr;
    }
}
