/*
 * Keeps one lazily created instance: getInstance makes it, init builds the SoundPool and starts
 * loading the click, and playSound plays it when the setting allows. Before init runs, playSound
 * does nothing.
 */
package com.c25k.reboot.music.workout;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.SharedPreferencesUtils;

/**
 * Plays the UI click sound, unless the user turned UI sounds off in the settings.
 */
public class SoundPoolManager {

    private static SoundPoolManager instance;

    private SoundPool soundPool;
    private int clickSoundId;

    private SoundPoolManager() {
    }

    public static synchronized SoundPoolManager getInstance() {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
        return instance;
    }

    /**
     * Loads the click sound once; later calls keep the loaded one.
     */
    public void init() {
        if (soundPool != null) {
            return;
        }
        // At most two click streams play at once, marked as UI sonification audio.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        // load is asynchronous, so a playSound call before loading finishes may make no sound.
        clickSoundId = soundPool.load(RunningApp.getApp(), R.raw.ui_click, 1);
    }

    public void playSound() {
        // If UI_SOUND_FX_STATUS has never been stored, sounds count as on.
        if (soundPool != null && SharedPreferencesUtils.getInstance().get(SharedPreferencesUtils.UI_SOUND_FX_STATUS, true)) {
            // Plays at full volume on both channels, priority 1, with no loop and at normal rate.
            soundPool.play(clickSoundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
