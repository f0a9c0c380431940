package mono.android;

/**
 * Stand-in for the .NET for Android runtime's TypeManager: Activate records the managed type a
 * peer was activated as, the signature string and the values, in place of creating the managed
 * object.
 */
public class TypeManager {
	public static final class Activation {
		public final Object instance;
		public final String managedType, signature;
		public final Object[] values;

		Activation (Object instance, String managedType, String signature, Object[] values)
		{
			this.instance = instance;
			this.managedType = managedType;
			this.signature = signature;
			this.values = values;
		}
	}

	public static final java.util.List<Activation> activations = new java.util.ArrayList<> ();

	public static void Activate (String typeName, String sig, Object instance, Object[] parameterList)
	{
		activations.add (new Activation (instance, typeName, sig, parameterList));
	}

	/** The managed type the instance was last activated as, or null. */
	static String typeOf (Object instance)
	{
		for (int i = activations.size () - 1; i >= 0; i--)
			if (activations.get (i).instance == instance)
				return activations.get (i).managedType;
		return null;
	}
}
