/*
 * Connects an Android activity to managed .NET code. Each overridden callback passes its arguments
 * unchanged to a private native method and returns whatever that method returns, so the behaviour
 * is defined on the managed side. The static block registers the class and its native method table
 * with the Mono runtime when the class loads, which is before any instance can exist. The
 * constructors then bind each new instance to its managed peer. refList keeps Java objects
 * reachable until the managed side clears it.
 */
package ixbeza;

public class ProgBaseMainActivity
	extends crc6488302ad6e9e4df1a.MauiAppCompatActivity
	implements
		mono.android.IGCUserPeer,
		android.view.View.OnSystemUiVisibilityChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has the form name:JNI signature:handler getter and must agree with a native
		// declaration below by name and signature. The last entry adds a fourth field naming the
		// type that supplies its handler. The trailing empty string only closes the concatenation.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_startActionMode:(Landroid/view/ActionMode$Callback;I)Landroid/view/ActionMode;:GetStartActionMode_Landroid_view_ActionMode_Callback_IHandler\n" +
			"n_startActionMode:(Landroid/view/ActionMode$Callback;)Landroid/view/ActionMode;:GetStartActionMode_Landroid_view_ActionMode_Callback_Handler\n" +
			"n_onPerformDirectAction:(Ljava/lang/String;Landroid/os/Bundle;Landroid/os/CancellationSignal;Ljava/util/function/Consumer;)V:GetOnPerformDirectAction_Ljava_lang_String_Landroid_os_Bundle_Landroid_os_CancellationSignal_Ljava_util_function_Consumer_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"n_onStop:()V:GetOnStopHandler\n" +
			"n_onUserLeaveHint:()V:GetOnUserLeaveHintHandler\n" +
			"n_setPictureInPictureParams:(Landroid/app/PictureInPictureParams;)V:GetSetPictureInPictureParams_Landroid_app_PictureInPictureParams_Handler\n" +
			"n_onPictureInPictureModeChanged:(ZLandroid/content/res/Configuration;)V:GetOnPictureInPictureModeChanged_ZLandroid_content_res_Configuration_Handler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"n_dispatchTouchEvent:(Landroid/view/MotionEvent;)Z:GetDispatchTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_dispatchKeyEvent:(Landroid/view/KeyEvent;)Z:GetDispatchKeyEvent_Landroid_view_KeyEvent_Handler\n" +
			"n_onGenericMotionEvent:(Landroid/view/MotionEvent;)Z:GetOnGenericMotionEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onMenuOpened:(ILandroid/view/Menu;)Z:GetOnMenuOpened_ILandroid_view_Menu_Handler\n" +
			"n_onSystemUiVisibilityChange:(I)V:GetOnSystemUiVisibilityChange_IHandler:Android.Views.View/IOnSystemUiVisibilityChangeListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		// Registration pairs the managed type name with this class and the table. Because it runs
		// in the static block, it finishes before any n_ method can be reached through an
		// instance.
		mono.android.Runtime.register ("ProgFTV.Droid.ProgBaseMainActivity, BravaVoTVPlayer", ProgBaseMainActivity.class, __md_methods);
	}


	public ProgBaseMainActivity ()
	{
		super ();
		// Only an exact ProgBaseMainActivity activates the peer here. A Java subclass skips this
		// step, so that subclass's own constructor can activate its own managed type instead.
		if (getClass () == ProgBaseMainActivity.class) {
			mono.android.TypeManager.Activate ("ProgFTV.Droid.ProgBaseMainActivity, BravaVoTVPlayer", "", this, new java.lang.Object[] {  });
		}
	}

	public ProgBaseMainActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ProgBaseMainActivity.class) {
			// The second string names the managed parameter type and the array carries
			// contentLayoutId. This selects the managed constructor that takes one Int32.
			mono.android.TypeManager.Activate ("ProgFTV.Droid.ProgBaseMainActivity, BravaVoTVPlayer", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// None of the overrides here call super. Any Android base behaviour, such as the base
		// onCreate, runs only if the managed handler asks for it.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	public android.view.ActionMode startActionMode (android.view.ActionMode.Callback callback, int type)
	{
		// The two startActionMode overloads share the native name n_startActionMode. Their table
		// entries tell them apart by JNI signature, one with the extra int parameter (I) and one
		// without.
		return n_startActionMode (callback, type);
	}

	private native android.view.ActionMode n_startActionMode (android.view.ActionMode.Callback callback, int type);


	public android.view.ActionMode startActionMode (android.view.ActionMode.Callback callback)
	{
		return n_startActionMode (callback);
	}

	private native android.view.ActionMode n_startActionMode (android.view.ActionMode.Callback callback);


	public void onPerformDirectAction (java.lang.String actionId, android.os.Bundle arguments, android.os.CancellationSignal cancellationSignal, java.util.function.Consumer resultListener)
	{
		n_onPerformDirectAction (actionId, arguments, cancellationSignal, resultListener);
	}

	private native void n_onPerformDirectAction (java.lang.String actionId, android.os.Bundle arguments, android.os.CancellationSignal cancellationSignal, java.util.function.Consumer resultListener);


	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	public void onStart ()
	{
		n_onStart ();
	}

	private native void n_onStart ();


	public void onStop ()
	{
		n_onStop ();
	}

	private native void n_onStop ();


	public void onUserLeaveHint ()
	{
		n_onUserLeaveHint ();
	}

	private native void n_onUserLeaveHint ();


	public void setPictureInPictureParams (android.app.PictureInPictureParams params)
	{
		n_setPictureInPictureParams (params);
	}

	private native void n_setPictureInPictureParams (android.app.PictureInPictureParams params);


	public void onPictureInPictureModeChanged (boolean isInPictureInPictureMode, android.content.res.Configuration newConfig)
	{
		n_onPictureInPictureModeChanged (isInPictureInPictureMode, newConfig);
	}

	private native void n_onPictureInPictureModeChanged (boolean isInPictureInPictureMode, android.content.res.Configuration newConfig);


	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);


	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);


	public boolean dispatchTouchEvent (android.view.MotionEvent event)
	{
		// Whether a touch counts as consumed is the boolean returned by the managed handler. The
		// same holds for the key, generic motion, touch and menu methods below.
		return n_dispatchTouchEvent (event);
	}

	private native boolean n_dispatchTouchEvent (android.view.MotionEvent event);


	public boolean dispatchKeyEvent (android.view.KeyEvent event)
	{
		return n_dispatchKeyEvent (event);
	}

	private native boolean n_dispatchKeyEvent (android.view.KeyEvent event);


	public boolean onGenericMotionEvent (android.view.MotionEvent event)
	{
		return n_onGenericMotionEvent (event);
	}

	private native boolean n_onGenericMotionEvent (android.view.MotionEvent event);


	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);


	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	public boolean onMenuOpened (int featureId, android.view.Menu menu)
	{
		return n_onMenuOpened (featureId, menu);
	}

	private native boolean n_onMenuOpened (int featureId, android.view.Menu menu);


	public void onSystemUiVisibilityChange (int visibility)
	{
		// This method implements OnSystemUiVisibilityChangeListener rather than overriding the
		// activity base. That is why its table entry names an invoker type as the fourth field.
		n_onSystemUiVisibilityChange (visibility);
	}

	private native void n_onSystemUiVisibilityChange (int visibility);

	/**
	 * Starts as null and is created on the first add, so an instance that never receives a
	 * reference allocates no list.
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
		// Clearing empties the list but keeps it allocated. If nothing was ever added, the list is
		// still null and the call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
