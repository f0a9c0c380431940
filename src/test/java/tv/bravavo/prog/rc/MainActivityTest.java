/*
 * Launches MainActivity under Robolectric and checks that lifecycle, input, picture-in-picture,
 * result, action-mode, direct-action and system-UI callbacks each leave a Runtime record with the
 * right managed type, handler name, arguments and result. The launch method empties both static
 * lists first, so every test starts from exactly the create, start and resume records. The helpers
 * handlers and last read that shared list, and the activity's answers are compared with the
 * recorded results to show that the base answer comes back unchanged.
 */
package tv.bravavo.prog.rc;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.*;
import java.util.List;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith (RobolectricTestRunner.class)
public class MainActivityTest {
	static final String MAIN = "BravaVoTVPlayer.MainActivity, BravaVoTVPlayer";
	ActivityController<MainActivity> controller;
	MainActivity activity;

	/** Launches the activity that the launcher intent names, with a clear record. */
	@Before
	public void launch ()
	{
		Runtime.calls.clear ();
		TypeManager.activations.clear ();
		Context app = RuntimeEnvironment.getApplication ();
		// getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
		// and the next line would then throw NullPointerException.
		Intent launch = app.getPackageManager ().getLaunchIntentForPackage (app.getPackageName ());
		assertEquals (MainActivity.class.getName (), launch.getComponent ().getClassName ());
		// setup drives the activity through create, start and resume, which produce the three
		// records the first test expects.
		controller = Robolectric.buildActivity (MainActivity.class, launch).setup ();
		activity = controller.get ();
	}

	static List<String> handlers ()
	{
		return Runtime.calls.stream ().map (call -> call.handler).collect (java.util.stream.Collectors.toList ());
	}

	static Runtime.Call last (String handler)
	{
		// Scanning from the end returns the latest record for a handler, which matters where a
		// test calls the same handler twice, as with dispatchKeyEvent.
		for (int i = Runtime.calls.size () - 1; i >= 0; i--)
			if (Runtime.calls.get (i).handler.equals (handler))
				return Runtime.calls.get (i);
		throw new AssertionError (handler + " not called: " + Runtime.calls);
	}

	@Test
	public void launchActivatesMainActivityAndRunsManagedLifecycle ()
	{
		assertEquals (1, TypeManager.activations.size ());
		assertSame (activity, TypeManager.activations.get (0).instance);
		assertEquals (MAIN, TypeManager.activations.get (0).managedType);
		// The list must match exactly, so any other callback recorded during setup would fail this
		// check.
		assertEquals (List.of ("GetOnCreate_Landroid_os_Bundle_Handler", "GetOnStartHandler", "GetOnResumeHandler"), handlers ());
		for (Runtime.Call call : Runtime.calls)
			assertEquals (MAIN, call.managedType);
		assertTrue (activity.isResumed ());
	}

	@Test
	public void lifecycleReachesHandlers ()
	{
		Runtime.calls.clear ();
		// restart runs onRestart and then onStart, so GetOnStartHandler appears again after
		// GetOnStopHandler, and no onRestart record is expected.
		controller.pause ().stop ().restart ().resume ().userLeaving ();
		assertEquals (List.of ("GetOnPauseHandler", "GetOnStopHandler", "GetOnStartHandler", "GetOnResumeHandler", "GetOnUserLeaveHintHandler"), handlers ());
	}

