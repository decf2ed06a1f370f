/*
 * Replaces the default paste with its own: the first clipboard item's text is split by
 * EmotionParseUtil into plain and face pieces, face pieces are turned into spans by
 * SpannableStringParser, and the result goes over the current selection. If the text would grow
 * past maxMessageLength, the paste is cut to the room left by the text around the selection.
 * Otherwise the selection is deleted and the paste is spliced in at its start. Both paths replace
 * the whole content with setText and then move the cursor. Scroll changes are forwarded to an
 * optional OnScrollListener.
 */
package com.huawei.hwmchat.view.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.huawei.hwmchat.util.CustomViewUtils;
import com.huawei.hwmchat.util.EmotionParseUtil;
import com.huawei.hwmchat.util.SpannableStringParser;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

/**
 * 支持粘贴表情的输入框
 *
 */
public class SpanPasteEditText extends AppCompatAutoCompleteTextView {
    private static final String TAG = SpanPasteEditText.class.getSimpleName();

    //最大消息输入长度
    private int maxMessageLength = 3000;

    private OnScrollListener onScrollListener;

    private Context context;
    /**
     * Built once in the only constructor and reused for every paste.
     */
    private SpannableStringParser parser;

    public SpanPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        parser = new SpannableStringParser();
    }

    /**
     * Both startActionMode overloads let the superclass create the mode, then return whatever
     * CustomViewUtils.resolveEditTextActionMode gives back for it.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode actionMode = super.startActionMode(callback);
        return CustomViewUtils.resolveEditTextActionMode(actionMode);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode actionMode = super.startActionMode(callback, type);
        return CustomViewUtils.resolveEditTextActionMode(actionMode);
    }

    /**
     * Within this class only dealPasteText reads this value, so it caps the result of a paste, not
     * typed text.
     */
    public void setMaxMessageLength(int maxMessageLength) {
        this.maxMessageLength = maxMessageLength;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only paste is intercepted; every other menu id goes to the default handling.
        if (id == android.R.id.paste) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // With no clipboard service, no clip or an empty clip, the default paste runs instead.
            if ((clipboardManager == null) || (!clipboardManager.hasPrimaryClip())
                || (clipboardManager.getPrimaryClip() == null)
                || (!(clipboardManager.getPrimaryClip().getItemCount() > 0))) {
                return super.onTextContextMenuItem(id);
            }
            // Only the first clip item is used, and only as plain characters; the custom insertion
            // replaces the default paste.
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            if (item.getText() != null) {
                String str = item.getText().toString();
                dealPasteText(str);
            }
            // The event counts as handled even when the item has no text, in which case nothing is
            // inserted.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * 对粘贴文本进行处理
     *
     * @param str 粘贴的文本
     */
    private void dealPasteText(String str) {
        // Empty text leaves the field unchanged, and so does text for which parseEmotion finds no
        // items (it then returns null).
        if (TextUtils.isEmpty(str)) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = parseEmotion(str);

        if (spannableStringBuilder == null) {
            return;
        }

        // The selection ends come back reversed after a backward selection, so min and max give
        // the range the paste replaces; with no selection the range is empty.
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        int lengthSelected = end - start;
        //如果当前的文字内容长度加上粘贴内容长度大于可输入的消息长度，需要截取一部分，补满最大消息长度(这里减去少选中的部分字符)
        int messageLength = length();
        // Example: max 3000, text 2990, selection 5..10, paste 20: 2990 - 5 + 20 = 3005 > 3000.
        // subSeq1 is 5, subSeq2 is 2980, so room = 15, and the second branch keeps the first 15
        // pasted chars, for a total of 3000.
        if (messageLength - lengthSelected + spannableStringBuilder.length() > maxMessageLength) {
            Editable messageEditable = getEditableText();
            if (messageEditable == null) {
                return;
            }
            try {
                // subSeq2 starts after the selection, so the paste replaces the selected text.
                CharSequence subSeq1 = messageEditable.subSequence(0, start);
                CharSequence subSeq2 = messageEditable.subSequence(end, length());
                // room is the length the pasted part may take, clamped to 0 when the text around
                // the selection alone already reaches the limit.
                int room = Math.max(0, maxMessageLength - subSeq1.length() - subSeq2.length());
                //先截取出符合要求的字符串，然后再在后面拼接上表情
                SpannableStringBuilder subEditableBuilder = new SpannableStringBuilder();
                // The paste is cut to the room left by the text before and after the selection.
                if (spannableStringBuilder.length() >= maxMessageLength) {
                    //把原文本保存下来，然后再拼接上粘贴的文字长度
                    subEditableBuilder.append(subSeq1).append(spannableStringBuilder
                            .subSequence(0, room)).append(subSeq2);
                } else if (room <= spannableStringBuilder.length()
                        && spannableStringBuilder.length() < maxMessageLength) {
                    //把原文本保存下来，然后再拼接上粘贴的文字长度
                    subEditableBuilder.append(subSeq1).append(spannableStringBuilder
                            .subSequence(0, room)).append(subSeq2);
                } else if (room > spannableStringBuilder.length()) {
                    subEditableBuilder.append(subSeq1).append(spannableStringBuilder
                    ).append(subSeq2);
                }
                setText(subEditableBuilder);
                // The cursor is placed at maxMessageLength; any exception from building or
                // applying the text is only logged.
                setSelection(maxMessageLength);
            } catch (Exception e) {
                HCLog.e(TAG, " dealPasteText error ");
            }
            return;
        }
        // Under the limit, the selected text is deleted first, so start becomes both the insertion
        // point and the base for the cursor.
        Editable tempEditable = getEditableText();
        if (tempEditable != null) {
            tempEditable.delete(start, end);
        }
        dealWithEditableNotNull(spannableStringBuilder, start);
    }

    /**
     * 解析字符串中的表情
     *
     * @param str 粘贴内容
     * @return 包含表情的自定义字符串
     */
    private SpannableStringBuilder parseEmotion(String str) {
        // Items are appended in order. Face items with text go through the parser, every other
        // item is appended as its text, and null items are skipped; null is returned only when the
        // list is empty.
        List<EmotionParseUtil.TextItem> items = EmotionParseUtil.parseEmotionList(str);
        if (items.isEmpty()) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        for (EmotionParseUtil.TextItem item : items) {
            if (item == null) {
                continue;
            }
            if (item.isFace && item.text != null && parser != null) {
                spannableStringBuilder.append(parser.parseEmotion(item.text.toString()));

            } else {
                spannableStringBuilder.append(item.text);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * 将粘贴文本添加到输入框中(当前输入框中获得焦点)
     *
     * @param spannableStringBuilder 粘贴文本内容
     * @param start 粘贴的起始索引
     */
    private void dealWithEditableNotNull(SpannableStringBuilder spannableStringBuilder, int start) {
        // The text is split at start and rebuilt with the paste in between, then the cursor goes
        // just after the paste, clamped to the new length. E.g. 'abcd', start 2 and a 3-char paste
        // give 'ab' + paste + 'cd' with the cursor at 5.
        Editable tempEdi = getEditableText();
        if (tempEdi != null) {
            try {
                CharSequence subSeq1 = tempEdi.subSequence(0, start);
                CharSequence subSeq2 = tempEdi.subSequence(start, length());
                SpannableStringBuilder subEditableBuilder = new SpannableStringBuilder();
                subEditableBuilder.append(subSeq1).append(spannableStringBuilder).append(subSeq2);
                setText(subEditableBuilder);
                int index = start + spannableStringBuilder.length();
                setSelection(index > subEditableBuilder.length() ? subEditableBuilder.length() : index);
            } catch (Exception e) {
                HCLog.e(TAG, " dealWithEditableNotNull error");
            }
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Every scroll change is forwarded to the listener without coordinates.
     */
    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        if (onScrollListener != null) {
            onScrollListener.onScrollChange();
        }
    }

    public interface OnScrollListener {
        void onScrollChange();
    }
}
