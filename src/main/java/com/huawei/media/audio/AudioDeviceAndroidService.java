/*
 * An Android service that, when the system creates it, passes a slash-separated class name to a
 * native method and then records itself in two static fields. Other code reaches the running
 * instance through getInstance. Binding is not offered, since onBind returns null. Starting the
 * service only logs, and onDestroy only logs.
 */
package com.huawei.media.audio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class AudioDeviceAndroidService extends Service{
	  /**
	   * Eagerly built with a plain constructor; until onCreate replaces it, getInstance returns
	   * this object rather than the one the system started.
	   */
	  private static AudioDeviceAndroidService instance = new AudioDeviceAndroidService();
	
	  private static Service mServie;
	  @Override
      public IBinder onBind(Intent intent)
      {
              return null;
      }
	  
	  public static AudioDeviceAndroidService getInstance()
      {
              if (instance != null)
              {
                      return instance;
              }
              return null;
      }
	  
	  private static AudioDeviceAndroid Boradcast = new AudioDeviceAndroid();
	  
	  @Override
      public void onCreate()
      {
              Log.i("VoipService", "AudioDeviceAndroidService onCreate in");
              // Runs before the static fields are pointed at this instance, so the native call
              // happens while getInstance still returns the earlier object.
              setAndroidObjects("com/huawei/media/audio/AudioDeviceAndroid");
              mServie = this;
              instance = this;
              
              Log.i("VoipService", "AudioDeviceAndroidService onCreate out");
      }
	  
	  @Override
      public int onStartCommand(Intent intent, int flags, int startId)
      {
	      Log.i("VoipService", "AudioDeviceAndroidService onStartCommand");
              // START_NOT_STICKY: after the system kills the process, the service is not recreated
              // unless new start intents are pending.
              return START_NOT_STICKY;
      }

      @Override
      public void onDestroy()
      {
              Log.i("VoipService", "AudioDeviceAndroidService onDestroy in");
              Log.i("VoipService", "AudioDeviceAndroidService onDestroy out");
      }
	  
	  private native void setAndroidObjects(String classfullname);
}
