/*
 * A full-width popup anchored to the bottom of a parent view that hosts a ChatInputAndSendView for
 * typing and sending chat text. The constructor inflates the layout, sets focus and keyboard
 * handling, and stores the anchor view. start shows the popup once and either opens an empty input
 * or pre-fills it. The listener and option setters forward to the inner view, and dismiss hides
 * that view and the keyboard before the window closes.
 */
package com.huawei.hwmconf.presentation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmchat.view.widget.ChatInputAndSendView;
import com.huawei.hwmmobileconfui.R;

public class ChatInputProvider extends PopupWindow {
    private static final String TAG = ChatInputProvider.class.getSimpleName();

    private View parentView;

    private ChatInputAndSendView chatInputAndSendView;

    public ChatInputProvider(Activity activity, View parent) {
        super(activity);

        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hwmconf_keyboard_provider_layout, null, false);

        // 设置PopupWindow的View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(view);

        // 设置可触
        this.setFocusable(true);

        //设置透明背景
        this.setBackgroundDrawable(null);
        // A click on the root content view closes the popup through the overridden dismiss, so the
        // input view and keyboard are hidden as well.
        view.setOnClickListener(v -> dismiss());

        // Anchor used by start for showAtLocation, so it must already be attached to a window when
        // start is called.
        parentView = parent;

        chatInputAndSendView = view.findViewById(R.id.hwmconf_keyboard_popup_input);


        setClippingEnabled(true);
        // INPUT_METHOD_NEEDED lets the popup take the keyboard, and ADJUST_RESIZE lets the window
        // resize so the input stays above it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void start(String editString) {
        // Calling start while the popup is already showing does nothing, so text being edited is
        // not replaced.
        if (!isShowing()) {
            showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            chatInputAndSendView.unMute();
            // A null or empty editString opens a blank input; for example, "hi" opens the input
            // with "hi" already filled in.
            if (TextUtils.isEmpty(editString)) {
                chatInputAndSendView.showInputAndSendView();
            } else {
                chatInputAndSendView.showAndSetText(editString);
            }
        }
    }

    public void setChatInputAndSendViewListener(ChatInputAndSendView.ChatInputAndSendViewListener chatInputAndSendViewListener) {
        if (chatInputAndSendView != null) {
            chatInputAndSendView.setChatInputAndSendViewListener(chatInputAndSendViewListener);
        }
    }

    public void setChatInputAndSendViewStateListener(ChatInputAndSendView.ChatInputAndSendViewStateListener listener) {
        if (chatInputAndSendView != null) {
            chatInputAndSendView.setChatInputAndSendViewStateListener(listener);
        }
    }

    public void setHideSoftBoardOnSend(boolean hideInputViewOnSend) {
        if (chatInputAndSendView != null) {
            chatInputAndSendView.setHideInputSendViewOnSend(hideInputViewOnSend);
        }
    }

    @Override
    public void dismiss() {
        // The inner view and keyboard are hidden before super.dismiss so the keyboard does not
        // stay up after the window is gone.
        if (chatInputAndSendView != null) {
            chatInputAndSendView.hideInputSendView();
            SoftInputUtil.hideSoftInput(chatInputAndSendView);
        }
        super.dismiss();
    }


}
