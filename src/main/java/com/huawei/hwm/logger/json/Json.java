/*
 * Shared JSON syntax characters and literal tags used by the value classes and the formatter, plus
 * two helpers that strip or add a fixed package prefix on class names.
 */
package com.huawei.hwm.logger.json;

public class Json {
    public static final char ARRAY_BEG_CHAR = '[';
    public static final char ARRAY_END_CHAR = ']';
    public static final char ESCAPE_CHAR = '\\';
    public static final char NAME_TAG_CHAR = ':';
    public static final char OBJECT_BEG_CHAR = '{';
    public static final char OBJECT_END_CHAR = '}';
    public static final char STRING_TAG_CHAR = '"';
    public static final char VALUE_SEP_CHAR = ',';
    public static final String FALSE_TAG = "false";
    public static final String NULL_TAG = "null";
    public static final String TRUE_TAG = "true";
    public static final String ECS_MIP_MSG_PREFIX = "com.huawei.ecs.mip.";
    public static final String NEWLINE_STR = "\n";
    public static final String INDENT_STR = "    ";

    /**
     * Strips the prefix only when the name begins with it; a null name or any other name comes
     * back unchanged.
     */
    public static String removePrefix(String clsname) {
        if (clsname != null && clsname.startsWith(ECS_MIP_MSG_PREFIX)) {
            return clsname.substring(ECS_MIP_MSG_PREFIX.length());
        }
        return clsname;
    }

    /**
     * Always prepends the prefix, even if it is already present, so this undoes removePrefix only
     * for names that had it; a null name yields the prefix followed by "null".
     */
    public static String addPrefix(String clsname) {
        return ECS_MIP_MSG_PREFIX + clsname;
    }
}
