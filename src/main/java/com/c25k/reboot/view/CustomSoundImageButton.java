package com.c25k.reboot.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.c25k.reboot.music.workout.SoundPoolManager;

/**
 * An image button that plays the UI click sound when clicked (when UI sounds are on).
 */
public class CustomSoundImageButton extends AppCompatImageButton {

    public CustomSoundImageButton(Context context) {
        super(context);
    }

    public CustomSoundImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSoundImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        SoundPoolManager.getInstance().playSound();
        return super.performClick();
    }
}
