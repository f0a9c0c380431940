/*
 * Java peer of a managed activity: the static block registers the class with the Mono runtime,
 * each constructor asks the runtime to create its managed counterpart, and a list holds references
 * the runtime adds or clears.
 */
package tv.bravavo.prog.rc;

public class MainActivity extends ixbeza.ProgBaseMainActivity implements mono.android.IGCUserPeer {
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("BravaVoTVPlayer.MainActivity, BravaVoTVPlayer", MainActivity.class, __md_methods);
	}

	public MainActivity ()
	{
		super ();
		if (getClass () == MainActivity.class) {
			mono.android.TypeManager.Activate ("BravaVoTVPlayer.MainActivity, BravaVoTVPlayer", "", this, new java.lang.Object[] {  });
		}
	}

	public MainActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == MainActivity.class) {
			// The signature string names the managed parameter type, so the int constructor is the
			// one matched.
			mono.android.TypeManager.Activate ("BravaVoTVPlayer.MainActivity, BravaVoTVPlayer", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so the list exists only once a reference is added.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
