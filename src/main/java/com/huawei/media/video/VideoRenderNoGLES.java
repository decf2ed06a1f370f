package com.huawei.media.video;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 *  no opengl es render for video.
 */
public interface VideoRenderNoGLES {
	/**
	 * 创建ByteBuffer。
	 * @return 返回创建的ByteBuffer.
	 */
	ByteBuffer createByteBuffer(int frameLen, int rotation);
	/**
	 * 创建Bitmap。
	 * @return 返回创建的Bitmap.
	 */
	Bitmap createBitmap(int frameLen, int rotation);
	/**
	 * 将ByteBuffer转换成Bitmap，并显示。
	 */
	void drawByteBuffer();
	/**
	 * 直接将Bitmap显示。
	 */
	void drawBitmap();
	/**
	 * 设置本端或远端画面（父控件）在界面中的坐标和层次。
	 */
	void setCoordinates(final float left, final float top, final float right, final float bottom, final int zorder);
	/**
	 * 回调销毁。
	 */
	void removeCallback();
}
