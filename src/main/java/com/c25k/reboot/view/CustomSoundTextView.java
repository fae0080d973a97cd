package com.c25k.reboot.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.c25k.reboot.music.workout.SoundPoolManager;

/**
 * A text that plays the UI click sound when clicked (when UI sounds are on).
 */
public class CustomSoundTextView extends AppCompatTextView {

    public CustomSoundTextView(Context context) {
        super(context);
    }

    public CustomSoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        SoundPoolManager.getInstance().playSound();
        return super.performClick();
    }
}
