/*
 * Restores a user's purchases and applies them to the app. init wraps the caller's listener so
 * callbacks reach the main thread, keeps the analytics instance, then starts a restore. The
 * restore fetches in-app purchases, then subscriptions for the current Firebase user, and only
 * after both arrive handles in-apps first and subscriptions second. Results unlock features,
 * choose a notification topic, store a subscription flag and notify the wrapped listener.
 */
package com.c25k.reboot.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.c25k.reboot.firebase.FirebaseEventTracking;
import com.c25k.reboot.notification.NotificationTopicManager;
import com.c25k.reboot.subscription.unlocking.AppUnlockingBehavior;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.cytelix.subscription.SubscriptionManager;
import com.cytelix.subscription.core.PurchaseData;

import java.util.List;

public class BillingManager {

    private static final String TAG = "BillingManager";

    /**
     * Null until init runs, so restore handlers skip notifications if restorePurchases is called
     * first.
     */
    private BillingUpdateListener mBillingUpdatesListener;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Stores the wrapper and analytics instance before starting the restore, so the results
     * handled later can use both.
     */
    public void init(Activity activity, FirebaseAnalytics firebaseAnalytics, BillingUpdateListener billingUpdateListener) {
        // Wraps the given listener so that its callbacks run on the main thread
        this.mBillingUpdatesListener = new BillingUpdateListener() {
            @Override
            public void onBillingClientSetupFinished() {
                // A Handler on the main looper makes the caller's listener always run on the main
                // thread, after the current main-thread message finishes.
                new Handler(Looper.getMainLooper()).post(() -> billingUpdateListener.onBillingClientSetupFinished());
            }

            @Override
            public void onPurchasesUpdated(List<PurchaseData> purchases, boolean isInapps) {
                new Handler(Looper.getMainLooper()).post(() -> billingUpdateListener.onPurchasesUpdated(purchases, isInapps));
            }
        };
        this.firebaseAnalytics = firebaseAnalytics;

        restorePurchases(activity);
    }

    public void restorePurchases(final Context context) {

        // The subscription request starts inside the in-app callback, so both lists are in hand
        // before either is applied.
        SubscriptionManager.INSTANCE.restoreInApps(inAppsResult -> {
            SubscriptionManager.INSTANCE.restoreSubs(context, FirebaseAuth.getInstance().getUid(), subsResult -> {
                handleRestoreInAppResult(inAppsResult);
                handleRestoreSubsResult(subsResult);
                return null;
            });
            return null;
        });
    }

    private void handleRestoreSubsResult(List<PurchaseData> subscriptions) {
        // Any restored subscription counts: one purchase sets the stored flag to true, and an
        // empty list sets it to false.
        boolean currentSubscriptionState = !subscriptions.isEmpty();

        if (currentSubscriptionState) {
            AppUnlockingBehavior.INSTANCE.unlockSubscriptionFeatures();
            NotificationTopicManager.subscribeToTopic("subscribed_user_topic_android");
        } else {
            NotificationTopicManager.subscribeToTopic("new_user_topic_android");
        }
        // Written in both branches, so a restore with no subscriptions overwrites an earlier true.
        SharedPreferencesUtils.getInstance().set("zen_music_subscription", currentSubscriptionState);

        if (mBillingUpdatesListener != null) {
            mBillingUpdatesListener.onPurchasesUpdated(subscriptions, false);
        }
    }

    private void handleRestoreInAppResult(List<PurchaseData> inapps) {
        for (PurchaseData inapp : inapps) {
            final String purchasedItemId = inapp.getPurchasedItemId();
            // Both pro IDs unlock in-app features and log the upgrade event; the workouts ID
            // unlocks without logging; any other ID matches no case and is ignored.
            switch (purchasedItemId) {
                case BillingConstants.SKU_UNLOCK_PRO_FEATURES:
                case BillingConstants.SKU_UPGRADE_TO_PRO:
                    AppUnlockingBehavior.INSTANCE.unlockInAppFeatures();
                    FirebaseEventTracking.sendFirebaseEventForUpgradeToProVersion(firebaseAnalytics);
                    break;
                case BillingConstants.SKU_UNLOCK_WORKOUTS:
                    AppUnlockingBehavior.INSTANCE.unlockInAppFeatures();

                    break;
            }
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener.onPurchasesUpdated(inapps, false);
            }

        }

    }


    public interface BillingUpdateListener {
        void onBillingClientSetupFinished();

        void onPurchasesUpdated(List<PurchaseData> purchases, boolean isInapps);
    }

}
