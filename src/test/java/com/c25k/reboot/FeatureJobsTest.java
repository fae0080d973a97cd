/*
 * Builds activities directly with Robolectric rather than through the launcher, and exercises four
 * features. Settings toggles must flip the state that SettingsDataFactory rebuilds. The menu's
 * first row must start MoreAppsActivity for a result, using a request code other than the calorie
 * promo unlock. DatabaseSynchronizer writes a shared workout into the local exercise in Realm.
 * UtilsImage copies a page image into the app's private directory. The tests share no state set up
 * in this class.
 */
package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.database.DatabaseHelper;
import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.moreapps.MoreAppsActivity;
import com.c25k.reboot.settings.MenuFragment;
import com.c25k.reboot.settings.SettingsActivity;
import com.c25k.reboot.settings.model.SettingsItem;
import com.c25k.reboot.settings.utils.SettingsDataFactory;
import com.c25k.reboot.sync.domain.entities.SharedLatLng;
import com.c25k.reboot.sync.domain.entities.SharedWorkoutData;
import com.c25k.reboot.sync.domain.usecases.DatabaseSynchronizer;
import com.c25k.reboot.utils.UtilsImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;

/** Feature jobs under the manifest's RunningApp: settings toggles, the menu's More Apps row, workout sync, bundle page image cache. */
@RunWith(RobolectricTestRunner.class)
public class FeatureJobsTest {

    @Test
    public void settingsTogglesAreSeededFromThePreferencesTheirHandlersWrite() {
        // setup() runs the whole lifecycle to resumed, so the list has laid out its rows.
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerViewSetting);
        int toggles = 0;
        // getChildCount counts only the rows attached on screen, so the count of 7 covers the
        // visible toggles and not every adapter item.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            int index = rows.getChildAdapterPosition(row);
            // The adapter position is used as an index into a freshly built settings list, which
            // assumes that the list's order matches the adapter's.
            SettingsItem before = SettingsDataFactory.buildSettings().get(index);
            // Dark mode recreates the screen; its seed is the skin type, checked by its own reader.
            if (before.getType() != SettingsItem.TYPE_TOGGLE || before.getPosition() == 24) continue;
            row.performClick();
            // The list is rebuilt after the click, so the check reads the stored state again
            // instead of the row's cached item.
            assertEquals("row " + before.getPosition(), !before.isEnabled(), SettingsDataFactory.buildSettings().get(index).isEnabled());
            toggles++;
        }
        assertEquals(7, toggles);
    }

    @Test
    public void menuOpensMoreAppsWithACodeThatUnlocksNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menuFragment);
        // The menu is shown and the looper drained so that its list lays out rows before
        // getChildAt(0) is read.
        menu.setVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = menu.requireView().findViewById(R.id.recyclerViewSetting);
        rows.getChildAt(0).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MoreAppsActivity.class.getName(), started.intent.getComponent().getClassName());
        // Requiring a different code means returning from More Apps cannot take the branch that
        // unlocks the calorie promo.
        assertNotEquals(MainActivity.REQUEST_CODE_CALORIES_PROMO_WITH_UNLOCK, started.requestCode);
    }

    @Test
    public void sharedWorkoutIsSavedAsTheExercisesData() {
        Realm realm = Realm.getDefaultInstance();
        // Seeds the default Realm with the plan's exercises, so id 3 exists before the sync writes
        // to it.
        DatabaseHelper.setupDatabase(realm);
        List<SharedLatLng> route = Collections.singletonList(new SharedLatLng(44.43, 26.1));
        // Shared ids run one above the local ones.
        new DatabaseSynchronizer().saveWorkouts(Collections.singletonList(
                new SharedWorkoutData(4, 1200, 55.5, 900.0, 0, route, 1_700_000_000_000L)));

        // Shared id 4 minus one gives local exercise 3.
        Exercise exercise = DatabaseHelper.getExerciseById(realm, 3);
        assertEquals(1, exercise.getIsFinished());
        assertEquals(1200, exercise.getSteps());
        // Calories are stored as text, so 55.5 comes back as the string "55.5".
        assertEquals("55.5", exercise.getCalories());
        assertEquals(1_700_000_000_000L, exercise.getCompletionDate());
        // The route is stored as JSON with latitude and longitude keys, one object for each point.
        assertEquals("[{\"latitude\":44.43,\"longitude\":26.1}]", exercise.getRoute());
        realm.close();
    }

    @Test
    public void bundlePageImageIsFetchedAndCached() throws Exception {
        Context app = RunningApp.getApp();
        File page = new File(app.getCacheDir(), "page1.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            // A 4x4 PNG in the cache dir stands for the downloaded page; its file URI is what the
            // loader fetches.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cached copy keeps the source file name with ".png" added again, inside a private
        // directory named after the app_name string.
        File cached = new File(app.getDir(app.getString(R.string.app_name), Context.MODE_PRIVATE), "page1.png.png");

        UtilsImage.loadAndSaveBitmap(page.toURI().toString());
        // Polls for at most 100 × 50 ms, about 5 s, and idles the main looper each round in case
        // the save is posted back to it. The loop stops as soon as the file appears.
        for (int i = 0; i < 100 && !cached.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(cached.exists());
    }
}
