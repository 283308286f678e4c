/*
 * Checks Main's guitar screen end to end under Robolectric: the opening screen giving way to the
 * guitar, chord buttons choosing the current chord, fingers on the string overlay playing sounds
 * with vibration and animation, the volume and back keys, and the ad strip. Helpers turn button
 * ids and string columns into window coordinates and route events through the decor view. Sounds
 * are read back from the SoundPool's shadow, reached by reflection through Main's private
 * SoundManager.
 */
package com.seltarel.guitar;

import static com.seltarel.guitar.StartApp.BUTTONS;
import static com.seltarel.guitar.StartApp.FRETS;
import static com.seltarel.guitar.StartApp.labels;
import static com.seltarel.guitar.StartApp.launch;
import static com.seltarel.guitar.StartApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import kankan.wheel.widget.WheelView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
	/** The colour that the label shows: its font span's, else the button's own. */
	static int textColor(Button button) {
		// The cast needs the label to be set as Spanned text; a plain String label would throw
		// ClassCastException here.
		Spanned text = (Spanned) button.getText();
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		return spans.length > 0 ? spans[0].getForegroundColor() : button.getCurrentTextColor();
	}

	/** A tap on a chord button lands on the touch overlay that lies over it. */
	static void tap(Main main, int id) {
		// getGlobalVisibleRect gives window coordinates, which the decor view's dispatch takes.
		// The touch helper also draws a frame, which the overlay needs to act on the tap.
		Rect rect = new Rect();
		main.findViewById(id).getGlobalVisibleRect(rect);
		touch(main, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY());
		touch(main, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY());
	}

	/** The middle of string column i, below the chord buttons and above the drawer's handle. */
	static float columnX(Main main, int i) {
		// The window splits into six equal columns: on a 480-pixel width, column 1 is centred at
		// 480 × 1.5 / 6 = 120.
		return main.getWindow().getDecorView().getWidth() * (i + 0.5f) / 6;
	}

	static float stringY(Main main) {
		Rect rect = new Rect();
		main.findViewById(R.id.String_1).getGlobalVisibleRect(rect);
		// 20 pixels below the top of the first string's visible area, so the point falls on the
		// strings and not on the chord buttons.
		return rect.top + 20;
	}

	/** Fingers with the given pointer ids on the given string columns, then a frame drawn. */
	static void fingers(Main main, int action, float y, int[] ids, int... columns) {
		// Pointer i gets id ids[i] and sits at column columns[i]. columns must be at least as long
		// as ids, or the loop throws.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = columnX(main, columns[i]);
			coords[i].y = y;
		}
		// The action is passed as given, so for POINTER_DOWN and POINTER_UP the caller must shift
		// the pointer's index into it.
		StartApp.dispatch(main, MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
		// The overlay reads touches as it draws, so without this frame the event would play
		// nothing.
		StartApp.picture(main);
	}

	static ShadowSoundPool soundPool(Main main) {
		// Both fields are private, so reflection reads them. Renaming mSoundManager in Main or
		// mSoundPool in SoundManager breaks every test that checks sounds.
		Object soundManager = ReflectionHelpers.getField(main, "mSoundManager");
		return shadowOf((SoundPool) ReflectionHelpers.getField(soundManager, "mSoundPool"));
	}

	@Test
	public void startShowsOpeningThenGuitarScreen() throws Exception {
		// Only onCreate has run, so the opening layout shows and the guitar screen and ad strip
		// stay hidden.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create();
		Main main = controller.get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_open).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.linearLayout_main).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.adview).getVisibility());

		// Runs the rest of the start lifecycle by hand, then waits until the guitar screen shows.
		StartApp.waitForMain(controller.start().postCreate(null).resume().visible().get());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_main).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.adview).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.sliding).getVisibility());
		assertEquals("C Am Dm G7 G F A7 D7 Em E", labels(main, BUTTONS));
		assertEquals("0 3 2 0 1 0", labels(main, FRETS));
		// Button_1 is current at start, so the frets above are C's.
		Button first = main.findViewById(R.id.Button_1);
		assertFalse(first.isEnabled());
		assertEquals(Color.YELLOW, textColor(first));
		for (int i = 1; i < BUTTONS.length; i++) {
			Button other = main.findViewById(BUTTONS[i]);
			assertTrue(other.isEnabled());
			assertEquals(Color.WHITE, textColor(other));
		}
	}

	@Test
	public void tapOnChordButtonMakesItCurrent() throws Exception {
		Main main = launch();
		tap(main, R.id.Button_6);

		Button f = main.findViewById(R.id.Button_6);
		assertFalse(f.isEnabled());
		assertEquals(Color.YELLOW, textColor(f));
		assertTrue(main.findViewById(R.id.Button_1).isEnabled());
		assertEquals("1 3 3 2 1 1", labels(main, FRETS));
		// A tap also turns the wheels to the chord: F is item 6 on the code wheel, and a plain
		// major chord is type item 0.
		assertEquals(6, ((WheelView) main.findViewById(R.id.wheel_code)).getCurrentItem());
		assertEquals(0, ((WheelView) main.findViewById(R.id.wheel_codetype)).getCurrentItem());
	}

	@Test
	public void fingerOnStringsPlaysEachColumnItEnters() throws Exception {
		Main main = launch();
		float y = stringY(main);
		ShadowSoundPool pool = soundPool(main);

		// Column indexes count from zero and string ids from one, so column 1 is String_2 with its
		// sound ac2.
		touch(main, MotionEvent.ACTION_DOWN, columnX(main, 1), y);
		assertTrue(pool.wasResourcePlayed(R.raw.ac2));
		assertEquals(30, shadowOf(main.getSystemService(Vibrator.class)).getMilliseconds());
		assertNotNull(main.findViewById(R.id.String_2).getAnimation());
		assertNull(main.findViewById(R.id.String_1).getAnimation());

		// Sliding within the column plays nothing more; entering the next one plays its note.
		touch(main, MotionEvent.ACTION_MOVE, columnX(main, 1) + 5, y + 30);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.ac2).size());
		touch(main, MotionEvent.ACTION_MOVE, columnX(main, 2), y + 30);
		assertTrue(pool.wasResourcePlayed(R.raw.ae2));
		touch(main, MotionEvent.ACTION_UP, columnX(main, 2), y + 30);

		// A minor's low E string is marked x: silent and still.
		tap(main, R.id.Button_2);
		// Clears the earlier playbacks so the check below sees only this press.
		pool.clearPlayed();
		touch(main, MotionEvent.ACTION_DOWN, columnX(main, 0), y);
		assertFalse(pool.wasResourcePlayed(R.raw.ae1));
		assertNull(main.findViewById(R.id.String_1).getAnimation());
	}

	@Test
	public void eachFingerKeepsItsOwnString() throws Exception {
		Main main = launch();
		float y = stringY(main);
		ShadowSoundPool pool = soundPool(main);
		// Shifting 1 into the action marks pointer index 1 as the finger that goes down.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

		fingers(main, MotionEvent.ACTION_DOWN, y, new int[] { 0 }, 1);
		fingers(main, MotionEvent.ACTION_POINTER_DOWN | second, y, new int[] { 0, 1 }, 1, 2);
		// The first finger lifts; the second stays on its string and plays it no more.
		fingers(main, MotionEvent.ACTION_POINTER_UP, y, new int[] { 0, 1 }, 1, 2);
		// Only the second finger is left, moving within column 2, so ae2 stays at the one playback
		// from its first press.
		fingers(main, MotionEvent.ACTION_MOVE, y + 5, new int[] { 1 }, 2);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.ae2).size());
		// The first finger presses its old string again: a new press plays it.
		fingers(main, MotionEvent.ACTION_POINTER_DOWN, y, new int[] { 0, 1 }, 1, 2);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.ac2).size());
		// Cancel lifts every finger, so the ten-finger run starts with none held.
		fingers(main, MotionEvent.ACTION_CANCEL, y, new int[] { 0, 1 }, 1, 2);

		// Ten fingers down at once.
		int[] ids = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		// Fingers 6 to 9 land on columns that fingers 0 to 3 already hold.
		int[] columns = { 0, 1, 2, 3, 4, 5, 0, 1, 2, 3 };
		fingers(main, MotionEvent.ACTION_DOWN, y, new int[] { 0 }, 0);
		// Each step sends pointers 0 to n-1, with pointer n-1 as the one going down, so every
		// earlier finger stays in the event.
		for (int n = 2; n <= ids.length; n++)
			fingers(main, MotionEvent.ACTION_POINTER_DOWN | (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT, y,
					Arrays.copyOf(ids, n), Arrays.copyOf(columns, n));
		// No earlier press in this test played ae3, so this playback comes from the ten-finger
		// run.
		assertTrue(pool.wasResourcePlayed(R.raw.ae3));
	}

	@Test
	public void volumeKeysAndBack() throws Exception {
		Main main = launch();
		AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 lets one step up be seen as 6.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back finishes the activity on the key's release, not on its press.
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void adStripHoldsAdViewUntilDestroyed() throws Exception {
		// setup runs the whole start lifecycle in one call, unlike the step-by-step start above.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = StartApp.waitForMain(controller.get());
		LinearLayout strip = main.findViewById(R.id.adview);
		assertTrue(strip.getChildAt(0) instanceof AdView);

		// Destroying must go through with the ad view still in the strip.
		controller.pause().stop().destroy();
		assertTrue(main.isDestroyed());
	}
}
