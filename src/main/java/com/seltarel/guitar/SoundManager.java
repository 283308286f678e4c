/*
 * Loads the string sounds into a six-stream SoundPool and plays them by an index the caller picks.
 * initSounds must run first, since addSound and playSound both use the pool, map and audio manager
 * it creates.
 */
package com.seltarel.guitar;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/** Plays the raw string sounds through a SoundPool on the music stream. */
public class SoundManager {
	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private AudioManager mAudioManager;
	private Context mContext;

	public void initSounds(Context context) {
		mContext = context;
		// Six streams: one for each string.
		mSoundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	/** Loads the raw resource soundId and keeps the pool's id under index. */
	public void addSound(int index, int soundId) {
		// load returns the pool's id at once and decodes the sample in the background.
		mSoundPoolMap.put(index, mSoundPool.load(mContext, soundId, 1));
	}

	/** Plays the sound kept under index at the music stream's current volume. */
	public void playSound(int index) {
		// The float cast keeps the division from truncating: with 5 of 15 steps, each channel
		// plays at about 0.33, not 0.
		float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// An index never passed to addSound gives null from the map, and unboxing it for play
		// throws NullPointerException.
		mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, 0, 1f);
	}
}
