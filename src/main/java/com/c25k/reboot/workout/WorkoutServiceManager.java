/*
 * Connects the UI to the background workout service through in-app local broadcasts. A single
 * shared instance holds one WorkoutUpdateManager callback, set by init. startWorkoutService starts
 * the workout and location services and registers a receiver. That receiver parses update
 * broadcasts and routes them to the callback. Pause, resume and stop commands go the other way as
 * broadcasts that carry a WorkoutMsg code. Ending or manually finishing a workout calls
 * stopWorkoutService, which unregisters the receiver, stops the service and broadcasts
 * STOP_SERVICE.
 */
package com.c25k.reboot.workout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.workout.location.LocationService;

public class WorkoutServiceManager {
    private static final String TAG = WorkoutServiceManager.class.getSimpleName();

    /**
     * Static, so the receiver and the callback this instance holds stay reachable until the
     * callback is replaced or the process ends.
     */
    private static WorkoutServiceManager instance;

    /**
     * May be null, so every use below is guarded. Each init call replaces it, so only the most
     * recent caller receives updates.
     */
    private WorkoutUpdateManager workoutUpdateManager;

    private WorkoutServiceManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances, each with its
     * own receiver and callback.
     */
    public static synchronized WorkoutServiceManager getInstance() {
        if (instance == null) {
            instance = new WorkoutServiceManager();
        }
        return instance;
    }

    public void init(WorkoutUpdateManager workoutUpdateManager) {
        this.workoutUpdateManager = workoutUpdateManager;
    }

    /**
     * Only RESUME maps to RESUME_WORKOUT. The status starts as PAUSE_WORKOUT and the switch
     * overrides it only for RESUME, so PAUSE, START and END all send a pause.
     */
    public void pauseResumeWorkout(WorkoutUtils.WORKOUT_STATE state, Context context) {
        int status = WorkoutUtils.WorkoutMsg.PAUSE_WORKOUT;
        switch (state) {
            case RESUME:
                status = WorkoutUtils.WorkoutMsg.RESUME_WORKOUT;
                break;
        }
        sendWorkoutMessage(status, context);
    }

    /**
     * Puts the WorkoutMsg code in an int extra on the service's status action.
     * LocalBroadcastManager delivers it only to receivers in this app registered for that action.
     */
    public void sendWorkoutMessage(int status, Context context) {
        LocalBroadcastManager localBroadcastManager;
        Intent statusIntent;

        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        statusIntent = new Intent(WorkoutService.WORKOUT_STATUS_BROADCAST_RECEIVER_ACTION);
        statusIntent.putExtra(WorkoutService.KEY_WORKOUT_STATUS_DATA, status);
        localBroadcastManager.sendBroadcast(statusIntent);
    }

