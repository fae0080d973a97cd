/*
 * Robolectric tests that parse a subscription config with DefaultSubsConfigParser and filter it
 * with DefaultAvailableProductRules. They also ask PurchaseValidator about a purchase with no key
 * file present, and store and read purchases through PurchaseDataHolder. Asynchronous answers are
 * collected in an AtomicReference and waited for with a local await.
 */
package com.cytelix.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytelix.subscription.core.PurchaseData;
import com.cytelix.subscription.promotions.DefaultAvailableProductRules;
import com.cytelix.subscription.promotions.DefaultSubsConfigParser;
import com.cytelix.subscription.promotions.SubsConfigData;
import com.cytelix.subscription.purchasevalidator.api.PurchaseValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The offer rules, the publisher check and the purchase cache the library's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubscriptionRulesTest {

    /**
     * Polls like the await in SubscriptionManagerTest but does not assert; on timeout it returns
     * null, which then fails in the caller's assertion.
     */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answer.get();
    }

    @Test
    public void onlyOffersRunningNowAreShown() {
        // The c26k array holds three offers: one whose only active period is long past, one whose
        // period is still running and which has a promotion, and one with no activePeriods at all;
        // c25k belongs to another key.
        String config = "{\"c26k\": ["
                + "{\"position\": 0, \"productId\": \"past\", \"activePeriods\": [{\"start\": \"2001-01-01\", \"end\": \"2001-01-31\"}]},"
                + "{\"position\": 1, \"productId\": \"now\", \"activePeriods\": [{\"start\": \"2001-01-01\", \"end\": \"2999-12-31\"}],"
                + " \"promotion\": {\"promoDescription\": \"-30%\"}},"
                + "{\"position\": 2, \"productId\": \"always\"}],"
                + " \"c25k\": [{\"position\": 0, \"productId\": \"other app\"}]}";
        // parse reads only the array under the given key, so all three c26k offers come back
        // before any rule is applied.
        List<SubsConfigData> offers = DefaultSubsConfigParser.INSTANCE.parse(config, "c26k");
        assertEquals(3, offers.size());
        // The past offer is dropped, the offer with no activePeriods counts as always active, and
        // the running offer keeps its promotion.
        List<SubsConfigData> shown = DefaultAvailableProductRules.INSTANCE.applyAllUserRules(offers);
        assertEquals(2, shown.size());
        assertEquals("now", shown.get(0).getProductId());
        assertEquals("-30%", shown.get(0).getPromotion().getPromoDescription());
        assertEquals("always", shown.get(1).getProductId());
        // A key that is missing from the config gives an empty list rather than an error.
        assertTrue(DefaultSubsConfigParser.INSTANCE.parse(config, "c10k").isEmpty());
    }

    @Test
    public void publisherCheckRefusesWithoutTheServiceAccountKey() throws InterruptedException {
        // init takes the package name and a PublisherConfig naming a service account and a key
        // file path; with that key not available, the check must answer false.
        PurchaseValidator.INSTANCE.init("com.c26_2forpink", new PublisherConfig("subscription-validation@service-account.example",
                "serviceAccountFiles/SERVICE_ACCOUNT_KEY.p12"));
        AtomicReference<Boolean> valid = new AtomicReference<>();
        PurchaseValidator.INSTANCE.isValid(RuntimeEnvironment.getApplication(),
                new PurchaseData("com.c26_2forpink", "standard_unlock_zen_yearly_49_99", "any-token"), answer -> {
                    valid.set(answer);
                    return null;
                });
        assertFalse(await(valid));
    }

    @Test
    public void purchaseCacheKeepsPurchasesInRoom() throws InterruptedException {
        // init has to come before use; the subscription added here must come back only from the
        // subscription list, leaving the in-app list empty.
        PurchaseDataHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        PurchaseData purchase = new PurchaseData("com.c26_2forpink", "standard_unlock_zen_yearly_49_99", "token");
        PurchaseDataHolder.INSTANCE.addSubscription(purchase);
        AtomicReference<List<PurchaseData>> subs = new AtomicReference<>();
        AtomicReference<List<PurchaseData>> inApps = new AtomicReference<>();
        PurchaseDataHolder.INSTANCE.getSubscriptionPurchases(list -> {
            subs.set(list);
            return null;
        });
        PurchaseDataHolder.INSTANCE.getInAppPurchases(list -> {
            inApps.set(list);
            return null;
        });
        assertEquals(List.of(purchase), await(subs));
        assertTrue(await(inApps).isEmpty());
    }
}
