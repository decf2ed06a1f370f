/*
 * A ViewFlipper that shows one page per shared image, switches pages on horizontal flings and
 * drives periodic frame requests. addImage decodes and rotates each bitmap, adds a page for it and
 * posts shareRunnable, which asks the listener for a frame every 100 ms while a source id is set,
 * sharing is on and a bitmap exists for the displayed child. Slide animations repost the runnable
 * at start and end, and at the end they step currentPosition with wrap-around before reporting it.
 * release removes pending posts, drops the pages and recycles the bitmaps.
 */
package com.jalrovik.sdk.sample.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.log.L;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.jalrovik.sdk.sample.R;
import com.jalrovik.sdk.sample.share.imageselector.ImageParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description:自定义ViewFlipper,实现共享照片的滑动
 */
public class ShareImageView extends ViewFlipper implements GestureDetector.OnGestureListener {

    private static final String TAG = ShareImageView.class.getSimpleName();

    /**
     * 手势阀值
     */
    private static final int FLING_MOVE_THRESHOLD = 120;
    private GestureDetector gestureDetector;

    /**
     * Set only by startShareCallback and disposed by stopShareCallback.
     */
    private Disposable callbackDis;
    private Animation animationLeftin;
    private Animation animationLeftout;
    private Animation animationRightin;
    private Animation animationRightout;
    private LayoutInflater layoutInflater;
    /**
     * Page index kept apart from getDisplayedChild; the animation end handlers keep it within 0 to
     * shareImageSize minus 1.
     */
    private int currentPosition;
    private List<ImageParams> shareImages;
    /**
     * Bitmaps owned by this view and recycled in release; addImage appends to this list.
     */
    private List<Bitmap> shareBitmaps;
    private int shareImageSize;
    private boolean isSharing;

    /**
     * Kept so onSingleTapUp can deliver clicks while the gesture detector consumes the touches.
     */
    private OnClickListener onClickListener;

    private CircleIndicatorListener indicatorListener;

    private ShareImageEventListener shareImageEventListener;

    private String localSourceId;

    private Runnable shareRunnable;

    /**
     * When false, onFling ignores swipes so the page cannot change.
     */
    private boolean enableSwitch = true;

    public interface CircleIndicatorListener {
        public void updatePositon(int positon);
    }

