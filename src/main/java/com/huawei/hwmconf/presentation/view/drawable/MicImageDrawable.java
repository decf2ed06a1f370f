/*
 * Draws one of eleven microphone bitmaps, chosen by volume level, stretched over the canvas clip
 * bounds. The constructor decodes every resource up front into a map keyed by index 0 to 10.
 * setCurrentLevel picks which bitmap the next draw uses, and getMicImageResource maps a volume to
 * a resource id without touching the bitmaps.
 */
package com.huawei.hwmconf.presentation.view.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.huawei.hwmmobileconfui.R;

import java.util.HashMap;
import java.util.Map;

public class MicImageDrawable extends Drawable {
    private Paint mPaint;
    private int mCurrentLevel;
    /**
     * Keys are the indexes of drawableIdList, so only levels 0 through 10 have an entry.
     */
    private Map<Integer, Bitmap> srcBitmaps = new HashMap<>();
    private int[] drawableIdList = new int[]{R.drawable.hwmconf_toolbar_btn_mic_v0, R.drawable.hwmconf_toolbar_btn_mic_v1,
            R.drawable.hwmconf_toolbar_btn_mic_v2, R.drawable.hwmconf_toolbar_btn_mic_v3, R.drawable.hwmconf_toolbar_btn_mic_v4,
            R.drawable.hwmconf_toolbar_btn_mic_v5, R.drawable.hwmconf_toolbar_btn_mic_v6, R.drawable.hwmconf_toolbar_btn_mic_v7,
            R.drawable.hwmconf_toolbar_btn_mic_v8, R.drawable.hwmconf_toolbar_btn_mic_v9, R.drawable.hwmconf_toolbar_btn_mic_v10};

    public MicImageDrawable(Context context, int pointsLength) {
        for (int i = 0; i < drawableIdList.length; i++) {
            srcBitmaps.put(i, BitmapFactory.decodeResource(context.getResources(), drawableIdList[i]));
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public void setCurrentLevel(int level) {
        mCurrentLevel = level;
        // Asks the host to redraw, so that draw reads the new level.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A level with no entry, such as 11 or -1, yields null, and nothing is drawn.
        Bitmap currentBitmap = srcBitmaps.get(mCurrentLevel);
        if (currentBitmap == null) {
            return;
        }
        // A null source rect draws the whole bitmap, scaled to fill the clip bounds.
        canvas.drawBitmap(currentBitmap, null, canvas.getClipBounds(), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return 0;
    }

    public int getMicImageResource(int volume) {
        // A volume of 11 or more falls back to the level-0 id; for example, 10 returns the v10 id.
        if (drawableIdList == null || drawableIdList.length <= volume) {
            return R.drawable.hwmconf_toolbar_btn_mic_v0;
        }
        return drawableIdList[volume];
    }
}
