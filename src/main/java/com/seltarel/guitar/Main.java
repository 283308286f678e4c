/*
 * Runs a guitar chord player screen. It has ten buttons that each hold a chord, two wheels that
 * pick the root and type of the selected button's chord, and a touch area whose six strings play
 * sampled notes. Chord state flows one way: a button press copies its slot into mCode/mCodeType
 * and moves the wheels. Finishing a wheel scroll writes the wheels back into the slot and into
 * SharedPreferences. The fret table in mMusicCode drives both the on-screen fret numbers and the
 * note index handed to SoundManager. Sounds load on a background thread while an opening layout
 * shows, and the main layout fades in once loading ends.
 */
package com.seltarel.guitar;

import static com.seltarel.guitar.Main.Code.*;
import static com.seltarel.guitar.Main.CodeType.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashMap;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Registers itself as the TouchView listener, so string touches come back through onTouch.
 */
public class Main extends Activity implements TouchView.TouchViewListener {
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private static final CharSequence SHOW_CODE_TABLE = "Show / hide Code Table";
	private static final CharSequence SETTING = "Setting";
	private static final CharSequence GOTO_WEBSITE = "Goto Website";

	WheelView mViewCode, mViewCodeType;
	AdView mAdView;
	/**
	 * The chord being shown and played; this pair is used as keys into mMusicCode, so it must
	 * always be a combination stored there.
	 */
	private Code mCode = Code.C;
	private CodeType mCodeType = CodeType._Major;

	private LinearLayout mLinearLayout;
	/**
	 * 13 roots and 8 types; the type wheel shows one fewer because _NONE is left out.
	 */
	private int mCodeCount = Code.values().length;
	private int mCodeTypeCount = CodeType.values().length;
	/**
	 * Selected button slot, 0 to 9; only changeCode changes it, and selectCodeTable writes wheel
	 * edits into this slot.
	 */
	private int mPosition = 0;

	/**
	 * Preset chord for each button; index i pairs with mButtonCodeType[i] and mViewCodeButton[i],
	 * and is replaced by saved preferences or wheel edits.
	 */
	private Code[] mButtonCode = { C, A, D, G, G, F, A, D, E, E };
	private CodeType[] mButtonCodeType = { _Major, _Minor, _Minor, _7th, _Major, _Major, _7th, _7th, _Minor, _Major };

	private SharedPreferences mSharedPref;
	private SoundManager mSoundManager;

	public Main() {	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Must run first, because getCodeFromPreference reads mSharedPref.
		init();

		/* Preference에서 버튼의 코드 리스트를 읽어온다. */
		getCodeFromPreference();
		// The map must be filled before updateViewCodePosition reads it. initView must come before
		// the selectCode calls because updateCodeTable reads mCodes, which the wheel adapter
		// builds.
		initMusicCode();
		initView();

		updateViewCodePosition();
		// Passing -1 matches no slot, so every label starts white and enabled. The selectCode
		// calls that follow end on slot 0, matching mPosition's initial 0, so the first wheel edit
		// lands in the highlighted slot.
		updateViewCodeButton(-1);

		/* 초기화를 위해 모든 버튼을 한번씩 누른다. */
		selectCode(6); selectCode(5); selectCode(4); selectCode(3); selectCode(2); selectCode(1); selectCode(0);

		/* 오프닝 화면을 띄어준다. */
		showOpening();
		
		/* Sound Manager를 초기화한다. 비동기로 처리하고, 초기화가 끝나면 UI Thread에서 메인 화면을 보여준다. */
		new Thread() {
			// Sound loading runs off the UI thread; mSoundManager stays null until
			// initSoundManager assigns it.
			public void run() {
				initSoundManager();
				// showMain changes views, so it is posted back to the UI thread.
				runOnUiThread( new Runnable() {
					public void run() {
						showMain();
					}
				} );
			}
		}.start();
	}
	
	/**
	 * Restores each slot from the keys "button<i>_code" and "button<i>_type". An empty value means
	 * nothing was saved, and the preset stays.
	 */
	private void getCodeFromPreference() {
		for (int i = 0; i < mButtonCode.length; i++) {
			String temp = mSharedPref.getString("button" + i + "_code", "");
			if (temp.length() > 0) {
				for (Code code : Code.values()) {
					// The comparison uses the enum constant name (for example "Cs", not "C#"),
					// which is what selectCodeTable stores; an unknown name leaves the preset
					// unchanged.
					if (temp.equals(code.toString())) {
						mButtonCode[i] = code;
						break;
					}
				}
			}
	
			temp = mSharedPref.getString("button" + i + "_type", "");
			if (temp.length() > 0) {
				for (CodeType code : CodeType.values()) {
					if (temp.equals(code.toString())) {
						mButtonCodeType[i] = code;
						break;
					}
				}
			}
		}
	}
	
