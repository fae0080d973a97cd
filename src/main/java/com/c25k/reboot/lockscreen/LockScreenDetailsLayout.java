/*
 * Gathers the lock screen's workout-detail views into one holder that other code reaches through
 * public fields. ButterKnife fills each field with the view whose id is in its BindView
 * annotation, once a bind call runs on this object and a view. Until then every field is null. The
 * fields must stay non-private and non-static for ButterKnife to set them.
 */
package com.c25k.reboot.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.c25k.reboot.R;

/**
 * Holds the views of the lock screen's workout details. ButterKnife fills these fields.
 */
public class LockScreenDetailsLayout {

    /**
     * A ConstraintLayout Group sets visibility on every view it references at once, so one call
     * shows or hides them all.
     */
    @BindView(R.id.groupLockScreenDetail)
    public Group groupLockScreenDetail;

    @BindView(R.id.unlockScreenLayoutProgressViewHelper)
    public LinearLayout unlockScreenLayoutProgressViewHelper;

    @BindView(R.id.unlockScreenUnlockTxtView)
    public TextView unlockScreenUnlockTxtView;

    @BindView(R.id.unlockScreenUnlockImgView)
    public ImageView unlockScreenUnlockImgView;

    @BindView(R.id.unlockScreenBackgroundImage)
    public ImageView unlockScreenBackgroundImage;

    @BindView(R.id.unlockScreenProgressBarWorkout)
    public ProgressBar unlockScreenProgressBarWorkout;

    @BindView(R.id.unlockScreenWorkoutNumberTxtView)
    public TextView unlockScreenWorkoutNumberTxtView;

    @BindView(R.id.unlockScreenWorkoutTimeTxtView)
    public TextView unlockScreenWorkoutTimeTxtView;

    @BindView(R.id.unlockScreenWorkoutTypeTxtView)
    public TextView unlockScreenWorkoutTypeTxtView;

    @BindView(R.id.unlockScreenElapsedTxtView)
    public TextView unlockScreenElapsedTxtView;

    @BindView(R.id.unlockScreenElapsedTimeTxtView)
    public TextView unlockScreenElapsedTimeTxtView;

    @BindView(R.id.unlockScreenRemainTxtView)
    public TextView unlockScreenRemainTxtView;

    @BindView(R.id.unlockScreenRemainedTimeTxtView)
    public TextView unlockScreenRemainedTimeTxtView;

}
