/*
 * Decodes AVC or HEVC with MediaCodec in asynchronous mode and renders each picture into an OES
 * texture handed to native code. init creates the format and decoder and starts a RunnableQueue
 * thread, whose start hook builds an EGL context on a 1x1 offscreen surface, the texture, its
 * SurfaceTexture and Surface, and only then configures and starts the decoder. onFrame copies each
 * compressed frame from inputBuffer into a FrameInfo on bufferQueue, which the codec's input
 * callback drains. Rendered output fires onFrameAvailable, which latches the image on the queue
 * thread and passes the texture to JNIBridge.
 */
package com.huawei.media.video.codec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.MediaCodecDecoder;
import com.huawei.media.video.gip.GLUtils;
import com.huawei.media.video.gles.EglCore;
import com.huawei.media.video.utils.RunnableQueue;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class MediaCodecDecoderTextureImpl
        extends
        MediaCodec.Callback
        implements MediaCodecDecoder, RunnableQueue.Callback, SurfaceTexture.OnFrameAvailableListener
{
    /**
     * Size set on the SurfaceTexture before the decoder is configured; the decoded size reaches
     * native code separately through onOutputFormatChanged.
     */
    private static final int DEFAULT_WIDTH = 1920;
    private static final int DEFAULT_HEIGHT = 1080;

    private int oesTextureId = -1;
    private SurfaceTexture surfaceTexture = null;
    private Surface decodeSurface = null;

    private EglCore eglCore = null;
    private EGLSurface eglSurface = null;

    private RunnableQueue runnableQueue = null;

    // Context
    private MediaCodec decoder = null;
    private MediaFormat mediaFormat = null;

    private int codecType = 0;

    private boolean started = false;
    /**
     * Direct buffer that holds one compressed frame starting at position 0; onFrame copies
     * inputDataLen bytes out of it and rewinds it.
     */
    private java.nio.ByteBuffer inputBuffer = null;
    private java.nio.ByteBuffer outputBuffer = null;
    private long nativeObject = 0;

    private int inputDataLen = 0; // Input dataLen
    /**
     * 1 marks a keyframe; any other value is treated as a non-key frame.
     */
    private int isKeyFrame = 0; // depends on native: int
    private int inputWidth = 0; // Frame width
    private int inputHeight = 0; // Frame height
    private long renderTime = 0;
    private boolean needKeyFrame = false;

    /**
     * Maps each render timestamp from setFrameInfo to the wall-clock milliseconds at which it
     * arrived; the entry is removed when an output buffer with that presentation time comes back.
     */
    private Map<Long, Long> timeStampMap = new HashMap<Long, Long>();

    private final LinkedList<Integer> inputList = new LinkedList<Integer>();

    /**
     * Hand-off from onFrame, which adds frames, to onInputBufferAvailable on the codec callback
     * thread, which polls them.
     */
    private final LinkedBlockingQueue<FrameInfo> bufferQueue = new LinkedBlockingQueue<MediaCodecDecoderTextureImpl.FrameInfo>();

    /**
     * Counts bad inputs and copy failures; once it exceeds 30, onFrame requests a keyframe and
     * resets it.
     */
    private int stateErrorCnt = 0;

    /**
     * True from a successful init until the queue thread starts the decoder, so onFrame accepts
     * frames before the decoder is running.
     */
    private boolean starting = false;

    private boolean firstIndex = true;

    private static String TAG = "hme_engine_java[MCDtex]";
    private static final String Model = Build.MODEL;

    public MediaCodecDecoderTextureImpl()
    {
        LogUtils.i(TAG, "new MediaCodec Decoder TextureImpl");
    }

    @Override
    public void onRunnableQueueStart()
    {
        LogUtils.i(TAG, "EGL start!");
        // The context is made current on the offscreen surface before the texture is created,
        // because GL object creation needs a current context.
        eglCore = new EglCore(null, 1);
        EGLSurface dummy = eglCore.createOffscreenSurface(1, 1);
        eglSurface = dummy;

        eglCore.makeCurrent(eglSurface);

        oesTextureId = GLUtils.createOESTexture();
        // On failure the method returns before configure, so the decoder is never started and
        // started stays false.
        if (oesTextureId < 0)
        {
            LogUtils.e(TAG, "fail to create OES texture!");
            return;
        }

        surfaceTexture = new SurfaceTexture(oesTextureId);
        surfaceTexture.setDefaultBufferSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        // The decoder renders into this Surface, so each rendered output buffer reaches the
        // texture through surfaceTexture and triggers onFrameAvailable.
        decodeSurface = new Surface(surfaceTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        int flag = 0;
        Log.i(TAG, "Model:" + Model);
        // For certain device models a vendor-specific key is set on the format; this has to happen
        // before configure below for the format to carry it.
        if (Model.equalsIgnoreCase("HEGE-550")
                || Model.equalsIgnoreCase("HEGE-560")) /* Hegel */
        {
            LogUtils.i(TAG, "enable fast-output-mode for hegel");
            mediaFormat.setString("vendor.hisi.fast-output-mode", "true");
        }
        if (Model.equalsIgnoreCase("PLAT-760")) /* Plato */
        {
            mediaFormat.setString("vendor.hisi.fast-output-mode", "true");
            LogUtils.i(TAG, "enable fast-output-mode for plato");
        }
        // Flags 0 configures a decoder. decoder and mediaFormat come from init, and setCallback
        // was already called there, so init must have succeeded before this thread starts.
        decoder.configure(mediaFormat, decodeSurface, null, flag);
        decoder.start();

        started = true;
        starting = false;
        needKeyFrame = false;
        // Rewound so that the caller's next write into inputBuffer and the next read in onFrame
        // both begin at position 0.
        inputBuffer.rewind();
        LogUtils.i(TAG, "EGL start success!");
    }

    @Override
    public void onRunnableQueueStop()
    {
        started = false;
        // The listener is removed first so no further frame callbacks are posted during teardown.
        // Codec stop and release errors are only printed, so the GL cleanup below still runs.
        surfaceTexture.setOnFrameAvailableListener(null);

        try
        {
            decoder.stop();
            decoder.release();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        decoder = null;

        // Release order is the SurfaceTexture, its Surface, then the EGL surface and the context
        // that owned the texture.
        surfaceTexture.release();
        surfaceTexture = null;

        oesTextureId = -1;

        decodeSurface.release();
        decodeSurface = null;

        eglCore.releaseSurface(eglSurface);
        eglCore.release();
        eglSurface = null;
        eglCore = null;

        LogUtils.i(TAG, "EGL stop!");
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTextureIn)
    {
        // updateTexImage runs on the queue thread, where the texture's EGL context was made
        // current; that context is passed to native code together with the texture id.
        runnableQueue.runOnThread(new Runnable()
        {
            @Override
            public void run()
            {
                surfaceTexture.updateTexImage();

                JNIBridge.provideDecodeTexture(eglCore.getEglContext(), nativeObject, oesTextureId);
            }
        });
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index)
    {
        try
        {
            // poll does not block. When no frame is queued, a zero-length buffer with timestamp 0
            // is submitted so that the index goes back to the codec.
            FrameInfo frame = bufferQueue.poll();
            ByteBuffer byteBuffer = codec.getInputBuffer(index);
            if (firstIndex)
            {
                LogUtils.i(TAG, "first index, frame:" + frame);
                firstIndex = false;
            }
            if (frame == null || byteBuffer == null || frame.buffer == null)
            {
                codec.queueInputBuffer(index, 0, 0, 0, 0);
            } else
            {
                // put copies the whole array, and dateLen equals its length because onFrame sizes
                // the array from inputDataLen. The render timestamp becomes the presentation time,
                // which is how onOutputBufferAvailable matches timeStampMap entries.
                byteBuffer.put(frame.buffer);
                codec.queueInputBuffer(index, 0, frame.dateLen, frame.timestamp, 0);
            }
        } catch (IllegalStateException e)
        {
            LogUtils.e(TAG, "decoder is not ready or stopped!");
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec,
            int index,
            MediaCodec.BufferInfo info)
    {
        long curTimestamp = info.presentationTimeUs;
        try
        {
            // A missing key only logs; timestamps are compared exactly, so an output whose
            // presentation time differs from every queued one is reported as not found.
            if (timeStampMap.get(curTimestamp) != null)
            {
                timeStampMap.remove(curTimestamp);
            } else
            {
                LogUtils.i(TAG, "no find timestamp " + curTimestamp);
            }

            // true renders the buffer to decodeSurface, which produces the onFrameAvailable call;
            // the field decoder is used here, not the codec argument.
            decoder.releaseOutputBuffer(index, true);
        } catch (Exception e)
        {
            LogUtils.e("MediaCodecDecoderImpl",
                    "decode onOutputBufferAvailable failed exception = "
                            + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format)
    {
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        LogUtils.i(TAG, "Decode size changed: " + width + "x" + height);

        // Passes the new decoded dimensions to native code, for example 1280 and 720 for a
        // 1280x720 stream, whatever the default SurfaceTexture size is.
        JNIBridge.setDecodedSize(nativeObject, width, height);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e)
    {
        e.printStackTrace();
    }

    @Override
    public int init(int codecType, SurfaceView surfaceView, int width, int height, int inputBufferSize)
    {
        LogUtils.i("MediaCodecDecoderImpl",
                "Enter init. width " + width + "  height " + height);
        try
        {
            // 2 * 1024 * 1024 = 2,097,152 bytes, so a frame longer than this cannot be written
            // into inputBuffer. outputBuffer is a single byte because decoded pictures go to the
            // texture.
            inputBuffer = java.nio.ByteBuffer.allocateDirect(2 * 1024 * 1024);
            outputBuffer = java.nio.ByteBuffer.allocateDirect(1);
        } catch (Exception e)
        {
            LogUtils.e(TAG, "Allocate failed!");
            inputBuffer = null;
            outputBuffer = null;
            return -1;
        }
        inputList.clear();

        this.codecType = codecType;

        String mime = MediaCodecUtils.MimeTypes.VIDEO_AVC;
        // codecType 0 selects AVC and any other value selects HEVC, both for the format here and
        // for the decoder created below.
        if (this.codecType == 0)
        {
            mime = MediaCodecUtils.MimeTypes.VIDEO_AVC;
            mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
        } else
        {
            mime = MediaCodecUtils.MimeTypes.VIDEO_HEVC;
            mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
        }

        // A queue left by an earlier init is stopped and waited on, with 1000 passed to waiting,
        // before a new one is built.
        if (runnableQueue != null)
        {
            runnableQueue.stopThread();
            runnableQueue.waiting(1000);

            runnableQueue = null;
        }

        try
        {
            if (this.codecType == 0)
            {
                decoder = MediaCodec.createDecoderByType("video/avc");
            } else
            {
                decoder = MediaCodec.createDecoderByType("video/hevc");
            }
        } catch (Exception e)
        {
            LogUtils.e(TAG, "create decoder exception!");
            e.printStackTrace();
            return -1;
        }

        // setCallback puts the codec in asynchronous mode and must precede configure, which the
        // queue thread performs after startThread.
        decoder.setCallback(this);

        runnableQueue = new RunnableQueue(this);
        runnableQueue.startThread();

        // Lets onFrame queue input while the queue thread is still starting the decoder; init
        // returns 0 before configure has run.
        starting = true;

        return 0;
    }

    @Override
    public void uninit()
    {
        LogUtils.i(TAG, "Decoder uninit");
        // The queue thread is stopped and waited on before the buffers and format it used are
        // dropped and nativeObject is reset to 0.
        if (runnableQueue != null)
        {
            runnableQueue.stopThread();
            runnableQueue.waiting(1000);
        }

        inputBuffer = null;
        outputBuffer = null;
        mediaFormat = null;
        nativeObject = 0;

        inputList.clear();
    }

    @Override
    public void setFrameInfo(int dataLen,
            long timestamp,
            int isKeyFrame,
            int width,
            int height)
    {
        // Stores metadata for the frame that the next onFrame copies out of inputBuffer, so each
        // frame needs one setFrameInfo followed by one onFrame. A repeated timestamp overwrites
        // the earlier timeStampMap entry.
        this.inputDataLen = dataLen;
        this.renderTime = timestamp;
        this.isKeyFrame = isKeyFrame;
        this.inputWidth = width;
        this.inputHeight = height;

        long depackTimeStamp = System.currentTimeMillis();
        timeStampMap.put(renderTime, depackTimeStamp);
    }

    @Override
    public void registerNativeObject(long nativeObject)
    {
        this.nativeObject = nativeObject;
    }

    @Override
    public int onFrame()
    {
        // Returns 0 when not started or when the frame is queued, -1 when the frame is dropped,
        // and -100 when the caller should supply a keyframe.
        if (!started && !starting)
        {
            LogUtils.i(TAG, "not start!");
            return 0;
        }

        boolean quitError = false;
        // A frame with no data or a zero dimension counts as an error. For example, the 31st such
        // error makes stateErrorCnt 31 > 30, which clears bufferQueue and returns -100 instead of
        // -1.
        if (inputDataLen <= 0 || inputWidth == 0 || inputHeight == 0)
        {
            quitError = true;
            LogUtils.e(TAG, "input error: data length=" + inputDataLen + "frame size "
                    + inputWidth + "x" + inputHeight);
            stateErrorCnt++;
        }
        if (stateErrorCnt > 30)
        {
            LogUtils.i(TAG, "too much error, request key!");
            stateErrorCnt = 0;
            needKeyFrame = true;
            bufferQueue.clear();
        }

        // A keyframe discards the backlog, so decoding restarts from this keyframe.
        if (isKeyFrame == 1)
        {
            LogUtils.i(TAG, "recv keyframe clear buffer!");
            bufferQueue.clear();
        }

        // With more than 30 frames queued, a non-key frame is dropped and a keyframe requested. A
        // keyframe never meets a full queue here, because the step above has just emptied it.
        if (bufferQueue.size() > 30)
        {
            LogUtils.i(TAG, "too much catch data, skip data!");
            if (isKeyFrame != 1)
            {
                needKeyFrame = true;
                quitError = true;
            }
        }

        // needKeyFrame is checked before quitError, so a keyframe request takes priority over -1
        // and also resets the error count.
        if (needKeyFrame)
        {
            stateErrorCnt = 0;
            needKeyFrame = false;
            LogUtils.i(TAG, "request keyframe!");
            return -100;
        }

        if (quitError)
        {
            return -1;
        }

        try
        {
            FrameInfo frame = new FrameInfo();
            frame.width = inputWidth;
            frame.height = inputHeight;
            frame.isKeyframe = isKeyFrame == 1;
            frame.timestamp = renderTime;
            frame.dateLen = inputDataLen;
            // get reads inputDataLen bytes from the current position, which is 0 after the last
            // rewind. If that exceeds the remaining bytes, the exception is caught and counted as
            // an error, and 0 is still returned.
            frame.buffer = new byte[inputDataLen];
            inputBuffer.get(frame.buffer);
            inputBuffer.rewind();

            bufferQueue.add(frame);
        } catch (Exception e)
        {
            stateErrorCnt++;
            e.printStackTrace();
            LogUtils.e(TAG, "Fail to add data to queue!");
        }

        return 0;
    }

    @Override
    public int setDisplayMode(int displayMode)
    {
        return 0;
    }

    @Override
    public int setDisplayOrientation(int orientation)
    {
        return 0;
    }

    @Override
    public int setDisplayMirror(int vertical, int horizontal)
    {
        return 0;
    }

    @Override
    public int setRenderScaleRate(float scaleRate, float offsetx, float offsety)
    {
        return 0;
    }

    @Override
    public ByteBuffer getInputBuffer()
    {
        // Callers write the compressed frame here from position 0 before setFrameInfo and onFrame;
        // the buffer is null before init and after uninit.
        return this.inputBuffer;
    }

    @Override
    public ByteBuffer getOutputBuffer()
    {
        return this.outputBuffer;
    }

    /**
     * One compressed frame copied out of inputBuffer; dateLen is its byte count and timestamp
     * becomes the codec presentation time.
     */
    public class FrameInfo
    {
        public int dateLen = 0;
        public long timestamp = 0;
        public boolean isKeyframe = false;
        public int width = 0;
        public int height = 0;
        public byte[] buffer = null;
    }
}
