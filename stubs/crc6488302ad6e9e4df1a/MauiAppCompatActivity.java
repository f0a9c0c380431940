/*
 * Both reference methods do nothing here; generated peers fill and clear an object list.
 */
package crc6488302ad6e9e4df1a;

/**
 * Stand-in for MAUI's base activity peer. It extends Activity (AppCompat would need its whole
 * resource pipeline) and sets the content layout given to its constructor, when not 0, in onCreate.
 */
public class MauiAppCompatActivity extends android.app.Activity implements mono.android.IGCUserPeer {
	private final int contentLayoutId;

	public MauiAppCompatActivity ()
	{
		this (0);
	}

	public MauiAppCompatActivity (int contentLayoutId)
	{
		this.contentLayoutId = contentLayoutId;
	}

	protected void onCreate (android.os.Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		if (contentLayoutId != 0)
			setContentView (contentLayoutId);
	}

	// The peers that extend this class keep their own reference lists.
	public void monodroidAddReference (Object obj)
	{
	}

	public void monodroidClearReferences ()
	{
	}
}
