/*
 * Each test launches the app through AppFlow.startApp, which checks that the launcher resolves to
 * the splash, ends its video and opens the home screen, and then reads the workout list held by
 * the home screen's adapter. One test checks the days of week 1. The other first makes the device
 * report no network and then checks that the list still fills.
 */
package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.utils.Utils;
import com.c25k.reboot.workout.WorkoutAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        // Keeps the adapter's order, so the assertion below needs week 1's days exactly as 1
        // through 7, with no gap, duplicate or reordering.
        List<Integer> week1Days = new ArrayList<>();
        for (Exercise exercise : workoutsOnHomeScreen()) if (exercise.getWeek() == 1) week1Days.add(exercise.getDay());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), week1Days);
    }

    @Test
    public void startUpReachesHomeScreenWithoutNetwork() throws Exception {
        // Robolectric's connectivity shadow reports a disconnected Wi-Fi network as the active
        // one.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // Confirms that the app's own check sees the cut before the launch begins, so the next
        // line tests a start-up with no network.
        assertFalse(Utils.hasNetworkConnection());
        assertFalse(workoutsOnHomeScreen().isEmpty());
    }

    private static List<Exercise> workoutsOnHomeScreen() throws InterruptedException {
        // Every call runs a full launch, so each test pays for its own start.
        MainActivity home = AppFlow.startApp();
        RecyclerView workouts = home.findViewById(R.id.recyclerViewWorkouts);
        // The cast assumes that the workouts list is backed by WorkoutAdapter.
        return ((WorkoutAdapter) workouts.getAdapter()).getData();
    }
}