    /**
     * A null context returns before anything starts, so the receiver is not registered either.
     * From API 26 the workout service is started as a foreground service; below that a plain start
     * is used.
     */
    public void startWorkoutService(Context context, int id) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WorkoutService.class);
        intent.putExtra(ARGS_EXERCISE_ID, id);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // The receiver listens only for the action string WORKOUT_SERVICE, so update broadcasts
        // must use that action to reach the callback.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("WORKOUT_SERVICE"));

        // LocationService is started with a plain startService on every API level.
        context.startService(new Intent(context, LocationService.class));
    }

    public void stopWorkoutService(Context context) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. The
        // exception is only logged, so a second stop, or a stop with no earlier start, still stops
        // the service and sends STOP_SERVICE.
        try {
            if (receiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            LogService.log(TAG, e.getMessage());
        }
        context.stopService(new Intent(context, WorkoutService.class));

        LocalBroadcastManager localBroadcastManager;
        Intent statusIntent;

        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        statusIntent = new Intent(WorkoutService.WORKOUT_STATUS_BROADCAST_RECEIVER_ACTION);
        // STOP_SERVICE is broadcast after stopService, on the same action that sendWorkoutMessage
        // uses.
        statusIntent.putExtra(WorkoutService.KEY_WORKOUT_STATUS_DATA, WorkoutUtils.WorkoutMsg.STOP_SERVICE);
        localBroadcastManager.sendBroadcast(statusIntent);
    }

    /**
     * Bundle keys and values for the update broadcasts that the receiver reads. They are
     * package-private, so other classes in this package can build matching extras.
     * ARGS_UPDATE_TYPE picks the kind of update, and the STATE values are the ones
     * changeWorkoutState accepts.
     */
    static final String ARGS_UPDATE_TYPE = "UPDATE_TYPE";
    static final String ARGS_UPDATE_WORKOUT_STATE = "UPDATE_WORKOUT_STATE";
    static final String ARGS_WORKOUT_STATE_CHANGED = "WORKOUT_STATE_CHANGED";
    static final String ARGS_STEP_CHANGED = "STEP_CHANGED";
    static final String ARGS_TASK_NAME = "TASK_NAME";
    static final String ARGS_TASK_DURATION = "TASK_DURATION";
    static final String ARGS_CURRENT_SECONDS = "CURRENT_SECONDS";
    static final String ARGS_ELAPSED_SECONDS = "ELAPSED_SECONDS";
    static final String ARGS_REMAINED_SECONDS = "REMAINED_SECONDS";
    static final String ARGS_TASK_NUMBER = "TASK_NUMBER";
    static final String ARGS_WORKOUT_STATE = "WORKOUT_STATE";
    static final String ARGS_WORKOUT_STATE_END = "STATE_END";
    static final String ARGS_WORKOUT_STATE_PAUSE = "STATE_PAUSE";
    static final String ARGS_WORKOUT_STATE_RESUME = "STATE_RESUME";
    static final String ARGS_WORKOUT_STATE_MANUALLY_FINISH = "MANUALLY_FINISH";
    static final String ARGS_STEP_NUMBER = "STEP_NUMBER";
    static final String ARGS_EXERCISE_ID = "EXERCISE_ID";
    static final String ARGS_TASK_PROGRESS_DURATION = "TASK_PROGRESS_DURATION";

    /**
     * Dispatches on ARGS_UPDATE_TYPE. A broadcast with no extras, an empty type or an unknown type
     * does nothing beyond the log line.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String updateType = extras.getString(ARGS_UPDATE_TYPE);

                LogService.log("END_WORKOUT", "ServiceManager onReceive: " + updateType);

                if (TextUtils.isEmpty(updateType)) {
                    return;
                }

                switch (updateType) {
                    case ARGS_UPDATE_WORKOUT_STATE:
                        String taskName = extras.getString(ARGS_TASK_NAME);
                        String taskNumber = extras.getString(ARGS_TASK_NUMBER);
                        int taskDuration = extras.getInt(ARGS_TASK_DURATION);
                        int taskProgressDuration = extras.getInt(ARGS_TASK_PROGRESS_DURATION);
                        int currentSeconds = extras.getInt(ARGS_CURRENT_SECONDS);
                        int elapsedSeconds = extras.getInt(ARGS_ELAPSED_SECONDS);
                        int remainedSeconds = extras.getInt(ARGS_REMAINED_SECONDS);
                        if (workoutUpdateManager != null) {
                            // Second counts arrive as raw ints and are turned into mm:ss text
                            // here. For example, currentSeconds 75 reaches the callback both as
                            // "01:15" and as 75. A missing int extra reads as 0.
                            workoutUpdateManager.updateWorkoutData(taskName, taskNumber, taskDuration,
                                    WorkoutUtils.convertSecondsToMinutes(currentSeconds),
                                    WorkoutUtils.convertSecondsToMinutes(elapsedSeconds),
                                    WorkoutUtils.convertSecondsToMinutes(remainedSeconds),
                                    currentSeconds, taskProgressDuration);
                        }
                        break;
                    case ARGS_WORKOUT_STATE_CHANGED:
                        String workoutState = extras.getString(ARGS_WORKOUT_STATE);
                        // An absent id stays 0, which is also what getInt returns for a missing
                        // key.
                        int exerciseId = 0;
                        if (extras.containsKey(ARGS_EXERCISE_ID)) {
                            exerciseId = extras.getInt(ARGS_EXERCISE_ID);
                        }
                        // A missing step count reads as 0.0.
                        double stepNumber = extras.getDouble(ARGS_STEP_NUMBER);

                        LogService.log("END_WORKOUT", "ServiceManager workout completed: " + workoutState + " " + exerciseId + " " + stepNumber);

                        // A null or empty state is logged above but not acted on.
                        if (!TextUtils.isEmpty(workoutState)) {
                            changeWorkoutState(workoutState, exerciseId, stepNumber);
                        }
                        break;
                    case ARGS_STEP_CHANGED:
                        double steps = extras.getDouble(ARGS_STEP_NUMBER);
                        if (workoutUpdateManager != null) {
                            workoutUpdateManager.setSteps(steps);
                        }
                        break;
                }
            }
        }
    };

    /**
     * State strings other than the four listed have no effect. END calls finishWorkout before
     * stopWorkoutService, so the callback runs while the receiver is still registered.
     */
    private void changeWorkoutState(String workoutState, int id, double steps) {
        switch (workoutState) {
            case ARGS_WORKOUT_STATE_END:
                if (workoutUpdateManager != null) {
                    workoutUpdateManager.finishWorkout(id, steps);
                }
                stopWorkoutService(RunningApp.getApp());
                break;
            case ARGS_WORKOUT_STATE_PAUSE:
                if (workoutUpdateManager != null) {
                    // After a pause the callback is told to show a RESUME button, titled with the
                    // upper-cased resume text on dark gray.
                    workoutUpdateManager.pauseResumeWorkout(WorkoutUtils.WORKOUT_STATE.RESUME, RunningApp.getApp().getString(R.string.text_resume).toUpperCase(),
                            ContextCompat.getColor(RunningApp.getApp(), R.color.colorDarkGray));
                }
                break;
            case ARGS_WORKOUT_STATE_RESUME:
                actionWorkoutResume();
                break;
            case ARGS_WORKOUT_STATE_MANUALLY_FINISH:
                actionWorkoutManuallyFinish(id);
                break;
        }
    }

    /**
     * Restores the pause button look after the service reports a resume: PAUSE state, upper-cased
     * pause text, pink background.
     */
    private void actionWorkoutResume() {
        if (workoutUpdateManager != null) {
            workoutUpdateManager.pauseResumeWorkout(WorkoutUtils.WORKOUT_STATE.PAUSE, RunningApp.getApp().getString(R.string.text_pause).toUpperCase(),
                    ContextCompat.getColor(RunningApp.getApp(), R.color.colorPink));
        }
    }

    /**
     * First resets the button to its pause look, then reports the manual finish with the exercise
     * id, then stops the service. The id is 0 when the broadcast carried none.
     */
    private void actionWorkoutManuallyFinish(int id) {
        actionWorkoutResume();
        if (workoutUpdateManager != null) {
            workoutUpdateManager.manuallyFinishWorkout(id);
        }
        stopWorkoutService(RunningApp.getApp());
    }

    /**
     * Callback the UI implements. Every call to it in this class starts from the receiver's
     * onReceive.
     */
    public interface WorkoutUpdateManager {

        /**
         * The three String parameters receive mm:ss text. The last two ints receive the raw
         * current seconds and the task progress duration.
         */
        void updateWorkoutData(String taskName, String taskNumber, int currentTaskProgress,
                               String currentSessionDuration,
                               String totalTaskProgress,
                               String remainedTaskProgress,
                               int mCurrentTaskDuration, int taskTime);

        void setSteps(double stepsCounts);

        void pauseResumeWorkout(WorkoutUtils.WORKOUT_STATE state, String buttonTitle, int bgColor);

        void finishWorkout(int id, double steps);

        void manuallyFinishWorkout(int id);
    }
}
