/*
 * One bullet-screen bubble. setmBulletScreenTxt shows the sender name and message in one of two
 * layouts. If the name fits, a single styled text view holds everything. If it is too wide, a
 * separate name view and content view are used. Chairman messages add a rounded chairman label.
 * Five seconds after construction the inner container fades to transparent over two seconds,
 * whatever content was set.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmconf.presentation.view.drawable.RoundedBackgroundSpan;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

public class BulletScreenItemView extends RelativeLayout {

    private static final String TAG = BulletScreenItemView.class.getSimpleName();

    /**
     * Extra pixels added to the measured width of name plus chairman text before comparing with
     * the text view's max width.
     */
    private static final int CHAIRMAN_LABEL_LENGTH = 40;

    private TextView mBulletScreenTxt;

    private LinearLayout mBulletScreenListContainer;

    private TextView mChairManLabel;
    private TextView mChatName;
    private TextView mChatTxt;
    private LinearLayout mChatAndNameContainer;

    public BulletScreenItemView(Context context) {
        super(context);
        this.init(context);
    }

    public BulletScreenItemView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.init(context);
    }

    public BulletScreenItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       this.init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_bullet_screen_item_layout, this, false);
        addView(view);

        mBulletScreenListContainer = findViewById(R.id.hwmconf_bullet_screen_list_container);
        mBulletScreenTxt = findViewById(R.id.hwmconf_bullet_screen_txt);

        mChatAndNameContainer = findViewById(R.id.chat_name_and_txt_container);
        mChatName = findViewById(R.id.chat_name);
        mChatTxt = findViewById(R.id.chat_txt);
        mChairManLabel = findViewById(R.id.chairman_label);

        // The Handler is created on the constructing thread's looper, and the timer starts at
        // construction rather than at attach or display.
        new Handler().postDelayed(() -> {
            if (mBulletScreenListContainer != null) {
                mBulletScreenListContainer.animate().alpha(0.0f).setDuration(2000).start();
            }
        }, 5000);

    }

    /**
     * 处理弹幕展示内容
     *
     * @param chatItemModel
     */
    public void setmBulletScreenTxt(ChatItemModel chatItemModel) {
        if (mBulletScreenTxt == null || chatItemModel == null) {
            HCLog.e(TAG, "mBulletScreenTxt or chatItemModel is null");
            return;
        }

        // Sets the paint to the view's text size so measureText matches the rendered width.
        TextPaint mTextPaint = mBulletScreenTxt.getPaint();
        mTextPaint.setTextSize(mBulletScreenTxt.getTextSize());

        // The two trailing spaces separate the name from what follows and are counted in the width
        // checks.
        String name = chatItemModel.getName() + "  ";
        String chairmanString = Utils.getResContext()
            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_is_chairman);
        // toString drops any spans the content carried.
        String chatContent = chatItemModel.getContent().toString();

        if (chatItemModel.isChairman()) {// 区分主持人
            chairmanBulletView(chatItemModel, mTextPaint, name, chairmanString, chatContent);
        } else { // 处理普通成员弹幕的展示
            guestBulletView(chatItemModel, mTextPaint, name, chatContent);
        }
    }

    /**
     * 处理普通成员的样式
     * @param chatItemModel
     * @param mTextPaint
     * @param name
     * @param chatContent
     */
    private void guestBulletView(ChatItemModel chatItemModel, TextPaint mTextPaint, String name, String chatContent) {
        // 测量昵称文本的宽度
        int mTextViewWidth = (int) (mTextPaint.measureText(name));

        if (mBulletScreenTxt == null || mChatAndNameContainer == null || mChairManLabel == null
            || mChatName == null || mChatTxt == null) {
            return;
        }

        // Strictly greater here, while the chairman path uses >=. Example: max width 300 and a
        // name measuring 320 picks the two-part layout, with the name capped at the hwmconf_dp_224
        // size.
        if (mTextViewWidth > mBulletScreenTxt.getMaxWidth()) {
            mBulletScreenTxt.setVisibility(GONE);
            mChatAndNameContainer.setVisibility(VISIBLE);
            mChairManLabel.setVisibility(GONE);
            mChatName.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_224));
            mChatName.setText(name);
            mChatTxt.setText(chatItemModel.getContent().toString());
        } else {
            mBulletScreenTxt.setVisibility(VISIBLE);
            mChatAndNameContainer.setVisibility(GONE);

            SpannableStringBuilder hint = new SpannableStringBuilder(name + chatContent);

            // The name range [0, name.length) gets the name colour and the content range after it
            // gets white. Example: name "Ann  " (5 chars) plus "hi" gives name colour on 0–5 and
            // white on 5–7.
            hint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_66bbff)), 0,
                name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_white)), name.length(),
                name.length() + chatContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mBulletScreenTxt.setText(hint);
        }
    }

    /**
     * 处理主持人的样式
     * @param chatItemModel
     * @param mTextPaint
     * @param name
     * @param chairmanString
     * @param chatContent
     */
    private void chairmanBulletView(ChatItemModel chatItemModel, TextPaint mTextPaint, String name,
        String chairmanString, String chatContent) {
        // Width is name plus chairman text plus CHAIRMAN_LABEL_LENGTH, and it is compared against
        // the same max width as the guest path.
        int mTextViewWidth =
            (int) (mTextPaint.measureText(name + chairmanString)) + CHAIRMAN_LABEL_LENGTH;

        if (mBulletScreenTxt == null || mChatAndNameContainer == null || mChairManLabel == null
            || mChatName == null || mChatTxt == null) {
            return;
        }

        if (mTextViewWidth >= mBulletScreenTxt.getMaxWidth()) {
            mBulletScreenTxt.setVisibility(GONE);
            mChatAndNameContainer.setVisibility(VISIBLE);

            // In the two-part layout only the name is coloured here; the chairman marker is the
            // separate label view shown below.
            SpannableStringBuilder hint = new SpannableStringBuilder(name);

            hint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_66bbff)), 0,
                name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mChairManLabel.setVisibility(VISIBLE);
            mChatName.setText(hint);
            mChatTxt.setText(chatItemModel.getContent().toString());
        } else {
            mBulletScreenTxt.setVisibility(VISIBLE);
            mChatAndNameContainer.setVisibility(GONE);

            // Layout is name, chairman text, two spaces, then content. Example: with a 5-char name
            // and chairman text of length c, the rounded label covers [5, 5+c) and white runs from
            // 5+c to the end, including the two spaces.
            String bulletText = name + chairmanString + "  " + chatContent;
            SpannableString spannableString = new SpannableString(bulletText);

            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_66bbff)),
                0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // RoundedBackgroundSpan gets the colour resource id and the label string, not a
            // resolved colour.
            spannableString.setSpan(new RoundedBackgroundSpan(this.getContext(),
                R.color.hwmconf_color_0d94ff, chairmanString), name.length(),
                name.length() + chairmanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_white)),
                name.length() + chairmanString.length(),
                bulletText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mBulletScreenTxt.setText(spannableString);
        }
    }
}
