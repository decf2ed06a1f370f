// Stands in for TxtReaderLib's TxtReaderView: reads a text file (UTF-8 or GBK), lays it out in
// pages that fit the view and shows one page at a time; a tap on the right/left part or a swipe
// turns the page.
package com.bifan.txtreaderlib.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bifan.txtreaderlib.bean.TxtMsg;
import com.bifan.txtreaderlib.interfaces.ILoadListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class TxtReaderView extends View {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextPaint mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint mFooterPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestures;
    private final int mPadding;
    private final int mFooterHeight;

    private String mText;
    private StaticLayout mLayout;
    /** First line of each page. */
    private final List<Integer> mPageLines = new ArrayList<>();
    private int mPage;
    private int mLoadId;

    public TxtReaderView(Context context) {
        this(context, null);
    }

    public TxtReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        mPadding = (int) (16 * density);
        mFooterHeight = (int) (24 * density);
        mTextPaint.setTextSize(20 * density);
        mTextPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        mFooterPaint.setTextSize(12 * density);
        mFooterPaint.setColor(Color.GRAY);
        setBackgroundColor(Color.rgb(0xF5, 0xF0, 0xE1));
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (e.getX() > getWidth() * 2f / 3) {
                    nextPage();
                } else if (e.getX() < getWidth() / 3f) {
                    prePage();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) return false;
                boolean vertical = TxtConfig.getIsOnVerticalPageMode(getContext());
                float delta = vertical ? e2.getY() - e1.getY() : e2.getX() - e1.getX();
                if (delta < 0) nextPage();
                else if (delta > 0) prePage();
                return true;
            }
        });
    }

    /** Reads the file on a worker thread, then shows its first page. */
    public void loadTxtFile(final String path, final ILoadListener listener) {
        final int loadId = ++mLoadId;
        new Thread(() -> {
            final File file = path == null ? null : new File(path);
            if (file == null || !file.isFile()) {
                post(listener, loadId, null, TxtMsg.FileNoExist, null);
                return;
            }
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                if (bytes.length == 0) {
                    post(listener, loadId, null, TxtMsg.FileEmpty, null);
                    return;
                }
                String[] charset = new String[1];
                String text = decode(bytes, charset);
                post(listener, loadId, null, null, "charset " + charset[0]);
                post(listener, loadId, text, null, null);
            } catch (IOException | OutOfMemoryError e) {
                post(listener, loadId, null, TxtMsg.FileReadError, null);
            }
        }, "TxtReaderView-load").start();
    }

    private void post(final ILoadListener listener, final int loadId, final String text, final TxtMsg fail, final String message) {
        mHandler.post(() -> {
            if (loadId != mLoadId) return;
            if (text != null) {
                setText(text);
                if (listener != null) listener.onSuccess();
            } else if (fail != null) {
                if (listener != null) listener.onFail(fail);
            } else if (message != null && listener != null) {
                listener.onMessage(message);
            }
        });
    }

    /** UTF-8 when the bytes are valid UTF-8, else GBK (the usual encoding of Chinese text files). */
    static String decode(byte[] bytes, String[] charsetOut) {
        int start = 0;
        if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
            start = 3;
        }
        try {
            String text = StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes, start, bytes.length - start)).toString();
            charsetOut[0] = "UTF-8";
            return text;
        } catch (CharacterCodingException e) {
            charsetOut[0] = "GBK";
            return new String(bytes, Charset.forName("GBK"));
        }
    }

    private void setText(String text) {
        mText = text.replace("\r\n", "\n").replace('\r', '\n');
        mPage = 0;
        paginate();
        invalidate();
    }

    private int pageHeight() {
        return getHeight() - 2 * mPadding - mFooterHeight;
    }

    private void paginate() {
        mLayout = null;
        mPageLines.clear();
        int width = getWidth() - 2 * mPadding;
        int height = pageHeight();
        if (mText == null || width <= 0 || height <= 0) return;
        mLayout = StaticLayout.Builder.obtain(mText, 0, mText.length(), mTextPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1.3f)
                .build();
        int line = 0;
        int lines = mLayout.getLineCount();
        while (line < lines) {
            mPageLines.add(line);
            int top = mLayout.getLineTop(line);
            int next = line + 1;
            while (next < lines && mLayout.getLineBottom(next) - top <= height) next++;
            line = next;
        }
        if (mPage >= mPageLines.size()) mPage = Math.max(0, mPageLines.size() - 1);
    }

    public int getPageCount() {
        return mPageLines.size();
    }

    /** The page shown, from 0. */
    public int getCurrentPage() {
        return mPage;
    }

    public boolean nextPage() {
        if (mPage + 1 >= mPageLines.size()) return false;
        mPage++;
        invalidate();
        return true;
    }

    public boolean prePage() {
        if (mPage <= 0) return false;
        mPage--;
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mText == null) return;
        // keep the same text on screen after the layout changes
        int offset = mLayout == null || mPageLines.isEmpty() ? 0 : mLayout.getLineStart(mPageLines.get(mPage));
        paginate();
        if (mLayout != null) {
            int line = mLayout.getLineForOffset(offset);
            for (int i = mPageLines.size() - 1; i >= 0; i--) {
                if (mPageLines.get(i) <= line) {
                    mPage = i;
                    break;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLayout == null || mPageLines.isEmpty()) return;
        int first = mPageLines.get(mPage);
        int end = mPage + 1 < mPageLines.size() ? mPageLines.get(mPage + 1) : mLayout.getLineCount();
        int top = mLayout.getLineTop(first);
        int bottom = mLayout.getLineTop(end);
        canvas.save();
        canvas.translate(mPadding, mPadding - top);
        canvas.clipRect(0, top, getWidth() - 2 * mPadding, bottom);
        mLayout.draw(canvas);
        canvas.restore();
        String footer = (mPage + 1) + "/" + mPageLines.size();
        canvas.drawText(footer, getWidth() - mPadding - mFooterPaint.measureText(footer), getHeight() - mPadding, mFooterPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
