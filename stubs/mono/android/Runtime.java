package mono.android;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the .NET for Android runtime. register (native, runtime.c beside this file) binds
 * each n_ method of a peer's method table to one entry that calls dispatch, which records the call
 * and answers as the managed base type would.
 */
public class Runtime {
	static {
		System.load (System.getProperty ("mono.android.runtime.library"));
	}

	public static final class Call {
		public final Object instance;
		public final String managedType, handler, method;
		public final Object[] args;
		public Object result;

		Call (Object instance, String managedType, String handler, String method, Object[] args)
		{
			this.instance = instance;
			this.managedType = managedType;
			this.handler = handler;
			this.method = method;
			this.args = args;
		}

		public String toString ()
		{
			return managedType + " " + handler + " " + java.util.Arrays.deepToString (args) + " -> " + result;
		}
	}

	public static final java.util.List<Call> calls = new java.util.ArrayList<> ();

	public static native void register (String managedType, Class type, String methods);

	/** Called by every bound n_ method: records it, then runs the Java superclass method non-virtually. */
	static Object dispatch (Class<?> peer, Object self, String handler, String method, String signature, Object[] args) throws Throwable
	{
		// The handler name is only recorded. The .NET runtime instead invokes the managed handler
		// it names, so no managed override runs in this stub.
		Call call = new Call (self, TypeManager.typeOf (self), handler, method, args);
		calls.add (call);
		String name = method.substring (2);
		MethodType type = MethodType.fromMethodDescriptorString (signature, peer.getClassLoader ());
		for (Class<?> c = peer.getSuperclass (); c != null; c = c.getSuperclass ()) {
			Method m;
			try {
				m = c.getDeclaredMethod (name, type.parameterArray ());
			} catch (NoSuchMethodException e) {
				continue;
			}
			if (!Modifier.isAbstract (m.getModifiers ()))
				call.result = MethodHandles.privateLookupIn (peer, MethodHandles.lookup ())
					.findSpecial (c, name, type, peer).bindTo (self).invokeWithArguments (args);
			break;
		}
		// No base method, or an abstract one: null, which the entry answers as false for a boolean.
		return call.result;
	}
}
