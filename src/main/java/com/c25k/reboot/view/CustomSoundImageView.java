/*
 * Overrides only performClick to play the shared SoundPoolManager sound before the normal click
 * handling; whether it is heard is up to that manager.
 */
package com.c25k.reboot.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.c25k.reboot.music.workout.SoundPoolManager;

/**
 * An image that plays the UI click sound when clicked (when UI sounds are on).
 */
public class CustomSoundImageView extends AppCompatImageView {

    public CustomSoundImageView(Context context) {
        super(context);
    }

    public CustomSoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // Runs before super.performClick, so the sound plays even when no click listener is set.
        SoundPoolManager.getInstance().playSound();
        return super.performClick();
    }
}
