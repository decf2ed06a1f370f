/*
 * Shows a modal dialog with a title, a content text and two buttons, configured by the nested
 * Builder. Builder collects strings, content gravity, button backgrounds and a tag. build() hands
 * that same Builder object to a new dialog, and onViewCreated later copies its values onto the
 * inflated views. Either static showDialog replaces the fragment found under the given tag and
 * adds the new dialog in one transaction, while show() adds it under the builder's tag. A click on
 * either button dismisses the dialog, then reports that button to the OnDialogCallback if one is
 * set. onStart fixes the window width.
 */
package com.jalrovik.sdk.sample.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrovik.sdk.sample.R;
import com.jalrovik.sdk.sample.annotation.SizeConvert;
import com.jalrovik.uikit.dialog.OnSingleClickListener;

/**
 * @desc: 双按钮弹窗
 */
public class DoubleButtonDialog extends DialogFragment {

    /**
     * Holds all text, gravity and background settings; it is never null for dialogs made through
     * build(), but a dialog created directly has no builder and is dismissed in onViewCreated.
     */
    private Builder builder;
    /**
     * Kept as fields so the click listeners can hand the exact button to the callback; they are
     * set only once onViewCreated runs with a builder.
     */
    private Button primaryBtn;
    private Button secondBtn;

    /**
     * Read at click time rather than when the listeners are attached, so it may be set or replaced
     * at any point before a button is clicked.
     */
    private OnDialogCallback callback;

    public void setOnDialogCallback(OnDialogCallback callback) {
        this.callback = callback;
    }

