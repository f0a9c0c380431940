/*
 * Receives media session transport requests (play, pause, stop, seek, skip, speed, rating, custom
 * actions, commands and media buttons) and forwards each to managed code through a private native
 * method. The static block registers all fifteen native methods with the Mono runtime when the
 * class loads. The constructor then binds the instance to its managed peer, after which the
 * session calls the public overrides.
 */
package ixdetra;

public class DroidActivityMediaEvents_MyAudioServiceCallback
	extends android.media.session.MediaSession.Callback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line pairs a native name with its JNI signature and handler getter. J marks a long
		// and F marks a float; for example, n_onSeekTo:(J)V takes the long position and returns
		// void. Every entry must match a declaration below.
		__md_methods = 
			"n_onCommand:(Ljava/lang/String;Landroid/os/Bundle;Landroid/os/ResultReceiver;)V:GetOnCommand_Ljava_lang_String_Landroid_os_Bundle_Landroid_os_ResultReceiver_Handler\n" +
			"n_onCustomAction:(Ljava/lang/String;Landroid/os/Bundle;)V:GetOnCustomAction_Ljava_lang_String_Landroid_os_Bundle_Handler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onPlay:()V:GetOnPlayHandler\n" +
			"n_onPlayFromMediaId:(Ljava/lang/String;Landroid/os/Bundle;)V:GetOnPlayFromMediaId_Ljava_lang_String_Landroid_os_Bundle_Handler\n" +
			"n_onFastForward:()V:GetOnFastForwardHandler\n" +
			"n_onRewind:()V:GetOnRewindHandler\n" +
			"n_onSeekTo:(J)V:GetOnSeekTo_JHandler\n" +
			"n_onSetPlaybackSpeed:(F)V:GetOnSetPlaybackSpeed_FHandler\n" +
			"n_onSetRating:(Landroid/media/Rating;)V:GetOnSetRating_Landroid_media_Rating_Handler\n" +
			"n_onSkipToNext:()V:GetOnSkipToNextHandler\n" +
			"n_onSkipToPrevious:()V:GetOnSkipToPreviousHandler\n" +
			"n_onSkipToQueueItem:(J)V:GetOnSkipToQueueItem_JHandler\n" +
			"n_onStop:()V:GetOnStopHandler\n" +
			"n_onMediaButtonEvent:(Landroid/content/Intent;)Z:GetOnMediaButtonEvent_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("ProgFTV.Platforms.Code.Receivers.DroidActivityMediaEvents+MyAudioServiceCallback, BravaVoTVPlayer", DroidActivityMediaEvents_MyAudioServiceCallback.class, __md_methods);
	}


	public DroidActivityMediaEvents_MyAudioServiceCallback ()
	{
		super ();
		// Activation happens only for an exact instance, so a Java subclass can bind its own
		// managed type from its own constructor.
		if (getClass () == DroidActivityMediaEvents_MyAudioServiceCallback.class) {
			mono.android.TypeManager.Activate ("ProgFTV.Platforms.Code.Receivers.DroidActivityMediaEvents+MyAudioServiceCallback, BravaVoTVPlayer", "", this, new java.lang.Object[] {  });
		}
	}


	public void onCommand (java.lang.String command, android.os.Bundle args, android.os.ResultReceiver resultReceiver)
	{
		// The resultReceiver is passed on unchanged. Replying to it, if that happens at all, is
		// left to the managed handler.
		n_onCommand (command, args, resultReceiver);
	}

	private native void n_onCommand (java.lang.String command, android.os.Bundle args, android.os.ResultReceiver resultReceiver);


	public void onCustomAction (java.lang.String action, android.os.Bundle extras)
	{
		n_onCustomAction (action, extras);
	}

	private native void n_onCustomAction (java.lang.String action, android.os.Bundle extras);


	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	public void onPlay ()
	{
		n_onPlay ();
	}

	private native void n_onPlay ();


	public void onPlayFromMediaId (java.lang.String mediaId, android.os.Bundle extras)
	{
		n_onPlayFromMediaId (mediaId, extras);
	}

	private native void n_onPlayFromMediaId (java.lang.String mediaId, android.os.Bundle extras);


	public void onFastForward ()
	{
		n_onFastForward ();
	}

	private native void n_onFastForward ();


	public void onRewind ()
	{
		n_onRewind ();
	}

	private native void n_onRewind ();


	public void onSeekTo (long position)
	{
		n_onSeekTo (position);
	}

	private native void n_onSeekTo (long position);


	public void onSetPlaybackSpeed (float speed)
	{
		n_onSetPlaybackSpeed (speed);
	}

	private native void n_onSetPlaybackSpeed (float speed);


	public void onSetRating (android.media.Rating rating)
	{
		n_onSetRating (rating);
	}

	private native void n_onSetRating (android.media.Rating rating);


	public void onSkipToNext ()
	{
		n_onSkipToNext ();
	}

	private native void n_onSkipToNext ();


	public void onSkipToPrevious ()
	{
		n_onSkipToPrevious ();
	}

	private native void n_onSkipToPrevious ();


	public void onSkipToQueueItem (long queueItemId)
	{
		n_onSkipToQueueItem (queueItemId);
	}

	private native void n_onSkipToQueueItem (long queueItemId);


	public void onStop ()
	{
		n_onStop ();
	}

	private native void n_onStop ();


	public boolean onMediaButtonEvent (android.content.Intent mediaButtonIntent)
	{
		// The returned boolean comes entirely from managed code. Because super is not called here,
		// the base class's own media-button handling runs only if the managed side invokes it.
		return n_onMediaButtonEvent (mediaButtonIntent);
	}

	private native boolean n_onMediaButtonEvent (android.content.Intent mediaButtonIntent);

	/**
	 * Created lazily on the first add, so instances that never store a reference allocate no list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Empties the list but keeps it allocated. The call is harmless before any add, since the
		// list is still null.
		if (refList != null)
			refList.clear ();
	}
}
