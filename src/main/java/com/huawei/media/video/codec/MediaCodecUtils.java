/*
 * Answers questions about the device's MediaCodec codecs by scanning the platform codec list.
 * Every query first calls init, which fills codecInfos from MediaCodecList. It then walks the
 * list, keeping only entries whose encoder or decoder direction matches and stopping at the first
 * one that lists the exact media type. Lookups that find nothing return shared empty arrays rather
 * than null, and dumpCodecInfo logs the results of these queries for the AVC and HEVC types in
 * MimeTypes.
 */
package com.huawei.media.video.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.huawei.media.video.LogUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Common utility for codec
 */
public class MediaCodecUtils
{
    private static final String TAG = "hme_engine_java[MCUtil]";
    private static boolean inited = false;
    /**
     * Filled by init and read by every query method; each enumeration replaces it with a new list.
     */
    private static List<MediaCodecInfo> codecInfos = null;

    /**
     * Shared zero-length results, so callers can loop over a lookup's result without a null check.
     */
    private static final int[] emptyIntArray = new int[0];
    private static final MediaCodecInfo.CodecProfileLevel[] emptyProfileLevelArray = new MediaCodecInfo.CodecProfileLevel[0];

    public static void init()
    {
	if (inited)
	    return;

	// Enumerates all the codec info
	codecInfos = new LinkedList<MediaCodecInfo>();
	// Entries are added in the platform's index order, so the queries below see codecs in that
	// order.
	int codecCount = MediaCodecList.getCodecCount();
	for (int i = 0; i < codecCount; i++)
	{
	    MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

	    codecInfos.add(codecInfo);
	}
    }

    public static boolean isCodecSupported(CodecType type, String mediaType)
    {
	init();
	Iterator<MediaCodecInfo> iter = codecInfos.iterator();
	while (iter.hasNext())
	{
	    MediaCodecInfo info = iter.next();

	    // Direction comes from isEncoder; for example, an entry that decodes video/avc counts only
	    // for CodecType.DECODER.
	    CodecType codeType = info.isEncoder() ? CodecType.ENCODER : CodecType.DECODER;

	    if (codeType != type)
	    {
		continue;
	    }

	    String[] typstr = info.getSupportedTypes();
	    for (String t : typstr)
	    {
		// The media type match is an exact, case-sensitive equals.
		if (t.equals(mediaType))
		{
		    return true;
		}
	    }
	}

	return false;
    }

    public static MediaCodecInfo.CodecProfileLevel[] getSupportedProfileLevel(CodecType type,
	    String mediaType)
    {
	init();
	Iterator<MediaCodecInfo> iter = codecInfos.iterator();
	while (iter.hasNext())
	{
	    MediaCodecInfo info = iter.next();

	    CodecType codeType = info.isEncoder() ? CodecType.ENCODER : CodecType.DECODER;

	    if (codeType != type)
	    {
		continue;
	    }

	    String[] typstr = info.getSupportedTypes();
	    for (String t : typstr)
	    {
		if (t.equals(mediaType))
		{
		    // Only the first matching codec is used; profile levels of other codecs for the same
		    // type are not merged in.
		    MediaCodecInfo.CodecCapabilities cap = info.getCapabilitiesForType(mediaType);

		    return cap.profileLevels;
		}
	    }
	}

	return emptyProfileLevelArray;
    }

    public static boolean isProfileLevelSupported(MediaCodecInfo.CodecProfileLevel[] profileLevels,
	    int profile,
	    int level)
    {
	// Both profile and level must match exactly. For example, if the array lists profile 1 with
	// level 4, asking for profile 1 with level 2 returns false.
	for (MediaCodecInfo.CodecProfileLevel info : profileLevels)
	{
	    if (info.profile == profile
		    && info.level == level)
	    {
		return true;
	    }
	}

	return false;
    }

