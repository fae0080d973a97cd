/*
 * Drives a Robolectric start of the app: it resolves the manifest's launcher activity, builds it
 * through its lifecycle, fires the splash video's completion by hand, then polls the main looper
 * until the splash starts another activity and builds that one. Each screen's decor view is drawn
 * into a PNG under target/, and the home screen's workout list is counted and printed.
 */
package com.c25k.reboot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.workout.WorkoutAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way the device does: the manifest's application (RunningApp), its launcher activity
 * (SplashActivity), the end of the splash video (the host's part), then the home screen the splash opens.
 * Saves a PNG of each screen under target/ and prints what it reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity answering the launcher intent is used; with none, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        // setup() takes the activity through create, start, resume and visible.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        idle();
        save(splash, "start-1-splash.png");
        VideoView video = splash.findViewById(R.id.videoViewSplash);
        // The listener gets no player, so it must not use its argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next = null;
        // Polls for up to 20 seconds, running due main-looper tasks every 100 ms, because the next
        // screen may be started only after background work posts back to the main thread.
        for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the splash opened no screen");

        // Built from the splash's own intent, so its extras reach the home activity.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        save(home, "start-2-home.png");
        RecyclerView workouts = home.findViewById(R.id.recyclerViewWorkouts);
        // The cast expects the list's adapter to be a WorkoutAdapter.
        WorkoutAdapter adapter = (WorkoutAdapter) workouts.getAdapter();
        int week1 = 0;
        for (Exercise exercise : adapter.getData()) if (exercise.getWeek() == 1) week1++;
        System.out.println("screens: " + splash.getClass().getSimpleName() + " -> " + home.getClass().getSimpleName()
                + "; workouts listed: " + adapter.getData().size() + ", " + week1 + " in week 1");
    }

    private static void idle() {
        // Runs every task already due on the main looper, such as those posted with
        // postOnMainThread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // At least 1 pixel each way, since Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; target must already exist, or FileOutputStream
        // throws.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + activity.getClass().getSimpleName() + ")");
    }
}
