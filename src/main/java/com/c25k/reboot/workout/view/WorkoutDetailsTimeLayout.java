package com.c25k.reboot.workout.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.c25k.reboot.R;

/**
 * Holds the workout number and time views. ButterKnife fills these fields.
 */
public class WorkoutDetailsTimeLayout {

    @BindView(R.id.txtViewWorkoutNumber)
    public TextView txtWorkoutNumber;

    @BindView(R.id.txtViewWorkoutTime)
    public TextView txtWorkoutTime;

}