    public static int[] getSupportedColorFormats(CodecType type, String mediaType)
    {
	init();
	Iterator<MediaCodecInfo> iter = codecInfos.iterator();
	while (iter.hasNext())
	{
	    MediaCodecInfo info = iter.next();

	    CodecType codeType = info.isEncoder() ? CodecType.ENCODER : CodecType.DECODER;

	    if (codeType != type)
	    {
		continue;
	    }

	    String[] typstr = info.getSupportedTypes();
	    for (String t : typstr)
	    {
		if (t.equals(mediaType))
		{
		    // Color formats also come only from the first matching codec.
		    MediaCodecInfo.CodecCapabilities cap = info.getCapabilitiesForType(mediaType);

		    return cap.colorFormats;
		}
	    }
	}

	return emptyIntArray;
    }

    public static void dumpCodecInfo()
    {
	// Logs codec support and profile/level pairs for encoder and decoder, but color formats only
	// for the encoders.
	LogUtils.i(TAG, "video/avc encoder is supported: "
		+ MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER,
			MediaCodecUtils.MimeTypes.VIDEO_AVC));

	LogUtils.i(TAG, "video/avc decoder is supported: "
		+ MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER,
			MediaCodecUtils.MimeTypes.VIDEO_AVC));

	LogUtils.i(TAG, "video/hevc encoder is supported: "
		+ MediaCodecUtils.isCodecSupported(CodecType.ENCODER,
			MediaCodecUtils.MimeTypes.VIDEO_HEVC));

	LogUtils.i(TAG, "video/hevc decoder is supported: "
		+ MediaCodecUtils.isCodecSupported(CodecType.DECODER,
			MediaCodecUtils.MimeTypes.VIDEO_HEVC));

	MediaCodecInfo.CodecProfileLevel[] avcEncoderProLevel = MediaCodecUtils.getSupportedProfileLevel(MediaCodecUtils.CodecType.ENCODER,
		MediaCodecUtils.MimeTypes.VIDEO_AVC);
	for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : avcEncoderProLevel)
	{
	    LogUtils.i(TAG, "support video/avc encoder profile:" + codecProfileLevel.profile
		    + ", level:" + codecProfileLevel.level);
	}

	// The same array variable is reused for the decoder results.
	avcEncoderProLevel = MediaCodecUtils.getSupportedProfileLevel(MediaCodecUtils.CodecType.DECODER,
		MediaCodecUtils.MimeTypes.VIDEO_AVC);
	for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : avcEncoderProLevel)
	{
	    LogUtils.i(TAG, "support video/avc decoder profile:" + codecProfileLevel.profile
		    + ", level:" + codecProfileLevel.level);
	}

	MediaCodecInfo.CodecProfileLevel[] hevcEncoderProLevel = MediaCodecUtils.getSupportedProfileLevel(CodecType.ENCODER,
		MediaCodecUtils.MimeTypes.VIDEO_HEVC);
	for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : hevcEncoderProLevel)
	{
	    LogUtils.i(TAG, "support video/hevc encoder profile:" + codecProfileLevel.profile
		    + ", level:" + codecProfileLevel.level);
	}

	hevcEncoderProLevel = MediaCodecUtils.getSupportedProfileLevel(CodecType.DECODER,
		MediaCodecUtils.MimeTypes.VIDEO_HEVC);
	for (MediaCodecInfo.CodecProfileLevel codecProfileLevel : hevcEncoderProLevel)
	{
	    LogUtils.i(TAG, "support video/hevc decoder profile:" + codecProfileLevel.profile
		    + ", level:" + codecProfileLevel.level);
	}

	int[] colorFormats = getSupportedColorFormats(CodecType.ENCODER,
		MediaCodecUtils.MimeTypes.VIDEO_AVC);
	for (int color : colorFormats)
	{
	    LogUtils.i(TAG, "video/avc encoder support color: " + color);
	}

	colorFormats = getSupportedColorFormats(CodecType.ENCODER,
		MediaCodecUtils.MimeTypes.VIDEO_HEVC);

	for (int color : colorFormats)
	{
	    LogUtils.i(TAG, "video/hevc encoder support color: " + color);
	}
    }

    public enum CodecType
    {
	ENCODER, DECODER
    }

    public static class MimeTypes
    {
	/**
	 * These are the same strings that the decoder class passes to MediaCodec.createDecoderByType.
	 */
	public static final String VIDEO_AVC = "video/avc";
	public static final String VIDEO_HEVC = "video/hevc";
    }
}
