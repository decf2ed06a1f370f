/*
 * Turns a DanmakuCommand into one drawable line of on-screen text over a full-width background
 * strip. updateDanmaku runs three steps in order: parse converts the command's strings into sizes,
 * colors, speed and position codes; resetArgs builds the paints and text layouts and measures the
 * content; calculateDanmakuPosition places the text and the strip on the canvas. doDraw is then
 * called once per frame. It either moves the text left by the scroll speed, wrapping it back to
 * the right edge, or draws it centered. sizeChanged stores new canvas bounds and reruns the update
 * with the last command.
 */
package com.jalrovik.sdk.sample.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * 弹幕Item实现
 */
public class DanmakuItem implements IDanmakuItem {
    private Context mContext;

    private int canvasWidth;
    private int canvasHeight;

    private int location;
    private boolean scrollable = false;
    private int fontSize;// 字号： big、middle、small

    /**
     * 带透明度的背景色
     */
    private int backgroundRGBWithAlpha;
    /**
     * 字体颜色
     */
    private int fontRGB;
    private StaticLayout staticLayout;
    private StaticLayout storkeStaticLayout;

    /**
     * 文字距离每一行的上下边界线的距离
     */
    private int mTextVerticalMargin = 21;

    /**
     * mCurrY is set only by calculateDanmakuPosition; mCurrX is the text's left edge and decreases
     * each frame while scrolling.
     */
    private float mCurrX,mCurrY; //矩形当前的位置

    private float mContentWidth,mContentHeight;//内容区域的宽高

    private String content;
    private int scrollSpeed; // 飘屏速度： high（快）、middle（中）、low（慢）

    private TextPaint mTextPaint = new TextPaint(); //绘制文字的画笔
    private TextPaint mSlideTextPaint = new TextPaint();//滑动的文字描边画笔
    private Paint mBackgroundPaint = new Paint(); //绘制矩形背景的画笔
    private Rect mBackgroundRect = new Rect(); //保存矩形背景的信息

    private boolean emptyBackground = false;
    private String action;
    /**
     * doDraw draws nothing until the first complete update has finished, and it draws nothing
     * during each rebuild.
     */
    private boolean initialized = false;

    /**
     * Kept so sizeChanged can rebuild the item for new canvas bounds; stays null until the first
     * updateDanmaku with a non-null command.
     */
    private DanmakuCommand cachedCommand;

    DanmakuItem(Context context) {
        mContext = context;
    }

    @Override
    public void doDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        //绘制矩形背景
        canvas.drawRect(mBackgroundRect, mBackgroundPaint);