    public ShareImageView(Context context) {
        this(context, null);
    }

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), this);
        layoutInflater = LayoutInflater.from(getContext());
        //添加动画
        animationLeftin = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        animationLeftout = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        animationRightin = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
        animationRightout = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);
        animationLeftin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                // Relayout and an immediate frame request, so the remote side sees the slide as it
                // starts.
                requestLayout();
                post(shareRunnable);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // With three images, position 2 becomes 3 and wraps to 0.
                currentPosition++;
                if (currentPosition > shareImageSize - 1) {
                    currentPosition = 0;
                }
                if (ShareImageView.this.indicatorListener != null) {
                    ShareImageView.this.indicatorListener.updatePositon(currentPosition);
                }
                post(shareRunnable);
            }

        });
        animationRightin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                requestLayout();
                post(shareRunnable);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // With three images, position 0 becomes -1 and wraps to 2.
                currentPosition--;
                if (currentPosition < 0) {
                    currentPosition = shareImageSize - 1;
                }
                if (ShareImageView.this.indicatorListener != null) {
                    ShareImageView.this.indicatorListener.updatePositon(currentPosition);
                }
                post(shareRunnable);
            }

        });

        shareRunnable = new Runnable() {
            @Override
            public void run() {
                // Dropping pending posts first means the many posts from addImage and the
                // animations merge into one 100 ms chain instead of several.
                removeCallbacks(shareRunnable);
                if (localSourceId != null && isSharing) {
                    // Once any condition fails the chain stops rescheduling, and only a later post
                    // starts it again.
                    if (shareBitmaps != null && shareBitmaps.size() > getDisplayedChild()) {
                        if (shareImageEventListener != null) {
                            shareImageEventListener.onSendShareImage(localSourceId);
                        }

                        // About ten frame requests per second.
                        postDelayed(shareRunnable, 100);
                    }
                }
            }
        };
    }

    public void enableSwitch() {
        enableSwitch = true;
    }

    public void disableSwitch() {
        enableSwitch = false;
    }

    private void startShareCallback() {
        // Ticks come from the io scheduler but are observed on the main thread, where
        // getDisplayedChild and the listener's view rendering run.
        callbackDis = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (localSourceId != null && isSharing) {
                        if (shareBitmaps != null && shareBitmaps.size() > getDisplayedChild()) {
                            if (shareImageEventListener != null) {
                                shareImageEventListener.onSendShareImage(localSourceId);
                            }
                        }
                    }
                });
    }

    private void stopShareCallback() {
        if (callbackDis != null && !callbackDis.isDisposed()) {
            callbackDis.dispose();
        }
    }

    public void addImage(String localSourceId, ArrayList<ImageParams> paramsList) {
        // Both fields are replaced; the list is kept by reference, so release clears the caller's
        // list.
        this.localSourceId = localSourceId;
        this.shareImages = paramsList;
        ImageView imageView = null;
        currentPosition = 0;
        isSharing = true;
        // The list is created once and not cleared here, so a second addImage without release
        // appends to it and to the pages.
        if (shareBitmaps == null) {
            shareBitmaps = new ArrayList<>();
        }
        if (shareImages != null && shareImages.size() > 0) {
            for (ImageParams params : shareImages) {
                Log.d(TAG, params.toString());
                Bitmap bitmap = BitmapUtil.convertFile2Bitmap(params.path, params.w, params.h);
                View item = layoutInflater.inflate(R.layout.call_shareimg_item, this, false);
                imageView = (ImageView) item.findViewById(R.id.img_view_share);
                // The rotated copy is kept and the decoded original is recycled; a 90 degree turn
                // swaps width and height.
                if (params.orientation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(params.orientation);
                    Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    shareBitmaps.add(newBmp);
                    imageView.setImageBitmap(newBmp);
                    bitmap.recycle();
                } else {
                    shareBitmaps.add(bitmap);
                    imageView.setImageBitmap(bitmap);
                }
                addView(item);
            }
            // Updated only for a non-empty list, so an empty list keeps the earlier size.
            shareImageSize = shareBitmaps.size();
        }
        // Posted even when no images were added; the runnable then stops at its bitmap check.
        post(shareRunnable);
    }

    public void setShareImageEventListener(ShareImageEventListener shareImageEventListener) {
        this.shareImageEventListener = shareImageEventListener;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        super.setOnClickListener(onClickListener);
    }

    public void setCircleIndicatorListener(CircleIndicatorListener circleIndicatorListener) {
        this.indicatorListener = circleIndicatorListener;
    }

    public void release() {
        L.i(TAG, "release");
        removeAllViews();
        removeCallbacks(shareRunnable);
        shareImageSize = 0;
        currentPosition = 0;
        isSharing = true;
        // Already-recycled or null entries are skipped before the list is emptied.
        if (shareBitmaps != null && shareBitmaps.size() > 0) {
            for (Bitmap bitmap : shareBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            shareBitmaps.clear();
        }
        if (shareImages != null) {
            shareImages.clear();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With two or more pages the detector consumes every event; a single page falls back to
        // default handling so plain clicks still work.
        if (getChildCount() > 1) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down is required for the detector to report the later tap or fling.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Clicks are raised here because the detector consumes touches when two or more pages
        // exist.
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!enableSwitch) {
            return false;
        }
        // Only horizontal travel past 120 px counts, and velocity is ignored: x from 500 to 300
        // moves 200 and shows the next page, while 500 to 420 moves 80 and is ignored.
        if (e1.getX() - e2.getX() > FLING_MOVE_THRESHOLD) {//向左滑
            //下一张图片的动画
            setInAnimation(animationLeftin);
            setOutAnimation(animationLeftout);
            showNext();
            return true;
        } else if (e1.getX() - e2.getX() < -FLING_MOVE_THRESHOLD) {//向右滑
            //上一张图片的动画
            setInAnimation(animationRightin);
            setOutAnimation(animationRightout);
            showPrevious();
            return true;
        }
        return false;
    }

    /**
     * Implemented by the host, which renders and sends a frame each time this fires.
     */
    public interface ShareImageEventListener {
        void onSendShareImage(String localSourceId);
    }
}
