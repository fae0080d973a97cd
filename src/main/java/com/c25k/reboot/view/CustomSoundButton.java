package com.c25k.reboot.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.c25k.reboot.music.workout.SoundPoolManager;

/**
 * A button that plays the UI click sound when clicked (when UI sounds are on).
 */
public class CustomSoundButton extends AppCompatButton {

    public CustomSoundButton(Context context) {
        super(context);
    }

    public CustomSoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        SoundPoolManager.getInstance().playSound();
        return super.performClick();
    }
}
