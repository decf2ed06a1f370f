/*
 * Runs two-way voice audio on Android. It opens a mono 16-bit AudioRecord and AudioTrack, moves
 * blocks of up to 960 bytes between them and two direct buffers under one lock per direction, and
 * estimates the playback delay from the track's head position. It also manages the output route
 * (speaker, earpiece, wired headset, Bluetooth SCO) and the audio mode, and reacts to headset,
 * Bluetooth and volume broadcasts through the inner receiver that RegBroadcastReceiver registers.
 * Route and device changes go out as numbered events through Notify, to the JNI implementation
 * chosen by jniType. Most flags are static and shared by all instances, and a session runs Init,
 * then Start, then the per-block calls, then Stop.
 */
package com.huawei.media.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

/**
 * The class extends BroadcastReceiver, but its own onReceive is empty. Broadcasts are handled by
 * the anonymous receiver kept in the broadcastReceiver field.
 */
public class AudioDeviceAndroid extends BroadcastReceiver
{
/**
 * getAudioManager fetches this lazily from _context. While it is null, most methods return their
 * error code or skip their work.
 */
private AudioManager _audioManager;

	private Context _context;
   /**
    * These flags are static, so every instance shares them. The receiver, SetAudioMode and the
    * Bluetooth code read them to decide what to do; for example, SCO is started only while one of
    * the two is true.
    */
   private static boolean _isRecording = false;
   private static boolean _isPlaying = false;
   private static boolean _loudspeakerOn = false;
   /**
    * InitPlayback uses this fixed track buffer size in bytes instead of the platform minimum. At
    * 16 kHz mono 16-bit it holds 8820 samples, about 551 ms.
    */
   private static int _PlayBufSize=17640;
  /**
   * _BlueToothConnectStatus follows the headset profile connection. _BlueToothInuseStatus is true
   * only while the receiver sees SCO audio up, and GetJavaRouteStatus needs it to report route 2.
   */
  private static boolean _BlueToothConnectStatus=false;
  private static boolean _BlueToothInuseStatus=false;
  private static boolean _HeadSetConnectStatus=false;
  /**
   * Only isBluetoothSupported sets this. While it is false, isBluetoothAvailable returns 0, so
   * every Bluetooth check fails.
   */
  private static boolean _BlueToothSupport=false;
  /**
   * These have the same values as BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED. They
   * are compared against the headset connection extra in the receiver.
   */
  private static int STATE_CONNECTED = 2;
  private static int STATE_DISCONNECTED = 0;
  /**
   * GetCPU_ABI sets this. Until then, enableBluetooth returns without acting and the receiver
   * sends no route events.
   */
  private static boolean _JavaInitialized=false;
  /**
   * Event codes 1 to 8 are the first argument of Notify. They are separate from the internal Type_
   * codes that updateRouteStatusNow takes.
   */
  private static int _BlueToothConnect=1;
  private static int _BlueToothDisconnect=2;
  private static int _BlueToothInuse=3;
  private static int _BlueToothUnuse=4;
  private static int _HeadsetPlugIn=5;
  private static int _HeadSetPlugOut=6;
  private static int _RouteChange=7;
  private static int _VolumeChange=8;
  /**
   * Holds the last route sent through Notify, in GetJavaRouteStatus codes. It starts at 3
   * (earpiece), and fresh readings are compared with it to decide whether a route change is sent.
   */
  private static int _RouteStatusNow=3;
  
   private static int _APILEVEL=0;
   private static String BT_STAT_CHANGED = "android.bluetooth.headset.action.STATE_CHANGED";
   private static String BT_EXTRA = "android.bluetooth.headset.extra.STATE";
   private static String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
   private static String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
   /**
    * The receiver handles this action only on API level 28 and above.
    */
   private static String ACTION_ACTIVE_DEVICE_CHANGED= "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";
   
  private AudioTrack _audioTrack   = null;
  private AudioRecord _audioRecord = null;

  /**
   * Each buffer is 960 bytes (see the constructor). PlayAudio reads the whole play buffer and
   * RecordAudio fills the whole record buffer on every call.
   */
  private ByteBuffer _playBuffer;
  private ByteBuffer _recBuffer;
  
  /**
   * Set to 1 once a headset plug-in has been seen. An unplug arriving while it is 0 is ignored,
   * and updateRouteStatusNow clears it after reporting an unplug.
   */
  private static int notifyFlag =0;
  /**
   * A scratch value for the event code, written just before each Notify call.
   */
  private static int NotifyType =0;
  /**
   * True while this class has started SCO. It decides whether SCO must be stopped, and it lets
   * enableBluetooth skip a start that is already done.
   */
  private static boolean _startSco=false;
  private static boolean _blueToothStatus=true;
  private static int _defaultRoute=1;
  private static String fileName="/sys/devices/system/cpu/";
  private static int _ResetCardID=100;
  private BluetoothAdapter _bluetoothAdapter;
   public BroadcastReceiver broadcastReceiver;
   /**
    * SetPlayoutSpeaker sets this when it must leave Bluetooth first. The receiver turns the
    * speaker on when the SCO disconnect arrives, then clears it.
    */
   private static boolean mBluetoothToSpeaker=false;
   /**
    * setAudioSTBMode sets this. When it is true, checkDevice_MODE_IN_COMMUNICATION returns true,
    * and code that would switch the audio mode leaves the mode alone.
    */
   private static boolean mSTB_OtherFlag=false;
   private static boolean mBluetoothConnect=false;
   /**
    * When false, route handling is off. The receiver still reports voice-call volume changes but
    * returns before any route work, and mode, SCO, speaker and focus changes are skipped. It is
    * static, so it affects every instance.
    */
   private static boolean mEnableAudioRouteManager=true;
   
  /**
   * The actual AudioTrack write and AudioRecord read use these plain arrays. Their 960-byte size
   * is the upper limit for lengthInBytes in PlayAudio and RecordAudio.
   */
  private byte[] _tempBufPlay;
  private byte[] _tempBufRec;

  /**
   * Each lock makes a per-block call and the matching Stop method run one at a time, so a device
   * is never released in the middle of a read or write. After release, the block call finds null
   * and returns -2.
   */
  private final ReentrantLock _playLock = new ReentrantLock();
  private final ReentrantLock _recLock = new ReentrantLock();

  /**
   * True until the first block after a start raises the thread priority. The Stop methods set it
   * back to true, so the next session raises the priority again.
   */
  private boolean _doPlayInit = true;
  private boolean _doRecInit  = true;
  
  /**
   * InitRecording sets this to 25 ms of samples (5 * rate / 200); for example, 16000 Hz gives 400.
   */
  private int _bufferedRecSamples   = 0;
  /**
   * Counts samples written to the track but not yet played. PlayAudio adds each write and
   * subtracts how far the head has moved.
   */
  private int _bufferedPlaySamples  = 0;
  /**
   * The 64-bit head position seen by the previous PlayAudio call.
   */
  private long _playPosition        = 0;

  /**
   * These extend the track's 32-bit head position to 64 bits: the last raw value read and how many
   * times it has wrapped.
   */
  private long _lastRawPlaybackHeadPosition = 0;
  private long _rawPlaybackHeadWrapCount = 0;
  
  /**
   * The top of the 0..255 volume scale used with callers. It is mapped onto the voice-call
   * stream's own range.
   */
  private int maxLevel = 255;
	private int headseton  = 0;	
	/**
	 * Internal change types for updateRouteStatusNow. Type_JustUpdateRoute, the receiver's
	 * default, matches no branch there, so nothing is sent for it.
	 */
	private int Type_HeadSetPlugOut=1;
	private int Type_HeadSetPlugIn=2;
	private int Type_BlueToothDisconnect=3;
	private int Type_BlueToothConnect=4;
	private int Type_BlueToothInUse=5;
	private int Type_BlueToothEnable=6;
	private int Type_SetSpeakerOn=0;
  private int Type_BlueToothUnUse=7;
  private int Type_JustUpdateRoute=10;


  /**
   * Keeps the receiver from being registered or unregistered twice.
   */
  private boolean _regBroadcastReceiver =false;
  
