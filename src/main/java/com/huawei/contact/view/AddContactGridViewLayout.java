/*
 * Panel for the selected-contact list: it inflates a title bar, a tip line, an AddContactGridView
 * and a confirm button, and animates the grid between an 80 dp strip and a computed expanded
 * height. Swipes on the title bar (onTouch) or on the grid (its scroll callback) expand or
 * collapse it. Tapping an item removes that contact from the shared list and collapses the panel
 * once the list is empty. Confirm clicks go to UiHook's around advice, which can proceed into
 * handleOnClick through OnClickClosure. setAddAttendeeModels must run before updateAttendeeList or
 * doExpandAnimation, since both use the adapter it creates.
 */
package com.huawei.contact.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.contact.adapter.AddContactItemAdapter;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddContactGridViewLayout extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = AddContactGridViewLayout.class.getSimpleName();

    private AddContactGridView addContactGridView;

    private View addContactTitleLayout;

    private TextView addContactTitle;

    private TextView addContactTip;

    private View addContactConfirmLayout;

    private View addContactConfirm;

    private ContactViewListener mListener;

    /**
     * One list object shared by the adapter, the delete helper on item taps and the confirm
     * callback, so removals made here are what the listener receives.
     */
    private List<ContactModel> mAddAttendeeModels;

    private AddContactItemAdapter addContactItemAdapter;

    /**
     * 活动页面
     */
    private BaseActivity mContext;

    /**
     * Updated at the start of doExpandAnimation, before the animation runs, so later swipes
     * compare against the requested state rather than the finished one.
     */
    private boolean isExpanded;

    /**
     * Grid height reached when expanding; the collapse animation starts from it, and it returns to
     * 0 when collapse finishes.
     */
    private int expandHeight = 0;

    /**
     * Title-bar touch positions on down and up, compared to detect a vertical swipe.
     */
    private float y1;

    private float y2;

    public AddContactGridViewLayout(Context context) {
        super(context);
        init(context);
    }

    public AddContactGridViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddContactGridViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AddContactGridViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Without an activity the method logs and returns before inflating, leaving every child
        // view unset.
        mContext = ContactUtil.getActivity(context);
        if (mContext == null) {
            HCLog.e(TAG, "context Activity is null");
            return;
        }
        // Inflated with this as parent only for its layout parameters, then attached explicitly by
        // addView.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_contact_add_gridview, this, false);
        addView(view);

        addContactTitleLayout = findViewById(R.id.hwmconf_contact_add_selected_contact_title_layout);
        addContactGridView = findViewById(R.id.hwmconf_contact_add_selected_contact_list);
        addContactTitle = findViewById(R.id.hwmconf_contact_add_selected_title);
        addContactTitle.getPaint().setFakeBoldText(true);
        addContactTip = findViewById(R.id.hwmconf_contact_add_selected_contact_tips);
        addContactConfirmLayout = findViewById(R.id.hwmconf_contact_add_selected_contact_confirm_layout);
        addContactConfirm = findViewById(R.id.hwmconf_contact_add_selected_contact_confirm);

        addContactConfirm.setOnClickListener(this);
        // Touches on the title bar feed onTouch, which detects expand and collapse swipes.
        addContactTitleLayout.setOnTouchListener(this);
    }

    public void setAddAttendeeModels(List<ContactModel> addAttendeeModels) {
        this.mAddAttendeeModels = addAttendeeModels;
        // The adapter gets the application context from Utils.getApp() rather than the activity.
        addContactItemAdapter = new AddContactItemAdapter(Utils.getApp(), this.mAddAttendeeModels);
        addContactGridView.setAdapter(addContactItemAdapter);
        // On a tapped contact: remove it from the shared list, refresh grid and tip, tell the
        // listener, and collapse if nothing is left.
        addContactGridView.setOnItemClickCallBack(new HwmCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof ContactModel) {
                    ContactModel contactModel = (ContactModel) obj;
                    ContactUtil.deleteContactModel(contactModel, mAddAttendeeModels);
                    if (null != addContactItemAdapter) {
                        addContactItemAdapter.notifyDataSetChanged();
                        initSelectContactTipText();
                    }
                    mListener.onItemClicked();
                    if (mAddAttendeeModels.isEmpty()) {
                        doExpandAnimation(false);
                    }
                }
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
        // The grid reports true for an upward swipe and false for a downward one; an animation
        // runs only when that changes the current state.
        addContactGridView.setViewScrollCallback(new HwmCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof Boolean) {
                    boolean isExpand = (boolean) obj;
                    if (isExpand && !isExpanded) {
                        doExpandAnimation(true);
                    } else if (!isExpand && isExpanded) {
                        doExpandAnimation(false);
                    }
                }
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
        // Passing null is enough because AddContactGridView ignores the argument and installs the
        // wrapper that drives the item click callback above; without this call taps never reach
        // it.
        addContactGridView.setOnItemClickListener(null);
        initSelectContactTipText();
    }

    private void initSelectContactTipText() {
        // Example: three selected contacts give the add string followed by "3/500". With an empty
        // list the title bar, title and grid are hidden and confirm is disabled.
        if (!mAddAttendeeModels.isEmpty()) {
            addContactTip.setText(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_new)
                    + mAddAttendeeModels.size() + "/500");
            addContactTitleLayout.setVisibility(VISIBLE);
            addContactGridView.setVisibility(VISIBLE);
            addContactConfirm.setEnabled(true);
        } else {
            addContactTip.setText(com.huawei.cloudlink.permission.R.string.hwmconf_contact_add_empty);
            addContactTitleLayout.setVisibility(GONE);
            addContactTitle.setVisibility(GONE);
            addContactGridView.setVisibility(GONE);
            addContactConfirm.setEnabled(false);
        }
    }

    public void setListener(ContactViewListener listener) {
        this.mListener = listener;
    }

    public void updateAttendeeList() {
        initSelectContactTipText();
        addContactItemAdapter.notifyDataSetChanged();
    }

    /**
     * Static description of the onClick execution, built once in the static block and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory(
                "AddContactGridViewLayout.java", AddContactGridViewLayout.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.contact.view.AddContactGridViewLayout", "android.view.View", "v",
                        "", "void"),
                201);
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds a join point with this as both caller and target and v as argument, packs
            // this, v and joinPoint in the order OnClickClosure.run reads them, and lets UiHook's
            // around advice decide whether handleOnClick runs.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            UiHook aspectObj = UiHook.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            ProceedingJoinPoint argvsPoint = new OnClickClosure(closureArgs).linkClosureAndJoinPoint(69648);
            aspectObj.aroundJoinClickPoint(argvsPoint);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, propagates unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * 点击处理：隐藏软键盘，点击确认按钮时回调已选联系人
     * @param v 被点击的视图
     * @param joinPoint 切点
     */
    static final void handleOnClick(AddContactGridViewLayout addContactGridViewLayout, View v, JoinPoint joinPoint) {
        // The soft keyboard is hidden on every click, even when no listener is set.
        Context context = addContactGridViewLayout.getContext();
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.hideSoftInput();
        }
        if (addContactGridViewLayout.mListener == null) {
            return;
        }
        // Only the confirm button reports the selected list.
        if (R.id.hwmconf_contact_add_selected_contact_confirm == v.getId()) {
            addContactGridViewLayout.mListener.onClickAddContactConfirm(addContactGridViewLayout.mAddAttendeeModels);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Example: down at y=120 and up at y=40 differ by 80 > 50, so a collapsed panel expands.
        // Returning true otherwise keeps the title bar receiving the rest of the gesture after
        // down.
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                y1 = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                y2 = motionEvent.getY();
                if (y1 - y2 > 50 && !isExpanded) {
                    doExpandAnimation(true);
                    return false;
                } else if (y2 - y1 > 50 && isExpanded) {
                    doExpandAnimation(false);
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void doExpandAnimation(boolean isExpand) {
        // State and adapter flag are set first; an expand request on an empty adapter is reverted
        // below and returns without animating.
        this.isExpanded = isExpand;
        addContactItemAdapter.setExpanded(isExpand);
        mContext.hideSoftInput();
        if (isExpand) {
            if (addContactItemAdapter.getCount() == 0) {
                isExpanded = false;
                addContactItemAdapter.setExpanded(isExpanded);
                return;
            }
            addContactTitle.setVisibility(VISIBLE);
            showAnimation(addContactTitle);
            // measure(0, 0) passes UNSPECIFIED specs, so the measured heights used below are the
            // views' own content heights.
            measure(0, 0);
            addContactConfirmLayout.measure(0, 0);
            addContactTitleLayout.measure(0, 0);
            addContactTitle.measure(0, 0);
            // 展开的高度
            expandHeight = (int) (LayoutUtil.getScreenHeight(mContext) - (addContactConfirmLayout.getMeasuredHeight() * 2)
                    - addContactTitleLayout.getMeasuredHeight() - LayoutUtil.getScreenDensity() * 72
                    - LayoutUtil.getNavigationBarHeight(mContext));
            // expandHeight is screen height minus twice the confirm bar, the title bar, 72 dp and
            // the navigation bar; for example 2000 − 300 − 100 − 216 (density 3) − 120 = 1264 px.
            // The grid grows from the confirm bar's height to that value over 250 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(addContactConfirmLayout.getMeasuredHeight(), expandHeight);
            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(valueAnimator1 -> {
                float value = (float) valueAnimator1.getAnimatedValue();
                // The cast requires the grid's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addContactGridView.getLayoutParams();
                params.height = (int) value;
                addContactGridView.setLayoutParams(params);
                addContactGridView.setVisibility(VISIBLE);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    addContactGridView.setVisibility(VISIBLE);
                    // Once fully expanded the grid returns to its first row and scrolling is
                    // unblocked.
                    addContactGridView.smoothScrollToPositionFromTop(0, 0);
                    addContactGridView.setDisableScroll(false);
                    addContactItemAdapter.notifyDataSetChanged();
                }
            });
            valueAnimator.setTarget(this);
            valueAnimator.start();
        } else {
            // Collapsing first scrolls to the last item, then shrinks the grid from expandHeight
            // to 80 dp; if expandHeight is already 0 it grows from 0 instead.
            addContactGridView.smoothScrollToPosition(addContactGridView.getCount());
            measure(0, 0);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(expandHeight, LayoutUtil.getScreenDensity() * 80);

            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(valueAnimator12 -> {
                float value = (float) valueAnimator12.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addContactGridView.getLayoutParams();
                params.height = (int) value;
                addContactGridView.setLayoutParams(params);
            });
            addContactItemAdapter.notifyDataSetChanged();
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ViewGroup.LayoutParams layoutParams = addContactGridView.getLayoutParams();
                    // The end height is set to 80 dp explicitly so the grid rests at the collapsed
                    // size whatever the last animated frame was; an empty list also hides the
                    // grid, and scrolling is blocked again.
                    layoutParams.height = (int) (LayoutUtil.getScreenDensity() * 80);
                    addContactGridView.setLayoutParams(layoutParams);
                    if (mAddAttendeeModels.isEmpty()) {
                        addContactGridView.setVisibility(GONE);
                    }
                    addContactTitle.setVisibility(GONE);
                    expandHeight = 0;
                    addContactGridView.setDisableScroll(true);
                }
            });
            // The title fades out alongside the height animation and is set to GONE when that
            // animation ends.
            hideAnimation(addContactTitle);
            valueAnimator.setTarget(this);
            valueAnimator.start();
        }
    }

    public AddContactGridView getAddContactGridView() {
        return addContactGridView;
    }

    private void showAnimation(View view) {
        // Fades the view in over 250 ms by animating its alpha from 0 to 1; hideAnimation does the
        // reverse.
        ObjectAnimator animatorTxtTip = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
        animatorTxtTip.setDuration(250);
        animatorTxtTip.start();
    }

    private void hideAnimation(View view) {
        ObjectAnimator animatorTxtTip = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F);
        animatorTxtTip.setDuration(250);
        animatorTxtTip.start();
    }

    /**
     * 收缩gridView
     * @param isContract 是否收缩
     */
    public void contractGridView(boolean isContract) {
        // Hides or shows only the grid; isExpanded and the grid height are left unchanged.
        addContactGridView.setVisibility(isContract ? View.GONE : View.VISIBLE);
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
