package mono.android;

/**
 * Stand-in for the .NET for Android runtime's IGCUserPeer: the reference-list pair that every Java
 * peer holds on behalf of its managed object.
 */
public interface IGCUserPeer {
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
