/*
 * The view inflates its own text layout into itself and sets both strings once, in the
 * constructor. It picks them by the id it got from its XML attributes, and it does not update them
 * later.
 */
package com.c25k.reboot.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.c25k.reboot.R;
import com.c25k.reboot.databinding.LayoutTipsOverlayTextBinding;

/**
 * A tip label of the home screen's tips overlay: a title and a description, picked by the view's
 * id (flip, lock, music or unlock pro).
 */
public class TipsOverlayDescriptionItem extends ConstraintLayout {

    public TipsOverlayDescriptionItem(Context context) {
        // A view built in code gets no attributes, so it has no id at this point and gets the
        // unlock pro texts.
        this(context, null);
    }

    public TipsOverlayDescriptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutTipsOverlayTextBinding binding = LayoutTipsOverlayTextBinding.inflate(LayoutInflater.from(context), this, true);
        // The parent constructor has already read android:id from the attributes, so getId()
        // returns the id set in the layout here.
        int id = getId();
        int title;
        int description;
        if (id == R.id.layoutTipsTextForFlip) {
            title = R.string.features_tips_flip_title;
            description = R.string.features_tips_flip_description;
        } else if (id == R.id.layoutTipsTextForLock) {
            title = R.string.features_tips_lock_title;
            description = R.string.features_tips_lock_description;
        } else if (id == R.id.layoutTipsTextForMusic) {
            title = R.string.features_tips_music_title;
            description = R.string.features_tips_music_description;
        } else {
            title = R.string.features_tips_unlock_title;
            description = R.string.features_tips_unlock_description;
        }
        binding.txtViewTipsOverlayTitle.setText(title);
        binding.txtViewTipsOverlayDescription.setText(description);
    }
}
