/*
 * Inflates a two-text layout and keeps the selected side in isLeftSelected; each text's click
 * calls select for its side. setUpView sets the texts, the initial side and the listener, and
 * repaints without calling the listener. select ignores a tap on the side already selected;
 * otherwise it plays the UI sound, flips the state, repaints and passes this view to the listener,
 * which can then read isLeftSelected.
 */
package com.c25k.reboot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.c25k.reboot.R;
import com.c25k.reboot.databinding.CustomisedSwitchLayoutBinding;
import com.c25k.reboot.music.workout.SoundPoolManager;

/**
 * A two-option switch (customised_switch_layout): tapping the option not selected selects it and
 * calls the listener.
 */
public class CustomisedSwitch extends FrameLayout {

    private CustomisedSwitchLayoutBinding binding;
    /**
     * Defaults to left, but no colours are applied until setUpView runs, because init never calls
     * updateColors.
     */
    private boolean isLeftSelected = true;
    private OnClickListener listener;

    public CustomisedSwitch(Context context) {
        super(context);
        init(context);
    }

    public CustomisedSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomisedSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = CustomisedSwitchLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.customisedSwitchLayoutLeftTextView.setOnClickListener(v -> select(true));
        binding.customisedSwitchLayoutRightTextView.setOnClickListener(v -> select(false));
    }

    public void setUpView(@StringRes int leftText, @StringRes int rightText, boolean leftSelected, OnClickListener listener) {
        binding.customisedSwitchLayoutLeftTextView.setText(leftText);
        binding.customisedSwitchLayoutRightTextView.setText(rightText);
        this.listener = listener;
        isLeftSelected = leftSelected;
        updateColors();
    }

    public boolean isLeftSelected() {
        return isLeftSelected;
    }

    private void select(boolean left) {
        // A tap on the side already selected, such as left while isLeftSelected is true, does
        // nothing: no sound and no callback.
        if (left == isLeftSelected) {
            return;
        }
        SoundPoolManager.getInstance().playSound();
        isLeftSelected = left;
        updateColors();
        if (listener != null) {
            listener.onClick(this);
        }
    }

    /**
     * The selected side gets the pink background and the other the dark gray one; both texts stay
     * white.
     */
    private void updateColors() {
        int selected = ContextCompat.getColor(getContext(), R.color.colorPink);
        int unselected = ContextCompat.getColor(getContext(), R.color.colorDarkGray);
        int white = ContextCompat.getColor(getContext(), android.R.color.white);
        binding.customisedSwitchLayoutLeftTextView.setBackgroundColor(isLeftSelected ? selected : unselected);
        binding.customisedSwitchLayoutRightTextView.setBackgroundColor(isLeftSelected ? unselected : selected);
        binding.customisedSwitchLayoutLeftTextView.setTextColor(white);
        binding.customisedSwitchLayoutRightTextView.setTextColor(white);
    }
}