	@Test
	public void inputReturnsManagedAnswer ()
	{
		KeyEvent back = new KeyEvent (KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Both answers are the base Activity's, passed back through dispatch: true for a back
		// key-down, and false for the letter key below.
		assertTrue (activity.dispatchKeyEvent (back));
		assertSame (back, last ("GetDispatchKeyEvent_Landroid_view_KeyEvent_Handler").args[0]);
		assertEquals (true, last ("GetDispatchKeyEvent_Landroid_view_KeyEvent_Handler").result);
		assertFalse (activity.dispatchKeyEvent (new KeyEvent (KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals (false, last ("GetDispatchKeyEvent_Landroid_view_KeyEvent_Handler").result);

		MotionEvent touch = MotionEvent.obtain (0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0);
		// The recorded result is compared with whatever the activity returned, so the test holds
		// for either answer to a touch.
		assertEquals (activity.dispatchTouchEvent (touch), last ("GetDispatchTouchEvent_Landroid_view_MotionEvent_Handler").result);
		assertEquals (activity.onTouchEvent (touch), last ("GetOnTouchEvent_Landroid_view_MotionEvent_Handler").result);
		assertFalse (activity.onGenericMotionEvent (touch));
		assertEquals (false, last ("GetOnGenericMotionEvent_Landroid_view_MotionEvent_Handler").result);
		Menu menu = new android.widget.PopupMenu (activity, new View (activity)).getMenu ();
		// The base onMenuOpened answers true, and args show the int feature id 0 boxed beside the
		// same menu.
		assertTrue (activity.onMenuOpened (0, menu));
		assertArrayEquals (new Object[] { 0, menu }, last ("GetOnMenuOpened_ILandroid_view_Menu_Handler").args);

		activity.onBackPressed ();
		last ("GetOnBackPressedHandler");
		// isFinishing is true only because the base onBackPressed ran after the record was made
		// and finished the activity.
		assertTrue (activity.isFinishing ());
	}

	@Test
	public void pictureInPictureAndResultsReachHandlersWithTheirValues ()
	{
		android.app.PictureInPictureParams params = new android.app.PictureInPictureParams.Builder ().build ();
		activity.setPictureInPictureParams (params);
		assertArrayEquals (new Object[] { params }, last ("GetSetPictureInPictureParams_Landroid_app_PictureInPictureParams_Handler").args);
		android.content.res.Configuration config = new android.content.res.Configuration ();
		activity.onPictureInPictureModeChanged (true, config);
		assertArrayEquals (new Object[] { true, config }, last ("GetOnPictureInPictureModeChanged_ZLandroid_content_res_Configuration_Handler").args);

		String[] permissions = { "android.permission.RECORD_AUDIO" };
		int[] grants = { 0 };
		// Grant value 0 is PackageManager.PERMISSION_GRANTED, and -1 below is Activity.RESULT_OK;
		// the arrays must reach the record with the same contents.
		activity.onRequestPermissionsResult (7, permissions, grants);
		assertArrayEquals (new Object[] { 7, permissions, grants }, last ("GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler").args);
		Intent data = new Intent ("result");
		activity.onActivityResult (3, -1, data);
		assertArrayEquals (new Object[] { 3, -1, data }, last ("GetOnActivityResult_IILandroid_content_Intent_Handler").args);
	}

	@Test
	public void actionModesAndDirectActionsGoThroughManagedCode ()
	{
		ActionMode.Callback callback = new ActionMode.Callback () {
			public boolean onCreateActionMode (ActionMode mode, Menu menu) { return true; }
			public boolean onPrepareActionMode (ActionMode mode, Menu menu) { return true; }
			public boolean onActionItemClicked (ActionMode mode, MenuItem item) { return false; }
			public void onDestroyActionMode (ActionMode mode) { }
		};
		ActionMode mode = activity.startActionMode (callback);
		assertNotNull (mode);
		assertSame (mode, last ("GetStartActionMode_Landroid_view_ActionMode_Callback_Handler").result);
		mode = activity.startActionMode (callback, ActionMode.TYPE_FLOATING);
		assertNotNull (mode);
		assertSame (mode, last ("GetStartActionMode_Landroid_view_ActionMode_Callback_IHandler").result);

		Bundle arguments = new Bundle ();
		android.os.CancellationSignal signal = new android.os.CancellationSignal ();
		java.util.function.Consumer<Bundle> listener = b -> { };
		activity.onPerformDirectAction ("play", arguments, signal, listener);
		assertArrayEquals (new Object[] { "play", arguments, signal, listener },
			last ("GetOnPerformDirectAction_Ljava_lang_String_Landroid_os_Bundle_Landroid_os_CancellationSignal_Ljava_util_function_Consumer_Handler").args);
	}

	@Test
	public void systemUiVisibilityChangeReachesInterfaceHandler ()
	{
		View decor = activity.getWindow ().getDecorView ();
		// The activity itself is the listener, so the change is recorded under the
		// OnSystemUiVisibilityChangeListener handler.
		decor.setOnSystemUiVisibilityChangeListener (activity);
		decor.dispatchSystemUiVisibilityChanged (View.SYSTEM_UI_FLAG_FULLSCREEN);
		assertArrayEquals (new Object[] { View.SYSTEM_UI_FLAG_FULLSCREEN }, last ("GetOnSystemUiVisibilityChange_IHandler").args);
	}

	@Test
	public void layoutConstructorActivatesOnePeerWithItsOwnType ()
	{
		TypeManager.activations.clear ();
		Object[][] expected = {
			{ new MainActivity (42), MAIN, 42 },
			{ new ixbeza.ProgBaseMainActivity (43), "ProgFTV.Droid.ProgBaseMainActivity, BravaVoTVPlayer", 43 },
		};
		// Two constructions give exactly two activations, so each int constructor activates its
		// object once, under its own managed type rather than another peer's.
		assertEquals (2, TypeManager.activations.size ());
		for (int i = 0; i < 2; i++) {
			TypeManager.Activation a = TypeManager.activations.get (i);
			assertSame (expected[i][0], a.instance);
			assertEquals (expected[i][1], a.managedType);
			// The signature names the managed type of the one int parameter, and values carries
			// that argument boxed, 42 or 43.
			assertEquals ("System.Int32, System.Private.CoreLib", a.signature);
			assertArrayEquals (new Object[] { expected[i][2] }, a.values);
		}
	}
}
