/*
 * Regroups a conference ID into blocks of three characters separated by single spaces, writes the
 * result back into the EditText and puts the cursor at a matching position. The static
 * lastInputConfId holds the last formatted text and is shared by every field that calls this
 * method. Because of it, a repeated call with the text just produced, such as one triggered by
 * setText, returns early instead of formatting again.
 */
package com.huawei.hwmconf.presentation.util;

import android.widget.EditText;

public class ConfIdUtil {
    private static String lastInputConfId = "";

    public static void insertSpaceInConfId(CharSequence s, EditText confIdEditText, int before, int start, int count) {
        // 文本与上次格式化结果相同时，不执行逻辑
        if (lastInputConfId.equals(s.toString())) {
            return;
        }

        String confId = s.toString().replace(" ", "");
        // 原文本中的空格数量
        int originBlankCount = s.length() - confId.length();
        // 格式化后的空格数量
        int currentBlankCount = 0;
        char[] idArray = confId.toCharArray();
        StringBuilder sb = new StringBuilder();
        // 以3个会议号，分隔符一个空格为单位，添加空格至会议号中
        for (int i = 0; i < idArray.length; i++) {
            if (i != 0 && i % 3 == 0) {
                sb.append(" ");
                ++currentBlankCount;
            }
            sb.append(idArray[i]);
        }

        String formattedConfId = sb.toString();
        lastInputConfId = formattedConfId;
        confIdEditText.setText(formattedConfId);
        // 执行删除操作时，光标位置为start；执行输入操作时，光标位置为start + count加上空格数量的变化
        int index = (before == 0) ? (start + count + currentBlankCount - originBlankCount) : start;
        if(index < 0) {
            index = 0;
        }
        if(index > formattedConfId.length()) {
            index = formattedConfId.length();
        }

        // 设置格式化后会议号的光标位置
        confIdEditText.setSelection(index);
    }
}
