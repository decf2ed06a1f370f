/*
 * Abstract base for native audio bridges: each subclass supplies the three native operations and
 * stores an integer type tag, readable through getJniType.
 */
package com.huawei.media.audio;


abstract class JNIAudioDeviceImpl {
	protected int jniType;
	abstract public void Notify(int code, int value);
	abstract public void setVision(String pszProductName, int nMajor, String pszVendorType, String pszDeviceName);
	abstract public void setSTBDev(int rtcStbdevice);

	public int getJniType(){
		return jniType;
	}

	protected void setJniType(int jniType){
		this.jniType = jniType;
	}
}
