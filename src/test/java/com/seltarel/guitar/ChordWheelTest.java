/*
 * Drives the chord wheels in the sliding drawer with synthetic drags and checks that the current
 * chord button, the fret labels and the saved preferences follow. It also checks that chords
 * stored before launch are restored. Each test starts Main through StartApp, so taps and drags go
 * through the window's own dispatch to whichever view lies on top.
 */
package com.seltarel.guitar;

import static com.seltarel.guitar.MainTest.tap;
import static com.seltarel.guitar.StartApp.labels;
import static com.seltarel.guitar.StartApp.launch;
import static com.seltarel.guitar.StartApp.BUTTONS;
import static com.seltarel.guitar.StartApp.FRETS;
import static com.seltarel.guitar.StartApp.dispatch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.SlidingDrawer;

import java.time.Duration;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChordWheelTest {
	/**
	 * A finger drag on the wheel, in window coordinates: rows > 0 drags down, to earlier items. No
	 * frame is drawn: the wheel lies over the touch overlay, which gets none of these touches.
	 */
	static void drag(Main main, int wheelId, float rows) {
		WheelView wheel = main.findViewById(wheelId);
		int[] at = new int[2];
		wheel.getLocationInWindow(at);
		float x = at[0] + wheel.getWidth() / 2f;
		float y = at[1] + wheel.getHeight() / 2f;
		// A row's height is the wheel's height over its row views, one per visible item. The wheel
		// truncates the final offset, so 7.5 rows steps back 7 items, and the half row keeps
		// rounding from losing a step.
		float dy = rows * wheel.getHeight() / wheel.getChildCount();
		dispatch(main, MotionEvent.ACTION_DOWN, x, y);
		// The halfway move starts the wheel scrolling before the finger reaches its end point.
		dispatch(main, MotionEvent.ACTION_MOVE, x, y + dy / 2);
		dispatch(main, MotionEvent.ACTION_MOVE, x, y + dy);
		dispatch(main, MotionEvent.ACTION_UP, x, y + dy);
	}

	@Test
	public void wheelsSetTheCurrentButtonsChord() throws Exception {
		Main main = launch();
		// Making Button_2 current first means the wheels edit Button_2 and not the opening chord.
		tap(main, R.id.Button_2);
		((SlidingDrawer) main.findViewById(R.id.sliding)).open();
		// Runs the drawer's opening on the looper clock so the wheels are laid out where the drag
		// expects them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		drag(main, R.id.wheel_code, 7.5f); // A to D
		assertEquals("D", labels(main, R.id.Button_2));
		drag(main, R.id.wheel_codetype, -3.5f); // major to m7
		assertEquals("Dm7", labels(main, R.id.Button_2));
		assertEquals("1 3 0 2 1 1", labels(main, FRETS));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
		// Keys count from zero, so Button_2 is saved under button1.
		assertEquals("D", prefs.getString("button1_code", null));
		assertEquals("_Minor7", prefs.getString("button1_type", null));

		// Three items back from D is NONE: the label empties, every fret reads 0, and both keys
		// store the NONE values.
		drag(main, R.id.wheel_code, 3.5f); // D to NONE
		assertEquals("", labels(main, R.id.Button_2));
		assertEquals("0 0 0 0 0 0", labels(main, FRETS));
		assertEquals("NONE", prefs.getString("button1_code", null));
		assertEquals("_NONE", prefs.getString("button1_type", null));
	}

	@Test
	public void savedChordsComeBackAndUnknownNamesKeepDefaults() throws Exception {
		// Eb with _Minor7 is restored on button0. H is not a known code, so button3 keeps its G
		// but still takes _Minor, giving Gm; button5's empty code and unknown type leave its F
		// unchanged.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("button0_code", "Eb").putString("button0_type", "_Minor7")
				.putString("button3_code", "H").putString("button3_type", "_Minor")
				.putString("button5_code", "").putString("button5_type", "maj")
				.commit();
		Main main = launch();
		assertEquals("Ebm7 Am Dm Gm G F A7 D7 Em E", labels(main, BUTTONS));
		// Button_1 is current at launch, so these are the frets of its restored Ebm7.
		assertEquals("2 4 1 3 2 2", labels(main, FRETS));
	}
}
