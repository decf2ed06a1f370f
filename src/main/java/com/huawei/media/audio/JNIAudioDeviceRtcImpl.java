/*
 * Native bridge variant tagged with type 0 at construction; its three operations are implemented
 * in native code.
 */
package com.huawei.media.audio;

class JNIAudioDeviceRtcImpl extends JNIAudioDeviceImpl {

	@Override
	public native void Notify(int code, int value);

	@Override
	public native void setVision(String pszProductName, int nMajor, String pszVendorType, String pszDeviceName);

	@Override
	public native void setSTBDev(int rtcStbdevice);
	
	JNIAudioDeviceRtcImpl(){
		setJniType(0);
	}
}
