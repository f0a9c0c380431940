/*
 * Checks that the media-session callback and the broadcast receiver forward each Android callback
 * into Runtime.calls with the expected managed type, handler name, arguments and result. Both
 * static lists are shared by every test and are read by index in call order, which is why
 * attachCallback empties them before it builds a fresh callback and session.
 */
package ixdetra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import java.util.Arrays;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith (RobolectricTestRunner.class)
public class MediaEventsTest {
	// Runtime.dispatch takes managedType from TypeManager.typeOf, so each record matches this
	// string only if constructing the callback activated it under exactly this name.
	static final String CALLBACK = "ProgFTV.Platforms.Code.Receivers.DroidActivityMediaEvents+MyAudioServiceCallback, BravaVoTVPlayer";

	Context app = RuntimeEnvironment.getApplication ();
	MediaSession session;
	DroidActivityMediaEvents_MyAudioServiceCallback callback;

	@Before
	public void attachCallback ()
	{
		Runtime.calls.clear ();
		TypeManager.activations.clear ();
		callback = new DroidActivityMediaEvents_MyAudioServiceCallback ();
		// The session matters for the media-button test, because the framework's
		// onMediaButtonEvent answers false for a callback that belongs to no session.
		session = new MediaSession (app, "test");
		session.setCallback (callback);
	}

	@Test
	public void transportControlsReachHandlersWithTheirValues ()
	{
		Bundle extras = new Bundle ();
		Rating rating = Rating.newStarRating (Rating.RATING_5_STARS, 4f);
		ResultReceiver receiver = new ResultReceiver (null);
		callback.onPlay ();
		callback.onPause ();
		callback.onStop ();
		callback.onFastForward ();
		callback.onRewind ();
		callback.onSkipToNext ();
		callback.onSkipToPrevious ();
		// Both values exceed the int range (1L << 40 is 1099511627776), so a path that narrowed
		// them to int would fail the comparison.
		callback.onSkipToQueueItem (Long.MAX_VALUE - 1);
		callback.onSeekTo (1L << 40);
		callback.onSetPlaybackSpeed (1.25f);
		callback.onSetRating (rating);
		callback.onPlayFromMediaId ("media-7", extras);
		callback.onCustomAction ("shuffle", extras);
		callback.onCommand ("refresh", extras, receiver);

		Object[][] expected = {
			{ "GetOnPlayHandler" }, { "GetOnPauseHandler" }, { "GetOnStopHandler" }, { "GetOnFastForwardHandler" },
			{ "GetOnRewindHandler" }, { "GetOnSkipToNextHandler" }, { "GetOnSkipToPreviousHandler" },
			{ "GetOnSkipToQueueItem_JHandler", Long.MAX_VALUE - 1 },
			{ "GetOnSeekTo_JHandler", 1L << 40 },
			{ "GetOnSetPlaybackSpeed_FHandler", 1.25f },
			{ "GetOnSetRating_Landroid_media_Rating_Handler", rating },
			{ "GetOnPlayFromMediaId_Ljava_lang_String_Landroid_os_Bundle_Handler", "media-7", extras },
			{ "GetOnCustomAction_Ljava_lang_String_Landroid_os_Bundle_Handler", "shuffle", extras },
			{ "GetOnCommand_Ljava_lang_String_Landroid_os_Bundle_Landroid_os_ResultReceiver_Handler", "refresh", extras, receiver },
		};
		assertEquals (expected.length, Runtime.calls.size ());
		for (int i = 0; i < expected.length; i++) {
			Runtime.Call call = Runtime.calls.get (i);
			assertEquals (CALLBACK, call.managedType);
			assertEquals (expected[i][0], call.handler);
			// Dropping the name leaves an empty array for the rows with no arguments, so those
			// records must hold an empty args array, not null; extras and receiver match only as
			// the same objects, since neither class overrides equals.
			assertArrayEquals (Arrays.copyOfRange (expected[i], 1, expected[i].length), call.args);
		}
	}

	@Test
	public void mediaButtonPlaysThroughManagedBase ()
	{
		// The framework maps KEYCODE_MEDIA_PLAY to onPlay only while the session's playback state
		// allows ACTION_PLAY.
		session.setPlaybackState (new PlaybackState.Builder ().setActions (PlaybackState.ACTION_PLAY).build ());
		Intent play = new Intent (Intent.ACTION_MEDIA_BUTTON)
			.putExtra (Intent.EXTRA_KEY_EVENT, new KeyEvent (KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
		assertTrue (callback.onMediaButtonEvent (play));
		// dispatch records the media-button call before it runs the base method, so that call sits
		// at index 0 and the onPlay call the base method makes lands at index 1.
		assertEquals ("GetOnMediaButtonEvent_Landroid_content_Intent_Handler", Runtime.calls.get (0).handler);
		assertEquals (true, Runtime.calls.get (0).result);
		assertEquals ("GetOnPlayHandler", Runtime.calls.get (1).handler);

		// An ACTION_VIEW intent is not a media button, so the base method answers false with no
		// nested call, and that answer is recorded at index 2.
		assertFalse (callback.onMediaButtonEvent (new Intent (Intent.ACTION_VIEW)));
		assertEquals (false, Runtime.calls.get (2).result);
	}

	@Test
	public void registeredReceiverGetsBroadcast ()
	{
		DroidActivityMediaEvents_MyBroadcastReceiver receiver = new DroidActivityMediaEvents_MyBroadcastReceiver ();
		app.registerReceiver (receiver, new IntentFilter ("tv.bravavo.prog.rc.MEDIA"), Context.RECEIVER_NOT_EXPORTED);
		app.sendBroadcast (new Intent ("tv.bravavo.prog.rc.MEDIA").putExtra ("key", 85));
		// Robolectric delivers the broadcast through the main looper, so no receiver call is
		// recorded until the looper is idled.
		shadowOf (Looper.getMainLooper ()).idle ();

		assertEquals (1, Runtime.calls.size ());
		Runtime.Call call = Runtime.calls.get (0);
		assertEquals ("GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler", call.handler);
		assertSame (receiver, call.instance);
		assertTrue (call.args[0] instanceof Context);
		Intent received = (Intent) call.args[1];
		assertEquals ("tv.bravavo.prog.rc.MEDIA", received.getAction ());
		assertEquals (85, received.getIntExtra ("key", 0));
	}
}
