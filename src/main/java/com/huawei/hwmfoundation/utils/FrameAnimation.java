/*
 * Loads a frame animation from an XML resource on a background thread: each "item" element's raw
 * drawable is read into bytes and paired with its duration, and the list is handed to the listener
 * on the main looper. Playback decodes one frame into an ImageView and sends a delayed
 * PLAY_NEXT_FRAME message carrying that frame's index and the view. The handler turns each message
 * into the next frame, wrapping to 0, so the animation loops until stop removes pending messages.
 * One handler and the playingFrames list are shared by every playback on an instance, and playback
 * does nothing until a load has created the handler.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * animation manager
 * <p>
 * load xml and parse it to draw frames.
 * animate raw resources manually.
 */
public class FrameAnimation {
    public static final String TAG = FrameAnimation.class.getSimpleName();

    /**
     * Message.what code that the handler acts on and that stop removes.
     */
    public static final int PLAY_NEXT_FRAME = 291;

    private Handler handler;

    /**
     * Frame list of the latest animateRawManually call; the handler reads it when advancing, so
     * starting a new playback also redirects any message already pending.
     */
    private List<MyFrame> playingFrames;

    public interface OnDrawableLoadedListener {
        void onDrawableLoaded(List<MyFrame> frames);
    }

    /**
     * frame.
     */
    public static class MyFrame {
        /**
         * Stays null when an item has no drawable attribute; duration is the delay in milliseconds
         * before the next frame, 1000 by default.
         */
        byte[] bytes;
        int duration;
    }

    /**
     * load raw resources.
     *
     * @param id       id
     * @param context  context
     * @param listener listener
     */
    public void loadRaw(int id,
                        Context context, OnDrawableLoadedListener listener) {
        loadFromXml(id, context, listener);
    }

    private void loadFromXml(int id,
                             Context context, OnDrawableLoadedListener listener) {
        // Parsing runs off the calling thread; on an IOException or XmlPullParserException the
        // frames parsed so far are still passed on below.
        Foundation.getThreadHandle().start(() -> {
            final List<MyFrame> frames = new ArrayList<>();
            try (XmlResourceParser parser = context.getResources().getXml(id)) {
                int eventType = parser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Only start tags named "item" become frames; every other element is skipped.
                    if (eventType == XmlPullParser.START_TAG && parser.getName()
                            .equals("item")) {
                        MyFrame frame = getMyFrame(context, parser);
                        frames.add(frame);
                    }
                    eventType = parser.next();
                }
            } catch (IOException | XmlPullParserException e) {

                HCLog.e(TAG, e.toString());
            }
            // The handler must exist before the post below; it is created once and advances over
            // the frame list most recently passed to animateRawManually.
            initHandler(context, frames);
            handler.post(() -> {
                if (listener != null) {

                    listener.onDrawableLoaded(frames);
                }
            });
        });
    }

    /**
     * Synchronized so that concurrent loads create only one handler, bound to the main looper of
     * the first context that arrives.
     */
    private synchronized void initHandler(final Context context,
                                          final List<MyFrame> frames) {
        if (handler == null) {
            handler = new Handler(context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == PLAY_NEXT_FRAME) {
                        int nextFrameNumber = msg.arg1;
                        ImageView imageView = (ImageView) msg.obj;
                        // Example with 3 frames: arg1 = 1 plays frame 2, and arg1 = 2 fails 3 < 3
                        // and plays frame 0, giving an endless loop.
                        if (nextFrameNumber + 1 < playingFrames.size()) {
                            animateRawManually(playingFrames, imageView, nextFrameNumber + 1);
                        } else {
                            animateRawManually(playingFrames, imageView, 0);
                        }
                    }
                }
            };
        }
    }

    private MyFrame getMyFrame(Context context, XmlResourceParser parser)
            throws IOException {
        byte[] bytes = null;
        int duration = 1000;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (parser.getAttributeName(i).equals("drawable")) {
                String str = parser.getAttributeValue(i);
                // Drops the leading character of the reference and parses the rest as a decimal
                // id, e.g. "@2131230720" gives 2131230720; a non-numeric rest throws
                // NumberFormatException.
                int resId = Integer.parseInt(str.substring(1));
                try (InputStream ids = context.getResources().openRawResource(resId)) {
                    bytes = toByteArray(ids);
                }
            } else if (parser.getAttributeName(i).equals("duration")) {
                // Falls back to 1000 when the attribute cannot be read as an int.
                duration = parser.getAttributeIntValue(i, 1000);
            }
        }
        MyFrame frame = new MyFrame();
        frame.bytes = bytes;
        frame.duration = duration;
        return frame;
    }

    public void animateRawManually(final List<MyFrame> frames, ImageView imageView) {
        animateRawManually(frames, imageView, 0);
    }

    private void animateRawManually(final List<MyFrame> frames,
                                    ImageView imageView, int curFrame) {
        // Without a handler, nothing is drawn or scheduled, so a load must have finished its
        // background step first.
        if (handler == null) {
            return;
        }
        playingFrames = frames;
        // curFrame must be a valid index, so an empty list throws here.
        MyFrame frame = frames.get(curFrame);
        // Decode failures, including a frame with null bytes, are only logged; the next message is
        // still sent, so the loop keeps running past a bad frame.
        try {
            BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), BitmapFactory
                    .decodeByteArray(frame.bytes, 0, frame.bytes.length));
            imageView.setImageDrawable(drawable);
        } catch (Throwable e) {

            HCLog.e(TAG, e.toString());
        }
        Message message = Message.obtain();
        message.what = PLAY_NEXT_FRAME;
        message.arg1 = curFrame;
        message.obj = imageView;
        // The delay is the frame's own duration, and arg1 holds the index just shown so the
        // handler can work out the next one.
        handler.sendMessageDelayed(message, frame.duration);
    }

    /**
     * stop.
     */
    public void stop() {
        if (handler != null) {
            // Only pending frame changes are cancelled; the last drawn image stays and the handler
            // is kept, so animateRawManually can start again.
            handler.removeMessages(PLAY_NEXT_FRAME);
        }
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1; the stream is not closed here, and
     * any error is logged and rethrown.
     */
    public byte[] toByteArray(InputStream is) throws IOException {
        byte[] b = null;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while (-1 != (len = is.read(buffer))) {
                bos.write(buffer, 0, len);
            }
            b = bos.toByteArray();
        } catch (Throwable e) {
            HCLog.e(TAG, e.toString());
            throw e;
        }
        return b;
    }
}