  /**
   * True when InitPlaybackPrepare asked for transient focus because music was playing.
   * StopPlaybackPrepare abandons focus only in that case.
   */
  private boolean _musicPause = false;
  private static String logTag = "iMedia HME AD java";
  private  boolean mAudioLowLatencySupported = false;

  /**
   * Both values are cached from AudioManager properties. 0 means not read yet, so a failed read is
   * tried again on the next call.
   */
  private int sampleRate_LowLatency = 0; 

  private int framesPerBuffer_LowLatency = 0;

  /**
   * Selects the JNI implementation. getAudioJniImpl maps only the values 0 and 1.
   */
  private static int jniType = 0;

  /**
   * Moves audio to a newly connected Bluetooth headset. It waits 2 s for the link to settle and
   * turns the speaker off. During playback it then switches to communication mode and starts SCO;
   * otherwise it drops SCO and routes to A2DP.
   */
  public class BlueToothThread extends Thread {
	    @Override
	    public void run() {
	        try {  
	        	Thread.sleep(2000);
	        } catch (InterruptedException e) {
	        	DoLog(e.getMessage());
	        }
	    	Log.i(logTag, "BlueToothThread");
	        // _audioManager is used here without a null check; the receiver checked it before
	        // starting this thread.
	        _audioManager.setSpeakerphoneOn(false);
	        if (_isPlaying)
	        {
	        	_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	        	enableBluetooth(1);
	        	Log.i(logTag, "incall set mode com");
	        }else{
	        	setBluetoothA2dpOn();
	        }
	    }
	}	
  /**
   * Allocates the exchange buffers and arrays, looks up the default Bluetooth adapter and builds
   * the receiver. Nothing is registered until RegBroadcastReceiver is called.
   */
  public AudioDeviceAndroid()
  {

   try{
  	   // 960 bytes, the same size as the arrays below. This matters because get and put in the
  	   // block calls copy the full array.
  	   _playBuffer = ByteBuffer.allocateDirect( 2 * 480 ); // Max 10 ms @ 48 kHz
  	   _recBuffer = ByteBuffer.allocateDirect( 2 * 480 ); // Max 10 ms @ 48 kHz
  	} catch (Exception e) {
        DoLog(e.getMessage());
      }
  	   _tempBufPlay = new byte[960];
  	   _tempBufRec = new byte[960];
  	   // If the lookup fails, the error is only logged. _bluetoothAdapter stays null, and the
  	   // Bluetooth checks then return 0 or false.
  	   try
		{
  		   if (_bluetoothAdapter == null) {
  				_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
  			}
	    }
        catch (Exception e) {
			Log.i(logTag, "====>AudioDeviceAndroid getDefaultAdapter fail.");
        }
	    // Maps each broadcast to an internal change type, starting from Type_JustUpdateRoute. It
	    // updates the shared Bluetooth and headset flags and the SCO state, then passes the type
	    // to updateRouteStatusNow. An exception inside any branch returns at once, so no route
	    // update is made.
	    broadcastReceiver = new BroadcastReceiver() { 	
			@Override 
			public void onReceive(Context context, Intent intent) { 
	

				Log.i(logTag, "into BroadcastReceiver!");	
				int type=Type_JustUpdateRoute;
				final String action = intent.getAction(); 
				// Every branch needs the audio manager, so without it the broadcast is dropped.
				getAudioManager();
				if (_audioManager == null)
				{
					DoLogErr("Could not  Receiver BroadcastReceiver - no audio manager");
					return;
				}
				if(action == null) {
			    	return;
			    }
				    // Volume is handled before the route-manager check, so it is reported even
				    // when route handling is off. Only the voice-call stream counts, and
				    // GetPlayoutVolume rescales it to 0..255. The action then falls through with
				    // type 10, which sends nothing further.
				    if (action.equals(VOLUME_CHANGED_ACTION)) { 
				    	int intExtra = -1; 
						try {
							intExtra = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
			                if (intExtra == AudioManager.STREAM_VOICE_CALL)
			                {		
			                	NotifyType=_VolumeChange;
			                	int volume = GetPlayoutVolume();
			                	Log.i(logTag, "BroadcastReceiver VOLUME_CHANGED_ACTION! volume:"+volume);
		       					Notify(NotifyType, volume);
			                }
						} catch (Exception e) {
							return;
						}
					}
			    if(!mEnableAudioRouteManager)
			    {
					Log.i(logTag, "broadcastReceiver mEnableAudioRouteManager=false HME_A_routeManager Closed!");
					return;
			    }
			    // An SCO disconnect marks Bluetooth unused and stops SCO if this class started it.
			    // Any other SCO state, including connecting, counts as in use while the adapter is
			    // enabled; otherwise SCO is stopped.
			    if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)) {		    	
		    		Log.i(logTag, "onReceive AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED");
		    		int intExtra = -1; 
					try {
						intExtra = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
						Log.i(logTag, "BroadcastReceiver AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED bluetooth="+intExtra);
		                if (intExtra == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
		       				{		
		       					type=Type_BlueToothUnUse;
		       					_BlueToothInuseStatus=false;
		       					if(_startSco){
		       						enableBluetooth(0);
		       					}
		       					Log.i(logTag, "BroadcastReceiver BlueTooth is Unuse 1 mBluetoothToSpeaker="+mBluetoothToSpeaker);
		       					// This completes a speaker request that SetPlayoutSpeaker
		       					// deferred, now that SCO is really down. The type becomes
		       					// Type_SetSpeakerOn so the new route is reported.
		       					if(mBluetoothToSpeaker)
		       					{
		       						Log.i(logTag, "BroadcastReceiver BlueTooth is Unuse mBluetoothToSpeaker open speaker");
		       						// Communication mode is forced here only when both playback
		       						// and recording are running.
		       						if(_isPlaying&&_isRecording&&!checkDevice_MODE_IN_COMMUNICATION())
			       					{
		       							_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			       		       			Log.i(logTag, "set mode communication incall");
			       					}
		       						_audioManager.setSpeakerphoneOn(true);
		       						type=Type_SetSpeakerOn;
		       						mBluetoothToSpeaker = false;
		       					}
		       				}
		                } else {
		                   if (1 == isBluetoothAvailable())
		       				{
		       					_BlueToothInuseStatus=true;
		       					_BlueToothConnectStatus=true;
		       					type=Type_BlueToothInUse;					
		       					Log.i(logTag, "BroadcastReceiver BlueTooth is Inuse");
		       				}else{
		       					type=Type_BlueToothUnUse;					
		       					_BlueToothInuseStatus=false;
		       					enableBluetooth(0);
		       					Log.i(logTag, "BroadcastReceiver BlueTooth is Unuse 2");
		       				}
		                }
					} catch (Exception e) {
						return;
					}	
		        } else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
		    		Log.i(logTag, "onReceive BluetoothAdapter.ACTION_STATE_CHANGED");
	    			int extraData = -1; 
					try {
						extraData = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
			    		Log.i(logTag, "BroadcastReceiver BluetoothAdapter.ACTION_STATE_CHANGED");
						if (extraData == BluetoothAdapter.STATE_OFF)
		   				{
			    			Log.i(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_OFF");
			       			if(1 == isBluetoothAvailable()||_startSco)
			       	        {
			       				enableBluetooth(0);
			       	        }
			       			_BlueToothConnectStatus=false;
			       			_BlueToothInuseStatus=false;
			       			mBluetoothConnect = false;
		   					type=Type_BlueToothDisconnect;
		       			}else{
			       			Log.i(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_ON");
		       			}
					} catch (Exception e) {
						return;
					}	
		        }else if(action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)){
		    		Log.i(logTag, "onReceive BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED");
					int extraData = STATE_DISCONNECTED;
					try {
						extraData = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, STATE_DISCONNECTED);
						Log.i(logTag, "OS3.0 BroadcastReceiver BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED"+" extraData="+extraData);
						if(extraData==STATE_CONNECTED)
		       			{
		       				_BlueToothConnectStatus=true;
	       					enableBluetooth(0);
		       				if(1 == isBluetoothAvailable())
	    	   				{
			       				if (_isPlaying){
			       					if(!checkDevice_MODE_IN_COMMUNICATION()){
										_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
										Log.i(logTag, "now is incall set mode com");
			       					}
					       			Log.i(logTag, "BroadcastReceiver BlueTooth is connected 1 == isBluetoothAvailable() && _isPlaying");
					       			mBluetoothConnect = true;
		    	   					new BlueToothThread().start();
		       					}
	    		       		}
		       				type=Type_BlueToothConnect;
							Log.i(logTag, "BroadcastReceiver OS 3.0 BlueTooth is connected no thread");
		        		}else if(extraData==STATE_DISCONNECTED){
		       				if(1 == isBluetoothAvailable()||_startSco)
	    	   				{
	    	   					enableBluetooth(0);
	    	   				}
		        			_BlueToothConnectStatus=false;
		        			_BlueToothInuseStatus=false;
				       		mBluetoothConnect = false;
										
		        			type=Type_BlueToothDisconnect;
		        			Log.i(logTag, "BroadcastReceiver OS 3.0 BlueTooth is disconnected");
		       			}
					} catch (Exception e) {
						return;
					}	
		        }else if(action.equals(ACTION_ACTIVE_DEVICE_CHANGED)){
		    		Log.i(logTag, "onReceive ACTION_ACTIVE_DEVICE_CHANGED");
					BluetoothDevice extraData = null;
					_APILEVEL=Integer.parseInt(Build.VERSION.SDK);
            	    if(_APILEVEL < Build.VERSION_CODES.P) {
            	    	Log.i(logTag, "ACTION_ACTIVE_DEVICE_CHANGED Android 9 以下版本，不需要关注");
            	    	return;
            	    }
					extraData = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
					if(extraData!=null)
	       			{
	       				_BlueToothConnectStatus=true;
										
       					enableBluetooth(0);
	       				new BlueToothThread().start();
		       			Log.i(logTag, "BroadcastReceiver OS 9.0 BlueTooth is connected");
	       			}else{
	       				if(1 == isBluetoothAvailable()||_startSco)
    	   				{	    	   				
    	   					enableBluetooth(0);
    	   				}
	       				_BlueToothConnectStatus=false;
	       				_BlueToothInuseStatus=false;
			       		mBluetoothConnect = false;
	       				type=Type_BlueToothDisconnect;
	       				Log.i(logTag, "BroadcastReceiver OS 9.0 BlueTooth is disconnected");		       			
	       			}
		        } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
		    		Log.i(logTag, "onReceive Intent.ACTION_HEADSET_PLUG");
					try{
						boolean isHeadset = intent.getIntExtra("state", 0)==1; //0 for unplugged, 1 for plugged.
						if(isHeadset){
							notifyFlag = 1;
							Log.i(logTag, "headset in!!!");
							type=Type_HeadSetPlugIn;
							if(!checkDevice_MODE_IN_COMMUNICATION()&&_isPlaying&&_isRecording)
								{
								_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
								Log.i(logTag, "BroadcastReceiver set mode in communication!!!");
								}
							if(_isPlaying&&(1 == isBluetoothAvailable()))
							{
								enableBluetooth(0);
							}
							_audioManager.setSpeakerphoneOn(false);
							_HeadSetConnectStatus =true;
							Log.i(logTag, "BroadcastReceiver headset plugged in!");
						}else{
							// An unplug with no plug-in seen first is dropped without any report.
							if ( notifyFlag == 0)
							{
								return;
							}
							// When a Bluetooth headset is still connected, this waits 500 ms on
							// the receiving thread and then tries to move audio back to SCO.
							// enableBluetooth(1) acts only while playing or recording.
							if(_BlueToothConnectStatus)
							{
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									DoLog(e.getMessage());
								}
								enableBluetooth(1);
							}
							_HeadSetConnectStatus=false;
							type=Type_HeadSetPlugOut;
							Log.i(logTag, "BroadcastReceiver headset plugged out!");
						}
					} catch (Exception e) {
						return;
					}	
		        }
				Log.i(logTag, "onReceive updateRouteStatusNow _JavaInitialized="+_JavaInitialized+",type="+type);
				if(_JavaInitialized)// set once GetCPU_ABI has run
				{
					updateRouteStatusNow(type);
				}else{
					// Before initialisation, only a plug-in records the current route. That gives
					// the first later comparison in updateRouteStatusNow a real starting point.
					if(type==Type_HeadSetPlugIn)
					{
			      		_RouteStatusNow=GetJavaRouteStatus();
					}
				}
			} 
		}; 
	} 
	 
   public static void SetContext(Context context)
   {
      
   }
   
   private int SetBlueToothStatus(boolean initStatus)
   {
       return 0;
   }
   
   /**
    * open 1 starts SCO and open 0 stops it; any other value does nothing and returns 0. It returns
    * 0 without acting before GetCPU_ABI has run or while route handling is off. It returns -1 with
    * no audio manager, or when a start is asked for while no headset is connected. A start happens
    * only while playing or recording, and is skipped if this class already started SCO and it is
    * on.
    */
   private int enableBluetooth(int open)
   {
	   if(!_JavaInitialized)
	   {
		   return 0;
	   }
	    Log.i(logTag, "====>enableBluetooth mode:"+open+", mEnableAudioRouteManager:"+mEnableAudioRouteManager);
	    if(!mEnableAudioRouteManager)
	    {
			return 0;
	    }
        getAudioManager();
        if (_audioManager == null)
        {
            DoLog("Could not enableBluetooth - no audio manager");
            return -1;
        }
        if (1 == open) {
        	if((_isPlaying || _isRecording))
	        {
				if (_startSco &&_audioManager.isBluetoothScoOn()) {
					DoLogErr("BlueToothSco Already started!");
					return 0;
				}
				if(isBluetoothConnected())
				{	
					_audioManager.setBluetoothScoOn(true);
					_audioManager.startBluetoothSco();
					_startSco = true;
					// The route is re-read and reported only if it differs from the last one sent.
					updateRouteStatusNow(Type_BlueToothEnable);
					Log.i(logTag, "===>enableBluetooth setBluetoothScoOn:true ; startBluetoothSco");
				}else{
					return -1;
				}
			}else{
				DoLogErr(" can not enable blueTooth when not calling!");
			}
        }else{
			if (0 == open)
	        { 
	            _audioManager.stopBluetoothSco();
	            _audioManager.setBluetoothScoOn(false);
	            _startSco = false;
	            DoLog(" ===>enableBluetooth stopBluetoothSco ; setBluetoothScoOn:false");
	        }
		}
        return 0;
   }
   /**
    * Returns 1 when A2DP is on and music is playing, 0 otherwise, and -1 without an audio manager.
    */
   private int isA2dpMusicOn() {
		getAudioManager();
	   if (_audioManager == null)
       {
           return -1;
       }
		boolean a2dpOn = _audioManager.isBluetoothA2dpOn();
		boolean musicOn = _audioManager.isMusicActive();
		DoLog("====>BlueTooth a2dp is " + a2dpOn + "  musicActive is " + musicOn);
		if (a2dpOn && musicOn) {
			return 1;
		} else {
			return 0;
		}
	}
   
   /**
    * Returns 1 only when isBluetoothSupported has established support, an adapter exists and it is
    * enabled. Any exception from the adapter counts as 0.
    */
   private int isBluetoothAvailable()
   {
	   if(!_BlueToothSupport)
	   {
		   DoLog("Local Bluetooth is not Support ");
		   return 0;
	   }
	   if (null == _bluetoothAdapter) 
       {
           return 0;
       }
	   try {
		   if (!_bluetoothAdapter.isEnabled()) 
	       {
	           // Bluetooth not enabled.
	    	   DoLog(" Local Bluetooth is unAvailable ");
	           return 0;
	       } else {
	           // Bluetooth enabled.
	           return 1;
	       }
		}
        catch (Exception e) {
			Log.i(logTag, "====>isBluetoothAvailable _bluetoothAdapter.isEnabled fail.");
			DoLog(" Local Bluetooth is unAvailable ");
            return 0;
        }
	   
   }
   /**
    * Support means the platform allows SCO outside a call. That sets _BlueToothSupport, which
    * isBluetoothAvailable depends on, and fetches the adapter if it is missing. Returns 1 when
    * supported, 0 when not supported or the adapter lookup throws, and -1 without an audio
    * manager.
    */
   private int isBluetoothSupported()
   {
	   getAudioManager();
       if (_audioManager == null)
       {
           return -1;
       }
   	   _APILEVEL=Build.VERSION.SDK_INT;
   	   
        if(_audioManager.isBluetoothScoAvailableOffCall()){
        	_BlueToothSupport = true;
        	if (null == _bluetoothAdapter) 
        	{	
				try {
					if (_bluetoothAdapter == null) {
						_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					}
					
				} catch (Exception e) {
					DoLog(e.getMessage());
					return 0;
				}
        	}
        	
        	return 1;
        }else{
        	_BlueToothSupport = false;
        	DoLogErr("Bluetooth is Not Supported");
        	return 0;
        }
   }
  
   /**
    * Returns true only when Bluetooth is available and the headset profile reports connected. As a
    * side effect it refreshes _BlueToothConnectStatus; if an exception occurs, it returns false
    * and leaves that flag unchanged.
    */
   public boolean isBluetoothConnected()
   {
	  if(isBluetoothAvailable()==1)
	  {
		  try {
			  int a2dp = _bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
			  if(a2dp==BluetoothProfile.STATE_CONNECTED)	
			  {
				  setConnectStatus(true);
				  DoLog("BlueTooth Headset is connected!");
				  return true;
			  }else	
			  {
				  setConnectStatus(false);
				  DoLog("BlueTooth Headset is disConnected!");
				  return false;
			  }
		  }
		  catch (Exception e) {
			  Log.i(logTag, "====>isBluetoothConnected getProfileConnectionState fail.");
			  return false;
		  }
		
	  }	else	{
		  return false;
	  }
   }   

   private static void setConnectStatus(boolean status)
   {
	   _BlueToothConnectStatus = status;
   }   
	/**
		Call state 0 means no call, 1 and 2 mean a call. Returns 1 during a call, otherwise 0.
	*/
  private int isInSIMCall()
  {
  	// Without a context or the telephony service, this reports no call.
  	DoLog("isInSIMCall begin ");
	 if(_context == null) {
		 DoLog("isInSIMCall null == _context ");
			return 0;
		}
	 TelephonyManager tm = (TelephonyManager)this._context.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm == null) {
			DoLog("isInSIMCall null == tm ");
			return 0;
		}
      
   int callStatus = tm.getCallState();
   DoLog("isInSIMCall callStatus is " + callStatus);
    return callStatus==0?0:1;
  }
	/**
	 * Releases any earlier recorder and creates a new one from the voice-communication source at
	 * the given rate, mono 16-bit. Returns the platform minimum buffer size on success, -2 if
	 * construction throws, and -3 if the recorder did not initialise.
	 */
	private int InitRecording(int audioSource, int sampleRate)
	{
		int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		DoLog("min rec buf size is " + minBufferSize);
		// Three times the minimum; for example, a 1280-byte minimum gives a 3840-byte buffer.
		int bufferSize = minBufferSize * 3;
		_bufferedRecSamples = (5 * sampleRate) / 200;	
		if (_audioRecord != null) {
			try {
				_audioRecord.release();
				_audioRecord = null;
			} catch (Exception e) {
				DoLog(e.getMessage());
			}
		}

		// 7 = AudioSource.VOICE_COMMUNICATION
		try {
			_audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		} catch (Exception e) {
			DoLog(e.getMessage());
			return -2;
		}
		DoLog("Tag: after audioRecord create");

		if (_audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
		{
			DoLogErr(" AudioRecord state is not ready to be used !");
			return -3;
		}
		
		return minBufferSize;
	}
	 /**
	  * Sets communication mode only if playback has not already done it, then starts the recorder.
	  * Returns -4 without a recorder, -5 if start throws, and -6 if the recorder is not recording
	  * afterwards. _isRecording is set only when it succeeds.
	  */
	 private int StartRecording( )
	 {
		 DoLog("Tag: enter audioRecord start");
		 if(!_isPlaying)
		 {
			 SetAudioMode(true);
		 }
		 if (_audioRecord == null)
			{
				return -4;
			}
		 try{
			 _audioRecord.startRecording();
		 }catch (IllegalStateException e) {
			DoLogErr(e.getMessage());
			return -5;
		}  
		 DoLog("Tag: after audioRecord start");
		 if (_audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
		 {
			DoLogErr("==========> AudioRecord Device has being used by other Process!!!");
		    return -6;
		 }      
	     _isRecording = true;
	     return 0;
	 }
	/**
	 * Must run before StartPlayback. It does the focus and route preparation, then replaces any
	 * earlier track with a streaming voice-call track of _PlayBufSize bytes. Returns the platform
	 * minimum buffer size on success, -2 without an audio manager, -3 if construction throws, and
	 * -4 if the track did not initialise.
	 */
	private int InitPlayback(int sampleRate)
	{
		getAudioManager();
		if (_audioManager == null)
		{
			return -2;
		}
		_APILEVEL=Integer.parseInt(Build.VERSION.SDK); 
		InitPlaybackPrepare();
	
		int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		DoLog("min play buf size is " + minBufferSize); 
		// The minimum computed above is only logged and returned; the track always gets the fixed
		// size.
		int bufferSize = _PlayBufSize;
		_bufferedPlaySamples = 0;
	
		if (_audioTrack != null) {
			try {
				_audioTrack.stop();
				_audioTrack.release();
				_audioTrack = null;
			} catch (Exception e) {
				DoLogErr(e.toString());
			}
		}
		try {
			 _audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
		} catch (Exception e) {
			DoLog(e.getMessage());
			return -3;
		}
		DoLog("Tag: after AudioTrack create");
		
		if (_audioTrack.getState() != AudioTrack.STATE_INITIALIZED)
		{
			DoLogErr(" AudioTrack state is not ready to be used !");
			return -4;
		}
		return minBufferSize;
	}
	 /**
	  * Sets communication mode unless recording already did, starts SCO through
	  * StartPlaybackPrepare, then plays. Returns -5 without a track, -6 if play throws, and -7 if
	  * the track is not playing afterwards.
	  */
	 private int StartPlayback()
	 {
		DoLog("Tag: enter AudioTrack start");
		if(!_isRecording)
		{
			 SetAudioMode(true);
		}
                 if (_audioTrack == null)
				{
					return -5;
				}
                StartPlaybackPrepare();
		 try{
			 _audioTrack.play();
		 }catch (IllegalStateException e) {
			 DoLogErr(e.toString());
			return -6;
		}  
		 DoLog("Tag: after AudioTrack start");      
		 if (_audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING)
		 {
			DoLogErr("AudioTrack state is no Playing");
		    return -7;
		 }      
		 _audioTrack.setPlaybackHeadPosition(0);
	     return 0;
	 }
	 /**
	  * Asks for transient focus when music is playing, recording this in _musicPause. When a
	  * headset is connected it turns the SCO route flag on and waits 200 ms, then reports the
	  * current route.
	  */
	 private void InitPlaybackPrepare()
	 {
	    Log.i(logTag, "===>InitPlaybackPrepare mEnableAudioRouteManager:"+mEnableAudioRouteManager);
	    getAudioManager();
		// _audioManager is used without a null check here, so callers must have one; InitPlayback
		// checks it first. A result of 0 is AUDIOFOCUS_REQUEST_FAILED.
		if (_audioManager.isMusicActive() && _JavaInitialized && mEnableAudioRouteManager)
		{
			_musicPause = true;
			int result = _audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			if (result == 0)
			{
				DoLogErr(" Rsequest AudioFocus failed!");
			}
		}
		if(mEnableAudioRouteManager){
			// Only the SCO route flag is set here; SCO itself starts in StartPlaybackPrepare.
			if (isBluetoothConnected()) {
				_audioManager.setBluetoothScoOn(true);
				Log.i(logTag, "===>InitPlaybackPrepare setBluetoothScoOn:true");
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					DoLog("thread sleep exception:"+e.getMessage());
				}
			}
			int routeStatus=GetJavaRouteStatus();
			Notify(_RouteChange, routeStatus);
		}
	 }
	 private void StartPlaybackPrepare()
	 {
		 Log.i(logTag, "===>StartPlaybackPrepare mEnableAudioRouteManager:"+mEnableAudioRouteManager);
		 if (isBluetoothConnected()&&mEnableAudioRouteManager) {
			_audioManager.startBluetoothSco();
			_startSco = true;
			Log.i(logTag, "===>StartPlaybackPrepare startBluetoothSco");
			}				
		  _isPlaying = true;
	 }
	 /**
	  * Reverses the playback preparation. It stops SCO when a headset is connected (the stop call
	  * runs only after GetCPU_ABI), clears _isPlaying, and abandons focus only if focus was
	  * requested.
	  */
	 private void StopPlaybackPrepare()
	 {
		 Log.i(logTag, "===>StopPlaybackPrepare mEnableAudioRouteManager:"+mEnableAudioRouteManager);
		 if (isBluetoothConnected()&&mEnableAudioRouteManager) {			 
			 if(_JavaInitialized)
			 {
				_audioManager.stopBluetoothSco();
			 }
			 _audioManager.setBluetoothScoOn(false);
			 _startSco = false;
			 Log.i(logTag, "===>StopPlaybackPrepare stopBluetoothSco ; setBluetoothScoOn:false");
		 }
		 _isPlaying = false;
		 if (_musicPause && mEnableAudioRouteManager)
		 {
			  _audioManager.abandonAudioFocus(null);
			  _musicPause = false;			 
		 }else{
			 Log.i(logTag, "StopPlaybackPrepare _musicPause:"+_musicPause+", mEnableAudioRouteManager:"+mEnableAudioRouteManager);
		}
	 }
	 private void StartRecordingPrepare()
	 {
		  _isRecording = true;
	 }
	  private void StopRecordingPrepare()
	  {
		  _isRecording = false;
	  }
	//停止录音
	 private int StopRecording()
	 {
	 	 // Stops and releases the recorder while holding the record lock, so a RecordAudio already
	 	 // running finishes first. Returns -1 without a recorder, or when stop throws, in which
	 	 // case the recorder is kept. The mode goes back to normal only if playback is also off.
	 	 DoLog("Tag: enter AudioRecord stop");
		 _recLock.lock();
		 try {
			 if(_audioRecord==null)
			 {
				return -1;
			 }
			 
			if (_audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) 
			{
				 try{
					 _audioRecord.stop();
				 }catch (IllegalStateException e) {
					 DoLog(e.getMessage());
					 _doRecInit = true;
					 return -1;
				}      
			}
			_audioRecord.release();
			_audioRecord = null;
			_doRecInit = true;
		 } finally {
		    _recLock.unlock();
		 }
		 DoLog("Tag: after AudioRecord stop");
		 if(!_isPlaying)
		 {
			 SetAudioMode(false); 
		 }
		 _isRecording = false;
	     return 0;
	 }
	//停止放音
	 private int StopPlayback() 
	 {
	 	 // Stops, flushes and releases the track while holding the play lock. With no track it
	 	 // returns -1 and skips StopPlaybackPrepare, so SCO and focus stay as they are. The mode
	 	 // goes back to normal only if recording is also off.
	 	 DoLog("Tag: enter AudioTrack stop");
		 _playLock.lock();
		 try {
			if(_audioTrack!=null )
			 {
				if (_audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) 
				{
					 try{
						 _audioTrack.stop();
					 }catch (IllegalStateException e) {
						 DoLogErr(e.toString());
						 _doPlayInit = true;
						 return -1;
					}
					_audioTrack.flush();   
				}
				_audioTrack.release();
				_audioTrack = null;
				_doPlayInit = true;
			 }			 
			 else{
				return -1;   
			 }
		 } finally
		 {
			 _playLock.unlock();
		 }		 
		 
		 DoLog("Tag: after AudioTrack stop");
		 if(!_isRecording)
		 {
			 SetAudioMode(false);
		 }
		 StopPlaybackPrepare();
					
		 return 0;			
	 }
	 /**
	  * The track reports a 32-bit frame count that wraps. Masking makes it unsigned, and each drop
	  * below the last raw value counts as one wrap. Example: a last value of 0xFFFFFF00 and a new
	  * value of 0x100 give a wrap count of 1 and position 0x100000100.
	  */
	 private long getPlaybackHeadPosition() {    
	      long rawPlaybackHeadPosition = 0xFFFFFFFFL & _audioTrack.getPlaybackHeadPosition();
	       if (_lastRawPlaybackHeadPosition > rawPlaybackHeadPosition) {    
	          _rawPlaybackHeadWrapCount++;    
	       }
	       _lastRawPlaybackHeadPosition = rawPlaybackHeadPosition;
	       long playbackHeadPosition = rawPlaybackHeadPosition + (_rawPlaybackHeadWrapCount << 32);
	       return playbackHeadPosition;
	   }

	  /**
	   * Writes lengthInBytes (at most 960) from the play buffer to the track. Returns the
	   * estimated number of samples still buffered, -1 on a short write, or -2 with no track.
	   */
	  private int PlayAudio(int lengthInBytes)
	  {
		 int bytesWritten = 0;
		_playLock.lock();
	    try {
	        if (_audioTrack == null)
	        {
	            return -2;
	        }
	 
	        // Set priority, only do once
	        if (_doPlayInit == true)
	        {
	            try {
					// Raised once per session, on whichever thread calls PlayAudio.
					android.os.Process.setThreadPriority(-14);
				} catch (Exception e) {
					DoLog("Set play thread priority failed: "
							+ e.getMessage());
				}
	            _doPlayInit = false;
	        }
	    
	       
	        // get copies all 960 bytes and needs the buffer's position at 0. The rewind after the
	        // write restores that for the next call.
	        _playBuffer.get(_tempBufPlay);
	        bytesWritten = _audioTrack.write(_tempBufPlay, 0, lengthInBytes);
	        _playBuffer.rewind(); // Reset the position to start of buffer

	        // Example: writing 320 bytes adds 160 samples. If the head moved 150 frames since the
	        // last call, 10 of them stay counted.
	        _bufferedPlaySamples += (bytesWritten >> 1);
	        // Adjust the estimated numbers of buffered play samples according to
	        // current play position.
	
	        long playbackHeadPosition = 0;
	        playbackHeadPosition = getPlaybackHeadPosition();
	        // A head position behind the previous one means the track restarted, so counting
	        // restarts from 0 to avoid a negative advance.
	        if (playbackHeadPosition < _playPosition)
	        {
	            _playPosition = 0;
	        }
	        // Subtracting only when the count is larger than the advance keeps the count from
	        // going negative.
	        if (_bufferedPlaySamples > (playbackHeadPosition - _playPosition))
	        {
	            _bufferedPlaySamples -= (int) (playbackHeadPosition - _playPosition);
	        }
	        _playPosition = playbackHeadPosition;
	        if (_isRecording == true)
	        {
	        }
	    } finally {
	        _playLock.unlock();
	     }
	    
		    if (bytesWritten != lengthInBytes)
		    {
		        return -1;
		    }
		    
	    return _bufferedPlaySamples;//这个值是从后到前减下来的，表示所有未播的，所以这里只能返回音频缓冲延迟，无法返回playbackHeadPosition
	  }
	 
	   /**
	    * Reads lengthInBytes from the recorder into the array, then copies the whole array into
	    * the record buffer from position 0. After a full read it returns the playback delay
	    * estimate kept by PlayAudio, not a record count. A short read returns -1, and an exception
	    * also returns the playback estimate.
	    */
	   private int RecordAudio(int lengthInBytes)
	   {
		    _recLock.lock();
		 
	        try {
	            if (_audioRecord == null)
	            {
	                return -2; // We have probably closed down while waiting for rec lock
	            }
	 
	            // Set priority, only do once
	            if (_doRecInit == true)
	            {
	               try {
	            	    android.os.Process.setThreadPriority(-12);
	               } catch (Exception e) {
	            	   DoLog("Set rec thread priority failed: "
	                            + e.getMessage());
	               }
	               _doRecInit = false;
	            }
	    
	            _recBuffer.rewind(); // Reset the position to start of buffer
	            int bytesRead = 0;

				try {
					bytesRead = _audioRecord.read(_tempBufRec, 0, lengthInBytes);
				    // put always copies all 960 bytes whatever bytesRead is, so the bytes after a
				    // short read are left over from an earlier block.
				    _recBuffer.put(_tempBufRec);
					if (bytesRead == lengthInBytes) {// 正常
						return _bufferedPlaySamples;
					} else {
						return -1;
					}
				} catch (Exception e) {
					DoLogErr("RecordAudio try failed: " + e.getMessage());
					return _bufferedPlaySamples;
				}
	          
	                   
	        } finally {
	            _recLock.unlock();
	        }
	   }
	   
		
	   // 听筒/扬声器切换
	    private int SetPlayoutSpeaker(boolean loudspeakerOn)
	    {
			// Sets speaker (true) or earpiece/headset (false). If the route already matches, it
			// returns at once. While SCO is in use and started by this class, it only sets
			// mBluetoothToSpeaker and stops SCO; the receiver finishes the switch later. Returns
			// -1 without an audio manager, otherwise 0.
			getAudioManager();
	        if (_audioManager == null)
	        { 
	           DoLogErr("SetPlayoutSpeaker Could not change audio routing - no audio manager");
	           return -1;
	        }
	        if(!mEnableAudioRouteManager)
	        {
				DoLog("SetPlayoutSpeaker mEnableAudioRouteManager=false HME_A_routeManager Closed");
				return 0;
	        }
	        _loudspeakerOn = loudspeakerOn;
			Log.i(logTag, "SetPlayoutSpeaker _loudspeakerOn:"+_loudspeakerOn);
	        int routeStatus=GetJavaRouteStatus();
	        if(routeStatus==1&&_loudspeakerOn)
	        {
				Log.i(logTag, "SetPlayoutSpeaker already loudSpeaker now !");
				return 0;
	        }
	        if((routeStatus==3||routeStatus==4)&&(!_loudspeakerOn))
	        {
				Log.i(logTag, "SetPlayoutSpeaker already earPiece or headset now !");
				return 0;
	        }
	        if((_BlueToothInuseStatus)&&_startSco)
	        {
	        	mBluetoothToSpeaker=true;
	        	enableBluetooth(0);
	        	return 0;
	        }
	        Integer.parseInt(Build.VERSION.SDK);
            // Communication mode is forced only when both directions are running and the device
            // flag does not forbid mode changes.
            if(_isPlaying&&_isRecording)
			{
				if(!checkDevice_MODE_IN_COMMUNICATION())
				{
					_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				}
			}
            _audioManager.setSpeakerphoneOn(loudspeakerOn);
            updateRouteStatusNow(Type_SetSpeakerOn);
            return 0; 
	     }	
    

    
   /**
    * Maps a level from 0 to 255 onto the voice-call stream's range with integer division; for
    * example, a maximum of 7 and level 128 give 7*128/255 = 3. Returns -1 for a level out of
    * range, no audio manager, or a stream maximum of 0.
    */
   private int SetPlayoutVolume(int level)
   {
		 Integer.parseInt(Build.VERSION.SDK);
         DoLogErr("enter SetPlayoutVolume"+level);
         int iLevel = level;
         if(iLevel > maxLevel||iLevel < 0)
         {
             return -1;
         }
         
         int iDestLevelStream = 0;
         getAudioManager();	
         if (_audioManager != null)
         {
             int iMaxStreamVolume = _audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
             
             DoLogErr("leve getStreamMaxVolume"+iMaxStreamVolume);
  
             if (iMaxStreamVolume == 0)
             {
                 return -1;
             }
             
             iDestLevelStream = iMaxStreamVolume * iLevel / maxLevel;
			 _audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, iDestLevelStream, 0);
             
             DoLogErr("iDestLevelStream"+iDestLevelStream);
             
         }else{
         	DoLogErr("leave SetPlayoutVolume"+"-1");
         	return -1;
         }
         DoLogErr("leave SetPlayoutVolume"+"0");
         return 0;
     
   }
   /**
    * The inverse scaling: 3 of 7 gives 3*255/7 = 109. A round trip through SetPlayoutVolume can
    * therefore come back lower than the level that was set.
    */
   private int GetPlayoutVolume()
   {
	   int volumeLevel= 0;
	   getAudioManager();
       if (_audioManager != null)
       { 
    	   volumeLevel = _audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
           int iMaxStreamVolume = _audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
           return volumeLevel*maxLevel/iMaxStreamVolume;     
       }else
       {
    	  return -1;
       }     
   }
   
	/**
	 * Always sets the track to full gain and needs a non-null _audioTrack. In MODE_IN_CALL it also
	 * sets the voice-call stream to maxVolume/50 of its maximum when a stored oldring preference
	 * is above 0; for example, 40 with a maximum of 7 gives 280/50 = 5.
	 */
	private void restoreVolume(int maxVolume) {
		int iMaxStreamVolume;
		getAudioManager();
		if (_audioManager == null) {
			DoLogErr("Could not restoreVolume - no audio manager");
			return;
		}
		int mode = _audioManager.getMode(); 
		switch (mode) {
		case AudioManager.MODE_NORMAL:
			_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
				AudioTrack.getMaxVolume());
			break;
		case AudioManager.MODE_IN_CALL: // 通话中
			int oldRingVolume = 0;
			Context mcontext = _context;
			if (mcontext != null) {
				oldRingVolume = PreferenceManager.getDefaultSharedPreferences(mcontext).getInt("oldring", 0);
				if (oldRingVolume > 0) {
					iMaxStreamVolume = _audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
					_audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, iMaxStreamVolume * maxVolume / 50, 0);
				}
			}
			_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
				AudioTrack.getMaxVolume());
			break;
		case AudioManager.MODE_IN_COMMUNICATION:
		default:
			_audioTrack.setStereoVolume(AudioTrack.getMaxVolume(),
				AudioTrack.getMaxVolume());
			break;
		}   
	}
    /**
     * startCall true selects communication mode and false selects normal mode. Neither happens
     * when route handling is off or the device flag forbids mode changes. If a track exists, its
     * volume is restored afterwards.
     */
    private void SetAudioMode(boolean startCall)
	{
		int apiLevel = Build.VERSION.SDK_INT;
		
		getAudioManager();
		if (_audioManager == null)
		{
			DoLogErr("Could not set audio mode - no audio manager");
			return;
		 }
		Log.i(logTag, "SetAudioMode startCall:"+startCall+", mEnableAudioRouteManager:"+mEnableAudioRouteManager);
		 if(!mEnableAudioRouteManager)
		 {
			 return;
		 }
		if (!checkDevice_MODE_IN_COMMUNICATION())
		{
			if(startCall)
			{
				_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		   	}else{
		   		_audioManager.setMode(AudioManager.MODE_NORMAL);
		   	}	
		}
		 if(_audioTrack!=null)
		 {
			 restoreVolume(40);
		 }	
		 DoLogErr("other device set mode and volume ");

	}
	  private void checkVision()
	  {
			// Forwards the API level and Build.DEVICE, MODEL and HARDWARE to setVision, in that
			// argument order.
			int sdk = Integer.parseInt(Build.VERSION.SDK);//API LEVEL
		  	String MANUFACTURER = Build.DEVICE.toString();
		    String DEVICE = Build.MODEL.toString();
		    String HARDWARE = Build.HARDWARE.toString();
		    setVision(MANUFACTURER, sdk, DEVICE, HARDWARE);
	  }
	  /**
	   * Drops SCO, waits 500 ms, then asks for A2DP routing in normal mode. It uses _audioManager
	   * without a null check.
	   */
	  public void setBluetoothA2dpOn() {
			try {
				_audioManager.stopBluetoothSco();
				_audioManager.setBluetoothScoOn(false);
				Log.i(logTag, "take off SCO!!");
				Thread.sleep(500);
				_audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_BLUETOOTH_A2DP, AudioManager.ROUTE_BLUETOOTH_SCO);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			Log.i(logTag, "SET IN a2dp!!!");
		}		
		private boolean checkDevice_MODE_IN_COMMUNICATION()
		{
			if(mSTB_OtherFlag)
			{
				return true;
			}else{
				return false;
			}
		}
		public void setAudioSTBMode(int oppomode) {
			// Any value other than 1 clears the flag.
			if(oppomode==1)
			{
				mSTB_OtherFlag=true;
			}else{
				mSTB_OtherFlag=false;
			}			
		}
		
		
	    private int GetBlueToothConnectStatus()
	    {
	    	// Returns 1 when the headset profile is connected, otherwise 0. Like
	    	// isBluetoothConnected, it also refreshes the shared connection flag.
	    	if (isBluetoothConnected()) 
	    	{
	    		return 1;
	    	}else
	        {
				return 0;
			}
	    }

	    private int setThreadPriority(int prio)
	    {
					// Applies the priority to the calling thread. Returns 0, or -1 if the call
					// throws.
					int iRet = 0;
	 
	            try {
					android.os.Process.setThreadPriority(prio);
				} catch (Exception e) {
					DoLog(
							"Set thread priority failed: "
							+ e.getMessage());
					iRet = -1;
				}
	            DoLogErr("Set thread priority success");
	        
	        return iRet;
	    }
		// 1 = speaker, 2 = bluetooth, 3 = earpiece, 4 = wired headset
		private int GetJavaRouteStatus()
		{
			 // Later checks override earlier ones, so speaker wins over Bluetooth, Bluetooth over
			 // wired headset, and wired headset over earpiece. For example, a plugged headset with
			 // the speakerphone on gives 1. Bluetooth counts only when SCO is on and the receiver
			 // has marked it in use. Returns -1 without an audio manager.
			 getAudioManager();
			 int status=3;
		     if (_audioManager == null)
		     { 
		    	return -1;
		     }
		    boolean isHeadset=_audioManager.isWiredHeadsetOn();
		    boolean isBlueTooth = false;
			try {
				isBlueTooth = _audioManager.isBluetoothScoOn();
			} catch (Exception e) {
				DoLog(e.getMessage());
			}
		    boolean isSpeaker=_audioManager.isSpeakerphoneOn();
			 if(isHeadset)
			 {
				 status=4;
			 }
	         if(isBlueTooth&&_BlueToothInuseStatus)
		     {
	        	 status=2;	    	
		     }
	         if(isSpeaker)
		     {
				 status=1;
		     }
			 return status;
		}
		
	   public void UnRegBroadcastReceiver()
	   {
		   Log.i(logTag, "UnRegBroadcastReceiver _regBroadcastReceiver="+_regBroadcastReceiver);
	       // Needs _context, and does nothing unless the receiver is currently registered.
	       if ( _context != null && _regBroadcastReceiver) { 
	        _context.unregisterReceiver(broadcastReceiver); 
	        _regBroadcastReceiver =false;
	    }
	   }
	   private void SetJavaDefaultRoute(int defaultRoute)
	   {
		   Log.i(logTag, "SetJavaDefaultRoute defaultRoute="+defaultRoute);
		   // Stores the default route code.
		   _defaultRoute=defaultRoute;
	   }
	   
	   public void RegBroadcastReceiver()
	   {
		   Log.i(logTag, "begin RegBroadcastReceiver _regBroadcastReceiver="+_regBroadcastReceiver);
		    // Registers for SCO state, headset plug, headset profile connection, active device,
		    // adapter state and volume actions. It needs _context and does nothing if the receiver
		    // is already registered.
		    IntentFilter filter = new IntentFilter();

		    filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
		    filter.addAction(Intent.ACTION_HEADSET_PLUG);
		    filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		    filter.addAction(ACTION_ACTIVE_DEVICE_CHANGED);
		    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);	
		    filter.addAction(VOLUME_CHANGED_ACTION); 
		    
			if (_context != null && !_regBroadcastReceiver) { 
				_context.registerReceiver(broadcastReceiver, filter); 
				_regBroadcastReceiver =true;
		    }
	   }
	   private int GetConnectDevType()
	   {
		   // Returns 0 for nothing connected, 1 for a wired headset only, 2 for a Bluetooth
		   // headset only, 3 for both, and -1 without an audio manager.
		   getAudioManager();
		   if (_audioManager == null)
	       {
	           return -1;
	       }
		   boolean headset = _audioManager.isWiredHeadsetOn();
		   boolean blueTooth = isBluetoothConnected();
		   if (headset && blueTooth)
		   { 
			   return 3;
		   }
		   else if (headset)
		   {
			   return 1;
		   }
		   else if (blueTooth)
		   {
			   return 2;
		   }
		   else
		   {
			   return 0;
		   }
		
	   }
	    private void getAudioManager() {
			// The manager is looked up only once. Each caller checks _audioManager for null
			// afterwards, because no lookup happens while _context is null.
			if (_audioManager == null) {
				if (_context != null) {
					_audioManager = (AudioManager) this._context.getSystemService(Context.AUDIO_SERVICE);
				}
			}
		}

		
		/**
		 * Turns an internal change type into Notify calls. Device events first send their own
		 * code; then the route is re-read, a _RouteChange is sent when it differs from
		 * _RouteStatusNow, and _RouteStatusNow is updated. Plug-in and speaker changes always send
		 * the route, a Bluetooth connect sends only its event, and unmatched types send nothing.
		 */
		private void updateRouteStatusNow(int changeType)
		{
			if(changeType==Type_HeadSetPlugOut&&notifyFlag==1){
				NotifyType=_HeadSetPlugOut;
				Notify(NotifyType, 0);//通知上层更新路径
				// Waits 500 ms on the calling thread so the route reading below reflects the
				// unplug.
				try {  
		        	Thread.sleep(500);
		        } catch (InterruptedException e) {
		        	DoLog(e.getMessage());
		        }
		      	int changeRoute=GetJavaRouteStatus();
		      	if(changeRoute!=_RouteStatusNow)
		      	{
    				NotifyType=_RouteChange;
					Notify(NotifyType,changeRoute);
					_RouteStatusNow=changeRoute;
		      	}
				notifyFlag=0;
				
			}else if(changeType==Type_HeadSetPlugIn){
				NotifyType=_HeadsetPlugIn;
				Notify(NotifyType, 0);
				// The same 500 ms wait, so the plug-in route is read after the device has
				// switched.
				try {  
		        	Thread.sleep(500);
		        } catch (InterruptedException e) {
		        	DoLog(e.getMessage());
		        }
				_RouteStatusNow=GetJavaRouteStatus();
				NotifyType=_RouteChange;
				Notify(NotifyType,_RouteStatusNow);
			}else if(changeType==Type_BlueToothDisconnect){
				NotifyType=_BlueToothDisconnect;
				Notify(NotifyType, 0);
				int lastRoute=GetJavaRouteStatus();
      			if((_RouteStatusNow!=lastRoute))
				{
					NotifyType=_RouteChange;
					Notify(NotifyType,lastRoute);
				}
      			_RouteStatusNow=lastRoute;		
			}else if(changeType==Type_BlueToothConnect){
				NotifyType=_BlueToothConnect;
				Notify(NotifyType, 0);
			}else if(changeType==Type_SetSpeakerOn){
				_RouteStatusNow=GetJavaRouteStatus();
				NotifyType=_RouteChange;
				Notify(NotifyType,_RouteStatusNow);
			}else if(changeType==Type_BlueToothInUse){
				int lastRoute=GetJavaRouteStatus();
      			if((_RouteStatusNow!=lastRoute))
				{			
					NotifyType=_RouteChange;
					Notify(NotifyType,lastRoute);
				}
      			_RouteStatusNow=lastRoute;	
			}else if(changeType==Type_BlueToothEnable){
				int lastRoute=GetJavaRouteStatus();
      			if((_RouteStatusNow!=lastRoute))
				{					
					NotifyType=_RouteChange;
					Notify(NotifyType,lastRoute);
				}
      			_RouteStatusNow=lastRoute;	
			}else if(changeType==Type_BlueToothUnUse){
				int lastRoute=GetJavaRouteStatus();
      			if((_RouteStatusNow!=lastRoute))
				{
					NotifyType=_RouteChange;
					Notify(NotifyType,lastRoute);
				}
      			_RouteStatusNow=lastRoute;	
			}
	     }
	 
	   
	   private int CheckLowLatency()
	   {
	        return 0;
	    }

	   /**
	    * Returns the native output sample rate for this device's output stream.
	    */
		private int getNativeOutputSampleRate() {

			// The rate is parsed once and cached. A missing property leaves 0, so it is read again
			// on the next call.
			if (sampleRate_LowLatency == 0) {
				getAudioManager();
				if (_audioManager != null) {
					String sampleRateString = _audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
					if (sampleRateString != null){
						sampleRate_LowLatency = Integer.parseInt(sampleRateString);
					}
				}
			}
			
			DoLog("===>sampleRate_LowLatency :"+sampleRate_LowLatency);
	        return sampleRate_LowLatency;
	    }

	    /**
	     * Returns true if low-latency audio output is supported.
	     */
		private boolean isAudioLowLatencySupported() {
	        return mAudioLowLatencySupported;
	    }

	    /**
	     * Returns the native output (low-latency) frame size.
	     */
		private int getAudioLowLatencyOutputFrameSize() {

			// Same caching as the sample rate: 0 means not read yet or not available.
			if (framesPerBuffer_LowLatency == 0) {
				getAudioManager();
				if (_audioManager != null) {
					String framesPerBufferString = _audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
					if (framesPerBufferString != null){
						framesPerBuffer_LowLatency = Integer.parseInt(framesPerBufferString);
					}
				}
			}
			
			DoLog("===>framesPerBuffer_LowLatency :"+framesPerBuffer_LowLatency);
	        return framesPerBuffer_LowLatency;
	    }
	    /**
	     * Returns the CPU ABI: 0 = armeabi, 1 = armeabi-v7a, 2 = other.
	     */
	    private int GetCPU_ABI()
	    {
	    	// The v7a test comes first because "armeabi-v7a" also contains "armeabi". For example,
	    	// "arm64-v8a" or "x86" give 2. Calling this is also what sets _JavaInitialized.
	    	int ret=0;
	    	if(Build.CPU_ABI.contains("armeabi-v7a"))
	    	{
	    		ret=1;
	    	}else if(Build.CPU_ABI.contains("armeabi-v6a")|| Build.CPU_ABI.contains("armeabi"))
	    	{
	    		ret=0;
	    	}else{
	    		ret=2;
			}
	    	_JavaInitialized=true;//已经调用过GetCPU_ABI
	        return ret;
	    }
	    
	    private int GetAPILevel()
	    {
	    	// Reads the platform API level and stores it in the shared _APILEVEL.
	    	_APILEVEL= Build.VERSION.SDK_INT;
	        return _APILEVEL;
	    }
	   
	    /**
	     * Counts entries named "cpu" followed by exactly one digit, so cpufreq and cpu10 are not
	     * counted and the result is at most 10. A failed listing or an exception gives 1.
	     */
	    private int GetCpuNumCores() {
	        // Gets the number of cores available in this device, across all processors.
	        // Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu".
	    	    	
		    try {  
		    
		            // Get directory containing CPU info  
		            class CpuFilter implements FileFilter {  
		                @Override  
		                public boolean accept(File pathname) {  
		                    //Check if filename is "cpu", followed by a single digit number  
		                	if(Pattern.matches("cpu[0-9]", pathname.getName())) {  
		                        return true;  
		                    }  
		                    return false;  
		                }      
		            }      
		          
		            // Filter to only list the devices we care about  
		        File dir = new File(this.fileName); //Get directory containing cpu info  
		            File[] files = dir.listFiles(new CpuFilter());  
		            if(files != null)
		            {
		            	DoLog("CPU Count: "+files.length);
		            	return files.length;        
		            } else {
		            	return 1;
		            }
		            
		    } catch(Exception e) {  
						DoLogErr("CPU Count: Failed.");  
		            return 1;  
		    }
	    }
	     
	    /**
	     * Enables or disables the audio route management.
	     */
	    private void SetEnableAudioRouteManager(boolean Enable)
	    {
	    	DoLog("SetEnableAudioRouteManager="+Enable);
	    	// Takes effect at once for every instance, including broadcasts already being handled.
	    	mEnableAudioRouteManager = Enable;
	    }
	    /**
	     * Mode 1 sends direct-mode=1 and any other value sends direct-mode=0. Nothing is sent
	     * while route handling is off.
	     */
	    public void setAudioDirectModeOn(int mode) {
			getAudioManager();
			if (_audioManager == null) {
				return;
			}
			Log.i(logTag, "setAudioDirectModeOn mode:"+mode+", mEnableAudioRouteManager:"+mEnableAudioRouteManager);
			if(!mEnableAudioRouteManager)
			{
				return ;
			}
			if (mode == 1) {
				_audioManager.setParameters("direct-mode=1");
			} else {
				_audioManager.setParameters("direct-mode=0");
			}

	    
		}
	    /**
	     * Expects a value of the form "card;device" from the STB_AUDIO_HDMI parameter. For
	     * example, "2;1" returns 2 and passes 1 to setSTBDev. A value without ";" or a parse
	     * failure gives -1, and with no audio manager it returns 1.
	     */
	    public int getHDMIcard() {
			int HDMIcardID = 1;
			getAudioManager();
			if (_audioManager == null) {
				return HDMIcardID;
			}
			String str = _audioManager.getParameters("STB_AUDIO_HDMI");
			DoLog("===>getParameters :" + str);
			if (str.contains(";")) {
				final String[] separated = str.split(";");
				try {
					HDMIcardID = Integer.parseInt(separated[0]);
					setSTBDev(Integer.parseInt(separated[1]));
				} catch (Exception e) {
					HDMIcardID = -1;
					DoLogErr("===>HDMIcard IS error in parseInt!!!!!!!!!!!! ");
				}
			} else {
				HDMIcardID = -1;
				DoLogErr("===>HDMIcard IS error; not contain ;!!!!!!!!!!!! ");
			}
			return HDMIcardID;
		}
	    public void setInputDev(int inputt) {
			String str = "audio.usb.input.setting=";
			// The value _ResetCardID (100) is sent as -1; any other value is sent as given.
			if(inputt==_ResetCardID)
			{
				 str = str    + "-1";
			}else{
				 str = str    + inputt;
			}
			DoLog("===>setInputDev :"+str);
			getAudioManager();
			if (_audioManager == null) {
				return;
			}
			_audioManager.setParameters(str);
		}
	    /**
	     * Left empty; broadcasts registered by RegBroadcastReceiver go to the broadcastReceiver
	     * field instead.
	     */
	    @Override  
		public void onReceive(Context context, Intent intent) {
	          
	    }
	   /**
	    * Debug-level log under the shared tag.
	    */
	   private void DoLog(String msg)
	   {
	        {
	            Log.d(logTag, msg);
	        }
	   }
	   private void DoLogErr(String msg)
	   {
	        Log.e(logTag, msg);
	   }
 
	   public static int getJniType() {
		return jniType;
	}

	/**
	 * Changes which implementation getAudioJniImpl returns from the next call on. Implementations
	 * already created stay cached in arrImpl.
	 */
	public static void setJniType(int jniType) {
		AudioDeviceAndroid.jniType = jniType;
	}

	/**
	 * setVision, setSTBDev and Notify all forward to the implementation for the current jniType.
	 */
	public void setVision(final String MANUFACTURER, final int sdk, final String DEVICE, final String HARDWARE) {
		getAudioJniImpl().setVision(MANUFACTURER,sdk,DEVICE,HARDWARE);
	}

	public void setSTBDev(int oppomode) {
		getAudioJniImpl().setSTBDev(oppomode);
	}
	/**
	 * Every route, device and volume event from this class goes out through here.
	 */
	public void Notify(final int type,final  int data) {
		getAudioJniImpl().Notify(type, data);
	}
	/**
	 * Holds one implementation per jniType value. Each is created on first use and reused on later
	 * calls.
	 */
	private static JNIAudioDeviceImpl[] arrImpl = new JNIAudioDeviceImpl[2];

	/**
	 * jniType 0 gives the Rtc implementation and 1 gives the Meeting one, each created once.
	 */
	public static JNIAudioDeviceImpl getAudioJniImpl () {
		JNIAudioDeviceImpl impl =null;
		
		if (jniType == 0){
			if (arrImpl[0] == null) {
				arrImpl[0] = new JNIAudioDeviceRtcImpl();
			}
			impl = arrImpl[0];
		} 
		if (jniType == 1){
			if (arrImpl[1] == null) {
				arrImpl[1] = new JNIAudioDeviceMeetingImpl();
			}
			impl = arrImpl[1];
		}
		//无类型的时候无法用接口
		return impl;
	}
}
