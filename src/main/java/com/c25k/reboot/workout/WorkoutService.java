/*
 * Runs a timed interval workout as a foreground Android service and reports its progress over
 * local broadcasts. onStartCommand loads an Exercise by id from Realm, shows the notification,
 * queues and plays the first task's audio alerts, and starts a one-second Timer whose ticks call
 * startTask on the main looper. Each tick counts down the counters, may queue halfway or time-left
 * clips, moves to the next task when the current one reaches zero, and broadcasts the state on the
 * WORKOUT_SERVICE action. Control commands (next, previous, pause, resume, finish) arrive as local
 * broadcasts with an int code. Step sensor callbacks add to stepNumber and refresh the
 * notification.
 */
package com.c25k.reboot.workout;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.database.models.Task;
import com.c25k.reboot.music.workout.WorkoutAlertManager;
import com.c25k.reboot.music.workout.WorkoutAlertUtils;
import com.c25k.reboot.notification.LocalNotificationManager;
import com.c25k.reboot.stepcounter.StepCounter;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also serves as the StepCounter listener, so step callbacks land in onStep for as long as the
 * sensor is registered.
 */
public class WorkoutService extends Service implements StepCounter.StepListener {

    private static final String TAG = "WorkoutService";

    public static final String EXTRA_VALUE_EXERCISE_ID = "EXERCISE_ID";
    public static final int WORKOUT_NOTIFICATION_ID = 200309;
    public static final int WORKOUT_INTERVAL_SECONDS = 60;
    public static final String WORKOUT_SERVICE = "WORKOUT_SERVICE";
    public static String KEY_WORKOUT_STATUS_DATA = "workoutStatusData";
    public static String WORKOUT_STATUS_BROADCAST_RECEIVER_ACTION = "workoutStatusAction";

