/*
 * Number keypad overlay built from an inflated layout and a Keyboard defined in XML, and attached
 * to the activity's content view on demand. Construction inflates everything once and wires the
 * key listener, which writes each pressed key into the layout's own EditText at the cursor.
 * showKeyboard and hideKeyboard add and remove that same layout. Both are guarded by isShow, so
 * repeated calls do nothing, and tapping the layout itself hides it.
 */
package com.huawei.hwmcommonui.ui.popup.dialpad;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.mapp.hccommonui.R;

/**
 * 拨号盘键盘操作类
 */
public class Dialpad {
    private Activity mActivity;

    private Keyboard mKeyboard;

    private EditText mInput;

    private KeyboardView mKeyboardView;

    private ViewGroup mRootView;

    /**
     * True while mDialpadLayout is attached to mRootView; show and hide both check it so each
     * attaches or detaches at most once.
     */
    private boolean isShow = false;

    private RelativeLayout mDialpadLayout;

    /**
     * constructor
     *
     * @param activity activity
     */
    public Dialpad(Activity activity) {
        this.mActivity = activity;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mKeyboard = new Keyboard(mActivity, R.xml.hwmconf_number_dialpad);
        // Inflated without a parent, so nothing is on screen yet; showKeyboard attaches the layout
        // later.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.hwmconf_comui_dialpad, null);
        mKeyboardView = view.findViewById(R.id.dialpad_keyboard_view);
        mDialpadLayout = view.findViewById(R.id.dialpad_layout);
        mInput = view.findViewById(R.id.dialpad_edit_text);
        mKeyboardView.setKeyboard(mKeyboard);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(onKeyboardActionListener);
        setCancelListener();
        // The activity's content container is captured once; it is where the layout is added and
        // removed.
        mRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    private void setCancelListener() {
        mDialpadLayout.setOnClickListener(v -> hideKeyboard());
    }

    /**
     * 显示
     */
    public void showKeyboard() {
        if (!isShow) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A view can have only one parent and addView throws if it already has one, so the
            // layout is first detached from the inflated hierarchy; after a hide its parent is
            // null and this step is skipped.
            ViewGroup parentView = (ViewGroup) this.mDialpadLayout.getParent();
            if (parentView != null) {
                parentView.removeAllViews();
            }
            this.mRootView.addView(this.mDialpadLayout, layoutParams);
            isShow = true;
        }
    }

    /**
     * 隐藏
     */
    public void hideKeyboard() {
        if ((this.mRootView != null) && (this.mDialpadLayout != null) && this.isShow) {
            this.isShow = false;
            this.mRootView.removeView(this.mDialpadLayout);
        }
    }

    KeyboardView.OnKeyboardActionListener onKeyboardActionListener =
            new KeyboardView.OnKeyboardActionListener() {
                @Override
                public void onKey(int primaryCode, int[] keyCodes) {
                    Editable editable = mInput.getText();
                    // Text is inserted at the selection start, so it lands at the cursor rather
                    // than at the end.
                    int start = mInput.getSelectionStart();
                    String str;
                    // Codes 70 and 71 become "*" and "#"; any other code is inserted as the
                    // character with that value, so 49 would insert "1".
                    switch (primaryCode) {
                        case 70:
                            str = "*";
                            break;
                        case 71:
                            str = "#";
                            break;
                        default:
                            str = Character.toString((char) primaryCode);
                            break;
                    }
                    editable.insert(start, str);
                }

                @Override
                public void onPress(int primaryCode) {
                }

                @Override
                public void onRelease(int primaryCode) {
                }

                @Override
                public void onText(CharSequence text) {
                }

                @Override
                public void swipeLeft() {
                }

                @Override
                public void swipeDown() {
                }

                @Override
                public void swipeRight() {
                }

                @Override
                public void swipeUp() {
                }
            };
}
