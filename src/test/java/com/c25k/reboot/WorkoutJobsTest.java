/*
 * Drives the home screen from end to end under Robolectric, as a user would: it taps, long-presses
 * and touches views, then runs the main looper after each step. startWorkout answers the location
 * dialog and the permission prompt. It then creates and starts WorkoutService from the intent the
 * app queued, since Robolectric only records started services. stepAndMove feeds accelerometer
 * peaks and GPS fixes through the shadow sensor and location managers, and runToTheEnd skips
 * segments until the app opens its share screen. Timer checks use real sleeps because the workout
 * clock follows wall time, while overlay and stats animations use the looper's fake clock through
 * later.
 */
package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.c25k.reboot.consentmanagement.ConsentManagementActivity;
import com.c25k.reboot.database.DatabaseHelper;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.share.ShareActivity;
import com.c25k.reboot.workout.WorkoutService;
import com.c25k.reboot.workout.WorkoutServiceManager;
import com.c25k.reboot.workout.WorkoutUtils;
import com.c25k.reboot.workout.location.LocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import io.realm.Realm;

/** Workout jobs from the home screen: run a workout, the lock overlay and stats, mark done / reset, the share screen after a workout. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutJobsTest {

    /**
     * The Robolectric application, used by every helper for strings and system services, and
     * through its shadow for started services and granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() {
        AppFlow.freshInstall();
    }

    /** A running service's timer outlives the test: pause it (a pause stops the timer). */
    @After
    public void stopTheClock() {
        WorkoutServiceManager.getInstance().sendWorkoutMessage(2, app);
        AppFlow.idle();
    }

    @Test
    public void workoutRunsItsSegmentsAndIsSavedFinishedWithStepsAndRoute() throws Exception {
        MainActivity home = AppFlow.startApp();
        startWorkout(home);
        TextView type = home.findViewById(R.id.txtViewWorkoutType);
        TextView remaining = home.findViewById(R.id.txtViewRemainedTime);
        assertEquals(app.getString(R.string.text_warmup), type.getText().toString());
        String before = remaining.getText().toString();
        // afterATick polls for up to 5 s, so a slow timer thread does not fail the check; the text
        // only has to differ from the value read before.
        assertNotEquals(before, afterATick(remaining));

        click(home, R.id.txtViewWorkoutPauseResume);
        // The baseline is read a second after the pause, so any tick already in flight lands
        // first; a second later the text must be unchanged.
        aSecond();
        String paused = remaining.getText().toString();
        aSecond();
        assertEquals(paused, remaining.getText().toString());
        click(home, R.id.txtViewWorkoutPauseResume);

        // Resumed above, so the rest of the run has a live timer.
        click(home, R.id.imgViewNextExercise);
        assertEquals(app.getString(R.string.text_jogging), type.getText().toString());
        click(home, R.id.imgViewPreviousExercise);
        assertEquals(app.getString(R.string.text_warmup), type.getText().toString());

        // Steps and fixes are fed during the warm-up, before the skip to the end, so they are
        // recorded for this workout.
        stepAndMove(5);
        Intent share = runToTheEnd(home);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Workout 1 is the first in the plan and the one the start button runs on a fresh install.
        assertEquals(1, share.getIntExtra(ShareActivity.KEY_EXERCISE_ID, -1));
        Exercise done = DatabaseHelper.getExerciseById(Realm.getDefaultInstance(), 1);
        assertEquals(1, done.getIsFinished());
        // Five steps come from ten accelerometer samples in stepAndMove, alternating high and low.
        assertEquals(5, done.getSteps());
        // The route is stored as JSON whose first point is the first simulated fix; the route
        // doubles as the assertion message, so a failure shows it.
        assertTrue(done.getRoute(), done.getRoute().startsWith("[{\"latitude\":52.0,\"longitude\":13.0}"));
    }

    /** The start costs no second of the workout, and a return to the screen keeps the running workout in view. */
    @Test
    public void aStartedWorkoutShowsItsFullLengthAndStaysInViewOnReturn() throws Exception {
        MainActivity home = AppFlow.startApp();
        startWorkout(home);
        // 300 ms of wall time is less than one timer second, so the display must still show the
        // full duration unless the start consumed a tick.
        Thread.sleep(300);
        AppFlow.idle();
        Exercise first = DatabaseHelper.getExerciseById(Realm.getDefaultInstance(), 1);
        // The expected text is the workout's full length put through the app's own minute
        // formatter, so no format is written into the test.
        assertEquals(WorkoutUtils.convertSecondsToMinutes(WorkoutUtils.getWorkoutDurationInSeconds(first)),
                ((TextView) home.findViewById(R.id.txtViewRemainedTime)).getText().toString());

        // Pause then resume stand in for leaving and returning to the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppFlow.idle();
        assertEquals(View.GONE, home.findViewById(R.id.layoutWorkoutStart).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutWorkoutProgress).getVisibility());
    }

    @Test
    public void lockOverlayUnlocksOnlyWhenHeldAndStatsFlip() throws Exception {
        MainActivity home = AppFlow.startApp();
        startWorkout(home);
        View overlay = home.findViewById(R.id.layoutLockScreenDetailsBackground);
        click(home, R.id.imgViewUnlock);
        // later advances the looper's fake clock, so the overlay's animation finishes without real
        // waiting.
        later(500);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        View unlock = overlay.findViewById(R.id.unlockScreenUnlockImgView);
        touch(unlock, MotionEvent.ACTION_DOWN);
        later(100);
        touch(unlock, MotionEvent.ACTION_UP);
        later(1500);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch(unlock, MotionEvent.ACTION_DOWN);
        // Cancel comes straight after down with no fake time between, so the 1.6 s that follows
        // must not count as a hold.
        touch(unlock, MotionEvent.ACTION_CANCEL);
        later(1600);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        touch(unlock, MotionEvent.ACTION_DOWN);
        // Fake time passes with the finger still down; the release then ends a long enough hold.
        later(1600);
        touch(unlock, MotionEvent.ACTION_UP);
        assertNotEquals(View.VISIBLE, overlay.getVisibility());

        TextView label = home.findViewById(R.id.txtViewWorkoutNumber);
        click(home, R.id.imgViewShowTime);
        later(700);
        assertEquals(app.getString(R.string.text_distance), label.getText().toString());
        click(home, R.id.imgViewShowTime);
        later(700);
        assertEquals(app.getString(R.string.text_calories), label.getText().toString());
        click(home, R.id.imgViewShowTime);
        later(700);
        // The third tap returns to the first label, so the three views form a cycle.
        assertEquals("1 of 1", label.getText().toString());
    }

    @Test
    public void longPressMarksDoneThenResetsAndDoingItAgainAnsweredNoStartsNothing() throws Exception {
        MainActivity home = AppFlow.startApp();
        Realm realm = Realm.getDefaultInstance();
        row(home, 0).performLongClick();
        AppFlow.idle();
        assertEquals(1, DatabaseHelper.getExerciseById(realm, 1).getIsFinished());

        click(home, R.id.btnStartWorkout);
        answer(R.string.alert_reset_already_done_workout, DialogInterface.BUTTON_NEGATIVE);
        // startedWorkoutService drains the started-service queue, so null means no workout service
        // was launched.
        assertNull(startedWorkoutService());
        assertNull(shadowOf(home).getLastRequestedPermission());

        row(home, 0).performLongClick();
        AppFlow.idle();
        answer(R.string.text_reset_progress, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, DatabaseHelper.getExerciseById(realm, 1).getIsFinished());
    }

    @Test
    public void shareScreenAfterAWorkoutExportsTheRouteSharesAFileAndAsksForARating() throws Exception {
        MainActivity home = AppFlow.startApp();
        click(AppFlow.openNext(home, ConsentManagementActivity.class), R.id.btnAcceptAllAndContinue); // the rating needs consent
        row(home, 0).performLongClick();
        AppFlow.idle();
        row(home, 1).performClick();
        AppFlow.idle();
        // Storage permission is granted before the start, so the route export can write to
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startWorkout(home);
        stepAndMove(3);
        ShareActivity share = AppFlow.open(runToTheEnd(home), ShareActivity.class);

        File gpx = new File(Environment.getExternalStorageDirectory(), "26K/26k_week_1_day_2_route.gpx");
        // The export is polled up to 100 times at 50 ms, about 5 s, until the file exists and ends
        // with its closing tag, so a half-written file is never read.
        for (int i = 0; i < 100 && !(gpx.exists() && new String(Files.readAllBytes(gpx.toPath())).endsWith("</gpx>")); i++) {
            Thread.sleep(50);
        }
        // The first track point is the first simulated fix.
        assertTrue(new String(Files.readAllBytes(gpx.toPath())).contains("<trkpt lat=\"52.0\" lon=\"13.0\">"));

        click(share, R.id.shareImageText);
        answer(R.string.alert_message_copied_to_clipboard, DialogInterface.BUTTON_POSITIVE);
        // After the clipboard notice is confirmed, the started intent wraps the real share intent
        // in EXTRA_INTENT, as a chooser does; that inner intent carries the picture.
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture's URI must come from the app's own provider authority and decode to a bitmap
        // of nonzero width.
        assertEquals(BuildConfig.APPLICATION_ID + ".provider", image.getAuthority());
        assertTrue(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(image)).getWidth() > 0);

        // Closing the share screen brings up the rating dialog; liking the app, then tapping the
        // positive button, opens the store page for this package.
        click(share, R.id.closeImage);
        ShadowDialog.getLatestDialog().findViewById(com.cytelix.apprater.R.id.buttonLike).performClick();
        AppFlow.idle();
        ShadowDialog.getLatestDialog().findViewById(com.cytelix.apprater.R.id.buttonPositive).performClick();
        AppFlow.idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(share).getNextStartedActivity().getDataString());
    }

    /** Start, the location question answered Enable, the system's permission prompt allowed; the system starts and binds the services. */
    private void startWorkout(MainActivity home) {
        // Adds the accelerometer that stepAndMove later finds with getDefaultSensor; without it
        // that lookup finds none.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Under Robolectric, binding LocationService would get no binder; this hands back a set-up
        // instance's binder for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                Robolectric.setupService(LocationService.class).onBind(new Intent()));
        click(home, R.id.btnStartWorkout);
        answer(R.string.alert_location_permission_explanation, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        shadowOf(home).clearNextStartedActivities(); // the system's prompt, answered here
        // Granting on the application shadow too makes later permission checks agree with the
        // result reported to the activity.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppFlow.idle();
        // Robolectric only records startService, so the recorded intent is used to create and
        // start the real service by hand, with flags 0 and start id 1.
        Robolectric.buildService(WorkoutService.class, startedWorkoutService()).create().startCommand(0, 1);
        AppFlow.idle();
    }

    /** The app's own workout service among those started (Play services' analytics starts its own). */
    private Intent startedWorkoutService() {
        // Each call removes intents from the queue, so it returns null once the queue runs dry;
        // other services started before are skipped and lost.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (WorkoutService.class.getName().equals(started.getComponent().getClassName())) return started;
        }
        return null;
    }

    /** The runner's steps (accelerometer peaks) and a straight route north, one fix every 4 s. */
    private void stepAndMove(int steps) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Twice as many samples as steps: z alternates 20 and 5, one peak and one trough per step,
        // 300 ms apart on the sensor clock; with steps = 5, ten samples span 2.7 s.
        for (int i = 0; i < 2 * steps; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, i % 2 == 0 ? 20f : 5f})
                    .setTimestamp(SystemClock.elapsedRealtimeNanos() + i * 300_000_000L).build());
        }
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        long start = SystemClock.elapsedRealtimeNanos();
        // Four fixes at 5 m accuracy, 0.00009 degrees of latitude apart (about 10 m) and 4 s apart
        // on both clocks, starting at 52.0, 13.0.
        for (int i = 0; i < 4; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.0 + i * 0.00009);
            fix.setLongitude(13.0);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis() + i * 4000L);
            fix.setElapsedRealtimeNanos(start + i * 4_000_000_000L);
            shadowOf(locations).simulateLocation(fix);
        }
        AppFlow.idle();
    }

    /** Next, segment after segment, until the workout ends; returns the screen it starts. */
    private Intent runToTheEnd(MainActivity home) {
        // Up to 30 taps, stopping once an activity start is queued; peek leaves it in place for
        // the get below, which returns null if nothing started.
        for (int i = 0; i < 30 && shadowOf(home).peekNextStartedActivity() == null; i++) {
            click(home, R.id.imgViewNextExercise);
        }
        return shadowOf(home).getNextStartedActivity();
    }

    private static View row(MainActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.recyclerViewWorkouts);
        // Only rows already laid out have a view holder; for a row off screen this lookup gives
        // null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppFlow.idle();
    }

    private void answer(int message, int button) {
        // The newest dialog's message is asserted before any click, so a click never lands on an
        // unexpected dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        AppFlow.idle();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event time is the uptime at the call, so the gap between a down and an up is the
        // fake time advanced between them; the position is 0,0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        AppFlow.idle();
    }

    /** The workout's timer runs on wall time: a second of it. */
    private static void aSecond() throws InterruptedException {
        // 1.1 s leaves a margin over one second, so at least one tick falls inside.
        Thread.sleep(1100);
        AppFlow.idle();
    }

    /** The text once the timer has ticked (it may lag on a busy machine). */
    private static String afterATick(TextView view) throws InterruptedException {
        String before = view.getText().toString();
        for (int i = 0; i < 50 && before.equals(view.getText().toString()); i++) {
            Thread.sleep(100);
            AppFlow.idle();
        }
        return view.getText().toString();
    }

    private static void later(long millis) {
        // Runs the main looper's tasks due within the given fake time, with no real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
