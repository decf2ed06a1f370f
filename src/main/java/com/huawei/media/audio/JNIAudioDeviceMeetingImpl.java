/*
 * Native bridge variant whose constructor tags it with type 1; its three operations are
 * implemented in native code.
 */
package com.huawei.media.audio;

class JNIAudioDeviceMeetingImpl extends JNIAudioDeviceImpl {

	@Override
	public native void Notify(int code, int value);

	@Override
	public native void setVision(String pszProductName, int nMajor, String pszVendorType, String pszDeviceName);

	@Override
	public native void setSTBDev(int rtcStbdevice);
	
	JNIAudioDeviceMeetingImpl(){
		setJniType(1) ;
	}
}
