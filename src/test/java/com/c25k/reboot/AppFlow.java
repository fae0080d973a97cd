package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.VideoView;

import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.splash.SplashActivity;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;
import com.c25k.reboot.subscription.unlocking.DefaultAppUnlockStateFactory;
import com.c25k.reboot.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The start shared by the job tests: the app as the launcher opens it, and the screens it opens after. */
public final class AppFlow {

    private AppFlow() {
    }

    /** The preferences singleton, the home screen's menu state and the unlock state outlive one test's app: start as a fresh install. */
    public static void freshInstall() {
        ((SharedPreferences) ReflectionHelpers.getField(SharedPreferencesUtils.getInstance(), "sharedPreferences"))
                .edit().clear().commit();
        ReflectionHelpers.setStaticField(MainActivity.class, "isMenuStarted", false);
        AppUnlockStateProvider.INSTANCE.updateState(DefaultAppUnlockStateFactory.INSTANCE.create());
    }

    /** Launcher → SplashActivity (its video ends, as the host would) → the MainActivity it starts. */
    public static MainActivity startApp() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        VideoView video = splash.findViewById(R.id.videoViewSplash);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20_000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);
        return open(next, MainActivity.class);
    }

    /** The next screen that {@code from} started, resolved through the PackageManager as the system does, then opened. */
    public static <T extends Activity> T openNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open(intent, expected);
    }

    /** Opens {@code intent} as the system does: it must resolve to a declared activity of the expected class. */
    public static <T extends Activity> T open(Intent intent, Class<T> expected) {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals("declared activities for " + intent, 1, found.size());
        assertEquals(expected.getName(), found.get(0).activityInfo.name);
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
