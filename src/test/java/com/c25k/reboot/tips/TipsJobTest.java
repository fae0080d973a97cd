package com.c25k.reboot.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.AppFlow;
import com.c25k.reboot.R;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.settings.MenuFragment;
import com.c25k.reboot.settings.SettingsActivity;
import com.c25k.reboot.settings.utils.SettingsDataFactory;
import com.c25k.reboot.workout.location.LocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The tips screen on start (from the third launch, once a day, while the tips setting is on) and the home screen's tips overlay. */
@RunWith(RobolectricTestRunner.class)
public class TipsJobTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    /** Noon UTC of a day, so launches close together share its date. */
    private static final long NOON = 19_800 * DAY + DAY / 2;

    @Before
    public void freshInstall() {
        AppFlow.freshInstall();
        SystemClock.setCurrentTimeMillis(NOON);
    }

    /** The day's check and the screen read System.currentTimeMillis(): Robolectric's clock answers it in instrumented classes. */
    @Test
    @Config(instrumentedPackages = {"com.c25k.reboot.utils", "com.c25k.reboot.tips"})
    public void tipsScreenShowsFromTheThirdLaunchOnceADayWhileTipsAreOn() throws Exception {
        assertNull(launch().tips);
        assertTrue(launch().tips.isFinishing());
        assertFalse(launch().tips.isFinishing());
        // A fourth launch the same day: the screen closes at once, as if dismissed.
        TipsScreenActivity sameDay = launch().tips;
        assertTrue(sameDay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sameDay).getResultCode());

        SystemClock.setCurrentTimeMillis(NOON + DAY);
        Launch nextDay = launch();
        assertFalse(nextDay.tips.isFinishing());

        // Tips off in the settings (menu → Settings → the tips row): the next day's screen closes at once.
        nextDay.home.findViewById(R.id.imgViewMenu).performClick();
        AppFlow.idle();
        clickRow(((MenuFragment) nextDay.home.getSupportFragmentManager().findFragmentById(R.id.menuFragment))
                .requireView().findViewById(R.id.recyclerViewSetting), SettingsDataFactory.buildMenu().size() - 1);
        SettingsActivity settings = AppFlow.openNext(nextDay.home, SettingsActivity.class);
        int tipsRow = 0;
        while (SettingsDataFactory.buildSettings().get(tipsRow).getPosition() != 15) tipsRow++;
        clickRow(settings.findViewById(R.id.recyclerViewSetting), tipsRow);
        SystemClock.setCurrentTimeMillis(NOON + 2 * DAY);
        assertTrue(launch().tips.isFinishing());
    }

    @Test
    public void homeTipsOverlayShowsOnAWorkoutStartUntilDontShowAgain() throws Exception {
        // The host's part: location granted and on, the location service bound.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationService.class), Robolectric.setupService(LocationService.class).onBind(new Intent()));

        MainActivity home = AppFlow.startApp();
        View overlay = startWorkout(home);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        home.findViewById(R.id.checkedTxtViewCloseTips).performClick();
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        assertEquals(View.GONE, startWorkout(AppFlow.startApp()).getVisibility());
    }

    /**
     * Starts the home screen's selected workout; returns the tips overlay once its delayed showing is due. The
     * overlay is hidden first, so what it shows after is what the start did, not the layout's default.
     */
    private static View startWorkout(MainActivity home) {
        View overlay = home.findViewById(R.id.layoutTipsOverlay);
        overlay.setVisibility(View.GONE);
        home.findViewById(R.id.btnStartWorkout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return overlay;
    }

    private static void clickRow(RecyclerView rows, int index) {
        rows.scrollToPosition(index);
        AppFlow.idle();
        rows.findViewHolderForAdapterPosition(index).itemView.performClick();
        AppFlow.idle();
    }

    /** The app started again from the launcher, and the tips screen it started (opened), if any. */
    private static Launch launch() throws InterruptedException {
        Launch launch = new Launch();
        launch.home = AppFlow.startApp();
        for (Intent next; (next = shadowOf(launch.home).getNextStartedActivity()) != null; ) {
            if (TipsScreenActivity.class.getName().equals(next.getComponent().getClassName())) {
                launch.tips = AppFlow.open(next, TipsScreenActivity.class);
            }
        }
        return launch;
    }

    private static final class Launch {
        MainActivity home;
        TipsScreenActivity tips;
    }
}
