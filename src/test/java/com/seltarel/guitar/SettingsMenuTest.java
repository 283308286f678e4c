/*
 * Checks the options menu and what it leads to: the three items, the chord table toggle, the
 * website intent, and the settings screen's three switches with their defaults. It then checks how
 * the vibrate, animation and touch-point switches change a string press. Items are picked by title
 * from the menu that Robolectric's activity shadow keeps after a Menu key press. Settings are
 * written straight into the default preferences, the same store the settings screen uses.
 */
package com.seltarel.guitar;

import static com.seltarel.guitar.MainTest.columnX;
import static com.seltarel.guitar.MainTest.soundPool;
import static com.seltarel.guitar.MainTest.stringY;
import static com.seltarel.guitar.StartApp.launch;
import static com.seltarel.guitar.StartApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsMenuTest {
	/** The Menu key opens the options menu; returns it. */
	static Menu openMenu(Main main) {
		// The key goes to the decor view as a real press would, so Main builds its menu and the
		// shadow can hand it back.
		main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		return shadowOf(main).getOptionsMenu();
	}

	static void select(Main main, String title) {
		Menu menu = openMenu(main);
		// Selects every item with that title; a title that matches none selects nothing and throws
		// no error.
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
	}

	static void setting(Main main, String key, boolean on) {
		// commit writes synchronously, so the value is stored before the next press reads it.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean(key, on).commit();
	}

	@Test
	public void menuShowsAndHidesTheChordTable() throws Exception {
		Main main = launch();
		Menu menu = openMenu(main);
		assertEquals(3, menu.size());
		assertEquals("Show / hide Code Table", menu.getItem(0).getTitle().toString());
		assertEquals("Setting", menu.getItem(1).getTitle().toString());
		assertEquals("Goto Website", menu.getItem(2).getTitle().toString());

		View table = main.findViewById(R.id.code_table);
		// The table starts shown, so the first toggle hides it and the second shows it again with
		// an animation.
		select(main, "Show / hide Code Table");
		assertEquals(View.GONE, table.getVisibility());
		select(main, "Show / hide Code Table");
		assertEquals(View.VISIBLE, table.getVisibility());
		assertNotNull(table.getAnimation());
	}

	@Test
	public void menuGoesToTheWebsite() throws Exception {
		Main main = launch();
		select(main, "Goto Website");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://chords.example/m", intent.getDataString());
	}

	@Test
	public void settingsScreenHoldsTheSwitchesThatTheStringsObey() throws Exception {
		Main main = launch();
		select(main, "Setting");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Preference.class.getName(), intent.getComponent().getClassName());
		// The intent is started as its own activity so the test can inspect the screen that
		// Preference builds.
		Preference settings = Robolectric.buildActivity(Preference.class, intent).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		assertEquals(3, screen.getPreferenceCount());
		assertTrue(((CheckBoxPreference) screen.findPreference("touch")).isChecked());
		assertTrue(((CheckBoxPreference) screen.findPreference("play_animation")).isChecked());
		assertFalse(((CheckBoxPreference) screen.findPreference("touch_point")).isChecked());

		// Vibrate and animation off: the string sounds, without either.
		setting(main, "touch", false);
		setting(main, "play_animation", false);
		touch(main, MotionEvent.ACTION_DOWN, columnX(main, 1), stringY(main));
		assertTrue(soundPool(main).wasResourcePlayed(R.raw.ac2));
		assertEquals(0, shadowOf(main.getSystemService(Vibrator.class)).getMilliseconds());
		assertNull(main.findViewById(R.id.String_2).getAnimation());
	}

	@Test
	public void touchPointsShowOnlyWhenSwitchedOn() throws Exception {
		Main main = launch();
		// 40 pixels into the strings, where a touch point would be painted under the finger.
		float x = columnX(main, 1), y = stringY(main) + 40;
		// touch returns the frame drawn right after the press, so the pixel under the finger shows
		// whether a gray point was painted.
		assertNotEquals(Color.GRAY, touch(main, MotionEvent.ACTION_DOWN, x, y).getPixel((int) x, (int) y));

		setting(main, "touch_point", true);
		assertEquals(Color.GRAY, touch(main, MotionEvent.ACTION_DOWN, x, y).getPixel((int) x, (int) y));
	}
}
