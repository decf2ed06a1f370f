/*
 * Overlay that stacks chat messages as bullet-screen bubbles at the bottom of the screen. Each new
 * bubble is aligned to the bottom, older bubbles slide up by its height, and the new one fades in.
 * Live messages go through createBulletScreenView, which accepts at most one every 200 ms.
 * Messages stored with setUnReadMessageList are replayed later by showBulletScreenView. The stored
 * messages and the live views are each capped at MAX_ITEM, and the oldest entry is dropped first.
 */
package com.huawei.hwmchat.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

public class BulletScreenItemContainer extends RelativeLayout {
    /**
     * Cap on both the stored messages and the live bubble views.
     */
    private static final int MAX_ITEM = 10;

    /**
     * Time of the last accepted message; starting at 0 lets the first message through.
     */
    private long lastTimeStamp = 0;

    private RelativeLayout mBulletScreenContainer;
    private List<BulletScreenItemView> bulletScreenViewList = new ArrayList<>();

    private List<ChatItemModel> chatItemList = new ArrayList<>();

    /**
     * Holds only the most recent fade-in animator, which clearSource cancels.
     */
    private ObjectAnimator objectAnimator = null;

    public BulletScreenItemContainer(Context context) {
        super(context);
        init(context);
    }

    public BulletScreenItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BulletScreenItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BulletScreenItemContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_bullet_screen_container_layout, this, false);
        addView(view);

        mBulletScreenContainer = findViewById(R.id.bullet_screen_container);
        mBulletScreenContainer.setVisibility(ConfUIConfig.getInstance().isShowBulletScreen() ? VISIBLE : GONE);
    }

    public void clearSource() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }

    /**
     * 外部写入未读消息列表 用作弹幕显示
     *
     * @param chatItemModel
     */
    public void setUnReadMessageList(ChatItemModel chatItemModel) {

        if (chatItemList != null) {
            chatItemList.add(chatItemModel);
            // Example: adding an 11th message removes index 0, the oldest.
            if (chatItemList.size() > MAX_ITEM) {
                chatItemList.remove(0);
            }
        }
    }

    /**
     * 创建弹幕显示View
     *
     * @param chatItemModel
     */
    public void createBulletScreenView(ChatItemModel chatItemModel) {
        if (!ConfUIConfig.getInstance().isShowBulletScreen()) {
            return;
        }

        long curTimeStamp = System.currentTimeMillis();

        // 连续显示信息的时间间隔要控制在200ms
        if (curTimeStamp - lastTimeStamp < 200 && curTimeStamp > lastTimeStamp) {
            return;
        }

        lastTimeStamp = curTimeStamp;

        createBulletScreenItem(chatItemModel);

        if (mBulletScreenContainer != null && bulletScreenViewList != null) {
            // Posted so the new view has been laid out and has a height. Every older bubble moves
            // up by the newest bubble's height over 200 ms, and the newest fades in after a 200 ms
            // delay over 100 ms.
            mBulletScreenContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (bulletScreenViewList.size() > 1) {
                        for (int i = 0; i < bulletScreenViewList.size() - 1; i++) {
                            bulletScreenViewList.get(i).animate()
                                    .translationYBy(-bulletScreenViewList.get(bulletScreenViewList.size() - 1)
                                            .getHeight())
                                    .setDuration(200).start();
                        }
                    }
                    if (bulletScreenViewList.size() > 0) {
                        objectAnimator =
                                ObjectAnimator.ofFloat(bulletScreenViewList.get(bulletScreenViewList.size() - 1),
                                        "alpha", 0f, 1f);
                        objectAnimator.setStartDelay(200);
                        objectAnimator.setDuration(100);
                        objectAnimator.start();
                    }
                }
            });

        }
    }

    /**
     * 创建ITEM
     *
     * @param chatItemModel
     */
    private void createBulletScreenItem(ChatItemModel chatItemModel) {
        BulletScreenItemView bulletScreenView = new BulletScreenItemView(getContext());
        bulletScreenView.setmBulletScreenTxt(chatItemModel);
        // Starts transparent; only the fade animators make it visible.
        bulletScreenView.setAlpha(0f);

        LayoutParams blp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every bubble is aligned to the bottom, so bubbles overlap until they are translated
        // upward.
        blp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (bulletScreenViewList != null && mBulletScreenContainer != null) {
            bulletScreenViewList.add(bulletScreenView);
            mBulletScreenContainer.addView(bulletScreenView, blp);
            // Drops the oldest bubble from the list and from the container, relying on the
            // container's child 0 being the earliest added.
            if (bulletScreenViewList.size() > MAX_ITEM) {
                bulletScreenViewList.remove(0).clearAnimation();
                mBulletScreenContainer.removeViewAt(0);
            }

        }

    }

    /**
     * 设置容器的显示/隐藏状态，隐藏时清空弹幕View和数据源
     * @param isShow
     */
    public void setBulletScreenContainerShow(boolean isShow) {
        if (mBulletScreenContainer == null || bulletScreenViewList == null || chatItemList == null) {
            return;
        }
        if (isShow) {
            mBulletScreenContainer.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the layout space. Hiding also discards bubbles and stored messages,
            // so nothing from before is replayed when shown again.
            mBulletScreenContainer.setVisibility(INVISIBLE);
            mBulletScreenContainer.removeAllViews();
            bulletScreenViewList.clear();
            chatItemList.clear();
        }
    }

    /**
     * 工具栏、弹幕和输入框配合动效后 显示弹幕
     */
    public void showBulletScreenView() {
        if (bulletScreenViewList == null || chatItemList == null || mBulletScreenContainer == null) {
            return;
        }
        // The list is cleared first so the offsets below are computed only from the bubbles
        // rebuilt from stored messages.
        bulletScreenViewList.clear();

        for (int i = 0; i < chatItemList.size(); i++) {
            createBulletScreenItem(chatItemList.get(i));
        }
        chatItemList.clear();

        mBulletScreenContainer.post(new Runnable() {
            @Override
            public void run() {
                // Each row moves up by the sum of (height + 2) over the rows below it. Example:
                // three 40 px bubbles move 0, 42 and 84 px, with the newest staying at the bottom.
                int moveDistance = 0;

                //需要几个分别往上走几个分行
                for (int i = 0; i < bulletScreenViewList.size(); i++) {
                    //分行需要移动的距离 = 该行下方所有行的高度之和
                    for (int j = 0; j < i; j++) {
                        //+2是两条消息间的间距，除去最上层那条消息外，每条消息的距离+1条消息距离下面那条消息的距离
                        moveDistance +=
                                2 + bulletScreenViewList.get(bulletScreenViewList.size() - 1 - j).getHeight();
                    }

                    bulletScreenViewList.get(bulletScreenViewList.size() - 1 - i).animate().translationYBy(
                            -moveDistance).start();
                    // Fades every rebuilt bubble to opaque at the same time as it moves.
                    bulletScreenViewList.get(bulletScreenViewList.size() - 1 - i).animate().alpha(1F).start();
                    moveDistance = 0;
                }
            }
        });

    }
}
