package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.consentmanagement.ConsentItemsProvider;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.splash.SplashActivity;
import com.c25k.reboot.subscription.unlocking.AppUnlockStateProvider;
import com.c25k.reboot.subscription.unlocking.DefaultAppUnlockStateFactory;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.google.firebase.FirebaseApp;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The start shared by the job tests: the app as the launcher opens it, and the screens it opens after. */
public final class AppFlow {

    private AppFlow() {
    }

    /** The preferences singleton, FirebaseApp (which keeps the signed-in user), the unlock state and the consent list outlive one test's app: start as a fresh install. */
    public static void freshInstall() {
        ((SharedPreferences) ReflectionHelpers.getField(SharedPreferencesUtils.getInstance(), "sharedPreferences"))
                .edit().clear().commit();
        for (FirebaseApp earlier : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) earlier.delete();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        AppUnlockStateProvider.INSTANCE.updateState(DefaultAppUnlockStateFactory.INSTANCE.create());
        ReflectionHelpers.<List<?>>getStaticField(ConsentItemsProvider.class, "consentManagementItems").clear();
    }

    /** Launcher → SplashActivity (its video ends, as the host would) → the MainActivity it starts. */
    public static MainActivity startApp() throws InterruptedException {
        // Process-wide state a new process starts without: ButterKnife's click debounce (an earlier test's looper
        // may have dropped its re-enable) and the home screen's open-menu flag.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(MainActivity.class, "isMenuStarted", false);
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

    /** Opens the home screen's side menu, taps its row titled {@code title}, closes the menu through its overlay. */
    public static void tapMenuRow(MainActivity home, int title) {
        while (shadowOf(home).getNextStartedActivity() != null) ; // screens home started before stay behind
        home.findViewById(R.id.imgViewMenu).performClick();
        idle();
        tapRow(home.findViewById(R.id.recyclerViewSetting), title);
        home.findViewById(R.id.menuOverlay).performClick();
        idle();
    }

    /** Taps the menu or settings row titled {@code title}. */
    public static void tapRow(RecyclerView rows, int title) {
        String text = rows.getContext().getString(title);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.txtViewSettingsTitle)).getText())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The list's row at {@code position}, scrolled to and laid out as the list shows it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The message of the latest alert (the app shows both AppCompat's and the platform's). */
    public static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button ({@code DialogInterface.BUTTON_POSITIVE}, ...) of the latest alert. */
    public static void tapDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
