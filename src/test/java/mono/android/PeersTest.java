/*
 * Checks two contracts on each peer class. Its native methods must match the name and descriptor
 * pairs listed in its static __md_methods string, and an object passed to monodroidAddReference
 * must stay reachable until monodroidClearReferences runs.
 */
package mono.android;

import static org.junit.Assert.*;

import java.lang.invoke.MethodType;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class PeersTest {
	static final Class<?>[] PEERS = {
		tv.bravavo.prog.rc.MainActivity.class,
		ixbeza.ProgBaseMainActivity.class,
		ixdetra.DroidActivityMediaEvents_MyAudioServiceCallback.class,
		ixdetra.DroidActivityMediaEvents_MyBroadcastReceiver.class,
	};

	@Test
	public void everyNativeIsListedUnderItsOwnSignature () throws Exception
	{
		for (Class<?> peer : PEERS) {
			Set<String> natives = new TreeSet<> (), listed = new TreeSet<> ();
			for (Method m : peer.getDeclaredMethods ())
				if (Modifier.isNative (m.getModifiers ()))
					natives.add (m.getName () + ":" + MethodType.methodType (m.getReturnType (), m.getParameterTypes ()).toMethodDescriptorString ());
			// Each line splits on colons into a name, a descriptor and further fields; lines with
			// fewer than three fields are skipped, and the first two fields form the key compared
			// with the natives, in both directions.
			for (String line : ((String) peer.getField ("__md_methods").get (null)).split ("\n")) {
				String[] fields = line.split (":");
				if (fields.length > 2)
					listed.add (fields[0] + ":" + fields[1]);
			}
			assertEquals (peer.getName (), natives, listed);
		}
	}

	// This is a separate method so that the only strong reference to held lives in a frame that
	// has returned, leaving the peer's list as its only holder.
	static WeakReference<Object> addReference (IGCUserPeer peer)
	{
		Object held = new Object ();
		peer.monodroidAddReference (held);
		return new WeakReference<> (held);
	}

	@Test
	public void referencesStayUntilCleared () throws Exception
	{
		IGCUserPeer[] peers = {
			new tv.bravavo.prog.rc.MainActivity (),
			new ixbeza.ProgBaseMainActivity (),
			new ixdetra.DroidActivityMediaEvents_MyAudioServiceCallback (),
			new ixdetra.DroidActivityMediaEvents_MyBroadcastReceiver (),
		};
		for (IGCUserPeer peer : peers) {
			peer.monodroidClearReferences ();
			WeakReference<Object> ref = addReference (peer);
			System.gc ();
			assertNotNull (peer.getClass ().getName (), ref.get ());
			peer.monodroidClearReferences ();
			// System.gc is only a request, so it is retried up to ten times before the reference
			// must be gone.
			for (int i = 0; i < 10 && ref.get () != null; i++)
				System.gc ();
			assertNull (peer.getClass ().getName (), ref.get ());
		}
	}
}
