/*
 * Provides a search box with a cancel button that slides into view when the field gains focus, and
 * slides out when the search is cancelled or the field loses focus while empty. Focus changes and
 * the cancel click call showAnimation and dismissAnimation. These animate the field's right margin
 * between zero and a cached width while fading the cancel button. The current margin tells both
 * methods which state the layout is in. An optional empty view, given through setEmptyView, shows
 * while the field is focused and empty, and hides as text is typed, on collapse, or when tapped.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmmobileconfui.R;

public class SearchLayout extends RelativeLayout {

    private EditText mSearchInput;

    private TextView mCancelSearch;

    private View mEmptyView;

    /**
     * Expanded right margin in pixels; stays zero until showAnimation first computes it.
     */
    private int mMarginRight = 0;

    private Animation showCancelAnimation;

    private Animation hideCancelAnimation;

    /**
     * Mirrors the input's focus, so the text watcher can decide whether the empty view shows.
     */
    private boolean isSearchFocus = false;

    public SearchLayout(Context context) {
        super(context);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot false and then added, so the inflated root becomes this
        // layout's single child.
        View contextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_search_layout, this, false);
        addView(contextView);
        mSearchInput = findViewById(R.id.conf_search);
        mCancelSearch = findViewById(R.id.conf_cancel_search);
        mSearchInput.setOnFocusChangeListener((view, isFocus) -> {
            isSearchFocus = isFocus;
            if (isFocus) {
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(TextUtils.isEmpty(mSearchInput.getText().toString())
                            ? View.VISIBLE : View.GONE);
                }
                showAnimation();
            } else if (mSearchInput.getText().toString().length() == 0) {
                dismissAnimation();
            }
        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchInput.getWindowToken(), 0);
                    mSearchInput.clearFocus();
                    // Consumes the search key; other actions return false and get default
                    // handling.
                    return true;
                }
                return false;
            }
        });
        mCancelSearch.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchInput.getWindowToken(), 0);
            dismissAnimation();
            // setText also reaches any watchers added through addTextChangedListener, so they see
            // the cleared query.
            mSearchInput.setText("");
            // Dropping focus lets the next tap on the field fire a focus change and reopen the layout.
            mSearchInput.clearFocus();
        });
        showCancelAnimation = AnimationUtils.loadAnimation(context,
                com.mapp.hccommonui.R.anim.hwmconf_enter_alpha_200);
        // Fill-after keeps the cancel button at the animation's final alpha instead of snapping
        // back.
        showCancelAnimation.setFillAfter(true);
        hideCancelAnimation = AnimationUtils.loadAnimation(context, com.mapp.hccommonui.R.anim.hwmconf_exit_alpha);
        hideCancelAnimation.setFillAfter(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Wraps the caller's watcher and forwards only onTextChanged to it; each call adds another
        // wrapper to the field.
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mEmptyView != null) {
                    // The empty view shows only while the field is focused and has no text; typing
                    // the first character hides it.
                    mEmptyView.setVisibility(isSearchFocus && TextUtils.isEmpty(charSequence)
                            ? View.VISIBLE : View.GONE);
                }
                watcher.onTextChanged(charSequence, i, i1, i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {

    }

    private void showAnimation() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) (mSearchInput.getLayoutParams());
        // A nonzero margin means the field is already expanded or partway through an animation, so
        // no second expansion starts.
        if (lp.rightMargin != 0) {
            return;
        }
        if (mMarginRight == 0) {
            // Computed once from the measured cancel width plus 16dp; for example, a 120-pixel
            // button plus 48 pixels for 16dp gives 168.
            mMarginRight = mCancelSearch.getMeasuredWidth()
                    + DensityUtil.dp2px(16f);
        }
        startValAnim(0, mMarginRight);
        mCancelSearch.startAnimation(showCancelAnimation);
    }

    private void dismissAnimation() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) (mSearchInput.getLayoutParams());
        // Collapses only from the fully expanded margin, so a call made during an expansion is
        // ignored.
        if (lp.rightMargin != mMarginRight) {
            return;
        }
        startValAnim(mMarginRight, 0);
        mCancelSearch.startAnimation(hideCancelAnimation);
    }

    private void startValAnim(final int from, final int to) {
        ValueAnimator valAnim = ValueAnimator.ofInt(from, to);
        // A 100 ms linear change of the right margin.
        valAnim.setDuration(100);
        valAnim.setInterpolator(new LinearInterpolator());
        valAnim.addUpdateListener(animation -> {
            // Each frame writes the value into the margin, and setLayoutParams lays the field out
            // again so it shrinks or grows.
            int val = Integer.valueOf(animation.getAnimatedValue().toString());
            LayoutParams lp = (LayoutParams) (mSearchInput.getLayoutParams());
            lp.rightMargin = val;
            mSearchInput.setLayoutParams(lp);
        });
        valAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The empty view is hidden only after a collapse, such as 168 to 0, and only when
                // no query remains.
                if (from > to) {
                    if (mEmptyView != null && TextUtils.isEmpty(mSearchInput.getText().toString())) {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valAnim.start();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // Tapping the empty view hides it.
        emptyView.setOnClickListener(view -> {
            mEmptyView.setVisibility(GONE);
        });
    }
}
