package com.c25k.reboot.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.AppFlow;
import com.c25k.reboot.R;
import com.c25k.reboot.databinding.SubscriptionButtonBinding;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.home.MainActivity;
import com.c25k.reboot.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paywall job: from the home screen's Go Pro row to the shipped offers; buying without a store leaves the user unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaywallJobTest {

    @Test
    public void goProOpensThePaywallWithTheShippedOffersAndBuyingLeavesTheUserUnpaid() throws Exception {
        AppFlow.freshInstall();
        MainActivity home = AppFlow.startApp();
        // Screens the home screen opened by itself (the consent screen, for an EU user) are not this job's;
        // while its start-up purchase check runs, Go Pro answers with a "synchronising" alert instead.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        for (long end = System.currentTimeMillis() + 10_000; BaseActivity.isPurchaseCheckupInProgress
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppFlow.idle();
        }
        assertFalse(BaseActivity.isPurchaseCheckupInProgress);
        RecyclerView workouts = home.findViewById(R.id.recyclerViewWorkouts);
        int goPro = workouts.getAdapter().getItemCount() - 1;
        workouts.scrollToPosition(goPro);
        AppFlow.idle();
        workouts.findViewHolderForAdapterPosition(goPro).itemView.performClick();
        home.findViewById(R.id.buttonGoProBackgroundView).performClick();

        SubscriptionActivity paywall = AppFlow.openNext(home, SubscriptionActivity.class);
        SubscriptionButtonBinding threeMonths = SubscriptionButtonBinding.bind(paywall.findViewById(R.id.threeMonthsSubscriptionLayout));
        SubscriptionButtonBinding twelveMonths = SubscriptionButtonBinding.bind(paywall.findViewById(R.id.twelveMonthSubscriptionLayout));
        // The offers arrive once the library has read subscription_configs.json.
        for (long end = System.currentTimeMillis() + 10_000; twelveMonths.buttonMiddleDescription.length() == 0
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppFlow.idle();
        }
        assertEquals("3 MONTHS", threeMonths.buttonTopDescription.getText().toString());
        assertEquals("$14.99", threeMonths.buttonMiddleDescription.getText().toString());
        assertEquals("12 MONTHS", twelveMonths.buttonTopDescription.getText().toString());
        assertEquals("$49.99", twelveMonths.buttonMiddleDescription.getText().toString());
        assertEquals(View.VISIBLE, threeMonths.getRoot().getVisibility());
        assertEquals(View.VISIBLE, twelveMonths.getRoot().getVisibility());

        threeMonths.getRoot().performClick();
        // Restore, then the purchase: the store isn't there, so billing answers unavailable.
        for (long end = System.currentTimeMillis() + 2_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            AppFlow.idle();
        }
        assertFalse(Utils.hasSubscription());
        assertFalse(paywall.isFinishing());
    }
}
