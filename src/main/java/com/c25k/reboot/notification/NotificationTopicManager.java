/*
 * Keeps the device in one of four Firebase Cloud Messaging topics: it unsubscribes from the other
 * three, then subscribes to the chosen one. A request for the new-user or the unsubscribed-user
 * topic is treated as the same request, and the stored subscription_user_expired flag decides
 * which of the two is joined. The calls run asynchronously without being awaited, and their
 * outcomes are only logged.
 */
package com.c25k.reboot.notification;

import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import timber.log.Timber;

public class NotificationTopicManager {
    public static final String NEW_USER = "new_user_topic_android";
    public static final String UNSUBSCRIBED_USER = "unsubscribed_user_topic_ios";
    public static final String SUBSCRIBED_USER = "subscribed_user_topic_android";
    public static final String DEBUG_USER = "debug_user_topic_android";

    /**
     * Unknown topic names match no case and change nothing. For example, a NEW_USER request with
     * the expired flag true ends with the device in UNSUBSCRIBED_USER and out of the other three.
     */
    public static void subscribeToTopic(String topic) {
        switch (topic) {
            case NEW_USER:
            case UNSUBSCRIBED_USER:
                boolean isExpiredSubscription = SharedPreferencesUtils.getInstance().get("subscription_user_expired", false);
                if (isExpiredSubscription) {
                    clearOtherSubscriptions(UNSUBSCRIBED_USER);
                    subscribeToTopicInternal(UNSUBSCRIBED_USER);
                } else {
                    clearOtherSubscriptions(NEW_USER);
                    subscribeToTopicInternal(NEW_USER);
                }
                break;
            case SUBSCRIBED_USER:
            case DEBUG_USER:
                // These two topics are joined exactly as requested, without consulting the expiry
                // flag.
                clearOtherSubscriptions(topic);
                subscribeToTopicInternal(topic);
                break;
        }
    }

    /**
     * A failure is logged and not retried, so the device may stay outside the topic.
     */
    private static void subscribeToTopicInternal(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnSuccessListener(aVoid -> Timber.i("Subscribed to topic: %s", topic))
                .addOnFailureListener(e -> Timber.i("Failed to subscribe to topic: %s", e.getMessage()));
    }

    /**
     * Unsubscribes from every known topic except topicName. An unknown name removes nothing.
     */
    private static void clearOtherSubscriptions(String topicName) {
        switch (topicName) {
            case SUBSCRIBED_USER:
                unsubscribeFromTopic(NEW_USER);
                unsubscribeFromTopic(UNSUBSCRIBED_USER);
                unsubscribeFromTopic(DEBUG_USER);
                break;
            case UNSUBSCRIBED_USER:
                unsubscribeFromTopic(SUBSCRIBED_USER);
                unsubscribeFromTopic(NEW_USER);
                unsubscribeFromTopic(DEBUG_USER);
                break;
            case NEW_USER:
                unsubscribeFromTopic(SUBSCRIBED_USER);
                unsubscribeFromTopic(UNSUBSCRIBED_USER);
                unsubscribeFromTopic(DEBUG_USER);
                break;
            case DEBUG_USER:
                unsubscribeFromTopic(NEW_USER);
                unsubscribeFromTopic(SUBSCRIBED_USER);
                unsubscribeFromTopic(UNSUBSCRIBED_USER);
                break;
        }
    }

    /**
     * Failures here are logged at debug level, while subscribe failures use info level. Neither is
     * retried.
     */
    private static void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnSuccessListener(aVoid -> Timber.i("Unsubscribed from topic: %s", topic))
                .addOnFailureListener(e -> Timber.d("Failed to unsubscribe from topic: %s", e.getMessage()));
    }
}
