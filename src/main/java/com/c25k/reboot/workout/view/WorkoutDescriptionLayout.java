package com.c25k.reboot.workout.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.c25k.reboot.R;

/**
 * Holds the selected workout's duration and description views. ButterKnife fills these fields.
 */
public class WorkoutDescriptionLayout {

    @BindView(R.id.txtViewWorkoutDuration)
    public TextView workoutDuration;

    @BindView(R.id.txtViewWorkoutDescription)
    public TextView workoutDescription;

}