    private Realm realm;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Every path that changes elapsedSeconds also changes remainedSeconds by the same amount the
     * other way, so their sum stays the workout total from
     * WorkoutUtils.getWorkoutDurationInSeconds.
     */
    private int elapsedSeconds;
    private int remainedSeconds;
    /**
     * Seconds left in the current task; it starts at the task's duration and counts down to zero
     * once per tick.
     */
    private int currentTaskSeconds;
    /**
     * Sum of durations of tasks already passed, not counting warmup, cooldown or the task at
     * position 0; setupNextTask adds to it and setupPreviousTask takes the same amounts back off.
     */
    private int progressUntilCurrentTask = 0;
    private Task currentTask;
    private Exercise currentExercise;
    private int currentTaskPosition;
    /**
     * A double because each detected step adds the user's sensitivity setting rather than 1.
     */
    private double stepNumber = 0;
    private boolean isPaused = false;
    /**
     * Pending raw audio resource ids; the check methods and buildAlerts fill it, and playAlert
     * plays it and then sets it back to null.
     */
    private ArrayList<Integer> alerts;
    private int exerciseId = -1;
    private StepCounter stepCounter;

    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        LogService.log(TAG, "Service onCreate() called");
        // The receiver stays registered from creation until onDestroy, manuallyFinishWorkout or
        // command code 6 unregisters it.
        LocalBroadcastManager.getInstance(WorkoutService.this).registerReceiver(serviceBroadcastReceiver,
                new IntentFilter(WORKOUT_STATUS_BROADCAST_RECEIVER_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogService.log(TAG, "Service onDestroy() called");
        resetTimer();
        unregisterBroadcastReceiver();
        closeRealm();
        releaseWakeLock();
        if (stepCounter != null) {
            stepCounter.unregisterSensor();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        LogService.log(TAG, "Service onStartCommand() called");
        // The Realm instance must exist before the exercise lookup below.
        initRealm();

        initSensor();
        if (intent != null && intent.hasExtra(EXTRA_VALUE_EXERCISE_ID)) {
            // A missing or negative id skips the lookup, so currentExercise keeps whatever value
            // it already had.
            exerciseId = intent.getIntExtra(EXTRA_VALUE_EXERCISE_ID, -1);
            if (exerciseId >= 0) {
                currentExercise = realm.where(Exercise.class).equalTo("id", exerciseId).findFirst();
                currentTaskPosition = 0;
            }

            // With no exercise or an empty task list, no timer starts and the service is not put
            // in the foreground, but the step counter and wake lock below still start.
            if (currentExercise != null && !currentExercise.getTask().isEmpty()) {
                currentTask = currentExercise.getTask().get(0);
                if (currentTask != null) {
                    currentTaskSeconds = currentTask.getDuration();
                }

                startForeground(WORKOUT_NOTIFICATION_ID,
                                LocalNotificationManager.getUserNotification(getApplicationContext(),
                                                                             LocalNotificationManager.buildNotificationMessage(currentTask),
                                                                             exerciseId,
                                                                             stepNumber));

                elapsedSeconds = 0;
                // The countdown starts from the whole workout's length, matching the sum rule on
                // the counter fields.
                remainedSeconds = WorkoutUtils.getWorkoutDurationInSeconds(currentExercise);
                buildAlerts();
                // Plays the first task's clips at once, before the first tick one second later.
                playAlert();
                startExercise();
            }

            startStepCounter();
            WorkoutAlertManager.getInstance().playMuteAlert();
            initWakeLock();
        }
        // START_STICKY lets the system restart the service with a null intent; that case only sets
        // up Realm and the sensor and starts no workout.
        return START_STICKY;
    }

    private void updateNotification(Notification notification) {
        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            // On Android O and later a notification needs its channel, so the channel is created
            // before every notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalNotificationManager.createChannel(notificationManager);
            }
            try {
                notificationManager.notify(WORKOUT_NOTIFICATION_ID, notification);
            } catch (RuntimeException e) {
                LogService.log(TAG, e.getLocalizedMessage());
            }

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means nothing can bind; all control goes through the local broadcasts.
        return null;
    }

    public void initSensor() {
        LogService.log("SENSOR", "init");
        stepCounter = StepCounter.getInstance();
        // The service is passed in, which is also the StepListener that receives onStep.
        stepCounter.init(this);
    }

    private void startStepCounter() {
        if (stepCounter == null) {
            initSensor();
        }
        stepCounter.registerSensor();
    }

    private void initWakeLock(){
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if(powerManager != null){
            // Releasing first keeps an earlier lock from staying held after its reference is
            // replaced by a repeated start command.
            releaseWakeLock();
            // A partial wake lock keeps the CPU running with the screen off, so the Timer keeps
            // ticking.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WorkoutService::lock");
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock(){
        if(wakeLock != null && wakeLock.isHeld()){
            wakeLock.release();
        }
    }

    private void initRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
    }

    private void closeRealm() {
        // Closes only when the local instance count for the app's Realm configuration is above 1;
        // otherwise the reference stays open.
        if (realm != null && Realm.getLocalInstanceCount(RunningApp.getApp().getRealmConfiguration()) > 1) {
            realm.close();
            realm = null;
        }
    }

    /**
     * A cancelled Timer or TimerTask can't be scheduled again, so both are dropped and
     * startExercise makes new ones.
     */
    private void resetTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void startExercise() {
        // Clearing the flag lets nextExercise and previousExercise act again after a resume.
        isPaused = false;
        // Cancelling any running timer first keeps a resume from stacking a second one-second
        // schedule.
        resetTimer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(WorkoutService.this::startTask);

            }
        };

        // The screen gets the current state at once; the first tick runs after one full second.
        setWorkoutProgress();
        timer = new Timer();
        // Each tick is posted to the main looper, so timer ticks and the control receiver both
        // change the counters on one thread.
        // That thread is also where the Realm objects were loaded, which matters because Realm
        // instances are confined to their thread.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    @SuppressWarnings("ConstantConditions")
    private void startTask() {
        elapsedSeconds++;
        remainedSeconds--;
        currentTaskSeconds--;
        // The time-left and halfway announcements are skipped when Utils reports Chinese
        // localization.
        if (!Utils.isChineseLocalization()) {
            this.checkIfThereIsOneMinuteLeft();
            this.checkIfThereIsHalfWay();
        }
        // Reaching zero moves to the next task; any clip queued by the checks above is kept, since
        // buildAlerts appends to it.
        if (currentTaskSeconds == 0) {
            nextExercise();
        } else if (alerts != null) {
            playAlert();
        }
        setWorkoutProgress();
    }

    private void checkIfThereIsOneMinuteLeft(){
        // Fires only on the tick where exactly 360 seconds remain; a skip with next or previous
        // that jumps past 360 means it never fires.
        if (remainedSeconds == 60 * 6) {
            if (SharedPreferencesUtils.getInstance().get("voice", true)) {
                // Replaces any pending clips with this one; with voice off nothing is queued but
                // the notification text still changes.
                alerts = new ArrayList<>(Collections.singletonList(R.raw.one_minute_left));
            }
            updateNotification(LocalNotificationManager.getUserNotification(getApplicationContext(),
                                                                            RunningApp.getApp()
                                                                                      .getString(R.string.text_one_minute_left),
                                                                            getSelectedExerciseId(),
                                                                            stepNumber));
        }
    }

    /**
     * Returns -1 when there is no exercise, when Realm can't be opened, or when the Realm access
     * throws IllegalStateException, so the notification builder always gets a number.
     */
    private int getSelectedExerciseId(){
        try {
            if (realm == null || realm.isClosed()) {
                initRealm();
            }
            if (realm != null && !realm.isClosed() && currentExercise != null) {
                return currentExercise.getId();
            }
        } catch (IllegalStateException ex) {
            LogService.log(TAG, ex.getMessage());
        }
        return -1;
    }

    private void checkIfThereIsHalfWay(){
        //noinspection ConstantConditions
        if (remainedSeconds == elapsedSeconds) {
            LogService.log(TAG, "half way");
            if (SharedPreferencesUtils.getInstance().get("voice", true)) {
                alerts = new ArrayList<>(Collections.singletonList(R.raw.halfway));
            }
            updateNotification(LocalNotificationManager.getUserNotification(getApplicationContext(),
                                                                            RunningApp.getApp()
                                                                                      .getString(R.string.text_you_are_half_way),
                                                                            getSelectedExerciseId(),
                                                                            stepNumber));
        }
    }

    /**
     * Example: with alerts [halfway] and both voice and beeps on, the queue becomes [alert,
     * halfway]; with only beeps on, the clips are dropped and only the beep plays; with both off,
     * nothing plays.
     */
    private void playAlert() {

        if (alerts == null) {
            alerts = new ArrayList<>();
        }
        boolean alert = SharedPreferencesUtils.getInstance().get("beeps", true);
        boolean voice = SharedPreferencesUtils.getInstance().get("voice", true);
        if (voice && alert) {
            alerts.add(0, R.raw.alert);
            WorkoutAlertManager.getInstance().setupAlert(alerts);
            alerts = null;
        } else if (voice) {
            WorkoutAlertManager.getInstance().setupAlert(alerts);
            alerts = null;
        } else if (alert) {
            alerts.clear();
            alerts.add(0, R.raw.alert);
            WorkoutAlertManager.getInstance().setupAlert(alerts);
            alerts = null;
        } else {
            alerts.clear();
            alerts = null;
        }
        // Vibration is set apart from the sound settings and happens on every call, even when
        // nothing plays.
        if (SharedPreferencesUtils.getInstance().get("vibration", true)) {
            WorkoutAlertUtils.vibratePhone();
        }
    }

    private void buildAlerts() {
        // Appends instead of replacing, so a clip queued on the same tick by a check plays
        // together with the new task's clips.
        if (alerts == null) {
            alerts = new ArrayList<>();
        }
        if(currentTask != null) {
            alerts.addAll(WorkoutUtils.getWorkoutAlerts(currentTask,
                                                        currentExercise.getWeek(),
                                                        currentExercise.getDay()));
        }
    }

    /**
     * Sends the full counter state; the task fields are left out while there is no current task,
     * and state or null errors during the send are only logged.
     */
    private void setWorkoutProgress() {
        try {
            Intent intent = new Intent(WORKOUT_SERVICE);
            intent.putExtra("UPDATE_TYPE", "UPDATE_WORKOUT_STATE");
            if (currentTask != null) {
                intent.putExtra("TASK_NAME", currentTask.getName());
                intent.putExtra("TASK_NUMBER", currentTask.getCount());
                intent.putExtra("TASK_DURATION", currentTask.getDuration());
            }
            intent.putExtra("TASK_PROGRESS_DURATION", progressUntilCurrentTask);
            intent.putExtra("CURRENT_SECONDS", currentTaskSeconds);
            intent.putExtra("REMAINED_SECONDS", remainedSeconds);
            intent.putExtra("ELAPSED_SECONDS", elapsedSeconds);
            LocalBroadcastManager.getInstance(WorkoutService.this).sendBroadcast(intent);
        } catch (IllegalStateException | NullPointerException ex) {
            LogService.log(TAG, ex.getMessage());
        }

    }

    @Override
    public void onStep() {
        // Sensitivity is read on every step; for example at 0.5 two callbacks raise stepNumber by
        // 1.0.
        stepNumber += SharedPreferencesUtils.getInstance().getHeightWeightSettings().getSensitivity();
        LogService.log("TAG_SENSITIVITY_STEPS", stepNumber + " " + SharedPreferencesUtils.getInstance().getHeightWeightSettings().getSensitivity());
        Intent intent = new Intent(WORKOUT_SERVICE);
        intent.putExtra("UPDATE_TYPE", "STEP_CHANGED");
        intent.putExtra("STEP_NUMBER", stepNumber);
        LocalBroadcastManager.getInstance(WorkoutService.this).sendBroadcast(intent);
        // The notification is rebuilt on each step so it shows the current count.
        updateNotification(LocalNotificationManager.getUserNotification(getApplicationContext(),
                                                                        LocalNotificationManager.buildNotificationMessage(
                                                                                currentTask),
                                                                        getSelectedExerciseId(),
                                                                        stepNumber));
    }

    private void pauseExercise() {
        // Stopping the timer freezes all counters where they stand, which is the state
        // resumeExercise continues from.
        resetTimer();
        isPaused = true;
        Intent intent = new Intent(WORKOUT_SERVICE);
        intent.putExtra("UPDATE_TYPE", "WORKOUT_STATE_CHANGED");
        intent.putExtra("WORKOUT_STATE", "STATE_PAUSE");
        LocalBroadcastManager.getInstance(WorkoutService.this).sendBroadcast(intent);
        // Unregistering the sensor means steps taken while paused aren't counted.
        if (stepCounter != null) {
            stepCounter.unregisterSensor();
        }
    }

    private void resumeExercise() {
        // Rebuilds the timer from the unchanged counters, so the countdown continues where it
        // stopped after one second.
        startExercise();
        startStepCounter();
        Intent intent = new Intent(WORKOUT_SERVICE);
        intent.putExtra("UPDATE_TYPE", "WORKOUT_STATE_CHANGED");
        intent.putExtra("WORKOUT_STATE", "STATE_RESUME");
        LocalBroadcastManager.getInstance(WorkoutService.this).sendBroadcast(intent);
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
    private void endExercise() {
        Intent intent = new Intent(WORKOUT_SERVICE);
        intent.putExtra("UPDATE_TYPE", "WORKOUT_STATE_CHANGED");
        intent.putExtra("WORKOUT_STATE", "STATE_END");
        intent.putExtra("STEP_NUMBER", stepNumber);
        // Reopens Realm if it was closed, since the exercise id below is read from a Realm object.
        if (realm == null || realm.isClosed()) {
            initRealm();
        }
        if (realm != null && !realm.isClosed()) {
            intent.putExtra("EXERCISE_ID", currentExercise.getId());
        }
        LocalBroadcastManager.getInstance(WorkoutService.this).sendBroadcast(intent);

        if (alerts != null) {
            alerts.clear();
            alerts = null;
        }
        LogService.log("END_WORKOUT", "Service workout completed");
        // The completion clip is handed to the alert manager directly, not through playAlert, so
        // no beep or vibration goes with it.
        if (SharedPreferencesUtils.getInstance().get("voice", true)) {
            WorkoutAlertManager.getInstance().setupAlert(new ArrayList<>(Collections.singletonList(R.raw.workout_complete)));
        }
        updateNotification(LocalNotificationManager.getUserNotification(getApplicationContext(),
                                                                        RunningApp.getApp()
                                                                                  .getString(R.string.text_your_workout_is_complete),
                                                                        getSelectedExerciseId(),
                                                                        stepNumber));
        // Stopping the timer here ends the ticks after the last task, and stopMuteAlert pairs with
        // the playMuteAlert from onStartCommand.
        resetTimer();
        WorkoutAlertManager.getInstance().stopMuteAlert();
    }

    /**
     * Like endExercise but with no completion clip or notification, and it also unregisters the
     * receiver so later commands, resume included, are ignored.
     */
    private void manuallyFinishWorkout() {
        Intent intent = new Intent(WORKOUT_SERVICE);
        intent.putExtra("UPDATE_TYPE", "WORKOUT_STATE_CHANGED");
        intent.putExtra("WORKOUT_STATE", "MANUALLY_FINISH");
        if (realm == null || realm.isClosed()) {
            initRealm();
        }
        try {
            if (realm != null && !realm.isClosed() && currentExercise != null) {
                intent.putExtra("EXERCISE_ID", currentExercise.getId());
            }
            LocalBroadcastManager.getInstance(WorkoutService.this).sendBroadcast(intent);
        }catch (NullPointerException | IllegalStateException ex){
            LogService.log(TAG, ex.getLocalizedMessage());
        }

        if (alerts != null) {
            alerts.clear();
            alerts = null;
        }
        resetTimer();
        WorkoutAlertManager.getInstance().stopMuteAlert();
        this.unregisterBroadcastReceiver();
    }


    private void nextExercise() {
        // Ignored while paused, so commands can't move the task while the timer is stopped.
        if (!isPaused) {
            setupNextTask();
            setWorkoutProgress();
        }
    }

    @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
    private void setupNextTask() {
        if (realm == null || realm.isClosed()) {
            initRealm();
        }

        if (realm != null && !realm.isClosed() && currentExercise != null) {

            // Moves forward only while a later task exists; from the last task it finishes the
            // workout instead.
            if (currentTaskPosition < currentExercise.getTask().size() - 1) {
                // Skips the rest of the current task: with 20 seconds left, elapsed 100 and
                // remained 500 become 120 and 480. On a natural tick-end the amount is 0.
                elapsedSeconds = elapsedSeconds + currentTaskSeconds;
                remainedSeconds = remainedSeconds - currentTaskSeconds;
                if (currentTask != null) {
                    if (!currentTask.getName().equals("warmup") && !currentTask.getName().equals("cooldown")) {
                        // The task at position 0 is never added, which setupPreviousTask mirrors
                        // when stepping back.
                        if (currentTaskPosition > 0) {
                            progressUntilCurrentTask += currentTask.getDuration();
                        }
                    }
                }
                currentTaskPosition = currentTaskPosition + 1;
                currentTask = currentExercise.getTask().get(currentTaskPosition);
                if (currentTask != null) {
                    currentTaskSeconds = currentTask.getDuration();
                }
                // The notification, a next-task broadcast and the new task's clips all follow the
                // position change so they describe the new task.
                updateNotification(LocalNotificationManager.getUserNotification(getApplicationContext(),
                                                                                LocalNotificationManager.buildNotificationMessage(
                                                                                        currentTask),
                                                                                getSelectedExerciseId(),
                                                                                stepNumber));
                Intent intent = buildNextTaskIntent();
                LocalBroadcastManager.getInstance(WorkoutService.this).sendBroadcast(intent);
                buildAlerts();
                playAlert();
            } else {
                // Jumps the counters straight to the finished state, so a skip from the last task
                // ends the workout at once.
                elapsedSeconds = WorkoutUtils.getWorkoutDurationInSeconds(currentExercise);
                remainedSeconds = 0;
                try {
                    if (currentTask != null) {
                        // Resets the task countdown to the last task's full duration, which is the
                        // CURRENT_SECONDS value in the final progress broadcast.
                        currentTaskSeconds = currentTask.getDuration();
                    }
                } catch (NullPointerException ex) {
                    LogService.log(TAG, ex.getLocalizedMessage());
                }

                setWorkoutProgress();
                endExercise();
            }
        }
    }

    /**
     * Reads currentExercise and currentTask without null checks, so it is only called after
     * setupNextTask has set both.
     */
    private Intent buildNextTaskIntent() {
        Intent intent = new Intent(WORKOUT_SERVICE);
        intent.putExtra("EXERCISE_ID", currentExercise.getId());
        intent.putExtra("TASK_NAME", currentTask.getName());
        intent.putExtra("TASK_DURATION", currentTask.getDuration());
        return intent;
    }

    private void previousExercise() {
        if (!isPaused) {
            // After moving back, the progress broadcast and the clips for the task now current are
            // sent.
            setupPreviousTask();
            setWorkoutProgress();
            buildAlerts();
            playAlert();
        }
    }

    private void setupPreviousTask() {
        if (realm == null || realm.isClosed()) {
            initRealm();
        }

        if (realm != null && !realm.isClosed()) {
            // At the first task there is nothing earlier, so the whole workout restarts from zero.
            if (currentTaskPosition == 0) {
                setFirstExercise();
            } else {
                // Example: a 90-second task with 30 seconds left gives 60 spent; stepping back to
                // a 60-second task rewinds elapsed by 120 and adds 120 to remained.
                int currentTaskElapsedSeconds = currentTask.getDuration() - currentTaskSeconds;
                currentTaskPosition = currentTaskPosition - 1;
                currentTask = currentExercise.getTask().get(currentTaskPosition);
                if (currentTask != null) {
                    currentTaskSeconds = currentTask.getDuration();

                    if (!currentTask.getName().equals("warmup") && !currentTask.getName().equals("cooldown")) {
                        if (currentTaskPosition > 0) {
                            // Takes back exactly what setupNextTask added when leaving this task,
                            // keeping progressUntilCurrentTask consistent for forward and back
                            // moves.
                            progressUntilCurrentTask -= currentTask.getDuration();
                        }
                    }
                }
                elapsedSeconds = elapsedSeconds - (currentTaskElapsedSeconds + currentTaskSeconds);
                remainedSeconds = remainedSeconds + (currentTaskElapsedSeconds + currentTaskSeconds);
            }
        }
    }

    private void setFirstExercise() {
        elapsedSeconds = 0;
        // Only called at position 0, so elapsed returns to zero and remained to the full workout
        // length.
        remainedSeconds = WorkoutUtils.getWorkoutDurationInSeconds(currentExercise);
        currentTask = currentExercise.getTask().get(currentTaskPosition);
        if (currentTask != null) {
            currentTaskSeconds = currentTask.getDuration();
        }

    }

    private BroadcastReceiver serviceBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogService.log(TAG, "onReceive called");
            // Codes 0 to 6 map to the commands below; a missing extra gives -1 and, like any other
            // unlisted value, is ignored.
            int extra = intent.getIntExtra(KEY_WORKOUT_STATUS_DATA, -1);

            LogService.log(TAG, "extra = " + extra);
            switch (extra) {
                case 0:
                    nextExercise();
                    break;
                case 1:
                    previousExercise();
                    break;
                case 2:
                    pauseExercise();
                    break;
                case 3:
                    resumeExercise();
                    break;
                case 4:
                    manuallyFinishWorkout();
                    break;
                case 5:
                    startStepCounter();
                    break;
                case 6:
                    unregisterBroadcastReceiver();
                    break;
            }
        }
    };

    /**
     * Public and reached from onDestroy, manuallyFinishWorkout and command code 6.
     */
    public void unregisterBroadcastReceiver() {
        LogService.log("WORKOUT_STOP_UNREGISTER", "unregisterBroadcastReceiver");
        LocalBroadcastManager.getInstance(WorkoutService.this).unregisterReceiver(serviceBroadcastReceiver);
    }
}
