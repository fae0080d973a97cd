/*
 * Receives Firebase Cloud Messaging messages and turns a notification payload into a local
 * notification that opens the splash screen when tapped. onMessageReceived logs the sender and any
 * data payload, and passes only the notification body on to sendNotification. sendNotification
 * builds the tap intent and the notification and, on Android O and later, registers the channel
 * before posting. Data-only messages are logged and produce no notification.
 */
package com.c25k.reboot.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.c25k.reboot.R;
import com.c25k.reboot.splash.SplashActivity;
import com.c25k.reboot.utils.LogService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseNotificationMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseNotificationMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        LogService.log(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogService.log(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogService.log(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Only the body is forwarded; the payload's title is not used, because
            // sendNotification always uses the app name as the title.
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are closed instead of
        // a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;

        // when targeting S+ (version 31 and above) you need to specify either FLAG_IMMUTABLE or FLAG_MUTABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id must match the one createChannel registers, or on Android O and later
        // the notification is not shown.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_notification))
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            LogService.log(TAG, "Notify user");
            // The channel is created for every message; reusing the same id does not add a second
            // channel, and each call sets its description to the latest body.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(notificationManager, messageBody);
            }

            // The fixed id 0 makes each new message replace the previous notification instead of
            // adding another one.
            notificationManager.notify(0, notificationBuilder.build());
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(NotificationManager notificationManager, String messageBody) {
        String name = getString(R.string.app_name);
        String description = messageBody;
        // IMPORTANCE_HIGH lets the notification make a sound and show as heads-up on Android O and
        // later.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);

        notificationManager.createNotificationChannel(mChannel);
    }
}
