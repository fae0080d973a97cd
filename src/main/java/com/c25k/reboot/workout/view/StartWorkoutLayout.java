/*
 * Holds the views of the start-workout screen: a completed-workout summary with date, calories,
 * distance, time and steps, a no-motion message, a map, a background image and a start button.
 * StartWorkoutLayout_ViewBinding fills each public field from a root view and clears it again in
 * its unbind.
 */
package com.c25k.reboot.workout.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.c25k.reboot.R;
import com.c25k.reboot.view.CustomSoundButton;
import com.google.android.gms.maps.MapView;

public class StartWorkoutLayout {

    /**
     * Fields stay non-private so the binding class in this package can assign them directly.
     */
    @BindView(R.id.constraintLayoutCompletedWorkoutDetails)
    public ConstraintLayout constraintLayoutCompletedWorkoutDetails;

    @BindView(R.id.imgViewWorkoutBackground)
    public ImageView imgViewWorkoutBackground;

    /**
     * A Group sets the visibility of every view it references, so changing this shows or hides the
     * calories and distance row as one unit.
     */
    @BindView(R.id.groupCompletedWorkoutCaloriesAndDistance)
    public Group groupCompletedWorkoutCaloriesAndDistance;

    @BindView(R.id.viewSeparator)
    public View viewSeparator;

    @BindView(R.id.btnStartWorkout)
    public CustomSoundButton btnStartWorkout;

    @BindView(R.id.txtViewCompletedOn)
    public TextView txtViewCompletedOn;


    @BindView(R.id.txtViewCompletedCalories)
    public TextView txtViewCompletedCalories;

    @BindView(R.id.txtViewCompletedDistance)
    public TextView txtViewCompletedDistance;


    @BindView(R.id.txtViewCompletedTime)
    public TextView txtViewCompletedTime;

    @BindView(R.id.txtViewCompletedSteps)
    public TextView txtViewCompletedSteps;

    @BindView(R.id.txtViewNoMotionDetected)
    public TextView txtViewNoMotionDetected;

    @BindView(R.id.completedWorkoutMapLayout)
    public ConstraintLayout completedWorkoutMapLayout;

    @BindView(R.id.completedWorkoutMapFragment)
    public MapView completedWorkoutMapFragment;

}
