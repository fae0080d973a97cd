/*
 * Checks with the subscription service whether the current Firebase user has an active
 * subscription and reports the result to a listener. A non-empty result unlocks subscription
 * features and subscribes to the subscriber topic; an empty one subscribes to the new-user topic.
 * With no listener the result is not applied at all.
 */
package com.c25k.reboot.billing;

import android.content.Context;

import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.notification.NotificationTopicManager;
import com.c25k.reboot.subscription.unlocking.AppUnlockingBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.cytelix.subscription.SubscriptionManager;

public class SubscriptionSharingManager {

    private static String TAG = SubscriptionSharingManager.class.getSimpleName();

    public void startVerification(final Context context, final SubscriptionDetectionListener detectionListener) {

        SubscriptionManager.INSTANCE.restoreSubs(context, FirebaseAuth.getInstance().getUid(), subsResult -> {
            if (detectionListener != null) {
                if (!subsResult.isEmpty()) {
                    // The listener is told first, so its callback runs before the unlock and the
                    // topic change.
                    detectionListener.validSubscriptionDetected(true);
                    AppUnlockingBehavior.INSTANCE.unlockSubscriptionFeatures();
                    NotificationTopicManager.subscribeToTopic("subscribed_user_topic_android");
                } else {
                    detectionListener.noSubscriptionDetected();
                    NotificationTopicManager.subscribeToTopic("new_user_topic_android");
                }
            } else {
                // Only this path clears the static in-progress flag; no unlock or topic change
                // happens without a listener.
                BaseActivity.isPurchaseCheckupInProgress = false;
            }
            return null;
        });

    }

    public interface SubscriptionDetectionListener {
        void validSubscriptionDetected(boolean toUnlockZeroDay);

        void noSubscriptionDetected();
    }
}
