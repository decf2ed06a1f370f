/*
 * Receives each TupLogUtil log call, one method per level, with the tag already prefixed.
 */
package com.huawei.media.data;

/**
 * @note SDK日志回调接口，<br>
 *       用于上层包装外部实现的日志写文件,支持DDMS模式
 */
public interface OnLogPrintUIListener {

	void d(String tag, String msg);

	void e(String tag, String msg);

	void w(String tag, String msg);

	void i(String tag, String msg);

}
