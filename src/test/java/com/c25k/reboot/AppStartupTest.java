package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.splash.SplashActivity;
import com.c25k.reboot.utils.Utils;
import com.c25k.reboot.workout.WorkoutAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launch from the launcher, through RunningApp and the splash's five start-up steps, to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void launcherOpensHomeScreenWithFirstWeeksWorkouts() throws Exception {
        List<Integer> week1Days = new ArrayList<>();
        for (Exercise exercise : workoutsOnHomeScreen()) if (exercise.getWeek() == 1) week1Days.add(exercise.getDay());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), week1Days);
    }

    @Test
    public void startUpReachesHomeScreenWithoutNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        assertFalse(Utils.hasNetworkConnection());
        assertFalse(workoutsOnHomeScreen().isEmpty());
    }

    private static List<Exercise> workoutsOnHomeScreen() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        VideoView video = splash.findViewById(R.id.videoViewSplash);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView workouts = home.findViewById(R.id.recyclerViewWorkouts);
        return ((WorkoutAdapter) workouts.getAdapter()).getData();
    }
}
