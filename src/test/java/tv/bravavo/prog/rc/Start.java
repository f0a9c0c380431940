/*
 * main runs this class's single test through JUnitCore so that it works as a plain program,
 * printing each failure trace to standard error and exiting with 0 on success and 1 otherwise.
 */
package tv.bravavo.prog.rc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: under Robolectric, resolves the launcher intent from the packaged manifest, launches
 * the activity it names until it is resumed, and prints what the runtime stand-in recorded.
 */
@RunWith (RobolectricTestRunner.class)
public class Start {
	public static void main (String[] args)
	{
		org.junit.runner.Result result = JUnitCore.runClasses (Start.class);
		result.getFailures ().forEach (f -> System.err.println (f.getTrace ()));
		System.exit (result.wasSuccessful () ? 0 : 1);
	}

	@Test
	public void launch () throws Exception
	{
		Context app = RuntimeEnvironment.getApplication ();
		Intent intent = app.getPackageManager ().getLaunchIntentForPackage (app.getPackageName ());
		// Class.forName throws ClassNotFoundException if the manifest names an absent class, and
		// asSubclass throws ClassCastException if that class is not an Activity.
		Class<? extends Activity> type = Class.forName (intent.getComponent ().getClassName ()).asSubclass (Activity.class);
		Activity activity = Robolectric.buildActivity (type, intent).setup ().get ();
		// Activations and calls print in the order they were recorded, each call through
		// Call.toString.
		for (mono.android.TypeManager.Activation a : mono.android.TypeManager.activations)
			System.out.println ("activated " + a.instance.getClass ().getName () + " as " + a.managedType);
		for (mono.android.Runtime.Call call : mono.android.Runtime.calls)
			System.out.println (call);
		System.out.println (type.getName () + (activity.isResumed () ? " resumed" : " not resumed"));
	}
}