    public interface OnDialogCallback {
        /**
         * 主要操作按钮点击事件
         */
        void onPrimaryButtonClicked(Button btn);
        /**
         * 第二操作按钮点击事件
         */
        void onSecondButtonClicked(Button btn);
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder(){
        return builder;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the fixed two-button layout; every per-dialog setting is applied afterwards in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_double_button_dialog, container, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dismissAllowingStateLoss does not throw if the host has already saved its state, so this
        // early exit works at any point in the host's lifecycle.
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        TextView titleTv = view.findViewById(R.id.dialog_title_tv);
        TextView contentTv = view.findViewById(R.id.dialog_content_tv);
        primaryBtn = view.findViewById(R.id.dialog_primary_button);
        secondBtn = view.findViewById(R.id.dialog_second_button);

        // Each text is applied only when it was set, so a null keeps whatever the layout defines,
        // while an empty string still overwrites it.
        if (builder.getPrimaryButton() != null) {
            primaryBtn.setText(builder.primaryButton);
        }
        if (builder.getSecondButton() != null) {
            secondBtn.setText(builder.secondButton);
        }
        if(builder.title != null) {
            titleTv.setText(builder.title);
        }
        if(builder.content != null) {
            contentTv.setText(builder.content);
        }

        // Gravity is always applied; without a setContentGravity call it is CENTER_HORIZONTAL, the
        // builder field's default.
        contentTv.setGravity(builder.contentGravity);

        primaryBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Dismissal is requested before the callback is called, so the dialog closes
                // whatever the callback then does.
                dismissAllowingStateLoss();

                if(callback != null) {
                    callback.onPrimaryButtonClicked(primaryBtn);
                }
            }
        });
        secondBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismissAllowingStateLoss();

                if(callback != null) {
                    callback.onSecondButtonClicked(secondBtn);
                }
            }
        });

        // Zero means no background was chosen, so the layout's own background stays; any non-zero
        // value is used as a drawable resource id.
        if (builder.sureButtonBg != 0) {
            primaryBtn.setBackgroundResource(builder.sureButtonBg);
        }
        if (builder.cancelButtonBg != 0) {
            secondBtn.setBackgroundResource(builder.cancelButtonBg);
        }
    }

    /**
     * Holds the dialog settings, and every setter returns this for chaining. The dialog keeps a
     * reference to this object, so setter calls made after build() but before the view is created
     * still take effect.
     */
    public static class Builder {
        private String title;
        private CharSequence content;
        private String primaryButton;
        private String secondButton;
        private int contentGravity = Gravity.CENTER_HORIZONTAL;

        @DrawableRes
        private int sureButtonBg;
        @DrawableRes
        private int cancelButtonBg;
        public Builder setSureButtonBg(@DrawableRes int sureButtonBg){
            this.sureButtonBg = sureButtonBg;
            return this;
        }
        public Builder setCancelButtonBg(@DrawableRes int cancelButtonBg){
            this.cancelButtonBg = cancelButtonBg;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CharSequence getContent() {
            return content;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public String getPrimaryButton() {
            return primaryButton;
        }

        public Builder setPrimaryButton(String primaryButton) {
            this.primaryButton = primaryButton;
            return this;
        }

        /**
         * 设置内容文字 contentTv 组件的 Gravity 对齐方式，默认值为：{@link Gravity#CENTER_HORIZONTAL}
         */
        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public int getContentGravity() {
            return contentGravity;
        }

        public String getSecondButton() {
            return secondButton;
        }

        public Builder setSecondButton(String secondButton) {
            this.secondButton = secondButton;
            return this;
        }
        /**
         * Read only by show() as the fragment tag; a null tag adds the dialog without one.
         */
        private String tag;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getTag() {
            return tag;
        }
        /**
         * Each call creates a new dialog, but every dialog built from one Builder shares it and
         * sees the same settings.
         */
        public DoubleButtonDialog build() {
            DoubleButtonDialog dialog = new DoubleButtonDialog();
            dialog.setBuilder(this);
            return dialog;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds a non-cancelable dialog and adds it under TAG_DOUBLE_DIALOG. A fragment already found
     * under that tag is removed in the same transaction, so calling this twice with the tag "exit"
     * replaces the first dialog with the second.
     */
    public static void showDialog(FragmentManager fManager, String title, String content,
                                  String primary, String second, OnDialogCallback onDialogCallback,String TAG_DOUBLE_DIALOG) {
        FragmentTransaction ft = fManager.beginTransaction();
        if (fManager.findFragmentByTag(TAG_DOUBLE_DIALOG) != null) {
            ft.remove(fManager.findFragmentByTag(TAG_DOUBLE_DIALOG));
        }

        DoubleButtonDialog dialog = new DoubleButtonDialog.Builder()
                .setTitle(title)
                .setContent(content)
                .setPrimaryButton(primary)
                .setSecondButton(second)
                .build();
        dialog.setOnDialogCallback(onDialogCallback);
        // Back presses and outside touches do not close the dialog, so the two buttons are the
        // user's way out.
        dialog.setCancelable(false);
        // commitAllowingStateLoss lets the dialog be added even after the host saved its state, at
        // the cost of the transaction being lost if that state is later restored.
        ft.add(dialog, TAG_DOUBLE_DIALOG).commitAllowingStateLoss();
    }

    /**
     * Same as the overload above, except that the content gravity is set instead of left at
     * CENTER_HORIZONTAL.
     */
    public static void showDialog(FragmentManager fManager, String title, String content,int contentGravity,
                                  String primary, String second, OnDialogCallback onDialogCallback,String TAG_DOUBLE_DIALOG) {
        FragmentTransaction ft = fManager.beginTransaction();
        if (fManager.findFragmentByTag(TAG_DOUBLE_DIALOG) != null) {
            ft.remove(fManager.findFragmentByTag(TAG_DOUBLE_DIALOG));
        }

        DoubleButtonDialog dialog = new DoubleButtonDialog.Builder()
                .setTitle(title)
                .setContent(content)
                .setContentGravity(contentGravity)
                .setPrimaryButton(primary)
                .setSecondButton(second)
                .build();
        dialog.setOnDialogCallback(onDialogCallback);
        dialog.setCancelable(false);
        ft.add(dialog, TAG_DOUBLE_DIALOG).commitAllowingStateLoss();
    }

    public void show(FragmentActivity activity) {
        FragmentManager fManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fManager.beginTransaction();
        // Requires a builder, because builder.tag is read directly. Unlike showDialog, nothing
        // under the same tag is removed first and the dialog stays cancelable unless changed.
        ft.add(this, builder.tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a window there is nothing to style, so the default look is kept.
        Window window = getDialog().getWindow();
        if(window == null) {
            return;
        }

        window.setBackgroundDrawableResource(R.drawable.bg_dialog);

        // 设置宽
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 288 dp converted to pixels by SizeConvert.dp2px; the height stays whatever the
        // window attributes already held.
        params.width = SizeConvert.dp2px(getContext(), 288);
        window.setAttributes(params);
    }
}
