/*
 * Launches Main under Robolectric and holds the helpers the other tests share. It waits out the
 * opening screen, draws the window to a bitmap, sends single touches through the decor view and
 * reads labels as one space-separated string. Its own test writes that picture to a file and
 * prints the labels.
 */
package com.seltarel.guitar;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as the README gives it: Main in its host, Robolectric, until the guitar screen shows;
 * then a picture of the window in target/start.png and the labels on standard output. Its name is
 * outside surefire's default includes, so the test run leaves it out; the tests use its host part.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Button_(i+1) sits at index i, the same number its preference keys use: Button_2 saves as
	 * button1.
	 */
	static final int[] BUTTONS = { R.id.Button_1, R.id.Button_2, R.id.Button_3, R.id.Button_4, R.id.Button_5,
			R.id.Button_6, R.id.Button_7, R.id.Button_8, R.id.Button_9, R.id.Button_10 };
	static final int[] FRETS = { R.id.TextView_1, R.id.TextView_2, R.id.TextView_3, R.id.TextView_4,
			R.id.TextView_5, R.id.TextView_6 };

	/** Starts Main and waits for the sounds to load and the guitar screen's fade to end. */
	static Main launch() throws InterruptedException {
		return waitForMain(Robolectric.buildActivity(Main.class).setup().get());
	}

	static Main waitForMain(Main main) throws InterruptedException {
		View guitar = main.findViewById(R.id.linearLayout_main);
		// Up to 600 passes of 50 ms, about 30 s of real time. The sleep gives other threads time,
		// and idle runs what they posted to the main looper. If the screen never shows, the loop
		// ends and returns anyway.
		for (int i = 0; i < 600 && guitar.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Advances the looper clock three seconds without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return main;
	}

	/** Draws the window as the screen would, which also runs TouchView.onDraw. */
	static Bitmap picture(Main main) {
		View root = main.getWindow().getDecorView();
		// Sized to the decor view, so the window must be laid out; a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** A finger on the window at (x, y). */
	static void dispatch(Main main, int action, float x, float y) {
		// Event and down times are 0 with no meta state: one pointer at (x, y).
		dispatch(main, MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Sends the event to the window, recycles it and runs what the touch posted. */
	static void dispatch(Main main, MotionEvent event) {
		main.getWindow().getDecorView().dispatchTouchEvent(event);
		// The event is recycled once dispatched, so no view may keep a reference to it.
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger on the touch overlay, then a frame drawn: TouchView reads touches as it draws. */
	static Bitmap touch(Main main, int action, float x, float y) {
		dispatch(main, action, x, y);
		return picture(main);
	}

	static String labels(Main main, int... ids) {
		StringBuilder text = new StringBuilder();
		for (int id : ids)
			text.append(((TextView) main.findViewById(id)).getText()).append(' ');
		return text.toString().trim();
	}

	@Test
	public void start() throws Exception {
		Main main = launch();
		// target must already exist in the working directory, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture(main).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Chord buttons: " + labels(main, BUTTONS));
		System.out.println("Frets: " + labels(main, FRETS));
		System.out.println("Picture: target/start.png");
	}
}
