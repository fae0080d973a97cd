/*
 * Checks that a push notification message reaches the app's messaging service and becomes a
 * notification that opens the app. The test first proves the manifest routes the messaging event
 * action to FirebaseNotificationMessagingService. It then hands the service the intent extras of a
 * notification message and reads the first notification the shadow NotificationManager recorded.
 * Finally it fires that notification's content intent to see which screen starts.
 */
package com.c25k.reboot.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.c25k.reboot.AppFlow;
import com.c25k.reboot.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push message: Firebase hands a notification message to the app's messaging service while the app runs. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushMessagePostsANotificationThatOpensTheApp() throws Exception {
        AppFlow.startApp();
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the intent to the app's own package means only services this app declares can
        // resolve it.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(FirebaseNotificationMessagingService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);

        // What Firebase's receiver hands the service for a notification message ("gcm.n.e": notification payload).
        Robolectric.setupService(FirebaseNotificationMessagingService.class).handleIntent(
                new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-1")
                        .putExtra("gcm.n.e", "1").putExtra("gcm.n.body", "Week 3 starts today"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws IndexOutOfBoundsException, rather than failing an assertion, if the
        // service posted nothing.
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Week 3 starts today", shadowOf(posted).getContentText().toString());
        // Sending the PendingIntent records the started activity in the application's shadow, and
        // the next line reads it from there.
        posted.contentIntent.send();
        AppFlow.open(shadowOf(app).getNextStartedActivity(), SplashActivity.class);
    }
}