	private void init() {
		mSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
	}
	
	private void showOpening() {
		LinearLayout linearLayoutOpen = findViewById(R.id.linearLayout_open);
		linearLayoutOpen.setVisibility(View.VISIBLE);
	}
	
	private void showMain() {
		LinearLayout linearLayoutMain = findViewById(R.id.linearLayout_main);
		
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
		// The fade lasts 2500 ms, and the ad and sliding drawer appear only when it ends.
		animation.setDuration(2500);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				LinearLayout adViewLayout = findViewById(R.id.adview);
				adViewLayout.setVisibility(View.VISIBLE);
				SlidingDrawer sliding = findViewById(R.id.sliding);
				sliding.setVisibility(View.VISIBLE);
			}
		});
		linearLayoutMain.startAnimation(animation);
		linearLayoutMain.setVisibility(View.VISIBLE); 
	}
	
	private void initSoundManager() {
		mSoundManager = new SoundManager();
		// initSounds is called before any addSound.
		mSoundManager.initSounds(getBaseContext());

		// Each sample's sound id is its index in mSound; getPositionSound returns indices of this
		// form.
		for (int i = 0; i < mSound.length; i++)
			mSoundManager.addSound(i, mSound[i]);
	}

	/** 코드 초기화 */
	private void initView() {
		/* Init Wheel View */
		mViewCode = findViewById(R.id.wheel_code);
		mViewCodeType = findViewById(R.id.wheel_codetype);

		initTouchView();
		initWheel();
		initAdview();
	}

	/**
	 * Puts the touch view into touch_area and gives it the ten chord buttons in slot order.
	 */
	private void initTouchView() {
		/* Init Touch View */
		TouchView touchView = new TouchView(this, this);

		mLinearLayout = this.findViewById(R.id.touch_area);
		mLinearLayout.addView(touchView);

		touchView.addButton(findViewById(R.id.Button_1));
		touchView.addButton(findViewById(R.id.Button_2));
		touchView.addButton(findViewById(R.id.Button_3));
		touchView.addButton(findViewById(R.id.Button_4));
		touchView.addButton(findViewById(R.id.Button_5));
		touchView.addButton(findViewById(R.id.Button_6));
		touchView.addButton(findViewById(R.id.Button_7));
		touchView.addButton(findViewById(R.id.Button_8));
		touchView.addButton(findViewById(R.id.Button_9));
		touchView.addButton(findViewById(R.id.Button_10));
	}

	private void initAdview() {
		/* Init Ad view */
		mAdView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		LinearLayout layout = findViewById(R.id.adview);
		layout.addView(mAdView);
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adRequest.addKeyword("music");
		mAdView.loadAd(adRequest);
	}

	/** 코드 초기화 */
	private void initWheel() {
		/* Init wheel View */
		mViewCode.setVisibleItems(mCodeCount);
		// Constructing this adapter also fills mCodes, which updateCodeTable relies on.
		mViewCode.setViewAdapter(new WheelCodeAdapter(this));
		// Code Type
		String[] arrayCodeType = new String[mCodeTypeCount - 1];

		// Exclude the _NONE Code Type
		int i = 0;
		// Builds the seven type labels without _NONE. The codeTypes table below is indexed by root
		// wheel item: item 0 (Code.NONE) offers only "NONE", and the other items offer these seven
		// labels.
		for (CodeType codeType : CodeType.values()) {
			if (codeType == _NONE)	continue;

			// Removes the HTML line break so the wheel shows one line, for example "<br>maj7"
			// becomes "maj7".
			arrayCodeType[i] = codeType.getString().replace("<br>", "");
			i++;
		}
		/* Set code type array */
		final String[][] codeTypes = { { "NONE" }, arrayCodeType, arrayCodeType, arrayCodeType, arrayCodeType, 
				arrayCodeType, arrayCodeType, arrayCodeType, arrayCodeType, arrayCodeType, arrayCodeType,
				arrayCodeType, arrayCodeType, arrayCodeType, arrayCodeType, arrayCodeType, arrayCodeType,
				arrayCodeType, arrayCodeType, arrayCodeType, arrayCodeType, arrayCodeType };
		final WheelView viewCodeType = findViewById(R.id.wheel_codetype);

		viewCodeType.setVisibleItems(mCodeTypeCount);

		// Only a starting item; the selectCode calls in onCreate move the wheel to the selected
		// chord.
		mViewCode.setCurrentItem(2);
		mViewCode.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// During a drag scroll the type list is not rebuilt for each passing item.
				// onScrollingFinished rebuilds it once for the final item.
				if (scrollingCode == false)
					updateCodeType(viewCodeType, codeTypes, newValue);
			}
		});
		mViewCode.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				scrollingCode = true;
			}
			public void onScrollingFinished(WheelView wheel) {
				scrollingCode = false;
				// The rebuild resets the type wheel to item 0, so selectCodeTable saves the new
				// root with the first type; stopping on D stores D major.
				updateCodeType(viewCodeType, codeTypes, mViewCode.getCurrentItem());
				selectCodeTable();
			}
		});
		mViewCodeType.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				// An exception raised while saving the slot is caught and dropped inside the
				// scroll callback.
				try {
					selectCodeTable();
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * position is the root wheel item, which equals the Code ordinal. A fresh adapter is set each
	 * time, and the type wheel returns to item 0.
	 */
	private void updateCodeType(WheelView viewCodeType, final String codeTypes[][], int position) {
		ArrayWheelAdapter<String> adapterType = new ArrayWheelAdapter<String>(this, codeTypes[position]);
		adapterType.setTextSize(18);
		adapterType.setItemResource(R.layout.code_layout);
		adapterType.setItemTextResource(R.id.name);
		viewCodeType.setViewAdapter(adapterType);
		viewCodeType.setCurrentItem(0);
	}

	/** WheelCodeAdapter class */
	private class WheelCodeAdapter extends AbstractWheelTextAdapter {
		/**
		 * Lists every Code in ordinal order, so wheel item i is Code.values()[i].
		 */
		protected WheelCodeAdapter(Context context) {
			super(context, R.layout.code_layout, NO_RESOURCE);
			setItemTextResource(R.id.name);

			mCodes = new String[Code.values().length];

			int i = 0;
			for (Code code : Code.values()) {
				// NONE's display string is empty, so it is shown as "NONE". As a result,
				// updateCodeTable finds no label equal to "" and falls back to item 0, which is
				// NONE.
				mCodes[i] = code.getString();
				// in case of NONE, set "NONE"
				if (mCodes[i] == "")
					mCodes[i] = "NONE";

				i++;
			}
		}

		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		public int getItemsCount() {
			return mCodes.length;
		}

		protected CharSequence getItemText(int index) {			
			return mCodes[index];
		}
	}

	/**
	 * Root wheel labels by Code ordinal, filled by the WheelCodeAdapter constructor.
	 */
	private String mCodes[];
	/**
	 * True while the user drags the root wheel; it suppresses rebuilding the type list in
	 * onChanged.
	 */
	private boolean scrollingCode = false;

	@Override
	public void onTouch(int pressed) {
		// pressed is the index of a string, 0 to 5. A muted string gives -1, and then nothing
		// vibrates or plays.
		int sound = getPositionSound(mCode, mCodeType, 0, pressed);
		// Vibration is on by default when the setting was never saved.
		boolean isTouch = mSharedPref.getBoolean("touch", true);
		boolean isAnimation;

		if (sound >= 0) {
			try {
				// touch 설정이 되어 있으면 진동시킴
				if (isTouch) {
					Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					vibrator.vibrate(30);
				}

				// sound 플레이
				mSoundManager.playSound(sound);

				isAnimation = mSharedPref.getBoolean("play_animation", true);
				if (isAnimation) {
					// pressed also indexes mViewStringButton, so it must be below 6.
					Button buttonPressed = findViewById(mViewStringButton[pressed]);
					Animation anim = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.shake);
					buttonPressed.startAnimation(anim);
				}
			} catch (Exception e) {
				// Any failure is logged, and the touch is ignored.
				Log.e("Error", "onTouch");
			}
		}
	}

	/**
	 * The mSound index of each string's open note; the sound for a fret is this offset plus the
	 * fret number. The gaps are 5, 5, 5, 4 and 5.
	 */
	private int mLinePosition[] = new int[] { 0, 5, 10, 15, 19, 24 };

	/** sound를 가져오는 function (Code, code type, 줄 position) */
	private int getPositionSound(Code code, CodeType codeType, int period, int position) {
		// For C _Major {0,3,2,0,1,0} and position 1, the index is 3 + 5 = 8. For A _Major,
		// position 0 holds -1, so -1 is returned. The highest index the table produces is 24 + 5 =
		// 29, which is inside the 44 samples.
		int[] codePosition = mMusicCode.get(code).get(codeType);

		return ((codePosition[position] < 0) ? -1 : codePosition[position] + mLinePosition[position]);
	}

	/**
	 * 44 note samples; each one's index is also its SoundManager id.
	 */
	private int mSound[] = new int[] {
			R.raw.ae1, R.raw.af1, R.raw.afs1,
			R.raw.ag1, R.raw.ags1, R.raw.aa1,
			R.raw.aas1, R.raw.ab1, R.raw.ac2,
			R.raw.acs2, R.raw.ad2, R.raw.ads2,
			R.raw.ae2, R.raw.af2, R.raw.afs2,
			R.raw.ag2, R.raw.ags2, R.raw.aa2,
			R.raw.aas2, R.raw.ab2, R.raw.ac3,
			R.raw.acs3, R.raw.ad3, R.raw.ads3,
			R.raw.ae3, R.raw.af3, R.raw.afs3,
			R.raw.ag3, R.raw.ags3, R.raw.aa3,
			R.raw.aas3, R.raw.ab3, R.raw.ac4,
			R.raw.acs4, R.raw.ad4, R.raw.ads4,
			R.raw.ae4, R.raw.af4, R.raw.afs4,
			R.raw.ag4, R.raw.ags4, R.raw.aa4,
			R.raw.aas4, R.raw.ab4 };
	
	/**
	 * The constant name (toString) is stored in preferences, getString is the label on buttons and
	 * the wheel, and the declaration order is the root wheel order.
	 */
	public enum Code {
		NONE(""), C("C"), Cs("C#"), D("D"), Eb("Eb"), E("E"), F("F"), Fs("F#"), G("G"), Ab("Ab"), A("A"), Bb("Bb"), B("B");

		private String s;

		Code(String arg) {
			s = arg;
		}

		String getString() {
			return s;
		}
	}

	/**
	 * Strings containing "<br>" split button labels onto two lines through Html.fromHtml, and the
	 * wheel strips the tag. The type wheel leaves out _NONE, so type wheel item k is ordinal k +
	 * 1.
	 */
	public enum CodeType {
		/**
		 * _NONE and _Major both have an empty label, so label matching in updateCodeTable resolves
		 * both to type item 0.
		 */
		_NONE(""), _Major(""), _Minor("m"), _7th("7"), _Minor7("m7"), _Major7("<br>maj7"), _Sus4("<br>sus4"), _7Sus4("7<br>sus4");
		private String str;

		CodeType(String arg) {
			str = arg;
		}

		String getString() {
			return str;
		}
	}

	/** Hash Map 형태로 모든 조합을 정리해놓은 데이터 */
	HashMap<Code, HashMap<CodeType, int[]>> mMusicCode = new HashMap<Code, HashMap<CodeType, int[]>>();

	/**
	 * Maps a chord button's id to its slot; an unmatched id keeps the current mPosition and
	 * reselects it.
	 */
	public void changeCode(View view) {
		switch (view.getId()) {
		case R.id.Button_1:
			mPosition = 0;
			break;
		case R.id.Button_2:
			mPosition = 1;
			break;
		case R.id.Button_3:
			mPosition = 2;
			break;
		case R.id.Button_4:
			mPosition = 3;
			break;
		case R.id.Button_5:
			mPosition = 4;
			break;
		case R.id.Button_6:
			mPosition = 5;
			break;
		case R.id.Button_7:
			mPosition = 6;
			break;
		case R.id.Button_8:
			mPosition = 7;
			break;
		case R.id.Button_9:
			mPosition = 8;
			break;
		case R.id.Button_10:
			mPosition = 9;
			break;
		}

		selectCode(mPosition);
	}

	/**
	 * Loads the slot's chord, highlights its button, updates the fret numbers and moves both
	 * wheels; it does not change mPosition.
	 */
	private void selectCode(int position) {
		mCode = mButtonCode[position];
		mCodeType = mButtonCodeType[position];

		updateViewCodeButton(position);
		updateViewCodePosition();
		updateCodeTable();
	}

	/**
	 * Reads both wheels back into the current chord and stores it in the selected slot.
	 */
	private void selectCodeTable() {
		int i = 0;

		for (Code code : Code.values()) {
			if (i == mViewCode.getCurrentItem()) {
				mCode = code;
				break;
			}
			i++;
		}

		// Starting at -1 skips _NONE, which the type wheel does not list, so item 0 maps to
		// _Major.
		i = -1;
		for (CodeType codeType : CodeType.values()) {
			if (i == mViewCodeType.getCurrentItem()) {
				mCodeType = codeType;
				break;
			}
			i++;
		}

		// With root NONE the type wheel holds only "NONE", which maps to _Major. mMusicCode stores
		// only _NONE under NONE, so the type is corrected before the lookup in
		// updateViewCodePosition.
		if ((mCode == Code.NONE) && (mCodeType == CodeType._Major))
			mCodeType = CodeType._NONE;

		mButtonCode[mPosition] = mCode;
		mButtonCodeType[mPosition] = mCodeType;

		/* Set code and codetype to preference */
		SharedPreferences.Editor sharedPrefEdit = mSharedPref.edit();
		// The keys and enum names written here match what getCodeFromPreference reads at startup.
		// commit writes synchronously.
		sharedPrefEdit.putString("button" + mPosition + "_code", mCode.toString());
		sharedPrefEdit.putString("button" + mPosition + "_type", mCodeType.toString());
		sharedPrefEdit.commit();

		// The wheels are left alone here because they are the source of this change.
		updateViewCodeButton(mPosition);
		updateViewCodePosition();
	}

	private void updateCodeTable() {
		int i = 0, position = 0;

		for (i = 0; i < mCodes.length; i++) {
			// For NONE the target "" matches no label, so position stays 0, which is NONE's item.
			if (mCodes[i].equals(mCode.getString())) {
				position = i;
				break;
			}
		}

		// The root wheel is set before the type wheel. If the root change triggers the rebuild in
		// onChanged, which resets the type to item 0, the later setCurrentItem still sets the
		// right type.
		mViewCode.setCurrentItem(position);

		// Code Type
		String[] arrayCodeType = new String[mCodeTypeCount - 1];
		
		// Exclude the _NONE Code
		i = 0;
		for (CodeType codeType : CodeType.values()) {
			if (codeType == _NONE)	continue;

			arrayCodeType[i] = codeType.getString().replace("<br>", "");
			i++;
		}

		position = 0;
		for (i = 0; i < arrayCodeType.length; i++) {
			// For _Major7 the stripped label is "maj7", found at index 4.
			if (arrayCodeType[i].equals(mCodeType.getString().replace("<br>", ""))) {
				position = i;
				break;
			}
		}

		mViewCodeType.setCurrentItem(position);
	}

	/**
	 * One fret-number label per string, in mLinePosition order.
	 */
	private int mViewCodePosition[] = new int[] { R.id.TextView_1,
			R.id.TextView_2, R.id.TextView_3, R.id.TextView_4,
			R.id.TextView_5, R.id.TextView_6 };

	private int mViewCodeButton[] = new int[] { R.id.Button_1, R.id.Button_2,
			R.id.Button_3, R.id.Button_4, R.id.Button_5, R.id.Button_6,
			R.id.Button_7, R.id.Button_8, R.id.Button_9, R.id.Button_10 };

	/**
	 * The string buttons animated by onTouch, indexed by string.
	 */
	private int mViewStringButton[] = new int[] { R.id.String_1, R.id.String_2,
			R.id.String_3, R.id.String_4, R.id.String_5, R.id.String_6 };

	/**
	 * Highlights only the button at position and disables it; any other value, such as -1, leaves
	 * every button white and enabled.
	 */
	private void updateViewCodeButton(int position) {
		for (int i = 0; i < mViewCodeButton.length; i++) {
			Button buttonView = findViewById(mViewCodeButton[i]);

			if (i == position) {
				// The type string follows the root, so "C" plus "<br>maj7" renders as two lines.
				buttonView.setText(Html.fromHtml("<font color=yellow>" + mButtonCode[i].getString()
						+ mButtonCodeType[i].getString() + "</font>"));
				buttonView.setEnabled(false);
			} else {
				buttonView.setText(Html.fromHtml("<font color=white>" + mButtonCode[i].getString()
						+ mButtonCodeType[i].getString() + "</font>"));
				buttonView.setEnabled(true);
			}
		}
	}

	private void updateViewCodePosition() {
		// The lookup must find an array for this pair; -1 frets show as "x". C _Major shows 0 3 2
		// 0 1 0.
		int codePosition[] = mMusicCode.get(mCode).get(mCodeType);

		for (int i = 0; i < mViewCodePosition.length; i++) {
			TextView text = findViewById(mViewCodePosition[i]);

			String number = "x";
			if (codePosition[i] != -1)
				number = Integer.toString(codePosition[i]);

			text.setText(number);
		}
	}

	/**
	 * onOptionsItemSelected identifies items by these titles.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(SHOW_CODE_TABLE);
		menu.add(SETTING);
		menu.add(GOTO_WEBSITE);

		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		String menuType = item.getTitle().toString();

		// The title String is compared with these String constants through equals.
		if (menuType.equals(SHOW_CODE_TABLE)) {
			LinearLayout codeTable = findViewById(R.id.code_table);

			if (codeTable.getVisibility() == View.VISIBLE) {
				// Hide
				codeTable.setVisibility(View.GONE);
			} else {
				// Show
				Animation myAnim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.bottom_to_top);
				codeTable.startAnimation(myAnim);
				codeTable.setVisibility(View.VISIBLE);
			}
		} else if (menuType.equals(SETTING)) {
			Intent intent = new Intent(this, Preference.class);
			startActivity(intent);
		} else {
			// Any title other than the first two opens the web page.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://chords.example/m"));
			startActivity(intent);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Releases the ad view before the activity is torn down.
		mAdView.destroy();
		super.onDestroy();
	}

	/**
	 * Volume keys always adjust the music stream with the volume UI shown. Back is consumed here
	 * and acted on in onKeyUp. Other keys return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		boolean ret;

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			ret = true;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			ret = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			ret = true;
			break;
		default:
			ret = false;
			break;
		}

		return ret;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		boolean ret;

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// ADJUST_SAME with FLAG_SHOW_UI shows the volume panel without changing the level.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
			ret = true;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
			ret = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back closes the activity when the key is released.
			finish();
			ret = true;
			break;
		default:
			ret = false;
			break;
		}

		return ret;
	}

	/**
	 * Click handler for the ten chord buttons.
	 */
	public void onButtonClick(View v) {
		changeCode(v);
	}

	/**
	 * Each array holds one fret per string, in the same order as mLinePosition. 0 means open and -1
	 * means the string is not played (shown as "x" and silent).
	 */
	private void initMusicCode() {
		/* NONE */
		HashMap<CodeType, int[]> mCodeTypeNONE = new HashMap<CodeType, int[]>();
		// NONE has only _NONE, with all six strings open, so pairing NONE with any other type
		// finds no entry.
		mCodeTypeNONE.put(_NONE, new int[] { 0, 0, 0, 0, 0, 0 });
		mMusicCode.put(Code.NONE, mCodeTypeNONE);

		/* C */
		HashMap<CodeType, int[]> mCodeTypeC = new HashMap<CodeType, int[]>();
		// Example: C major frets 0 3 2 0 1 0; with mLinePosition these play samples 0, 8, 12, 15,
		// 20 and 24.
		mCodeTypeC.put(_Major, new int[] { 0, 3, 2, 0, 1, 0 });
		mCodeTypeC.put(_Minor, new int[] { -1, 3, 1, 0, 1, 3 });
		mCodeTypeC.put(_7th, new int[] { 0, 3, 2, 3, 1, 0 });
		mCodeTypeC.put(_Minor7, new int[] { -1, 3, 1, 3, 1, 3 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeC.put(_Major7, new int[] { 0, 3, 2, 0, 0, 0 });
		mCodeTypeC.put(_Sus4, new int[] { 1, 3, 3, 0, 1, 1 });
		mCodeTypeC.put(_7Sus4, new int[] { 1, 3, 3, 0, 1, 3 });
		mMusicCode.put(Code.C, mCodeTypeC);

		/* C# */
		HashMap<CodeType, int[]> mCodeTypeCs = new HashMap<CodeType, int[]>();
		mCodeTypeCs.put(_Major, new int[] { 1, 4, 3, 1, 2, 1 });
		mCodeTypeCs.put(_Minor, new int[] { -1, 4, 2, 1, 2, 4 });
		mCodeTypeCs.put(_7th, new int[] { 1, 4, 3, 4, 2, 1 });
		mCodeTypeCs.put(_Minor7, new int[] { -1, 4, 2, 4, 2, 4 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeCs.put(_Major7, new int[] { 1, 4, 3, 1, 1, 1 });
		mCodeTypeCs.put(_Sus4, new int[] { 2, 4, 4, 1, 2, 2 });
		mCodeTypeCs.put(_7Sus4, new int[] { 2, 4, 4, 4, 2, 4 });
		mMusicCode.put(Code.Cs, mCodeTypeCs);

		/* D */
		HashMap<CodeType, int[]> mCodeTypeD = new HashMap<CodeType, int[]>();
		mCodeTypeD.put(_Major, new int[] { 2, -1, 0, 2, 3, 2 });
		mCodeTypeD.put(_Minor, new int[] { 1, -1, 0, 2, 3, 1 });
		mCodeTypeD.put(_7th, new int[] { 2, -1, 0, 2, 1, 2 });
		mCodeTypeD.put(_Minor7, new int[] { 1, 3, 0, 2, 1, 1 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeD.put(_Major7, new int[] { 2, 0, 0, 2, 2, 2 });
		mCodeTypeD.put(_Sus4, new int[] { 3, 0, 0, 2, 3, 3 });
		mCodeTypeD.put(_7Sus4, new int[] { 3, 3, 0, 2, 1, 3 });
		mMusicCode.put(Code.D, mCodeTypeD);

		/* Eb */
		HashMap<CodeType, int[]> mCodeTypeEb = new HashMap<CodeType, int[]>();
		mCodeTypeEb.put(_Major, new int[] { 3, -1, 1, 3, 4, 3 });
		mCodeTypeEb.put(_Minor, new int[] { 2, -1, 1, 3, 4, 2 });
		mCodeTypeEb.put(_7th, new int[] { 3, -1, 1, 3, 2, 3 });
		mCodeTypeEb.put(_Minor7, new int[] { 2, 4, 1, 3, 2, 2 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeEb.put(_Major7, new int[] { 3, 1, 1, 3, 3, 3 });
		mCodeTypeEb.put(_Sus4, new int[] { 4, 1, 1, 3, 4, 4 });
		mCodeTypeEb.put(_7Sus4, new int[] { 4, 4, 1, 3, 2, 4 });
		mMusicCode.put(Code.Eb, mCodeTypeEb);

		/* E */
		HashMap<CodeType, int[]> mCodeTypeE = new HashMap<CodeType, int[]>();
		mCodeTypeE.put(_Major, new int[] { 0, 2, 2, 1, 0, 0 });
		mCodeTypeE.put(_Minor, new int[] { 0, 2, 2, 0, 0, 0 });
		mCodeTypeE.put(_7th, new int[] { 0, 2, 0, 1, 0, 0 });
		mCodeTypeE.put(_Minor7, new int[] { 0, 2, 2, 0, 3, 0 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeE.put(_Major7, new int[] { 0, 2, 1, 1, 0, 0 });
		mCodeTypeE.put(_Sus4, new int[] { 0, 2, 2, 2, 0, 0 });
		mCodeTypeE.put(_7Sus4, new int[] { 0, 0, 0, 2, 0, 0 });
		mMusicCode.put(Code.E, mCodeTypeE);

		/* F */
		HashMap<CodeType, int[]> mCodeTypeF = new HashMap<CodeType, int[]>();
		mCodeTypeF.put(_Major, new int[] { 1, 3, 3, 2, 1, 1 });
		mCodeTypeF.put(_Minor, new int[] { 1, 3, 3, 1, 1, 1 });
		mCodeTypeF.put(_7th, new int[] { 1, 3, 1, 2, 1, 1 });
		mCodeTypeF.put(_Minor7, new int[] { 1, 3, 3, 1, 4, 1 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeF.put(_Major7, new int[] { 1, 3, 2, 2, 1, 1 });
		mCodeTypeF.put(_Sus4, new int[] { 1, 3, 3, 3, 1, 1 });
		mCodeTypeF.put(_7Sus4, new int[] { 1, 1, 1, 3, 1, 1 });
		mMusicCode.put(Code.F, mCodeTypeF);

		/* F# */
		HashMap<CodeType, int[]> mCodeTypeFs = new HashMap<CodeType, int[]>();
		mCodeTypeFs.put(_Major, new int[] { 2, 4, 4, 3, 2, 2 });
		mCodeTypeFs.put(_Minor, new int[] { 2, 4, 4, 2, 2, 2 });
		mCodeTypeFs.put(_7th, new int[] { 2, 4, 2, 3, 2, 2 });
		mCodeTypeFs.put(_Minor7, new int[] { 2, 4, 4, 2, 5, 2 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeFs.put(_Major7, new int[] { 2, 4, 3, 3, 2, 2 });
		mCodeTypeFs.put(_Sus4, new int[] { 2, 4, 4, 4, 2, 2 });
		mCodeTypeFs.put(_7Sus4, new int[] { 2, 2, 2, 4, 2, 2 });
		mMusicCode.put(Code.Fs, mCodeTypeFs);

		/* G */
		HashMap<CodeType, int[]> mCodeTypeG = new HashMap<CodeType, int[]>();
		mCodeTypeG.put(_Major, new int[] { 3, 2, 0, 0, 0, 3 });
		mCodeTypeG.put(_Minor, new int[] { 3, -1, 0, 3, 3, 3 });
		mCodeTypeG.put(_7th, new int[] { 3, 2, 0, 0, 0, 1 });
		mCodeTypeG.put(_Minor7, new int[] { 3, 1, 0, 0, 3, 1 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeG.put(_Major7, new int[] { 3, 2, 0, 0, 0, 2 });
		mCodeTypeG.put(_Sus4, new int[] { 3, 3, 0, 0, 1, 3 });
		mCodeTypeG.put(_7Sus4, new int[] { 3, 3, 0, 0, 1, 1 });
		mMusicCode.put(Code.G, mCodeTypeG);

		/* Ab */
		HashMap<CodeType, int[]> mCodeTypeAb = new HashMap<CodeType, int[]>();
		mCodeTypeAb.put(_Major, new int[] { 4, 3, 1, 1, 1, 4 });
		mCodeTypeAb.put(_Minor, new int[] { 4, -1, 1, 4, 4, 4 });
		mCodeTypeAb.put(_7th, new int[] { 4, 3, 1, 1, 1, 2 });
		mCodeTypeAb.put(_Minor7, new int[] { 4, 2, 1, 1, 4, 2 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeAb.put(_Major7, new int[] { 4, 3, 1, 1, 1, 3 });
		mCodeTypeAb.put(_Sus4, new int[] { 4, 4, 1, 1, 2, 4 });
		mCodeTypeAb.put(_7Sus4, new int[] { 4, 4, 1, 1, 2, 2 });
		mMusicCode.put(Code.Ab, mCodeTypeAb);

		/* A */
		HashMap<CodeType, int[]> mCodeTypeA = new HashMap<CodeType, int[]>();
		mCodeTypeA.put(_Major, new int[] { -1, 0, 2, 2, 2, 0 });
		mCodeTypeA.put(_Minor, new int[] { -1, 0, 2, 2, 1, 0 });
		mCodeTypeA.put(_7th, new int[] { -1, 0, 2, 2, 2, 3 });
		mCodeTypeA.put(_Minor7, new int[] { -1, 0, 2, 0, 1, 0 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeA.put(_Major7, new int[] { -1, 0, 2, 1, 2, 0 });
		mCodeTypeA.put(_Sus4, new int[] { -1, 0, 0, 2, 3, 0 });
		mCodeTypeA.put(_7Sus4, new int[] { -1, 0, 0, 0, 3, 0 });
		mMusicCode.put(Code.A, mCodeTypeA);

		/* Bb */
		HashMap<CodeType, int[]> mCodeTypeBb = new HashMap<CodeType, int[]>();
		mCodeTypeBb.put(_Major, new int[] { -1, 1, 3, 3, 3, 1 });
		mCodeTypeBb.put(_Minor, new int[] { -1, 1, 3, 3, 2, 1 });
		mCodeTypeBb.put(_7th, new int[] { -1, 1, 3, 3, 3, 4 });
		mCodeTypeBb.put(_Minor7, new int[] { -1, 1, 3, 1, 2, 1 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeBb.put(_Major7, new int[] { -1, 1, 3, 2, 3, 1 });
		mCodeTypeBb.put(_Sus4, new int[] { -1, 1, 1, 3, 4, 1 });
		mCodeTypeBb.put(_7Sus4, new int[] { -1, 1, 1, 1, 4, 1 });
		mMusicCode.put(Code.Bb, mCodeTypeBb);

		/* B */
		HashMap<CodeType, int[]> mCodeTypeB = new HashMap<CodeType, int[]>();
		mCodeTypeB.put(_Major, new int[] { -1, 2, 4, 4, 4, 2 });
		mCodeTypeB.put(_Minor, new int[] { -1, 2, 4, 4, 3, 2 });
		mCodeTypeB.put(_7th, new int[] { -1, 2, 4, 4, 4, 5 });
		mCodeTypeB.put(_Minor7, new int[] { -1, 2, 0, 2, 0, 2 });
		// Add (Major7, sus4, 7sus4)
		mCodeTypeB.put(_Major7, new int[] { -1, 2, 4, 3, 4, 2 });
		mCodeTypeB.put(_Sus4, new int[] { -1, 2, 2, 4, 5, 2 });
		mCodeTypeB.put(_7Sus4, new int[] { 0, 2, 2, 2, 0, 2 });
		// Each of the twelve roots stores all seven types other than _NONE, so any such pair
		// chosen on the wheels finds an array.
		mMusicCode.put(Code.B, mCodeTypeB);
	}
}
