/*
 * Passes every broadcast it receives, together with its context, to managed code through a single
 * native method. The class is registered with the Mono runtime when it loads and is bound to its
 * managed peer on construction.
 */
package ixdetra;

public class DroidActivityMediaEvents_MyBroadcastReceiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("ProgFTV.Platforms.Code.Receivers.DroidActivityMediaEvents+MyBroadcastReceiver, BravaVoTVPlayer", DroidActivityMediaEvents_MyBroadcastReceiver.class, __md_methods);
	}


	public DroidActivityMediaEvents_MyBroadcastReceiver ()
	{
		super ();
		// Only an exact instance activates here, which leaves subclasses free to bind their own
		// managed type.
		if (getClass () == DroidActivityMediaEvents_MyBroadcastReceiver.class) {
			mono.android.TypeManager.Activate ("ProgFTV.Platforms.Code.Receivers.DroidActivityMediaEvents+MyBroadcastReceiver, BravaVoTVPlayer", "", this, new java.lang.Object[] {  });
		}
	}


	public void onReceive (android.content.Context context, android.content.Intent intent)
	{
		n_onReceive (context, intent);
	}

	private native void n_onReceive (android.content.Context context, android.content.Intent intent);

	/**
	 * Created on the first add. Clearing empties the list but keeps it allocated.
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
		if (refList != null)
			refList.clear ();
	}
}