        //绘制文字
        if (scrollable && scrollSpeed > 0) {
            canvas.save();
            canvas.translate(mCurrX,mCurrY);
            // The black stroke layout is drawn first, so the fill layout on top leaves only an
            // outline around the glyphs.
            if (emptyBackground) {
                storkeStaticLayout.draw(canvas);
            }
            staticLayout.draw(canvas);
            canvas.restore();
                //更新当前的坐标值
            mCurrX -= scrollSpeed;
            // Once the text's right edge has passed the left border, the text restarts just beyond
            // the right border.
            if (mCurrX < -mContentWidth) {
                mCurrX = canvasWidth;
            }
        } else {
            canvas.save();
            // Centers narrower text: a canvas of 1080 and content of 400 give x = 340. Wider text
            // starts at 0.
            float x = mContentWidth > canvasWidth ? 0 : (canvasWidth - mContentWidth) / 2;
            mCurrX = x;
            canvas.translate(x, mCurrY);
            if (emptyBackground) {
                storkeStaticLayout.draw(canvas);
            }
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean isOut() {
        // True only once the text has moved entirely past the left edge, that is, when mCurrX is
        // below -mContentWidth.
        return mCurrX < 0 && Math.abs(mCurrX) > mContentWidth;
    }

    @Override
    public void release() {
    }

    @Override
    public float getWidth() {
        return mContentWidth;
    }

    @Override
    public float getHeight() {
        return mContentHeight;
    }

    @Override
    public void updateDanmaku(DanmakuCommand danmakuCommand) {
        if (danmakuCommand == null) {
            return;
        }
        // The order matters. parse sets fontSize and mTextVerticalMargin, which resetArgs uses,
        // and resetArgs sets mContentHeight and mContentWidth, which calculateDanmakuPosition
        // uses.
        initialized = false;
        this.cachedCommand = danmakuCommand;
        parse(danmakuCommand);
        resetArgs(); //重新初始化参数信息
        calculateDanmakuPosition();  //计算矩形以及文字的初始x坐标
        initialized = true;
    }

    /**
     * 计算字体高度
     */
    private static int getFontHeight(TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height runs from the font's top line to its descent, rounded up plus two pixels. It
        // sizes both the text and the background strip.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    @Override
    public void sizeChanged(int w, int h) {
        this.canvasWidth = w;
        this.canvasHeight = h;
        // With no command yet, the cached value is null and updateDanmaku returns, so only the new
        // bounds are kept.
        updateDanmaku(cachedCommand);
    }

    /**
     * 初始化画笔和文字布局
     */
    private void resetArgs() {
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(fontRGB);
        mTextPaint.setTextSize(fontSize);
        mContentHeight = getFontHeight(mTextPaint);

        mSlideTextPaint.setAntiAlias(true);
        // The outline paint is always black with a 3-pixel stroke, whatever the font color.
        mSlideTextPaint.setColor(Color.BLACK);
        mSlideTextPaint.setTextSize(fontSize);
        mSlideTextPaint.setStyle(Paint.Style.STROKE);
        mSlideTextPaint.setStrokeWidth(3f);

        if (scrollable && scrollSpeed > 0) {
            // Layout width is the measured single-line width plus one pixel, so the int truncation
            // cannot force a wrap. Scrolling text may be wider than the canvas.
            this.staticLayout = new StaticLayout(content, mTextPaint, (int) Layout.getDesiredWidth(content, 0, content.length(), mTextPaint) + 1,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            this.storkeStaticLayout = new StaticLayout(content, mSlideTextPaint, (int) Layout.getDesiredWidth(content, 0, content.length(), mSlideTextPaint) + 1,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        } else {
            // Still text also passes canvasWidth as the ellipsize width with END truncation, for
            // content wider than the canvas.
            this.staticLayout = new StaticLayout(content, 0, content.length(), mTextPaint, (int) Layout.getDesiredWidth(content, 0, content.length(), mTextPaint) + 1,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, TextUtils.TruncateAt.END, canvasWidth);
            this.storkeStaticLayout = new StaticLayout(content, 0, content.length(), mSlideTextPaint, (int) Layout.getDesiredWidth(content, 0, content.length(), mSlideTextPaint) + 1,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, TextUtils.TruncateAt.END, canvasWidth);
        }
        mContentWidth = staticLayout.getWidth();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(backgroundRGBWithAlpha);// 设置颜色
        mBackgroundPaint.setStyle(Paint.Style.FILL);// 设置填满
    }

    /**
     * 计算矩形背景和文字的初始坐标等信息
     */
    private void calculateDanmakuPosition() {
        mCurrX = canvasWidth;
        // Location codes come from parseLocation: 0 is top, 1 is middle, and anything else is
        // bottom.
        if (location == 0) {
            mCurrY = mTextVerticalMargin;
        } else if (location == 1) {
            mCurrY = (canvasHeight - mContentHeight) / 2;
        } else {
            // A canvas height of 1080, a margin of 33 and text 60 high give mCurrY = 987, and a
            // strip from 954 to 1080.
            mCurrY = canvasHeight - mTextVerticalMargin - mContentHeight;
        }

        mBackgroundRect.left = 0;
        mBackgroundRect.right = canvasWidth;
        // The strip extends one margin above and below the text; at top placement it starts at y =
        // 0.
        mBackgroundRect.top = (int) (mCurrY - mTextVerticalMargin);
        mBackgroundRect.bottom = (int) (mCurrY + mContentHeight + mTextVerticalMargin);
    }

    private void parse(DanmakuCommand command) {
        //Action
        String action = TextUtils.isEmpty(command.getAction()) ? "push" : command.getAction();
        this.action = action;
        //Content
        String content = parseContent(command.getContent());
        this.content = content;
        //Location
        String location = TextUtils.isEmpty(command.getLocation()) ? "top" : command.getLocation();
        int iLocation = parseLocation(location);
        this.location = iLocation;
        //Scrollable 1-飘屏 0-不飘屏
        boolean scroll = "1".equals(command.getScroll());
        this.scrollable = scroll;
        String fontSize = TextUtils.isEmpty(command.getFontSize()) ? "middle" : command.getFontSize();
        this.fontSize = parseFontSize(fontSize);
        String fontRGB = TextUtils.isEmpty(command.getFontRGB()) ? "#FFFFFF" : command.getFontRGB();
        int ifontRGB = parseRgb(fontRGB);
        this.fontRGB = ifontRGB;
        String scrollSpeed = TextUtils.isEmpty(command.getScrollSpeed()) ? "middle" : command.getScrollSpeed();
        int iscrollSpeed = parseScrollSpeed(scrollSpeed);
        this.scrollSpeed = iscrollSpeed;
        String strBackgroundAlpha = TextUtils.isEmpty(command.getBackgroundAlpha()) ? "0" : command.getBackgroundAlpha();
        int backgroundAlpha = parseAlpha(strBackgroundAlpha);
        //未设置背景色时，文字加描边绘制
        emptyBackground = TextUtils.isEmpty(command.getBackgroundRGB());
        String backgroundRGB = !TextUtils.isEmpty(command.getBackgroundRGB()) ? command.getBackgroundRGB() : "#FFFFFF";
        int ibackgroundRGB = parseRgb(backgroundRGB);
        // Alpha goes in the high byte over the color's low 24 bits, so alpha 127 and #FF0000 give
        // 0x7FFF0000. Any alpha already in the parsed color is dropped.
        int backgroundRGBWithAlpha = (backgroundAlpha << 24) + (0x00FFFFFF & ibackgroundRGB);
        this.backgroundRGBWithAlpha = backgroundRGBWithAlpha;
    }

    private String parseContent(String originContent) {
        if (TextUtils.isEmpty(originContent)) {
            return "";
        }
        // The regex \n matches line feeds, turning multi-line text into one line for the
        // single-line layouts.
        return originContent.replaceAll("\\n", " ");
    }

    private int parseLocation(String location) {
        switch (location) {
            case "top":
                return 0;
            case "middle":
                return 1;
            case "bottom":
                return 2;
            default:
                return 0;
        }
    }

    private int parseScrollSpeed(String speed) {
        // Unrecognized names fall through to the middle speed of 3 pixels per frame.
        int speedInt = 3;
        switch (speed) {
            case "high":
                speedInt = 5;
                break;
            case "low":
                speedInt = 1;
                break;
            case "middle":
                speedInt = 3;
                break;
        }
        return speedInt;
    }

    /**
     * 转换颜色
     */
    private int parseRgb(String rgb) {
        int color = 0;
        try {
            // Accepts what Color.parseColor accepts, such as #RRGGBB, #AARRGGBB and some color
            // names; anything else yields opaque black.
            color = Color.parseColor(rgb);
        } catch (Exception e) {
            e.printStackTrace();
            //解析失败时采用默认色（黑色）
            color = Color.rgb(0, 0, 0);
        }
        return color;
    }

    /**
     * 转换透明度
     */
    private int parseAlpha(String alpha) {
        int alphaValue = 255;
        try {
            int alphaDecimal = Integer.valueOf(alpha);
            // Percent to byte: 100 gives 255 and 50 gives 127 after truncation. A value that fails
            // Integer parsing leaves 255.
            int alphaHex = (int) ((alphaDecimal * 1.0f / 100) * 255);
            alphaValue = alphaHex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alphaValue;
    }

    private int parseFontSize(String fontSize) {
        switch (fontSize) {
            case "small": {
                // Besides returning the text size in pixels, each case sets mTextVerticalMargin,
                // so this must run before the position is computed.
                mTextVerticalMargin = dip2px(mContext, 10f);
                return sp2px(mContext, 17);
            }
            case "middle":
                mTextVerticalMargin = dip2px(mContext, 11f);
                return sp2px(mContext, 21);
            case "big":
                mTextVerticalMargin = dip2px(mContext, 12f);
                return sp2px(mContext, 25);
            default:
                mTextVerticalMargin = dip2px(mContext, 11f);
                return sp2px(mContext, 21);
        }
    }

    /**
     * Rounds to nearest: 11 dp at density 3.0 gives 33.5, truncated to 33. Without a Context it
     * assumes a factor of 2, truncating dpValue first.
     */
    private int dip2px(Context context, float dpValue) {
        if (context==null){
            return (int) dpValue * 2;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the same scheme with scaledDensity, so the text follows the user's font-size setting:
     * 21 sp at 3.0 gives 63.
     */
    public static int sp2px(Context context, float spValue) {
        if (context==null){
            return (int) spValue * 2;
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
