/*
 * Robolectric tests that start the SubscriptionManager singleton with AppSubscriptionInitializer
 * before each test, wait for its ready callback, then call its jobs with no billing store present.
 * Every job answers through a callback: the test stores the answer in an AtomicReference, and
 * await idles the main looper until that answer is non-null. The offers fetched by
 * getAvailableProducts go through DefaultAvailableProductRules, so the offers for all users and
 * those for expired users are both checked.
 */
package com.cytelix.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.c25k.reboot.subscription.AppSubscriptionInitializer;
import com.cytelix.subscription.billing.PurchaseListener;
import com.cytelix.subscription.billing.api.SubscriptionBilling;
import com.cytelix.subscription.core.PurchaseData;
import com.cytelix.subscription.promotions.BannerPromoHolidayUpdater;
import com.cytelix.subscription.promotions.DefaultAvailableProductFetcher;
import com.cytelix.subscription.promotions.DefaultAvailableProductRules;
import com.cytelix.subscription.promotions.DefaultSubsConfigParser;
import com.cytelix.subscription.promotions.ExpiredUserPromotion;
import com.cytelix.subscription.promotions.SubsConfigData;
import com.cytelix.subscription.promotions.SubsConfigFetcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The library started the way RunningApp starts it, over a store that isn't there (unpaid):
 * every call answers, nothing is bought or restored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubscriptionManagerTest {

    /**
     * Stays null until init reports ready, because await reads null as no answer yet.
     */
    private final AtomicReference<Boolean> ready = new AtomicReference<>();

    @Before
    public void initLikeRunningApp() {
        SubscriptionManager.INSTANCE.init(new AppSubscriptionInitializer(RuntimeEnvironment.getApplication()), () -> {
            ready.set(true);
            return null;
        });
        await(ready);
        assertTrue(SubscriptionManager.INSTANCE.isSubscriptionInitialized());
    }

    /**
     * Idles the main looper every 5 ms for at most 10 s, so callbacks posted there run. A null
     * answer after that fails with "no answer", so a callback that delivers null looks the same as
     * one that never came.
     */
    private static <T> T await(AtomicReference<T> answer) {
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("no answer", answer.get() != null);
        return answer.get();
    }

    @Test
    public void splashCheckAnswersNotExpired() {
        AtomicReference<ExpiredUserPromotion> answer = new AtomicReference<>();
        SubscriptionManager.INSTANCE.detectDisplayPromotionForExpiredUser(RuntimeEnvironment.getApplication(), null, promotion -> {
            answer.set(promotion);
            return null;
        });
        assertFalse(await(answer).isExpired());
        assertNull(answer.get().getPromotionProducts());
    }

    @Test
    public void availableProductsAreTheShippedOffers() {
        AtomicReference<List<SubsConfigData>> answer = new AtomicReference<>();
        SubscriptionManager.INSTANCE.getAvailableProducts(products -> {
            answer.set(products);
            return null;
        });
        // The rules keep each offer's position from the config rather than renumbering, so the two
        // offers sit at positions 0 and 2 with nothing at 1.
        List<SubsConfigData> forAll = DefaultAvailableProductRules.INSTANCE.applyAllUserRules(await(answer));
        assertEquals(2, forAll.size());
        assertEquals(0, forAll.get(0).getPosition());
        assertEquals("standard_unlock_zen3_months_14_99", forAll.get(0).getProductId());
        assertEquals("$14.99", forAll.get(0).getButtonMiddleDescription());
        assertEquals(2, forAll.get(1).getPosition());
        assertEquals("standard_unlock_zen_yearly_49_99", forAll.get(1).getProductId());
        assertNull(forAll.get(1).getPromotion());

        // An expired user's own offer takes position 0, with its promotion.
        List<SubsConfigData> forExpired = DefaultAvailableProductRules.INSTANCE.applyUserExpiredRules(answer.get());
        // The yearly slot at position 2 stays as it is for all users; only the first offer differs
        // between the two rule sets.
        assertEquals(2, forExpired.size());
        assertEquals(List.of("welcome-back"), forExpired.get(0).getOfferTags());
        assertEquals("50% OFF", forExpired.get(0).getPromotion().getPromoDescription());
        assertEquals(2, forExpired.get(1).getPosition());
    }

    @Test
    public void holidayBannerIsNotDueWithoutAPromotionForEveryone() {
        // The shipped offers promote only the expired users' offer.
        BannerPromoHolidayUpdater updater = new BannerPromoHolidayUpdater(RuntimeEnvironment.getApplication());
        AtomicReference<Boolean> required = new AtomicReference<>();
        updater.isBannerPromoHolidayRequired(answer -> {
            required.set(answer);
            return null;
        });
        assertFalse(await(required));
        assertFalse(updater.alreadyDisplayed());
    }

    @Test
    public void purchaseEndsInErrorAndRestoresStayEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Throwable> error = new AtomicReference<>();
        List<PurchaseData> bought = new ArrayList<>();
        // With no store, the purchase must end in onPurchaseError with a
        // SubscriptionBilling.BillingException, and onPurchaseSuccessfully must not run.
        SubscriptionManager.INSTANCE.buySubscription(activity, new SubscriptionItem("standard_unlock_zen3_months_14_99", new ArrayList<>()),
                null, new PurchaseListener() {
                    @Override
                    public void onPurchaseSuccessfully(PurchaseData purchaseData) {
                        bought.add(purchaseData);
                    }

                    @Override
                    public void onPurchaseError(Throwable throwable) {
                        error.set(throwable);
                    }
                });
        assertTrue(await(error) instanceof SubscriptionBilling.BillingException);
        assertTrue(bought.isEmpty());

        AtomicReference<List<PurchaseData>> subs = new AtomicReference<>();
        // Restore for a user id answers with an empty list; a null list would not get past await.
        SubscriptionManager.INSTANCE.restoreSubs(activity, "some-user", list -> {
            subs.set(list);
            return null;
        });
        assertTrue(await(subs).isEmpty());
    }

    @Test
    public void restoreAnswersEmpty() {
        AtomicReference<List<PurchaseData>> inApps = new AtomicReference<>();
        AtomicReference<List<PurchaseData>> subs = new AtomicReference<>();
        // As BillingManager.restorePurchases does: in-app items, then subscriptions.
        SubscriptionManager.INSTANCE.restoreInApps(inAppsResult -> {
            inApps.set(inAppsResult);
            SubscriptionManager.INSTANCE.restoreSubs(RuntimeEnvironment.getApplication(), null, subsResult -> {
                subs.set(subsResult);
                return null;
            });
            return null;
        });
        assertTrue(await(subs).isEmpty());
        assertTrue(inApps.get().isEmpty());
    }
}
