/*
 * A plain holder with no logic of its own, whose view fields ButterKnife assigns from the ids in
 * their annotations. @BindView needs fields that are neither private nor static, which is why
 * these are public and mutable, and each stays null until an instance is bound to a view tree.
 */
package com.c25k.reboot.workout.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.c25k.reboot.R;

/**
 * Holds the running workout's progress views. ButterKnife fills these fields.
 */
public class WorkoutProgressLayout {

    @BindView(R.id.imgViewExerciseBackground)
    public ImageView workoutBackground;

    @BindView(R.id.txtViewWorkoutType)
    public TextView workoutType;

    @BindView(R.id.layoutProgressViewHelper)
    public LinearLayout layoutProgressViewHelper;

    @BindView(R.id.progressBarWorkout)
    public ProgressBar progressBarWorkout;

    /**
     * Typed as ConstraintLayout, so binding fails if the view with this id in the layout is of
     * another type.
     */
    @BindView(R.id.workoutDetailsTime)
    public ConstraintLayout workoutDetailsTimeLayout;

    @BindView(R.id.txtViewElapsed)
    public TextView txtViewElapsed;

    @BindView(R.id.txtViewElapsedTime)
    public TextView workoutElapsedTime;

    @BindView(R.id.txtViewRemain)
    public TextView txtViewRemain;

    @BindView(R.id.txtViewRemainedTime)
    public TextView workoutRemainedTime;

    @BindView(R.id.txtViewWorkoutPauseResume)
    public TextView workoutPauseResume;

    @BindView(R.id.viewSeparatorForWorkoutButtons)
    public View viewSeparatorForWorkoutButtons;

    @BindView(R.id.txtViewWorkoutEnd)
    public TextView workoutEnd;

    @BindView(R.id.imgViewNextExercise)
    public ImageView imgViewNextExercise;

    @BindView(R.id.imgViewPreviousExercise)
    public ImageView imgViewPreviousExercise;

}
