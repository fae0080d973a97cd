/*
 * Inflates the badge layout into this frame and exposes only the icon: setImageResource and
 * setIconColor forward to the inner image, and a click plays the shared UI sound before the normal
 * click handling.
 */
package com.c25k.reboot.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.c25k.reboot.databinding.LayoutCustomImageviewWithBadgeBinding;
import com.c25k.reboot.music.workout.SoundPoolManager;

/**
 * A toolbar icon with a badge (layout_custom_imageview_with_badge); plays the UI click sound
 * when clicked. The badge stays hidden.
 */
public class CustomImageViewWithBadge extends FrameLayout {

    private LayoutCustomImageviewWithBadgeBinding binding;

    public CustomImageViewWithBadge(Context context) {
        super(context);
        init(context);
    }

    public CustomImageViewWithBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomImageViewWithBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = LayoutCustomImageviewWithBadgeBinding.inflate(LayoutInflater.from(context), this, true);
        binding.txtViewBadge.setVisibility(View.GONE);
    }

    public void setImageResource(int resId) {
        binding.imgViewIcon.setImageResource(resId);
    }

    public void setIconColor(int color) {
        // SRC_IN keeps the icon's shape and alpha but paints every visible pixel in the given
        // colour.
        binding.imgViewIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public boolean performClick() {
        // The sound plays first, then the superclass runs any click listener; performClick is also
        // the path taken by key and accessibility clicks.
        SoundPoolManager.getInstance().playSound();
        return super.performClick();
    }
}
