/*
 * Robolectric test that shows the rate-me prompt on a bare activity, taps Like, then taps the
 * positive button of the dialog that opens next. It checks the store intent that was started and
 * the RatingAction values the callback collected. The same AppRater is asked again after the
 * rating, so the final list also covers that call.
 */
package com.cytelix.rateme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.cytelix.apprater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The rate-me prompt: "like" leads to the store page, and a rated app is not asked again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppRaterTest {

    @Test
    public void likeOpensTheStoreAndIsNotAskedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AppRater.RatingAction> actions = new ArrayList<>();
        AppRater appRater = new AppRater();
        // Each action the prompt reports is appended to actions; the lambda returns Unit.INSTANCE
        // because the callback is a Kotlin function type called from Java.
        appRater.showRating(activity, "Marathon Trainer", AppRater.RatingTheme.LIGHT, R.color.rate_me_button_positive_color,
                action -> { actions.add(action); return Unit.INSTANCE; });

        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.buttonLike).performClick();
        // Runs the tasks posted to the main looper, so the dialog opened by the Like tap exists
        // before getLatestDialog is read again.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        appRater.showRating(activity, "Marathon Trainer", AppRater.RatingTheme.LIGHT, R.color.rate_me_button_positive_color,
                action -> { actions.add(action); return Unit.INSTANCE; });
        // Both order and count are checked: after LIKE come exactly two CLOSE entries, reported by
        // the later steps.
        assertEquals(Arrays.asList(AppRater.RatingAction.LIKE, AppRater.RatingAction.CLOSE, AppRater.RatingAction.CLOSE), actions);
    }
}
